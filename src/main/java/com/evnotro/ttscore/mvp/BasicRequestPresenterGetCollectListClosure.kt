/*
 * Forwards a collected-catalog list response to the presenter's view and reports failures by their
 * message.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetCollectListClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<List<CollectCatalogBean>?>>(view) {

    /**
     * The list type is nullable, so the view may receive null.
     */
    override fun onSuccess(data: BaseResponseBean<List<CollectCatalogBean>?>) {
        presenter.mView?.getCollectListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
