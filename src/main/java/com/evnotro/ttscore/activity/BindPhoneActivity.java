/*
 * Screen that binds a phone number to the logged-in member, or replaces it when a current number
 * arrives in the userMobile extra. checkedMobile validates the phone field before the screen
 * either asks the presenter for a verification code or submits number and code. The presenter
 * reports back through getVerifyCodeSuccess, which starts a 60-second countdown on the code
 * button, and through bindPhoneNumSuccess, which returns result code 10 and closes the screen. The
 * countdown runnable shares the count field with the handler and is removed in onDestroy.
 */
package com.evnotro.ttscore.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.mvp.PhoneLoginParam;
import com.evnotro.ttscore.mvp.VerifyCodeParam;
import com.evnotro.ttscore.utils.ToolsUtil;

/**
 * 绑定/更换手机号
 */
public class BindPhoneActivity extends BaseImplActivity {
    /** SettingActivity收到此结果码后关闭 */
    private static final int RESULT_BIND_SUCCESS = 10;

    private TextView tv_bind_phone_back;
    private TextView tv_bind_phone_title;
    private TextView tv_bind_phone_current;
    private EditText edit_bind_phone_num;
    private EditText edit_bind_verify_code;
    private TextView tv_bind_get_verifycode;
    private TextView tv_bind_phone_confirm;

    private String userMobile;

    @Override
    public int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // A missing or empty extra means no number is bound yet. hasBindMobile reads this to
        // choose the title, the current-number text and which presenter call the confirm button
        // makes.
        userMobile = getIntent().getStringExtra("userMobile");
        initView();
        initListener();
    }

    private boolean hasBindMobile() {
        return !TextUtils.isEmpty(userMobile);
    }

    private void initView() {
        tv_bind_phone_back = (TextView) findViewById(R.id.tv_bind_phone_back);
        tv_bind_phone_title = (TextView) findViewById(R.id.tv_bind_phone_title);
        tv_bind_phone_current = (TextView) findViewById(R.id.tv_bind_phone_current);
        edit_bind_phone_num = (EditText) findViewById(R.id.edit_bind_phone_num);
        edit_bind_verify_code = (EditText) findViewById(R.id.edit_bind_verify_code);
        tv_bind_get_verifycode = (TextView) findViewById(R.id.tv_bind_get_verifycode);
        tv_bind_phone_confirm = (TextView) findViewById(R.id.tv_bind_phone_confirm);

        if (hasBindMobile()) {
            tv_bind_phone_title.setText("更换手机号");
            tv_bind_phone_current.setText("当前手机号：" + userMobile);
            tv_bind_phone_current.setVisibility(View.VISIBLE);
        } else {
            tv_bind_phone_title.setText("绑定手机号");
            tv_bind_phone_current.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        tv_bind_phone_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //获取验证码
        tv_bind_get_verifycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkedMobile has already shown a toast when it returns null, so a failed check
                // does nothing more.
                String str_phone = checkedMobile();
                if (str_phone != null) {
                    showMsgProgressDialog();
                    mPresenter.getVerifyCode(new VerifyCodeParam(str_phone));
                }
            }
        });

        //绑定
        tv_bind_phone_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_phone = checkedMobile();
                if (str_phone == null) {
                    return;
                }
                // Only the code's presence is checked; the trimmed code is sent as typed.
                String str_verify_code = edit_bind_verify_code.getText().toString().trim();
                if (TextUtils.isEmpty(str_verify_code)) {
                    showToast("请输入验证码", Gravity.CENTER);
                } else {
                    showMsgProgressDialog();
                    PhoneLoginParam param = new PhoneLoginParam(str_phone, str_verify_code, null);
                    // An existing number selects the change request, otherwise the bind request;
                    // both send the member token and the same number-and-code parameter.
                    if (hasBindMobile()) {
                        mPresenter.changePhoneNum(ToolsUtil.getInstance().getMembertoken(), param);
                    } else {
                        mPresenter.bindPhoneNum(ToolsUtil.getInstance().getMembertoken(), param);
                    }
                }
            }
        });
    }

    /**
     * 输入的手机号，为空或格式不对时提示并返回null
     */
    private String checkedMobile() {
        String str_phone = edit_bind_phone_num.getText().toString().trim();
        if (TextUtils.isEmpty(str_phone)) {
            showToast("请输入手机号", Gravity.CENTER);
            return null;
        }
        // Empty input and a badly formatted number get different toasts; the format test is the
        // simple mobile pattern from the utility library.
        if (!RegexUtils.isMobileSimple(str_phone)) {
            showToast("请输入正确的手机号", Gravity.CENTER);
            return null;
        }
        return str_phone;
    }

    private Handler timeHandler = new Handler();
    /**
     * Shared between the runnable and its reset, and restored to 60 when the countdown ends so the
     * next successful code request starts over.
     */
    private int count = 60;            //倒计时60s，这里用秒做单位

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Runs once right away and then every second. Starting from 60, the first run shows 59
            // and later runs count down to showing 0. The next run finds 0, re-enables the button
            // and resets, about 60 seconds after the request succeeded.
            if (count == 0) {
                //删除消息
                timeHandler.removeCallbacks(this);
                tv_bind_get_verifycode.setText("获取验证码");
                tv_bind_get_verifycode.setEnabled(true); //激活控件
                count = 60;//置为初始值，以便再次使用
            } else {
                count--;//自减
                tv_bind_get_verifycode.setText(count + "秒重新发送");
                timeHandler.postDelayed(this, 1000);//递减延迟并递交消息
            }
        }
    };

    @Override
    public void getVerifyCodeSuccess() {
        super.getVerifyCodeSuccess();
        dismissProgressDialog();
        // The button is disabled before the countdown starts so no second request can be sent
        // while it runs; the runnable re-enables it.
        tv_bind_get_verifycode.setEnabled(false);
        timeHandler.post(runnable);
    }

    @Override
    public void bindPhoneNumSuccess(String msg) {
        dismissProgressDialog();
        showToast(TextUtils.isEmpty(msg) ? "绑定成功" : msg, Gravity.CENTER);
        // The result code tells the calling screen that the bind went through; the toast falls
        // back to a fixed text when msg is empty.
        setResult(RESULT_BIND_SUCCESS);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending runs stops the countdown from touching views after the screen is gone.
        timeHandler.removeCallbacks(runnable);
    }
}
