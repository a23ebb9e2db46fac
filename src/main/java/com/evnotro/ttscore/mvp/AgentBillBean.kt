/*
 * Holds one bill record; id, nickname and realname may be null, others may not.
 */
package com.evnotro.ttscore.mvp

data class AgentBillBean(
    val id: String?,
    val member_id: String,
    val nickname: String?,
    val realname: String?,
    val telphone: String,
    val area: String,
    val add_time: Int,
)
