/*
 * Base for the app's screens: on create it registers itself in the application's screen list and
 * on destroy it removes itself, so BaseApplication can finish screens in bulk. It also owns one
 * reusable progress dialog, toast helpers, a login-token check and two-button tip dialogs, all
 * built by createTwoButtonDialog from the dialog_exist_btn_two layout. Show methods open the
 * progress dialog and dismissProgressDialog closes it; onDestroy also calls dismissProgressDialog
 * so the dialog does not outlive the screen.
 */
package com.evnotro.ttscore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evnotro.ttscore.listener.OnDialogClickListener;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.view.TipsDialog;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Both point at this screen itself once onCreate has run, and are null before that.
     */
    protected Activity activity;
    protected Context context;
    private ProgressDialog progressDialog;

    /**
     * The screens in this code return the same id they also pass to setContentView themselves.
     */
    public abstract int getLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        BaseApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Closes the progress dialog before the window goes away. It then unregisters from the
        // application list so exitAllActivity and exitOther no longer see this screen.
        dismissProgressDialog();
        BaseApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showProgressDialog(String msg, boolean cancelable) {
        // A finishing screen can no longer show a window, so the request is dropped.
        if (isFinishing()) {
            return;
        }
        // One dialog is created lazily and reused, and each call only updates its message and
        // cancelable flag, so repeated calls never stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void showMsgProgressDialog() {
        showProgressDialog("加载中...", false);
    }

    public void dismissProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden, so every response
        // path may call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg, int gravity) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * True when ToolsUtil holds a non-empty member token; a null or empty token counts as not
     * logged in.
     */
    public boolean isTokenExist() {
        return !TextUtils.isEmpty(ToolsUtil.getInstance().getMembertoken());
    }

    /***
     * 确定dialog
     */
    public void confirmNormalDialog(String title, String content, String confirmStr, boolean isShowTitle,
                                    OnDialogClickListener listener) {
        // A false isShowTitle turns the title into null, which hides it. The null cancel text
        // keeps whatever the layout's cancel button already shows.
        TipsDialog dialog = createTwoButtonDialog(isShowTitle ? title : null, content, confirmStr, null, listener);
        dialog.show();
    }

    /***
     * 版本更新dialog，确定后打开下载链接
     */
    public void confirmUpdateDialog(String link, String msg, String confirmStr, String cancelStr,
                                    OnDialogClickListener listener) {
        TipsDialog dialog = createTwoButtonDialog(null, msg, confirmStr, cancelStr, new OnDialogClickListener() {
            @Override
            public void onDialogClick() {
                // The link is opened with a generic view intent before the caller's listener runs;
                // the cancel path only forwards to the listener.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                listener.onDialogClick();
            }

            @Override
            public void onDialogCancel() {
                listener.onDialogCancel();
            }
        });
        dialog.show();
    }

    private TipsDialog createTwoButtonDialog(String title, String content, String confirmStr, String cancelStr,
                                             OnDialogClickListener listener) {
        TipsDialog dialog = TipsDialog.createTipsDialog(this, R.layout.dialog_exist_btn_two);
        TextView tvTitle = dialog.findViewById(R.id.tv_dialog_exist_title);
        TextView tvShowText = dialog.findViewById(R.id.tv_dialog_exist_info2);
        ProgressBar progressBar = dialog.findViewById(R.id.progress_new_version);
        TextView btnConfirm = dialog.findViewById(R.id.btn_exist_confirm);
        TextView btnCancel = dialog.findViewById(R.id.btn_exist_cancel);
        tvTitle.setText(title);
        // Only a null title collapses the title view; an empty string leaves it visible.
        tvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tvShowText.setText(content);
        btnConfirm.setText(confirmStr);
        // Without cancel text the button keeps its layout text rather than being blanked.
        if (cancelStr != null) {
            btnCancel.setText(cancelStr);
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button closes the dialog first and then reports to the listener, so
                // listener code runs with the dialog already gone.
                dialog.dismiss();
                listener.onDialogClick();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogCancel();
            }
        });
        // Back press and outside taps cannot close it, which leaves the two buttons as the way
        // out.
        dialog.setCancelable(false);
        return dialog;
    }
}
