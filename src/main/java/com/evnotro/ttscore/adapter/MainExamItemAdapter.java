/*
 * Builds a two-level list: each MainTypeCourseBean category becomes a row of
 * inflate_layout_main_item with a title and an inner RecyclerView. onBindViewHolder sets the title
 * from getCate_name and gives the inner list a new MainExamCourseAdapter over that category's
 * getCourse1 list, passing the same click callback. As a result, course taps from all categories
 * arrive at the one listener given here.
 */
package com.evnotro.ttscore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.R;
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.mvp.MainTypeCourseBean;

import java.util.List;

public class MainExamItemAdapter extends RecyclerView.Adapter<MainExamItemAdapter.ViewHolder> {

    private Context context;
    private List<MainTypeCourseBean> mExamCourselist;
    private OnCustomClickListener.OnItemClickCallback mListener;

    public MainExamItemAdapter(Context context, List<MainTypeCourseBean> list, OnCustomClickListener.OnItemClickCallback mListener) {
        this.context = context;
        this.mExamCourselist = list;
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.inflate_layout_main_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MainTypeCourseBean bean = mExamCourselist.get(position);
        holder.tv_main_item_title.setText("" + bean.getCate_name());
        // A fresh inner adapter is made on every bind, so a recycled row drops the previous
        // category's courses. No layout manager is set here, and a RecyclerView shows no items
        // without one.
        holder.rv_college_item.setAdapter(new MainExamCourseAdapter(context, bean.getCourse1(), mListener));
    }

    @Override
    public int getItemCount() {
        return mExamCourselist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_main_item_title;
        public final RecyclerView rv_college_item;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_main_item_title = (TextView) view.findViewById(R.id.tv_main_item_title);
            rv_college_item = (RecyclerView) view.findViewById(R.id.rv_college_item);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
