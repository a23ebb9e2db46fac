/*
 * Lists CourseLearnedDetailBean catalog entries, each with a number, name, learn-status text and
 * progress bar. onBindViewHolder derives a percentage from watched time over total time and stores
 * it in the shared progress field. It uses that value both in the status text and on the progress
 * bar, then attaches a tap handler that reports only the position. setShow stores a flag and
 * redraws every row.
 */
package com.evnotro.ttscore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.R;
import com.evnotro.ttscore.listener.OnItemClickCallback;
import com.evnotro.ttscore.mvp.CourseLearnedDetailBean;

import java.util.List;

public class MainLearnItemAdapter extends RecyclerView.Adapter<MainLearnItemAdapter.ViewHolder> {

    private Context context;
    private List<CourseLearnedDetailBean> mEduList;
    private OnItemClickCallback onItemClickCallback;
    private boolean isShow;
    /**
     * Scratch value shared across binds; it is overwritten at the start of each onBindViewHolder,
     * so it only holds the value for the row being bound.
     */
    private int progress;

    public void setShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    public MainLearnItemAdapter(Context context, List<CourseLearnedDetailBean> list, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.mEduList = list;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.inflate_main_learn_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CourseLearnedDetailBean bean = mEduList.get(position);
        holder.tv_catalog_number.setText(bean.getSort_order());
        holder.tv_catalog_name.setText(bean.getName());
        // A total time of 0 is shown as 0% so the division below never divides by zero.
        if (bean.getCourse_resource_total_time() == 0) {
            progress = 0;
        } else {
            // Multiplying by 100f makes the division floating point, and the cast then truncates.
            // For example, 45 watched of 120 total gives 37.5, which is shown as 37.
            progress = (int) ((bean.getCourse_resource_watch_time() * 100f) / bean.getCourse_resource_total_time());
        }
        // Statuses 0, 1 and 2 each pick a text; other values set no text here.
        if (bean.getCourse_resource_status() == 0) {//未学习
            holder.tv_catalog_learn_status.setText("未学习");
        } else if (bean.getCourse_resource_status() == 1) {//学完
            holder.tv_catalog_learn_status.setText("已学完");
        } else if (bean.getCourse_resource_status() == 2) {//学习中
            holder.tv_catalog_learn_status.setText("已学习" + progress + "%");
        }
        // The bar gets the same computed value for every status, including finished and
        // not-started rows.
        holder.pb_catalog_learn.setProgress(progress);
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickCallback.onItemClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mEduList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_catalog_number, tv_catalog_name, tv_catalog_learn_status;
        public final ProgressBar pb_catalog_learn;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_catalog_number = (TextView) view.findViewById(R.id.tv_catalog_number);
            tv_catalog_name = (TextView) view.findViewById(R.id.tv_catalog_name);
            tv_catalog_learn_status = (TextView) view.findViewById(R.id.tv_catalog_learn_status);
            pb_catalog_learn = (ProgressBar) view.findViewById(R.id.pb_catalog_learn);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
