/*
 * Reports playback of one course resource, with watch, view and total times plus status, all as
 * strings.
 */
package com.evnotro.ttscore.mvp

data class CoursePlayRecordParam(
    val course_id: String,
    val course_resource_id: String,
    val course_resource_watch_time: String,
    val course_resource_status: String,
    val course_resource_view_time: String,
    val course_resource_total_time: String,
)
