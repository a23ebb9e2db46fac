/*
 * Singleton-scoped Dagger component built from AppModule and ApiModule. Its two provision methods
 * expose the application Context and the RetrofitHelper to code that holds the component.
 */
package com.evnotro.ttscore.di.component

import android.content.Context
import com.evnotro.ttscore.di.module.ApiModule
import com.evnotro.ttscore.di.module.AppModule
import com.evnotro.ttscore.retrofit.RetrofitHelper
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(AppModule::class, ApiModule::class))
interface AppComponent {

    fun getContext(): Context

    fun getRetrofitHelper(): RetrofitHelper
}
