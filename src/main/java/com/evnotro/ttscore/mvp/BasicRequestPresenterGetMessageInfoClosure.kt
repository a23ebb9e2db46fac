/*
 * Routes a MessageInfoBean response to the presenter's view, sending data to getMessageInfoSuccess
 * and the failure message to requestFail, while dropping the numeric code.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetMessageInfoClosure(val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<MessageInfoBean>>(view) {

    override fun onSuccess(data: BaseResponseBean<MessageInfoBean>) {
        presenter.mView?.getMessageInfoSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
