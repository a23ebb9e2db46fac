/*
 * Pairs a name with an integer count, and equality compares both.
 */
package com.evnotro.ttscore.mvp

data class AreaBean(
    val count: Int,
    val name: String
)
