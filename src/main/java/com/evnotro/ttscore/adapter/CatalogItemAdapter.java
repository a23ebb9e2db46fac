/*
 * Binds course catalog entries from CatalogInfoBean into rows that show title and name joined as
 * "title、 name". The entry whose isPlaying is true is highlighted by text colour and icons. Each
 * bind also derives a watch percentage into the shared progress field, overwriting the value from
 * the previous bind. Row taps go to the callback with the position and the bean.
 */
package com.evnotro.ttscore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.R;
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.mvp.CatalogInfoBean;

import java.util.List;

public class CatalogItemAdapter extends RecyclerView.Adapter<CatalogItemAdapter.ViewHolder> {
    private Context context;
    private List<CatalogInfoBean> mExamCourselist;
    private OnCustomClickListener.OnItemClickCallback mListener;
    /**
     * Shared by all rows. After a layout pass it holds the percentage of whichever row was bound
     * last.
     */
    private int progress;

    public CatalogItemAdapter(Context context, List<CatalogInfoBean> mExamCourselist, OnCustomClickListener.OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.mExamCourselist = mExamCourselist;
        this.mListener = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_layout_catalog_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CatalogInfoBean educationBean = mExamCourselist.get(position);
        holder.tv_item_catalog_name.setText(educationBean.getTitle()+"、 "+educationBean.getName());
        // A zero total is handled separately. Without this check, 50 * 100f / 0 would be Infinity,
        // and the int cast would give Integer.MAX_VALUE.
        if(educationBean.getCourse_resource_total_time() == 0){
            progress = 0;
        }else{
            // Multiplying by 100f makes the arithmetic float. For example, 30 watched of 120 total
            // gives 3000f / 120 = 25.0, cast to 25. The cast truncates fractions, so 1 of 3 gives
            // 33.
            progress = (int) (educationBean.getCourse_resource_watch_time() * 100f / educationBean.getCourse_resource_total_time());
        }
        // Both branches set the text colour and both icons, because a recycled holder otherwise
        // keeps the previous row's look.
        if (educationBean.isPlaying() == true) {
            holder.tv_item_catalog_name.setTextColor(Color.parseColor("#2CCEB5"));
            holder.img_playing_left.setImageResource(R.drawable.icon_play_status_playing);
            holder.img_prepare_play_right.setImageResource(R.drawable.icon_arrow_right_down);
        } else {
            holder.tv_item_catalog_name.setTextColor(Color.parseColor("#10160D"));
            // Resource id 0 clears the left icon for rows that are not playing.
            holder.img_playing_left.setImageResource(0);
            holder.img_prepare_play_right.setImageResource(R.drawable.icon_arrow_right_right);
        }
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        public final ImageView img_playing_left;
        public final ImageView img_prepare_play_right;
        public final TextView tv_item_catalog_name;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_playing_left = (ImageView) view.findViewById(R.id.img_playing_left);
            img_prepare_play_right = (ImageView) view.findViewById(R.id.img_prepare_play_right);
            tv_item_catalog_name = (TextView) view.findViewById(R.id.tv_item_catalog_name);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }

}
