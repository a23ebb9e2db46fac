/*
 * Mutable user record. Gson keys follow these property names, so renaming one loses that value
 * from users already saved.
 */
package com.evnotro.ttscore.model

/**
 * 登录用户，ToolsUtil 以 Gson 存入 SharedPreferences
 */
class UserBean {
    var membertoken: String? = null
    var userid: String? = null
    var log_id: String? = null
    var isagent: Int = 0
    var area: String? = null
    var proxyid: String? = null
}
