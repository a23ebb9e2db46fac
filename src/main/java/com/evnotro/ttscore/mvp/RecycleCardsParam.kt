/*
 * Wraps a single ids String as a parameter object.
 */
package com.evnotro.ttscore.mvp

data class RecycleCardsParam(val ids: String) {

}
