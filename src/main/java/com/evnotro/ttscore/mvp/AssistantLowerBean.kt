/*
 * Holds one row of the paged list in AssistantLowerData; id, dagent_id, level and add_time may be
 * null.
 */
package com.evnotro.ttscore.mvp

data class AssistantLowerBean(
    val id: String?,
    val dagent_id: String?,
    val member_id: String,
    val nickname: String,
    val stu_no: String,
    val level: Int?,
    val add_time: String?,
    val avatar: String,
    val cards: String,
    val activecards: Int
) { }
