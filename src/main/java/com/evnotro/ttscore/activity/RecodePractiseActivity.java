/*
 * Shows a learner's study statistics from a single member-record request: today's minutes, total
 * hours, the consecutive-day count and a daily line chart. onCreate binds the views and sends the
 * request with the stored member token. getMemberrecordSuccess then closes the dialog, fills the
 * text views, copies the day list into timeList and builds the chart from it. The search link is
 * shown or hidden from the record's ismr flag and opens SearchStudentRecordActivity.
 */
package com.evnotro.ttscore.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.adapter.RecordCalendarAdapter;
import com.evnotro.ttscore.model.CalendarNumBean;
import com.evnotro.ttscore.mvp.LearnCourseBean;
import com.evnotro.ttscore.mvp.LearnRecordBean;
import com.evnotro.ttscore.mvp.RecordCalendarBean;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.view.LineChartManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class RecodePractiseActivity extends BaseImplActivity {

    private LineChart line_chart;
    private RecordCalendarAdapter recordCalendarAdapter;
    private TextView tv_continute_learn_days,tv_today_learn_hour,tv_today_learn_minute,tv_record_search_other;
    /**
     * Calendar cells that initHightCalendar marks as recorded.
     */
    private List<CalendarNumBean> mCalendarlist=new ArrayList<>();
    /**
     * Per-day entries from the latest response, replaced as a whole on each non-empty reply. The
     * chart reads them in order, with the last entry being today.
     */
    private List<LearnRecordBean> timeList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_record_practise);
        initView();
        initData();
    }

    private void initData() {
        showMsgProgressDialog();
        mPresenter.getMemberrecord(ToolsUtil.getInstance().getMembertoken());
    }

    @Override
    public void getMemberrecordSuccess(LearnCourseBean data) {
        dismissProgressDialog();
        if (data != null) {
            // An ismr of 0 hides the search link but keeps its space, because the view is set to
            // INVISIBLE rather than GONE.
            if(data.getIsmr()==0){
                //如果不显示搜索同学
                tv_record_search_other.setVisibility(View.INVISIBLE);
            }else {
                tv_record_search_other.setVisibility(View.VISIBLE);
            }
            //今日学习时长
            if (!TextUtils.isEmpty(data.getToday_watch_time())) {
                // today_watch_time is a string of seconds that must parse as a long. Integer
                // division floors it to whole minutes, so 119 shows 1.
                long today_minute = Long.parseLong(data.getToday_watch_time());
                tv_today_learn_minute.setText("" + (today_minute / 60));
            }
            //累计学习时长
            if (data.getTotal_watch_time() != 0) {
                // Total seconds become hours as a decimal string and are cut, not rounded, to one
                // decimal place: 5400 gives 1.5, and 4000 gives 1.111..., shown as 1.1.
                String str_hour = BigDecimal.valueOf(data.getTotal_watch_time() / (3600 + 0.0)).toPlainString();
                int index_last = str_hour.indexOf(".") + 2;
                tv_today_learn_hour.setText("" + str_hour.substring(0, index_last));
            } else {
                tv_today_learn_hour.setText("0");
            }
            //连续学习天数
            tv_continute_learn_days.setText(data.getSum_watch_day() + "");

            //学习情况统计
            if(data.getDaylist()!=null&&data.getDaylist().size()>0){
                timeList.clear();
                timeList.addAll(data.getDaylist());

                initLineChart();
            }
        }
    }


    /**
     * Marks each calendar cell whose date equals a record's day. For every cell, the scan over
     * mList stops at the first date match or at the first record with ism or isrecord of 0, so
     * records after such an entry are never matched.
     */
    private void initHightCalendar(List<RecordCalendarBean> mList) {
        for (int i = 0; i < mCalendarlist.size(); i++) {
            CalendarNumBean calendarNumBean = mCalendarlist.get(i);
            for (int j = 0; j < mList.size(); j++) {
                RecordCalendarBean calendarBean = mList.get(j);
                if(calendarBean.getIsm()==0){
                    //不允许查看任何数据
                    break;
                }
                if(calendarBean.getIsrecord()==0){
                    //不允许查看一部分数据
                    break;
                }
                if (calendarNumBean.getDate().equals(calendarBean.getDay())) {
                    calendarNumBean.setRecord(true);
                    break;
                }
            }
        }
    }

    private void initLineChart() {

        // 初始化图标
        LineChartManager lineChartManager = new LineChartManager(line_chart);
        // x轴 填充数据
        List<String> xValues = new ArrayList<>();
        // Builds one label per day entry, oldest first. For n entries, index i is n-1-i days
        // before today and is written as month.day without zero padding, while the last entry is
        // labelled 今日.
        for (int i = 0; i < timeList.size(); i++) {
            int day= timeList.size()-i-1;
            if(day>0){
                //根据当前时间，往前计算出一个时间
                Calendar calendar = GregorianCalendar.getInstance();
                calendar.setTime(new Date());
                calendar.add(Calendar.DATE, -day);  //后退day天
                int month = calendar.get(Calendar.MONTH) + 1;
                if(month==13){
                    month=1;
                }
                int currDay = calendar.get(Calendar.DAY_OF_MONTH);
                xValues.add(month+"."+currDay);
            }else{
                xValues.add("今日");
            }
        }
        for (int i = 0; i < xValues.size(); i++) {
            Log.e("=========：",""+xValues.get(i));
        }
        int max=0;
        int min=0;
        // y轴 数据
        List<List<Integer>> yValues = new ArrayList<>();
        for (int i = 0; i <4 ; i++) {
            List<Integer> yValue = new ArrayList<>();
            for (int j = 0; j < timeList.size(); j++) {
                // Seconds are rounded up to whole minutes: 61 gives 2, 120 gives 2 and 0 gives 0.
                // max keeps the largest minute value for the axis.
                int times=timeList.get(j).getSum_watch_times();
                int watchTime=0;
                if(times%60>0){
                    watchTime=(times/60)+1;
                }else {
                    watchTime=times/60;
                }
                if(max<watchTime){
                    max=watchTime;
                }
                if(min>watchTime){
                    min=watchTime;
                }
                yValue.add(watchTime);
            }

            yValues.add(yValue);
        }
        //Y轴最大和最小值
        int maxY=4;
        int minY=0;
        if(max==0){
            //如果都是0，展示默认范围
            min=0;
            max=4;
        }else{
            //不全为0，找出有无余数
            int remainder= max%4;
            //如果有余数，转成4的整数倍
            if(remainder>0){
                max+=4;
                max-=remainder;
            }
            maxY=max;
            minY=0;
        }
        List<String> mName = new ArrayList<>();
        //颜色数据
        Drawable drawable=getResources().getDrawable(R.drawable.drawable_57);
        // Passes the labels, the first series, an empty name, a color and a fill drawable to the
        // chart. setYAxis then applies the range computed above, with 5 as its last argument.
        lineChartManager.showLineChart(xValues, yValues.get(0),"",getResources().getColor(R.color.green_57),drawable);
        //修改标题
        lineChartManager.setDescription("");
        //修改Y轴范围
        lineChartManager.setYAxis(maxY, minY, 5);
        // Makes the chart pick up the newly set data.
        line_chart.notifyDataSetChanged();
    }

    private void initView() {
        tv_record_search_other=(TextView)findViewById(R.id.tv_record_search_other);
        tv_today_learn_minute=(TextView)findViewById(R.id.tv_today_learn_minute);
        tv_continute_learn_days=(TextView)findViewById(R.id.tv_continute_learn_days);
        tv_today_learn_hour=(TextView)findViewById(R.id.tv_today_learn_hour);
        line_chart = findViewById(R.id.line_chart);
        line_chart.setDragEnabled(true);
        line_chart.getDescription().setEnabled(true);
        initListener();
    }

    private void initListener() {
        tv_record_search_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转查询学员学习记录
                Intent intent=new Intent(RecodePractiseActivity.this,SearchStudentRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayout() {
        // Returns the same layout that onCreate passes to setContentView.
        return R.layout.layout_main_record_practise;
    }
}
