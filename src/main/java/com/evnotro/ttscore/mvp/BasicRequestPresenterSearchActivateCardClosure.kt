/*
 * Receives the activation-card lookup, whose payload is a list of AssistantActivateBean, and hands
 * that list to the view, or the error message to requestFail.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

/**
 * Description: 获取激活卡
 *
 */
internal class BasicRequestPresenterSearchActivateCardClosure(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View?) : BaseSubscriber<BaseResponseBean<List<AssistantActivateBean>>>(view) {

    override fun onSuccess(data: BaseResponseBean<List<AssistantActivateBean>>) {
        presenter.mView?.searchActivateCardSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
