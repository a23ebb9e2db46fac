/*
 * Dagger module binding Context, in singleton scope, to the BaseApplication it was built with.
 */
package com.evnotro.ttscore.di.module

import android.content.Context
import com.evnotro.ttscore.BaseApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * 提供 Application Context
 */
@Module
class AppModule(private val application: BaseApplication) {

    @Singleton
    @Provides
    fun provideContext(): Context {
        // The application itself is returned, so holders of this Context keep no activity alive.
        return application
    }
}
