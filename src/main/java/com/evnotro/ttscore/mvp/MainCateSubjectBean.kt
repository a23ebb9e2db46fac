/*
 * Describes a category with its totals and nested course lists, and can be written out by Java
 * serialization.
 */
package com.evnotro.ttscore.mvp

import java.io.Serializable

/**
 * Only isSelected can be reassigned; the course lists default to empty but also accept null.
 */
data class MainCateSubjectBean(
    val cate_id: String,
    val pid: String,
    val tag_pic_url: String,
    val cate_name: String,
    val brief: String,
    val totaltime: Float,
    val membercoursecount: Int,
    val course1: ArrayList<MainTypeCourseBean>? = ArrayList(),
    val course: ArrayList<ExamCourseBean>? = ArrayList(),
    var isSelected: Boolean,
) : Serializable
