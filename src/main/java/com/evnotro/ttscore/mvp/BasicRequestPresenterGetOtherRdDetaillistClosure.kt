/*
 * Passes an OtherDetailBean's data to getOtherRdDetaillistSuccess on the presenter's view;
 * failures go to showRequestFail with the message, and the code is dropped.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetOtherRdDetaillistClosure(val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<OtherDetailBean>>(
view) {

    override fun onSuccess(data: BaseResponseBean<OtherDetailBean>) {
        presenter.mView?.getOtherRdDetaillistSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.showRequestFail(message)
    }

}
