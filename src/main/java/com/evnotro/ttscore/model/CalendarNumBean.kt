/*
 * Mutable holder for one calendar day. The strings start empty and isRecord starts false, so no
 * property is null.
 */
package com.evnotro.ttscore.model

/**
 * 学习日历中的一天
 */
class CalendarNumBean {
    var num: String = ""
    var date: String = ""
    var isRecord: Boolean = false
}
