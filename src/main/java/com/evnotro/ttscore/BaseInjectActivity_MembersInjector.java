/*
 * Sets the presenter supplied by the dependency component into a BaseInjectActivity's mPresenter
 * field after construction.
 */
package com.evnotro.ttscore;

import com.evnotro.ttscore.mvp.BaseContract;

public final class BaseInjectActivity_MembersInjector {
  private BaseInjectActivity_MembersInjector() {
  }

  public static <T extends BaseContract.BasePresenter<?>> void injectMPresenter(
      BaseInjectActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
