/*
 * Shows one learner's progress in a course above a paged list of their study records. The course
 * header comes from the "learnCourseBean" intent extra, which also supplies the course and member
 * ids. loadData sends those ids and the current page to mPresenter.getOtherRdDetaillist.
 * getOtherRdDetaillistSuccess then either replaces the list on page 1 or appends to it, switches
 * to the empty view when needed and ends the refresh or load-more animation. The page field is
 * shared: pull-to-refresh resets it to 1, load-more increments it before the request, and
 * showRequestFail rolls a failed load-more back.
 */
package com.evnotro.ttscore.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.adapter.OtherDetailCourseItemAdapter;
import com.evnotro.ttscore.mvp.MyLearnCourseBean;
import com.evnotro.ttscore.mvp.OtherDetailBean;
import com.evnotro.ttscore.mvp.OtherDetailParam;
import com.evnotro.ttscore.mvp.OtherLearnCourseBean;
import com.evnotro.ttscore.utils.GlideUtils;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.view.FooterRreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OtherDetailRecordActivity extends BaseImplActivity {


    private ImageView img_my_course_bg;
    private TextView tv_my_course_name, tv_my_course_info, tv_my_course_progress;
    private ProgressBar progress_my_course;
    private TextView tv_query_other_detail, tv_other_detail_empty;
    private SmartRefreshLayout refreshLayout_other;
    private RecyclerView recyle_other_record_detail;
    /**
     * Changed in place by the success callback, which then calls notifyDataSetChanged on the
     * adapter built over it.
     */
    private List<OtherLearnCourseBean> mMyCourseRecodeList = new ArrayList<>();
    private OtherDetailCourseItemAdapter otherDetailItemAdapter;
    private String course_id;
    private String member_id;
    /**
     * Page numbers start at 1. Any response handled while page is 1 replaces the list instead of
     * adding to it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_detail_record);
        // The views must exist before getData, because getData writes the course header into them
        // at once.
        initView();
        getData();
    }

    private void initView() {
        img_my_course_bg = findViewById(R.id.img_my_course_bg);
        tv_my_course_name = findViewById(R.id.tv_my_course_name);
        tv_my_course_info = findViewById(R.id.tv_my_course_info);
        progress_my_course = findViewById(R.id.progress_my_course);
        tv_my_course_progress = findViewById(R.id.tv_my_course_progress);
        tv_query_other_detail = findViewById(R.id.tv_query_other_detail);
        tv_other_detail_empty = findViewById(R.id.tv_other_detail_empty);
        refreshLayout_other = findViewById(R.id.refreshLayout_other);
        recyle_other_record_detail = findViewById(R.id.recyle_other_record_detail);

        initRefreshLayout();
        otherDetailItemAdapter=new OtherDetailCourseItemAdapter(OtherDetailRecordActivity.this,mMyCourseRecodeList,true);
        recyle_other_record_detail.setAdapter(otherDetailItemAdapter);

    }



    private void getData() {
        // A precondition of this screen: without this extra, the cast gives null and the next line
        // throws.
        MyLearnCourseBean learnCourseBean = (MyLearnCourseBean) getIntent().getSerializableExtra("learnCourseBean");
        course_id = learnCourseBean.getCourse_id();
        member_id = learnCourseBean.getMember_id();
        GlideUtils.roundLoad(context, learnCourseBean.getPic_url(), R.drawable.icon_subject_default, img_my_course_bg);
        tv_my_course_name.setText(learnCourseBean.getCoursename() + "");
        tv_my_course_info.setText("总课时" + learnCourseBean.getCoursecount() + "节 | 已学" + learnCourseBean.getCount() + "节");
        // The count is multiplied by 100 before the integer division, and a zero course count
        // gives 0 instead of dividing by zero. For example, 5 of 12 lessons gives 500 / 12 = 41,
        // with the remainder dropped.
        int progress = learnCourseBean.getCoursecount() == 0 ? 0 : learnCourseBean.getCount() * 100 / learnCourseBean.getCoursecount();
        progress_my_course.setProgress(progress);
        tv_my_course_progress.setText(progress + "%");


        loadData();
    }

    private void loadData() {
        showMsgProgressDialog();
        // The page number is sent as a String.
        mPresenter.getOtherRdDetaillist(ToolsUtil.getInstance().getMembertoken(), new OtherDetailParam(course_id, member_id, page + ""));
    }


    private void initRefreshLayout() {
        ClassicsHeader header = new ClassicsHeader(this);
        header.setEnableLastTime(false);
        header.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        header.setPrimaryColor(getResources().getColor(R.color.refresh_header));
        refreshLayout_other.setRefreshHeader(header);

        // 刷新数据
        refreshLayout_other.setEnableRefresh(true);//是否启用下拉刷新功能
        // Lets a short first page still trigger load-more. When a page comes back empty, the
        // footer shows its no-more text.
        refreshLayout_other.setEnableLoadMoreWhenContentNotFull(true);//内容不满一页时是否可以上拉加载更多
        refreshLayout_other.setRefreshFooter(new FooterRreshLayout(this, "没有更多了"));
        refreshLayout_other.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success handler clear the old rows before adding the
                // new ones.
                page = 1;
                loadData();
            }
        });
        // 加载更多
        refreshLayout_other.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request. showRequestFail undoes it if the request fails.
                page++;
                loadData();
            }
        });
    }


    @Override
    public void getOtherRdDetaillistSuccess(OtherDetailBean otherDetailBean) {
        dismissProgressDialog();
        if (otherDetailBean != null){
            if (page==1&&mMyCourseRecodeList.size()>0)mMyCourseRecodeList.clear();
            // Null data on page 1 hides the list and shows the empty text. On a later page, null
            // data keeps the rows already shown and only ends the load.
            if (page==1&&otherDetailBean.getData()==null){
                refreshLayout_other.setVisibility(View.GONE);
                tv_other_detail_empty.setVisibility(View.VISIBLE);
            }else{
                refreshLayout_other.setVisibility(View.VISIBLE);
                tv_other_detail_empty.setVisibility(View.GONE);
                if (otherDetailBean.getData() != null) mMyCourseRecodeList.addAll(otherDetailBean.getData());
                otherDetailItemAdapter.notifyDataSetChanged();
            }

            // isRefreshing tells a pull-to-refresh apart from a load-more. A load-more that
            // returns no rows marks the list as finished, so no further pages are requested.
            if (refreshLayout_other.isRefreshing()) {
                refreshLayout_other.finishRefresh();//刷新成功
            } else {
                if (otherDetailBean.getData() != null && otherDetailBean.getData().size() > 0) {
                    refreshLayout_other.finishLoadMore();
                } else {
                    refreshLayout_other.finishLoadMoreWithNoMoreData();
                }
            }
        }else{
            // A null bean also stops further loading. The empty view appears only when nothing has
            // been shown yet on page 1.
            refreshLayout_other.finishLoadMoreWithNoMoreData();
            if (page==1&&mMyCourseRecodeList.size()==0){
                refreshLayout_other.setVisibility(View.GONE);
                tv_other_detail_empty.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void showRequestFail(String msg) {
        dismissProgressDialog();
        showToast(msg, Gravity.CENTER);
        // When the first load fails (page 1, not refreshing), neither branch runs and only the
        // toast shows. If the request for page 3 fails, page drops back to 2, so the next
        // load-more asks for page 3 again.
        if (refreshLayout_other.isRefreshing()) {
            refreshLayout_other.finishRefresh(false);
        } else if (page > 1) {
            //加载失败，回退页码以便重新加载本页
            page--;
            refreshLayout_other.finishLoadMore(false);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_other_detail_record;
    }
}
