/*
 * Shows card numbers from AssistantActivateBean rows, with an optional assignment check mark and
 * an optional copy button. Two adapter-level flags control these. The copy flag is fixed by the
 * four-argument constructor, while the assign flag starts false and changes only through
 * setShowAssigin. Row taps and copy taps go to the same callback through its two- and
 * three-argument overloads, so the receiver tells them apart by which overload is called.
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
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.mvp.AssistantActivateBean;

import java.util.List;

public class AssistantActivateNoAdapter extends RecyclerView.Adapter<AssistantActivateNoAdapter.ViewHolder> {
    private int userCount;
    private Context context;
    /**
     * Read only while binding. setShowAssigin does not notify the adapter, so rows already on
     * screen change only after the caller triggers a rebind.
     */
    private boolean isShowAssigin=false;
    /**
     * Fixed at construction. The three-argument constructor leaves it false.
     */
    private boolean isShowCopy;
    private List<AssistantActivateBean> mExamCourselist;
    private OnCustomClickListener.OnItemClickCallback mListener;
    /**
     * Leaves isShowCopy at false, so rows built by this adapter never show the copy button.
     */
    public AssistantActivateNoAdapter(Context context, List<AssistantActivateBean> mExamCourselist,OnCustomClickListener.OnItemClickCallback onItemClickCallback) {
        this.context = context;
        this.mExamCourselist = mExamCourselist;
        this.mListener = onItemClickCallback;
    }

    public AssistantActivateNoAdapter(Context context, List<AssistantActivateBean> mExamCourselist, boolean isShowCopy, OnCustomClickListener.OnItemClickCallback clickCallback) {
        this.context = context;
        this.mExamCourselist = mExamCourselist;
        this.mListener = clickCallback;
        this.isShowCopy = isShowCopy;
    }

    public void setShowAssigin(boolean showAssigin) {
        isShowAssigin = showAssigin;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_assistant_activate_no, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AssistantActivateBean activateInfoBean = mExamCourselist.get(position);
        holder.tv_assistant_card_number1.setText("卡号："+activateInfoBean.getCard_num());
        // The check mark is visible only when the adapter flag and the bean's getShowAssign are
        // both true. For example, flag true with bean false gives GONE, and flag false always
        // gives GONE.
        if(isShowAssigin){
            if(activateInfoBean.getShowAssign()){
                holder.img_check_assign.setVisibility(View.VISIBLE);
            }else{
                holder.img_check_assign.setVisibility(View.GONE);
            }
        }else{
            holder.img_check_assign.setVisibility(View.GONE);
        }
        // Visibility is set in both branches because holders are reused across items.
        if(isShowCopy){
            holder.tv_assistant_card_copy.setVisibility(View.VISIBLE);
        }else{
            holder.tv_assistant_card_copy.setVisibility(View.GONE);
        }
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback the tap is ignored. Otherwise either branch sends the
                // two-argument callback with this row's position and bean.
                if (mListener != null){
                    if(activateInfoBean.getShowAssign()){
                        mListener.onItemClick(position,activateInfoBean);
                    }else{
                        mListener.onItemClick(position,activateInfoBean);
                    }
                }
            }
        });
        holder.tv_assistant_card_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener !=null){
                    // The extra false argument selects the three-argument overload, which
                    // separates a copy tap from a row tap.
                    mListener.onItemClick(position,activateInfoBean,false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mExamCourselist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_assistant_card_number1;
        public final ImageView img_check_assign;
        public final TextView tv_assistant_card_copy;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_assistant_card_number1 = (TextView) view.findViewById(R.id.tv_assistant_card_number1);
            tv_assistant_card_copy = (TextView) view.findViewById(R.id.tv_assistant_card_copy);
            img_check_assign = (ImageView) view.findViewById(R.id.img_check_assign);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
