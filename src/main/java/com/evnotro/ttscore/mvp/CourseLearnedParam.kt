/*
 * Wraps a single course id, the only field this parameter carries.
 */
package com.evnotro.ttscore.mvp

data class CourseLearnedParam(
    val course_id: String
)
