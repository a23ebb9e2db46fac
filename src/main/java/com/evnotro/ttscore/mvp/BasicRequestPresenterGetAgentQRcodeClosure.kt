/*
 * Forwards a QR-code response to the presenter's view on success, and the error message through
 * the shared failure callback otherwise.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetAgentQRcodeClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<ExtendQRcodeBean?>>(view) {

    override fun onSuccess(data: BaseResponseBean<ExtendQRcodeBean?>) {
        presenter.mView?.getAgentQRcodeSuccess(data.data)
    }

    /**
     * mView is read at callback time, so a cleared view makes this a no-op.
     */
    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
