package com.evnotro.ttscore.mvp

/**
 * Holds three nullable strings and a status Int that can never be null.
 */
data class NewVersionBean(
    val ver:String?,
    val content:String?,
    val status: Int,
    val link:String?
)
