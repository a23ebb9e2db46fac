/*
 * Forwards an anti-fake state response's data to the presenter's view on success, if a view is
 * attached; on failure nothing is passed to the view.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class PrepareExamPresenterShowAntiFakeStateClosure(
    private val presenter: PrepareExamPresenter,
    view: PrepareExamContract.View
) : BaseSubscriber<BaseResponseBean<AntiFakeStateBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<AntiFakeStateBean>) {
        presenter.mView?.showAntiFakeStateSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {

    }
}
