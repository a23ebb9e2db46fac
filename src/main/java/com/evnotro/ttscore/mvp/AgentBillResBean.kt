/*
 * Holds one page of AgentBillBean records plus paging counts; the list defaults to empty but may
 * be null.
 */
package com.evnotro.ttscore.mvp

data class AgentBillResBean(
    val total: Int,
    val per_page: Int,
    val current_page: Int,
    val last_page: Int,
    val data: ArrayList<AgentBillBean>? = ArrayList(),
)
