/*
 * Handles each response by serializing it back to JSON with Gson and reading its code field: code
 * 1 goes to the subclass's onSuccess, any other code goes to onFailure, and 402 also shows the
 * server message and forces a new login. A null view makes both onNext and onError return early,
 * so no callback runs. Transport errors show only the msg given to the constructor, when it is
 * non-empty.
 */
package com.evnotro.ttscore.retrofit

import android.content.Intent

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.evnotro.ttscore.BaseApplication
import com.evnotro.ttscore.activity.LoginActivity
import com.evnotro.ttscore.mvp.BaseContract
import com.evnotro.ttscore.utils.ToolsUtil

import io.reactivex.subscribers.ResourceSubscriber

/**
 * @Description: 返回处理
 * @Name：BaseSubscriber
 */
abstract class BaseSubscriber<T> : ResourceSubscriber<T> {
    private var view: BaseContract.BaseView? = null
    private var hasNext: Boolean = false
    private var msg: String? = null

    constructor(view: BaseContract.BaseView?) {
        this.view = view
    }

    constructor(view: BaseContract.BaseView?, msg: String?) {
        this.view = view
        this.msg = msg
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onNext(response: T) {
        if (view == null) return
        view!!.stateMain()
        // The round trip lets the code check work for any T; a T that does not serialize to a JSON
        // object makes asJsonObject throw.
        val jsonElement = JsonParser().parse(Gson().toJson(response))
        val jsonObject = jsonElement.asJsonObject
        // A response without a code field reaches neither callback.
        if (jsonObject.has("code")) {
            if (jsonObject.get("code").asInt == 1) {
                onSuccess(response)
            } else {
                onFailure(
                        jsonObject.get("code").asInt,
                        jsonObject.get("msg").asString
                )
                // 402 时提示并重新登录
                if (jsonObject.get("code").asInt == 402) {
                    ToastUtils.showLong(jsonObject.get("msg").asString)
                    toRelogin()
                }
            }
        }
    }

    fun toRelogin() {
        ToolsUtil.getInstance().logout(BaseApplication.context)
        BaseApplication.instance.exitAllActivity()
        val intent = Intent(BaseApplication.context, LoginActivity::class.java)
        // NEW_TASK allows starting an activity from a non-activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApplication.context.startActivity(intent)
    }

    abstract fun onSuccess(data: T)
    open fun onFailure(code: Int, message: String) {}

    override fun onError(e: Throwable) {
        e.printStackTrace()
        if (view == null) return
        if (msg != null && !msg!!.isEmpty())
            view!!.showErrorMsg(0, msg!!)
    }

    override fun onComplete() {}
}
