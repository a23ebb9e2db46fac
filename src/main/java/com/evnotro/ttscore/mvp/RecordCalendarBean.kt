/*
 * Holds one day String together with its ism and isrecord Int values.
 */
package com.evnotro.ttscore.mvp

data class RecordCalendarBean(
    val day: String,
    val ism: Int,
    val isrecord: Int
) {
}
