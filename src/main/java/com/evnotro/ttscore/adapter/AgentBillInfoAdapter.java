/*
 * Shows applicant rows from a list of AgentBillBean, each with the name, phone, area and an
 * application-time line labelled 申请时间. Only the confirm view is clickable. Its tap reports the row
 * position to the callback with a null item, so the receiver must look the entry up by index in
 * the same list it passed in. The ViewHolder resolves every child view once, and binding then
 * fills the text fields and attaches the confirm listener.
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
import com.evnotro.ttscore.mvp.AgentBillBean;
import com.evnotro.ttscore.utils.Utility;

import java.util.List;

public class AgentBillInfoAdapter extends RecyclerView.Adapter<AgentBillInfoAdapter.ViewHolder> {
    private Context context;
    /**
     * Stored as passed, not copied. The index delivered to the callback refers into this same
     * list.
     */
    private List<AgentBillBean> mExamCourselist;
    private OnCustomClickListener.OnItemClickCallback mListener;

    public AgentBillInfoAdapter(Context context, List<AgentBillBean> mExamCourselist, OnCustomClickListener.OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.mExamCourselist = mExamCourselist;
        this.mListener = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_agent_info_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AgentBillBean agentBillBean = mExamCourselist.get(position);
        holder.tv_agent_info_name.setText(agentBillBean.getRealname());
        holder.tv_agent_info_phone.setText(agentBillBean.getTelphone());
        holder.tv_agent_info_belong_address.setText(agentBillBean.getArea());
        // The add time is multiplied by 1000 in long arithmetic before formatting. For example,
        // 1,600,000,000 becomes 1,600,000,000,000, which fits a long but would overflow an int.
        holder.tv_agent_info_time.setText("申请时间：" + Utility.String2Date(agentBillBean.getAdd_time() * 1000L));
        // The listener is reattached on every bind, so a recycled holder reports its current
        // position rather than the one it was first bound with.
        holder.tv_agent_info_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback is allowed, and the tap is then ignored. When a callback is
                // present the second argument is null, so only the position identifies the row.
                if (mListener != null)
                    mListener.onItemClick(position, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mExamCourselist.size();
    }

    /**
     * Caches every child view lookup once per inflated row, so binding makes no findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView tv_agent_info_state_label;
        public final TextView tv_agent_info_name;
        public final TextView tv_agent_info_phone;
        public final TextView tv_agent_info_belong_address;
        public final TextView tv_agent_info_count;
        public final TextView tv_agent_info_address;
        public final TextView tv_agent_info_time;
        public final TextView tv_agent_info_confirm;
        public final TextView tv_agent_info_belong_type;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // The view is cast to ImageView. The layout element with this id must be an ImageView,
            // or ClassCastException is thrown while the holder is being built.
            tv_agent_info_state_label = (ImageView) view.findViewById(R.id.tv_agent_info_state_label);
            tv_agent_info_name = (TextView) view.findViewById(R.id.tv_agent_info_name);
            tv_agent_info_phone = (TextView) view.findViewById(R.id.tv_agent_info_phone);
            tv_agent_info_belong_address = (TextView) view.findViewById(R.id.tv_agent_info_belong_address);
            tv_agent_info_count = (TextView) view.findViewById(R.id.tv_agent_info_count);
            tv_agent_info_address = (TextView) view.findViewById(R.id.tv_agent_info_address);
            tv_agent_info_time = (TextView) view.findViewById(R.id.tv_agent_info_time);
            tv_agent_info_confirm = (TextView) view.findViewById(R.id.tv_agent_info_confirm);
            tv_agent_info_belong_type = (TextView) view.findViewById(R.id.tv_agent_info_belong_type);
        }


        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
