/*
 * Delivers an assistant info response to the presenter's view, or the failure message through the
 * shared error callback.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetAssistCardInfoClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<AssistantInfoBean?>>(view) {

    /**
     * The nullable type argument lets a null payload reach the view.
     */
    override fun onSuccess(data: BaseResponseBean<AssistantInfoBean?>) {
        presenter.mView?.getAssistCardInfoSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
