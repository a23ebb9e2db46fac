/*
 * Receives the card-recycling response; on success only the response's msg text reaches the view,
 * while failures go to the shared requestFail callback.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

/**
 * Description: 回收卡动作
 *
 */
internal class BasicRequestPresenterRecycleCardsListClosure(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View?) : BaseSubscriber<BaseResponseBean<String>>(view) {

    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.recycleCardsListSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
