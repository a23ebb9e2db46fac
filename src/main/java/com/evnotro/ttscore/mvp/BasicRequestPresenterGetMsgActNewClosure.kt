/*
 * Unwraps a single MessageBean for getMsgActNewSuccess on the presenter's view and reports
 * failures through requestFail, passing only the message.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetMsgActNewClosure(val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<MessageBean>>(view)  {

    override fun onSuccess(data: BaseResponseBean<MessageBean>) {
       presenter.mView?.getMsgActNewSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
