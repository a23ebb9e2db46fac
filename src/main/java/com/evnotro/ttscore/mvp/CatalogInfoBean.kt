package com.evnotro.ttscore.mvp

data class CatalogInfoBean(
    val id: String,
    val course_id: String,// 课程id
    val name: String,
    val sort_order: String,// 排序号
    val title: String,// 课程名称
    val video_name: String,// 视频名称
    var isfav: Int,// 是否被收藏
    val resource_brief: String,// 课程内容
    var course_resource_watch_time: Int,// 断点位置
    var course_resource_total_time: Int,// 总时长
    var isPlaying: Boolean,// 是否播放
    val iscdn: Int// 链接是否cdn
)
