/*
 * Signals getVerifyCodeSuccess without passing the response's String payload to the view; failures
 * send only the message to requestFail.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

/**
 * The cast throws ClassCastException at construction if view is not a BaseContract.BaseView.
 */
class BasicRequestPresenterGetVerifyCodeClosure(val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<String>>(view as BaseContract.BaseView) {

    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.getVerifyCodeSuccess()
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
