/*
 * Forwards banner data to the presenter's view on success, and makes no view call at all on
 * failure.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.retrofit.BaseSubscriber

class BasicRequestPresenterGetBannersClosure constructor(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) : BaseSubscriber<BaseResponseBean<List<BannerBean>?>>(view) {

    /**
     * If no view is attached, the banners are discarded.
     */
    override fun onSuccess(data: BaseResponseBean<List<BannerBean>?>) {
        presenter.mView?.getBannersSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        // Banner load failures are ignored.
    }
}
