/*
 * Receives the save-study-plan response for the presenter and passes either the response code or
 * the failure message to the presenter's current view, skipping both when mView is null.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class PrepareExamPresenterSaveStudyPlanClosure(
    private val presenter: PrepareExamPresenter,
    view: PrepareExamContract.View
) : BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        // Only the code is forwarded; the String data is not used.
        presenter.mView?.saveStudyPlanSuccess(data.code)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.saveStudyPlanFail(message)
    }
}
