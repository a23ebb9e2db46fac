/*
 * Binds a list of the user's courses to RecyclerView rows. Each row shows a rounded cover image,
 * the course name, the total lesson count and the lesson being studied. A tap forwards the row's
 * position and course bean to the supplied callback, if one was given.
 */
package com.evnotro.ttscore.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.R;
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.mvp.MyLearnCourseBean;
import com.evnotro.ttscore.utils.GlideUtils;

import java.util.List;

public class MineNewCourseAdapter extends RecyclerView.Adapter<MineNewCourseAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list is stored by reference, so the caller can change it and then notify the
     * adapter to redraw.
     */
    private List<MyLearnCourseBean> mExamCourselist;
    /**
     * May be null; the click handler checks it before calling.
     */
    private OnCustomClickListener.OnItemClickCallback mListener;

    public MineNewCourseAdapter(Context context, List<MyLearnCourseBean> examCourselist, OnCustomClickListener.OnItemClickCallback localListener){
        this.context = context;
        this.mExamCourselist = examCourselist;
        this.mListener = localListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent supplies layout parameters, while false leaves attaching the row to
        // RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.inflate_my_course_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position is always below getItemCount, which reads this same list's size.
        MyLearnCourseBean curCourseBean = mExamCourselist.get(position);
        GlideUtils.roundLoad(context,curCourseBean.getPic_url(),R.drawable.icon_subject_default,holder.img_mine_course_bg);
        holder.tv_mine_course_name.setText(""+curCourseBean.getCourse_resource_name());
        // For a course with 12 lessons the text reads "总课时12节".
        holder.tv_mine_course_count.setText("总课时"+curCourseBean.getCoursecount()+"节");
        holder.tv_mine_course_learn_status.setText("正在学习"+curCourseBean.getCourse_resource_title());
        // The listener is set on every bind because recycled holders would otherwise keep the
        // listener, and so the position and bean, from an earlier row.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onItemClick(position,curCourseBean);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so items added by the caller appear once the adapter is
        // notified.
        return mExamCourselist.size();
    }

    public class ViewHolder extends  RecyclerView.ViewHolder{

        /**
         * The row's root view, which takes the tap for the whole item.
         */
        public final View mView;
        public final ImageView img_mine_course_bg;
        public final TextView tv_mine_course_name,tv_mine_course_count,tv_mine_course_learn_status;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_mine_course_bg = (ImageView) view.findViewById(R.id.img_mine_course_bg);
            tv_mine_course_name = (TextView) view.findViewById(R.id.tv_mine_course_name);
            tv_mine_course_count = (TextView) view.findViewById(R.id.tv_mine_course_count);
            tv_mine_course_learn_status = (TextView) view.findViewById(R.id.tv_mine_course_learn_status);

        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
