/*
 * Dagger component, scoped per fragment, built on AppComponent and FragmentModule, that exposes
 * RetrofitHelper and the Activity and injects the listed fragments.
 */
package com.evnotro.ttscore.di.component

import android.app.Activity
import com.evnotro.ttscore.di.module.FragmentModule
import com.evnotro.ttscore.di.scope.FragmentScope
import com.evnotro.ttscore.fragment.AssistantActivateNoFragment
import com.evnotro.ttscore.fragment.AssistantActivatedFragment
import com.evnotro.ttscore.fragment.BaseImplFragment
import com.evnotro.ttscore.fragment.MineFragment
import com.evnotro.ttscore.fragment.PrepareExamFragment
import com.evnotro.ttscore.fragment.RecodePractiseFragment
import com.evnotro.ttscore.fragment.TrialClassFragment
import com.evnotro.ttscore.retrofit.RetrofitHelper
import dagger.Component

@FragmentScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(FragmentModule::class))
interface FragmentComponent {
    fun getRetrofitHelper(): RetrofitHelper

    fun getActivity(): Activity

    /**
     * Dagger injects members for the declared parameter type, so each concrete fragment needs its
     * own overload. Passing a subclass here would fill only BaseImplFragment's fields.
     */
    fun inject(fragment: BaseImplFragment)

    fun inject(fragment: AssistantActivatedFragment)

    fun inject(fragment: RecodePractiseFragment)

    fun inject(fragment: AssistantActivateNoFragment)

    fun inject(fragment: PrepareExamFragment)

    fun inject(fragment: MineFragment)

    fun inject(fragment: TrialClassFragment)
}
