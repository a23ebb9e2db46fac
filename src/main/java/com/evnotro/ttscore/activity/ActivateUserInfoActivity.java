/*
 * Shows a paged list of users activated today or yesterday, chosen once from the "whichDay" intent
 * extra. A pull-to-refresh resets page to 1 and a load-more increments it; both call loadData,
 * which sends the member token and the page number to the matching presenter request.
 * getActivateUserDataSuccess writes results into mActivateInfoList, the list backing the adapter.
 * It clears that list on page 1, then appends, ends the refresh or load-more animation, and swaps
 * in an empty-state text when no rows remain.
 */
package com.evnotro.ttscore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.adapter.OAUserActivateAdapter;
import com.evnotro.ttscore.mvp.ActivateInfoBean;
import com.evnotro.ttscore.mvp.ActivateInfoParam;
import com.evnotro.ttscore.mvp.ActivateListBean;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.view.FooterRreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ActivateUserInfoActivity extends BaseImplActivity {
    private SmartRefreshLayout refreshLayout_user;
    private TextView tv_day_title, tv_activate_day_empty;
    private RecyclerView rv_activae_user;
    private int whichDay;
    /**
     * The adapter holds this same list, so it is changed in place and never reassigned; 15 is only
     * the initial capacity.
     */
    private List<ActivateInfoBean> mActivateInfoList = new ArrayList<ActivateInfoBean>(15);
    /**
     * Page numbers start at 1 and are sent as strings, e.g. page 3 becomes "3".
     */
    private int page = 1;
    private OAUserActivateAdapter oaUserActivateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_user_info);
        initView();
        getData();
    }

    private void initView() {
        refreshLayout_user = findViewById(R.id.refreshLayout_user);
        rv_activae_user = findViewById(R.id.rv_activae_user);
        tv_day_title = findViewById(R.id.tv_day_title);
        tv_activate_day_empty = findViewById(R.id.tv_activate_day_empty);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        classicsHeader.setPrimaryColor(getResources().getColor(R.color.refresh_header));
        refreshLayout_user.setRefreshHeader(classicsHeader);
        refreshLayout_user.setEnableRefresh(true);
        // Allows load-more even when the first page does not fill the screen.
        refreshLayout_user.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout_user.setRefreshFooter(new FooterRreshLayout(this, "没有更多了"));
        refreshLayout_user.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Old rows are not cleared here; they stay visible until the page-1 result arrives
                // and clears them.
                page = 1;
                loadData();
            }
        });
        refreshLayout_user.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page number is set before the request, so the callback sees the page it
                // asked for.
                page++;
                loadData();
            }
        });

        oaUserActivateAdapter = new OAUserActivateAdapter(this, mActivateInfoList);
        rv_activae_user.setAdapter(oaUserActivateAdapter);

    }

    private void getData() {
        // Any non-zero value selects yesterday.
        whichDay = getIntent().getIntExtra("whichDay", 0);//day 0-今天，1-昨天
        if (whichDay == 0)
            tv_day_title.setText("今日新增激活量");
        else
            tv_day_title.setText("昨日新增激活量");
        loadData();
    }

    private void loadData() {
        // During a pull-to-refresh the header already shows progress, so the dialog appears only
        // for the first load and for load-more.
        if (!refreshLayout_user.isRefreshing())
            showMsgProgressDialog();
        // The same page counter drives both requests; only the endpoint changes with whichDay.
        if (whichDay == 0)
            mPresenter.getActivateUserData(ToolsUtil.getInstance().getMembertoken(), new ActivateInfoParam("" + page));
        else
            mPresenter.getActivateYData(ToolsUtil.getInstance().getMembertoken(), new ActivateInfoParam("" + page));
    }

    @Override
    public void getActivateUserDataSuccess(ActivateListBean activelist) {
        // Example: page 1 with 3 rows replaces the list with those 3. Page 2 with 0 rows keeps
        // them and calls finishLoadMoreWithNoMoreData, which stops further paging.
        dismissProgressDialog();
        if (activelist != null) {
            if (page == 1 && mActivateInfoList.size() > 0)
                mActivateInfoList.clear();
            if (activelist.getList() != null)
                mActivateInfoList.addAll(activelist.getList());
            oaUserActivateAdapter.notifyDataSetChanged();
            // The refresh state tells which gesture caused the request, so the matching animation
            // is ended.
            if (refreshLayout_user.isRefreshing()) {
                refreshLayout_user.finishRefresh();
            } else {
                if (activelist.getList() != null && activelist.getList().size() > 0) {
                    refreshLayout_user.finishLoadMore();
                } else {
                    refreshLayout_user.finishLoadMoreWithNoMoreData();
                }
            }
            if (mActivateInfoList.size() == 0) {
                tv_activate_day_empty.setVisibility(View.VISIBLE);
                refreshLayout_user.setVisibility(View.GONE);
            } else {
                tv_activate_day_empty.setVisibility(View.GONE);
                refreshLayout_user.setVisibility(View.VISIBLE);
            }
        } else {
            // A null result also marks no more data and shows the empty text, even if earlier
            // pages had rows.
            refreshLayout_user.finishLoadMoreWithNoMoreData();
            tv_activate_day_empty.setVisibility(View.VISIBLE);
            refreshLayout_user.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_activate_user_info;
    }
}
