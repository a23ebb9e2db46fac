/*
 * Shows the signed-in user's profile page and its menu entries. On each resume it opens a progress
 * dialog and asks the presenter for profile info using the stored member token. The reply arrives
 * in getMineInfoSuccess, which caches the bean, copies the agent flag, area and proxy id into the
 * shared user bean, and fills the avatar, nickname, student number and member badge. The same
 * reply decides whether the OA and assistant entries are shown. Click listeners open other
 * activities, and the OA and assistant handlers check the cached bean again before opening
 * anything. Views must be bound in initView before initListener or the reply touches them.
 */
package com.evnotro.ttscore.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnotro.ttscore.R;
import com.evnotro.ttscore.activity.AgainstRuleActivity;
import com.evnotro.ttscore.activity.AssistantActivity;
import com.evnotro.ttscore.activity.FeedbackActivity;
import com.evnotro.ttscore.activity.MyActiveCourseActivity;
import com.evnotro.ttscore.activity.MyCollectListActivity;
import com.evnotro.ttscore.activity.OASystemActivity;
import com.evnotro.ttscore.activity.RecodePractiseActivity;
import com.evnotro.ttscore.activity.SettingActivity;
import com.evnotro.ttscore.mvp.MineInfoBean;
import com.evnotro.ttscore.utils.GlideUtils;
import com.evnotro.ttscore.utils.Logger;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.utils.Utility;
import com.evnotro.ttscore.view.TipsDialog;

/**
 * Among the contract callbacks it overrides only getMineInfoSuccess; requestSuccess, requestFail
 * and every other reply fall through to BaseImplFragment's handling.
 */
public class MineFragment extends BaseImplFragment{
    /**
     * These hide the base class's private fields of the same names; both copies get filled,
     * because super.onCreate reads the same keys before this class does.
     */
    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private TextView tv_mine_nickname,tv_mine_studentID,tv_click_to_copy,tv_mine_setting,tv_mine_record,tv_mine_feedback;
    private ImageView img_mine_header,img_member_state;
    private TextView tv_mine_oa,tv_mine_against,tv_mine_assistant;
    private View view_mine_oa,view_mine_assistant;
    private ConstraintLayout cst_mine_course,cst_mine_collect;
    /**
     * Null until the first getMineInfoSuccess with a non-null bean; later null replies do not
     * clear it, and click handlers treat null as "not loaded".
     */
    private MineInfoBean curMineInfoBean;
    private TipsDialog tipsSingleDialog;

    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Same argument packing as the base factory, but it returns this subclass so the inflating
     * overrides below are used.
     */
    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_main_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must come first: initListener calls setOnClickListener on the fields it
        // assigns, which would still be null otherwise.
        initView(view);
        initListener();
    }

    /**
     * Runs when a transaction hides or shows this fragment without removing it; the dialog is
     * closed only on hiding and only while ToolsUtil's showAntiFake flag is on, and the null check
     * covers the case where the dialog was never created.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(ToolsUtil.getInstance().showAntiFake() &&hidden){
            if(tipsSingleDialog!=null){
                tipsSingleDialog.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.loge("MineFragment","onResume");
        // Requesting on every resume refreshes the page each time the user returns from one of the
        // activities the listeners open.
        getData();
    }

    private void getData() {
        // The dialog is closed by getMineInfoSuccess, or by the inherited
        // requestSuccess/requestFail when the presenter uses those instead.
        showProgressDialog();
        mPresenter.getMineInfo(ToolsUtil.getInstance().getMembertoken());
    }

    /**
     * Binds every view the listeners and getMineInfoSuccess use; a missing id here leaves that
     * field null and crashes the later call on it.
     */
    private void initView(View view) {
        img_mine_header = (ImageView) view.findViewById(R.id.img_mine_header);
        img_member_state = (ImageView) view.findViewById(R.id.img_member_state);
        tv_mine_nickname = (TextView) view.findViewById(R.id.tv_mine_nickname);
        tv_mine_studentID= (TextView) view.findViewById(R.id.tv_mine_studentID);
        tv_click_to_copy= view.findViewById(R.id.tv_click_to_copy);
        tv_mine_setting= view.findViewById(R.id.tv_mine_setting);
        tv_mine_record= view.findViewById(R.id.tv_mine_record);
        tv_mine_feedback= view.findViewById(R.id.tv_mine_feedback);
        cst_mine_course= view.findViewById(R.id.cst_mine_course);
        view_mine_oa=  view.findViewById(R.id.view_mine_oa);
        view_mine_assistant=  view.findViewById(R.id.view_mine_assistant);
        tv_mine_oa= view.findViewById(R.id.tv_mine_oa);
        tv_mine_against= view.findViewById(R.id.tv_mine_against);
        tv_mine_assistant= view.findViewById(R.id.tv_mine_assistant);
        cst_mine_collect= view.findViewById(R.id.cst_mine_collect);
    }


    /**
     * true shows both the entry and its view; false uses GONE, so the two stop taking up layout
     * space rather than leaving a gap.
     */
    private void changeOAState(boolean isJustSelf) {
        if(isJustSelf){
            tv_mine_oa.setVisibility(View.VISIBLE);
            view_mine_oa.setVisibility(View.VISIBLE);
        }else{
            tv_mine_oa.setVisibility(View.GONE);
            view_mine_oa.setVisibility(View.GONE);
        }
    }

    /**
     * Same VISIBLE/GONE pairing as changeOAState, applied to the assistant entry and its view.
     */
    private void changeAssistantState(boolean isJustSelf) {
        if(isJustSelf){
            tv_mine_assistant.setVisibility(View.VISIBLE);
            view_mine_assistant.setVisibility(View.VISIBLE);

        }else{
            tv_mine_assistant.setVisibility(View.GONE);
            view_mine_assistant.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        tv_mine_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent BusintentVaule  = new Intent(getActivity(), SettingActivity.class);
                // Before the profile reply arrives the settings screen gets an empty "userMobile"
                // extra instead of a missing one.
                if(curMineInfoBean==null){
                    BusintentVaule.putExtra("userMobile","");
                }else{
                    BusintentVaule.putExtra("userMobile",curMineInfoBean.getMobile());
                }

                startActivity(BusintentVaule);
            }
        });
        tv_mine_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent BusintentVaule  = new Intent(getActivity(), RecodePractiseActivity.class);
                startActivity(BusintentVaule);
            }
        });

        cst_mine_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent BusintentVaule  = new Intent(getActivity(), MyActiveCourseActivity.class);
                startActivity(BusintentVaule);
            }
        });

        tv_mine_oa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same isoa == 1 test that controls the entry's visibility; a tap before
                // the profile loads, or with any other value, only shows the toast.
                if(curMineInfoBean !=null && curMineInfoBean.getIsoa()==1){
                    Intent BusintentVaule  = new Intent(getActivity(), OASystemActivity.class);
                    startActivity(BusintentVaule);
                }else{
                    showToastGravity("您暂未开通OA系统权限",Gravity.CENTER);
                }
            }
        });
        tv_mine_against.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent BusintentVaule  = new Intent(getActivity(), AgainstRuleActivity.class);
                startActivity(BusintentVaule);
            }
        });

        tv_click_to_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Reads the number back from the label rather than from the bean, so copying works
                // whenever the label has text, even if the cached bean is null.
                String studentText = tv_mine_studentID.getText().toString().trim();
                if(!TextUtils.isEmpty(studentText)){
                    // Keeps the part after the full-width colon: "学号：12345" gives indexOf 2, so
                    // substring(3) is "12345"; with no colon indexOf is -1 and substring(0) copies
                    // the whole text.
                    String studentID = studentText.substring(studentText.indexOf("：")+1);
                    // The app name becomes the clip's label; only the extracted number is the
                    // copied text.
                    ClipData clip = ClipData.newPlainText(getActivity().getString(R.string.app_name), studentID);
                    //将ClipData内容放到系统剪贴板里。
                    cmb.setPrimaryClip(clip);
                    showToastGravity("学号已复制",Gravity.CENTER);
                }

            }
        });
        tv_mine_assistant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any non-zero isagent opens the assistant screen, and that value is passed as
                // "curUserType" so the next activity knows which kind of agent this is.
                if(curMineInfoBean !=null && curMineInfoBean.getIsagent()!=0){
                    Intent BusintentVaule  = new Intent(getActivity(), AssistantActivity.class);
                    BusintentVaule.putExtra("curUserType", curMineInfoBean.getIsagent());
                    startActivity(BusintentVaule);
                }else{
                    showToastGravity("您暂未开通推广助手权限",Gravity.CENTER);
                }
            }
        });
        cst_mine_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent BusintentVaule  = new Intent(getActivity(), MyCollectListActivity.class);
                startActivity(BusintentVaule);
            }
        });

        tv_mine_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent BusintentVaule  = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(BusintentVaule);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_main_mine;
    }

    @Override
    public void getMineInfoSuccess(MineInfoBean curMineInfoBean) {
        // Dismissed before the null check, so the dialog closes even when the reply carries no
        // bean.
        dismissProgressDialog();
        if(curMineInfoBean!=null){
            this.curMineInfoBean = curMineInfoBean;
            // Writes to the user bean that ToolsUtil returns, so other screens reading it see the
            // latest agent flag, area and proxy id.
            ToolsUtil.getInstance().getUserBean(getActivity()).setIsagent(curMineInfoBean.getIsagent());
            ToolsUtil.getInstance().getUserBean(getActivity()).setArea(curMineInfoBean.getArea());
            ToolsUtil.getInstance().getUserBean(getActivity()).setProxyid(curMineInfoBean.getProxyid());
            // Loads the avatar clipped to a circle, with icon_default_header as the placeholder
            // image.
            GlideUtils.circleLoad(getActivity(),curMineInfoBean.getAvatar(),R.drawable.icon_default_header,img_mine_header);
            // The "" + form turns a null nickname into the text "null" instead of throwing.
            tv_mine_nickname.setText(""+curMineInfoBean.getNickname());
            // The full-width colon in this prefix is what the copy handler searches for; changing
            // the prefix changes what gets copied.
            tv_mine_studentID.setText("学号："+curMineInfoBean.getStu_no());
            if(curMineInfoBean.getIsoa()==1){
                changeOAState(true);
            }else{
                changeOAState(false);
            }
            // Only status 1 shows the member badge; any other value shows the non-member icon.
            if(curMineInfoBean.getStatus()==1){
                img_member_state.setImageResource(R.drawable.icon_yes_member);
            }else{
                img_member_state.setImageResource(R.drawable.icon_no_member);
            }
            // Reads the bean just cached, so the entry is visible exactly when the assistant click
            // handler would let the user through.
            if(this.curMineInfoBean.getIsagent()!=0){
                changeAssistantState(true);
            }else{
                changeAssistantState(false);
            }
        }else{
            // A null reply hides only the assistant entry; the OA entry, texts and cached bean
            // keep whatever the last good reply set.
            tv_mine_assistant.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the guide only when Utility.getMideGuidHelp returns true for the hosting activity.
     */
    private void invokeMideGuidHelp(boolean isSelf,boolean isAgentOA) {
        if(Utility.getMideGuidHelp(getActivity())){
            showMineGuideDialog(isSelf,isAgentOA);
        }
    }

    private void showMineGuideDialog(boolean isSelf,boolean isAgentOA) {
    }
}
