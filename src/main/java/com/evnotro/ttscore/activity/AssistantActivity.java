/*
 * Shows card totals for an assistant type taken from the launching intent and switches between two
 * child fragments, one for activated cards and one for cards not yet activated. onCreate reads the
 * type, finds views, picks up fragments restored by the system, shows the activated fragment,
 * wires listeners and requests the counts. A keyboard search for a card number is answered in
 * searchActivateCardSuccess, which picks the fragment by whether the first result has a voucher
 * number. addFragment and showFragment track attached fragments in fragmentList and hide all but
 * the chosen one, and save_tag_state records the last tapped tab for onActivityResult.
 */
package com.evnotro.ttscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.fragment.AssistantActivateNoFragment;
import com.evnotro.ttscore.fragment.AssistantActivatedFragment;
import com.evnotro.ttscore.mvp.AssistantActivateBean;
import com.evnotro.ttscore.mvp.AssistantInfoBean;
import com.evnotro.ttscore.mvp.AssistantSearchParam;
import com.evnotro.ttscore.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

public class AssistantActivity extends BaseImplActivity {
    /**
     * Read from the "curUserType" extra, defaulting to 0; passed as a string to both fragments and
     * with each card search.
     */
    private int curAssistantType;
    private TextView tv_assistant_all_card_title,tv_assistant_title;
    private EditText edit_assistant_card_num;
    private TextView tv_assistant_all_card,tv_assistant_activated,tv_assistant_no_activate;
    private TextView tv_assistant_activated_count;
    private AssistantActivatedFragment assistantActivatedFragment;
    private AssistantActivateNoFragment assistantActivateNoFragment;
    /**
     * Fragments attached to the container; showFragment hides every entry except the target, so
     * each fragment should appear here once.
     */
    private List<Fragment> fragmentList=new ArrayList<>();
    //判断已激活和未激活点击事件
    private int save_tag_state=0;//0激活点击状态；1未激活点击状态
    private TextView tv_distributor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant);
        ImmersionBar.with(this).statusBarDarkFont(false,0.2f).init();

        // Must run before initView, because initView creates the activated fragment with
        // curAssistantType.
        getIntentData();
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tv_assistant_all_card_title=(TextView)findViewById(R.id.tv_assistant_all_card_title);
        tv_assistant_title=(TextView)findViewById(R.id.tv_assistant_title);
        edit_assistant_card_num=(EditText)findViewById(R.id.edit_assistant_card_num);
        tv_assistant_all_card=(TextView)findViewById(R.id.tv_assistant_all_card);
        tv_assistant_activated=(TextView)findViewById(R.id.tv_assistant_activated);
        tv_assistant_no_activate=(TextView)findViewById(R.id.tv_assistant_no_activate);
        tv_assistant_activated_count=(TextView)findViewById(R.id.tv_assistant_activated_count);
        tv_distributor=(TextView)findViewById(R.id.tv_distributor);
        //系统重建时取回已恢复的Fragment，避免与新建的重叠
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AssistantActivatedFragment) {
                assistantActivatedFragment = (AssistantActivatedFragment) fragment;
            } else if (fragment instanceof AssistantActivateNoFragment) {
                assistantActivateNoFragment = (AssistantActivateNoFragment) fragment;
            } else {
                continue;
            }
            fragmentList.add(fragment);
        }
        // Opens on the activated tab. A restored fragment found above is reused, and addFragment
        // skips it because it is already added.
        addActivatedFragment(null);

        // The distributor entry is shown only for isagent 1, 2 or 4, the same values its click
        // handler routes on.
        int isagent = ToolsUtil.getInstance().getUserBean(this).getIsagent();
        if (isagent==1||isagent==2||isagent==4){
            tv_distributor.setVisibility(View.VISIBLE);
        }else{
            tv_distributor.setVisibility(View.GONE);
        }
    }

    private void initData() {
        if (isTokenExist()) {
            showMsgProgressDialog();
            mPresenter.getAssistCardNum(ToolsUtil.getInstance().getMembertoken());
        }
    }

    private void initListener() {
        edit_assistant_card_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // 软键盘搜索键触发卡号查询
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                String inputWord = edit_assistant_card_num.getText().toString().trim();
                // Fires on the keyboard search action or a hardware search key; any other action
                // still returns true, so the event is always consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    if (!TextUtils.isEmpty(inputWord)) {
                        mPresenter.searchActivateCard(ToolsUtil.getInstance().getMembertoken(),new AssistantSearchParam(curAssistantType+"",inputWord));
                    } else {
                        showToast("请输入六位卡号", Gravity.CENTER);
                    }
                }
                return true;
            }
        });

        tv_assistant_activated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save_tag_state=0;
                setActivateClick(null);
            }
        });

        tv_assistant_no_activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save_tag_state=1;
                setActivateNoClick(null);
            }
        });

        tv_distributor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads isagent on each tap: 4 opens the agent bill list, 1 or 2 opens the
                // helper menu, and any other value does nothing.
                int isagent = ToolsUtil.getInstance().getUserBean(AssistantActivity.this).getIsagent();
                if (isagent==4){
                    Intent intent=new Intent(AssistantActivity.this,AgentBillInfoActivity.class);
                    startActivity(intent);
                }else if (isagent==1||isagent==2){
                    Intent intent=new Intent(AssistantActivity.this,AssisantHelperOS.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 358 with RESULT_OK, switches to the not-activated fragment only when
        // the activated tab was the last one tapped; save_tag_state itself stays 0.
        if (requestCode==358&&resultCode==RESULT_OK){
            if (save_tag_state==0){
                setActivateNoClick(null);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        curAssistantType = intent.getIntExtra("curUserType", 0);
    }


    /**
     * Highlights the activated tab and clears the other tab's styling, then shows the activated
     * fragment with the given results, which are null for a plain tab tap.
     */
    private void setActivateClick(List<AssistantActivateBean> activateBeans) {
        tv_assistant_activated.setBackgroundResource(R.drawable.shape_rec_solid_green60c8_corner24);
        tv_assistant_activated.setTextColor(getResources().getColor(R.color.gray_f4));
        tv_assistant_no_activate.setBackgroundResource(0);
        tv_assistant_no_activate.setTextColor(getResources().getColor(R.color.black_76));
        addActivatedFragment(activateBeans);
    }

    private void setActivateNoClick(List<AssistantActivateBean> activateBeans) {
        tv_assistant_activated.setBackgroundResource(0);
        tv_assistant_activated.setTextColor(getResources().getColor(R.color.black_76));
        tv_assistant_no_activate.setBackgroundResource(R.drawable.shape_rec_solid_green60c8_corner24);
        tv_assistant_no_activate.setTextColor(getResources().getColor(R.color.gray_f4));
        addActivateNoFragment(activateBeans);
    }

    @Override
    public void getAssistCardInfoSuccess(AssistantInfoBean infoBean) {
        if (null!=infoBean){
            tv_assistant_all_card.setText(""+infoBean.getSumcard());
            tv_assistant_activated_count.setText(""+infoBean.getActivetedcard());
        }
    }

    @Override
    public void searchActivateCardSuccess(List<AssistantActivateBean> activateBeans) {
        if (null!=activateBeans){
            // An empty voucher number on the first result routes to the not-activated fragment,
            // otherwise to the activated one. If the not-activated fragment did not exist yet,
            // setActivateNoClick creates it, and the results reach it only through setType.
            if (TextUtils.isEmpty(activateBeans.get(0).getVoucher_no())){
                if (null!=assistantActivateNoFragment){
                    setActivateNoClick(activateBeans);
                    assistantActivateNoFragment.searchSuccess(activateBeans);
                }else{
                    setActivateNoClick(activateBeans);
                }
            }else{
                setActivateClick(activateBeans);
                assistantActivatedFragment.searchSuccess(activateBeans);
            }
        }else{
            showToast("该卡号不存在",Gravity.CENTER);
        }
    }

    /**
     * Creates the fragment once, then on every call passes the results through setType, makes sure
     * it is attached, and makes it the only visible fragment.
     */
    private void addActivatedFragment(List<AssistantActivateBean> activateBeans) {
        if (assistantActivatedFragment==null) {
            assistantActivatedFragment = AssistantActivatedFragment.newInstance("", curAssistantType+"");
        }
        assistantActivatedFragment.setType(activateBeans);
        addFragment(assistantActivatedFragment);
        showFragment(assistantActivatedFragment);
    }

    /**
     * Same steps as addActivatedFragment, applied to the not-activated fragment.
     */
    private void addActivateNoFragment(List<AssistantActivateBean> activateBeans) {
        if (assistantActivateNoFragment==null) {
            assistantActivateNoFragment = AssistantActivateNoFragment.newInstance("", curAssistantType+"");
        }
        assistantActivateNoFragment.setType(activateBeans);
        addFragment(assistantActivateNoFragment);
        showFragment(assistantActivateNoFragment);
    }

    /**
     * The isAdded guard keeps a fragment from being added to the container twice and from being
     * listed twice in fragmentList.
     */
    private void addFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fr_assistant_container, fragment).commit();
            fragmentList.add(fragment);
        }
    }

    /**
     * Commits one transaction per hidden fragment plus one for the show. With both fragments
     * listed, showing the activated one commits a hide for the other and then a show for itself.
     */
    private void showFragment(Fragment fragment) {
        // 遍历所有的Fragment并隐藏
        for (Fragment frag : fragmentList) {
            if (frag != fragment) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(frag).commit();
            }
        }
        // 显示选中的Fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(fragment).commit();
    }

    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_assistant;
    }
}
