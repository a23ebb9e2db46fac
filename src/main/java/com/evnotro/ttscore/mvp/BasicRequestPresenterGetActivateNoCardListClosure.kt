package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

/**
 * Delivers the no-card list through the same path as the card list: getActivateCardListSuccess
 * receives the AssistantCardListBean, and requestFail receives failure messages.
 */
class BasicRequestPresenterGetActivateNoCardListClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<AssistantCardListBean>>(view) {

  override fun onSuccess(data: BaseResponseBean<AssistantCardListBean>) {
    // The view gets no flag telling the two list kinds apart, so the caller must track which
    // request it issued.
    presenter.mView?.getActivateCardListSuccess(data.data)
  }

  override fun onFailure(code: Int, message: String) {
    presenter.mView?.requestFail(message)
  }
}
