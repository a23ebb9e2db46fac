/*
 * One card record in which only card_num and activeted_time must be non-null, while showAssign and
 * isshow stay mutable.
 */
package com.evnotro.ttscore.mvp

data class AssistantActivateBean(
    val id: String?,
    val card_num: String,
    val member_id: String?,
    val voucher_no: String?,
    val activeted_time: String,
    val status: Int?,
    val nickname: String?,
    val avatar: String?,
    var showAssign:Boolean=false,
    var isshow: Int?
)
