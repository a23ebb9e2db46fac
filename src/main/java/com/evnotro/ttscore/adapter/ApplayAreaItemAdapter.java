/*
 * Lists Province entries as single text rows, reusing the inflate_regulator_list_item layout. Each
 * row shows the province name, and tapping that text passes the position and the Province to the
 * optional callback.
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
import com.evnotro.ttscore.mvp.Province;

import java.util.List;

public class ApplayAreaItemAdapter extends RecyclerView.Adapter<ApplayAreaItemAdapter.ViewHolder> {
    private Context context;
    /**
     * Caller-owned list of provinces, stored as passed.
     */
    private List<Province> mExamCourselist;
    private OnCustomClickListener.OnItemClickCallback mListener;

    public ApplayAreaItemAdapter(Context context, List<Province> mExamCourselist,OnCustomClickListener.OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.mExamCourselist = mExamCourselist;
        this.mListener = onItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_regulator_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Province provinceBean =mExamCourselist.get(position);
        holder.tv_regulator_item.setText(provinceBean.getName());
        // The listener sits on the TextView rather than on the row root, so only taps that land on
        // the text view are reported.
        holder.tv_regulator_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback is tolerated, and the tap is then ignored.
                if (mListener != null)
                    mListener.onItemClick(position,provinceBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mExamCourselist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_regulator_item;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_regulator_item = (TextView) view.findViewById(R.id.tv_regulator_item);
            // The colour is set once when the holder is created, because every row uses black and
            // binding never changes it.
            tv_regulator_item.setTextColor(context.getResources().getColor(R.color.black));
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
