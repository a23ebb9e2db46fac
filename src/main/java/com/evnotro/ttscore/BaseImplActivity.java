/*
 * Supplies a base activity whose injected BasicRequestPresenter reports back to the activity
 * itself. initInject has the activity component fill the activity's fields, and initPresenter then
 * attaches this activity as the presenter's view. Results from the presenter arrive through the
 * callbacks of BasicRequestContract.View. Only requestFail does any work here; every other
 * callback is an empty default. A subclass overrides just the callbacks for the requests it makes,
 * as AboutActivity does with getAboutInfoSuccess.
 */
package com.evnotro.ttscore;

import android.Manifest;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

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
 * The type argument fixes mPresenter to BasicRequestPresenter for every subclass, so any of them
 * can call its request methods directly.
 */
public class BaseImplActivity extends BaseInjectActivity<BasicRequestPresenter> implements BasicRequestContract.View {
    /**
     * Holds only the camera permission; the existing note asks that any further runtime permission
     * be added to this array.
     */
    private String[] permissions = {
            //如果需要其他权限，需要在这里添加
            Manifest.permission.CAMERA
    };

    /**
     * Returns 0, which is not a layout resource ID; subclasses return their own layout, as
     * AboutActivity returns R.layout.activity_about.
     */
    @Override
    public int getLayout() {
        return 0;
    }

    /**
     * Returns null by default; a subclass that builds its view in code can override this to return
     * it.
     */
    public View getContentView() {
        return null;
    }

    /**
     * Only delegates to the base class. Subclasses call mPresenter right after super.onCreate, so
     * they rely on injection and attachment having happened by the time this returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        // The component injects into this instance, which is what fills mPresenter before
        // initPresenter uses it.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initPresenter() {
        // Registers this activity as the presenter's view so presenter results are delivered to
        // the callbacks below; mPresenter must already be injected.
        mPresenter.attachView(this);
    }

    @Override
    public void requestFail(String message) {
        // Closes any dialog a subclass opened before its request, such as showMsgProgressDialog in
        // AgainstRuleActivity, so a failed request does not leave it showing.
        dismissProgressDialog();
        showToast(message, Gravity.CENTER);
    }

    /**
     * Empty default. Unlike requestFail, it does not dismiss the progress dialog, so an override
     * must do that itself.
     */
    @Override
    public void showRequestFail(String message) {

    }

    @Override
    public void requestSuccess(String message) {

    }

    /**
     * Also empty and also leaves the progress dialog open; only requestFail closes it here.
     */
    @Override
    public void requestFailed(String message) {
    }

    /**
     * From here on every callback ignores its result unless a subclass overrides it.
     */
    @Override
    public void getAreaListSuccess(List<Province> areaList) {

    }

    @Override
    public void getVerifyCodeSuccess() {

    }

    @Override
    public void getAntiFakeCodeSuccess(AntiFakeCodeBean antifakeCodeData) {

    }

    @Override
    public void getAntiFakeCodeFail() {

    }


    /**
     * Empty default for a successful token result; the token is dropped unless overridden.
     */
    @Override
    public void getBaiduTokenSuccess(BaiduTokenBean baiduTokenBean) {

    }

    @Override
    public void getBaiduTokenFail() {

    }



    @Override
    public void getMineInfoSuccess(MineInfoBean mineInfoData) {

    }

    @Override
    public void getCourseLearnedListSuccess(List<CourseLearnedDetailBean> courseLearnedDetailList) {

    }

    @Override
    public void getStatisticsDataSuccess(StatisticsBean statisticsData) {

    }

    @Override
    public void getManagerlistSuccess(List<ManageTeacherBean> manageTeacherList) {

    }

    @Override
    public void getManagerlistFail() {

    }

    @Override
    public void getMemberrecordSuccess(LearnCourseBean learnCourseBean) {

    }

    @Override
    public void getMemberrecordFail() {

    }

    /**
     * The UserBean parameter is named createAt; the value is unused here.
     */
    @Override
    public void getLoginUserInfoSuccess(UserBean createAt) {

    }

    @Override
    public void getMyCourseListFail(String errorMsg) {

    }

    @Override
    public void getMyCourseListSuccess(List<MyLearnCourseBean> course_data) {

    }

    @Override
    public void getActivityMsglistSuccess(List<MessageBean> activeMessageBeanList) {

    }

    @Override
    public void getMessagelistSuccess(List<MessageBean> messageList) {

    }

    @Override
    public void getMsgActNewSuccess(MessageBean messageBean) {

    }

    @Override
    public void getMsgCountAndNewSuccess(MessageNewBean messageNewBean) {

    }

    /**
     * Failure callbacks with an error message, like this one, show nothing by default; the message
     * is dropped.
     */
    @Override
    public void getMsgCountAndNewFail(String errorMsg) {

    }

    @Override
    public void getMessageInfoSuccess(MessageInfoBean messageInfoBean) {

    }

    @Override
    public void updateAllMsgSuccess(String msg) {

    }

    @Override
    public void getAgainstRuleListSuccess(List<RuleRecordBean> ruleRecordList) {

    }

    @Override
    public void getAreaInfoSuccess(List<AreaBean> mAreaBeanList) {

    }

    @Override
    public void getRelateAgentListSuccess(AgentData agentList) {

    }

    @Override
    public void getRelateAgentListFail(String errorMsg) {

    }

    @Override
    public void getAgentOrderListSuccess(AgentBillResBean agentOrderData) {

    }

    @Override
    public void getAgentQRcodeSuccess(ExtendQRcodeBean extendQRcodeBean) {

    }

    @Override
    public void addAgentOrderSuccess(String msg) {

    }

    @Override
    public void saveStudyPlanSuccess(String msg) {

    }

    @Override
    public void saveStudyPlanFail(String msg) {

    }

    @Override
    public void showAntiFakeStateSuccess(AntiFakeStateBean antiFakeStateBean) {

    }

    @Override
    public void logoutUserSuccess(String msg) {

    }

    @Override
    public void getPrepareExamListSuccess(List<MainCateSubjectBean> mainCateList) {

    }

    @Override
    public void getPrepareExamListFail() {

    }

    @Override
    public void logoffAccountSuccess() {

    }

    @Override
    public void logoffAccountFail(String message) {

    }

    @Override
    public void getLowerAssistantListSuccess(AssistantLowerData assistantLowerData) {

    }

    @Override
    public void recycleCardsListSuccess(String message) {

    }

    @Override
    public void activiteCourseSuccess(String msg) {

    }

    @Override
    public void activiteCourseFail(String msg) {

    }

    @Override
    public void getCatalogInfoSuccess(CourseInfoResultBean courseInfoResultBean) {

    }

    @Override
    public void addCollectSuccess(String msg) {

    }

    @Override
    public void addCollectFail(String errorMsg) {

    }

    @Override
    public void deleteCollectSuccess(String msg) {

    }

    @Override
    public void deleteCollectFail(String errorMsg) {

    }

    @Override
    public void getCollectListSuccess(List<CollectCatalogBean> collectCatalogs) {

    }

    @Override
    public void getBannersSuccess(List<BannerBean> bannerList) {

    }

    @Override
    public void getBannersFail(String errorMsg) {

    }

    @Override
    public void checkNewVersionSuccess(NewVersionBean newVersionBean) {

    }

    @Override
    public void checkNewVersionFail() {

    }

    @Override
    public void checkChannelVersionSuccess() {

    }

    @Override
    public void checkChannelVersionFail() {

    }

    @Override
    public void getOtherRdDetaillistSuccess(OtherDetailBean mOtherDetailBean) {

    }

    @Override
    public void searchOtherRecordSuccess(OtherRecordBean otherDetailList) {

    }

    /**
     * Same shape as getLoginUserInfoSuccess, a UserBean named createAt, and likewise ignored by
     * default.
     */
    @Override
    public void getPhoneLoginSuccess(UserBean createAt) {

    }

    /**
     * AboutActivity overrides this to render the returned HTML content.
     */
    @Override
    public void getAboutInfoSuccess(AboutInfoBean aboutInfoBean) {

    }

    @Override
    public void getUserActiveCourseSuccess(List<UserActiveCourseBean> courseBeanList) {

    }

    @Override
    public void getAssistCardInfoSuccess(AssistantInfoBean assistantInfoBean) {

    }

    @Override
    public void getAssigncardlistSuccess(List<AssistantActivateBean> assigncardlist) {

    }

    @Override
    public void assignToOtherSuccess(String msg) {

    }

    @Override
    public void getActivateCardListSuccess(AssistantCardListBean assistantCardListBean) {

    }

    @Override
    public void searchActivateCardSuccess(List<AssistantActivateBean> assigncardlist) {

    }

    @Override
    public void getLowerActivateListSuccess(AssistantLowerBean assistantLowerBean) {

    }

    @Override
    public void addLowerAssistantSuccess(String msg) {

    }

    /**
     * Receives the searched mobile number together with the result, so an override can tell which
     * search the result belongs to.
     */
    @Override
    public void searchLowerAssistantSuccess(AssistantLowerBean assistantLowerBean, String lowerMobile) {

    }

    /**
     * ActivateUserInfoActivity overrides this to page its list of activated users.
     */
    @Override
    public void getActivateUserDataSuccess(ActivateListBean mActivateListBean) {

    }

    @Override
    public void bindPhoneNumSuccess(String msg) {

    }

    @Override
    public void getManagerStudyPlanFail() {

    }

    @Override
    public void getManagerStudyPlanSuccess(List<StudyMethordBean> batchList) {

    }

    @Override
    public void getRegulateHelperInfoSuccess(RegulateHelperBean regulateIndexBean) {

    }

    @Override
    public void getExistAgentListSuccess(List<RegulateAreaBean> mAreaList) {

    }

    /**
     * Last default; the message of a saved play record is ignored unless overridden.
     */
    @Override
    public void addPlayRecordSuccess(String msg) {

    }
}
