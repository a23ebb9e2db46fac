/*
 * Carries four paging integers and a nullable list that defaults to a new empty list.
 */
package com.evnotro.ttscore.mvp

import java.util.ArrayList

data class OtherDetailBean(
    val total: Int,
    val per_page: Int,
    val current_page: Int,
    val last_page: Int,
    val data: ArrayList<OtherLearnCourseBean>? = arrayListOf()
)
