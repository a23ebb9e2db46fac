package com.evnotro.ttscore.di.scope

import kotlin.annotation.AnnotationRetention.RUNTIME
import javax.inject.Scope

/**
 * Fragment 作用域
 */
@Scope
@Retention(RUNTIME)
annotation class FragmentScope
