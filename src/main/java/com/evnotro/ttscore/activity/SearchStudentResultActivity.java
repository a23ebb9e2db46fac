/*
 * Fetches and shows another student's learning record for the code passed in as "studentID":
 * profile, today's and total watch time, days watched, a daily line chart and a course list.
 * initData shows a progress dialog and asks the presenter. searchOtherRecordSuccess then fills the
 * header, then the time figures and chart, then the course list, while showRequestFail closes the
 * dialog and shows the error. timeList and mMyCourseRecodeList are cleared and refilled with each
 * result, and the course adapter is bound once to the second of these. Tapping a course opens
 * OtherDetailRecordActivity for that course.
 */
package com.evnotro.ttscore.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.adapter.MyStudyCourseAdapter;
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.mvp.LearnRecordBean;
import com.evnotro.ttscore.mvp.MainTypeCourseBean;
import com.evnotro.ttscore.mvp.MyLearnCourseBean;
import com.evnotro.ttscore.mvp.OtherDetailBean;
import com.evnotro.ttscore.mvp.OtherRecordBean;
import com.evnotro.ttscore.mvp.OtherStudentBean;
import com.evnotro.ttscore.mvp.SearchOtherParam;
import com.evnotro.ttscore.utils.GlideUtils;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.view.LineChartManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class SearchStudentResultActivity extends BaseImplActivity {

    private ImageView img_other_header;
    private TextView tv_other_nickname;
    private TextView tv_other_mine_studentID;
    private TextView tv_today_learn_minute;
    private TextView tv_continute_learn_days;
    private TextView tv_today_learn_hour;
    private LineChart line_chart;

    private RecyclerView recyle_main_other_record;
    private TextView tv_record_empty;

    private List<MainTypeCourseBean> mCourseList = new ArrayList<>();
    private List<MyLearnCourseBean> mMyCourseRecodeList = new ArrayList<>();
    /**
     * Per-day records for the chart, read by position: the last entry is labelled as today and
     * each earlier one as one day further back.
     */
    private List<LearnRecordBean> timeList = new ArrayList<>();
    /**
     * The adapter holds mMyCourseRecodeList directly, so initLearnRecord refills that list and
     * only notifies.
     */
    private MyStudyCourseAdapter myStudyCourseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_other_record);
        initView();
        initData();
    }

    private void initView() {

        img_other_header = findViewById(R.id.img_other_header);
        tv_other_nickname = findViewById(R.id.tv_other_nickname);
        tv_other_mine_studentID = findViewById(R.id.tv_other_mine_studentID);
        tv_today_learn_minute = findViewById(R.id.tv_today_learn_minute1);
        tv_continute_learn_days = findViewById(R.id.tv_continute_learn_days1);
        tv_today_learn_hour = findViewById(R.id.tv_today_learn_hour1);
        line_chart = findViewById(R.id.line_chart);

        recyle_main_other_record = findViewById(R.id.recyle_main_other_record);
        tv_record_empty = findViewById(R.id.tv_record_empty1);
        myStudyCourseAdapter = new MyStudyCourseAdapter(this, mMyCourseRecodeList, true, callback);
        recyle_main_other_record.setAdapter(myStudyCourseAdapter);

        line_chart.setDragEnabled(true);
        line_chart.getDescription().setEnabled(true);
    }

    private void initData() {
        // This is the same key that SearchStudentRecordActivity writes; the code is sent unchanged
        // in a SearchOtherParam.
        String shareCode = getIntent().getStringExtra("studentID");
        showMsgProgressDialog();
        mPresenter.searchOtherRecord(ToolsUtil.getInstance().getMembertoken(),
                new SearchOtherParam(shareCode));
    }

    @Override
    public void searchOtherRecordSuccess(OtherRecordBean bean) {
        dismissProgressDialog();
        // A null bean shows the empty view, and the header, times and chart keep whatever they
        // showed before.
        if (bean != null) {
            initStudentData(bean);
            initRecordTime(bean);
            initLearnRecord(bean.getCourselist());
        } else {
            recyle_main_other_record.setVisibility(View.GONE);
            tv_record_empty.setVisibility(View.VISIBLE);
        }
    }

    private void initStudentData(OtherRecordBean bean) {
        OtherStudentBean studentBean = bean.getInfo();
        // This reads getInfo without a null check, so it relies on the info being present whenever
        // the bean is.
        GlideUtils.circleLoad(context, studentBean.getAvatar(), R.drawable.icon_subject_default, img_other_header);
        tv_other_nickname.setText(studentBean.getNickname());
        tv_other_mine_studentID.setText("学号：" + studentBean.getStu_no());
    }

    private void initRecordTime(OtherRecordBean bean) {
        if (!TextUtils.isEmpty(bean.getToday_watch_time())) {
            // Integer division by 60 drops the remainder, so 150 shows as 2.
            long todayTime = Long.parseLong(bean.getToday_watch_time()) / 60;
            tv_today_learn_minute.setText("" + todayTime);
        }
        if (!TextUtils.isEmpty(bean.getTotal_watch_time())) {
            // The total is divided by 3600.0 and cut, not rounded, to one digit after the point:
            // 5400 gives "1.5", and 4000 gives "1.1111111111111112", which shows as "1.1".
            String totalTime = BigDecimal.valueOf(Long.parseLong(bean.getTotal_watch_time()) / 3600.0).toPlainString();
            int index = totalTime.indexOf(".");
            tv_today_learn_hour.setText("" + totalTime.substring(0, index + 2));
        }
        tv_continute_learn_days.setText("" + bean.getSum_watch_day());

        bean.getDaylist();
        // With no day records, timeList keeps its earlier contents and the chart is not redrawn.
        if ((bean.getDaylist() == null) || (bean.getDaylist().size() <= 0)) {
            return;
        }
        timeList.clear();
        timeList.addAll(bean.getDaylist());
        initLineChart();
    }

    private void initLearnRecord(List<MyLearnCourseBean> list) {
        if ((list != null) && (list.size() > 0)) {
            // Clearing before adding means a later result replaces the list instead of appending
            // to it.
            if (mMyCourseRecodeList.size() > 0) {
                mMyCourseRecodeList.clear();
            }
            mMyCourseRecodeList.addAll(list);
            myStudyCourseAdapter.notifyDataSetChanged();

            recyle_main_other_record.setVisibility(View.VISIBLE);
            tv_record_empty.setVisibility(View.GONE);
        } else {
            recyle_main_other_record.setVisibility(View.GONE);
            tv_record_empty.setVisibility(View.VISIBLE);
        }
    }

    private void initLineChart() {
        LineChartManager lineChartManager = new LineChartManager(line_chart);

        ArrayList<String> xValue = new ArrayList<>();
        List<List<Integer>> dataList = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            // index counts days back from today, so with seven records entry 0 is labelled six
            // days ago and entry 6 "今日".
            int index = timeList.size() - i - 1;
            if (index > 0) {
                Calendar cal = GregorianCalendar.getInstance();
                cal.setTime(new Date());
                cal.add(Calendar.DAY_OF_MONTH, -index);
                // Calendar.MONTH is zero-based, so one is added; a date in March is labelled
                // "3.D".
                int month = cal.get(Calendar.MONTH) + 1;
                if (month == 13) {
                    month = 1;
                }
                xValue.add(month + "." + cal.get(Calendar.DAY_OF_MONTH));
            } else {
                xValue.add("今日");
            }
        }
        for (int i = 0; i < xValue.size(); i++) {
            Log.e("=========：", "" + xValue.get(i));
        }

        int max = 0;
        int min = 0;
        for (int i = 0; i < 4; i++) {
            List<Integer> list = new ArrayList<>();
            // 循环添加
            for (int j = 0; j < timeList.size(); j++) {
                // Each day's watch total is converted to whole units of 60, rounding up: 61
                // becomes 2, 120 becomes 2, and 0 stays 0.
                int times = timeList.get(j).getSum_watch_times();
                int user = 0;
                if (times % 60 > 0) {
                    user = times / 60 + 1;
                } else {
                    user = times / 60;
                }
                // max tracks the largest converted value across all days and sets the Y-axis
                // ceiling below.
                if (max < user) {
                    max = user;
                }
                if (min > user) {
                    min = user;
                }
                list.add(user);
            }
            dataList.add(list);
        }
        int yMax = max;
        int yMin = 0;
        if (yMax != 0) {
            // Rounds the ceiling up to the next multiple of 4: a max of 7 becomes 11 and then 8,
            // while 8 stays 8.
            if ((yMax % 4) > 0) {
                yMax += 4;
                yMax = yMax - yMax % 4;
            }
        } else {
            // keep a visible Y range when all values are zero
            yMax = 4;
        }

        //线的名字集合
        List<String> names = new ArrayList<>();

        Drawable drawable = getResources().getDrawable(R.drawable.drawable_57);
        // Only the first built series is handed to the chart, together with the x labels computed
        // above.
        lineChartManager.showLineChart(xValue, dataList.get(0), "", getResources().getColor(R.color.green_57), drawable);

        lineChartManager.setDescription("");
        //设置Y轴取值范围和标签个数
        lineChartManager.setYAxis(yMax, yMin, 5);

        // Tells the chart its data changed after the manager has set the series and axis.
        line_chart.notifyDataSetChanged();

    }


    @Override
    public void getOtherRdDetaillistSuccess(OtherDetailBean bean) {

    }

    private OnCustomClickListener.OnItemClickCallback callback = new OnCustomClickListener.OnItemClickCallback<MyLearnCourseBean>() {
        @Override
        public void onItemClick(int pos, MyLearnCourseBean bean, boolean isMemory) {
            // The whole course bean is passed to the detail screen as an intent extra.
            Intent intent = new Intent(SearchStudentResultActivity.this, OtherDetailRecordActivity.class);
            intent.putExtra("learnCourseBean", bean);
            startActivity(intent);
        }
        @Override
        public void onItemClick(int pos, MyLearnCourseBean bean) {
        }
    };

    @Override
    public void showRequestFail(String message) {
        // A failure also closes the progress dialog opened in initData, then shows the message in
        // a centered toast.
        dismissProgressDialog();
        showToast(message, Gravity.CENTER);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_main_other_record;
    }
}
