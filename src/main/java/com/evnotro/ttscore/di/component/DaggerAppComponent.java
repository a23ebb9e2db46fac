/*
 * Builds the application-wide graph that turns an ApiModule into one shared RetrofitHelper.
 * initialize chains five cached providers: Retrofit.Builder and OkHttpClient feed a Retrofit,
 * which feeds AppService, which feeds RetrofitHelper. getRetrofitHelper pulls from the end of that
 * chain. The Context comes straight from AppModule without caching, and the activity and fragment
 * components ask this component for the helper.
 */
package com.evnotro.ttscore.di.component;

import android.content.Context;

import com.evnotro.ttscore.di.module.ApiModule;
import com.evnotro.ttscore.di.module.ApiModule_ProvideAppRetrofitFactory;
import com.evnotro.ttscore.di.module.ApiModule_ProvideAppServiceFactory;
import com.evnotro.ttscore.di.module.ApiModule_ProvideOkHttpClientFactory;
import com.evnotro.ttscore.di.module.ApiModule_ProvideRetrofitBuilderFactory;
import com.evnotro.ttscore.di.module.ApiModule_ProvideRetrofitHelperFactory;
import com.evnotro.ttscore.di.module.AppModule;
import com.evnotro.ttscore.di.module.AppModule_ProvideContextFactory;
import com.evnotro.ttscore.retrofit.AppService;
import com.evnotro.ttscore.retrofit.RetrofitHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private final DaggerAppComponent appComponent = this;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideAppRetrofitProvider;

  private Provider<AppService> provideAppServiceProvider;

  private Provider<RetrofitHelper> provideRetrofitHelperProvider;

  private final AppModule appModule;

  private DaggerAppComponent(AppModule appModuleParam, ApiModule apiModuleParam) {

    this.appModule = appModuleParam;
    initialize(appModuleParam, apiModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final ApiModule apiModuleParam) {

    // Assignment order matters: each provider must be set before it is handed to the next factory,
    // or that factory would capture null and fail when first used. DoubleCheck defers every module
    // call until the first get and then keeps returning the same object, so one Retrofit and one
    // AppService exist per component.
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(ApiModule_ProvideRetrofitBuilderFactory.create(apiModuleParam));
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(ApiModule_ProvideOkHttpClientFactory.create(apiModuleParam));
    this.provideAppRetrofitProvider =
        DoubleCheck.provider(
            ApiModule_ProvideAppRetrofitFactory.create(
                apiModuleParam, provideRetrofitBuilderProvider, provideOkHttpClientProvider));
    this.provideAppServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideAppServiceFactory.create(apiModuleParam, provideAppRetrofitProvider));
    this.provideRetrofitHelperProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRetrofitHelperFactory.create(
                apiModuleParam, provideAppServiceProvider));
  }

  @Override
  public Context getContext() {
    // Not wrapped in DoubleCheck, so the module's provideContext runs on every call.
    return AppModule_ProvideContextFactory.provideContext(appModule);
  }

  @Override
  public RetrofitHelper getRetrofitHelper() {
    // The first call builds the whole chain down to Retrofit.Builder and OkHttpClient, and later
    // calls return that same helper.
    return provideRetrofitHelperProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private ApiModule apiModule;

    private Builder() {
    }

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Unlike AppModule, ApiModule is optional. When it is not supplied, a default instance from
      // its no-argument constructor is used.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerAppComponent(appModule, apiModule);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
