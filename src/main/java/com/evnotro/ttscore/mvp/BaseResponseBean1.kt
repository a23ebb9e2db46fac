/*
 * Pairs a code and a message with a non-null BaiduTokenBean payload.
 */
package com.evnotro.ttscore.mvp

data class BaseResponseBean1(
    val code: String,
    val msg: String,
    val data: BaiduTokenBean
)
