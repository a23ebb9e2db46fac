/*
 * Gives callers one object for every backend request in the app's feature set: each method takes
 * its arguments, hands them to the AppService method of the same shape given at construction, and
 * returns that method's Flowable unchanged. No method here adds threading, error handling, caching
 * or retries, so any subscribeOn, observeOn or error mapping must be applied by the caller to the
 * returned stream. The only state is the appService reference, and no method depends on another
 * having been called first. Most methods take a token string as their first argument, and only the
 * two login methods add a value of their own, a fixed "android" string.
 */
package com.evnotro.ttscore.retrofit

import com.evnotro.ttscore.model.UserBean
import com.evnotro.ttscore.mvp.AboutInfoBean
import com.evnotro.ttscore.mvp.ActivateCodeParam
import com.evnotro.ttscore.mvp.ActivateInfoParam
import com.evnotro.ttscore.mvp.ActivateListBean
import com.evnotro.ttscore.mvp.AgentAddReqParam
import com.evnotro.ttscore.mvp.AgentBillResBean
import com.evnotro.ttscore.mvp.AgentBillSubmitBean
import com.evnotro.ttscore.mvp.AgentData
import com.evnotro.ttscore.mvp.AgentReqBean
import com.evnotro.ttscore.mvp.AntiFakeCodeBean
import com.evnotro.ttscore.mvp.AntiFakeCodeParam
import com.evnotro.ttscore.mvp.AntiFakeStateBean
import com.evnotro.ttscore.mvp.ApplyRegulatorParam
import com.evnotro.ttscore.mvp.AreaBean
import com.evnotro.ttscore.mvp.AssigncardParam
import com.evnotro.ttscore.mvp.AssistantActivateBean
import com.evnotro.ttscore.mvp.AssistantCardListBean
import com.evnotro.ttscore.mvp.AssistantInfoBean
import com.evnotro.ttscore.mvp.AssistantLowerBean
import com.evnotro.ttscore.mvp.AssistantLowerData
import com.evnotro.ttscore.mvp.AssistantLowerParam
import com.evnotro.ttscore.mvp.AssistantSearchParam
import com.evnotro.ttscore.mvp.AssistantTypeParam
import com.evnotro.ttscore.mvp.BaiduTokenBean
import com.evnotro.ttscore.mvp.BannerBean
import com.evnotro.ttscore.mvp.BaseResponseBean
import com.evnotro.ttscore.mvp.CollectCatalogBean
import com.evnotro.ttscore.mvp.CollectDelSingleParam
import com.evnotro.ttscore.mvp.CollectDeleteParam
import com.evnotro.ttscore.mvp.CollectParam
import com.evnotro.ttscore.mvp.CourseInfoParam
import com.evnotro.ttscore.mvp.CourseInfoResultBean
import com.evnotro.ttscore.mvp.CourseLearnedDetailBean
import com.evnotro.ttscore.mvp.CourseLearnedParam
import com.evnotro.ttscore.mvp.CoursePlayRecordParam
import com.evnotro.ttscore.mvp.ExtendQRcodeBean
import com.evnotro.ttscore.mvp.ExtendQRcodeParam
import com.evnotro.ttscore.mvp.LearnCourseBean
import com.evnotro.ttscore.mvp.LoginPlatformParam
import com.evnotro.ttscore.mvp.LowerAssigncardParam
import com.evnotro.ttscore.mvp.MainCateSubjectBean
import com.evnotro.ttscore.mvp.ManageTeacherBean
import com.evnotro.ttscore.mvp.MessageActInfoParam
import com.evnotro.ttscore.mvp.MessageBean
import com.evnotro.ttscore.mvp.MessageInfoBean
import com.evnotro.ttscore.mvp.MessageInfoParam
import com.evnotro.ttscore.mvp.MessageNewBean
import com.evnotro.ttscore.mvp.MineInfoBean
import com.evnotro.ttscore.mvp.MyLearnCourseBean
import com.evnotro.ttscore.mvp.NewVersionBean
import com.evnotro.ttscore.mvp.NewVersionParam
import com.evnotro.ttscore.mvp.OtherDetailBean
import com.evnotro.ttscore.mvp.OtherDetailParam
import com.evnotro.ttscore.mvp.OtherRecordBean
import com.evnotro.ttscore.mvp.PhoneLoginParam
import com.evnotro.ttscore.mvp.Province
import com.evnotro.ttscore.mvp.RecycleCardsParam
import com.evnotro.ttscore.mvp.RegulateAreaBean
import com.evnotro.ttscore.mvp.RegulateHelperBean
import com.evnotro.ttscore.mvp.RuleRecordBean
import com.evnotro.ttscore.mvp.SavePlanStateParam
import com.evnotro.ttscore.mvp.SearchAstLowerParam
import com.evnotro.ttscore.mvp.SearchOtherParam
import com.evnotro.ttscore.mvp.StatisticsBean
import com.evnotro.ttscore.mvp.StudyMethordBean
import com.evnotro.ttscore.mvp.UpdateSingleParam
import com.evnotro.ttscore.mvp.UserActiveCourseBean
import com.evnotro.ttscore.mvp.VerifyCodeParam

import io.reactivex.Flowable

/**
 * Holds nothing but the private appService, fixed at construction, so a different AppService
 * passed here changes where every call goes. Each return type must stay compatible with the
 * delegated method's return type, BaseResponseBean wrapping the payload, or the file stops
 * compiling; a payload change therefore has to be made in AppService and here together.
 */
class RetrofitHelper(private val appService: AppService)
{
    /**
     * 获取首页广告
     */
    fun getBanners(): Flowable<BaseResponseBean<List<BannerBean>>>
    {
        // Takes no token, like several other calls here, such as the about, privacy and agreement
        // texts, the Baidu token, the version checks and the anti-fake state. The Flowable is
        // returned exactly as appService builds it.
        return appService.getBanners()
    }

    /**
     * 获取备考列表
     */
    fun getPrepareExamList(token:String): Flowable<BaseResponseBean<List<MainCateSubjectBean>>>
    {
        // Forwards the token untouched; this class never reads, checks or refreshes it, so an
        // empty or expired token reaches appService as is.
        return appService.getPrepareExamList(token)
    }

    /**
     * 激活码激活
     */
    fun activiteCourse(token:String,provinde:String?,city:String?,district:String?,districtcode:String?,parm: ActivateCodeParam): Flowable<BaseResponseBean<String>>
    {
        // The four location strings are nullable and are forwarded as they are, null included;
        // nothing here checks them or supplies defaults. The argument order token, provinde, city,
        // district, districtcode, parm must match the AppService signature, because the five
        // leading parameters are all strings and a swapped pair would still compile.
        return appService.activiteCourse(token,provinde,city,district,districtcode,parm)
    }

    /**
     * 激活码激活
     */
    fun activiteCourse1(token:String,parm: ActivateCodeParam): Flowable<BaseResponseBean<String>>
    {
        // Same ActivateCodeParam and String payload as activiteCourse but without the location
        // fields; this class does not pick between the two, the caller does.
        return appService.activiteCourse1(token,parm)
    }

    /**
     * 个人中心学习记录列表
     */
    fun getUserActiveCourse(membertoken:String): Flowable<BaseResponseBean<List<UserActiveCourseBean>>>
    {
        // The parameter is called membertoken here and in getCourseLearnedList, but it sits in the
        // same first position that token holds in the other methods and is forwarded the same way.
        return appService.getUserActiveCourse(membertoken)
    }

    /**
     * 学习记录详情列表
     */
    fun getCourseLearnedList(membertoken:String,param: CourseLearnedParam): Flowable<BaseResponseBean<List<CourseLearnedDetailBean>>>
    {
        return appService.getCourseLearnedList(membertoken,param)
    }

    /**
     * 学习记录
     */
    fun getMemberrecord(token:String): Flowable<BaseResponseBean<LearnCourseBean>>
    {
        return appService.getMemberrecord(token)
    }

    /**
     * 敢于亮剑学习记录
     */
    fun getMyCourseRecordList(token:String): Flowable<BaseResponseBean<List<MyLearnCourseBean>>>
    {
        // Returns a list of MyLearnCourseBean, whereas getMemberrecord above returns a single
        // LearnCourseBean, although both take only the token.
        return appService.getMyCourseRecordList(token)
    }

    /**
     * 学习记录列表
     */
    fun searchOtherRecord(token:String,param:SearchOtherParam): Flowable<BaseResponseBean<OtherRecordBean>>
    {
        // The only method in this class whose AppService counterpart has a different name,
        // searchOtherRecordList; its payload is one OtherRecordBean, not a list.
        return appService.searchOtherRecordList(token,param)
    }

    /**
     * 公益课程
     */
    fun getPublicClasslist(token:String): Flowable<BaseResponseBean<List<BannerBean>>>
    {
        // Uses BannerBean as its element type, the same payload as getBanners, so a change to
        // BannerBean affects what both calls deliver.
        return appService.getPublicClasslist(token)
    }

    /**
     * 学习记录详情
     */
    fun getOtherRdDetaillist(token:String,param:OtherDetailParam): Flowable<BaseResponseBean<OtherDetailBean>>
    {
        // OtherDetailParam and OtherDetailBean pair with the record search above, which yields an
        // OtherRecordBean rather than a detail bean.
        return appService.getOtherRdDetaillist(token,param)
    }

    /**
     * 获取班主任信息
     */
    fun getManagerlist(token:String): Flowable<BaseResponseBean<List<ManageTeacherBean>>>
    {
        return appService.getManagerlist(token)
    }
    /**
     * 获取学习方法
     */
    fun getManagerStudyPlan(token:String): Flowable<BaseResponseBean<List<StudyMethordBean>>>
    {
        // Reads the list of StudyMethordBean entries that saveStudyPlan below writes back through
        // a SavePlanStateParam.
        return appService.getManagerStudyPlan(token)
    }

    /**
     * 保存学习方法
     */
    fun saveStudyPlan(token:String,classify_id:SavePlanStateParam): Flowable<BaseResponseBean<String>>
    {
        // The parameter is named classify_id, but it is a whole SavePlanStateParam and is
        // forwarded unchanged in second position.
        return appService.saveStudyPlan(token,classify_id)
    }

    /**
     * 获取个人中心信息
     */
    fun getMineInfo(token:String): Flowable<BaseResponseBean<MineInfoBean>>
    {
        return appService.getMineInfo(token)
    }

    /**
     * 获取课程目录
     */
    fun getCatalogInfo(token:String,parm:CourseInfoParam): Flowable<BaseResponseBean<CourseInfoResultBean>>
    {
        return appService.getCatalogInfo(token,parm)
    }

    /**
     * 课程播放记录上传
     */
    fun addPlayRecord(token:String, parm: CoursePlayRecordParam): Flowable<BaseResponseBean<String>>
    {
        // Only forwards the request; any batching or repeat of playback progress uploads has to be
        // arranged by the caller, since nothing here queues or retries.
        return appService.addPlayRecord(token, parm)
    }

    /**
     * 关于我们
     */
    fun getAboutInfo(): Flowable<BaseResponseBean<AboutInfoBean>>
    {
        return appService.getAboutInfo()
    }

    /**
     * 隐私政策
     */
    fun getPrivacy(): Flowable<BaseResponseBean<AboutInfoBean>>
    {
        return appService.getPrivacy()
    }

    /**
     * 用户协议
     */
    fun getUserAggrement(): Flowable<BaseResponseBean<AboutInfoBean>>
    {
        return appService.getUserAggrement()
    }

    fun getFaceUserAggrement(): Flowable<BaseResponseBean<AboutInfoBean>>
    {
        // Shares the AboutInfoBean payload and the no-token form with getAboutInfo, getPrivacy and
        // getUserAggrement, so these four calls differ only in which AppService method they reach.
        return appService.getFaceUserAggrement()
    }

    /**
     * 添加收藏
     */
    fun addCollect(token:String, parm: CollectParam): Flowable<BaseResponseBean<String>>
    {
        return appService.addCollect(token, parm)
    }

    /**
     * 获取收藏列表
     */
    fun getCollectList(token:String): Flowable<BaseResponseBean<List<CollectCatalogBean>>>
    {
        return appService.getCollectList(token)
    }

    /**
     * 删除所有收藏
     */
    fun deleteCollect(token:String, parm: CollectDeleteParam): Flowable<BaseResponseBean<String>>
    {
        // Takes a CollectDeleteParam while the single delete below takes a CollectDelSingleParam;
        // the two are separate types, so the wrong one cannot be passed to either method.
        return appService.deleteCollect(token, parm)
    }

    /**
     * 删除单个收藏
     */
    fun deleteSingleCollect(token:String, parm: CollectDelSingleParam): Flowable<BaseResponseBean<String>>
    {
        return appService.deleteSingleCollect(token, parm)
    }

    /**
     * 消息记录
     */
    fun getMessagelist(token:String): Flowable<BaseResponseBean<List<MessageBean>>>
    {
        return appService.getMessagelist(token)
    }

    /**
     * 活动消息记录
     */
    fun getActivityMsglist(token: String): Flowable<BaseResponseBean<List<MessageBean>>>
    {
        // Returns the same List of MessageBean as getMessagelist, so code reading either result
        // can treat both lists alike.
        return appService.getActivityMsglist(token)
    }

    /**
     * 消息详情
     */
    fun getMessageInfo(token:String,param: MessageInfoParam): Flowable<BaseResponseBean<MessageInfoBean>>
    {
        return appService.getMessageInfo(token, param)
    }

    /**
     * 活动消息详情
     */
    fun getActMessageInfo(token:String,param: MessageActInfoParam): Flowable<BaseResponseBean<MessageInfoBean>>
    {
        // Detail for activity messages takes a MessageActInfoParam, not the MessageInfoParam used
        // by getMessageInfo, yet both produce a MessageInfoBean.
        return appService.getActMessageInfo(token, param)
    }

    /**
     * 获取未读消息数量和最新消息
     */
    fun getMsgCountAndNew(token: String): Flowable<BaseResponseBean<MessageNewBean>>
    {
        return appService.getMsgCountAndNew(token)
    }

    /**
     * 获取最新活动消息
     */
    fun getMsgActNew(token: String): Flowable<BaseResponseBean<MessageBean>>
    {
        // Its payload is one MessageBean rather than a list, unlike the two message list calls.
        return appService.getMsgActNew(token)
    }

    /**
     * 全部设置为已读
     */
    fun updateAllMsg(token: String): Flowable<BaseResponseBean<String>>
    {
        return appService.updateAllMsg(token)
    }

    /**
     * 单个设置为已读
     */
    fun updateSingleMsg(token: String, parm: UpdateSingleParam): Flowable<BaseResponseBean<String>>
    {
        // Pairs with updateAllMsg, which needs only the token; this one also forwards an
        // UpdateSingleParam in second position.
        return appService.updateSingleMsg(token, parm)
    }

    /**
     * 轻松背记录
     */
    fun getAgainstRuleList(token: String): Flowable<BaseResponseBean<List<RuleRecordBean>>>
    {
        return appService.getAgainstRuleList(token)
    }

    /**
     * 第三方登录
     */
    fun getLoginUserInfo(parm: LoginPlatformParam): Flowable<BaseResponseBean<UserBean>>
    {
        // Adds the fixed string "android" after parm, and callers cannot change it; getPhoneLogin
        // passes the same value, so if this argument ever has to vary, both methods must change
        // together. No token is needed, and the payload is a UserBean.
        return appService.getLoginUserInfo(parm, "android")
    }

    /**
     * 绑定手机
     */
    fun bindPhoneNum(token: String, parm: PhoneLoginParam): Flowable<BaseResponseBean<String>>
    {
        return appService.bindPhoneNum(token, parm)
    }

    /**
     * 换绑手机号
     */
    fun changePhoneNum(token: String, parm: PhoneLoginParam): Flowable<BaseResponseBean<String>>
    {
        // Uses the same PhoneLoginParam type as bindPhoneNum and getPhoneLogin; only the
        // AppService method called differs.
        return appService.changePhoneNum(token, parm)
    }

    /**
     * 退出登录
     */
    fun logoutUser(token: String): Flowable<BaseResponseBean<String>>
    {
        return appService.logoutUser(token)
    }

    /**
     * 获取验证码
     */
    fun getVerifyCode(parm: VerifyCodeParam): Flowable<BaseResponseBean<String>>
    {
        return appService.getVerifyCode(parm)
    }

    /**
     * 手机号登录
     */
    fun getPhoneLogin(parm: PhoneLoginParam): Flowable<BaseResponseBean<UserBean>>
    {
        // Passes the same fixed "android" value as getLoginUserInfo, in the same second position,
        // and returns a UserBean in the same way.
        return appService.getPhoneLogin(parm, "android")
    }

    /**
     * 获取百度AK
     */
    fun getBaiduToken(): Flowable<BaseResponseBean<BaiduTokenBean>>
    {
        return appService.getBaiduToken()
    }

    /**
     * 检测最新版本
     */
    fun checkNewVersion(parm: NewVersionParam): Flowable<BaseResponseBean<NewVersionBean>>
    {
        // Takes no token, so it can be called before any login.
        return appService.checkNewVersion(parm)
    }

    /**
     * 判断是否有渠道包更新
     */
    fun checkChannelVersion(type: String, curversion: String): Flowable<BaseResponseBean<Int>>
    {
        // Both arguments are plain strings, so swapping type and curversion at a call site still
        // compiles; the Int payload is returned without being read here.
        return appService.checkChannelVersion(type, curversion)
    }

    /**
     * 获取助理统计数据
     */
    fun getStatisticsData(token: String): Flowable<BaseResponseBean<StatisticsBean>>
    {
        return appService.getStatisticsData(token)
    }

    /**
     * 获取全部地市列表
     */
    fun getAreaInfo(token: String): Flowable<BaseResponseBean<List<AreaBean>>>
    {
        return appService.getAreaInfo(token)
    }

    /**
     * 获取激活用户列表和统计信息
     */
    fun getActivateUserData(token: String, param: ActivateInfoParam): Flowable<BaseResponseBean<ActivateListBean>>
    {
        // Shares its parameter and result types with getActivateYData below, so the two differ
        // only in which AppService method they call.
        return appService.getActivateUserData(token, param)
    }

    /**
     * 获取用户激活详情(月统计,季统计,年统计)
     */
    fun getActivateYData(
        token: String,
        param: ActivateInfoParam
    ): Flowable<BaseResponseBean<ActivateListBean>>
    {
        return appService.getActivateYData(token, param)
    }

    /**
     * 注销账号
     */
    fun logoffAccount(token: String): Flowable<BaseResponseBean<String>>
    {
        return appService.logoffAccount(token)
    }

    /**
     * 获取助理首页信息
     */
    fun getAssistCardInfo(
        token: String,
        param: AssistantTypeParam
    ): Flowable<BaseResponseBean<AssistantInfoBean>>
    {
        // Shares the AssistantInfoBean payload with getAssistCardNum, which takes only the token;
        // which fields are filled in each result depends on the service.
        return appService.getAssistCardInfo(token, param)
    }

    /**
     * 获取助理开课卡总数
     */
    fun getAssistCardNum(token: String): Flowable<BaseResponseBean<AssistantInfoBean>>
    {
        return appService.getAssistCardNum(token)
    }

    /**
     * 输入学员搜索激活卡
     */
    fun searchActivateCard(
        token: String,
        param: AssistantSearchParam
    ): Flowable<BaseResponseBean<List<AssistantActivateBean>>>
    {
        // Returns a list of AssistantActivateBean, the same element type as getAssigncardlist
        // further down.
        return appService.searchActivateCard(token, param)
    }

    /**
     * 获取助理激活记录
     */
    fun getActivateCardList(
        token: String,
        param: ActivateInfoParam
    ): Flowable<BaseResponseBean<AssistantCardListBean>>
    {
        return appService.getActivateCardList(token, param)
    }

    /**
     * 助理未激活记录
     */
    fun getActivateNoCardList(
        token: String,
        param: ActivateInfoParam
    ): Flowable<BaseResponseBean<AssistantCardListBean>>
    {
        // Uses the same ActivateInfoParam and AssistantCardListBean as getActivateCardList; the
        // activated and non-activated lists come only from different AppService methods.
        return appService.getActivateNoCardList(token, param)
    }

    /**
     * 获取下级助理列表
     */
    fun getLowerAssistantList(token: String): Flowable<BaseResponseBean<AssistantLowerData>>
    {
        return appService.getLowerAssistantList(token)
    }

    /**
     * 搜索下级助理
     */
    fun searchLowerAssistant(
        token: String,
        param: SearchAstLowerParam
    ): Flowable<BaseResponseBean<AssistantLowerBean>>
    {
        // The search result is an AssistantLowerBean, whereas the full list from
        // getLowerAssistantList is an AssistantLowerData.
        return appService.searchLowerAssistant(token, param)
    }

    /**
     * 添加下级助理
     */
    fun addLowerAssistant(
        token: String,
        param: AssistantLowerParam
    ): Flowable<BaseResponseBean<String>>
    {
        return appService.addLowerAssistant(token, param)
    }

    /**
     * 获取分配代开卡记录
     */
    fun getAssigncardlist(token: String): Flowable<BaseResponseBean<List<AssistantActivateBean>>>
    {
        return appService.getAssigncardlist(token)
    }

    /**
     * 分配代开卡给他人
     */
    fun assignToOther(token: String, param: AssigncardParam): Flowable<BaseResponseBean<String>>
    {
        // Returns only a String payload; callers wanting the updated assignments must fetch them
        // again, for instance through getAssigncardlist, as nothing here refreshes them.
        return appService.assignToOther(token, param)
    }

    /**
     * 获取指定下级未激活卡片列表
     */
    fun getLowerNoActivateList(
        token: String,
        param: LowerAssigncardParam
    ): Flowable<BaseResponseBean<AssistantCardListBean>>
    {
        return appService.getLowerNoActivateList(token, param)
    }

    /**
     * 获取指定下级已激活卡片列表
     */
    fun getLowerActivateList(
        token: String,
        param: LowerAssigncardParam
    ): Flowable<BaseResponseBean<AssistantCardListBean>>
    {
        // Uses the same LowerAssigncardParam and result type as getLowerNoActivateList, so one
        // request object can be built once and passed to both.
        return appService.getLowerActivateList(token, param)
    }

    /**
     * 回收卡
     */
    fun recycleCardsList(
        token: String,
        param: RecycleCardsParam
    ): Flowable<BaseResponseBean<String>>
    {
        // Only a String payload comes back, as with the other write calls here.
        return appService.recycleCardsList(token, param)
    }

    /**
     * 总部代理商账单列表
     */
    fun getAgentOrderList(
        token: String,
        param: AgentReqBean
    ): Flowable<BaseResponseBean<AgentBillResBean>>
    {
        // AgentReqBean is also the request type of getRelateAgentList, so changing its fields
        // affects both calls.
        return appService.getAgentOrderList(token, param)
    }

    /**
     * 总部代理商提交账单
     */
    fun addAgentOrder(
        token: String,
        param: AgentBillSubmitBean
    ): Flowable<BaseResponseBean<String>>
    {
        return appService.addAgentOrder(token, param)
    }

    /**
     * 获取关联的代理商列表
     */
    fun getRelateAgentList(
        token: String,
        param: AgentReqBean
    ): Flowable<BaseResponseBean<AgentData>>
    {
        return appService.getRelateAgentList(token, param)
    }

    /**
     * 提交绑定代理商申请
     */
    fun agreenAddAgent(
        token: String,
        param: AgentAddReqParam
    ): Flowable<BaseResponseBean<String>>
    {
        // Forwards the AgentAddReqParam unchanged and returns only a String payload.
        return appService.agreenAddAgent(token, param)
    }

    /**
     * 获取已存在的代理商列表
     */
    fun getExistAgentList(token: String): Flowable<BaseResponseBean<List<RegulateAreaBean>>>
    {
        return appService.getExistAgentList(token)
    }

    /**
     * 获取所有地市列表
     */
    fun getAreaList(token: String): Flowable<BaseResponseBean<List<Province>>>
    {
        // Returns a list of Province, while getAreaInfo returns a list of AreaBean for the same
        // token, so the two area calls are not interchangeable.
        return appService.getAreaList(token)
    }

    /**
     * 获取切换代理商二维码
     */
    fun getAgentQRcode(
        token: String,
        param: ExtendQRcodeParam
    ): Flowable<BaseResponseBean<ExtendQRcodeBean>>
    {
        return appService.getAgentQRcode(token, param)
    }

    /**
     * 申请协同监管
     */
    fun applyRegulator(
        token: String,
        param: ApplyRegulatorParam
    ): Flowable<BaseResponseBean<String>>
    {
        // Forwards the ApplyRegulatorParam unchanged and returns a String payload, in the same
        // shape as the other submit calls.
        return appService.applyRegulator(token, param)
    }

    /**
     * 防伪验证
     */
    fun getAntiFakeCode(
        token: String,
        param: AntiFakeCodeParam
    ): Flowable<BaseResponseBean<AntiFakeCodeBean>>
    {
        return appService.getAntiFakeCode(token, param)
    }

    /**
     * 是否需要显示验证码
     */
    fun showAntiFakeState(): Flowable<BaseResponseBean<AntiFakeStateBean>>
    {
        // Takes no token, unlike getAntiFakeCode, so it can be called before login to decide
        // whether the code check is shown.
        return appService.showAntiFakeState()
    }

    /**
     * Needs only the token and returns a single RegulateHelperBean, forwarded from appService like
     * every other call in this class.
     */
    fun getRegulateHelperInfo(token: String): Flowable<BaseResponseBean<RegulateHelperBean>>
    {
        return appService.getRegulateHelperInfo(token)
    }
}
