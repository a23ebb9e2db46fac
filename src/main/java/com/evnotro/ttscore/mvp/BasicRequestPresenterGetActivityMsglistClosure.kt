/*
 * Relays the result of a message-list request to the presenter's current view: the payload list on
 * success, or the failure message otherwise.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetActivityMsglistClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<List<MessageBean>?>>(view) {

    override fun onSuccess(data: BaseResponseBean<List<MessageBean>?>) {
        presenter.mView?.getActivityMsglistSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        // The numeric error code is not forwarded to the view.
        presenter.mView?.requestFail(message)
    }
}
