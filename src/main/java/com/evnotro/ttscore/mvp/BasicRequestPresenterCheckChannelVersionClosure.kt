/*
 * Signals a channel-version check to the view, with no arguments on either path:
 * checkChannelVersionSuccess on success and checkChannelVersionFail on failure.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterCheckChannelVersionClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<Int>>(view) {

  override fun onSuccess(data: BaseResponseBean<Int>) {
    // The Int payload is ignored; only the outcome reaches the view.
    presenter.mView?.checkChannelVersionSuccess()
  }

  override fun onFailure(code: Int, message: String) {
    presenter.mView?.checkChannelVersionFail()
  }
}
