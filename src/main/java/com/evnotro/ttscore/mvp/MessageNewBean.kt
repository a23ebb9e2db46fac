/*
 * Pairs a count with a MessageBean list that defaults to empty but may be null.
 */
package com.evnotro.ttscore.mvp

import java.util.ArrayList

data class MessageNewBean(val count: Int, val message: ArrayList<MessageBean>? = arrayListOf())
