/*
 * Gathers eight integer counts and three breakdown lists into one immutable statistics record.
 */
package com.evnotro.ttscore.mvp

import java.util.ArrayList

/**
 * The area, gender and device lists default to empty when omitted, yet remain nullable.
 */
data class StatisticsBean(
    val scount: Int,
    val jcount: Int,
    val todaycount: Int,
    val yestercount: Int,
    val monthcount: Int,
    val lastmonthcount: Int,
    val czcount: Int,
    val gzcount: Int,
    val area: ArrayList<AreaBean>? = arrayListOf(),
    val gender: ArrayList<GenderBean>? = arrayListOf(),
    val device: ArrayList<DeviceBean>? = arrayListOf()
)
