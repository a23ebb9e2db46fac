/*
 * Immutable holder for one face_token string, with equality and copy by value from the data class.
 */
package com.evnotro.ttscore.mvp

data class BdFaceBean(
        val face_token: String,
)
