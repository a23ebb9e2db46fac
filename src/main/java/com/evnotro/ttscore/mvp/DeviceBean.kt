/*
 * Pairs a device name with an integer count.
 */
package com.evnotro.ttscore.mvp

data class DeviceBean(
    val count: Int,
    val name: String
)
