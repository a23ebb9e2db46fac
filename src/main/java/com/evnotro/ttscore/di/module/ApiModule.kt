/*
 * Dagger module that provides the networking graph as singletons. A shared OkHttp client and a
 * Retrofit builder go into provideAppRetrofit, which uses createRetrofit to add RxJava2 call
 * adaptation, a custom Gson converter and a fixed base URL. That Retrofit, marked with AppUrl,
 * creates the AppService implementation, and RetrofitHelper wraps that service.
 */
package com.evnotro.ttscore.di.module

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evnotro.ttscore.di.qualifier.AppUrl
import com.evnotro.ttscore.retrofit.AppService
import com.evnotro.ttscore.retrofit.CustomizeGsonConverterFactory
import com.evnotro.ttscore.retrofit.RetrofitHelper
import com.evnotro.ttscore.retrofit.helper.OkHttpHelper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * api
 */
@Module
class ApiModule {
    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        return OkHttpHelper.okHttpClient
    }

    @Singleton
    @Provides
    fun provideRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
    }

    @Singleton
    @Provides
    fun provideRetrofitHelper(appService: AppService): RetrofitHelper {
        return RetrofitHelper(appService)
    }

    /**
     *   Retrofit
     *   RxJava2 适配器 + 自定义 Gson 转换器
     */
    fun createRetrofit(builder: Retrofit.Builder, client: OkHttpClient, url: String): Retrofit {
        // Retrofit.Builder setters change the builder itself, and the provided builder is a
        // singleton, so every Retrofit built from it shares those settings.
        return builder.client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(CustomizeGsonConverterFactory.create())
                .baseUrl(url)
                .build()
    }

    /**
     *   Retrofit
     */
    @AppUrl
    @Singleton
    @Provides
    fun provideAppRetrofit(builder: Retrofit.Builder, client: OkHttpClient): Retrofit {
        return createRetrofit(builder, client, "https://www.scoreapp.example/api/tttfapi/")
    }

    @Singleton
    @Provides
    fun provideAppService(@AppUrl retrofit: Retrofit): AppService {
        // AppUrl selects the Retrofit from provideAppRetrofit rather than an unqualified Retrofit
        // binding.
        return retrofit.create(AppService::class.java)
    }

    var gson: Gson = GsonBuilder().setLenient().create()
}
