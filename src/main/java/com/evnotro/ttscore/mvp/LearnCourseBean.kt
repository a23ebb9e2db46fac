/*
 * Aggregates watch-time totals with per-day LearnRecordBean entries and RecordCalendarBean
 * calendar entries; both lists are nullable but default to empty ArrayLists when omitted.
 */
package com.evnotro.ttscore.mvp

data class LearnCourseBean(
    /**
     * 累计上课时间
     */
    val total_watch_time: Int,
    /**
     * 当日上课时间
     */
    val today_watch_time: String,
    /**
     * 累计上课天数
     */
    val sum_watch_day: Int,
    /**
     * 每日上课记录
     */
    val daylist: ArrayList<LearnRecordBean>? = ArrayList(),
    /**
     * 日历
     */
    val calendar: ArrayList<RecordCalendarBean>? = ArrayList(),
    /**
     * 是否完成复习
     */
    val ismr: Int

)
