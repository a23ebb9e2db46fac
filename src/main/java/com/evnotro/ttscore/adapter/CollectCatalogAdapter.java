/*
 * Lists collected course resources from CollectCatalogBean, each with a rounded course image, the
 * course title, the resource title and a collection-time line. A checkbox on each row can be
 * revealed by the caller for a selection mode. Checking a box reports the position, the bean and
 * the new state through the three-argument callback, and tapping the row reports through the
 * two-argument one. The adapter never writes the checked state back to the bean, so the callback
 * must do so or the box reverts on the next bind.
 */
package com.evnotro.ttscore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.R;
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.mvp.CollectCatalogBean;
import com.evnotro.ttscore.utils.GlideUtils;
import com.evnotro.ttscore.utils.Utility;

import java.util.List;

public class CollectCatalogAdapter extends RecyclerView.Adapter<CollectCatalogAdapter.ViewHolder> {
    private Context context;
    private List<CollectCatalogBean> mExamCourselist;
    private OnCustomClickListener.OnItemClickCallback mListener;
    /**
     * Read only at bind time. isShowCheckBox does not notify the adapter, so the caller must
     * refresh the list before rows already on screen change.
     */
    private boolean cbIsShow;

    public CollectCatalogAdapter(Context context, List<CollectCatalogBean> mExamCourselist, OnCustomClickListener.OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.mExamCourselist = mExamCourselist;
        this.mListener = onItemClickCallback;
    }

    public void isShowCheckBox(boolean isShow) {
        this.cbIsShow = isShow;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_layout_collect_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CollectCatalogBean collectCatalogBean = mExamCourselist.get(position);
        GlideUtils.roundLoad(context, collectCatalogBean.getCourse_pic_url(), R.drawable.icon_subject_default, holder.img_collect_couse);
        holder.tv_collect_course_name.setText(collectCatalogBean.getCourse_title()+"");
        holder.tv_collect_catalog_name.setText(collectCatalogBean.getCourse_resource_title()+"");
        // The label 收藏时间 precedes the add time, which is multiplied by 1000 in long arithmetic so
        // a large int value cannot overflow before formatting.
        holder.tv_collect_addtime.setText("收藏时间："+Utility.String2Date(collectCatalogBean.getAdd_time()*1000L));
        if (cbIsShow) {
            holder.cb_collect_state.setVisibility(View.VISIBLE);
        } else {
            holder.cb_collect_state.setVisibility(View.GONE);
        }
        //先解除复用行上一项的监听，再设置勾选状态
        holder.cb_collect_state.setOnCheckedChangeListener(null);
        // The checked state is restored from the bean on every bind, because the CheckBox in a
        // reused holder still shows the previous item's state.
        if (collectCatalogBean.isChecked()==true) {
            holder.cb_collect_state.setChecked(true);
        } else {
            holder.cb_collect_state.setChecked(false);
        }
        // Attached only after setChecked, so restoring state fires no callback. A user toggle then
        // reports this row's captured position and bean.
        holder.cb_collect_state.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mListener.onItemClick(position, collectCatalogBean, isChecked);
            }
        });
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps are reported whether or not the checkboxes are visible, so the receiver
                // decides what a tap means in each mode.
                mListener.onItemClick(position, collectCatalogBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mExamCourselist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_collect_couse;
        public final TextView tv_collect_course_name;
        public final TextView tv_collect_catalog_name;
        public final TextView tv_collect_addtime;
        public final CheckBox cb_collect_state;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_collect_couse = (ImageView) view.findViewById(R.id.img_collect_couse);
            tv_collect_course_name = (TextView) view.findViewById(R.id.tv_collect_course_name);
            tv_collect_catalog_name = (TextView) view.findViewById(R.id.tv_collect_catalog_name);
            tv_collect_addtime = (TextView) view.findViewById(R.id.tv_collect_addtime);
            cb_collect_state = (CheckBox) view.findViewById(R.id.cb_collect_state);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
