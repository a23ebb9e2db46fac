/*
 * Bundles openid, nickname, headimgurl, integer sex, login_type and unionid into one immutable
 * value.
 */
package com.evnotro.ttscore.mvp

data class LoginPlatformParam(
    val openid: String,
    val nickname: String,
    val headimgurl: String,
    val sex: Int,
    val login_type: String,
    val unionid: String

)
