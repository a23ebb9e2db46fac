/*
 * Lists agents linked to the signed-in member in a paged list with pull-to-refresh and load-more.
 * page is the shared cursor: refresh sets it to 1, load-more increments it, and initData sends it
 * as a string along with the member token to mPresenter. getRelateAgentListSuccess clears the list
 * only when page is 1, appends the returned rows and ends the refresh or load-more gesture. It
 * also switches between the list and an empty-state text.
 */
package com.evnotro.ttscore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.adapter.RelatedAgentAdapter;
import com.evnotro.ttscore.mvp.AgentBean;
import com.evnotro.ttscore.mvp.AgentData;
import com.evnotro.ttscore.mvp.AgentReqBean;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.view.FooterRreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RelatedAgentActivity extends BaseImplActivity {

    private SmartRefreshLayout refreshLayout_psycholo_order;
    private RecyclerView rv_related_agent;
    private RelatedAgentAdapter relatedAgentAdapter;
    /**
     * Backing list shared with RelatedAgentAdapter. It is changed in place, so the adapter sees
     * each update after notifyDataSetChanged.
     */
    private List<AgentBean> mAgentUserList=new ArrayList<>();
    /**
     * 1-based page number used by the most recent request.
     */
    private int page=1;
    private TextView tv_agent_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_agent);
        refreshLayout_psycholo_order = (SmartRefreshLayout) findViewById(R.id.refreshLayout_psycholo_order);
        rv_related_agent = (RecyclerView) findViewById(R.id.rv_related_agent);
        tv_agent_empty = (TextView) findViewById(R.id.tv_agent_empty);
        //初始化刷新
        ClassicsHeader classicsHeader=new ClassicsHeader(this);
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        classicsHeader.setPrimaryColor(getResources().getColor(R.color.refresh_header));
        refreshLayout_psycholo_order.setRefreshHeader(classicsHeader);
        refreshLayout_psycholo_order.setEnableRefresh(true);//启用刷新
        // Load-more stays off while the items do not fill the screen, so a short first page does
        // not trigger a second request on its own.
        refreshLayout_psycholo_order.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout_psycholo_order.setRefreshFooter(new FooterRreshLayout(this,"没有更多了"));
        refreshLayout_psycholo_order.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 without the progress dialog. The list is cleared
                // when this page's reply arrives, not here, so the old rows stay visible until
                // then.
                page=1;
                initData(false);
            }
        });
        refreshLayout_psycholo_order.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                initData(true);
            }
        });
        relatedAgentAdapter=new RelatedAgentAdapter(this,mAgentUserList);
        rv_related_agent.setAdapter(relatedAgentAdapter);

        // The first load uses page 1 and shows the progress dialog.
        initData(true);
    }

    private void initData(boolean isProgress) {
        if(isProgress){
            showMsgProgressDialog();
        }
        mPresenter.getRelateAgentList(ToolsUtil.getInstance().getMembertoken(),new AgentReqBean(page+""));
    }

    @Override
    public void getRelateAgentListSuccess(AgentData data) {
        dismissProgressDialog();
        if(data!=null){
            // Only a first-page reply replaces the list; replies for later pages append to it.
            if(page==1){
                if(mAgentUserList.size()>0){
                    mAgentUserList.clear();
                }
            }
            if(data.getData()!=null){
                mAgentUserList.addAll(data.getData());
            }
            relatedAgentAdapter.notifyDataSetChanged();
            // A reply during pull-to-refresh ends the refresh. Otherwise it ends load-more, and
            // marks that no more data exists when the page came back empty or null.
            if(refreshLayout_psycholo_order.isRefreshing()){
                refreshLayout_psycholo_order.finishRefresh();
            }else{
                if(data.getData()!=null&&data.getData().size()>0){
                    refreshLayout_psycholo_order.finishLoadMore();
                }else{
                    refreshLayout_psycholo_order.finishLoadMoreWithNoMoreData();
                }
            }

            // An empty list shows only tv_agent_empty and hides the whole refresh layout.
            if(mAgentUserList.size()==0){
                tv_agent_empty.setVisibility(View.VISIBLE);
                refreshLayout_psycholo_order.setVisibility(View.GONE);
            }else{
                tv_agent_empty.setVisibility(View.GONE);
                refreshLayout_psycholo_order.setVisibility(View.VISIBLE);
            }
        }else{
            // A null reply on page 1 ends both gestures and shows the empty text; on a later page
            // it only marks that no more data exists.
            if(page==1){
                refreshLayout_psycholo_order.finishRefresh();
                refreshLayout_psycholo_order.finishLoadMoreWithNoMoreData();
                tv_agent_empty.setVisibility(View.VISIBLE);
                refreshLayout_psycholo_order.setVisibility(View.GONE);
            }else{
                refreshLayout_psycholo_order.finishLoadMoreWithNoMoreData();
            }

        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_related_agent;
    }
}
