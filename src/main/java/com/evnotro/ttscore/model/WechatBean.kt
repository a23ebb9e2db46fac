/*
 * Filled field by field in WXEntryActivity.saveWechatUser. The strings start null and sex starts
 * at 0.
 */
package com.evnotro.ttscore.model

/**
 * 微信授权后取得的用户信息
 */
class WechatBean {
    var openid: String? = null
    var wechatNickName: String? = null
    var headimgurl: String? = null
    var sex: Int = 0
    var unionid: String? = null
}
