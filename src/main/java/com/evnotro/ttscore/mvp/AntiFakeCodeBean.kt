/*
 * Holds an integer status and two text fields, none of which may be null.
 */
package com.evnotro.ttscore.mvp

data class AntiFakeCodeBean(
    val status: Int, // 判断当前流程到那一步了
    val active_time: String, // 激活时间
    val nickname: String, // 查询者姓名
)
