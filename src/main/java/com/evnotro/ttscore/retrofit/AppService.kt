/*
 * Declares the app's Retrofit API: each method maps to one server endpoint and returns a Flowable
 * of BaseResponseBean wrapping the typed payload, which a BaseSubscriber unwraps by its code
 * field. Most calls made for a signed-in user pass the session token as the membertoken header,
 * while public content such as banners, about text, privacy text, agreements and the anti-fake
 * switch needs none. POST paths are written as "./name/" and GET paths as bare names, so both
 * resolve against the Retrofit base URL's path, which must end in a slash. Some calls add extra
 * headers instead of a body: course activation sends province, city, district and district code,
 * login sends appType, and the channel check sends type and curversion. The membercourse path
 * backs both getMyCourseRecordList and getUserActiveCourse with different element types, and
 * getRelateAgentList is overloaded across relevanceproxy and relateagent.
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

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * @Description:    retrofit2 接入
 * @Name：AppService
 */
interface AppService {
    /**
     * Posts to the facerecognition endpoint with no token, headers or body, and returns the same
     * AboutInfoBean shape that getAboutInfo, getPrivacy and getUserAggrement use for their text
     * pages.
     */
    @POST("./facerecognition/")
    fun getFaceUserAggrement(): Flowable<BaseResponseBean<AboutInfoBean>>

    /**
     * 用户登录
     */
    @POST("./login/")
    fun getLoginUserInfo(@Body parm: LoginPlatformParam,
                         @Header("appType")appType:String): Flowable<BaseResponseBean<UserBean>>

    /**
     * 退出登录
     */
    @POST("./logout/")
    fun logoutUser(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<String>>

    /**
     * 注销账号
     */
    @POST("./logoff/")
    fun logoffAccount(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<String>>

    /**
     * 获取验证码
     */
    @POST("./code/")
    fun getVerifyCode(@Body parm: VerifyCodeParam): Flowable<BaseResponseBean<String>>

    /**
     * 手机号登录
     */
    @POST("./mobilelogin/")
    fun getPhoneLogin(@Body parm: PhoneLoginParam,
                      @Header("appType")appType:String): Flowable<BaseResponseBean<UserBean>>

    /**
     * 手机号绑定/注册
     */
    @POST("./mobilebind/")
    fun bindPhoneNum(@Header(value = "membertoken") token: String, @Body parm: PhoneLoginParam): Flowable<BaseResponseBean<String>>

    /**
     * 修改手机号
     */
    @POST("./resetmobile/")
    fun changePhoneNum(@Header(value = "membertoken") token: String, @Body parm: PhoneLoginParam): Flowable<BaseResponseBean<String>>

    /**
     * 版本检测
     */
    @POST("./ver/")
    fun checkNewVersion(@Body parm: NewVersionParam): Flowable<BaseResponseBean<NewVersionBean>>

    /**
     * 公开课列表
     */
    @POST("./classlist/")
    fun getPublicClasslist(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<List<BannerBean>>>

    /**
     * 课程树
     */
    @POST("./courselist/")
    fun getPrepareExamList(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<List<MainCateSubjectBean>>>

    /**
     * 目录
     */
    @POST("./courseresourcelist/")
    fun getCatalogInfo(@Header(value = "membertoken") token: String, @Body parm: CourseInfoParam): Flowable<BaseResponseBean<CourseInfoResultBean>>

    /**
     * 轮播图
     */
    @GET("ad")
    fun getBanners(): Flowable<BaseResponseBean<List<BannerBean>>>

    /**
     * 能力测评计划制定
     */
    @POST("./plan/")
    fun getManagerStudyPlan(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<List<StudyMethordBean>>>

    /**
     * 课程学习状态保存
     */
    @POST("./addrecord/")
    fun addPlayRecord(@Header(value = "membertoken") token: String, @Body parm: CoursePlayRecordParam): Flowable<BaseResponseBean<String>>

    /**
     * 我的课程学习记录
     */
    @POST("./memberrecord/")
    fun getMemberrecord(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<LearnCourseBean>>

    /**
     * 我的-管理学习计划保存
     */
    @POST("./addwx/")
    fun saveStudyPlan(@Header(value = "membertoken") token: String, @Body parm: SavePlanStateParam): Flowable<BaseResponseBean<String>>

    /**
     * 我的收藏
     */
    @POST("./favorlist/")
    fun getCollectList(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<List<CollectCatalogBean>>>

    /**
     * 单个课程添加收藏
     */
    @POST("./addfavor/")
    fun addCollect(@Header(value = "membertoken") token: String, @Body parm: CollectParam): Flowable<BaseResponseBean<String>>

    /**
     * 删除已收藏
     */
    @POST("./favordelall/")
    fun deleteCollect(@Header(value = "membertoken") token: String, @Body parm: CollectDeleteParam): Flowable<BaseResponseBean<String>>

    /**
     * 删除单个收藏项
     */
    @POST("./favordel/")
    fun deleteSingleCollect(@Header(value = "membertoken") token: String, @Body parm: CollectDelSingleParam): Flowable<BaseResponseBean<String>>

    /**
     * 我的课程列表
     */
    @POST("./membercourse/")
    fun getMyCourseRecordList(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<List<MyLearnCourseBean>>>

    /**
     * 课程激活码激活
     */
    @POST("./activecourse/")
    fun activiteCourse(@Header(value = "membertoken") token: String,
                       @Header(value = "PROVINCE") provinde: String?,
                       @Header(value = "city") city: String?,
                       @Header(value = "district") district: String?,
                       @Header(value = "districtcode") districtcode: String?
                       , @Body parm: ActivateCodeParam)
            : Flowable<BaseResponseBean<String>>
    /**
     * 课程激活码激活不带地址
     */
    @POST("./activecourse1/")
    fun activiteCourse1(@Header(value = "membertoken") token: String,@Body parm: ActivateCodeParam)
            : Flowable<BaseResponseBean<String>>


    /**
     * 个人中心
     */
    @POST("./memberinfo/")
    fun getMineInfo(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<MineInfoBean>>

    /**
     * 用户已激活的课程
     */
    @POST("./membercourse/")
    fun getUserActiveCourse(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<List<UserActiveCourseBean>>>

    /**
     * 用户已激活的课程的学习记录
     */
    @POST("./membercourseresourcelist/")
    fun getCourseLearnedList(@Header(value = "membertoken") token: String, @Body param: CourseLearnedParam): Flowable<BaseResponseBean<List<CourseLearnedDetailBean>>>

    /**
     * 我的助学卡
     */
    @POST("./assigncardlist/")
    fun getAssigncardlist(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<List<AssistantActivateBean>>>

    /**
     * 分配助学卡给他人
     */
    @POST("./assigncard/")
    fun assignToOther(@Header(value = "membertoken") token: String, @Body param: AssigncardParam): Flowable<BaseResponseBean<String>>

    /**
     * 搜索已激活的卡
     */
    @POST("./searchcard/")
    fun searchActivateCard(@Header(value = "membertoken") token: String, @Body param: AssistantSearchParam): Flowable<BaseResponseBean<List<AssistantActivateBean>>>

    /**
     * 助学卡列表(全部卡，已激活卡，未激活卡)，传1为未分配，2已分配,3未激活，4已激活，
     */
    @POST("./activetedlist/")
    fun getActivateCardList(@Header(value = "membertoken") token: String, @Body param: ActivateInfoParam): Flowable<BaseResponseBean<AssistantCardListBean>>
    /**
     * 一级助学卡列表(全部卡，已激活卡，未激活卡)，传1为未分配，2已分配,3未激活，4已激活，助学员id
     */
    @POST("./dactivetedlist/")
    fun getLowerActivateList(@Header(value = "membertoken") token: String, @Body param: LowerAssigncardParam): Flowable<BaseResponseBean<AssistantCardListBean>>
    /**
     * 一级助学卡列表(全部卡，已激活卡，未激活卡)，传1为未分配，2已分配,3未激活，4已激活，助学员id
     */
    @POST("./dunactivetedlist/")
    fun getLowerNoActivateList(@Header(value = "membertoken") token: String, @Body param: LowerAssigncardParam): Flowable<BaseResponseBean<AssistantCardListBean>>
    /**
     * 未激活卡列表
     */
    @POST("./unactivetedlist/")
    fun getActivateNoCardList(@Header(value = "membertoken") token: String, @Body param: ActivateInfoParam): Flowable<BaseResponseBean<AssistantCardListBean>>

    /**
     * 添加下级助学员
     */
    @POST("./adddistribution/")
    fun addLowerAssistant(@Header(value = "membertoken") token: String, @Body param: AssistantLowerParam): Flowable<BaseResponseBean<String>>

    /**
     * 今日激活人数列表
     */
    @POST("./todayuser/")
    fun getActivateUserData(@Header(value = "membertoken") token: String, @Body param: ActivateInfoParam): Flowable<BaseResponseBean<ActivateListBean>>

    /**
     * 昨日激活人数列表
     */
    @POST("./yesuser/")
    fun getActivateYData(@Header(value = "membertoken") token: String, @Body param: ActivateInfoParam): Flowable<BaseResponseBean<ActivateListBean>>

    /**
     * 助学员的下级助学员
     */
    @POST("./distributionlist/")
    fun getLowerAssistantList(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<AssistantLowerData>>

    /**
     * 搜索助学员的下级助学员
     */
    @POST("./searchstuno/")
    fun searchLowerAssistant(@Header(value = "membertoken") token: String, @Body param: SearchAstLowerParam): Flowable<BaseResponseBean<AssistantLowerBean>>

    /**
     * 获取助学员应用中心数据
     */
    @POST("./cardindex/")
    fun getAssistCardInfo(@Header(value = "membertoken") token: String, @Body param: AssistantTypeParam): Flowable<BaseResponseBean<AssistantInfoBean>>

    /**
     * 获取助学员应用中心中部数据
     */
    @POST("./cardnum/")
    fun getAssistCardNum(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<AssistantInfoBean>>

    /**
     * 获取消息列表
     */
    @POST("./messagelist/")
    fun getMessagelist(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<List<MessageBean>>>

    /**
     * 获取消息中 活动消息
     */
    @POST("./noticelist/")
    fun getActivityMsglist(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<List<MessageBean>>>
    /**
     * 获取消息详情
     */
    @POST("./messagedetail/")
    fun getMessageInfo(@Header(value = "membertoken") token: String, @Body parm: MessageInfoParam): Flowable<BaseResponseBean<MessageInfoBean>>

    /**
     * 回收助学卡
     */
    @POST("./deldcards/")
    fun recycleCardsList(@Header(value = "membertoken") token: String, @Body param: RecycleCardsParam): Flowable<BaseResponseBean<String>>

    /**
     * 检查是否有新消息
     */
    @POST("./messagecount/")
    fun getMsgCountAndNew(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<MessageNewBean>>

    /**
     * 查全部已读
     */
    @POST("./readall/")
    fun updateAllMsg(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<String>>

    /**
     * 标记某一条消息已读
     */
    @POST("./addim/")
    fun updateSingleMsg(@Header(value = "membertoken") token: String, @Body parm: UpdateSingleParam): Flowable<BaseResponseBean<String>>

    /**
     * 助学员查主管信息
     */
    @POST("./managerlist/")
    fun getManagerlist(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<List<ManageTeacherBean>>>


    /**
     * 主管助学金管理接口
     */
    @POST("./proxyindex/")
    fun getRegulateHelperInfo(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<RegulateHelperBean>>

    /**
     * 主管失效重新申请接口
     */
    @POST("./addproxy/")
    fun applyRegulator(@Header(value = "membertoken") token: String, @Body param: ApplyRegulatorParam): Flowable<BaseResponseBean<String>>

    /**
     * 树列表
     */
    @POST("./arealist/")
    fun getAreaList(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<List<Province>>>

    /**
     * 查看树区域情况
     */
    @POST("./areaproxylist/")
    fun getExistAgentList(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<List<RegulateAreaBean>>>

    /**
     * 关联的代理列表
     */
    @POST("./relevanceproxy/")
    fun getRelateAgentList(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<AssistantLowerData>>

    /**
     * 会长查区域下办事员列表
     */
    @POST("./relateagent/")
    fun getRelateAgentList(@Header(value = "membertoken") token: String, @Body param: AgentReqBean): Flowable<BaseResponseBean<AgentData>>

    /**
     * 会长申请添加代理
     */
    @POST("./addorder/")
    fun addAgentOrder(@Header(value = "membertoken") token: String, @Body param: AgentBillSubmitBean): Flowable<BaseResponseBean<String>>
    /**
     * 会长进入订单列表
     */
    @POST("./isdistributorlist/")
    fun getAgentOrderList(@Header(value = "membertoken") token: String, @Body param: AgentReqBean): Flowable<BaseResponseBean<AgentBillResBean>>
    /**
     * 会长同意添加办事员
     */
    @POST("./applydistributor/")
    fun agreenAddAgent(@Header(value = "membertoken") token: String, @Body param: AgentAddReqParam): Flowable<BaseResponseBean<String>>

    /**
     * 办事员二维码
     */
    @POST("./proxyqrcode/")
    fun getAgentQRcode(@Header(value = "membertoken") token: String, @Body param: ExtendQRcodeParam): Flowable<BaseResponseBean<ExtendQRcodeBean>>

    /**
     * 消息昨日查看活动详情
     */
    @POST("./noticedetail/")
    fun getActMessageInfo(@Header(value = "membertoken") token: String, @Body parm: MessageActInfoParam): Flowable<BaseResponseBean<MessageInfoBean>>


    /**
     * 个人中心 -  关于
     */
    @GET("about")
    fun getAboutInfo(): Flowable<BaseResponseBean<AboutInfoBean>>

    /**
     * 个人中心 -  隐私协议
     */
    @GET("conceal")
    fun getPrivacy(): Flowable<BaseResponseBean<AboutInfoBean>>

    /**
     * A GET with no token, unlike the POST used by getFaceUserAggrement, and it shares the
     * AboutInfoBean payload type with the about and privacy pages.
     */
    @GET("agreement")
    fun getUserAggrement(): Flowable<BaseResponseBean<AboutInfoBean>>


    /**
     * 个人中心 -  活动消息 最新
     */
    @POST("./newnotice/")
    fun getMsgActNew(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<MessageBean>>


    /**
     * 办事员 - 查询办事员成绩统计信息
     */
    @GET("areacount")
    fun getAreaInfo(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<List<AreaBean>>>

    /**
     * 办事员-搜索查询其他会员
     */
    @POST("./searchrecord/")
    fun searchOtherRecordList(@Header(value = "membertoken") token: String, @Body param: SearchOtherParam): Flowable<BaseResponseBean<OtherRecordBean>>
    /**
     * 办事员-搜索查询其他会员 - 会员列表
     */
    @POST("./recordlist/")
    fun getOtherRdDetaillist(@Header(value = "membertoken") token: String, @Body param: OtherDetailParam): Flowable<BaseResponseBean<OtherDetailBean>>

    /**
     * 办事员-成绩统计页面-在线统计信息
     */
    @GET("oasys")
    fun getStatisticsData(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<StatisticsBean>>

    /**
     * 查询是否开启了甄伪码
     */
    @GET("ishidden")
    fun showAntiFakeState(): Flowable<BaseResponseBean<AntiFakeStateBean>>

    /**
     * 查询是否开启了甄伪码 - 传姓名和卡号查信息
     */
    @POST("./searchcaptcha/")
    fun getAntiFakeCode(@Header(value = "membertoken") token: String, @Body param: AntiFakeCodeParam): Flowable<BaseResponseBean<AntiFakeCodeBean>>

    /**
     * 查看违表现记录
     */
    @POST("./violation/")
    fun getAgainstRuleList(@Header(value = "membertoken") token: String): Flowable<BaseResponseBean<List<RuleRecordBean>>>

    /**
     * 获取百度token
     */
    @GET("baiduaccesstoken")
    fun getBaiduToken(): Flowable<BaseResponseBean<BaiduTokenBean>>
    /**
     * 检查当前渠道包缴版本
     */
    @POST("./wwjk/")
    fun checkChannelVersion(@Header(value = "type") type:String,@Header(value = "curversion")curversion:String): Flowable<BaseResponseBean<Int>>
}
