/*
 * Pairs a type string with a cardnum string, and both must be non-null.
 */
package com.evnotro.ttscore.mvp

data class AssistantSearchParam(
    val type: String,
    val cardnum: String
) { }
