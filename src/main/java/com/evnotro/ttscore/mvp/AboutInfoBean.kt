package com.evnotro.ttscore.mvp

/**
 * 关于我们
 *
 */
data class AboutInfoBean(
        val id: String,
        val title: String,
        val content: String
)
