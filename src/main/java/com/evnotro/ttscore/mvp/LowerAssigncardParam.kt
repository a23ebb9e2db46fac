/*
 * Bundles dagent_id and page, both as strings, into one immutable value.
 */
package com.evnotro.ttscore.mvp

data class LowerAssigncardParam(
    val dagent_id: String,
    val page: String,
)
