/*
 * Settings screen where each row either opens another page or starts an account or version action.
 * The agreement rows open AboutActivity with aggrement_type 1 or 2, and the phone row opens
 * BindPhoneActivity under request code 290. The version-check and account-removal rows show a
 * progress dialog and call the presenter. Each matching success or fail callback then dismisses
 * that dialog. Logging out, whether chosen directly or after a successful account removal, goes
 * through logoutUserInfo, which ends at LoginActivity. Camera permission callbacks open a QR
 * scanner whose result returns under request code 1111.
 */
package com.evnotro.ttscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.evnotro.ttscore.BaseApplication;
import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.listener.OnDialogClickListener;
import com.evnotro.ttscore.mvp.NewVersionBean;
import com.evnotro.ttscore.mvp.NewVersionParam;
import com.evnotro.ttscore.utils.Logger;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.view.TipsDialog;
import com.yzq.zxinglibrary.android.CaptureActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 设置类
 */
public class SettingActivity extends BaseImplActivity implements PermissionUtils.SimpleCallback {

    private TextView tv_start_user, tv_start_privacy, tv_check_new_version, tv_bind_phone, tv_logout_user, tv_logoff_account, tv_setting_report;
    /**
     * Phone number taken from the launching intent's "userMobile" extra and forwarded unchanged to
     * BindPhoneActivity. It is null if the caller did not supply that extra.
     */
    private String userMobile;

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        tv_start_user = (TextView) findViewById(R.id.tv_start_user);
        tv_start_privacy = (TextView) findViewById(R.id.tv_start_privacy);
        tv_check_new_version = (TextView) findViewById(R.id.tv_check_new_version);
        tv_bind_phone = (TextView) findViewById(R.id.tv_bind_phone);
        tv_logout_user = (TextView) findViewById(R.id.tv_logout_user);
        tv_logoff_account = (TextView) findViewById(R.id.tv_logoff_account);
        tv_setting_report = (TextView) findViewById(R.id.tv_setting_report);
        // The "v1.3" in this label and the "1.3" sent with the version check are separate
        // literals, so a version change means editing both.
        tv_check_new_version.setText("检测新版本v1.3");
        tv_logoff_account.setVisibility(View.VISIBLE);
        // Listeners are attached before initData reads userMobile. The bind-phone listener reads
        // the field only when tapped, which is after onCreate has returned.
        initListener();
        initData();
    }

    private void initData() {
        userMobile = getIntent().getStringExtra("userMobile");
    }

    private void initListener() {
        tv_bind_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SettingActivity.this, BindPhoneActivity.class);
                i.putExtra("userMobile", userMobile);
                // Request code 290 is matched in onActivityResult, where result code 10 from this
                // screen also closes settings.
                startActivityForResult(i, 290);
            }
        });

        tv_start_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentAbout = new Intent(SettingActivity.this, AboutActivity.class);
                // aggrement_type 1 here and 2 in the next listener pick which agreement
                // AboutActivity shows. These are the same values SplashActivity sends from its
                // agreement links.
                intentAbout.putExtra("aggrement_type", 1);
                startActivity(intentAbout);
            }
        });

        tv_start_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentAbout = new Intent(SettingActivity.this, AboutActivity.class);
                intentAbout.putExtra("aggrement_type", 2);
                startActivity(intentAbout);
            }
        });

        tv_check_new_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog opened here is closed by checkNewVersionSuccess or
                // checkNewVersionFail, whichever the presenter calls.
                showMsgProgressDialog();
                mPresenter.checkNewVersion(new NewVersionParam("1.3", "android"));
            }
        });

        tv_logout_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming logs out locally with no server call, and cancelling does nothing.
                confirmNormalDialog("", "确定退出当前账号吗？", "确定", false, new OnDialogClickListener() {
                    @Override
                    public void onDialogClick() {
                        logoutUserInfo();
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
            }
        });

        tv_logoff_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmNormalDialog("", "注销后账号将无法恢复，确定注销当前账号吗？", "确定", false, new OnDialogClickListener() {
                    @Override
                    public void onDialogClick() {
                        // Account removal sends the stored member token. The outcome arrives in
                        // logoffAccountSuccess, which also logs out locally, or in
                        // logoffAccountFail, which shows the message it receives.
                        showMsgProgressDialog();
                        mPresenter.logoffAccount(ToolsUtil.getInstance().getMembertoken());
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
            }
        });

        tv_setting_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmReportDialog();
            }
        });

    }

    /**
     * Builds a feedback dialog with a live character counter. Submitting requires text that is not
     * blank after trimming.
     */
    public void confirmReportDialog() {
        TipsDialog dialog;
        dialog = TipsDialog.createTipsDialog(this, R.layout.dialog_layout_report);
        TextView tv_report_submit = dialog.findViewById(R.id.tv_report_submit1);
        EditText et_report_content = dialog.findViewById(R.id.et_report_content);
        TextView tv_report_count = dialog.findViewById(R.id.tv_report_count);
        et_report_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the trimmed length, so leading and trailing spaces are not
                // counted: "  ab " shows 2/100. The "/100" is display text in this method.
                tv_report_count.setText(et_report_content.getText().toString().trim().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_report_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input keeps the dialog open with a prompt. Any other
                // input closes the dialog and shows a success toast.
                if (TextUtils.isEmpty(et_report_content.getText().toString().trim())) {
                    showToast("请输入有效内容", Gravity.CENTER);
                } else {
                    dialog.dismiss();
                    showToast("提交成功", Gravity.CENTER);
                }
            }
        });
        // The back key can close the dialog without submitting.
        dialog.setCancelable(true);
        dialog.show();

    }


    /**
     * 注销当前账号
     */
    private void logoutUserInfo() {
        // Stored login state is cleared first, and then BaseApplication closes the other screens.
        // LoginActivity is started before this activity finishes, and clearActList runs last.
        ToolsUtil.getInstance().logout(BaseApplication.context);
        BaseApplication.instance.exitOther();
        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
        finish();
        BaseApplication.instance.clearActList();
    }

    @Override
    public void logoutUserSuccess(String data) {

    }

    @Override
    public void checkNewVersionSuccess(NewVersionBean data) {
        dismissProgressDialog();
        // A null result and an empty link are both treated as already being on the latest version.
        if (data == null || TextUtils.isEmpty(data.getLink())) {
            showToast("当前已是最新版本", Gravity.CENTER);
            return;
        }

        // The link is handed to confirmUpdateDialog, and the listener passed with it reacts to
        // neither button.
        confirmUpdateDialog(data.getLink(), "检测到新版本，是否更新", "确定", "取消", new OnDialogClickListener() {
            @Override
            public void onDialogClick() {

            }

            @Override
            public void onDialogCancel() {

            }
        });
    }

    @Override
    public void checkNewVersionFail() {
        dismissProgressDialog();

        showToast("数据加载失败", Gravity.CENTER);
    }

    @Override
    public void logoffAccountSuccess() {
        // The progress dialog is closed before the toast, and the local logout follows, ending at
        // LoginActivity.
        dismissProgressDialog();
        showToast("注销成功", Gravity.CENTER);
        logoutUserInfo();
    }

    @Override
    public void logoffAccountFail(String msg) {
        dismissProgressDialog();
        showToast(msg, Gravity.CENTER);
    }

    /**
     * 开始扫码
     */
    private void startToCamera() {
        Intent intent = new Intent(SettingActivity.this, CaptureActivity.class);
        // Request code 1111 sends the scanner's result to the codedContent handling in
        // onActivityResult.
        startActivityForResult(intent, 1111);
    }

    //相机权限
    private String[] permissions = new String[]{"android.permission.CAMERA"};

    private boolean hasLocationPermission() {
        // True only when every entry in permissions, here just CAMERA, is already granted.
        return EasyPermissions.hasPermissions(SettingActivity.this, permissions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 10 from BindPhoneActivity closes settings as well, and any other result code
        // leaves it open.
        if (requestCode == 290 && resultCode == 10) {
            finish();
        }
        if (requestCode == 1111) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                Logger.loge("data", "content:" + content);
                // Only content that contains '=' is used, and shareId is everything after the
                // first '=': "a=b=c" gives "b=c".
                if (!TextUtils.isEmpty(content) && content.indexOf("=") != -1 && content.indexOf("=") != -1) {
                    String shareId = content.substring(content.indexOf("=") + 1);
                    if (!TextUtils.isEmpty(shareId)) {

                    }
                }
            }
        }
        // super is called for every request code, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGranted() {
        startToCamera();
    }

    @Override
    public void onDenied() {
        showToast("请授予应用权限", Gravity.CENTER);
    }
}
