/*
 * Holds an integer count, an integer gender code and a name, none of them reassignable.
 */
package com.evnotro.ttscore.mvp

data class GenderBean(
    val count: Int,
    val gender: Int,
    val name: String
)
