/*
 * Holds a single page value, kept as a String rather than a number.
 */
package com.evnotro.ttscore.mvp

data class AgentReqBean(
    val page: String
)
