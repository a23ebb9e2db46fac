/*
 * Shows the signed-in member's learning statistics. When the view is created it shows a progress
 * dialog and asks the injected presenter for the member record using the member token. Whenever
 * the fragment is unhidden it asks for both the record and the member's course list again.
 * getMemberrecordSuccess fills the today, total and consecutive-day texts and plots per-day watch
 * time on the line chart. getMyCourseListSuccess refills the list shared with the course adapter,
 * whose item click opens course playback. Most of the other contract callbacks are empty.
 */
package com.evnotro.ttscore.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.evnotro.ttscore.BaseInjectFragment;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.activity.CoursePlayActivity;
import com.evnotro.ttscore.activity.SearchStudentRecordActivity;
import com.evnotro.ttscore.adapter.MyStudyCourseAdapter;
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.mvp.AntiFakeStateBean;
import com.evnotro.ttscore.mvp.BannerBean;
import com.evnotro.ttscore.mvp.LearnCourseBean;
import com.evnotro.ttscore.mvp.LearnRecordBean;
import com.evnotro.ttscore.mvp.MainCateSubjectBean;
import com.evnotro.ttscore.mvp.MainTypeCourseBean;
import com.evnotro.ttscore.mvp.ManageTeacherBean;
import com.evnotro.ttscore.mvp.MessageNewBean;
import com.evnotro.ttscore.mvp.MyLearnCourseBean;
import com.evnotro.ttscore.mvp.OtherDetailBean;
import com.evnotro.ttscore.mvp.OtherRecordBean;
import com.evnotro.ttscore.mvp.PrepareExamContract;
import com.evnotro.ttscore.mvp.PrepareExamPresenter;
import com.evnotro.ttscore.mvp.StudyMethordBean;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.view.CurveChart;
import com.evnotro.ttscore.view.LineChartManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RecodePractiseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RecodePractiseFragment extends BaseInjectFragment<PrepareExamPresenter> implements PrepareExamContract.View {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    private TextView tv_record_search_other;
    private LineChart line_chart;
    private TextView tv_today_learn_minute;
    private TextView tv_today_learn_hour;
    private TextView tv_continute_learn_days;
    private CurveChart corveChart_data;
    /**
     * Per-day records copied from the latest member record. List order sets the chart's x
     * positions, and the last element is treated as today.
     */
    private List<LearnRecordBean> timeList = new ArrayList<>();
    private MyStudyCourseAdapter myStudyCourseAdapter;
    private List<MainTypeCourseBean> mCourseList = new ArrayList<>();
    /**
     * Owned by this fragment and handed to myStudyCourseAdapter. It is refilled in place with
     * clear and addAll, so the adapter's reference to it stays valid.
     */
    private List<MyLearnCourseBean> mMyCourseRecodeList = new ArrayList<>();

    /**
     * The two-argument overload opens CoursePlayActivity with the clicked course's id and resource
     * id. The three-argument overload takes no action.
     */
    private OnCustomClickListener.OnItemClickCallback callback = new OnCustomClickListener.OnItemClickCallback<MyLearnCourseBean>() {
        @Override
        public void onItemClick(int status, MyLearnCourseBean myLearnCourseBean) {
            Intent intent = new Intent(getActivity(), CoursePlayActivity.class);
            intent.putExtra("course_id", myLearnCourseBean.getCourse_id());
            intent.putExtra("course_resource_id", myLearnCourseBean.getCourse_resource_id());
            startActivity(intent);
        }

        @Override
        public void onItemClick(int status, MyLearnCourseBean myLearnCourseBean, boolean boo_category) {

        }
    };

    public RecodePractiseFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RecodePractiseFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static RecodePractiseFragment newInstance(String param1, String param2) {
        // The two strings travel in the arguments bundle, so they survive the fragment being
        // recreated. onCreate reads them back into mParam1 and mParam2.
        RecodePractiseFragment fragment = new RecodePractiseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        // This injection is what sets mPresenter. initPresenter dereferences it, so it relies on
        // injection having already run.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initPresenter() {
        // Registers this fragment as the presenter's view, so request results come back through
        // the contract callbacks below.
        mPresenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the empty constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_main_record_practise, container, false);
    }

    /**
     * Returns the same layout that onCreateView inflates, so the two must be changed together.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_main_record_practise;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The dialog is closed in getMemberrecordSuccess or getMemberrecordFail, whichever the
        // presenter calls.
        showProgressDialog();
        mPresenter.getMemberrecord(ToolsUtil.getInstance().getMembertoken());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again. It refreshes the record and the
        // course list without showing the progress dialog.
        if (!hidden){
            mPresenter.getMemberrecord(ToolsUtil.getInstance().getMembertoken());
            mPresenter.getMyCourseRecordList(ToolsUtil.getInstance().getMembertoken());
        }
    }

    private void initView(View view) {
        tv_record_search_other = view.findViewById(R.id.tv_record_search_other);
        tv_today_learn_minute = view.findViewById(R.id.tv_today_learn_minute);
        tv_continute_learn_days = view.findViewById(R.id.tv_continute_learn_days);
        tv_today_learn_hour = view.findViewById(R.id.tv_today_learn_hour);
        line_chart = view.findViewById(R.id.line_chart);
        // The adapter keeps the fragment's list and click callback, so later list updates only
        // need notifyDataSetChanged.
        myStudyCourseAdapter = new MyStudyCourseAdapter(getActivity(), mMyCourseRecodeList,true,callback);

        tv_record_search_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchStudentRecordActivity.class);
                startActivity(intent);
            }
        });

        line_chart.setDragEnabled(true);
        Description description = line_chart.getDescription();
        description.setEnabled(true);
    }

    @Override
    public void getPrepareExamListSuccess(List<MainCateSubjectBean> mainCateSubjectBeans) {

    }

    @Override
    public void getBannersSuccess(List<BannerBean> bannerBeans) {

    }

    @Override
    public void getBannersFail(String message) {

    }

    @Override
    public void showRequestFail(String message) {

    }

    @Override
    public void getMemberrecordSuccess(LearnCourseBean data) {
        // Dismissed before the null check, so a null record still closes the dialog and leaves the
        // screen unchanged.
        dismissProgressDialog();
        if (data != null) {
            // An ismr of 0 hides the search link with INVISIBLE, which keeps its layout space. Any
            // other value shows it.
            if (data.getIsmr()==0){
                tv_record_search_other.setVisibility(View.INVISIBLE);
            }else {
                tv_record_search_other.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(data.getToday_watch_time())) {
                // The string is parsed as a long, and a non-numeric value would throw
                // NumberFormatException. Integer division by 60 drops the remainder, so 150 shows
                // 2.
                long today_time = Long.parseLong(data.getToday_watch_time());
                tv_today_learn_minute.setText("" + today_time / 60);
            }
            if (data.getTotal_watch_time() != 0) {
                // Dividing by 3600.0 converts to hours. The substring then keeps one digit after
                // the point, truncating rather than rounding: 5400 gives 1.5 and 4000 gives 1.1. A
                // zero total skips this block and leaves the previous text.
                String total_time = BigDecimal.valueOf(data.getTotal_watch_time() / 3600.0).toPlainString();
                total_time = total_time.substring(0, total_time.indexOf(".") + 2);
                tv_today_learn_hour.setText("" + total_time);
            }
            tv_continute_learn_days.setText("" + data.getSum_watch_day());

            // The chart is rebuilt only for a non-empty day list. A null or empty list leaves the
            // last plotted data in place.
            if (data.getDaylist() != null && data.getDaylist().size() > 0) {
                timeList.clear();
                timeList.addAll(data.getDaylist());

                //显示数据
                initLineChart();
            }
        }
    }

    // 返回 count 天前的日期，格式为 月.日
    private String getYDate(int count) {
        // Calendar.MONTH is zero-based, hence the +1. A count of 1 on 1 March of a non-leap year
        // yields 2.28.
        Calendar calendar = GregorianCalendar.getInstance();
        Date dt = new Date();
        calendar.setTime(dt);
        calendar.add(Calendar.DATE, -count);
        int m = calendar.get(Calendar.MONTH) + 1;
        m = m == 13 ? 1 : m;
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        return m + "." + d;
    }

    /**
     * Builds one label per record, where index i is (size − 1 − i) days before today. For example,
     * three records on 10 May give "5.8", "5.9" and then the today label for the last one.
     */
    private void initLineChart() {//动态添加图表的数据
        LineChartManager lineChartManager = new LineChartManager(line_chart);
        ArrayList<String> xValues = new ArrayList<>();

        for (int i = 0; i < timeList.size(); i++) {
            int a = timeList.size() - i - 1;
            if (a > 0) {
                Calendar calendar = GregorianCalendar.getInstance();
                Date dt = new Date();
                calendar.setTime(dt);
                calendar.add(Calendar.DATE, -a);
                int m = calendar.get(Calendar.MONTH) + 1;
                m = m == 13 ? 1 : m;
                int d = calendar.get(Calendar.DAY_OF_MONTH);
                xValues.add(m + "." + d);
            } else {
                xValues.add("今日");
            }
        }

        for (int i = 0; i < xValues.size(); i++) {
            Log.e("=========：", "" + xValues.get(i));
        }

        // Each of the four passes computes the same per-day values from timeList, and only
        // list.get(0) is plotted below.
        List<List<Integer>> list = new ArrayList<>();
        int max = 0;//取最大值
        int min = 0;//取最小值
        for (int j = 0; j < 4; j++) {
            List<Integer> lis = new ArrayList<>();
            for (int i = 0; i < timeList.size(); i++) {
                int sum_watch_times = timeList.get(i).getSum_watch_times();
                int yValue = 0;
                // Rounds the division by 60 up to a whole unit: 61 gives 2, 120 gives 2 and 0
                // gives 0.
                if (sum_watch_times % 60 > 0) {
                    yValue = sum_watch_times / 60 + 1;
                } else {
                    yValue = sum_watch_times / 60;
                }
                // max starts at 0, so it ends as the largest rounded value, or stays 0 when every
                // day is 0.
                if (max < yValue) {
                    max = yValue;
                }
                if (min > yValue) {
                    min = yValue;
                }
                lis.add(yValue);
            }
            list.add(lis);
        }

        // Rounds max up to the next multiple of 4: 9 becomes 12, while 8 stays 8. An all-zero
        // series gets 4, so the axis top is never 0.
        if (max != 0) {
            int a = max % 4;
            if (a > 0) {
                max = max + 4;
                max -= a;
            }
        } else {
            max = 4;
        }

        ArrayList<Integer> colorList = new ArrayList<>();

        Drawable drawable = getResources().getDrawable(R.drawable.drawable_57);
        // Plots the first series with an empty label, the green colour and the drawable fill.
        lineChartManager.showLineChart(xValues, list.get(0), "", getResources().getColor(R.color.green_57),drawable);

        lineChartManager.setDescription("");
        // Passes the rounded max computed above as the first argument.
        lineChartManager.setYAxis(max, 0, 5);
        // Tells the chart its data changed after the manager has updated it.
        line_chart.notifyDataSetChanged();//通知数据已经改变
    }

    @Override
    public void getPrepareExamListFail() {

    }

    @Override
    public void getMemberrecordFail() {
        // Closes the dialog opened in onViewCreated and leaves all texts and the chart as they
        // were.
        dismissProgressDialog();
    }

    @Override
    public void getManagerlistSuccess(List<ManageTeacherBean> manageTeacherBeans) {

    }

    @Override
    public void getManagerlistFail() {

    }

    @Override
    public void getManagerStudyPlanSuccess(List<StudyMethordBean> studyMethordBeans) {

    }

    @Override
    public void getManagerStudyPlanFail() {

    }

    @Override
    public void saveStudyPlanSuccess(String message) {

    }

    @Override
    public void saveStudyPlanFail(String message) {

    }

    @Override
    public void activiteCourseSuccess(String message) {

    }

    @Override
    public void activiteCourseFail(String message) {

    }

    @Override
    public void getMyCourseListSuccess(List<MyLearnCourseBean> courseBeans) {
        // A null or empty result keeps the current items, so a failed refresh never clears the
        // shown list.
        if (courseBeans != null && courseBeans.size() > 0) {
            if (mMyCourseRecodeList.size() > 0) {
                mMyCourseRecodeList.clear();
            }
            mMyCourseRecodeList.addAll(courseBeans);
            // Must follow the in-place update of the shared list so the adapter redraws with the
            // new items.
            myStudyCourseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMyCourseListFail(String message) {

    }

    @Override
    public void searchOtherRecordSuccess(OtherRecordBean otherRecordBean) {

    }

    @Override
    public void getOtherRdDetaillistSuccess(OtherDetailBean otherDetailBeans) {

    }

    @Override
    public void getMsgCountAndNewSuccess(MessageNewBean messageNewBean) {

    }

    @Override
    public void getMsgCountAndNewFail(String message) {

    }

    @Override
    public void showAntiFakeStateSuccess(AntiFakeStateBean antiFakeStateBean) {

    }

}
