/*
 * Pairs two non-null strings, ver and type, into one value compared field by field.
 */
package com.evnotro.ttscore.mvp

data class NewVersionParam(val ver: String,val type:String)
