/*
 * Request parameters for a face-library action; quality_control defaults to NORMAL, so callers
 * that omit it send that value.
 */
package com.evnotro.ttscore.mvp

internal data class BdFaceLibraryParam(
        val image: String,
        val image_type: String,
        val group_id: String,
        val user_id: String,
        val action_type: String,
        val quality_control: String = "NORMAL",
)
