/*
 * Delivers an AboutInfoBean to getAboutInfoSuccess, the same view method the Privacy subscriber
 * uses, but reports failures through requestFail with the message only.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

/**
 * The cast throws ClassCastException at construction if view is not a BaseContract.BaseView.
 */
class BasicRequestPresenterGetUserAggrementClosure(val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<AboutInfoBean>>(view as BaseContract.BaseView) {

    override fun onSuccess(data: BaseResponseBean<AboutInfoBean>) {
        presenter.mView?.getAboutInfoSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }

}
