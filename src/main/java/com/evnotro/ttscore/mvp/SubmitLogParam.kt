/*
 * Wraps a single status string as its own immutable parameter type.
 */
package com.evnotro.ttscore.mvp

data class SubmitLogParam(
    val status: String,
)
