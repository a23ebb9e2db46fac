/*
 * Retrofit converter factory that passes both request and response conversion to
 * GsonConverterFactory over a lenient Gson. Replies with syntax Gson normally rejects, such as
 * unquoted names or single-quoted strings, can therefore still be parsed.
 */
package com.evnotro.ttscore.retrofit

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * 宽松解析的 Gson 转换器
 */
class CustomizeGsonConverterFactory private constructor(gson: Gson) : Converter.Factory() {
    /**
     * Every conversion goes through this one delegate. The constructor is private, so create() is
     * the only way to build the factory.
     */
    private val delegate = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        return delegate.responseBodyConverter(type, annotations, retrofit)
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    companion object {
        fun create(): CustomizeGsonConverterFactory {
            return CustomizeGsonConverterFactory(GsonBuilder().setLenient().create())
        }
    }
}
