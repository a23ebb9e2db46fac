/*
 * Binds a list of RuleRecordBean entries into rows of inflate_against_item, each showing a rounded
 * avatar, the nickname, indented content text and a formatted add time. The adapter stores the
 * list the caller passes in, so the caller owns it and must notify the adapter after changing it.
 * A tap anywhere on a row hands that row's position and bean to the supplied callback.
 */
package com.evnotro.ttscore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.R;
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.mvp.RuleRecordBean;
import com.evnotro.ttscore.utils.GlideUtils;
import com.evnotro.ttscore.utils.Utility;

import java.util.List;

public class AgainstRuleRecordAdapter extends RecyclerView.Adapter<AgainstRuleRecordAdapter.ViewHolder> {
    private Context context;
    /**
     * The same list object the caller passed in. Binding and the item count both read it directly.
     */
    private List<RuleRecordBean> mStudyMethordList;
    private OnCustomClickListener.OnItemClickCallback mListener;

    public AgainstRuleRecordAdapter(Context context, List<RuleRecordBean> global, OnCustomClickListener.OnItemClickCallback mListener) {
        this.context = context;
        this.mStudyMethordList = global;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_against_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final RuleRecordBean curMethordBean = mStudyMethordList.get(position);
        GlideUtils.roundLoad(context,curMethordBean.getAvatar(), R.drawable.icon_default_header, holder.img_forbidden_header);
        // Appending an empty string turns a null nickname into the text "null" instead of handing
        // null to setText.
        holder.tv_against_name.setText(curMethordBean.getNickname()+"");
        // Six leading spaces indent the content text. A null content shows as the spaces followed
        // by "null".
        holder.tv_against_reason.setText("      "+curMethordBean.getContent());
        // The 1000L literal makes the multiplication long. If the getter returns an int such as
        // 1,700,000,000, the product 1,700,000,000,000 stays correct instead of overflowing int.
        holder.tv_against_time.setText(Utility.String2Date(curMethordBean.getAddtime()*1000L)+"");
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the row was bound. If items are inserted or
                // removed without a rebind, the callback can receive an outdated index.
                mListener.onItemClick(position,curMethordBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStudyMethordList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_forbidden_header;
        public final TextView tv_against_name;
        public final TextView tv_against_reason;
        public final TextView tv_against_time;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_forbidden_header = (ImageView) view.findViewById(R.id.img_forbidden_header);
            tv_against_name = (TextView) view.findViewById(R.id.tv_against_name);
            tv_against_reason = (TextView) view.findViewById(R.id.tv_against_reason);
            tv_against_time = (TextView) view.findViewById(R.id.tv_against_time);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }

}
