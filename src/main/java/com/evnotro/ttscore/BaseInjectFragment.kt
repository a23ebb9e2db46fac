/*
 * Fragment base that injects mPresenter through a Dagger FragmentComponent when the view is
 * created, detaches it on destroy, and adds toast helpers. Injection waits for onViewCreated, so
 * the presenter is not usable in onCreateView or earlier. initInject and initPresenter run before
 * the superclass's onViewCreated. The stateMain, stateLoading and stateError callbacks from
 * BaseContract.BaseView do nothing here.
 */
package com.evnotro.ttscore

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.evnotro.ttscore.di.component.DaggerFragmentComponent
import com.evnotro.ttscore.di.module.FragmentModule
import com.evnotro.ttscore.mvp.BaseContract
import javax.inject.Inject

abstract class BaseInjectFragment<T : BaseContract.BasePresenter<*>> : BaseFragment(), BaseContract.BaseView {

    private var STATE_MAIN: Int = 0//主布局
    private val STATE_LOADING: Int = 1//正在加载数据
    private val STATE_ERROR: Int = 2//请求数据失败
    private var currentState: Int = STATE_MAIN//当前状态
    var landUrl1: String = ""
    private var isErrorViewAdded: Boolean = false
    @Inject
    lateinit var mPresenter: T

    override fun stateError(msg: String) {}

    override fun stateLoading() {}

    override fun stateMain() {
    }

    /**
     * 注入
     */
    protected abstract fun initInject()

    fun getFragmentModule() = FragmentModule(this)

    /**
     * 获取FragmentComponent
     */
    fun getFragmentComponent() = DaggerFragmentComponent.builder()
            .appComponent(BaseApplication.instance.appComponent)
            .fragmentModule(getFragmentModule())
            .build()

    /**
     * 初始化P层
     */
    protected abstract fun initPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //注入
        initInject()
        initPresenter()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * 长时间显示
     *
     * @param msg
     */
    fun showLongToastGravity(msg: String) {
        /* 显示 */
        if (activity != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 短时间显示
     *
     * @param msg
     */
    fun showToastGravity(msg: String) {
        /* 显示 */
        if (activity != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 显示位置接口
     *
     * @param msg
     * @param gravity Gravity.CENTER
     */
    fun showToastGravity(msg: String, gravity: Int) {
        /* 显示 */
        if (activity != null) {
            // Offsets are zero, so the toast sits exactly at the given gravity. For example,
            // Gravity.CENTER puts it mid-screen.
            val toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
            toast.setGravity(gravity, 0, 0)
            toast.show()
        }
    }

    fun showLongToastGravity(msg: String, gravity: Int) {
        /* 显示 */
        if (activity != null) {
            val toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG)
            toast.setGravity(gravity, 0, 0)
            toast.show()
        }
    }

    /**
     * 隐藏当前View，显示主布局
     */
    private fun hideCurrentView() {}

    override fun onDestroy() {
        //释放Presenter中与View持有的资源（视图未创建时尚未注入）
        if (this::mPresenter.isInitialized) mPresenter.detachView()
        super.onDestroy()
    }
}
