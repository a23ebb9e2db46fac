/*
 * Relays the result of a rule-record list request to the presenter's view, passing a null list in
 * the response through unchanged.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetAgainstRuleListClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<List<RuleRecordBean>?>>(view) {

    override fun onSuccess(data: BaseResponseBean<List<RuleRecordBean>?>) {
        presenter.mView?.getAgainstRuleListSuccess(data.data)
    }

    /**
     * Nothing is shown if the presenter's view is null at callback time.
     */
    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
