/*
 * Forwards a List<UserActiveCourseBean> to getUserActiveCourseSuccess; failures call
 * requestFailed, which is a different view method from the requestFail that most subscribers here
 * use.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetUserActiveCourseClosure(val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<UserActiveCourseBean>>>(
view) {

    override fun onSuccess(data: BaseResponseBean<List<UserActiveCourseBean>>) {
        presenter.mView?.getUserActiveCourseSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }

}
