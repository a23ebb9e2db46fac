/*
 * One shared OkHttpClient whose only interceptor rewrites each request, choosing the setting by
 * the request's host, before it goes out.
 */
package com.evnotro.ttscore.retrofit.helper

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 全局 OkHttpClient。
 * 两个设置（系统属性）把请求指向别处，只改协议、主机和端口，不设则访问代码里写的地址：
 * ttscore.server 指向应用后台，ttscore.outside 指向外部服务（百度人脸、微信登录）。
 */
object OkHttpHelper {
    private val outsideHosts = setOf("aip.baidubce.com", "api.weixin.qq.com")

    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain -> chain.proceed(redirect(chain.request())) }
        .build()

    private fun redirect(request: Request): Request {
        val setting = if (request.url.host in outsideHosts) "ttscore.outside" else "ttscore.server"
        // The property is read on every request, so setting it at runtime affects the next call. A
        // value that does not parse as an http or https URL leaves the request unchanged.
        val target = System.getProperty(setting)?.toHttpUrlOrNull() ?: return request
        // Only the scheme, host and port come from the setting; the path, query and headers stay.
        // For example, a setting with http and port 8080 turns an https request into http on that
        // host at 8080, with the same path. A setting without a port gets its scheme's default
        // port.
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        return request.newBuilder().url(url).build()
    }
}
