/*
 * Groups a success string, a log_id and a nested FaceFinalBean result.
 */
package com.evnotro.ttscore.mvp

data class FaceResponseBean3(
    val success: String,
    val log_id: String,
    val result: FaceFinalBean
)
