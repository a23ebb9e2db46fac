/*
 * Builds the activity-level object graph on top of an AppComponent. The ActivityModule supplies
 * the Activity, which is cached once per component, while the RetrofitHelper is fetched from the
 * app component on every request. Instances come only from the Builder, and inject gives the
 * activity a freshly built BasicRequestPresenter in its mPresenter member.
 */
package com.evnotro.ttscore.di.component;

import android.app.Activity;

import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.BaseInjectActivity_MembersInjector;
import com.evnotro.ttscore.di.module.ActivityModule;
import com.evnotro.ttscore.di.module.ActivityModule_ProvideActivityFactory;
import com.evnotro.ttscore.mvp.BasicRequestPresenter;
import com.evnotro.ttscore.retrofit.RetrofitHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  private final DaggerActivityComponent activityComponent = this;

  private Provider<Activity> provideActivityProvider;

  private final AppComponent appComponent;

  /**
   * Private so the Builder's null checks cannot be bypassed. initialize runs here so
   * provideActivityProvider is assigned before getActivity can be called.
   */
  private DaggerActivityComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
    initialize(activityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: each call builds a new presenter, so every injected activity gets its own, and all
   * of them share whatever RetrofitHelper the app component returns. A null helper throws
   * NullPointerException here.
   */
  private BasicRequestPresenter getBasicRequestPresenter() {
    return new BasicRequestPresenter(Preconditions.checkNotNullFromComponent(appComponent.getRetrofitHelper()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam, final AppComponent appComponentParam) {

    // DoubleCheck wraps the module factory so the module method runs only on the first get, and
    // later calls return that same Activity.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  @Override
  public void inject(BaseImplActivity baseImplActivity) {
    injectBaseImplActivity(baseImplActivity);
  }

  @Override
  public RetrofitHelper getRetrofitHelper() {
    return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitHelper());
  }

  private BaseImplActivity injectBaseImplActivity(BaseImplActivity instance) {
      BaseInjectActivity_MembersInjector.injectMPresenter(instance, getBasicRequestPresenter());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are mandatory, and a missing one fails here with IllegalStateException rather
     * than later during injection.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(activityModule, appComponent);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
