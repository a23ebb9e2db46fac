/*
 * Shows UserActiveCourseBean courses as selectable chips in the inflate_main_active_learn_item
 * layout. onBindViewHolder gives checked beans a filled background with light text and unchecked
 * beans a plain background with dark text. It then sets the course name and a tap handler that
 * reports only the position. Selection lives in each bean's checked flag, so the caller changes
 * the flags and notifies the adapter to move the highlight.
 */
package com.evnotro.ttscore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.R;
import com.evnotro.ttscore.listener.OnItemClickCallback;
import com.evnotro.ttscore.mvp.UserActiveCourseBean;

import java.util.List;

public class MainLearnSubjectItemAdapter extends RecyclerView.Adapter<MainLearnSubjectItemAdapter.ViewHolder> {

    private Context context;
    private List<UserActiveCourseBean> mEduList;
    private OnItemClickCallback onItemClickCallback;

    public MainLearnSubjectItemAdapter(Context context, List<UserActiveCourseBean> list, OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.mEduList = list;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.inflate_main_active_learn_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final UserActiveCourseBean bean = mEduList.get(position);
        // Both branches set background and text colour, so a recycled chip does not keep the style
        // of the course it showed before.
        if (bean.getChecked()) {
            holder.tv_activate_subject_name.setBackgroundResource(R.drawable.shape_rec_solid_green46d2_corner56);
            holder.tv_activate_subject_name.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.tv_activate_subject_name.setBackgroundResource(R.drawable.shape_rec_solid_white_corner56);
            holder.tv_activate_subject_name.setTextColor(Color.parseColor("#10160D"));
        }
        holder.tv_activate_subject_name.setText(bean.getCoursename());
        // Only the position is passed back, so the receiver must resolve it against the same list
        // given to the constructor.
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
        public final TextView tv_activate_subject_name;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_activate_subject_name = (TextView) view.findViewById(R.id.tv_activate_subject_name);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
