/*
 * Holds a single image string, which FaceResponseBean3 nests as its result.
 */
package com.evnotro.ttscore.mvp

data class FaceFinalBean(
    val image: String
)
