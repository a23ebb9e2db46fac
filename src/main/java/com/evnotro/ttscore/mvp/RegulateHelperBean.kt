/*
 * Groups several Int card counts with a nullable area and a RegulateAreaBean list that defaults to
 * empty.
 */
package com.evnotro.ttscore.mvp

data class RegulateHelperBean(
    val fstcardnum: Int,
    val inccardnum: Int,
    val area: String?,
    val areacardnum: Int,
    val activecardnum: Int,
    val othercardnum: Int,
    val arealist: ArrayList<RegulateAreaBean>? = ArrayList()
) {
}
