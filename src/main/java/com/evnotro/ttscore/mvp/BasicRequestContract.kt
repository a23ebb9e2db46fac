/*
 * Declares the contract between a screen and the object that fetches its data. View lists result
 * callbacks, each with an empty default body, and Presenter lists request operations with no
 * bodies. An implementing view overrides only the callbacks it needs, while an implementing
 * presenter must define every request method. Most requests take a token string first; the rest
 * take only a parameter object or nothing. Nothing here links a request to a callback, so that
 * wiring is left to the implementations.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.model.UserBean

/**
 * Only groups the two nested interfaces and has no members of its own.
 */
interface BasicRequestContract {
    /**
     * Because every callback has an empty body, a view that does not override one drops that
     * result silently. A callback added here with a body compiles for all existing views, but one
     * added without a body forces every view to implement it.
     */
    interface View: BaseContract.BaseView{
        fun requestSuccess(msg: String){}
        /**
         * requestFailed and showRequestFail accept a null message but requestFail does not, so
         * callers of requestFail must pass a non-null string and overrides of the other two must
         * handle null.
         */
        fun requestFailed(msg: String?){}
        fun requestFail(msg: String){}
        fun showRequestFail(msg: String?){}
        /**
         * Every list and bean argument in this interface is nullable, so an override must cope
         * with a null result as well as an empty one.
         */
        fun getCatalogInfoSuccess(courseInfoBean: CourseInfoResultBean?){}

        fun getStatisticsDataSuccess(statisticsBean: StatisticsBean?){}
        /**公共*/
        fun getBannersSuccess(bannerBeanList:List<BannerBean>?){}
        fun getBannersFail(msg: String?){}
        fun getMyCourseListSuccess(myLearnCourseList: List<MyLearnCourseBean>?){}
        fun getMyCourseListFail(msg: String?){}
        fun getManagerlistSuccess(manageTeacherList: List<ManageTeacherBean>?){}
        /**
         * Some failure callbacks, such as this one, carry no argument, so the view learns only
         * that the request failed, not why.
         */
        fun getManagerlistFail(){}
        fun getPrepareExamListSuccess(dataList: List<MainCateSubjectBean>?){}
        fun getPrepareExamListFail(){}
        fun getAreaListSuccess(data: List<Province>?){}

        fun getMsgCountAndNewSuccess(messageNewBean: MessageNewBean?){}
        fun getMsgCountAndNewFail(message: String?){}
        fun getMsgActNewSuccess(messageBean: MessageBean?){}
        fun updateAllMsgSuccess(message: String?){}
        fun logoutUserSuccess(msg:String?){}
        fun logoffAccountSuccess(){}
        fun logoffAccountFail(msg:String?){}
        fun getLoginUserInfoSuccess(userBean: UserBean?){}
        fun getPhoneLoginSuccess(userBean: UserBean?){}
        /**
         * Takes no argument, so success is signalled only by the call itself.
         */
        fun getVerifyCodeSuccess(){}
        fun checkChannelVersionSuccess(){}
        fun checkChannelVersionFail(){}
        fun checkNewVersionSuccess(data: NewVersionBean?){}
        fun checkNewVersionFail(){}
        fun bindPhoneNumSuccess(msg:String?){}

        fun getMineInfoSuccess(mineInfoBean: MineInfoBean?){}

        fun getAssistCardInfoSuccess(assistantInfoBean: AssistantInfoBean?){}

        fun getExistAgentListSuccess(data: List<RegulateAreaBean>?){}

        fun getAboutInfoSuccess(aboutInfoBean: AboutInfoBean?){}

        fun getActivateUserDataSuccess(dataList: ActivateListBean?){}
        fun getAgentOrderListSuccess(mineInfoBean: AgentBillResBean?){}
        fun getAgainstRuleListSuccess(list: List<RuleRecordBean>?){}
        fun getAgentQRcodeSuccess(data: ExtendQRcodeBean?){}
        fun getUserActiveCourseSuccess(data: List<UserActiveCourseBean>?){}
        fun activiteCourseSuccess(activiteCode: String?){}
        /**
         * Unlike activiteCourseSuccess, whose code may be null, this message is non-null.
         */
        fun activiteCourseFail(msg: String){}

        /*助理比对*/
        fun getAntiFakeCodeSuccess(data: AntiFakeCodeBean?){}
        fun getAntiFakeCodeFail(){}
        fun showAntiFakeStateSuccess(antiFakeStateBean: AntiFakeStateBean?){}
        /*助理登记*/
        fun addLowerAssistantSuccess(msg:String?){}
        /**
         * The only callback here with two arguments. Both the result bean and the message are
         * nullable, so either may arrive without the other.
         */
        fun searchLowerAssistantSuccess(data: AssistantLowerBean?,msg: String?){}
        fun getLowerAssistantListSuccess(data: AssistantLowerData?){}
        fun getLowerActivateListSuccess(data: AssistantLowerBean?){}
        //指定
        fun getAssigncardlistSuccess(list: List<AssistantActivateBean>?){}
        fun searchOtherRecordSuccess(otherRecordBean: OtherRecordBean?){}

        fun searchActivateCardSuccess(assistantSearchList: List<AssistantActivateBean>?){}
        fun getActivateCardListSuccess(assistantCardListBean: AssistantCardListBean?){}
        fun assignToOtherSuccess(msg: String?){}
        fun recycleCardsListSuccess(msg: String?){}

        fun addCollectSuccess(msg: String?){}
        /**
         * addCollectFail requires a non-null message, while deleteCollectFail allows null.
         */
        fun addCollectFail(msg: String){}
        fun getCollectListSuccess(list: List<CollectCatalogBean>?){}
        fun deleteCollectSuccess(msg: String?){}
        fun deleteCollectFail(msg: String?){}

        fun getActivityMsglistSuccess(messageList: List<MessageBean>?){}
        fun getMessagelistSuccess(messageList:List<MessageBean>?){}
        fun addAgentOrderSuccess(msg: String){}
        fun getMessageInfoSuccess(messageInfoBean: MessageInfoBean?){}
        fun getRelateAgentListSuccess(data: AgentData?){}
        fun getRelateAgentListFail(msg: String){}
        fun getMemberrecordSuccess(learnCourseBean: LearnCourseBean?){}//会员查询
        fun getMemberrecordFail(){}
        fun getManagerStudyPlanSuccess(manageTeacherList: List<StudyMethordBean>?){}
        fun getManagerStudyPlanFail(){}
        /**
         * Both study-plan callbacks take non-null messages, so callers cannot pass a missing
         * server message straight through.
         */
        fun saveStudyPlanSuccess(msg: String){}
        fun saveStudyPlanFail(msg: String){}
        fun getOtherRdDetaillistSuccess(data: OtherDetailBean?){}
        fun getRegulateHelperInfoSuccess(data: RegulateHelperBean?){}
        fun getAreaInfoSuccess(areaList: List<AreaBean>?){}

        fun getBaiduTokenSuccess(baiduTokenBean: BaiduTokenBean?){}
        fun getBaiduTokenFail(){}
        fun getCourseLearnedListSuccess(data: List<CourseLearnedDetailBean>?){}
        fun addPlayRecordSuccess(msg: String?){}
    }
    /**
     * T is passed straight through to BaseContract.BasePresenter and is not used by any method
     * declared here. Every method returns Unit, so results must reach the caller some other way.
     */
    interface Presenter<T>:BaseContract.BasePresenter<T>{
        /**
         * Ids are plain strings rather than numbers, so any parsing or validation is left to the
         * implementation.
         */
        fun getCatalogInfo(token:String,course_id:String,course_resource_id:String)
        fun getAreaList(token: String)

        fun getStatisticsData(token: String)
        /*公共*/
        fun getBanners( )
        fun getMyCourseRecordList(token: String)

        fun getManagerlist(token: String)
        fun getPrepareExamList(token: String)
        //首页消息盒子
        fun getMsgCountAndNew(token: String)
        fun getMsgActNew(token: String)
        fun updateAllMsg(token: String)
        /**
         * Unlike updateAllMsg, this targets a single message, identified by im_id.
         */
        fun updateSingleMsg(token: String,im_id:String)
        fun logoutUser(token:String)
        fun logoffAccount(token: String)
        /**
         * getLoginUserInfo, getPhoneLogin and getVerifyCode take a parameter object and no token.
         * bindPhoneNum and changePhoneNum reuse PhoneLoginParam but add a token.
         */
        fun getLoginUserInfo(parm: LoginPlatformParam)
        fun getPhoneLogin(parm: PhoneLoginParam)
        fun getVerifyCode(parm: VerifyCodeParam)
        /**
         * Both versions arrive as strings, so comparing them is up to the implementation.
         */
        fun checkChannelVersion(type:String,curversion:String)//检测远程渠道版本
        fun checkNewVersion(parm:NewVersionParam)//检测新版本
        fun bindPhoneNum(token: String,parm: PhoneLoginParam)

        fun getMineInfo(token: String)
        fun getAssistCardNum(token: String)
        fun getAssistCardInfo(token: String,param: AssistantTypeParam)//助理卡信息
        fun getExistAgentList(token: String)//获得关联代理商列表
        fun agreenAddAgent(token: String,param: AgentAddReqParam)

        fun getAboutInfo()
        fun getFaceUserAggrement()
        fun getUserAggrement()//使用协议
        fun getPrivacy()
        fun getActivateUserData(token:String,param: ActivateInfoParam)
        fun getAgentOrderList(token: String,param: AgentReqBean)
        fun getAgainstRuleList(token: String)
        fun getAgentQRcode(token: String,param: ExtendQRcodeParam)
        fun getUserActiveCourse(token: String)
        fun changePhoneNum(token: String,parm: PhoneLoginParam)

        /*助理*/
        fun activiteCourse(
            token: String,
            provinde: String?,
            city: String?,
            district: String?,
            districtcode: String?,
            param: ActivateCodeParam
        )
        /**
         * Takes the same token and ActivateCodeParam as activiteCourse but none of its nullable
         * province, city, district and district-code arguments.
         */
        fun activiteCourse1(token: String,param: ActivateCodeParam)

        /*助理比对*/
        fun getAntiFakeCode(token: String,param: AntiFakeCodeParam)
        /**
         * Takes no arguments at all, not even a token.
         */
        fun showAntiFakeState()
        /*助理-登记*/
        fun addLowerAssistant(token: String,param: AssistantLowerParam)
        fun searchLowerAssistant(token: String,param: SearchAstLowerParam)
        fun getLowerAssistantList(token: String)

        fun getLowerActivateList(token: String,param: LowerAssigncardParam)
        //指定
        fun getAssigncardlist(token: String)
        fun searchOtherRecord(token: String,param: SearchOtherParam)//查看其他记录
        /**
         * All five arguments are strings, including sort_order, so ordering values arrive
         * unparsed.
         */
        fun addCollect(token: String,course_id:String,course_resource_id:String,sort_order:String,course_resource_title:String)
        fun getCollectList(token: String)
        /**
         * deleteCollect takes the ids as one string, while deleteSingleCollect takes a
         * CollectDelSingleParam object. How several ids are joined in that string is not fixed
         * here.
         */
        fun deleteCollect(token: String,ids:String)
        fun deleteSingleCollect(token: String,parm: CollectDelSingleParam)

        fun getActivateCardList(token: String,param: ActivateInfoParam)
        fun searchActivateCard(token: String,param: AssistantSearchParam)
        fun assignToOther(token: String,param: AssigncardParam)
        fun recycleCardsList(token: String,param: RecycleCardsParam)
        fun getActivityMsglist(token: String)//消息盒子-活动消息列表
        fun getMessagelist(token: String)//消息盒子-通知消息列表
        fun getMessageInfo(token: String,messageid:String)
        fun getActMessageInfo(token: String,param: MessageActInfoParam)
        fun addAgentOrder(token: String,param: AgentBillSubmitBean)
        fun getRelateAgentList(token: String,param: AgentReqBean)
        fun getMemberrecord(token: String)
        fun saveStudyPlan(token: String,classify_id:String)
        fun getManagerStudyPlan(token: String)


        /**
         * getActivateNoCardList and getActivateYData share ActivateInfoParam with
         * getActivateUserData and getActivateCardList, so a change to that class reaches all four
         * requests.
         */
        fun getActivateNoCardList(token: String,param: ActivateInfoParam)
        fun getActivateYData(token: String,param: ActivateInfoParam)
        
        fun applyRegulator(token: String,param: ApplyRegulatorParam)
        /**
         * Shares LowerAssigncardParam with getLowerActivateList, so both requests see any change
         * to that class.
         */
        fun getLowerNoActivateList(token: String,param: LowerAssigncardParam)
        fun getOtherRdDetaillist(token: String,param: OtherDetailParam)
        fun getRegulateHelperInfo(token: String)
        fun getAreaInfo(token: String)

        fun getBaiduToken()
        fun getCourseLearnedList(token: String,param: CourseLearnedParam)//获取已学课程列表
        /**
         * As with every other request here, a method added after this one has no default body and
         * must be implemented by each presenter.
         */
        fun addPlayRecord(token: String,parm: CoursePlayRecordParam)
    }
}
