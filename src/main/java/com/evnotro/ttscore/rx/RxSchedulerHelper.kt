/*
 * Returns a transformer for Flowable.compose that subscribes upstream on the io scheduler and
 * delivers items on the Android main thread.
 */
package com.evnotro.ttscore.rx

import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 网络请求在 io 线程，结果回到主线程
 */
fun <T> rxSchedulerHelper(): FlowableTransformer<T, T> {
    return FlowableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
