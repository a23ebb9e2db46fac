/*
 * Binds AgentBean entries to rows of inflate_agent_item, each showing a circular avatar, the
 * nickname, the cards value and the area. onCreateViewHolder inflates the row and caches its four
 * views in ViewHolder. onBindViewHolder fills them for each position from the caller's list, which
 * is held by reference, and sets no click handling.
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
import com.evnotro.ttscore.mvp.AgentBean;
import com.evnotro.ttscore.utils.GlideUtils;

import java.util.List;

public class RelatedAgentAdapter extends RecyclerView.Adapter<RelatedAgentAdapter.ViewHolder> {
    private Context context;
    private List<AgentBean> mExamCourselist;

    public RelatedAgentAdapter(Context context, List<AgentBean> mExamCourselist) {
        this.context = context;
        this.mExamCourselist = mExamCourselist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_agent_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AgentBean curCourseBean = mExamCourselist.get(position);
        // Unlike the other row images in these adapters, this avatar goes through
        // GlideUtils.circleLoad rather than roundLoad, with icon_subject_default passed alongside
        // it.
        GlideUtils.circleLoad(context, curCourseBean.getAvatar(), R.drawable.icon_subject_default, holder.img_agent_header);
        // Nickname and area go straight to setText. Cards is prefixed with an empty string, which
        // makes a number into text, because an int passed to setText would be read as a string
        // resource id.
        holder.tv_agent_name.setText(curCourseBean.getNickname());
        holder.tv_agent_purchase_count.setText(""+curCourseBean.getCards());
        holder.tv_agent_address.setText(curCourseBean.getArea());

    }


    @Override
    public int getItemCount() {
        return mExamCourselist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_agent_header;
        public final TextView tv_agent_name;
        public final TextView tv_agent_purchase_count;
        public final TextView tv_agent_address;

        /**
         * Looks up the avatar and three text views once per inflated row.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_agent_header = view.findViewById(R.id.img_agent_header);
            tv_agent_name = view.findViewById(R.id.tv_agent_name);
            tv_agent_purchase_count = view.findViewById(R.id.tv_agent_purchase_count);
            tv_agent_address = view.findViewById(R.id.tv_agent_address);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
