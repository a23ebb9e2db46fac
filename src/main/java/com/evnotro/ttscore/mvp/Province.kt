package com.evnotro.ttscore.mvp

/**
 * 省/直辖市信息
 */
data class Province(
    val id: String,
    val name: String?,
    val level: String?,
    val pid: String?,
    val adcode: String?,
    val districts: ArrayList<Province>? = ArrayList()
) {

}
