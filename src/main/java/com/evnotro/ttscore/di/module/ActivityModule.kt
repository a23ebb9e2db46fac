/*
 * Dagger module that hands out the Activity it was constructed with, bound in the activity scope.
 */
package com.evnotro.ttscore.di.module

import android.app.Activity
import com.evnotro.ttscore.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * 提供 Activity
 */
@Module
class ActivityModule(private val activity: Activity) {

    @ActivityScope
    @Provides
    fun provideActivity(): Activity {
        // The same instance given to the constructor is returned on every call.
        return activity
    }
}
