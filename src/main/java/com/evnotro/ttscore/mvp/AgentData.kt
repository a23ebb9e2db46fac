/*
 * Holds one page of AgentBean items; every count and the list may be null.
 */
package com.evnotro.ttscore.mvp

data class AgentData(
    val total: Int?,
    val per_page: Int?,
    val current_page: Int?,
    val last_page: Int?,
    val data: ArrayList<AgentBean>? = ArrayList()
)
