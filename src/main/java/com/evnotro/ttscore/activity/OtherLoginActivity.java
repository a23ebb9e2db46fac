/*
 * Runs a phone-number and SMS-code login screen and also finishes a WeChat login whose result was
 * left in the ToolsUtil singleton. Button handlers check the inputs and pass requests to
 * mPresenter. The presenter answers through the overridden success callbacks, which close the
 * progress dialog and, given a non-null UserBean, store it through ToolsUtil and open
 * MainActivity. A successful code request disables the code button and starts a Handler countdown
 * that enables it again. onResume picks up a pending WeChat result, and onDestroy cancels the
 * countdown and releases the face SDK.
 */
package com.evnotro.ttscore.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.blankj.utilcode.util.RegexUtils;
import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.model.UserBean;
import com.evnotro.ttscore.model.WechatBean;
import com.evnotro.ttscore.mvp.LoginPlatformParam;
import com.evnotro.ttscore.mvp.PhoneLoginParam;
import com.evnotro.ttscore.mvp.VerifyCodeParam;
import com.evnotro.ttscore.utils.Logger;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class OtherLoginActivity extends BaseImplActivity {

    private String tag = "LoginActivity";
    //相机权限
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA
    };
    //定位权限
    private String[] locPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    private ImageView img_other_login_back;
    private TextView tv_login;
    private TextView tv_agreement_content;
    private EditText edit_phone_num;
    private TextView tv_get_verifycode;
    private EditText edit_verify_code;
    private TextView tv_login_go_wechat;
    /**
     * WeChat SDK handle, created and registered once in onCreate before the views are bound.
     */
    private IWXAPI msgApi;
    private CheckBox check_aggrement;
    private FrameLayout frame_aggrement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_login);
        // Order matters here: initView must bind the views before initListener attaches handlers
        // to them, or the listener calls would hit null fields.
        invokeSdkOrAnythind();
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WechatBean wechatBean = ToolsUtil.getInstance().getWechatBean();
        Logger.e("Login--onResume:" + ToolsUtil.getInstance().getLoginType() + "|openid:" + wechatBean.getOpenid());
        Logger.e("Login--onResume--token:" + !TextUtils.isEmpty(ToolsUtil.getInstance().getMembertoken()));
        // A WeChat login is acted on only when the stored login type is 1 and an openid is
        // present. The type is reset to 0 first, so later resumes of this screen do not send the
        // same platform login again.
        if (ToolsUtil.getInstance().getLoginType() == 1 && !TextUtils.isEmpty(wechatBean.getOpenid())) {
            ToolsUtil.getInstance().setLoginType(0);
            try {
                showMsgProgressDialog();
                // Sends openid, nickname, avatar URL, sex and unionid; the answer arrives in
                // getLoginUserInfoSuccess.
                login(wechatBean.getOpenid(), wechatBean.getWechatNickName(), wechatBean.getHeadimgurl(),
                        wechatBean.getSex(), wechatBean.getUnionid());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the WeChat API handle for this context and registers the app id with it; the final
     * false argument turns off the SDK's signature check.
     */
    private void invokeSdkOrAnythind() {
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

    }

    private void initView() {
        img_other_login_back = (ImageView) findViewById(R.id.img_other_login_back);
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_agreement_content = (TextView) findViewById(R.id.tv_agreement_content);
        edit_phone_num = (EditText) findViewById(R.id.edit_phone_num);
        tv_get_verifycode = (TextView) findViewById(R.id.tv_get_verifycode);
        edit_verify_code = (EditText) findViewById(R.id.edit_verify_code);
        tv_login_go_wechat = (TextView) findViewById(R.id.tv_login_go_wechat);
        check_aggrement = (CheckBox) findViewById(R.id.check_aggrement);
        frame_aggrement = (FrameLayout) findViewById(R.id.frame_aggrement);
        // Builds the clickable agreement text only after tv_agreement_content has been bound
        // above.
        initAgreementContent();

    }

    private void initListener() {
        //返回
        img_other_login_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back starts LoginActivity explicitly and finishes this screen, so this screen is
                // not left underneath it.
                Intent intent = new Intent(OtherLoginActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        //微信登陆
        tv_login_go_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The WeChat entry does the same as back: it reopens LoginActivity and closes this
                // screen.
                Intent intent = new Intent(OtherLoginActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        //获取验证码
        tv_get_verifycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone number is trimmed, then must be non-empty and pass
                // RegexUtils.isMobileSimple before a code is requested. Each failure shows its own
                // centered toast and sends nothing.
                String str_phone = edit_phone_num.getText().toString().trim();
                if (TextUtils.isEmpty(str_phone)) {
                    showToast("请输入手机号", Gravity.CENTER);
                } else {
                    if (!RegexUtils.isMobileSimple(str_phone)) {
                        showToast("请输入正确的手机号", Gravity.CENTER);
                    } else {
                        showMsgProgressDialog();
                        // The dialog stays up until getVerifyCodeSuccess dismisses it.
                        mPresenter.getVerifyCode(new VerifyCodeParam(str_phone));
                    }
                }

            }
        });

        //登陆
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否同意用户协议和隐私协议
                if(!check_aggrement.isChecked()){
                    showToast("请勾选同意隐私政策和用户协议", Gravity.CENTER);
                    return;
                }
                String str_phone = edit_phone_num.getText().toString().trim();
                if (TextUtils.isEmpty(str_phone)) {
                    showToast("请输入手机号", Gravity.CENTER);
                } else {
                    if (!RegexUtils.isMobileSimple(str_phone)) {
                        showToast("请输入正确的手机号", Gravity.CENTER);
                    } else {
                        String str_verify_code = edit_verify_code.getText().toString().trim();
                        if (TextUtils.isEmpty(str_verify_code)) {
                            showToast("请输入验证码", Gravity.CENTER);
                        } else {
                            showMsgProgressDialog();
                            // Checks run in the order agreement, phone, code, and the request is
                            // sent only when all pass, with null as the third PhoneLoginParam
                            // value. The reply comes back in getPhoneLoginSuccess.
                            mPresenter.getPhoneLogin(new PhoneLoginParam(str_phone, str_verify_code, null));
                        }
                    }
                }
            }
        });
        //条款
        frame_aggrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the surrounding frame flips the checkbox, so the whole frame acts as the
                // toggle, not only the box itself.
                if(check_aggrement.isChecked()){
                    check_aggrement.setChecked(false);
                }else{
                    check_aggrement.setChecked(true);
                }
            }
        });
    }

    /**
     * Entry for the platform login started from onResume. It shows the progress dialog and passes
     * an empty string as the fifth LoginPlatformParam value.
     */
    private void login(String openid, String wechatNickName, String headimgurl, int sex, String unionid) {
        showMsgProgressDialog();
        mPresenter.getLoginUserInfo(new LoginPlatformParam(openid, wechatNickName, headimgurl, sex, "", unionid));
    }

    /**
     * The Handler is created with the thread that builds the activity, the main thread, so
     * runnable runs there and may touch views.
     */
    private Handler timeHandler = new Handler();
    private int count = 60;            //倒计时60s，这里用秒做单位

    /**
     * Each run either lowers count and reschedules itself one second later, or, once count is 0,
     * restores the button text, enables the button and resets count to 60 for the next request.
     * Trace: the immediate first run shows 59, 59 more ticks bring it to 0, and the tick after
     * that enables the button, so the button stays blocked for about 60 seconds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (count == 0) {
                //删除消息
                timeHandler.removeCallbacks(this);
                tv_get_verifycode.setText("获取验证码");
                tv_get_verifycode.setEnabled(true); //激活控件
                count = 60;//置为初始值，以便再次使用
            } else {
                count--;//自减
                tv_get_verifycode.setText(count + "秒重新发送");
                timeHandler.postDelayed(this, 1000);//递减延迟并递交消息

            }
        }
    };

    @Override
    public void getVerifyCodeSuccess() {
        super.getVerifyCodeSuccess();
        dismissProgressDialog();
        // Disabling before posting keeps the button from starting a second countdown while one is
        // running.
        tv_get_verifycode.setEnabled(false);
        timeHandler.post(runnable);
    }

    @Override
    public void getLoginUserInfoSuccess(UserBean data) {
        super.getPhoneLoginSuccess(data);
        dismissProgressDialog();
        // A null user closes the dialog but leaves the user on this screen.
        if (data != null) {
            saveUser(data, true);
        }
    }

    /**
     * Both login paths end here: ToolsUtil.loginSuccess stores the user, then MainActivity
     * replaces this screen.
     */
    private void saveUser(UserBean data, boolean isWechat) {
        ToolsUtil.getInstance().loginSuccess(this, data);
        startAct();
    }

    @Override
    public void getPhoneLoginSuccess(UserBean data) {
        dismissProgressDialog();
        if (data != null) {
            saveUser(data, false);
        }
    }

    private void startAct() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initAgreementContent() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The span offsets below index into this exact text: characters 7 to 12 are 《用户协议》 and 15
        // to 20 are 《隐私协议》, brackets included. Any change to the wording requires moving the
        // offsets.
        spannableString.append("我已阅读并同意《用户协议》以及《隐私协议》");

        ClickableSpan protocolClick = new ClickableSpan() {
            // Setting the highlight color to transparent stops a colored box from being drawn over
            // the span while it is pressed. AboutActivity then opens with type 1.
            @Override
            public void onClick(View view) {
                ((TextView) view).setHighlightColor(getResources().getColor(R.color.transparent));
                //跳转用户协议
                Intent intent = new Intent(OtherLoginActivity.this, AboutActivity.class);
                intent.putExtra("aggrement_type", 1);//协议类型：1用户协议，2隐私协议
                startActivity(intent);

            }

            // Draws the link text in a fixed color without underline, each time the framework
            // draws the span.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //修改颜色
                ds.setColor(Color.parseColor("#46D29A"));
                ds.setUnderlineText(false);//去掉下划线
            }
        };

        // Works like protocolClick but opens AboutActivity with type 2.
        ClickableSpan ysClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ((TextView) view).setHighlightColor(getResources().getColor(R.color.transparent));
                //跳转隐私协议
                Intent intent = new Intent(OtherLoginActivity.this, AboutActivity.class);
                intent.putExtra("aggrement_type", 2);//协议类型：1用户协议，2隐私协议
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //修改颜色
                ds.setColor(Color.parseColor("#46D29A"));
                ds.setUnderlineText(false);//去掉下划线
            }
        };

        /**
         * 注意这里的start,end 是前闭后开
         */
        spannableString.setSpan(protocolClick, 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(ysClick, 15, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes touches to ClickableSpan.onClick; without it the spans would
        // only be colored.
        tv_agreement_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement_content.setText(spannableString);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks stops the countdown from updating views after the activity is
        // gone.
        timeHandler.removeCallbacks(runnable);
        FaceSDKManager.getInstance().release();
    }

    @Override
    public int getLayout() {
        // Returns the same layout that onCreate passes to setContentView.
        return R.layout.activity_other_login;
    }
}
