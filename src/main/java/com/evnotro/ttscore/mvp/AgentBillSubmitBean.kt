/*
 * Groups five non-null strings, none with a default, so each must be supplied.
 */
package com.evnotro.ttscore.mvp

data class AgentBillSubmitBean(
    val realname: String,
    val mobile: String,
    val address: String,
    val address1: String,
    val cardsnum: String,
)
