/*
 * Binds a list of ActivateInfoBean records to rows of layout_user_activate in a RecyclerView.
 * onCreateViewHolder inflates a row, and its ViewHolder looks up the avatar, nickname and time
 * views once. onBindViewHolder then fills those views for the bean at each position. The list is
 * held by reference, so changes the caller makes to it reach getItemCount and binding only after
 * the caller notifies the adapter.
 */
package com.evnotro.ttscore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.R;
import com.evnotro.ttscore.mvp.ActivateInfoBean;
import com.evnotro.ttscore.utils.GlideUtils;

import java.util.List;

public class OAUserActivateAdapter extends RecyclerView.Adapter<OAUserActivateAdapter.ViewHolder> {
    private Context context;
    private int userCount;
    /**
     * Shared with the caller, not copied; a null list would throw in getItemCount when size() is
     * called.
     */
    private List<ActivateInfoBean> mExamCourselist;

    public OAUserActivateAdapter(Context context,List<ActivateInfoBean> mExamCourselist) {
        this.context = context;
        this.mExamCourselist = mExamCourselist;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_user_activate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ActivateInfoBean curCourseBean = mExamCourselist.get(position);
        // Hands the avatar and the icon_subject_default drawable to GlideUtils.roundLoad, which
        // fills the header ImageView.
        GlideUtils.roundLoad(this.context
                ,curCourseBean.getAvatar()
                , R.drawable.icon_subject_default
                , holder.tv_user_activate_header);
        // Concatenating with an empty string turns a null nickname into the text "null" instead of
        // passing null to setText.
        holder.tv_user_activate_nickname.setText(""+curCourseBean.getNickname());
        // The creation time goes after a fixed label prefix as given, with no date formatting, and
        // a null value also shows as "null".
        holder.tv_user_activate_time.setText("激活时间："+curCourseBean.getCreate_time());

        // The listener does nothing on click, but setting it still makes the whole row view
        // clickable.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


    @Override
    public int getItemCount() {
        return mExamCourselist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView tv_user_activate_header;
        public final TextView tv_user_activate_nickname;
        public final TextView tv_user_activate_time;

        /**
         * Finds the three child views once per inflated row, so rebinding a recycled holder needs
         * no further view lookups.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_user_activate_header =  view.findViewById(R.id.tv_user_activate_header);
            tv_user_activate_nickname =  view.findViewById(R.id.tv_user_activate_nickname);
            tv_user_activate_time =  view.findViewById(R.id.tv_user_activate_time);
        }

        /**
         * Appends an empty quoted label to the default holder description.
         */
        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
