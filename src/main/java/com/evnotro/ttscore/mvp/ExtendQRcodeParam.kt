/*
 * Pairs an integer type with a qr_code string as one immutable value.
 */
package com.evnotro.ttscore.mvp

data class ExtendQRcodeParam(
    val type: Int,
    val qr_code: String

)
