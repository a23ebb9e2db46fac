/*
 * Dagger factory for the OkHttpClient binding. get() forwards to the static provideOkHttpClient,
 * which calls ApiModule.provideOkHttpClient and throws NullPointerException if that returns null.
 */
package com.evnotro.ttscore.di.module;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  public ApiModule_ProvideOkHttpClientFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  /**
   * create only wraps the module; nothing is built until get() is called.
   */
  public static ApiModule_ProvideOkHttpClientFactory create(ApiModule module) {
    return new ApiModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
