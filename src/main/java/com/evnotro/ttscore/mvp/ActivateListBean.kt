/*
 * One page of activation records with a count; list defaults to empty but can still be null.
 */
package com.evnotro.ttscore.mvp

import java.util.ArrayList

data class ActivateListBean(
        val list: ArrayList<ActivateInfoBean>? = ArrayList(),
        val count: Int
)
