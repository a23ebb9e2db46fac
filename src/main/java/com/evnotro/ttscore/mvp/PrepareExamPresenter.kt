/*
 * Loads exam-preparation, course, study-plan and message data for a view and sends each result
 * back to PrepareExamContract.View. Every method follows the same steps: it builds the request
 * observable from RetrofitHelper, applies rxSchedulerHelper, subscribes with a BaseSubscriber
 * bound to mView, and registers the subscription through addSubscribe from RxPresenter. On
 * success, the payload field of BaseResponseBean goes to a success callback on the view. On
 * failure, the view gets either the message or nothing, and the numeric error code is dropped.
 * Because mView is nullable, a result that arrives while no view is attached is discarded.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber
import com.evnotro.ttscore.retrofit.RetrofitHelper
import com.evnotro.ttscore.retrofit.RxPresenter
import com.evnotro.ttscore.rx.rxSchedulerHelper
import javax.inject.Inject

/**
 * RetrofitHelper arrives through constructor injection. The class keeps no request state of its
 * own, so a call can be repeated, and each call registers its own subscription.
 */
class PrepareExamPresenter @Inject constructor(val retrofitHelper: RetrofitHelper) :
        RxPresenter<PrepareExamContract.View>(), PrepareExamContract.Presenter<PrepareExamContract.View> {

    override fun getBanners() {
        // addSubscribe receives the subscriber returned by subscribeWith, so RxPresenter holds it
        // next to every other request started here.
        addSubscribe(retrofitHelper.getBanners()
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<List<BannerBean>>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<List<BannerBean>>) {
                        // The ?. operator skips the callback when mView is null, for example once
                        // the view has been detached.
                        mView?.getBannersSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.getBannersFail(message)
                    }
                }))
    }

    /**
     * The response is typed as a list of BannerBean and reported through the banner callbacks. The
     * view therefore receives this result and the getBanners result in the same two methods.
     */
    override fun getPublicClasslist(token: String) {
        addSubscribe(retrofitHelper.getPublicClasslist(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<List<BannerBean>>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<List<BannerBean>>) {
                        mView?.getBannersSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.getBannersFail(message)
                    }
                }))
    }

    override fun getPrepareExamList(token: String) {
        addSubscribe(retrofitHelper.getPrepareExamList(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<List<MainCateSubjectBean>>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<List<MainCateSubjectBean>>) {
                        mView?.getPrepareExamListSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        // Unlike the banner requests, this failure does not forward the message.
                        // The view only learns that loading failed.
                        mView?.getPrepareExamListFail()
                    }
                }))
    }

    /**
     * The province, city, district and district code are passed straight through with the
     * activation parameter. activiteCourse1 below sends only token and param but reports through
     * the same two view callbacks.
     */
    override fun activiteCourse(token: String, provinde: String, city: String, district: String, districtcode: String, param: ActivateCodeParam) {
        addSubscribe(retrofitHelper.activiteCourse(token,provinde,city,district,districtcode,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<String>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<String>) {
                        // Success reports the response's code field, not its data payload, so the
                        // view gets a status value rather than the returned string.
                        mView?.activiteCourseSuccess(data.code)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.activiteCourseFail(message)
                    }
                }))
    }

    override fun activiteCourse1(token: String, param: ActivateCodeParam) {
        addSubscribe(retrofitHelper.activiteCourse1(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<String>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<String>) {
                        mView?.activiteCourseSuccess(data.code)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.activiteCourseFail(message)
                    }
                }))
    }

    override fun getMemberrecord(token: String) {
        addSubscribe(retrofitHelper.getMemberrecord(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<LearnCourseBean>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<LearnCourseBean>) {
                        // The whole LearnCourseBean payload is handed over, and it is not checked
                        // for null here.
                        mView?.getMemberrecordSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        // As with the exam list, the failure callback receives neither the code
                        // nor the message.
                        mView?.getMemberrecordFail()
                    }
                }))
    }

    override fun getMyCourseRecordList(token: String) {
        addSubscribe(retrofitHelper.getMyCourseRecordList(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<List<MyLearnCourseBean>>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<List<MyLearnCourseBean>>) {
                        mView?.getMyCourseListSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.getMyCourseListFail(message)
                    }
                }))
    }

    override fun searchOtherRecord(token: String, param: SearchOtherParam) {
        addSubscribe(retrofitHelper.searchOtherRecord(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(PrepareExamPresenterSearchOtherRecordClosure(this, mView)))
    }

    override fun getOtherRdDetaillist(token: String, param: OtherDetailParam) {
        addSubscribe(retrofitHelper.getOtherRdDetaillist(token,param)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<OtherDetailBean>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<OtherDetailBean>) {
                        mView?.getOtherRdDetaillistSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        // Failures go to the generic showRequestFail rather than to a callback
                        // specific to this request.
                        mView?.showRequestFail(message)
                    }
                }))
    }

    override fun getManagerlist(token: String) {
        addSubscribe(retrofitHelper.getManagerlist(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<List<ManageTeacherBean>>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<List<ManageTeacherBean>>) {
                        mView?.getManagerlistSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.getManagerlistFail()
                    }
                }))
    }

    override fun getManagerStudyPlan(token: String) {
        addSubscribe(retrofitHelper.getManagerStudyPlan(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<List<StudyMethordBean>>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<List<StudyMethordBean>>) {
                        mView?.getManagerStudyPlanSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.getManagerStudyPlanFail()
                    }
                }))
    }

    override fun saveStudyPlan(token: String, classify_id: String) {
        // The single classify_id is wrapped in SavePlanStateParam before sending. Like
        // searchOtherRecord, the request subscribes with a named class that receives this
        // presenter and mView.
        addSubscribe(retrofitHelper.saveStudyPlan(token, SavePlanStateParam(classify_id))
                .compose(rxSchedulerHelper())
                .subscribeWith(PrepareExamPresenterSaveStudyPlanClosure(this, mView)))
    }

    override fun getMsgCountAndNew(token: String) {
        addSubscribe(retrofitHelper.getMsgCountAndNew(token)
                .compose(rxSchedulerHelper())
                .subscribeWith(object : BaseSubscriber<BaseResponseBean<MessageNewBean>>(mView) {
                    override fun onSuccess(data: BaseResponseBean<MessageNewBean>) {
                        // The MessageNewBean payload is passed on as received, and the failure
                        // branch forwards the server message.
                        mView?.getMsgCountAndNewSuccess(data.data)
                    }

                    override fun onFailure(code: Int, message: String) {
                        mView?.getMsgCountAndNewFail(message)
                    }
                }))
    }

    override fun showAntiFakeState() {
        // This request takes no token, unlike every other request in this presenter. Its outcome
        // is handled by PrepareExamPresenterShowAntiFakeStateClosure, which is constructed with
        // this presenter and mView.
        addSubscribe(retrofitHelper.showAntiFakeState()
                .compose(rxSchedulerHelper())
                .subscribeWith(PrepareExamPresenterShowAntiFakeStateClosure(this, mView)))
    }
}
