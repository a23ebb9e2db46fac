/*
 * Wraps a single im_id string as its own immutable parameter type.
 */
package com.evnotro.ttscore.mvp

data class UpdateSingleParam(
    val im_id:String
)
