/*
 * Binds BannerBean items to rows of inflate_layout_trial_item, each showing a rounded picture and
 * a title and forwarding taps to the OnItemClickCallback with the position and bean. The screen
 * width is read once in the constructor. Each new ViewHolder then sizes its image to half of that
 * width after subtracting 50dp, at a fixed height from the mine_trial_class_height dimension.
 * Because ViewHolder is a non-static inner class, it reads screentWidth from the adapter that
 * created it.
 */
package com.evnotro.ttscore.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.R;
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.mvp.BannerBean;
import com.evnotro.ttscore.utils.GlideUtils;
import com.evnotro.ttscore.utils.Utility;

import java.util.List;

public class TrialClassItemAdapter extends RecyclerView.Adapter<TrialClassItemAdapter.ViewHolder> {
    private Context context;
    private List<BannerBean> mExamCourselist;
    private OnCustomClickListener.OnItemClickCallback mListener;
    /**
     * Full display width in pixels from the system resources, read only when the adapter is
     * constructed.
     */
    private int screentWidth;
    public TrialClassItemAdapter(Context context, List<BannerBean> mExamCourselist, OnCustomClickListener.OnItemClickCallback mListener) {
        this.context = context;
        this.mExamCourselist = mExamCourselist;
        this.mListener = mListener;
        screentWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_layout_trial_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final BannerBean curCourseBean = mExamCourselist.get(position);
        // Hands the picture and the icon_subject_default drawable to GlideUtils.roundLoad, which
        // fills the trial image.
        GlideUtils.roundLoad(this.context, curCourseBean.getPic()
                , R.drawable.icon_subject_default, holder.img_trial_class);
        // Prefixing with an empty string shows a null title as "null".
        holder.tv_trial_class_name.setText(""+curCourseBean.getTitle());

        // A new listener on each bind keeps the reported position and bean in step with the item
        // this recycled holder now shows.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position,curCourseBean);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mExamCourselist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView img_trial_class;
        public final TextView tv_trial_class_name;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            img_trial_class = view.findViewById(R.id.img_trial_class);
            tv_trial_class_name = view.findViewById(R.id.tv_trial_class_name);
            // Splits the width left after 50dp into two equal image widths. For example, on a
            // 1080px screen where dp2Px(50) returns 150, the result is (1080-150)/2 = 465px, and
            // integer division drops any odd pixel.
            int width = (screentWidth-Utility.dp2Px(50))/2;
            // getDimension returns pixels as a float, which is truncated to int below, so 120.75
            // becomes 120.
            float height = mView.getResources().getDimension(R.dimen.mine_trial_class_height);
            // Sizing happens once per inflated holder, not per bind, because every row uses the
            // same image size.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,(int)height);
            img_trial_class.setLayoutParams(layoutParams);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
