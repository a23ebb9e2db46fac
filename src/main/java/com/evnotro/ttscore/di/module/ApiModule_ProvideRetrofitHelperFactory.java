/*
 * Adapts ApiModule.provideRetrofitHelper into a provider that pulls an AppService from its
 * upstream provider on each get and passes it to the module. Any caching comes from the caller, as
 * in DaggerAppComponent, which wraps this factory in DoubleCheck.
 */
package com.evnotro.ttscore.di.module;

import com.evnotro.ttscore.retrofit.AppService;
import com.evnotro.ttscore.retrofit.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideRetrofitHelperFactory implements Factory<RetrofitHelper> {
  private final ApiModule module;

  private final Provider<AppService> appServiceProvider;

  public ApiModule_ProvideRetrofitHelperFactory(
      ApiModule module, Provider<AppService> appServiceProvider) {
    this.module = module;
    this.appServiceProvider = appServiceProvider;
  }

  @Override
  public RetrofitHelper get() {
    return provideRetrofitHelper(module, appServiceProvider.get());
  }

  public static ApiModule_ProvideRetrofitHelperFactory create(
      ApiModule module, Provider<AppService> appServiceProvider) {
    return new ApiModule_ProvideRetrofitHelperFactory(module, appServiceProvider);
  }

  /**
   * A null helper from the module is rejected with NullPointerException instead of being returned.
   */
  public static RetrofitHelper provideRetrofitHelper(ApiModule instance, AppService service) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitHelper(service));
  }
}
