/*
 * Wraps a single classify_id String as a parameter object.
 */
package com.evnotro.ttscore.mvp

data class SavePlanStateParam(val classify_id: String) {

}
