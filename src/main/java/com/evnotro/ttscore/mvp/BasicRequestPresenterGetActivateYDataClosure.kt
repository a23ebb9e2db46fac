package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

/**
 * Delivers Y data through the user-data callback: the ActivateListBean payload goes to
 * getActivateUserDataSuccess, and failures pass only their message to requestFail.
 */
class BasicRequestPresenterGetActivateYDataClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<ActivateListBean>>(view) {

  override fun onSuccess(data: BaseResponseBean<ActivateListBean>) {
    // Results of both requests arrive at one view method, so the view cannot tell their origin
    // apart.
    presenter.mView?.getActivateUserDataSuccess(data.data)
  }

  override fun onFailure(code: Int, message: String) {
    presenter.mView?.requestFail(message)
  }
}
