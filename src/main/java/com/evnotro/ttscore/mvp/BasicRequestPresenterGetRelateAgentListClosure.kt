/*
 * Forwards an AgentData response's data to getRelateAgentListSuccess on the presenter's view;
 * failures reach requestFail with the message but without the code.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetRelateAgentListClosure(val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<AgentData>>(
    view
)  {

    override fun onSuccess(data: BaseResponseBean<AgentData>) {
        presenter.mView?.getRelateAgentListSuccess(data.data)

    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }

}
