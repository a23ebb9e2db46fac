/*
 * Renders CalendarNumBean cells from inflate_record_calendar, one per list entry. Each cell shows
 * its num text and is hidden, while keeping its space, when num is "-1". It gets a blue rounded
 * background when isRecord is true and a white one otherwise. Binding reads only the list, so the
 * caller decides how many cells and "-1" placeholders there are.
 */
package com.evnotro.ttscore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.R;
import com.evnotro.ttscore.model.CalendarNumBean;

import java.util.Calendar;
import java.util.List;

public class RecordCalendarAdapter extends RecyclerView.Adapter<RecordCalendarAdapter.ViewHolder> {
    private Context context;
    private List<CalendarNumBean> mCalendarlist;
    /**
     * Starts at 30 and is replaced in the constructor by the day count of the current month in the
     * default calendar, for example 28 or 29 in February.
     */
    private int maxDay = 30;

    public RecordCalendarAdapter(Context context,List<CalendarNumBean> mCalendarlist) {
        this.context = context;
        Calendar calendar = Calendar.getInstance();
        maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        this.mCalendarlist = mCalendarlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_record_calendar, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CalendarNumBean numBean = mCalendarlist.get(position);
        holder.tv_record_calendar.setText(numBean.getNum());
        // INVISIBLE rather than GONE keeps the "-1" cell's slot, so the cells after it keep their
        // positions.
        if("-1".equals(numBean.getNum())
                ){
            holder.tv_record_calendar.setVisibility(View.INVISIBLE);
        }else{
            holder.tv_record_calendar.setVisibility(View.VISIBLE);
        }
        // Both branches set a background because a recycled holder keeps whatever background its
        // previous position gave it.
        if(numBean.isRecord()){
            holder.tv_record_calendar.setBackgroundResource(R.drawable.shape_roundadc_blue);
        }else{
            holder.tv_record_calendar.setBackgroundResource(R.color.white);
        }

    }


    @Override
    public int getItemCount() {
        return mCalendarlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_record_calendar;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_record_calendar = view.findViewById(R.id.tv_record_calendar);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
