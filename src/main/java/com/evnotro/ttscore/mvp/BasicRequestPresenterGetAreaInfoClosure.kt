/*
 * Passes the area list from a response to the presenter's view, or the failure message when the
 * request fails.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetAreaInfoClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<List<AreaBean>?>>(view) {

    /**
     * A null list is forwarded as is.
     */
    override fun onSuccess(data: BaseResponseBean<List<AreaBean>?>) {
        presenter.mView?.getAreaInfoSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
