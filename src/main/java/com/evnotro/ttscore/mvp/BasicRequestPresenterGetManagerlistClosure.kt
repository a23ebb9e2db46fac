/*
 * Delivers the unwrapped List<ManageTeacherBean> to the presenter's view through
 * getManagerlistSuccess.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetManagerlistClosure(val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<ManageTeacherBean>>>(view) {

    override fun onSuccess(data: BaseResponseBean<List<ManageTeacherBean>>) {
        presenter.mView?.getManagerlistSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        // Both code and message are discarded, so the view gets only a bare failure signal.
        presenter.mView?.getManagerlistFail()
    }
}
