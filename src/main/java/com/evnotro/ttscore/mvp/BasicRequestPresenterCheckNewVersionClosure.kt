/*
 * Relays a version check: on success the NewVersionBean in data.data goes to
 * checkNewVersionSuccess, and on failure checkNewVersionFail is called without any details.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterCheckNewVersionClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<NewVersionBean>>(view) {

  override fun onSuccess(data: BaseResponseBean<NewVersionBean>) {
    presenter.mView?.checkNewVersionSuccess(data.data)
  }

  override fun onFailure(code: Int, message: String) {
    // Both code and message are discarded, so the view cannot show why the check failed.
    presenter.mView?.checkNewVersionFail()
  }
}
