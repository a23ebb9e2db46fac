/*
 * Wraps a single access_token string, which Kotlin requires to be non-null.
 */
package com.evnotro.ttscore.mvp

data class BaiduTokenBean(
    val access_token: String
) { }
