/*
 * Same fields as MessageBean, except content is non-null and isread is absent.
 */
package com.evnotro.ttscore.mvp

data class MessageInfoBean(val id: String, val title: String, val addtime: Long, val content: String)
