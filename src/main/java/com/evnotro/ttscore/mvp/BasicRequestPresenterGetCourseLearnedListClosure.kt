/*
 * Delivers a learned-course list to the presenter's view, and on failure calls requestFailed
 * rather than the requestFail used by the other handlers.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetCourseLearnedListClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<List<CourseLearnedDetailBean>?>>(view){

    override fun onSuccess(data: BaseResponseBean<List<CourseLearnedDetailBean>?>) {
        presenter.mView?.getCourseLearnedListSuccess(data.data)
    }

    /**
     * The numeric code is not passed to the view.
     */
    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}
