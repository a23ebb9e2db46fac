/*
 * Displays activated-card records from AssistantActivateBean. Each row has a circular avatar, the
 * card number, the nickname, the activation code and the activation time. A repeat mark appears
 * only when the bean's status is 1. The adapter takes no click callback, so its rows only present
 * data.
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
import com.evnotro.ttscore.mvp.AssistantActivateBean;
import com.evnotro.ttscore.utils.GlideUtils;

import java.util.List;

public class AssistantActivateAdapter extends RecyclerView.Adapter<AssistantActivateAdapter.ViewHolder> {
    private int userCount;
    private Context context;
    /**
     * Caller-owned list, stored as passed and read on every bind and count.
     */
    private List<AssistantActivateBean> mExamCourselist;

    public AssistantActivateAdapter(Context context, List<AssistantActivateBean> mExamCourselist) {
        this.context = context;
        this.mExamCourselist = mExamCourselist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_assistant_activate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AssistantActivateBean assistantActivateBean = mExamCourselist.get(position);
        GlideUtils.circleLoad(context, assistantActivateBean.getAvatar(), R.drawable.icon_subject_default, holder.img_assistant_header);
        holder.tv_assistant_card_number.setText(assistantActivateBean.getCard_num());
        // Appending an empty string makes a null nickname display as "null".
        holder.tv_assistant_name.setText(assistantActivateBean.getNickname()+"");
        // The labels are 激活码 (activation code) and 激活时间 (activation time). The activation time is
        // shown exactly as the bean returns it, with no date formatting here.
        holder.tv_assistant_activate_code.setText("激活码：" + assistantActivateBean.getVoucher_no());
        holder.tv_assistant_activate_time.setText("激活时间：" + assistantActivateBean.getActiveted_time());
        // Status 1 shows the repeat mark and any other value hides it. Both branches are needed
        // because a recycled holder keeps the visibility set for its previous item.
        if(assistantActivateBean.getStatus() == 1){
            holder.tv_repeat_mark.setVisibility(View.VISIBLE);
        }else{
            holder.tv_repeat_mark.setVisibility(View.GONE);
        }
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return mExamCourselist.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated, so later binds reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_assistant_header;
        public final TextView tv_assistant_card_number;
        public final TextView tv_assistant_name;
        public final TextView tv_assistant_activate_code;
        public final TextView tv_assistant_activate_time;
        public final TextView tv_repeat_mark;
        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_assistant_header = (ImageView) view.findViewById(R.id.img_assistant_header);
            tv_assistant_card_number = (TextView) view.findViewById(R.id.tv_assistant_card_number);
            tv_assistant_name = (TextView) view.findViewById(R.id.tv_assistant_name);
            tv_assistant_activate_code = (TextView) view.findViewById(R.id.tv_assistant_activate_code);
            tv_assistant_activate_time = (TextView) view.findViewById(R.id.tv_assistant_activate_time);
            tv_repeat_mark = (TextView) view.findViewById(R.id.tv_repeat_mark);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
