/*
 * Holds a region keyed by a required adcode, with optional name and level.
 */
package com.evnotro.ttscore.mvp

data class City(
    val adcode: String,
    val name: String?,
    val level: String?,
)
