/*
 * Unwraps a MessageNewBean for getMsgCountAndNewSuccess; failures go to the dedicated
 * getMsgCountAndNewFail rather than the generic requestFail, and that method still receives the
 * message.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetMsgCountAndNewClosure(val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<MessageNewBean>>(view)  {

    override fun onSuccess(data: BaseResponseBean<MessageNewBean>) {
       presenter.mView?.getMsgCountAndNewSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.getMsgCountAndNewFail(message)
    }
}
