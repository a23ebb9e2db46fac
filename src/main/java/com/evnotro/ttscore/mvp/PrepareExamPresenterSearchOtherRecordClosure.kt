/*
 * Handles the other-record search response for the presenter, handing the response's data to its
 * view on success and the failure message to the view's general request-failure callback.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class PrepareExamPresenterSearchOtherRecordClosure(
    private val presenter: PrepareExamPresenter,
    view: PrepareExamContract.View
) : BaseSubscriber<BaseResponseBean<OtherRecordBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<OtherRecordBean>) {
        presenter.mView?.searchOtherRecordSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        // The error code is dropped; only the message reaches the view.
        presenter.mView?.showRequestFail(message)
    }
}
