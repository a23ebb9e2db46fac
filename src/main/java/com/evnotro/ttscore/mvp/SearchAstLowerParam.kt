/*
 * Wraps a single stu_no String as a parameter object.
 */
package com.evnotro.ttscore.mvp

data class SearchAstLowerParam(val stu_no: String) {

}
