/*
 * Builds the fragment-level graph on top of an AppComponent and fills the mPresenter member of
 * seven fragment types. Each inject overload delegates to a private method that picks the
 * presenter type for that fragment. It builds a new presenter around the RetrofitHelper taken from
 * the app component. The Activity comes from FragmentModule and is cached per component, and
 * instances come only from the Builder, which requires both the module and the app component.
 */
package com.evnotro.ttscore.di.component;

import android.app.Activity;

import com.evnotro.ttscore.BaseInjectFragment_MembersInjector;
import com.evnotro.ttscore.di.module.FragmentModule;
import com.evnotro.ttscore.di.module.FragmentModule_ProvideActivityFactory;
import com.evnotro.ttscore.fragment.AssistantActivateNoFragment;
import com.evnotro.ttscore.fragment.AssistantActivatedFragment;
import com.evnotro.ttscore.fragment.BaseImplFragment;
import com.evnotro.ttscore.fragment.MineFragment;
import com.evnotro.ttscore.fragment.PrepareExamFragment;
import com.evnotro.ttscore.fragment.RecodePractiseFragment;
import com.evnotro.ttscore.fragment.TrialClassFragment;
import com.evnotro.ttscore.mvp.BasicRequestPresenter;
import com.evnotro.ttscore.mvp.PrepareExamPresenter;
import com.evnotro.ttscore.retrofit.RetrofitHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  private final DaggerFragmentComponent fragmentComponent = this;

  private Provider<Activity> provideActivityProvider;

  private final AppComponent appComponent;

  private DaggerFragmentComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is built on each call, and all of them share the RetrofitHelper the app
   * component returns. A null helper throws NullPointerException here.
   */
  private BasicRequestPresenter getBasicRequestPresenter() {
    return new BasicRequestPresenter(Preconditions.checkNotNullFromComponent(appComponent.getRetrofitHelper()));
  }

  /**
   * Built the same way as getBasicRequestPresenter but yields a PrepareExamPresenter. Only
   * RecodePractiseFragment and TrialClassFragment receive one.
   */
  private PrepareExamPresenter getPrepareExamPresenter() {
    return new PrepareExamPresenter(Preconditions.checkNotNullFromComponent(appComponent.getRetrofitHelper()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponentParam) {

    // DoubleCheck runs the module factory once on the first get and returns that Activity
    // afterwards.
    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Java picks the overload from the argument's static type at the call site. A fragment passed
   * through a BaseImplFragment reference is injected here with a BasicRequestPresenter, even if a
   * more specific overload exists for its class.
   */
  @Override
  public void inject(BaseImplFragment baseImplFragment) {
    injectBaseImplFragment(baseImplFragment);
  }

  @Override
  public void inject(PrepareExamFragment prepareExamFragment) {
    injectPrepareExamFragment(prepareExamFragment);
  }

  @Override
  public void inject(RecodePractiseFragment recodePractiseFragment) {
    injectRecodePractiseFragment(recodePractiseFragment);
  }

  @Override
  public void inject(MineFragment mineFragment) {
    injectMineFragment(mineFragment);
  }

  @Override
  public void inject(AssistantActivatedFragment assistantActivatedFragment) {
    injectAssistantActivatedFragment(assistantActivatedFragment);
  }

  @Override
  public void inject(AssistantActivateNoFragment assistantActivateNoFragment) {
    injectAssistantActivateNoFragment(assistantActivateNoFragment);
  }

  @Override
  public void inject(TrialClassFragment trialClassFragment) {
    injectTrialClassFragment(trialClassFragment);
  }

  @Override
  public RetrofitHelper getRetrofitHelper() {
    return Preconditions.checkNotNullFromComponent(appComponent.getRetrofitHelper());
  }

  private BaseImplFragment injectBaseImplFragment(BaseImplFragment instance) {
    BaseInjectFragment_MembersInjector.injectMPresenter(instance, getBasicRequestPresenter());
    return instance;
  }

  /**
   * PrepareExamFragment is given a BasicRequestPresenter. The presenter each fragment type
   * receives is fixed in its own private inject method.
   */
  private PrepareExamFragment injectPrepareExamFragment(PrepareExamFragment instance) {
    BaseInjectFragment_MembersInjector.injectMPresenter(instance, getBasicRequestPresenter());
    return instance;
  }

  private RecodePractiseFragment injectRecodePractiseFragment(RecodePractiseFragment instance) {
    // RecodePractiseFragment receives a PrepareExamPresenter through the same injector used for
    // the other fragments, so injectMPresenter's parameter type accepts both presenter types.
    BaseInjectFragment_MembersInjector.injectMPresenter(instance, getPrepareExamPresenter());
    return instance;
  }

  private MineFragment injectMineFragment(MineFragment instance) {
         BaseInjectFragment_MembersInjector.injectMPresenter(instance, getBasicRequestPresenter());
    return instance;
  }

  private AssistantActivatedFragment injectAssistantActivatedFragment(AssistantActivatedFragment instance) {
    BaseInjectFragment_MembersInjector.injectMPresenter(instance, getBasicRequestPresenter());
    return instance;
  }

  private AssistantActivateNoFragment injectAssistantActivateNoFragment(AssistantActivateNoFragment instance) {
    BaseInjectFragment_MembersInjector.injectMPresenter(instance, getBasicRequestPresenter());
    return instance;
  }

  private TrialClassFragment injectTrialClassFragment(TrialClassFragment instance) {
    // TrialClassFragment likewise gets a PrepareExamPresenter.
    BaseInjectFragment_MembersInjector.injectMPresenter(instance, getPrepareExamPresenter());
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A missing module or app component is reported here with IllegalStateException. The setters
     * already reject null with NullPointerException.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(fragmentModule, appComponent);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
