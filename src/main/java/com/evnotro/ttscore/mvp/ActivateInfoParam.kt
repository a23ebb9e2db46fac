package com.evnotro.ttscore.mvp

/**
 * 页数
 *
 */
data class ActivateInfoParam(
        val page: String
)
