/*
 * Relays a change-phone-number result through the bind callbacks: the msg goes to
 * bindPhoneNumSuccess on success, and the message goes to requestFail on failure.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterChangePhoneNumClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<String>>(view) {

  override fun onSuccess(data: BaseResponseBean<String>) {
    // The view receives the same signal for binding and changing a number.
    presenter.mView?.bindPhoneNumSuccess(data.msg)
  }

  override fun onFailure(code: Int, message: String) {
    presenter.mView?.requestFail(message)
  }
}
