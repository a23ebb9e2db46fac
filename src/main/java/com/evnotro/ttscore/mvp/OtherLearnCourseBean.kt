/*
 * Groups string ids, a title and add_time with three integer time counters, all fields non-null.
 */
package com.evnotro.ttscore.mvp

data class OtherLearnCourseBean(
    val id:String,
    val course_resource_title:String,
    val course_resource_id:String,
    val watched_time:Int,
    val watch_time:Int,
    val sum_watch_time:Int,
    val add_time:String
)
