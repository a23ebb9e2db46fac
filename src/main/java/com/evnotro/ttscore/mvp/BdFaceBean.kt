package com.evnotro.ttscore.mvp

internal data class BdFaceBean(
        val face_token: String,
)
