/*
 * Receives the logout response and forwards its data field to the view on success, or the error
 * message to the shared requestFail callback.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

/**
 * Description: 退出登录
 *
 */
internal class BasicRequestPresenterLogoutUserClosure(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View?) : BaseSubscriber<BaseResponseBean<String>>(view) {

    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.logoutUserSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
