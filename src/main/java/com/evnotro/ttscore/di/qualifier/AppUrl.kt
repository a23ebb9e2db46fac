package com.evnotro.ttscore.di.qualifier

import kotlin.annotation.AnnotationRetention.RUNTIME
import javax.inject.Qualifier

/**
 * 默认url
 *
 */
@Qualifier
@Retention(RUNTIME)
@MustBeDocumented
annotation class AppUrl
