/*
 * Forwards a lower assistant data response to the presenter's view on success, and the error
 * message on failure.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetLowerAssistantListClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<AssistantLowerData?>>(view) {

    /**
     * This does nothing when mView is null.
     */
    override fun onSuccess(data: BaseResponseBean<AssistantLowerData?>) {
        presenter.mView?.getLowerAssistantListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
