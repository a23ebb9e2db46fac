package com.evnotro.ttscore.retrofit

import com.evnotro.ttscore.mvp.BaseContract
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 持有 View 并统一管理订阅
 */
abstract class RxPresenter<T : BaseContract.BaseView> : BaseContract.BasePresenter<T> {
    /**
     * This property is lateinit, so reading mView before attachView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mView: T
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Subscriptions added here are disposed together when the view detaches.
     */
    protected fun addSubscribe(subscription: Disposable) {
        mCompositeDisposable.add(subscription)
    }

    override fun attachView(view: T) {
        this.mView = view
    }

    override fun detachView() {
        // clear() disposes every added subscription but keeps the container usable for later adds.
        // mView is not reset.
        mCompositeDisposable.clear()
    }
}
