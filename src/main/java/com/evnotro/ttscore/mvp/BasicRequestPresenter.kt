/*
 * Turns each presenter request into a reactive call on the injected RetrofitHelper and hands the
 * outcome to a dedicated closure object, one per endpoint. Every method follows the same path: get
 * the stream from retrofitHelper, apply the transformer returned by rxSchedulerHelper, attach the
 * closure with subscribeWith, and register the result through addSubscribe, which is inherited
 * from RxPresenter. Almost every closure receives both the presenter and the value mView holds at
 * the moment the request starts, so later changes to mView do not reach a closure that is already
 * built. A few methods build a request body from loose arguments before the call, while the rest
 * pass their arguments through unchanged.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.RetrofitHelper
import com.evnotro.ttscore.retrofit.RxPresenter
import com.evnotro.ttscore.rx.rxSchedulerHelper
import javax.inject.Inject

/**
 * The javax.inject annotation lets an injector build this presenter through the constructor, so a
 * RetrofitHelper must be available to it. retrofitHelper is a public val, so code outside the
 * class can reach the same helper. The class keeps no per-request fields of its own, and all
 * per-call state lives in the closure objects.
 */
class BasicRequestPresenter @Inject constructor(val retrofitHelper: RetrofitHelper) :
    RxPresenter<BasicRequestContract.View>(), BasicRequestContract.Presenter<BasicRequestContract.View> {

    /**
     * subscribeWith returns the same observer it was given, so addSubscribe receives the closure
     * instance itself. Each call builds a fresh chain and a fresh closure, and nothing here
     * cancels or merges an earlier one, so two quick calls produce two separate subscriptions,
     * both registered through addSubscribe. No token is sent for this request.
     */
    override fun getBanners() {
        addSubscribe(retrofitHelper.getBanners().compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetBannersClosure(this, mView)))
    }

    /**
     * The token string is forwarded exactly as given, and nothing here checks it, so an empty
     * token is still passed on and any check is left to retrofitHelper or the closure.
     */
    override fun getPrepareExamList(token: String) {
        addSubscribe(retrofitHelper.getPrepareExamList(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetPrepareExamListClosure(this, mView)))
    }

    /**
     * Takes a ready-built ActivateCodeParam. Unlike activiteCourse further down, it forwards no
     * location strings, and the two use separate helper methods and separate closures, so changing
     * one flow leaves the other untouched.
     */
    override fun activiteCourse1(token: String, param: ActivateCodeParam) {
        addSubscribe(retrofitHelper.activiteCourse1(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterActiviteCourse1Closure(this, mView)))
    }

    override fun getMemberrecord(token: String) {
        addSubscribe(retrofitHelper.getMemberrecord(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetMemberrecordClosure(this, mView)))
    }

    override fun getManagerlist(token: String) {
        addSubscribe(retrofitHelper.getManagerlist(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetManagerlistClosure(this, mView)))
    }

    override fun getManagerStudyPlan(token: String) {
        addSubscribe(retrofitHelper.getManagerStudyPlan(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetManagerStudyPlanClosure(this, mView)))
    }

    /**
     * Wraps the bare classify_id in a SavePlanStateParam, so callers never build the body
     * themselves. If that type gains constructor parameters, this construction has to change with
     * it.
     */
    override fun saveStudyPlan(token: String, classify_id: String) {
        addSubscribe(
            retrofitHelper.saveStudyPlan(token, SavePlanStateParam(classify_id)).compose(rxSchedulerHelper())
                .subscribeWith(BasicRequestPresenterSaveStudyPlanClosure(this, mView))
        )
    }

    override fun getMsgCountAndNew(token: String) {
        addSubscribe(retrofitHelper.getMsgCountAndNew(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetMsgCountAndNewClosure(this, mView)))
    }

    /**
     * Needs no token, like the about, privacy and agreement methods below, so it can be called
     * before any token exists.
     */
    override fun showAntiFakeState() {
        addSubscribe(retrofitHelper.showAntiFakeState().compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterShowAntiFakeStateClosure(this, mView)))
    }

    override fun getMessagelist(token: String) {
        addSubscribe(retrofitHelper.getMessagelist(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetMessagelistClosure(this, mView)))
    }

    /**
     * messageid is wrapped in MessageInfoParam here, whereas getActMessageInfo below expects its
     * caller to build the MessageActInfoParam. The two bodies are therefore assembled in different
     * places when fields are added.
     */
    override fun getMessageInfo(token: String, messageid: String) {
        addSubscribe(retrofitHelper.getMessageInfo(token, MessageInfoParam(messageid)).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetMessageInfoClosure(this, mView)))
    }

    override fun getActMessageInfo(token: String, param: MessageActInfoParam) {
        addSubscribe(
            retrofitHelper.getActMessageInfo(token, param).compose(rxSchedulerHelper())
                .subscribeWith(BasicRequestPresenterGetActMessageInfoClosure(this, mView))
        )
    }

    override fun getActivityMsglist(token: String) {
        addSubscribe(retrofitHelper.getActivityMsglist(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetActivityMsglistClosure(this, mView)))
    }

    override fun getMsgActNew(token: String) {
        addSubscribe(retrofitHelper.getMsgActNew(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetMsgActNewClosure(this, mView)))
    }

    /**
     * Sends only the token, with no message identifier, while updateSingleMsg below targets one
     * message through its im_id.
     */
    override fun updateAllMsg(token: String) {
        addSubscribe(
            retrofitHelper.updateAllMsg(token).compose(rxSchedulerHelper())
                .subscribeWith(BasicRequestPresenterUpdateAllMsgClosure(this, mView))
        )
    }

    /**
     * Wraps im_id in UpdateSingleParam. Unlike every other method in this class, the closure is
     * constructed from mView alone, without the presenter reference, so it receives no presenter
     * through its constructor.
     */
    override fun updateSingleMsg(token: String, im_id: String) {
        addSubscribe(
            retrofitHelper.updateSingleMsg(token, UpdateSingleParam(im_id)).compose(rxSchedulerHelper())
                .subscribeWith(BasicRequestPresenterUpdateSingleMsgClosure(mView))
        )
    }

    override fun getMineInfo(token: String) {
        addSubscribe(retrofitHelper.getMineInfo(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetMineInfoClosure(this, mView)))
    }

    override fun getAboutInfo() {
        addSubscribe(retrofitHelper.getAboutInfo().compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetAboutInfoClosure(this, mView)))
    }

    override fun getPrivacy() {
        addSubscribe(retrofitHelper.getPrivacy().compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetPrivacyClosure(this, mView)))
    }

    /**
     * This method and getUserAggrement call different helper methods and attach different
     * closures, so each result arrives through its own closure type. Neither sends a token.
     */
    override fun getFaceUserAggrement() {
        addSubscribe(retrofitHelper.getFaceUserAggrement().compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetFaceUserAggrementClosure(this, mView)))
    }

    override fun getUserAggrement() {
        addSubscribe(retrofitHelper.getUserAggrement().compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetUserAggrementClosure(this, mView)))
    }

    override fun getAgainstRuleList(token: String) {
        addSubscribe(retrofitHelper.getAgainstRuleList(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetAgainstRuleListClosure(this, mView)))
    }

    /**
     * This method, getVerifyCode and getPhoneLogin take only a parameter object and no token, so
     * the caller has to fill in every field the request needs.
     */
    override fun getLoginUserInfo(parm: LoginPlatformParam) {
        addSubscribe(retrofitHelper.getLoginUserInfo(parm).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetLoginUserInfoClosure(this, mView)))
    }

    override fun getVerifyCode(parm: VerifyCodeParam) {
        addSubscribe(retrofitHelper.getVerifyCode(parm).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetVerifyCodeClosure(this, mView)))
    }

    override fun getPhoneLogin(parm: PhoneLoginParam) {
        addSubscribe(retrofitHelper.getPhoneLogin(parm).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetPhoneLoginClosure(this, mView)))
    }

    /**
     * Reuses PhoneLoginParam, the same body type as getPhoneLogin, but adds the token and calls a
     * different helper method. changePhoneNum below has the same shape.
     */
    override fun bindPhoneNum(token: String, parm: PhoneLoginParam) {
        addSubscribe(retrofitHelper.bindPhoneNum(token, parm).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterBindPhoneNumClosure(this, mView)))
    }

    override fun changePhoneNum(token: String, parm: PhoneLoginParam) {
        addSubscribe(retrofitHelper.changePhoneNum(token, parm).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterChangePhoneNumClosure(this, mView)))
    }

    /**
     * Goes through a different helper method and closure than logoffAccount further down, even
     * though both take only the token.
     */
    override fun logoutUser(token: String) {
        addSubscribe(retrofitHelper.logoutUser(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterLogoutUserClosure(this, mView)))
    }

    override fun getBaiduToken() {
        addSubscribe(retrofitHelper.getBaiduToken().compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetBaiduTokenClosure(this, mView)))
    }

    /**
     * Takes a NewVersionParam object, while checkChannelVersion below sends two raw strings.
     */
    override fun checkNewVersion(parm: NewVersionParam) {
        addSubscribe(retrofitHelper.checkNewVersion(parm).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterCheckNewVersionClosure(this, mView)))
    }

    /**
     * type and curversion are both Strings passed by position, so a swapped pair at the call site,
     * such as ("1.2.0", "android") instead of ("android", "1.2.0"), still compiles and is
     * forwarded as is.
     */
    override fun checkChannelVersion(type: String, curversion: String) {
        addSubscribe(retrofitHelper.checkChannelVersion(type, curversion).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterCheckChannelVersionClosure(this, mView)))
    }

    override fun logoffAccount(token: String) {
        addSubscribe(retrofitHelper.logoffAccount(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterLogoffAccountClosure(this, mView)))
    }

    override fun getStatisticsData(token: String) {
        addSubscribe(retrofitHelper.getStatisticsData(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetStatisticsDataClosure(this, mView)))
    }

    override fun getAreaInfo(token: String) {
        addSubscribe(retrofitHelper.getAreaInfo(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetAreaInfoClosure(this, mView)))
    }

    /**
     * getActivateYData, getActivateCardList and getActivateNoCardList take the same
     * ActivateInfoParam type, so one object can feed all four, yet each result goes to its own
     * closure.
     */
    override fun getActivateUserData(token: String, param: ActivateInfoParam) {
        addSubscribe(retrofitHelper.getActivateUserData(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetActivateUserDataClosure(this, mView)))
    }

    override fun getActivateYData(token: String, param: ActivateInfoParam) {
        addSubscribe(retrofitHelper.getActivateYData(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetActivateYDataClosure(this, mView)))
    }

    /**
     * AgentReqBean is also the body type for getRelateAgentList further down, but the two calls
     * use separate helper methods and closures.
     */
    override fun getAgentOrderList(token: String, param: AgentReqBean) {
        addSubscribe(retrofitHelper.getAgentOrderList(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetAgentOrderListClosure(this, mView)))
    }

    override fun agreenAddAgent(token: String, param: AgentAddReqParam) {
        addSubscribe(retrofitHelper.agreenAddAgent(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterAgreenAddAgentClosure(this, mView)))
    }

    override fun addAgentOrder(token: String, param: AgentBillSubmitBean) {
        addSubscribe(retrofitHelper.addAgentOrder(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterAddAgentOrderClosure(this, mView)))
    }

    /**
     * The caller builds the AntiFakeCodeParam. This method is separate from showAntiFakeState
     * above, which takes neither a token nor a body.
     */
    override fun getAntiFakeCode(token: String, param: AntiFakeCodeParam) {
        addSubscribe(retrofitHelper.getAntiFakeCode(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetAntiFakeCodeClosure(this, mView)))
    }

    override fun getRegulateHelperInfo(token: String) {
        addSubscribe(retrofitHelper.getRegulateHelperInfo(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetRegulateHelperInfoClosure(this, mView)))
    }

    override fun getExistAgentList(token: String) {
        addSubscribe(retrofitHelper.getExistAgentList(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetExistAgentListClosure(this, mView)))
    }

    override fun getAreaList(token: String) {
        addSubscribe(retrofitHelper.getAreaList(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetAreaListClosure(this, mView)))
    }

    /**
     * The ApplyRegulatorParam is passed through untouched, so the caller must set every field it
     * needs before calling.
     */
    override fun applyRegulator(token: String, param: ApplyRegulatorParam) {
        addSubscribe(retrofitHelper.applyRegulator(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterApplyRegulatorClosure(this, mView)))
    }

    override fun getAgentQRcode(token: String, param: ExtendQRcodeParam) {
        addSubscribe(retrofitHelper.getAgentQRcode(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetAgentQRcodeClosure(this, mView)))
    }

    override fun getAssistCardInfo(token: String, param: AssistantTypeParam) {
        addSubscribe(retrofitHelper.getAssistCardInfo(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetAssistCardInfoClosure(this, mView)))
    }

    override fun getAssistCardNum(token: String) {
        addSubscribe(retrofitHelper.getAssistCardNum(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetAssistCardNumClosure(this, mView)))
    }

    /**
     * The search body is an AssistantSearchParam built by the caller. The list variants below use
     * ActivateInfoParam instead.
     */
    override fun searchActivateCard(token: String, param: AssistantSearchParam) {
        addSubscribe(retrofitHelper.searchActivateCard(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterSearchActivateCardClosure(this, mView)))
    }

    override fun getActivateCardList(token: String, param: ActivateInfoParam) {
        addSubscribe(retrofitHelper.getActivateCardList(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetActivateCardListClosure(this, mView)))
    }

    override fun getActivateNoCardList(token: String, param: ActivateInfoParam) {
        addSubscribe(retrofitHelper.getActivateNoCardList(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetActivateNoCardListClosure(this, mView)))
    }

    /**
     * This method, searchLowerAssistant and addLowerAssistant each take a different body, or none
     * for the plain list, and each has its own closure.
     */
    override fun getLowerAssistantList(token: String) {
        addSubscribe(retrofitHelper.getLowerAssistantList(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetLowerAssistantListClosure(this, mView)))
    }

    override fun searchLowerAssistant(token: String, param: SearchAstLowerParam) {
        addSubscribe(retrofitHelper.searchLowerAssistant(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterSearchLowerAssistantClosure(this, mView)))
    }

    override fun addLowerAssistant(token: String, param: AssistantLowerParam) {
        addSubscribe(retrofitHelper.addLowerAssistant(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterAddLowerAssistantClosure(this, mView)))
    }

    override fun getAssigncardlist(token: String) {
        addSubscribe(retrofitHelper.getAssigncardlist(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetAssigncardlistClosure(this, mView)))
    }

    /**
     * The AssigncardParam is forwarded unchanged. getAssigncardlist above takes only the token and
     * no body.
     */
    override fun assignToOther(token: String, param: AssigncardParam) {
        addSubscribe(retrofitHelper.assignToOther(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterAssignToOtherClosure(this, mView)))
    }

    /**
     * getLowerActivateList below takes the same LowerAssigncardParam type, so one object can be
     * reused for both.
     */
    override fun getLowerNoActivateList(token: String, param: LowerAssigncardParam) {
        addSubscribe(retrofitHelper.getLowerNoActivateList(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetLowerNoActivateListClosure(this, mView)))
    }

    override fun getLowerActivateList(token: String, param: LowerAssigncardParam) {
        addSubscribe(retrofitHelper.getLowerActivateList(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetLowerActivateListClosure(this, mView)))
    }

    /**
     * The caller assembles the RecycleCardsParam. Nothing here checks it for an empty selection.
     */
    override fun recycleCardsList(token: String, param: RecycleCardsParam) {
        addSubscribe(retrofitHelper.recycleCardsList(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterRecycleCardsListClosure(this, mView)))
    }

    override fun getRelateAgentList(token: String, param: AgentReqBean) {
        addSubscribe(retrofitHelper.getRelateAgentList(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetRelateAgentListClosure(this, mView)))
    }

    /**
     * Builds a CourseInfoParam from course_id, course_resource_id and a fixed third argument of 1,
     * so callers cannot choose that value. For example, getCatalogInfo(t, "12", "34") sends
     * CourseInfoParam("12", "34", 1).
     */
    override fun getCatalogInfo(token: String, course_id: String, course_resource_id: String) {
        addSubscribe(retrofitHelper.getCatalogInfo(token, CourseInfoParam(course_id, course_resource_id, 1))
            .compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetCatalogInfoClosure(this, mView)))
    }

    override fun addPlayRecord(token: String, parm: CoursePlayRecordParam) {
        addSubscribe(retrofitHelper.addPlayRecord(token, parm).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterAddPlayRecordClosure(this, mView)))
    }

    /**
     * Takes four loose strings after the token and packs them into one body. Since all four are
     * Strings, the compiler cannot catch an argument swap at the call site.
     */
    override fun addCollect(
        token: String,
        course_id: String,
        course_resource_id: String,
        sort_order: String,
        course_resource_title: String
    ) {
        // CollectParam is built positionally in the order course_id, course_resource_id,
        // sort_order, course_resource_title, so that constructor's parameter order must stay the
        // same.
        addSubscribe(
            retrofitHelper.addCollect(
                token,
                CollectParam(course_id, course_resource_id, sort_order, course_resource_title)
            )
                .compose(rxSchedulerHelper())
                .subscribeWith(BasicRequestPresenterAddCollectClosure(this, mView))
        )
    }

    override fun getCollectList(token: String) {
        addSubscribe(retrofitHelper.getCollectList(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetCollectListClosure(this, mView)))
    }

    /**
     * ids is wrapped whole in CollectDeleteParam, with no splitting or validation here, so an
     * empty string is still wrapped and sent. deleteSingleCollect below instead takes a
     * ready-built CollectDelSingleParam.
     */
    override fun deleteCollect(token: String, ids: String) {
        addSubscribe(retrofitHelper.deleteCollect(token, CollectDeleteParam(ids)).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterDeleteCollectClosure(this, mView)))
    }

    override fun deleteSingleCollect(token: String, parm: CollectDelSingleParam) {
        addSubscribe(retrofitHelper.deleteSingleCollect(token, parm).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterDeleteSingleCollectClosure(this, mView)))
    }

    override fun getMyCourseRecordList(token: String) {
        addSubscribe(retrofitHelper.getMyCourseRecordList(token).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetMyCourseRecordListClosure(this, mView)))
    }

    /**
     * The caller builds the OtherDetailParam, and searchOtherRecord below takes a separate
     * SearchOtherParam type.
     */
    override fun getOtherRdDetaillist(token: String, param: OtherDetailParam) {
        addSubscribe(retrofitHelper.getOtherRdDetaillist(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetOtherRdDetaillistClosure(this, mView)))
    }

    override fun searchOtherRecord(token: String, param: SearchOtherParam) {
        addSubscribe(retrofitHelper.searchOtherRecord(token, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterSearchOtherRecordClosure(this, mView)))
    }

    /**
     * provinde, city, district and districtcode are nullable and adjacent, and they are forwarded
     * in that order.
     */
    override fun activiteCourse(
        token: String,
        provinde: String?,
        city: String?,
        district: String?,
        districtcode: String?,
        param: ActivateCodeParam
    ) {
        // The four location values go to retrofitHelper as they are, including null, because
        // nothing here replaces or checks them.
        addSubscribe(
            retrofitHelper.activiteCourse(token, provinde, city, district, districtcode, param)
                .compose(rxSchedulerHelper())
                .subscribeWith(BasicRequestPresenterActiviteCourseClosure(this, mView))
        )
    }

    /**
     * membertoken fills the same leading position that token fills elsewhere and is forwarded
     * unchanged with the CourseLearnedParam.
     */
    override fun getCourseLearnedList(membertoken: String, param: CourseLearnedParam) {
        addSubscribe(retrofitHelper.getCourseLearnedList(membertoken, param).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetCourseLearnedListClosure(this, mView)))
    }

    /**
     * Forwards only membertoken, with no body, and its result goes to its own closure.
     */
    override fun getUserActiveCourse(membertoken: String) {
        addSubscribe(retrofitHelper.getUserActiveCourse(membertoken).compose(rxSchedulerHelper())
            .subscribeWith(BasicRequestPresenterGetUserActiveCourseClosure(this, mView)))
    }

}
