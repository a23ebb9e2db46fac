/*
 * Bundles seven immutable strings, from realname to puserid, into one value.
 */
package com.evnotro.ttscore.mvp

data class ApplyRegulatorParam(
    val realname: String,
    val telphone: String,
    val type: String,
    val province: String,
    val city: String,
    val district: String,
    val puserid: String
)
