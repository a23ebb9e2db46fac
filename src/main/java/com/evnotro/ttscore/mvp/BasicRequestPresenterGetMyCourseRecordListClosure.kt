/*
 * Sends a List<MyLearnCourseBean> response's data to getMyCourseListSuccess on the presenter's
 * view and the failure message to requestFail, dropping the code.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetMyCourseRecordListClosure(val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<MyLearnCourseBean>>>(
view) {

    override fun onSuccess(data: BaseResponseBean<List<MyLearnCourseBean>>) {
        presenter.mView?.getMyCourseListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }

}
