/*
 * Carries cardlist as one string, not a list, beside dagent_id.
 */
package com.evnotro.ttscore.mvp

data class AssigncardParam(
    val cardlist: String,
    val dagent_id: String
)
