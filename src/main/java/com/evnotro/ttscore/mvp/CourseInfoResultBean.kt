/*
 * Groups one course's info with jihuo and its catalog entries.
 */
package com.evnotro.ttscore.mvp

data class CourseInfoResultBean(
    val jihuo: Int,
    val info: CourseInfoBean,
    val courselist: ArrayList<CatalogInfoBean>? = arrayListOf()
)
