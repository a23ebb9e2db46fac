/*
 * Forwards an assistant activation list response to the presenter's view on success, and its error
 * message on failure.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetAssigncardlistClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<List<AssistantActivateBean>>>(view) {

    override fun onSuccess(data: BaseResponseBean<List<AssistantActivateBean>>) {
        presenter.mView?.getAssigncardlistSuccess(data.data)
    }

    /**
     * This is silently skipped when the presenter holds no view.
     */
    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
