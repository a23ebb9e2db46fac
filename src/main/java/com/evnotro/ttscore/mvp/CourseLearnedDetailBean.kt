/*
 * Describes one course resource, with status, watch time and total time as integers rather than
 * strings.
 */
package com.evnotro.ttscore.mvp

data class CourseLearnedDetailBean(
    val course_resource_id: String,
    val course_id: String,
    val name: String,
    val sort_order: String,
    val title: String,
    val video_name: String,
    val course_resource_status:Int,
    val course_resource_watch_time:Int,
    val course_resource_total_time:Int,
)
