/*
 * Holds one matched user from a search result, with its group, user info and Float score.
 */
package com.evnotro.ttscore.mvp

data class SearchFaceBean(
    val group_id: String,
    val user_id: String,
    val user_info: String,
    val score: Float
)
