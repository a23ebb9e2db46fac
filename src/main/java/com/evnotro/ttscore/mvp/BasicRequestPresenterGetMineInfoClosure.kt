/*
 * Hands a MineInfoBean response's data to getMineInfoSuccess on the presenter's view; failures
 * reach requestFail with the message but not the code.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetMineInfoClosure(val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<MineInfoBean>>(view)  {

    override fun onSuccess(data: BaseResponseBean<MineInfoBean>) {
        presenter.mView?.getMineInfoSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
