/*
 * Receives the lower-level ownership lookup and gives the view both the AssistantLowerBean payload
 * and the server msg in one call; failures go to requestFail.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

/**
 * Description: 获取下级归属
 *
 */
internal class BasicRequestPresenterSearchLowerAssistantClosure(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View?) : BaseSubscriber<BaseResponseBean<AssistantLowerBean>>(view) {

    override fun onSuccess(data: BaseResponseBean<AssistantLowerBean>) {
        presenter.mView?.searchLowerAssistantSuccess(data.data, data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
