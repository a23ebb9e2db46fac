/*
 * Shows a paged, pull-to-refresh list of agent bills fetched through the presenter, and lets the
 * user open the bill editor or act on a row. Every list request goes through getData with curPage
 * already set: onResume and pull-down refresh use page 1, and load-more first increments the page.
 * Results arrive in getAgentOrderListSuccess, which clears agentInfoList only for page 1 and
 * otherwise appends, then stops the refresh or load-more state and toggles between the list and
 * the empty view. A row click sends an add request for that row's id, and its requestSuccess
 * reloads from page 1.
 */
package com.evnotro.ttscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.adapter.AgentBillInfoAdapter;
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.mvp.AgentAddReqParam;
import com.evnotro.ttscore.mvp.AgentBillBean;
import com.evnotro.ttscore.mvp.AgentBillResBean;
import com.evnotro.ttscore.mvp.AgentReqBean;
import com.evnotro.ttscore.mvp.CollectCatalogBean;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.view.FooterRreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AgentBillInfoActivity extends BaseImplActivity {
    private TextView tv_agent_bill_empty;
    private ImageView tv_add_agent_bill;
    private SmartRefreshLayout refreshLayout_agent_info;
    private AgentBillInfoAdapter agentBillInfoAdapter;
    /**
     * Passed to the adapter at construction and changed in place by getAgentOrderListSuccess
     * before each notifyDataSetChanged.
     */
    private List<AgentBillBean> agentInfoList=new ArrayList<>();
    /**
     * Page number, starting at 1, sent as a string in AgentReqBean; set back to 1 by initData and
     * pull-down refresh, raised by one on load-more.
     */
    private int curPage=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_bill_info);
        initView();
        initListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refetches page 1 each time the screen returns to the foreground, for
        // example after coming back from EditAgentBillActivity.
        initData();
    }

    private void initView() {
        tv_add_agent_bill= (ImageView) findViewById(R.id.tv_add_agent_bill);
        tv_agent_bill_empty=findViewById(R.id.tv_agent_bill_empty);

        refreshLayout_agent_info = findViewById(R.id.refreshLayout_agent_info);
        RecyclerView rv_agent_info = findViewById(R.id.rv_agent_info);

        ClassicsHeader classicsHeader=new ClassicsHeader(this);
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        classicsHeader.setPrimaryColor(getResources().getColor(R.color.refresh_header));
        refreshLayout_agent_info.setRefreshHeader(classicsHeader);
        refreshLayout_agent_info.setEnableRefresh(true);
        // Lets the load-more footer fire even when the first page does not fill the screen.
        refreshLayout_agent_info.setEnableLoadMoreWhenContentNotFull(true);

        refreshLayout_agent_info.setRefreshFooter(new FooterRreshLayout(this, "没有更多了"));
        refreshLayout_agent_info.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                curPage=1;
                getData();
            }
        });
        refreshLayout_agent_info.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so the first load-more after page 1 asks
                // for page 2.
                curPage++;
                getData();
            }
        });

        agentBillInfoAdapter = new AgentBillInfoAdapter(this, agentInfoList, callback);
        rv_agent_info.setAdapter(agentBillInfoAdapter);
    }


    private void initListener() {
        tv_add_agent_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AgentBillInfoActivity.this, EditAgentBillActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        curPage=1;
        showMsgProgressDialog();
        getData();
    }

    /**
     * Single entry point for list requests; the caller must set curPage first, and the reply comes
     * back through getAgentOrderListSuccess.
     */
    private void getData() {
        mPresenter.getAgentOrderList(ToolsUtil.getInstance().getMembertoken(),new AgentReqBean(curPage+""));
    }

    @Override
    public void getAgentOrderListSuccess(AgentBillResBean resBean) {
        dismissProgressDialog();
        if (null!=resBean) {
            ArrayList<AgentBillBean> data = resBean.getData();
            // A first-page result replaces the list and later pages are appended, so refresh and
            // load-more share one path.
            if (curPage==1){
                if (agentInfoList.size()>0){
                    agentInfoList.clear();
                }
            }
            if (null!=data&&data.size()>0){
                agentInfoList.addAll(data);
            }
            // Runs before the empty check so the header or footer animation stops even when no
            // rows came back.
            finishLoading(resBean);
            agentBillInfoAdapter.notifyDataSetChanged();
            if (agentInfoList.size()==0){
                tv_agent_bill_empty.setVisibility(View.VISIBLE);
                refreshLayout_agent_info.setVisibility(View.GONE);
            }else{
                tv_agent_bill_empty.setVisibility(View.GONE);
                refreshLayout_agent_info.setVisibility(View.VISIBLE);
            }
        }else{
            // A null response with rows already shown ends loading with null, which finishLoading
            // treats as no more data unless a refresh is in progress.
            if (agentInfoList.size()==0){
                tv_agent_bill_empty.setVisibility(View.VISIBLE);
                refreshLayout_agent_info.setVisibility(View.GONE);
            }else{
                finishLoading(null);
            }
        }
    }

    /**
     * Ends whichever gesture is active. A refresh just finishes. A load-more finishes normally
     * while the held row count differs from getTotal, and otherwise stops further loading.
     * Example: total 25 with 20 rows held calls finishLoadMore, while 25 rows held calls
     * finishLoadMoreWithNoMoreData.
     */
    private void finishLoading(AgentBillResBean resBean) {
        if (refreshLayout_agent_info.isRefreshing()) {
            refreshLayout_agent_info.finishRefresh();
        } else {
            if (null!=resBean&&agentInfoList.size() != resBean.getTotal()) {
                refreshLayout_agent_info.finishLoadMore();
            } else{
                refreshLayout_agent_info.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Looks up the row id by position in agentInfoList and ignores the bean argument; the request
     * is sent only if a token exists.
     */
    private OnCustomClickListener.OnItemClickCallback callback = new OnCustomClickListener.OnItemClickCallback<CollectCatalogBean>() {
        @Override
        public void onItemClick(int position, CollectCatalogBean bean) {
            if (isTokenExist()) {
                showMsgProgressDialog();
                mPresenter.agreenAddAgent(ToolsUtil.getInstance().getMembertoken(),new AgentAddReqParam(agentInfoList.get(position).getId()));
            }
        }

        @Override
        public void onItemClick(int position, CollectCatalogBean bean, boolean checked) {

        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_agent_bill_info;
    }


    /**
     * After a row action succeeds, the list is reloaded from page 1 so the change shows.
     */
    @Override
    public void requestSuccess(String msg) {
        dismissProgressDialog();
        showToast(msg,Gravity.CENTER);

        initData();
    }

    @Override
    public void requestFail(String msg) {
        dismissProgressDialog();
        showToast(msg,Gravity.CENTER);
    }
}
