/*
 * Activity base that fills mPresenter through Dagger and detaches it on destroy. Subclasses
 * implement initInject, which can use getActivityComponent, and initPresenter. Both run before
 * super.onCreate, so the presenter is ready for any setup the superclass does.
 */
package com.evnotro.ttscore

import android.os.Bundle
import com.evnotro.ttscore.di.component.DaggerActivityComponent
import com.evnotro.ttscore.di.module.ActivityModule
import com.evnotro.ttscore.mvp.BaseContract
import javax.inject.Inject

abstract class BaseInjectActivity<T : BaseContract.BasePresenter<*>> : BaseActivity(), BaseContract.BaseView {
    @Inject
    lateinit var mPresenter: T

    private var browserCore = ""

    /**
     * 注入
     */
    protected abstract fun initInject()

    protected fun getActivityModule() = ActivityModule(this)

    /**
     * 获取ActivityComponent
     */
    fun getActivityComponent() = DaggerActivityComponent.builder()
            .appComponent(BaseApplication.getInstance().appComponent)
            .activityModule(getActivityModule())
            .build()

    /**
     * 初始化P层
     */
    protected abstract fun initPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        //注入
        initInject()
        initPresenter()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        //释放Presenter中与View持有的资源
        mPresenter.detachView()
        super.onDestroy()
    }
}
