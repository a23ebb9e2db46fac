/*
 * Screen listing the current user's distributors, loaded through the presenter's lower-assistant
 * request and shown in a RecyclerView or as an empty-state text. Adding opens
 * SearchDistributorActivity for a result and reloads the list on success. Tapping an item opens
 * its cards in DistributorCardActivity. The assign action stores the distributor in
 * curAssignDistributor, fetches assignable cards and shows a multi-choice dialog, whose selection
 * is sent by assignToOther. Each request shows the shared progress dialog and its success callback
 * dismisses it; a finished assignment clears the stored distributor and reloads.
 */
package com.evnotro.ttscore.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.adapter.DistributorAdapter;
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.model.UserBean;
import com.evnotro.ttscore.mvp.AssigncardParam;
import com.evnotro.ttscore.mvp.AssistantActivateBean;
import com.evnotro.ttscore.mvp.AssistantLowerBean;
import com.evnotro.ttscore.mvp.AssistantLowerData;
import com.evnotro.ttscore.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分销商列表：添加分销商、查看其卡片、给其分配助学卡
 */
public class DistributorActivity extends BaseImplActivity {
    /** 与AssistantActivity处理SearchDistributorActivity返回时所用的请求码一致 */
    private static final int REQUEST_ADD_DISTRIBUTOR = 358;

    private TextView tv_distributor_back;
    private TextView tv_add_distributor;
    private RecyclerView rv_distributor_list;
    private TextView tv_distributor_empty;

    private DistributorAdapter distributorAdapter;
    /**
     * The adapter receives this same list, so the screen changes it in place and then notifies the
     * adapter instead of replacing it.
     */
    private List<AssistantLowerBean> mDistributorList = new ArrayList<>();
    /** 正在分配卡片的分销商 */
    private AssistantLowerBean curAssignDistributor;

    @Override
    public int getLayout() {
        return R.layout.activity_distributor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tv_distributor_back = (TextView) findViewById(R.id.tv_distributor_back);
        tv_add_distributor = (TextView) findViewById(R.id.tv_add_distributor);
        rv_distributor_list = (RecyclerView) findViewById(R.id.rv_distributor_list);
        tv_distributor_empty = (TextView) findViewById(R.id.tv_distributor_empty);

        UserBean userBean = ToolsUtil.getInstance().getUserBean(this);
        // With no stored user the type passed to the adapter falls back to 0.
        int curUserType = userBean == null ? 0 : userBean.getIsagent();
        rv_distributor_list.setLayoutManager(new LinearLayoutManager(this));
        distributorAdapter = new DistributorAdapter(this, mDistributorList, curUserType, callback);
        rv_distributor_list.setAdapter(distributorAdapter);
        tv_distributor_empty.setVisibility(View.GONE);
    }

    private void initListener() {
        tv_distributor_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_add_distributor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DistributorActivity.this, SearchDistributorActivity.class);
                // onActivityResult checks this request code so the list reloads only after an add
                // that returned RESULT_OK.
                startActivityForResult(intent, REQUEST_ADD_DISTRIBUTOR);
            }
        });
    }

    private void initData() {
        showMsgProgressDialog();
        // Used for the first load, after adding and after assigning; the result arrives in
        // getLowerAssistantListSuccess.
        mPresenter.getLowerAssistantList(ToolsUtil.getInstance().getMembertoken());
    }

    /**
     * 分销商id（请求参数dagent_id / DistributorCardActivity的distributorID）
     */
    private String getDistributorId(AssistantLowerBean bean) {
        // Prefers dagent_id and falls back to member_id when it is null or empty, so card viewing
        // and assignment address the distributor by the same id.
        if (!TextUtils.isEmpty(bean.getDagent_id())) {
            return bean.getDagent_id();
        }
        return bean.getMember_id();
    }

    /**
     * The two-argument overload opens the distributor's cards and the three-argument one starts an
     * assignment; its boolean is not read.
     */
    private OnCustomClickListener.OnItemClickCallback callback = new OnCustomClickListener.OnItemClickCallback<AssistantLowerBean>() {
        //查看卡片
        @Override
        public void onItemClick(int position, AssistantLowerBean bean) {
            Intent intent = new Intent(DistributorActivity.this, DistributorCardActivity.class);
            intent.putExtra("distributorID", getDistributorId(bean));
            startActivity(intent);
        }

        //分配卡片
        @Override
        public void onItemClick(int position, AssistantLowerBean bean, boolean isClick) {
            // The distributor is stored because the card list comes back in a separate callback
            // that has no reference to the tapped item.
            curAssignDistributor = bean;
            showMsgProgressDialog();
            mPresenter.getAssigncardlist(ToolsUtil.getInstance().getMembertoken());
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_DISTRIBUTOR && resultCode == RESULT_OK) {
            initData();
        }
    }

    @Override
    public void getLowerAssistantListSuccess(AssistantLowerData assistantLowerData) {
        dismissProgressDialog();
        // The list is cleared before adding, so a null response or null data leaves it empty and
        // shows the empty-state text.
        mDistributorList.clear();
        if (assistantLowerData != null && assistantLowerData.getData() != null) {
            mDistributorList.addAll(assistantLowerData.getData());
        }
        distributorAdapter.notifyDataSetChanged();
        if (mDistributorList.size() > 0) {
            tv_distributor_empty.setVisibility(View.GONE);
            rv_distributor_list.setVisibility(View.VISIBLE);
        } else {
            tv_distributor_empty.setVisibility(View.VISIBLE);
            rv_distributor_list.setVisibility(View.GONE);
        }
    }

    @Override
    public void getAssigncardlistSuccess(List<AssistantActivateBean> assigncardlist) {
        dismissProgressDialog();
        // No stored distributor means no assignment is pending, so the card list is ignored.
        if (curAssignDistributor == null) {
            return;
        }
        if (assigncardlist == null || assigncardlist.size() == 0) {
            showToast("暂无可分配的卡号", Gravity.CENTER);
            return;
        }
        showAssignDialog(curAssignDistributor, assigncardlist);
    }

    /**
     * 勾选要分配的卡号，确定后分配给该分销商
     */
    private void showAssignDialog(final AssistantLowerBean distributor, final List<AssistantActivateBean> cards) {
        // cardNames[i] and checked[i] line up with cards.get(i). checked starts all false and the
        // choice listener updates it in place, so it mirrors the ticks when the assign button is
        // pressed.
        final String[] cardNames = new String[cards.size()];
        final boolean[] checked = new boolean[cards.size()];
        for (int i = 0; i < cards.size(); i++) {
            cardNames[i] = cards.get(i).getCard_num();
        }
        new AlertDialog.Builder(this)
                .setTitle("分配给 " + distributor.getNickname())
                .setMultiChoiceItems(cardNames, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("分配", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Joins the ids of ticked cards with commas: ticking the first and third
                        // of cards with ids 5, 7 and 9 gives "5,9".
                        StringBuilder cardlist = new StringBuilder();
                        for (int i = 0; i < cards.size(); i++) {
                            if (checked[i]) {
                                if (cardlist.length() > 0) {
                                    cardlist.append(",");
                                }
                                cardlist.append(cards.get(i).getId());
                            }
                        }
                        // With nothing ticked only a toast appears; the dialog has already closed
                        // on the button press, so the user must start the assignment again.
                        if (cardlist.length() == 0) {
                            showToast("请选择要分配的卡号", Gravity.CENTER);
                            return;
                        }
                        showMsgProgressDialog();
                        mPresenter.assignToOther(ToolsUtil.getInstance().getMembertoken(),
                                new AssigncardParam(cardlist.toString(), getDistributorId(distributor)));
                    }
                })
                .show();
    }

    @Override
    public void assignToOtherSuccess(String msg) {
        dismissProgressDialog();
        showToast(TextUtils.isEmpty(msg) ? "分配成功" : msg, Gravity.CENTER);
        // Clearing the distributor makes any later card-list response be ignored until a new
        // assign tap.
        curAssignDistributor = null;
        initData();
    }
}
