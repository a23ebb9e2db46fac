/*
 * Renders MainCateSubjectBean category labels as a row of tabs, with one selected position
 * highlighted. onBindViewHolder compares each position to curPos. The selected tab loses its top
 * margin and gets a left, middle or right background depending on whether it is first, last or in
 * between; every other tab loses its background and is pushed down by offset. Taps report the
 * position and bean through OnItemClick. setSelectedPos only stores the index, so the caller must
 * trigger a rebind for the highlight to move.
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
import com.evnotro.ttscore.mvp.MainCateSubjectBean;
import com.evnotro.ttscore.utils.Utility;

import java.util.List;

/**
 * 分类标签
 */
public class MainLabelItemAdapter extends RecyclerView.Adapter<MainLabelItemAdapter.ViewHolder> {

    private Context context;
    private List<MainCateSubjectBean> mLabelList;
    private OnCustomClickListener.OnItemClick mListener;
    /**
     * Defaults to 0, so the first label is drawn as selected until setSelectedPos is called.
     */
    private int curPos;

    public MainLabelItemAdapter(Context context, List<MainCateSubjectBean> list, OnCustomClickListener.OnItemClick mListener) {
        this.context = context;
        this.mLabelList = list;
        this.mListener = mListener;
    }

    /**
     * Top margin in pixels for unselected tabs, computed once via Utility.dp2Px when the adapter
     * is constructed.
     */
    private int offset=Utility.dp2Px(9);
    public void setSelectedPos(int curPos){
        this.curPos=curPos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.inflate_main_label_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MainCateSubjectBean curCourseBean = mLabelList.get(position);
        holder.tv_main_level.setText(""+curCourseBean.getCate_name());
        if (curPos==position){
            ((ViewGroup.MarginLayoutParams) holder.tv_main_level.getLayoutParams()).topMargin=0;
            // Position 0 is checked first, so with a single label the left background is used even
            // though that label is also the last.
            if (position==0){
                holder.tv_main_level.setBackgroundResource(R.drawable.icon_main_page_option_left);
            }else if (position==mLabelList.size()-1){
                holder.tv_main_level.setBackgroundResource(R.drawable.icon_main_page_option_right);
            }else {
                holder.tv_main_level.setBackgroundResource(R.drawable.icon_main_page_option_middle);
            }
        }else {
            holder.tv_main_level.setBackgroundResource(0);
            // Both branches set the margin because holders are recycled; a holder that was drawn
            // as selected keeps margin 0 until this branch resets it.
            ViewGroup.MarginLayoutParams marginLayoutParams= (ViewGroup.MarginLayoutParams) holder.tv_main_level.getLayoutParams();
            marginLayoutParams.topMargin=offset;
            holder.tv_main_level.setLayoutParams(marginLayoutParams);
        }
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(position,curCourseBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLabelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_main_level;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_main_level = (TextView) view.findViewById(R.id.tv_main_level);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
