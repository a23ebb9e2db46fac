/*
 * Holds one banner's fields; content, islink, url and link may be null, and Serializable allows
 * serializing the whole object.
 */
package com.evnotro.ttscore.mvp

import java.io.Serializable

data class BannerBean(
    val id: String,
    val pic: String,
    val title: String,
    val content: String?,
    val islink: Int?,
    val url: String?,
    val link: String?
): Serializable { }
