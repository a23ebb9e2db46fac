/*
 * Describes one selectable study method whose selected flag is the only mutable field.
 */
package com.evnotro.ttscore.mvp

/**
 * Since selected takes part in equals and hashCode, toggling it changes both.
 */
data class StudyMethordBean(
    val id:String,
    val name:String,
    val jihuo: Int,
    val plan: String,
    val plan_name: String,
    val tipsType: Int,
    var selected: Boolean
)
