/*
 * Pairs a face_token with its list of SearchFaceBean matches from one search.
 */
package com.evnotro.ttscore.mvp

import java.util.ArrayList

/**
 * user_list defaults to an empty list when omitted, but callers may still pass null.
 */
data class SearchParentBean(
    val face_token: String,
    val user_list: ArrayList<SearchFaceBean>? = arrayListOf()
)
