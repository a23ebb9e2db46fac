/*
 * Pairs a date string with that day's summed watch time as an Int.
 */
package com.evnotro.ttscore.mvp

data class LearnRecordBean(
    /**
     * 日期
     */
    val date_time: String,
    /**
     *当日上课时长
     */
    val sum_watch_times: Int
)
