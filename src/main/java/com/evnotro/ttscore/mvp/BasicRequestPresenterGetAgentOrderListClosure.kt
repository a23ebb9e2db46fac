/*
 * Delivers an agent bill response to the presenter's view, either its possibly null payload on
 * success or the error message on failure.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetAgentOrderListClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<AgentBillResBean?>>(view) {

    /**
     * Only the inner data is passed on, not the response wrapper.
     */
    override fun onSuccess(data: BaseResponseBean<AgentBillResBean?>) {
        presenter.mView?.getAgentOrderListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
