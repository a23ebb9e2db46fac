/*
 * Describes one favorited course section, joining course fields with section fields; isChecked is
 * the only mutable field.
 */
package com.evnotro.ttscore.mvp

/**
 * Being a data class, equals and hashCode include isChecked, so toggling it changes equality.
 */
data class CollectCatalogBean(
    val id: String,// 收藏id
    val member_id: String,// 用户id
    val course_id: String,
    val course_title: String,// 课程名称
    val course_pic_url: String,// 课程封面
    val course_resource_id: String,
    val course_sort_order: String,
    val add_time: Long,// 收藏时间
    val course_resource_title: String,
    val course_resource_time: Long,// 节次总时长
    var isChecked: Boolean// 是否选中
)
