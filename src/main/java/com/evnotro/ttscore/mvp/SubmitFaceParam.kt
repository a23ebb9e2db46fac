/*
 * Groups a log_id and a face_token as one immutable two-string value.
 */
package com.evnotro.ttscore.mvp

data class SubmitFaceParam(
    val log_id: String,
    val face_token: String,
)
