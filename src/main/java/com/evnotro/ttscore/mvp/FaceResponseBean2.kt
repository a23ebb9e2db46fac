/*
 * Same shape as FaceResponseBean, except that the payload is a VerifyToken instead.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.face.VerifyToken

data class FaceResponseBean2 (val code: String,
                             val msg: String,
                             val data: VerifyToken){
}
