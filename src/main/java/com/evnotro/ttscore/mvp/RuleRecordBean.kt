/*
 * Holds a record's id, nickname, avatar, title, content and Int addtime.
 */
package com.evnotro.ttscore.mvp

data class RuleRecordBean(
    val id: String,
    val nickname: String,
    val avatar: String,
    val title: String,
    val addtime: Int,
    val content: String
) {

}
