/*
 * Receives the study-plan save response and passes the view the response code rather than its
 * data, with failures sent to saveStudyPlanFail.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

/**
 * Description: 保存学习计划
 *
 */
internal class BasicRequestPresenterSaveStudyPlanClosure(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View?) : BaseSubscriber<BaseResponseBean<String>>(view) {

    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.saveStudyPlanSuccess(data.code)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.saveStudyPlanFail(message)
    }
}
