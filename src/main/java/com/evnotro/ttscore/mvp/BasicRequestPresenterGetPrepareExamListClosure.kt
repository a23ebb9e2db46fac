/*
 * Forwards a List<MainCateSubjectBean> response's data to getPrepareExamListSuccess; on failure
 * the view gets getPrepareExamListFail with neither the code nor the message.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetPrepareExamListClosure(val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<List<MainCateSubjectBean>>>(
    view
)  {

    override fun onSuccess(data: BaseResponseBean<List<MainCateSubjectBean>>) {
        presenter.mView?.getPrepareExamListSuccess(data.data)

    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.getPrepareExamListFail()
    }


}
