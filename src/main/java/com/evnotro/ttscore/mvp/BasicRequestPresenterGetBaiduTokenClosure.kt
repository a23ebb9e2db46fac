/*
 * Relays a Baidu token response to the presenter's view, with a separate failure callback that
 * carries no message.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetBaiduTokenClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<BaiduTokenBean?>>(view) {

    override fun onSuccess(data: BaseResponseBean<BaiduTokenBean?>) {
        presenter.mView?.getBaiduTokenSuccess(data.data)
    }

    /**
     * The code and the message are both dropped.
     */
    override fun onFailure(code: Int, message: String) {
        presenter.mView?.getBaiduTokenFail()
    }
}
