/*
 * Takes only the view, not the presenter, and both callbacks are empty, so neither outcome reaches
 * any view method.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

internal class BasicRequestPresenterUpdateSingleMsgClosure(view: BasicRequestContract.View?) : BaseSubscriber<BaseResponseBean<String>>(view) {

    override fun onSuccess(data: BaseResponseBean<String>) {
    }

    override fun onFailure(code: Int, message: String) {
    }
}
