/*
 * Wraps a single qr_code string in a data class.
 */
package com.evnotro.ttscore.mvp

data class ExtendQRcodeBean(
    val qr_code: String
)
