/*
 * Shows a paged list of cards that are not yet activated and lets the user mark some of them to
 * take back. getPresenterData asks the presenter for one page. getActivateCardListSuccess replaces
 * the rows on page 1 or appends later pages, then updates the refresh footer, the empty state and
 * a 0/1 flag in the activity-scoped CardViewModel. selectCards opens a selection bar, cards are
 * marked through their showAssign flag, and the confirm button sends the marked ids to
 * recycleCardsList, whose success reloads from page 1. A list passed in through setType is shown
 * instead of paged data until the next pull-to-refresh.
 */
package com.evnotro.ttscore.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.R;
import com.evnotro.ttscore.adapter.AssistantActivateNoAdapter;
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.mvp.ActivateInfoParam;
import com.evnotro.ttscore.mvp.AssistantActivateBean;
import com.evnotro.ttscore.mvp.AssistantCardListBean;
import com.evnotro.ttscore.mvp.AssistantLowerData;
import com.evnotro.ttscore.mvp.LowerAssigncardParam;
import com.evnotro.ttscore.mvp.RecycleCardsParam;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.view.CardViewModel;
import com.evnotro.ttscore.view.FooterRreshLayout;
import com.evnotro.ttscore.view.TipsDialog;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AssistantActivateNoFragment extends BaseImplFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * When non-empty, requests use the lower-level list with this value as their first parameter,
     * and the adapter is built with false for its flag.
     */
    private String mParam1;

    // 未激活
    private FrameLayout frame_no_activate;
    /**
     * Toggling this box marks or unmarks every loaded card at once.
     */
    private CheckBox check_no_activate;
    /**
     * Collects the ids of marked cards and asks for confirmation before they are recycled.
     */
    private TextView tv_no_activate_confirm;

    /**
     * Shown in place of the list when page 1 is empty or a page-1 response carries no data.
     */
    private TextView tv_assistant_empty;

    private RecyclerView rv_assistant_list;
    private SmartRefreshLayout refreshLayout_assistant;

    private AssistantActivateNoAdapter assistantActiviteAdapter;
    /**
     * Backing list passed to the adapter's constructor; each change made to it here is followed by
     * notifyDataSetChanged. Page 1 and search results replace its content, while later pages
     * append to it.
     */
    private List<AssistantActivateBean> mActivateUserList = new ArrayList<>();
    /**
     * 1-based page number, sent as a string with each request. Load-more increments it before the
     * call; refresh, initData and both searchSuccess methods reset it to 1.
     */
    private int curPage = 1;
    /**
     * Obtained through the activity's ViewModelProvider, so this instance is shared with the host
     * activity and every other fragment of it that asks for the same class.
     */
    private CardViewModel cardViewModel;
    private String curAssistantType;
    /**
     * Non-null while search results are shown: load-more then stops at once, and onHiddenChanged
     * skips its reload.
     */
    private List<AssistantActivateBean> assistantSearchList;

    public AssistantActivateNoFragment() {
        // Required empty public constructor
    }


    /**
     * Both values go into the argument Bundle so they survive re-creation; onCreate reads param1
     * into mParam1 and param2 into curAssistantType.
     */
    public static AssistantActivateNoFragment newInstance(String param1, String param2) {
        AssistantActivateNoFragment fragment = new AssistantActivateNoFragment();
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

    @Override
    public int getLayoutId() {
        return R.layout.assistant_activate;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutId(), container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        // Must be assigned before initData runs, because getActivateCardListSuccess writes to
        // cardViewModel.getShowStr().
        cardViewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication())).get(CardViewModel.class);
        // A list handed over through setType before the view existed is shown directly, with no
        // request sent.
        if (assistantSearchList == null) {
            initData();
        } else {
            searchSuccess();
        }
    }

    /**
     * The visibility of frame_no_activate is the selection-mode state. If the bar is hidden, it is
     * shown and the adapter is told to show selection; otherwise both are turned off. With no
     * cards loaded, only a toast appears.
     */
    public void selectCards() {
        if (mActivateUserList.size() > 0) {
            if (frame_no_activate.getVisibility() != View.VISIBLE) {
                assistantActiviteAdapter.setShowAssigin(true);
                frame_no_activate.setVisibility(View.VISIBLE);
            } else {
                assistantActiviteAdapter.setShowAssigin(false);
                frame_no_activate.setVisibility(View.GONE);
            }
            assistantActiviteAdapter.notifyDataSetChanged();
        } else {
            showToastGravity("暂无可激活卡号");
        }

    }

    /**
     * Only read when the view is created, or by the refresh and load-more listeners. It must
     * therefore be set before onViewCreated for the list to show these results at once.
     */
    public void setType(List<AssistantActivateBean> assistantSearchList) {
        this.assistantSearchList = assistantSearchList;
    }

    private void initView(View view) {
        frame_no_activate = view.findViewById(R.id.frame_no_activate);
        check_no_activate = view.findViewById(R.id.check_no_activate);
        tv_no_activate_confirm = view.findViewById(R.id.tv_no_activate_confirm);
        tv_assistant_empty = view.findViewById(R.id.tv_assistant_empty);
        rv_assistant_list = view.findViewById(R.id.rv_assistant_list);
        refreshLayout_assistant = view.findViewById(R.id.refreshLayout_assistant);
        // The selection bar starts hidden; selectCards reveals it.
        frame_no_activate.setVisibility(View.GONE);
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        classicsHeader.setPrimaryColor(getResources().getColor(R.color.refresh_header));
        refreshLayout_assistant.setRefreshHeader(classicsHeader);
        refreshLayout_assistant.setEnableRefresh(true);
        // Lets the footer start load-more even when the first page does not fill the screen.
        refreshLayout_assistant.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout_assistant.setRefreshFooter(new FooterRreshLayout(getActivity(), "没有更多了"));
        refreshLayout_assistant.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh leaves search mode and starts paging again from page 1.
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
                // The page is advanced before the request, so getPresenterData sends the next page
                // number.
                curPage++;
                getPresenterData();
            }
        });
        // The third argument is true when no mParam1 was given.
        assistantActiviteAdapter = new AssistantActivateNoAdapter(getActivity(), mActivateUserList, TextUtils.isEmpty(mParam1), onItemClickCallback);
        rv_assistant_list.setAdapter(assistantActiviteAdapter);
    }

    private void initData() {
        curPage = 1;
        showProgressDialog();
        getPresenterData();
    }

    private void getPresenterData() {
        // Example: mParam1 "A" with curPage 3 sends LowerAssigncardParam("A", "3"). A null or
        // empty mParam1 sends ActivateInfoParam("3") instead.
        if (!TextUtils.isEmpty(mParam1)) {
            mPresenter.getLowerNoActivateList(ToolsUtil.getInstance().getMembertoken(), new LowerAssigncardParam(mParam1, curPage + ""));
        } else {
            mPresenter.getActivateNoCardList(ToolsUtil.getInstance().getMembertoken(), new ActivateInfoParam(curPage + ""));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (assistantSearchList == null) {
                // Clears any no-more-data state left on the footer by an earlier last page, so
                // load-more works again after this reload.
                refreshLayout_assistant.resetNoMoreData();
                initData();
            }
        }
    }

    /**
     * Needs a non-null assistantSearchList and an existing adapter, so it is only called from
     * onViewCreated after initView.
     */
    private void searchSuccess() {
        curPage = 1;
        mActivateUserList.clear();
        mActivateUserList.addAll(assistantSearchList);
        assistantActiviteAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the shown rows with the given results but leaves assistantSearchList as it is.
     * Load-more therefore keeps paging, with the next request asking for page 2.
     */
    public void searchSuccess(List<AssistantActivateBean> assistantSearchList) {
        curPage = 1;
        mActivateUserList.clear();
        mActivateUserList.addAll(assistantSearchList);
        assistantActiviteAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        check_no_activate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The mark lives on each bean, not in the adapter, so every loaded card takes the
                // box's state.
                for (int m = 0; m < mActivateUserList.size(); m++) {
                    mActivateUserList.get(m).setShowAssign(isChecked);
                }
                assistantActiviteAdapter.notifyDataSetChanged();
            }
        });
        tv_no_activate_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: marked cards with ids 4 and 9 produce "4,9", which becomes the
                // RecycleCardsParam value.
                StringBuilder activateTextLetter = new StringBuilder();
                for (int i = 0; i < mActivateUserList.size(); i++) {
                    boolean showAssign = mActivateUserList.get(i).getShowAssign();
                    if (showAssign) {
                        if (activateTextLetter.length() > 0) {
                            activateTextLetter.append(",");
                        }
                        activateTextLetter.append(mActivateUserList.get(i).getId());
                    }
                }
                if (activateTextLetter.length() > 0) {
                    confirmDialog(activateTextLetter.toString());
                } else {
                    showToastGravity("请选择要收回的卡号");
                }
            }
        });
    }

    /**
     * Left empty; in this class, list data arrives only through getActivateCardListSuccess.
     */
    @Override
    public void getLowerAssistantListSuccess(AssistantLowerData activateUserList) {

    }

    @Override
    public void searchActivateCardSuccess(List<AssistantActivateBean> activateUserList) {

    }

    /**
     * Response for one page from either request type; curPage tells whether it starts a fresh list
     * or extends the current one.
     */
    @Override
    public void getActivateCardListSuccess(AssistantCardListBean activateUserList) {
        dismissProgressDialog();
        if (activateUserList != null && activateUserList.getData() != null) {
            tv_assistant_empty.setVisibility(View.VISIBLE);
            refreshLayout_assistant.setVisibility(View.GONE);
            // Only page 1 clears the old rows; later pages append to them.
            if (curPage == 1) {
                if (mActivateUserList.size() > 0) {
                    mActivateUserList.clear();
                }
            }
            List<AssistantActivateBean> assistantActivateBeans = activateUserList.getData();
            mActivateUserList.addAll(assistantActivateBeans);
            if (mActivateUserList.size() > 0) {
                // The first card's isshow decides the shared flag: null or 0 publishes 0, and any
                // other value publishes 1.
                if (mActivateUserList.get(0).getIsshow() == null || mActivateUserList.get(0).getIsshow() == 0) {
                    cardViewModel.getShowStr().setValue(0);
                } else {
                    cardViewModel.getShowStr().setValue(1);
                }
                // Every successful non-empty load closes selection mode.
                frame_no_activate.setVisibility(View.GONE);
                assistantActiviteAdapter.setShowAssigin(false);
                assistantActiviteAdapter.notifyDataSetChanged();
                // A pull-to-refresh only needs its header finished. A load-more compares the row
                // count with getTotal: for example, with 10 rows per page and a total of 25, the
                // third page brings the count to 25 and the footer shows no more data.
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
                cardViewModel.getShowStr().setValue(0);
                frame_no_activate.setVisibility(View.GONE);
                tv_assistant_empty.setVisibility(View.VISIBLE);
                refreshLayout_assistant.setVisibility(View.GONE);
            }
        } else {
            // Either indicator could be running, so both are stopped. The empty state replaces the
            // list only on page 1, so a failed later page keeps the rows already shown.
            refreshLayout_assistant.finishRefresh();
            refreshLayout_assistant.finishLoadMore();
            if (curPage == 1) {
                cardViewModel.getShowStr().setValue(0);
                frame_no_activate.setVisibility(View.GONE);
                tv_assistant_empty.setVisibility(View.VISIBLE);
                refreshLayout_assistant.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void recycleCardsListSuccess(String msg) {
        dismissProgressDialog();
        showToastGravity(msg, Gravity.CENTER);
        // Reloads from page 1 after the recycle message is shown.
        initData();
    }

    /**
     * Builds a cancelable dialog from inflate_layout_add_distributor; only its confirm button
     * sends recycleCardsList with the comma-joined ids.
     */
    private void confirmDialog(String ids) {
        TipsDialog tipsSingleDialog = TipsDialog.createTipsDialog(getActivity(), R.layout.inflate_layout_add_distributor);
        TextView tv_search_to_distributor = tipsSingleDialog.findViewById(R.id.tv_search_to_distributor);
        TextView tv_distributor_cancel = tipsSingleDialog.findViewById(R.id.tv_distributor_cancel);
        TextView tv_distributor_confirm = tipsSingleDialog.findViewById(R.id.tv_distributor_confirm);
        tv_search_to_distributor.setText("确定将这些卡号收回吗?");
        tv_distributor_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsSingleDialog.dismiss();
                // Reset here because the reload after a successful recycle starts again at page 1.
                refreshLayout_assistant.resetNoMoreData();
                showProgressDialog();
                mPresenter.recycleCardsList(ToolsUtil.getInstance().getMembertoken(), new RecycleCardsParam(ids));
            }
        });
        tv_distributor_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsSingleDialog.dismiss();
            }
        });
        tipsSingleDialog.setCancelable(true);
        tipsSingleDialog.show();
    }


    /**
     * Passed to the adapter: the two-argument form toggles a card's mark, and the three-argument
     * form copies a card number.
     */
    private OnCustomClickListener.OnItemClickCallback onItemClickCallback = new OnCustomClickListener.OnItemClickCallback<AssistantActivateBean>() {
        @Override
        public void onItemClick(int pos, AssistantActivateBean data) {
            // Only the card at pos is flipped; a pos outside the list changes nothing.
            for (int i = 0; i < mActivateUserList.size(); i++) {
                if (pos == i) {
                    AssistantActivateBean assistantActivateBean = mActivateUserList.get(i);
                    assistantActivateBean.setShowAssign(!assistantActivateBean.getShowAssign());
                }
            }
        }

        @Override
        public void onItemClick(int pos, AssistantActivateBean data, boolean showEvent) {
            AssistantActivateBean assistantActivateBean = mActivateUserList.get(pos);
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (assistantActivateBean != null) {
                String cardNum = assistantActivateBean.getCard_num();
                if (!TextUtils.isEmpty(cardNum)) {
                    // Copies the text after the first full-width colon "：". When there is none,
                    // indexOf gives -1 and the whole value is copied; for example, "No：1234"
                    // copies "1234".
                    cmb.setPrimaryClip(ClipData.newPlainText("会考试", cardNum.substring(cardNum.indexOf("：")+1)));
                    showToastGravity("激活码已复制", Gravity.CENTER);
                }
            }
        }
    };
}
