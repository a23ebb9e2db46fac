/*
 * Drives the login screen: it registers the WeChat API, builds the agreement text, applies face
 * quality settings and initializes the face SDK. Tapping the login area sends a WeChat
 * authorization request, but only once the agreement box is checked. When the activity resumes and
 * ToolsUtil reports login type 1 with a non-empty openid, that flag is reset and login() asks the
 * presenter for user info. A successful response is stored through ToolsUtil and opens
 * MainActivity. A camera-permission and face-capture path (cameraTask, startCollect,
 * onActivityResult) also reaches MainActivity on RESULT_OK, and the face SDK is released in
 * onDestroy.
 */
package com.evnotro.ttscore.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.evnotro.ttscore.BaseApplication;
import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.face.QualityConfig;
import com.evnotro.ttscore.face.QualityConfigManager;
import com.evnotro.ttscore.face.SharedPreferencesUtil;
import com.evnotro.ttscore.listener.OnDialogClickListener;
import com.evnotro.ttscore.model.UserBean;
import com.evnotro.ttscore.model.WechatBean;
import com.evnotro.ttscore.mvp.LoginPlatformParam;
import com.evnotro.ttscore.utils.Logger;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseImplActivity {
    private String tag = LoginActivity.class.getSimpleName();
    private EditText edit_verify_code, edit_phone_num, edit_pass_code;
    private LinearLayout linear_login, linear_verify;
    private ImageView img_login_other;
    private String[] locPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Sent to the presenter inside LoginPlatformParam; the login click handler sets it back to
     * "wechat" before every authorization request.
     */
    private String loginType = "wechat";
    private IWXAPI msgApi;

    private String[] permissions = new String[]{
            Manifest.permission.CAMERA
    };
    /**
     * Shared request code for both face capture activities; onActivityResult ignores results that
     * carry any other code.
     */
    private final int request_code = 310;

    private CheckBox check_aggrement;
    private FrameLayout frame_aggrement;
    private TextView tv_agreement_content;

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // msgApi must exist before initListener attaches the click handler that calls
        // msgApi.sendReq, and initView must run before initListener because the listeners are set
        // on the views it looks up.
        invokeSdkOrAnythind();
        initView();
        initLicense();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WechatBean wechatBean = ToolsUtil.getInstance().getWechatBean();
        Logger.e("Login--onResume:" + ToolsUtil.getInstance().getLoginType() + "|openid:" + wechatBean.getOpenid());
        Logger.e("Login--onResume--token:" + !TextUtils.isEmpty(ToolsUtil.getInstance().getMembertoken()));
        // Both conditions must hold. Resetting the type to 0 before calling login means a later
        // onResume with the same stored openid does not send a second login request.
        if (ToolsUtil.getInstance().getLoginType() == 1 && !TextUtils.isEmpty(wechatBean.getOpenid())) {
            ToolsUtil.getInstance().setLoginType(0);
            try {
                showMsgProgressDialog();
                // The WeChat values fill login's parameters by position: openid goes in as phone,
                // nickname as pass, head image URL as verifyCode, sex as type and unionid as
                // unionid.
                login(wechatBean.getOpenid(), wechatBean.getWechatNickName(), wechatBean.getHeadimgurl(), wechatBean.getSex(), wechatBean.getUnionid());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //初始化第三方授权
    private void invokeSdkOrAnythind() {
        // createWXAPI is passed false for signature checking, and registerApp uses the same app id
        // so that sendReq in the login click handler can reach WeChat.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initView() {
        tv_agreement_content = (TextView) findViewById(R.id.tv_agreement_content);
        linear_login = (LinearLayout) findViewById(R.id.linear_login);
        edit_phone_num = (EditText) findViewById(R.id.edit_phone_num);
        edit_verify_code = (EditText) findViewById(R.id.edit_verify_code);
        img_login_other = (ImageView) findViewById(R.id.img_login_other);
        check_aggrement = (CheckBox) findViewById(R.id.check_aggrement);
        linear_verify = (LinearLayout) findViewById(R.id.linear_verify);
        frame_aggrement = (FrameLayout) findViewById(R.id.frame_aggrement);
        initAgreementContent();
    }

    private void initListener() {

        // Finishing after the start leaves OtherLoginActivity in place of this screen, so back
        // does not return here.
        img_login_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, OtherLoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        linear_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Agreement gate: with the box unchecked, a toast is the only effect and no
                // authorization request is sent.
                if (!check_aggrement.isChecked()) {
                    showToast("请勾选同意隐私政策和用户协议", Gravity.CENTER);
                    return;
                }
                loginType = "wechat";
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks WeChat for user-info authorization; the state string is
                // returned unchanged in the authorization response.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                msgApi.sendReq(req);
            }
        });
        frame_aggrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frame around the checkbox acts as a larger tap target that flips the box's
                // current state.
                if (check_aggrement.isChecked()) {
                    check_aggrement.setChecked(false);
                } else {
                    check_aggrement.setChecked(true);
                }
            }
        });
    }

    /**
     * Packs the five arguments plus the current loginType into a LoginPlatformParam; the
     * presenter's answer arrives in getLoginUserInfoSuccess.
     */
    private void login(String phone, String pass, String verifyCode, int type, String unionid) {
        showMsgProgressDialog();
        mPresenter.getLoginUserInfo(new LoginPlatformParam(phone,pass,verifyCode,type,loginType,unionid));
    }

    @Override
    public void getVerifyCodeSuccess() {
        super.getVerifyCodeSuccess();
        dismissProgressDialog();
    }

    @Override
    public void getLoginUserInfoSuccess(UserBean userBean) {
        super.getPhoneLoginSuccess(userBean);
        dismissProgressDialog();
        // A null bean only closes the progress dialog, leaving the user on this screen.
        if (userBean != null) {
            saveUser(userBean, true);
        }
    }

    /**
     * Hands the user to ToolsUtil.loginSuccess first, then replaces this activity with
     * MainActivity.
     */
    private void saveUser(UserBean userBean, boolean isWechatLogin) {
        ToolsUtil.getInstance().loginSuccess(this, userBean);
        startAct();
    }

    @AfterPermissionGranted(126)
    public void cameraTask() {
        // Three outcomes: camera already granted starts capture at once; if the system says a
        // rationale is due, only a toast appears and nothing is requested; otherwise the camera is
        // requested with code 126, and the answer arrives in onRequestPermissionsResult.
        if (hasCameraPermission()) {
            startCollect();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                showToast("请授予应用照相机权限,否则无法进行登录", Gravity.CENTER);

            } else {
                // 没有权限申请权限
                ActivityCompat.requestPermissions(this,
                        permissions,
                        126);
            }
        }
    }

    /**
     * @return 是否已经取得 Camera 权限
     */
    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    public void startCollect() {
        // Capture starts only after the dialog is confirmed; cancel does nothing.
        // BaseApplication.isActionLive picks the action-liveness activity or the offline detect
        // activity, and both receive activity_type 0 and request_code.
        confirmNormalDialog("温馨提示", "针对用户看课人脸认证不通过问题，请保证注册和看课时人脸是同一个人，保证面部无遮挡光线充足，且一经注册人脸将不予更改，请谨慎操作！！！", "确定", true, new OnDialogClickListener() {
            @Override
            public void onDialogClick() {
                if (BaseApplication.isActionLive) {
                    Intent intent = new Intent(LoginActivity.this, FaceLivenessExpActivity.class);
                    // 采集模式(register or collect)
                    intent.putExtra("activity_type", 0);
                    startActivityForResult(intent, request_code);
                } else { // 离线活体
                    Intent intent = new Intent(LoginActivity.this, FaceDetectExpActivity.class);
                    // 采集模式(register or collect)
                    intent.putExtra("activity_type", 0);
                    startActivityForResult(intent, request_code);
                }
            }

            @Override
            public void onDialogCancel() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.loge("face-result:" + requestCode, "result_code:" + resultCode);
        if (requestCode == request_code) {
            // 成功后关闭
            if (resultCode == Activity.RESULT_OK) {
                startAct();
            } else if (resultCode == 273) {
                showToast("获取token失败，请重试", Gravity.CENTER);
            } else if (resultCode == 274) {
                showToast("添加人脸失败，请重试", Gravity.CENTER);
            } else if (resultCode == 275) {
                showToast("the face submitted is failed，please try again", Gravity.CENTER);
            } else if (resultCode == 276) {
                showToast("未查找到人脸，请重试", Gravity.CENTER);
            }
        }
    }

    @Override
    public void getPhoneLoginSuccess(UserBean bean) {
        dismissProgressDialog();
        if (bean != null) {
            saveUser(bean, false);
        }
    }

    /**
     * finish() removes the login screen from the back stack, so back from MainActivity does not
     * return to it.
     */
    private void startAct() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of permissions and grantResults is examined. A granted camera leads
        // straight to startCollect; a denial or an empty result array shows the same toast.
        if (permissions.length > 0 && permissions[0].equals(Manifest.permission.CAMERA)) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCollect();
                } else {
                    showToast("请授予应用相机权限进行人脸识别，否则无法登录", Gravity.CENTER);
                }
            } else {
                showToast("请授予应用相机权限进行人脸识别，否则无法登录", Gravity.CENTER);
            }
        } else {
            // For any other request a grant does nothing here, and a denial shows a toast only
            // when the system wants a rationale for fine location.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showToast("请授予应用所需权限");
            }
        }

    }

    private void initLicense() {
        // If no quality config could be loaded, the SDK is never initialized, and the initial-face
        // flag in ToolsUtil is left untouched.
        if (!setFaceConfig()) {
            return;
        }
        FaceSDKManager.getInstance().initialize(this, "YOUR_FACE_LICENSE_ID", "idl-license.face-android",
                new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        // The SDK callbacks are moved onto the UI thread; setInitialFace(true) is
                        // set only on success, and failure is only logged.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToolsUtil.getInstance().setInitialFace(true);
                                Log.e(tag, "初始化成功");
                            }
                        });
                    }

                    @Override
                    public void initFailure(final int errCode, final String errMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(tag, "初始化失败 = " + errCode + " " + errMsg);
                            }
                        });
                    }
                });
    }

    /**
     * 加载传过来的配置文件数据
     */
    private boolean setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        SharedPreferencesUtil util = new SharedPreferencesUtil(this);
        // 获取质量控制等级配置值
        int qualityLevel = (int) util.getSharedPreference("quality_save", -1);
        // -1 marks a level that was never saved. For example, a stored -1 makes the level fall
        // back to BaseApplication.qualityLevel, while a stored value is used as is.
        qualityLevel = qualityLevel == -1 ? BaseApplication.qualityLevel : qualityLevel;
        // 读取相应的质量控制等级配置文件
        QualityConfigManager manager = QualityConfigManager.getInstance();
        manager.readQualityFile(getApplicationContext(), qualityLevel);
        QualityConfig qualityConfig = manager.getConfig();
        // A null config stops everything before any setter runs, so FaceSDKManager keeps its
        // previous FaceConfig.
        if (qualityConfig == null) {
            return false;
        }
        /**
         * 质量检测配置
         */
        // 模糊度
        config.setBlurnessValue(qualityConfig.getBlur());
        // 最小光照阈值
        config.setBrightnessValue(qualityConfig.getMinIllum());
        // 最大光照阈值
        config.setBrightnessMaxValue(qualityConfig.getMaxIllum());
        // 左眼遮挡阈值
        config.setOcclusionLeftEyeValue(qualityConfig.getLeftEyeOcclusion());
        // 右眼遮挡阈值
        config.setOcclusionRightEyeValue(qualityConfig.getRightEyeOcclusion());
        // 鼻子遮挡阈值
        config.setOcclusionNoseValue(qualityConfig.getNoseOcclusion());
        // 嘴巴遮挡阈值
        config.setOcclusionMouthValue(qualityConfig.getMouseOcclusion());
        /// 左脸颊遮挡阈值
        config.setOcclusionLeftContourValue(qualityConfig.getLeftContourOcclusion());
        // 右脸颊遮挡阈值
        config.setOcclusionRightContourValue(qualityConfig.getRightContourOcclusion());
        // 下巴遮挡阈值
        config.setOcclusionChinValue(qualityConfig.getChinOcclusion());
        // 容纳头部姿态角
        config.setHeadPitchValue(qualityConfig.getPitch());
        config.setHeadYawValue(qualityConfig.getYaw());
        config.setHeadRollValue(qualityConfig.getRoll());
        // 可检测最小人脸检测阈值
        config.setMinFaceSize(200);
        // 可检测人脸阈值
        config.setNotFaceValue(0.6f);
        // 设置瞳孔遮挡阈值
        config.setEyeClosedValue(0.7f);
        // 设置缓存最优图片张数
        config.setCacheImageNum(3);
        // 设置活体动作，通过设置list，LivenessTypeEnum.Eye, LivenessTypeEnum.Mouth,
        // LivenessTypeEnum.Pitch, LivenessTypeEnum.Yaw
        config.setLivenessTypeList(BaseApplication.livenessList);
        // 设置动作活体是否随机
        config.setLivenessRandom(BaseApplication.isLivenessRandom);
        // 设置开启提示音
        config.setSound(BaseApplication.isOpenSound);
        // 原图缩放系数
        config.setScale(1.0f);
        // 抠图高
        config.setCropHeight(640);
        // 抠图宽
        config.setCropWidth(480);
        config.setEnlargeRatio(1.5f);
        config.setSecType(0);
        config.setTimeDetectModule(15 * 1000L);
        config.setFaceFarRatio(0.4f);
        config.setFaceClosedRatio(1.0f);
        // The changed FaceConfig object is handed back to FaceSDKManager so the settings apply.
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initAgreementContent() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // Character offsets: 《 of the user agreement is at index 7 and its closing 》 at 12, so
        // span 7 to 13 covers 《用户协议》; the privacy title runs from 15 to 20, so span 15 to 21
        // covers 《隐私协议》.
        spannableString.append("我已阅读并同意《用户协议》以及《隐私协议》");
        ClickableSpan agreementClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ((TextView) widget).setHighlightColor(getResources().getColor(R.color.transparent));
                Intent intent = new Intent(LoginActivity.this, AboutActivity.class);
                // AboutActivity receives aggrement_type 1 for the user agreement and 2 (in
                // privacyClick) for the privacy policy.
                intent.putExtra("aggrement_type", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Both links are drawn in the same green without an underline.
                ds.setColor(Color.parseColor("#46D29A"));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ((TextView) widget).setHighlightColor(getResources().getColor(R.color.transparent));
                Intent intent = new Intent(LoginActivity.this, AboutActivity.class);
                intent.putExtra("aggrement_type", 2);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#46D29A"));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(agreementClick, 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyClick, 15, 21, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tv_agreement_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement_content.setText(spannableString);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the FaceSDKManager initialization started from onCreate through initLicense.
        FaceSDKManager.getInstance().release();
    }
}
