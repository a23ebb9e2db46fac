/*
 * Holds one message; only content and isread may be null.
 */
package com.evnotro.ttscore.mvp

data class MessageBean(val id: String, val title: String, val addtime: Long, val content: String?, val isread: String?)
