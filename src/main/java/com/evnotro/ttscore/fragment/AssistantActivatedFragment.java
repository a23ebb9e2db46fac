/*
 * Shows a read-only, paged list of activated cards. getPresenterData requests one page, using the
 * lower-level request with mParam1 when it is non-empty. getActivateCardListSuccess replaces the
 * rows on page 1, appends later pages, finishes the refresh or load-more indicator, and switches
 * between the list and the empty text. Pull-to-refresh resets to page 1 and load-more advances the
 * page. A list passed through setType before the view is created is shown instead of paged data
 * until the next refresh.
 */
package com.evnotro.ttscore.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.R;
import com.evnotro.ttscore.adapter.AssistantActivateAdapter;
import com.evnotro.ttscore.mvp.ActivateInfoParam;
import com.evnotro.ttscore.mvp.AssistantActivateBean;
import com.evnotro.ttscore.mvp.AssistantCardListBean;
import com.evnotro.ttscore.mvp.LowerAssigncardParam;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.view.FooterRreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AssistantActivatedFragment extends BaseImplFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * When non-empty, requests go to the lower-level activated list with this value as their first
     * parameter.
     */
    private String mParam1;

    // 未激活
    private FrameLayout frame_no_activate;
    /**
     * Uses the same layout as the not-activated list, so this screen has a selection bar too;
     * initView keeps it hidden.
     */
    private RecyclerView rv_assistant_list;
    private SmartRefreshLayout refreshLayout_assistant;
    private TextView tv_assistant_empty;
    private AssistantActivateAdapter assistantActiviteAdapter;
    /**
     * Backing list passed to the adapter's constructor. Page 1 and search results replace its
     * content, later pages append to it, and notifyDataSetChanged follows each change.
     */
    private List<AssistantActivateBean> mActivateUserList = new ArrayList<>();
    /**
     * 1-based page number, sent as a string. Load-more increments it before the request; refresh
     * and initData reset it to 1.
     */
    private int curPage = 1;
    private String curAssistantType;
    /**
     * Non-null while search results are shown: load-more then ends at once, and onHiddenChanged
     * does not reload.
     */
    private List<AssistantActivateBean> assistantSearchList;

    public AssistantActivatedFragment() {
        // Required empty public constructor
    }


    public static AssistantActivatedFragment newInstance(String param1, String param2) {
        AssistantActivatedFragment fragment = new AssistantActivatedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            curAssistantType = getArguments().getString(ARG_PARAM2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.assistant_activate, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Search results handed over before the view existed are shown without any request.
        if (assistantSearchList == null) {
            initData();
        } else {
            searchSuccess();
        }
    }

    /**
     * Only read when the view is created or by the refresh and load-more listeners, so it must be
     * set before onViewCreated for its list to appear at once.
     */
    public void setType(List<AssistantActivateBean> assistantSearchList) {
        this.assistantSearchList = assistantSearchList;
    }

    private void initView(View view) {
        frame_no_activate = view.findViewById(R.id.frame_no_activate);
        tv_assistant_empty = view.findViewById(R.id.tv_assistant_empty);
        rv_assistant_list = view.findViewById(R.id.rv_assistant_list);
        refreshLayout_assistant = view.findViewById(R.id.refreshLayout_assistant);
        frame_no_activate.setVisibility(View.GONE);
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        classicsHeader.setPrimaryColor(getResources().getColor(R.color.refresh_header));
        refreshLayout_assistant.setRefreshHeader(classicsHeader);
        refreshLayout_assistant.setEnableRefresh(true);
        // Allows load-more even when the first page does not fill the screen.
        refreshLayout_assistant.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout_assistant.setRefreshFooter(new FooterRreshLayout(getActivity(), "没有更多了"));
        refreshLayout_assistant.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh leaves search mode and pages again from page 1.
                assistantSearchList = null;
                curPage = 1;
                getPresenterData();
            }
        });
        refreshLayout_assistant.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (assistantSearchList != null) {
                    //搜索结果只有一页
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // Advanced before the call so the next page number is requested.
                curPage++;
                getPresenterData();
            }
        });
        assistantActiviteAdapter = new AssistantActivateAdapter(getActivity(), mActivateUserList);
        rv_assistant_list.setAdapter(assistantActiviteAdapter);
    }

    private void initData() {
        curPage = 1;
        showProgressDialog();
        getPresenterData();
    }

    private void getPresenterData() {
        // Example: mParam1 "A" with curPage 2 sends LowerAssigncardParam("A", "2"); a null or
        // empty mParam1 sends ActivateInfoParam("2").
        if (!TextUtils.isEmpty(mParam1)) {
            mPresenter.getLowerActivateList(ToolsUtil.getInstance().getMembertoken(), new LowerAssigncardParam(mParam1, curPage + ""));
        } else {
            mPresenter.getActivateCardList(ToolsUtil.getInstance().getMembertoken(), new ActivateInfoParam(curPage + ""));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (assistantSearchList == null) {
                // Clears a no-more-data footer left by an earlier last page so paging works again
                // after this reload.
                refreshLayout_assistant.resetNoMoreData();
                initData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Needs a non-null assistantSearchList and an existing adapter; onViewCreated calls it only
     * after initView.
     */
    public void searchSuccess() {
        curPage = 1;
        mActivateUserList.clear();
        mActivateUserList.addAll(assistantSearchList);
        assistantActiviteAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the given results without storing them in assistantSearchList, so load-more keeps
     * paging and next asks for page 2.
     */
    public void searchSuccess(List<AssistantActivateBean> assistantSearchList) {
        curPage = 1;
        mActivateUserList.clear();
        mActivateUserList.addAll(assistantSearchList);
        assistantActiviteAdapter.notifyDataSetChanged();
    }

    @Override
    public void getActivateCardListSuccess(AssistantCardListBean activateUserList) {
        dismissProgressDialog();
        if (activateUserList != null && activateUserList.getData() != null) {
            // Only page 1 drops the old rows; later pages extend them.
            if (curPage == 1) {
                if (mActivateUserList.size() > 0) {
                  mActivateUserList.clear();
                }
            }
            List<AssistantActivateBean> assistantActivateBeans = activateUserList.getData();
            mActivateUserList.addAll(assistantActivateBeans);
            if (mActivateUserList.size() > 0) {
                assistantActiviteAdapter.notifyDataSetChanged();
                // A refresh only finishes its header. A load-more ends with no more data once the
                // row count equals getTotal: for example, with 10 rows per page and a total of 25,
                // that happens after the third page.
                if (refreshLayout_assistant.isRefreshing()) {
                    refreshLayout_assistant.finishRefresh();
                } else {
                    if (mActivateUserList.size() == activateUserList.getTotal()) {
                        refreshLayout_assistant.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout_assistant.finishLoadMore();
                    }
                }
                tv_assistant_empty.setVisibility(View.GONE);
                refreshLayout_assistant.setVisibility(View.VISIBLE);
            } else {
                refreshLayout_assistant.finishRefresh();
                tv_assistant_empty.setVisibility(View.VISIBLE);
                refreshLayout_assistant.setVisibility(View.GONE);
            }
        } else {
            // Either indicator may be active, so both are finished. Only a page-1 failure swaps
            // the list for the empty text, so a failed later page keeps the rows already loaded.
            refreshLayout_assistant.finishRefresh();
            refreshLayout_assistant.finishLoadMore();
            if (curPage == 1) {
                tv_assistant_empty.setVisibility(View.VISIBLE);
                refreshLayout_assistant.setVisibility(View.GONE);
            }
        }
    }
}
