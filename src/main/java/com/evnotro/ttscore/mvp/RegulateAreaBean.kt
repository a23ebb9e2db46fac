/*
 * Holds province, city and district Strings, any of which may be null.
 */
package com.evnotro.ttscore.mvp

data class RegulateAreaBean(
    val province: String?,
    val city: String?,
    val district: String?
) {
}
