/*
 * Passes a LearnCourseBean response's data to the presenter's view on success; on failure it sends
 * a bare getMemberrecordFail signal and discards both the code and the message.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetMemberrecordClosure(val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<LearnCourseBean>>(
view) {

    override fun onSuccess(data: BaseResponseBean<LearnCourseBean>) {
        presenter.mView?.getMemberrecordSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.getMemberrecordFail()
    }

}
