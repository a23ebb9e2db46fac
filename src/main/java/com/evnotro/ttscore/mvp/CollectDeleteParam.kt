/*
 * Holds the favorite ids as one string, which this class neither parses nor checks.
 */
package com.evnotro.ttscore.mvp

data class CollectDeleteParam(
    val ids: String// 收藏id
)
