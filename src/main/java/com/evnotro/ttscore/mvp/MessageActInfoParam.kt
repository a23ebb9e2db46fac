/*
 * Wraps a single notice_id string, compared by value as a data class.
 */
package com.evnotro.ttscore.mvp

data class MessageActInfoParam(val notice_id: String)
