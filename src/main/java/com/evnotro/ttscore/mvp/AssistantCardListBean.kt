/*
 * One page of AssistantActivateBean records with paging counts; data defaults empty but may be
 * null.
 */
package com.evnotro.ttscore.mvp

import java.util.ArrayList

data class AssistantCardListBean(
    val total: Int,
    val per_page: Int,
    val current_page: Int,
    val last_page: Int,
    val data: ArrayList<AssistantActivateBean>? = arrayListOf()
)
