/*
 * Forwards a StatisticsBean response's data to getStatisticsDataSuccess on the presenter's view;
 * failures reach requestFail with the message only.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetStatisticsDataClosure(val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<StatisticsBean>>(
    view
)  {

    override fun onSuccess(data: BaseResponseBean<StatisticsBean>) {
        presenter.mView?.getStatisticsDataSuccess(data.data)

    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }

}
