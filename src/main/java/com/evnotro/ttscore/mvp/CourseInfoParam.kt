/*
 * Bundles a course id, a course resource id and the integer issp.
 */
package com.evnotro.ttscore.mvp

data class CourseInfoParam(
    val course_id: String,
    val course_resource_id: String,
    val issp: Int,
)
