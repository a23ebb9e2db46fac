/*
 * Describes a category that holds two nullable lists of ExamCourseBean, each empty by default.
 */
package com.evnotro.ttscore.mvp

import java.io.Serializable

/**
 * Java serialization succeeds only if the ExamCourseBean elements are Serializable too.
 */
data class MainTypeCourseBean(
    val cate_id: String,
    val pid: String,
    val tag_pic_url: String,
    val cate_name: String,
    val brief: String,
    val course1: ArrayList<ExamCourseBean>? = ArrayList(),
    val course: ArrayList<ExamCourseBean>? = ArrayList()
) : Serializable
