/*
 * Delivers about-info to the view: on success the AboutInfoBean from data.data goes to
 * getAboutInfoSuccess, and on failure both code and message go to showErrorMsg.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetAboutInfoClosure constructor(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
  BaseSubscriber<BaseResponseBean<AboutInfoBean>>(view) {

  override fun onSuccess(data: BaseResponseBean<AboutInfoBean>) {
    presenter.mView?.getAboutInfoSuccess(data.data)
  }

  override fun onFailure(code: Int, message: String) {
    // This is the only subscriber here that hands the failure code to the view.
    presenter.mView?.showErrorMsg(code, message)
  }
}
