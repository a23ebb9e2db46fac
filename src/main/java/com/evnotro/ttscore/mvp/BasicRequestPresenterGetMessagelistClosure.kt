/*
 * Routes a List<MessageBean> response to the presenter's view, sending data to
 * getMessagelistSuccess and only the failure message to requestFail, while ignoring the code.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetMessagelistClosure(val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<MessageBean>>>(view) {

    override fun onSuccess(data: BaseResponseBean<List<MessageBean>>) {
        presenter.mView?.getMessagelistSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
