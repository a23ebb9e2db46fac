/*
 * Shows a statistics dashboard. onCreate binds the views and the two links, then getData shows a
 * progress dialog and calls mPresenter.getStatisticsData with the member token. The result arrives
 * in getStatisticsDataSuccess, which fills the count labels, the gender pie chart and the two
 * device progress bars. The today and yesterday links each open ActivateUserInfoActivity, telling
 * it which day to show through the "whichDay" extra.
 */
package com.evnotro.ttscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.mvp.AreaBean;
import com.evnotro.ttscore.mvp.DeviceBean;
import com.evnotro.ttscore.mvp.GenderBean;
import com.evnotro.ttscore.mvp.StatisticsBean;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.view.CircularStatisticsView2;
import com.evnotro.ttscore.view.CustomPieChart;

import java.util.ArrayList;
import java.util.List;

public class OASystemActivity extends BaseImplActivity {


    private CustomPieChart custom_pirchart;
    private CircularStatisticsView2 circularStatisticsView2;
    /**
     * Gets every area from each successful response appended to it; nothing in this activity
     * clears it.
     */
    private List<AreaBean> mAreaList = new ArrayList<>();
    private int allUserCount;
    private TextView tv_activate_user_count,tv_register_user_count,tv_today_user_count;
    private TextView tv_yesterday_user_count,tv_cur_month_activate_count,tv_pre_month_activate_count;
    private TextView tv_oa_junior_count,tv_oa_high_count,tv_today_to_info,tv_yesterday_to_info;
    private ProgressBar progress_client_ios,progress_client_android;


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oasystem);
        initView();
        initListener();
        // Runs last because the response handler writes into the views that initView has just
        // looked up.
        getData();
    }

    private void getData() {
        // The dialog stays up until getStatisticsDataSuccess dismisses it.
        showMsgProgressDialog();
        mPresenter.getStatisticsData(ToolsUtil.getInstance().getMembertoken());
    }

    private void initView() {
        tv_activate_user_count = findViewById(R.id.tv_activate_user_count);
        tv_register_user_count = findViewById(R.id.tv_register_user_count);
        tv_today_user_count=findViewById(R.id.tv_today_user_count);
        tv_yesterday_user_count=findViewById(R.id.tv_yesterday_user_count);
        tv_cur_month_activate_count=findViewById(R.id.tv_cur_month_activate_count);
        tv_pre_month_activate_count=findViewById(R.id.tv_pre_month_activate_count);
        progress_client_ios=findViewById(R.id.progress_client_ios);
        progress_client_android=findViewById(R.id.progress_client_android);
        tv_oa_junior_count=findViewById(R.id.tv_oa_junior_count);
        tv_oa_high_count=findViewById(R.id.tv_oa_high_count);
        tv_today_to_info=findViewById(R.id.tv_today_to_info);
        tv_yesterday_to_info=findViewById(R.id.tv_yesterday_to_info);
        custom_pirchart=findViewById(R.id.custom_pirchart);
        // These starting values 30, 20 and 70 stay on the chart when the response has no gender
        // entries, because the chart is only redrawn for a non-empty gender list.
        custom_pirchart.setPartValue(30,20,70);
    }

    private void initListener() {
        tv_today_to_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(OASystemActivity.this,ActivateUserInfoActivity.class);
                // The today link sends 0 and the yesterday link below sends 1, so the target
                // screen can tell which day was tapped.
                intent.putExtra("whichDay",0);
                startActivity(intent);
            }
        });
        tv_yesterday_to_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(OASystemActivity.this,ActivateUserInfoActivity.class);
                intent.putExtra("whichDay",1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getStatisticsDataSuccess(StatisticsBean statisticsBean) {
        // Dismissed before the null check, so the dialog also closes when the bean is null.
        dismissProgressDialog();
        if (statisticsBean!=null){
            // Appending "" turns the number into a String, so setText shows it as text and does
            // not treat it as a resource id.
            tv_activate_user_count.setText(statisticsBean.getJcount()+"");
            allUserCount=statisticsBean.getScount();
            tv_register_user_count.setText("激活用户总量:"+statisticsBean.getScount());
            tv_today_user_count.setText(statisticsBean.getTodaycount()+"");
            tv_yesterday_user_count.setText(statisticsBean.getYestercount()+"");
            tv_cur_month_activate_count.setText(statisticsBean.getMonthcount()+"");
            tv_pre_month_activate_count.setText(statisticsBean.getLastmonthcount()+"");
            tv_oa_junior_count.setText("中考课程    "+statisticsBean.getCzcount());
            tv_oa_high_count.setText("高考课程    "+statisticsBean.getGzcount());
            mAreaList.addAll(statisticsBean.getArea());

            //自定义饼图，男女所占比例
            if (statisticsBean.getGender()!=null&&statisticsBean.getGender().size()>0){
                List<GenderBean> genderBeans=statisticsBean.getGender();
                // Raw counts, not percentages, go to the chart. Gender code 0 fills the first
                // slice, 1 the second, and any other code the third; a repeated code keeps only
                // its last count. For example, entries (0,120), (1,80), (2,5) give
                // setPartValue(120, 80, 5).
                int manPercent=0,feManPercent=0,unkowSex=0;
                for (int i=0;i<genderBeans.size();i++){
                    if (genderBeans.get(i).getGender()==0){
                        manPercent=genderBeans.get(i).getCount();
                    }else if (genderBeans.get(i).getGender()==1){
                        feManPercent=genderBeans.get(i).getCount();
                    }else{
                        unkowSex=genderBeans.get(i).getCount();
                    }
                }
                custom_pirchart.setPartValue(manPercent, feManPercent, unkowSex);
            }

            if (statisticsBean.getDevice()!=null&&statisticsBean.getDevice().size()>0){
                List<DeviceBean> deviceBeans=statisticsBean.getDevice();
                // allCount adds up every device entry. androidCount is taken only from an entry
                // whose name is exactly "android", and iOS gets the rest. For example, android 60,
                // ios 30 and web 10 give a max of 100 with bars of 40 and 60. Both bars share that
                // max, so their lengths can be compared.
                int allCount=0;int androidCount=0;int iosCount=0;
                for (int i=0;i<deviceBeans.size();i++){
                    allCount=allCount+deviceBeans.get(i).getCount();
                    if (deviceBeans.get(i).getName().equals("android")){
                        androidCount=deviceBeans.get(i).getCount();
                    }
                }
                iosCount=allCount-androidCount;
                progress_client_ios.setMax(allCount);
                progress_client_android.setMax(allCount);
                progress_client_ios.setProgress(iosCount);
                progress_client_android.setProgress(androidCount);
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_oasystem;
    }

    private OnCustomClickListener.OnItemClickCallback onItemClickCallback = new OnCustomClickListener.OnItemClickCallback<AreaBean>() {
        @Override
        public void onItemClick(int position, AreaBean areaBean, boolean b) {

        }

        @Override
        public void onItemClick(int position, AreaBean areaBean) {

        }
    };

}
