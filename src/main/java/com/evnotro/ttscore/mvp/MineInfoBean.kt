/*
 * Serializable profile record for one member.
 */
package com.evnotro.ttscore.mvp

import java.io.Serializable

/**
 * Only isoa, isagent and the three watch totals are var, so only those can be updated in place.
 */
data class MineInfoBean(
        val id: String,
        val avatar: String,
        val nickname: String,
        val stu_no: String,
        val mobile: String,
        val status: Int,
        var isoa: Int,
        var isagent: Int,
        val area: String,
        val proxyid: String,
        var sum_watch_time: Int,
        var sum_watch_day: Int,
        var total_watch_time: Int
) : Serializable
