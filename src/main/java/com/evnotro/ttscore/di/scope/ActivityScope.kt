package com.evnotro.ttscore.di.scope

import kotlin.annotation.AnnotationRetention.RUNTIME
import javax.inject.Scope

/**
 * Activity 作用域
 */
@Scope
@Retention(RUNTIME)
annotation class ActivityScope
