/*
 * Shows a list of plain strings as rows of inflate_layout_search_student_item and reports taps to
 * the OnItemClickCallback given at construction. The callback receives the row's position and its
 * string. onBindViewHolder sets both the text and a new click listener on each bind, so the
 * listener matches the item now held by that holder.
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

import java.util.List;

public class SearchClassItemAdapter extends RecyclerView.Adapter<SearchClassItemAdapter.ViewHolder> {
    private Context context;
    private List<String> mExamCourselist;
    /**
     * Each row click calls this without a null check, so it has to be non-null whenever rows can
     * be tapped.
     */
    private OnCustomClickListener.OnItemClickCallback mListener;
    public SearchClassItemAdapter(Context context, List<String> mExamCourselist, OnCustomClickListener.OnItemClickCallback mListener) {
        this.context = context;
        this.mExamCourselist = mExamCourselist;
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_layout_search_student_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String curStudentBean = mExamCourselist.get(position);
        // Prefixing with an empty string shows a null entry as "null" instead of passing null to
        // setText.
        holder.tv_search_student_id.setText(""+curStudentBean);
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position and string captured when this holder was last bound.
                mListener.onItemClick(position, curStudentBean);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mExamCourselist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_search_student_id;

        /**
         * Caches the one text view so that each rebind only sets text and the listener.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_search_student_id = view.findViewById(R.id.tv_search_student_id);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
