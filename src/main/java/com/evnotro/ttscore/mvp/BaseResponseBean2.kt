/*
 * Carries an error code, a message, a log id and a BdFaceBean result.
 */
package com.evnotro.ttscore.mvp

data class BaseResponseBean2(
    val error_code: String,
    val error_msg: String,
    val log_id: String,
    val result: BdFaceBean
)
