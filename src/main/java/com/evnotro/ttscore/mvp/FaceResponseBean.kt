/*
 * Holds a code, a message and an AccessToken payload as immutable data-class properties.
 */
package com.evnotro.ttscore.mvp

import com.evnotro.ttscore.face.AccessToken

data class FaceResponseBean (val code: String,
                             val msg: String,
                             val data: AccessToken){
}
