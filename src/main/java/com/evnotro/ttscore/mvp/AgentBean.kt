/*
 * Service-provider record in which only realname may be null and the card count is kept as a
 * string.
 */
package com.evnotro.ttscore.mvp

data class AgentBean(
        val id: String,
        val member_id: String,
        val nickname: String,
        val area: String,      /* 地区 */
        val realname: String?,
        val cards: String,    /* 卡数 */
        val avatar: String
)
