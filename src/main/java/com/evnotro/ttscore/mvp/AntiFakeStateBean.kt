/*
 * Holds a single integer flag; no meaning is given to its values here.
 */
package com.evnotro.ttscore.mvp

data class AntiFakeStateBean(
    val iscaptcha: Int
)
