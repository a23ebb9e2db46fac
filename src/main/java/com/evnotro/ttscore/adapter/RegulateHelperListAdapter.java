/*
 * Lists RegulateAreaBean regions as single-line rows of inflate_regulator_list_item, each showing
 * province, city and district joined together. ViewHolder caches the one text view when the row is
 * inflated. onBindViewHolder sets that text for the bean at each position of the caller's list.
 */
package com.evnotro.ttscore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.R;
import com.evnotro.ttscore.mvp.RegulateAreaBean;

import java.util.List;

public class RegulateHelperListAdapter extends RecyclerView.Adapter<RegulateHelperListAdapter.ViewHolder> {
    private Context context;
    private List<RegulateAreaBean> mExamCourselist;

    public RegulateHelperListAdapter(Context context, List<RegulateAreaBean> mExamCourselist) {
        this.context = context;
        this.mExamCourselist = mExamCourselist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_regulator_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final RegulateAreaBean curCourseBean = mExamCourselist.get(position);
        // The three parts are concatenated with no separator, so the row reads as one continuous
        // address.
        holder.tv_regulator_item.setText(curCourseBean.getProvince()+curCourseBean.getCity()+curCourseBean.getDistrict());
    }


    @Override
    public int getItemCount() {
        return mExamCourselist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_regulator_item;

        /**
         * Caches the single text view so that binding does not search the row again each time the
         * holder is recycled.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_regulator_item = view.findViewById(R.id.tv_regulator_item);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
