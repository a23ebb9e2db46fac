/*
 * Relays a single-collect deletion: on success the msg goes to deleteCollectSuccess, shared with
 * the bulk variant, and on failure the message goes to deleteCollectFail.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterDeleteSingleCollectClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<String>>(view) {

  override fun onSuccess(data: BaseResponseBean<String>) {
    presenter.mView?.deleteCollectSuccess(data.msg)
  }

  override fun onFailure(code: Int, message: String) {
    // The failure code is dropped; only the message is forwarded.
    presenter.mView?.deleteCollectFail(message)
  }
}
