/*
 * Receives the anti-fake state query and passes its AntiFakeStateBean to the view on success,
 * while a failure triggers no view callback at all.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

/**
 * Description: 获取防伪状态
 *
 */
internal class BasicRequestPresenterShowAntiFakeStateClosure(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View?) : BaseSubscriber<BaseResponseBean<AntiFakeStateBean>>(view) {

    override fun onSuccess(data: BaseResponseBean<AntiFakeStateBean>) {
        presenter.mView?.showAntiFakeStateSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) { //不提示异常
    }
}
