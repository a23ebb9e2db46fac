/*
 * Receives the other-record query and passes its OtherRecordBean to the view; unlike the sibling
 * handlers that use requestFail, failures here go to showRequestFail.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

/**
 * Description: 获取其他记录
 *
 */
internal class BasicRequestPresenterSearchOtherRecordClosure(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View?) : BaseSubscriber<BaseResponseBean<OtherRecordBean>>(view) {

    override fun onSuccess(data: BaseResponseBean<OtherRecordBean>) {
        presenter.mView?.searchOtherRecordSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.showRequestFail(message)
    }
}
