/*
 * Passes the logged-in user's data from a response to the presenter's view, or the failure message
 * when the request fails.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.model.UserBean
import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetLoginUserInfoClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<UserBean>>(view) {

    /**
     * The view receives the UserBean payload, not the response wrapper.
     */
    override fun onSuccess(data: BaseResponseBean<UserBean>) {
        presenter.mView?.getLoginUserInfoSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
