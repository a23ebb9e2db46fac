/*
 * Dagger factory for ActivityModule's Activity binding. Both get() and the static provideActivity
 * call the module's provideActivity and reject a null result.
 */
package com.evnotro.ttscore.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ActivityModule_ProvideActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(ActivityModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null activity does not reach the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}
