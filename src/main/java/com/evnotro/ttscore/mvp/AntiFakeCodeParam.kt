/*
 * Wraps one non-null captcha string as its only field.
 */
package com.evnotro.ttscore.mvp

data class AntiFakeCodeParam(
    val captcha: String,
)
