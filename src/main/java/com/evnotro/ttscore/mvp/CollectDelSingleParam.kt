/*
 * Carries a course id and a section id together as one non-null value pair.
 */
package com.evnotro.ttscore.mvp

data class CollectDelSingleParam(
    val course_id: String,// 课程id
    val course_resource_id: String// 课程目录id
)
