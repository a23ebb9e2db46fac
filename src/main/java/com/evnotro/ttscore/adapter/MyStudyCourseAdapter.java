/*
 * Lists MyLearnCourseBean courses, each with a cover, name, info line, progress bar, percentage
 * and an optional detail button. The isShowBtn flag, fixed at construction, switches every row
 * between two modes. With the flag set, the info line shows total and learned lesson counts and
 * the detail button is visible; without it, the info line shows the resource title and the button
 * is gone. Row taps and detail-button taps go to the same callback, told apart by the two-argument
 * and three-argument onItemClick overloads, and both are skipped when no callback was given.
 */
package com.evnotro.ttscore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.R;
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.mvp.MyLearnCourseBean;
import com.evnotro.ttscore.utils.GlideUtils;

import java.util.List;

public class MyStudyCourseAdapter extends RecyclerView.Adapter<MyStudyCourseAdapter.ViewHolder> {

    private Context context;
    private List<MyLearnCourseBean> mExamCourselist;
    private OnCustomClickListener.OnItemClickCallback mListener;
    private boolean isShowBtn;

    public MyStudyCourseAdapter(Context context, List<MyLearnCourseBean> list, boolean isShowBtn, OnCustomClickListener.OnItemClickCallback mListener) {

        this.context = context;
        this.mExamCourselist = list;
        this.mListener = mListener;
        this.isShowBtn = isShowBtn;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_study_item_record, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyLearnCourseBean curCourseBean = mExamCourselist.get(position);
        GlideUtils.roundLoad(context, curCourseBean.getPic_url(), R.drawable.icon_subject_default, holder.img_my_course_bg);
        holder.tv_my_course_name.setText("" + curCourseBean.getCourse_resource_name());
        if (isShowBtn) {
            holder.tv_my_course_info.setText("总课时" + curCourseBean.getCoursecount() + "节 | 已学" + curCourseBean.getCount() + "节");
            holder.tv_query_other_detail.setVisibility(View.VISIBLE);
        } else {
            holder.tv_my_course_info.setText("" + curCourseBean.getCourse_resource_title());
            holder.tv_query_other_detail.setVisibility(View.GONE);
        }


        // Progress is an integer percentage of learned over total lessons, guarded against a zero
        // total. For example, 3 of 8 gives 300 / 8 = 37, because integer division truncates.
        if (curCourseBean.getCoursecount() != 0) {
            holder.progress_my_course.setProgress(curCourseBean.getCount() * 100 / curCourseBean.getCoursecount());
            // The same expression feeds the label, so the bar and the text always agree.
            holder.tv_my_course_progress.setText(curCourseBean.getCount() * 100 / curCourseBean.getCoursecount() + "%");
        } else {
            // With no lessons, both the bar and the label are reset to zero, which also clears
            // values left over from a recycled row.
            holder.progress_my_course.setProgress(0);
            holder.tv_my_course_progress.setText("0%");
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets the adapter be built without a listener, in which case taps
                // do nothing.
                if (mListener != null) {
                    //已激活请求章节列表
                    mListener.onItemClick(position, curCourseBean);
                }
            }
        });

        // This view is GONE when isShowBtn is false, so this handler only fires in the
        // lesson-count mode.
        holder.tv_query_other_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    //已激活请求课程详情
                    mListener.onItemClick(position, curCourseBean, false);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mExamCourselist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_my_course_bg;
        public final TextView tv_my_course_name, tv_my_course_info, tv_my_course_progress, tv_query_other_detail;
        public final ProgressBar progress_my_course;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_my_course_bg = (ImageView) view.findViewById(R.id.img_my_course_bg);
            tv_my_course_name = (TextView) view.findViewById(R.id.tv_my_course_name);
            tv_my_course_info = (TextView) view.findViewById(R.id.tv_my_course_info);
            progress_my_course = (ProgressBar) view.findViewById(R.id.progress_my_course);
            tv_my_course_progress = (TextView) view.findViewById(R.id.tv_my_course_progress);
            tv_query_other_detail = (TextView) view.findViewById(R.id.tv_query_other_detail);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
