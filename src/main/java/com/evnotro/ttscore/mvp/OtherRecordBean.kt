/*
 * Combines two time totals kept as strings, an integer day count, two nullable lists defaulting to
 * new empty lists, and a required student record.
 */
package com.evnotro.ttscore.mvp

import java.util.ArrayList

data class OtherRecordBean(
    val total_watch_time:String,
    val today_watch_time:String,
    val sum_watch_day:Int,
    val daylist: ArrayList<LearnRecordBean>? = arrayListOf(),
    val courselist: ArrayList<MyLearnCourseBean>? = arrayListOf(),
    val info:OtherStudentBean
)
