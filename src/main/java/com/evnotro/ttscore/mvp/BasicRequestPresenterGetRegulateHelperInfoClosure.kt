/*
 * Forwards a RegulateHelperBean response's data to getRegulateHelperInfoSuccess on the presenter's
 * view; failures pass only the message to requestFail.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetRegulateHelperInfoClosure(val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<RegulateHelperBean>>(
    view
)  {

    override fun onSuccess(data: BaseResponseBean<RegulateHelperBean>) {
        presenter.mView?.getRegulateHelperInfoSuccess(data.data)

    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }

}
