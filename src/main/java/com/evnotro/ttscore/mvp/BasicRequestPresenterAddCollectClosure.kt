/*
 * Relays an addCollect outcome through presenter.mView: on success the response msg goes to
 * addCollectSuccess, and on failure the message goes to addCollectFail.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterAddCollectClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<String>>(view) {

  override fun onSuccess(data: BaseResponseBean<String>) {
    presenter.mView?.addCollectSuccess(data.msg)
  }

  override fun onFailure(code: Int, message: String) {
    // Uses the collect-specific failure callback rather than requestFail.
    presenter.mView?.addCollectFail(message)
  }
}
