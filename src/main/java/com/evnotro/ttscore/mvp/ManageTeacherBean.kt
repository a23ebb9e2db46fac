/*
 * Adds classify_id to the same string fields; only classify_name can be reassigned.
 */
package com.evnotro.ttscore.mvp

data class ManageTeacherBean(
    val id: String,
    val name: String,
    val pic: String,
    val stars: String,
    val classify_id: String,
    val brief: String,
    var classify_name: String
)
