package com.evnotro.ttscore.mvp

data class CollectParam(
    val course_id: String,// 课程id
    val course_resource_id: String,// 课程目录id
    val sort_order: String,// 排序
    val course_resource_title: String// 名称
)
