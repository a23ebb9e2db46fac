/*
 * Holds two card counts, sumcard and activetedcard, as plain integers.
 */
package com.evnotro.ttscore.mvp

data class AssistantInfoBean(
    val sumcard: Int,
    val activetedcard: Int
)
