/*
 * Hands the province list from a response to the presenter's view and routes failures to the
 * shared message callback.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetAreaListClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<List<Province>>>(view) {

    override fun onSuccess(data: BaseResponseBean<List<Province>>) {
        presenter.mView?.getAreaListSuccess(data.data)
    }

    /**
     * The code is ignored, and only the message is shown.
     */
    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
