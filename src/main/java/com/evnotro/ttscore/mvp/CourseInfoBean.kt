/*
 * Holds one course resource's details, with its sort order and watch time kept as strings.
 */
package com.evnotro.ttscore.mvp

data class CourseInfoBean(
    val id: String,
    val course_id: String,
    val name: String,
    val title: String,
    val video_name: String,
    val sort_order: String,
    val resource_brief: String,
    val course_resource_watch_time: String
)
