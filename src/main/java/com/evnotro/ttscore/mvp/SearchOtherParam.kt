/*
 * Immutable one-field parameter; because it is a data class, equal stu_no strings make equal
 * instances.
 */
package com.evnotro.ttscore.mvp

data class SearchOtherParam(val stu_no: String)
