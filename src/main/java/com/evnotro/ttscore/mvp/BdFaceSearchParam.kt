/*
 * Request parameters for a face search, taking the group ids as one string and an integer
 * match_threshold.
 */
package com.evnotro.ttscore.mvp

internal data class BdFaceSearchParam(
        val image: String,
        val image_type: String,
        val group_id_list: String,
        val user_id: String,
        val match_threshold: Int,
)
