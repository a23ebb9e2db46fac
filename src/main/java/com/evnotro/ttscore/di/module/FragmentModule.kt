/*
 * Dagger module for one Fragment that exposes the fragment's host Activity.
 */
package com.evnotro.ttscore.di.module

import android.app.Activity
import androidx.fragment.app.Fragment
import com.evnotro.ttscore.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

/**
 * 提供 Fragment 所在的 Activity
 */
@Module
class FragmentModule(val fragment: Fragment) {

    @FragmentScope
    @Provides
    fun provideActivity(): Activity {
        // Throws if the fragment is not attached to an activity.
        return fragment.activity!!
    }
}
