/*
 * Shows a list of OtherLearnCourseBean learning records as rows of inflate_other_item_record. Each
 * row shows the course title, three durations formatted by getWatchedTime as minutes and seconds,
 * and the add time as supplied. onCreateViewHolder inflates a row and caches its five text views
 * in ViewHolder. onBindViewHolder fills them for each position from the caller's list, which is
 * held by reference.
 */
package com.evnotro.ttscore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.R;
import com.evnotro.ttscore.mvp.OtherLearnCourseBean;

import java.util.List;

public class OtherDetailCourseItemAdapter extends RecyclerView.Adapter<OtherDetailCourseItemAdapter.ViewHolder> {
    private Context context;
    private List<OtherLearnCourseBean> mExamCourselist;
    private boolean isShowBtn;

    public OtherDetailCourseItemAdapter(Context context, List<OtherLearnCourseBean> mExamCourselist, boolean isShowBtn) {
        this.context = context;
        this.mExamCourselist = mExamCourselist;
        this.isShowBtn = isShowBtn;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_other_item_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Every field is set on every bind, so a recycled holder never keeps text from its
        // previous position.
        OtherLearnCourseBean curChapterBean = mExamCourselist.get(position);

        holder.tv_other_course_name.setText(""+curChapterBean.getCourse_resource_title());
        // Watched_time, watch_time and sum_watch_time all go through getWatchedTime, so each is
        // treated as a whole number of seconds.
        holder.tv_other_learn_time.setText("学习时长："+getWatchedTime(curChapterBean.getWatched_time()));
        holder.tv_other_learn_progress.setText("观看进度："+getWatchedTime(curChapterBean.getWatch_time()));
        // add_time is shown exactly as the bean supplies it, with no formatting.
        holder.tv_other_total_time.setText("学习时间："+curChapterBean.getAdd_time());
        holder.tv_other_learn_total.setText("累计时长："+getWatchedTime(curChapterBean.getSum_watch_time()));
    }

    /**
     * Formats a count of seconds as minutes, a colon and seconds, padding each part to two digits
     * when it is below 10. For example, 125 gives min 2 and sec 5, so the result is "02:05", and 0
     * gives "00:00". Minutes are not split into hours, so 3725 gives min 62 and sec 5, which is
     * "62:05", and values of 100 minutes or more give three digits.
     */
    private String getWatchedTime(int watchedTime){
        int min = watchedTime/60;
        int sec = watchedTime%60;
        StringBuilder stringBuilder = new StringBuilder();
        // The >=10 test decides the padding, so 9 becomes "09" while 10 stays "10".
        if(min>=10){
            stringBuilder.append(""+min);
        }else{
            stringBuilder.append("0"+min);
        }
        stringBuilder.append(":");
        if(sec>=10){
            stringBuilder.append(""+sec);
        }else{
            stringBuilder.append("0"+sec);
        }
        return stringBuilder.toString();
    }
    @Override
    public int getItemCount() {
        return mExamCourselist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_other_course_name;
        public final TextView tv_other_learn_time;
        public final TextView tv_other_learn_progress;
        public final TextView tv_other_total_time;
        public final TextView tv_other_learn_total;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_other_course_name = view.findViewById(R.id.tv_other_course_name);
            tv_other_learn_time = view.findViewById(R.id.tv_other_learn_time);
            tv_other_learn_progress = view.findViewById(R.id.tv_other_learn_progress);
            tv_other_total_time = view.findViewById(R.id.tv_other_total_time);
            tv_other_learn_total = view.findViewById(R.id.tv_other_learn_total);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
