/*
 * Delivers the unwrapped List<StudyMethordBean> to the presenter's view through
 * getManagerStudyPlanSuccess.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetManagerStudyPlanClosure(val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<StudyMethordBean>>>(view) {

    override fun onSuccess(data: BaseResponseBean<List<StudyMethordBean>>) {
        presenter.mView?.getManagerStudyPlanSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        // Both code and message are discarded, so the view gets only a bare failure signal.
        presenter.mView?.getManagerStudyPlanFail()
    }
}
