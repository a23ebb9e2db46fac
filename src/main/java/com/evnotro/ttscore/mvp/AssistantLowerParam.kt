/*
 * Carries member_id, nickname and stu_no together, and Kotlin requires none of the three to be
 * null.
 */
package com.evnotro.ttscore.mvp

data class AssistantLowerParam(
    val member_id: String,
    val nickname: String,
    val stu_no: String
) { }
