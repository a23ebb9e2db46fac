/*
 * Holds seven non-null strings, and equality and hashing compare all of them.
 */
package com.evnotro.ttscore.mvp

data class OtherStudentBean(
    val nickname:String,
    val avatar:String,
    val stu_no:String,
    val id:String,
    val province:String,
    val city:String,
    val district:String
)
