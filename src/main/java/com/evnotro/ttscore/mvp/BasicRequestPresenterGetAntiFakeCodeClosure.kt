/*
 * Reports an anti-fake code response to the presenter's view, using a dedicated failure callback
 * instead of the shared one.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetAntiFakeCodeClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<AntiFakeCodeBean?>>(view) {

    override fun onSuccess(data: BaseResponseBean<AntiFakeCodeBean?>) {
        presenter.mView?.getAntiFakeCodeSuccess(data.data)

    }

    /**
     * Both the code and the message are discarded, so the view gets no detail.
     */
    override fun onFailure(code: Int, message: String) {
        presenter.mView?.getAntiFakeCodeFail()
    }
}
