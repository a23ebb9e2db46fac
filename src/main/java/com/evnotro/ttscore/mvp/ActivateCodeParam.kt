package com.evnotro.ttscore.mvp

/**
 * 兑换参数
 *
 */
data class ActivateCodeParam(
        val voucherno: String,
        val course_id: String,
        val cardnum: String?,
        val mobile: String
)
