/*
 * Receives the account-closure response and reports it to the presenter's view, using its own
 * failure callback rather than the shared requestFail.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

/**
 * Description: 注销账号动作
 *
 */
internal class BasicRequestPresenterLogoffAccountClosure(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View?) : BaseSubscriber<BaseResponseBean<String>>(view) {

    override fun onSuccess(data: BaseResponseBean<String>) {
        // The view is read from the presenter when the callback runs, so a view that has been
        // cleared by then drops the result silently.
        presenter.mView?.logoffAccountSuccess()
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.logoffAccountFail(message)
    }
}
