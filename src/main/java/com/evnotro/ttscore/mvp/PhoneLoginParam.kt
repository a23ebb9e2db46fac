/*
 * Immutable value holding mobile and code strings plus a nullable type.
 */
package com.evnotro.ttscore.mvp

/**
 * Equality and copy cover all three fields; type may be null.
 */
data class PhoneLoginParam(val mobile: String,
                           val code: String,
                           val type: String?)
