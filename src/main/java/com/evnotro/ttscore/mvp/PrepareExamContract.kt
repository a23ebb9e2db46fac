package com.evnotro.ttscore.mvp

interface PrepareExamContract {
    interface View : BaseContract.BaseView {
        /**
         * 获取备考列表
         * @param courseList List<MainCateSubjectBean>
         */
        fun getPrepareExamListSuccess(courseList: List<MainCateSubjectBean>?) {}
        fun getPrepareExamListFail() {}
        /**
         * 获取防伪状态
         * @param antiFakeStateBean AntiFakeStateBean
         */
        fun showAntiFakeStateSuccess(antiFakeStateBean: AntiFakeStateBean?) {}

        fun showRequestFail(msg: String?) {}
        /**
         * 获取我的课程列表
         * @param myLearnCourseList List<MyLearnCourseBean>
         */
        fun getMyCourseListSuccess(myLearnCourseList: List<MyLearnCourseBean>?) {}
        fun getMyCourseListFail(msg: String?) {}
        /**
         * 启用课程
         * @param activiteCode
         */
        fun activiteCourseSuccess(activiteCode: String?) {}
        fun activiteCourseFail(msg: String) {}
        /**
         * 获取管理老师列表
         * @param manageTeacherList List<ManageTeacherBean>
         */
        fun getManagerlistSuccess(manageTeacherList: List<ManageTeacherBean>?) {}
        fun getManagerlistFail() {}

        fun getManagerStudyPlanSuccess(manageTeacherList: List<StudyMethordBean>?) {}
        fun getManagerStudyPlanFail() {}
        /**
         * 获取会员记录
         * @param learnCourseBean LearnCourseBean
         */
        fun getMemberrecordSuccess(learnCourseBean: LearnCourseBean?) {}
        fun getMemberrecordFail() {}

        /**
         *  设置学习计划
         */
        fun saveStudyPlanSuccess(msg: String) {}
        fun saveStudyPlanFail(msg: String) {}

        /**
         * 获取消息数量及未查看
         * @param messageNewBean MessageNewBean
         */
        fun getMsgCountAndNewSuccess(messageNewBean: MessageNewBean?) {}
        fun getMsgCountAndNewFail(message: String?) {}
        /**
         * 获取其他记录详情
         */
        fun getOtherRdDetaillistSuccess(data: OtherDetailBean?) {}
        /**
         * 查询其他记录
         */
        fun searchOtherRecordSuccess(otherRecordBean: OtherRecordBean?) {}
        /**
         * 获取广告位
         */
        fun getBannersFail(msg: String?) {}
        fun getBannersSuccess(bannerBeanList: List<BannerBean>?) {}
    }

    interface Presenter<in T> : BaseContract.BasePresenter<T> {
        /**
         * 获取备考列表
         * @param token String
         */
        fun getPrepareExamList(token: String)

        /**
         * 获取防伪状态
         */
        fun showAntiFakeState()

        /**
         * 获取我的课程记录
         * @param token String
         */
        fun getMyCourseRecordList(token: String)

        /**
         * 启用课程
         * @param token String
         * @param provinde String
         * @param city String
         * @param district String
         * @param districtcode String
         * @param param ActivateCodeParam
         */
        fun activiteCourse(token: String,
                           provinde: String,
                           city: String,
                           district: String,
                           districtcode: String,
                           param: ActivateCodeParam)

        /**
         * 获取管理老师列表
         * @param token String
         */
        fun getManagerlist(token: String)

        fun getManagerStudyPlan(token: String)
        /**
         * 获取会员记录
         * @param token String
         */
        fun getMemberrecord(token: String)

        /**
         * 设置学习计划
         * @param token String
         * @param classify_id id
         */
        fun saveStudyPlan(token: String, classify_id: String)

        /**
         * 获取消息数量及未查看
         * @param token String
         */
        fun getMsgCountAndNew(token: String)

        /**
         * 获取其他记录详情
         */
        fun getOtherRdDetaillist(token: String, param: OtherDetailParam)
        /**
         * 查询其他记录
         */
        fun searchOtherRecord(token: String, param: SearchOtherParam)

        /**
         * 获取公开课
         */
        fun getPublicClasslist(token: String)

        fun activiteCourse1(token: String, param: ActivateCodeParam)
        /**
         * 获取广告位
         */
        fun getBanners()
    }

}
