/*
 * Relays a course info result to the presenter's view, or the failure message through the shared
 * error callback.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetCatalogInfoClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<CourseInfoResultBean>>(view) {

    /**
     * Only the inner data is passed on.
     */
    override fun onSuccess(data: BaseResponseBean<CourseInfoResultBean>) {
        presenter.mView?.getCatalogInfoSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
