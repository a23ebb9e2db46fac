/*
 * Dagger component, scoped per activity, that builds on AppComponent and ActivityModule to expose
 * RetrofitHelper and the Activity and to inject BaseImplActivity.
 */
package com.evnotro.ttscore.di.component

import android.app.Activity
import com.evnotro.ttscore.BaseImplActivity
import com.evnotro.ttscore.di.module.ActivityModule
import com.evnotro.ttscore.di.scope.ActivityScope
import com.evnotro.ttscore.retrofit.RetrofitHelper
import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(ActivityModule::class))
interface ActivityComponent {

    fun getRetrofitHelper(): RetrofitHelper

    fun getActivity(): Activity

    fun inject(activity: BaseImplActivity)
}
