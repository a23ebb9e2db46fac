/*
 * Immutable one-field parameter; because it is a data class, equal type strings make equal
 * instances.
 */
package com.evnotro.ttscore.mvp

data class AssistantTypeParam(val type: String)
