/*
 * Binds a list of AssistantLowerBean entries to rows of the inflate_distributor_item layout in a
 * RecyclerView, one row per list element. onCreateViewHolder inflates a row, and its ViewHolder
 * looks up the avatar, name, number, time and two action views once. onBindViewHolder then fills
 * those views from the bean at that position and wires both action views to the one callback
 * passed to the constructor. The callback can tell the two actions apart only by which onItemClick
 * overload is called: the two-argument form for one, the form with a trailing false for the other.
 */
package com.evnotro.ttscore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.R;
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.mvp.AssistantLowerBean;
import com.evnotro.ttscore.utils.GlideUtils;

import java.util.List;

/**
 * 分销员列表
 */
public class DistributorAdapter extends RecyclerView.Adapter<DistributorAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so
     * callers that change it must notify the adapter themselves.
     */
    private List<AssistantLowerBean> mExamCourselist;
    private int mCurUserType;
    private OnCustomClickListener.OnItemClickCallback listener;
    private int userCount;

    public DistributorAdapter(Context context, List<AssistantLowerBean> list, int curUserType, OnCustomClickListener.OnItemClickCallback mListener) {
        this.context = context;
        this.mExamCourselist = list;
        this.mCurUserType = curUserType;
        this.listener=mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.inflate_distributor_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AssistantLowerBean activateInfoBean = mExamCourselist.get(position);
        GlideUtils.circleLoad(context, activateInfoBean.getAvatar(), R.drawable.icon_subject_default, holder.img_distributor_header);
        holder.tv_distributor_number.setText("学号："+ activateInfoBean.getStu_no());
        // Concatenating with an empty string makes a null nickname show as the text "null" instead
        // of passing null to setText.
        holder.tv_distributor_name.setText("" + activateInfoBean.getNickname());
        holder.tv_check_distributor_time.setText(""+activateInfoBean.getAdd_time());
        // Listeners are set on every bind, replacing those from the holder's previous binding; the
        // captured position and bean belong to this bind.
        holder.tv_check_distributor_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position,activateInfoBean);
            }
        });
        holder.tv_distribution_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trailing false selects the three-argument overload, which is how the
                // callback distinguishes this view from the one above.
                listener.onItemClick(position,activateInfoBean,false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mExamCourselist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_distributor_header;
        public final TextView tv_distributor_name, tv_distributor_number, tv_check_distributor_card,tv_distribution_card, tv_check_distributor_time;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_distributor_header = (ImageView) view.findViewById(R.id.img_distributor_header);
            tv_distributor_name = (TextView) view.findViewById(R.id.tv_distributor_name);
            tv_distributor_number = (TextView) view.findViewById(R.id.tv_distributor_number);
            tv_check_distributor_card = (TextView) view.findViewById(R.id.tv_check_distributor_card);
            tv_distribution_card = (TextView) view.findViewById(R.id.tv_distribution_card);
            tv_check_distributor_time = (TextView) view.findViewById(R.id.tv_check_distributor_time);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
