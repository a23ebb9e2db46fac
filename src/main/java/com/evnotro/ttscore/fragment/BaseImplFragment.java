/*
 * Provides a concrete base fragment that satisfies BasicRequestContract.View, so the presenter can
 * call back into any fragment built on it. initInject fills the injected fields, including
 * mPresenter, and initPresenter then registers this fragment as the presenter's view. The two
 * generic callbacks, requestSuccess and requestFail, close the progress dialog and show the
 * message as a centered toast. Every other callback in this file has an empty body, so a subclass
 * overrides only the replies its screen uses. With onCreateView returning null and getLayoutId
 * returning 0, this class draws nothing until a subclass supplies a layout.
 */
package com.evnotro.ttscore.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnotro.ttscore.BaseInjectFragment;
import com.evnotro.ttscore.model.UserBean;
import com.evnotro.ttscore.mvp.AboutInfoBean;
import com.evnotro.ttscore.mvp.ActivateListBean;
import com.evnotro.ttscore.mvp.AgentBillResBean;
import com.evnotro.ttscore.mvp.AgentData;
import com.evnotro.ttscore.mvp.AntiFakeCodeBean;
import com.evnotro.ttscore.mvp.AntiFakeStateBean;
import com.evnotro.ttscore.mvp.AreaBean;
import com.evnotro.ttscore.mvp.AssistantActivateBean;
import com.evnotro.ttscore.mvp.AssistantCardListBean;
import com.evnotro.ttscore.mvp.AssistantInfoBean;
import com.evnotro.ttscore.mvp.AssistantLowerBean;
import com.evnotro.ttscore.mvp.AssistantLowerData;
import com.evnotro.ttscore.mvp.BaiduTokenBean;
import com.evnotro.ttscore.mvp.BannerBean;
import com.evnotro.ttscore.mvp.BasicRequestContract;
import com.evnotro.ttscore.mvp.BasicRequestPresenter;
import com.evnotro.ttscore.mvp.CollectCatalogBean;
import com.evnotro.ttscore.mvp.CourseInfoResultBean;
import com.evnotro.ttscore.mvp.CourseLearnedDetailBean;
import com.evnotro.ttscore.mvp.ExtendQRcodeBean;
import com.evnotro.ttscore.mvp.LearnCourseBean;
import com.evnotro.ttscore.mvp.MainCateSubjectBean;
import com.evnotro.ttscore.mvp.ManageTeacherBean;
import com.evnotro.ttscore.mvp.MessageBean;
import com.evnotro.ttscore.mvp.MessageInfoBean;
import com.evnotro.ttscore.mvp.MessageNewBean;
import com.evnotro.ttscore.mvp.MineInfoBean;
import com.evnotro.ttscore.mvp.MyLearnCourseBean;
import com.evnotro.ttscore.mvp.NewVersionBean;
import com.evnotro.ttscore.mvp.OtherDetailBean;
import com.evnotro.ttscore.mvp.OtherRecordBean;
import com.evnotro.ttscore.mvp.Province;
import com.evnotro.ttscore.mvp.RegulateAreaBean;
import com.evnotro.ttscore.mvp.RegulateHelperBean;
import com.evnotro.ttscore.mvp.RuleRecordBean;
import com.evnotro.ttscore.mvp.StatisticsBean;
import com.evnotro.ttscore.mvp.StudyMethordBean;
import com.evnotro.ttscore.mvp.UserActiveCourseBean;

import java.util.List;

/**
 * The generic argument fixes mPresenter's type to BasicRequestPresenter, and implementing the
 * contract's View interface lets that presenter deliver results to this fragment once attachView
 * has run.
 */
public class BaseImplFragment extends BaseInjectFragment<BasicRequestPresenter> implements BasicRequestContract.View{

    /**
     * Stays null when the fragment was created without arguments, because onCreate reads these
     * only when a Bundle is present.
     */
    private String mParam1;
    private String mParam2;


    /**
     * newInstance and onCreate share these keys; changing one side alone means onCreate reads
     * null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Android recreates fragments through the public no-argument constructor, so values must
     * travel in the arguments Bundle rather than in constructor parameters.
     */
    public BaseImplFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings in the arguments Bundle, which Android keeps with the fragment, so
     * onCreate can read them again after the fragment is recreated.
     */
    public static BaseImplFragment newInstance(String param1, String param2) {
        BaseImplFragment fragment = new BaseImplFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was constructed directly without setArguments;
        // skipping the reads keeps both fields null in that case.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Returning null gives this fragment no view; a subclass must override this to inflate its
     * layout, as MineFragment does.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The fragment component fills this object's injected fields; mPresenter is null until this
     * has run.
     */
    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * Registers this fragment as the presenter's view so replies arrive at the callbacks below; it
     * dereferences mPresenter, so it fails with a NullPointerException if initInject has not run
     * first.
     */
    @Override
    protected void initPresenter() {
        mPresenter.attachView(this);
    }

    /**
     * Closes any progress dialog opened before the request, then shows the text centered on
     * screen.
     */
    @Override
    public void requestSuccess(String destString) {
        dismissProgressDialog();
        showToastGravity(destString,Gravity.CENTER);
    }

    /**
     * Same steps as requestSuccess, so the progress dialog is closed whichever way a request ends
     * and the reason is shown to the user.
     */
    @Override
    public void requestFail(String errorString) {
        dismissProgressDialog();
        showToastGravity(errorString,Gravity.CENTER);
    }

    /**
     * Zero means no layout resource here; subclasses return their own id, matching what their
     * onCreateView inflates.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }


    /**
     * Empty here and, unlike requestFail, leaves the progress dialog open; an override that
     * follows showProgressDialog must dismiss it itself.
     */
    @Override
    public void showRequestFail(String errorString) {

    }

    @Override
    public void requestFailed(String errorString) {
    }

    @Override
    public void getVerifyCodeSuccess() {

    }

    /**
     * From here down the callbacks do nothing; a subclass overrides only the replies its screen
     * requests and needs no super call, since these bodies are empty.
     */
    @Override
    public void getPhoneLoginSuccess(UserBean userBean) {

    }

    @Override
    public void getLoginUserInfoSuccess(UserBean userBean) {
    }

    @Override
    public void logoutUserSuccess(String revMsg) {

    }

    @Override
    public void bindPhoneNumSuccess(String revMsg) {

    }

    @Override
    public void getAreaListSuccess(List<Province> revBean) {

    }

    @Override
    public void getAreaInfoSuccess(List<AreaBean> revBean) {

    }

    /**
     * Failure callbacks such as this one carry no message, so an override has no server text to
     * display.
     */
    @Override
    public void getBaiduTokenFail() {

    }

    @Override
    public void getBaiduTokenSuccess(BaiduTokenBean retBean) {

    }

    @Override
    public void getAntiFakeCodeFail() {

    }

    @Override
    public void getAntiFakeCodeSuccess(AntiFakeCodeBean revBean) {

    }

    @Override
    public void showAntiFakeStateSuccess(AntiFakeStateBean revBean) {
    }

    @Override
    public void getBannersSuccess(List<BannerBean> revBean) {

    }

    @Override
    public void getBannersFail(String errorString) {

    }

    @Override
    public void checkChannelVersionSuccess() {

    }

    @Override
    public void checkChannelVersionFail() {

    }

    @Override
    public void getActivityMsglistSuccess(List<MessageBean> revBean) {

    }

    @Override
    public void getMessagelistSuccess(List<MessageBean> revBean) {

    }

    @Override
    public void updateAllMsgSuccess(String revMsg) {

    }

    @Override
    public void getMineInfoSuccess(MineInfoBean curMineInfoBean) {

    }

    @Override
    public void getMsgCountAndNewSuccess(MessageNewBean revBean) {

    }

    @Override
    public void activiteCourseSuccess(String activiteResult) {

    }

    /**
     * Carries the same element type that MineNewCourseAdapter binds, so an override can pass this
     * list straight to that adapter.
     */
    @Override
    public void getMyCourseListSuccess(List<MyLearnCourseBean> revBean) {


    }

    @Override
    public void activiteCourseFail(String errorString) {

    }

    @Override
    public void addPlayRecordSuccess(String result) {

    }

    @Override
    public void getExistAgentListSuccess(List<RegulateAreaBean> revBean) {

    }

    @Override
    public void getAgainstRuleListSuccess(List<RuleRecordBean> revBean) {

    }

    @Override
    public void getStatisticsDataSuccess(StatisticsBean revbean) {

    }

    @Override
    public void checkNewVersionSuccess(NewVersionBean revbean) {

    }

    @Override
    public void checkNewVersionFail() {

    }

    @Override
    public void logoffAccountSuccess() {

    }

    @Override
    public void logoffAccountFail(String destMsg) {

    }

    @Override
    public void getCatalogInfoSuccess(CourseInfoResultBean revBean) {

    }

    @Override
    public void recycleCardsListSuccess(String returnMsg) {

    }

    @Override
    public void getActivateCardListSuccess(AssistantCardListBean revBean) {

    }

    @Override
    public void getAgentOrderListSuccess(AgentBillResBean revBean) {

    }

    @Override
    public void getLowerAssistantListSuccess(AssistantLowerData revBean) {

    }

    @Override
    public void addLowerAssistantSuccess(String accountString) {

    }

    @Override
    public void getAssigncardlistSuccess(List<AssistantActivateBean> assignList) {

    }

    /**
     * Both arguments are ignored here; the second arrives as a String, not a boolean.
     */
    @Override
    public void searchLowerAssistantSuccess(AssistantLowerBean activateInfoBean,String isJustSelf) {

    }

    @Override
    public void getLowerActivateListSuccess(AssistantLowerBean dataBean) {

    }

    @Override
    public void assignToOtherSuccess(String destMsg) {

    }

    @Override
    public void searchActivateCardSuccess(List<AssistantActivateBean> revList) {

    }

    @Override
    public void getActivateUserDataSuccess(ActivateListBean dataBean) {

    }

    @Override
    public void getRelateAgentListSuccess(AgentData retData) {

    }

    @Override
    public void getRelateAgentListFail(String destMsg) {

    }

    @Override
    public void getAssistCardInfoSuccess(AssistantInfoBean revBean) {

    }

    @Override
    public void addAgentOrderSuccess(String revStr) {

    }

    @Override
    public void getRegulateHelperInfoSuccess(RegulateHelperBean revBean) {

    }

    @Override
    public void getOtherRdDetaillistSuccess(OtherDetailBean revBean) {

    }

    @Override
    public void getAgentQRcodeSuccess(ExtendQRcodeBean revBean) {

    }

    @Override
    public void getManagerlistSuccess(List<ManageTeacherBean> revBean) {

    }

    @Override
    public void getManagerlistFail() {

    }

    @Override
    public void getMemberrecordSuccess(LearnCourseBean revBean) {

    }

    @Override
    public void searchOtherRecordSuccess(OtherRecordBean revBean) {

    }

    @Override
    public void getMemberrecordFail() {

    }

    @Override
    public void getAboutInfoSuccess(AboutInfoBean revbean) {

    }

    @Override
    public void saveStudyPlanSuccess(String destMsg) {

    }

    @Override
    public void getMsgCountAndNewFail(String destMsg) {

    }

    @Override
    public void saveStudyPlanFail(String destMsg) {

    }

    @Override
    public void getManagerStudyPlanSuccess(List<StudyMethordBean> revBean) {

    }

    @Override
    public void getPrepareExamListSuccess(List<MainCateSubjectBean> revBean) {

    }

    @Override
    public void getPrepareExamListFail() {

    }

    /**
     * Paired with getMyCourseListSuccess; neither one does anything unless a subclass overrides
     * it.
     */
    @Override
    public void getMyCourseListFail(String destMsg) {

    }

    @Override
    public void getManagerStudyPlanFail() {

    }

    @Override
    public void getMsgActNewSuccess(MessageBean revBean) {

    }

    @Override
    public void addCollectSuccess(String destMsg) {

    }

    @Override
    public void addCollectFail(String addMsg) {

    }

    @Override
    public void getCollectListSuccess(List<CollectCatalogBean> collectList) {

    }

    @Override
    public void deleteCollectSuccess(String destMsg) {

    }

    @Override
    public void deleteCollectFail(String failMsg) {

    }

    @Override
    public void getUserActiveCourseSuccess(List<UserActiveCourseBean> revbean) {

    }

    @Override
    public void getCourseLearnedListSuccess(List<CourseLearnedDetailBean> revBean) {

    }

    /**
     * Empty like the rest, so a presenter reply of this kind has no visible effect on a fragment
     * that does not override it.
     */
    @Override
    public void getMessageInfoSuccess(MessageInfoBean revBean) {

    }
}
