/*
 * Passes a play-record response to the view: on success the String in data.data reaches
 * addPlayRecordSuccess, and failures go to requestFail.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterAddPlayRecordClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<String>>(view) {

  override fun onSuccess(data: BaseResponseBean<String>) {
    // Forwards the payload field, unlike sibling subscribers that forward msg.
    presenter.mView?.addPlayRecordSuccess(data.data)
  }

  override fun onFailure(code: Int, message: String) {
    presenter.mView?.requestFail(message)
  }
}
