/*
 * Carries a single message_id string; two instances are equal when ids match.
 */
package com.evnotro.ttscore.mvp

data class MessageInfoParam(val message_id: String)
