/*
 * Request body carrying the mobile number for a verification code.
 */
package com.evnotro.ttscore.mvp

data class VerifyCodeParam(
        val mobile: String
) {
}
