/*
 * Pairs view state callbacks with a presenter contract that attaches to one view and later
 * detaches.
 */
package com.evnotro.ttscore.mvp

interface BaseContract {
    /**
     * Every method has an empty default body, so implementers override only the states they show.
     */
    interface BaseView {
        fun stateLoading() {}
        fun stateError(msg: String) {}
        fun stateMain() {}
        fun showErrorMsg(code: Int, msg: String) {}
    }
    /**
     * Because T is declared in, a BasePresenter<BaseView> can stand where a presenter for any
     * narrower view type is expected.
     */
    interface BasePresenter<in T> {
        fun attachView(view: T)
        fun detachView()
    }
}
