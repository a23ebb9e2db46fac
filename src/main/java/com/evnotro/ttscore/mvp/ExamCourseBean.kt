/*
 * Holds one course's fields as a Serializable data class; course_status is the only field that can
 * change after construction.
 */
package com.evnotro.ttscore.mvp

import java.io.Serializable

data class ExamCourseBean(
    val course_resource_id: String,
    val course_id: String,
    val pic_url: String,
    val course_name: String,
    val brief_title: String,
    val coursecount: Int,
    var course_status: Int,
    /*是否开启学习见证*/
    val course_study: String
) : Serializable
