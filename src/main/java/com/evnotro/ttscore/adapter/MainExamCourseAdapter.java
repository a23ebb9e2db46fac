/*
 * Shows ExamCourseBean courses as rows of the inflate_layout_main_exam1 layout, each with a cover
 * image, course name, lesson count and lock badge. onBindViewHolder reads the bean at the
 * position, picks the badge from getCourse_status and sends a tap on the whole row to the callback
 * given at construction. MainExamItemAdapter creates one instance per category row and passes its
 * own callback through, so taps from every nested list reach the same listener. setShow stores a
 * flag and redraws all rows.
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
import com.evnotro.ttscore.mvp.ExamCourseBean;
import com.evnotro.ttscore.utils.GlideUtils;

import java.util.List;

public class MainExamCourseAdapter extends RecyclerView.Adapter<MainExamCourseAdapter.ViewHolder> {

    private Context context;
    private List<ExamCourseBean> mExamCourselist;
    private OnCustomClickListener.OnItemClickCallback mListener;

    public void setGroupPos(int groupPos) {
        this.groupPos = groupPos;
    }

    private int groupPos;
    private int type;
    private boolean isShow;

    public void setShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    public MainExamCourseAdapter(Context context, List<ExamCourseBean> list, OnCustomClickListener.OnItemClickCallback mListener) {
        this.context = context;
        this.mExamCourselist = list;
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.inflate_layout_main_exam1, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ExamCourseBean educationBean = mExamCourselist.get(position);
        GlideUtils.roundLoad(context, educationBean.getPic_url(), R.drawable.icon_subject_default, holder.img_main_subject_bg);
        // The count is placed between a fixed prefix and suffix, so a count of 12 appears as the
        // number 12 between the two strings.
        holder.tv_main_subject_count.setText("总课时" + educationBean.getCoursecount() + "节");
        holder.tv_main_subect_name.setText("" + educationBean.getCourse_name());
        // Status 0 shows the lock drawable, and any other value clears the image with resource 0.
        // The clear must happen on every bind, because a recycled holder may still show the lock
        // from a previous row.
        if (educationBean.getCourse_status() == 0) {
            holder.img_main_if_face.setImageResource(R.drawable.icon_main_if_lock);
        } else {
            holder.img_main_if_face.setImageResource(0);
        }
        // The whole row is clickable; the position and bean captured here are replaced the next
        // time the holder is bound.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(position, educationBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mExamCourselist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_main_subject_bg, img_main_if_face;
        public final TextView tv_main_subect_name, tv_main_subject_count;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_main_subject_bg = (ImageView) view.findViewById(R.id.img_main_subject_bg);
            tv_main_subect_name = (TextView) view.findViewById(R.id.tv_main_subect_name);
            tv_main_subject_count = (TextView) view.findViewById(R.id.tv_main_subject_count);
            img_main_if_face = (ImageView) view.findViewById(R.id.img_main_if_face);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
