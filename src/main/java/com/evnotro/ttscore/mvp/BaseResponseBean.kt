/*
 * Immutable holder for one response: string status, code and message fields, numeric counts, and
 * five nullable payload slots that share type T.
 */
package com.evnotro.ttscore.mvp

/**
 * Because T is declared out, a bean of a subtype payload can be used where a supertype is
 * expected.
 */
data class BaseResponseBean<out T>(
    val status: String,
    val result: String,
    val errcode: String,
    val errorCode: String,
    val code: String,
    val errorMsg: String,
    val msg: String,
    val rec: Int,
    val maxpage: String,
    val total: Int,
    val ip: String,
    val o: T?,
    val list: T?,
    val orderId: Int,
    val lastWatchLesson: T?,
    val paymentInfo: T?,
    val data: T?,
)
