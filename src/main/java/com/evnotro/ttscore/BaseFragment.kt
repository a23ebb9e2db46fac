/*
 * Base fragment that inflates the layout named by subclasses, runs their setup hook once the host
 * activity exists, and offers a two-button confirm dialog plus access to the host's loading
 * dialog. Subclasses supply layoutId and may override initWidget. onCreateView stores the inflated
 * view in mRootView before onActivityCreated calls initWidget, so setup code can look up views
 * through it. The loading-dialog helpers forward to the host activity, which must be a
 * BaseActivity.
 */
package com.evnotro.ttscore

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.evnotro.ttscore.listener.OnDialogClickListener
import com.evnotro.ttscore.view.TipsDialog
import com.trello.rxlifecycle2.components.support.RxFragment

abstract class BaseFragment : RxFragment() {
    protected var mActivity: Activity? = null// 上下文
    protected var mContext: Context? = null//上下文
    var mRootView: View? = null//总的资源文件(View类型)

    /**
     * 保存上下文
     *
     * @param context
     */
    fun onAttachContext(context: Context?) {
        this.mContext = context
    }

    //建议布局赋值操作采用 @Override onCreateView()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Passing container still lets the layout root's params resolve.
        mRootView = inflater.inflate(layoutId, container, false)
        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so mRootView is already set when subclasses initialise widgets.
        initWidget()
    }

    /***
     * 确定dialog
     */
    fun confirmNormalDialog(
        title: String?,
        content: String?, confirmStr: String?, isShowTitle: Boolean,
        listener: OnDialogClickListener
    ) {
        val dialog = TipsDialog.createTipsDialog(
            activity,
            R.layout.dialog_exist_btn_two
        )
        val tvShowText = dialog.findViewById<TextView>(R.id.tv_dialog_exist_info2) //提示的文字
        val tv_title = dialog.findViewById<TextView>(R.id.tv_dialog_exist_title)
        val progress_bar = dialog.findViewById<ProgressBar>(R.id.progress_new_version)
        if (isShowTitle) {
            tv_title.text = title
            tv_title.visibility = View.VISIBLE
        } else {
            tv_title.visibility = View.GONE
        }
        progress_bar.visibility = View.GONE
        tvShowText.text = content
        val btnConfirm = dialog.findViewById<TextView>(R.id.btn_exist_confirm)
        btnConfirm.text = confirmStr
        val btnCancel = dialog.findViewById<TextView>(R.id.btn_exist_cancel)
        btnConfirm.setOnClickListener {
            dialog.dismiss()
            listener.onDialogClick()
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
            listener.onDialogCancel()
        }
        // Not cancelable, so the back key and outside taps don't close it. The two buttons are how
        // the listener learns the dialog closed.
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 显示加载对话框
     */
    fun showProgressDialog() {
        // getActivity is null while the fragment is detached, so nothing is shown then. Otherwise
        // the host is cast to BaseActivity and shows a fixed loading text that the user can't
        // cancel.
        if (activity != null) {
            (activity as BaseActivity).showProgressDialog("加载中...", false)
        }
    }

    /**
     * 隐藏加载对话框
     */
    fun dismissProgressDialog() {
        if (activity != null) {
            (activity as BaseActivity).dismissProgressDialog()
        }
    }

    //加载布局
    abstract val layoutId: Int

    /**
     * 数据初始化
     */
    protected open fun initWidget() {}
}
