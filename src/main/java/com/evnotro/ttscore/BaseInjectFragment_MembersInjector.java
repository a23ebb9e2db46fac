/*
 * Sets the presenter supplied by the dependency component into a BaseInjectFragment's mPresenter
 * field after construction.
 */
package com.evnotro.ttscore;

import com.evnotro.ttscore.mvp.BaseContract;

public final class BaseInjectFragment_MembersInjector {
  private BaseInjectFragment_MembersInjector() {
  }

  public static <T extends BaseContract.BasePresenter<?>> void injectMPresenter(
      BaseInjectFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
