/*
 * Relays the existing agent area list to the presenter's view, or the error message if the request
 * fails.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetExistAgentListClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<List<RegulateAreaBean>?>>(view) {

    /**
     * A null list is forwarded unchanged.
     */
    override fun onSuccess(data: BaseResponseBean<List<RegulateAreaBean>?>) {
        presenter.mView?.getExistAgentListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
