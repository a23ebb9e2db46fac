package com.evnotro.ttscore.mvp

/**
 *  激活列表
 *
 */
data class ActivateInfoBean(
        val member_id: String,
        val avatar: String,
        val nickname: String,
        val create_time: String
)
