/*
 * Launch screen that decides where the app goes next. On first run the user must accept a privacy
 * dialog that cannot be cancelled. Accepting stores a flag, calls initUmeng and runs a version
 * check, while refusing finishes the activity. A version result with no link, a failed check, or
 * cancelling an update that is not forced all lead to startCountDown. After three seconds it opens
 * LoginActivity or MainActivity, depending on the stored user, and finishes. Cancelling a forced
 * update (status 1) finishes the activity instead.
 */
package com.evnotro.ttscore.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.evnotro.ttscore.BaseApplication;
import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.listener.OnDialogClickListener;
import com.evnotro.ttscore.model.UserBean;
import com.evnotro.ttscore.mvp.AboutInfoBean;
import com.evnotro.ttscore.mvp.NewVersionBean;
import com.evnotro.ttscore.mvp.NewVersionParam;
import com.evnotro.ttscore.utils.Constant;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.utils.Utility;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SplashActivity extends BaseImplActivity {
    private WebView webview;
    /**
     * Holds the countdown subscription so stopCountDown can dispose it. It is null when no
     * countdown is active.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This finishes the activity when it is not the task root and was started by the
        // launcher's MAIN intent. The rest of onCreate still runs, because finish only takes
        // effect after onCreate returns.
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish();
                }
            }
        }
        setContentView(R.layout.activity_splash);
        addActionLive();
        initData();

    }


    /**
     * 检查版本更新
     */
    private void installVersionUpdate() {
        showMsgProgressDialog();
        mPresenter.checkNewVersion(new NewVersionParam("1.3", "android"));
    }

    @Override
    public void checkNewVersionSuccess(NewVersionBean data) {
        // The progress dialog from installVersionUpdate is closed here, and again in
        // checkNewVersionFail, before the flow moves on.
        dismissProgressDialog();
        if (data == null || TextUtils.isEmpty(data.getLink())) {
            startCountDown();
            //已是最新版本
            return;
        }
        update(data);
    }

    private void update(NewVersionBean data) {
        // This repeats the caller's check so that update can be used on its own. Without a link it
        // goes straight to the countdown.
        if (data == null || TextUtils.isEmpty(data.getLink())) {
            startCountDown();
            return;
        }
        // Status 1 marks a forced update. The cancel button then reads 退出, and cancelling finishes
        // the activity instead of going on to the countdown.
        String titleString = data.getStatus() == 1 ? "退出" : "取消";
        confirmUpdateDialog(data.getLink(), "检测到新版本，是否更新", "确定", titleString, new OnDialogClickListener() {
            @Override
            public void onDialogClick() {

            }

            @Override
            public void onDialogCancel() {
                //检查是否强制更新，status=1时是强制更新，需要退出app
                if (data.getStatus() == 1) {
                    finish();
                } else {
                    startCountDown();
                }
            }
        });
    }

    @Override
    public void checkNewVersionFail() {
        dismissProgressDialog();
        // A failed check still goes on to the countdown, so the splash moves on even when the
        // version request fails.
        startCountDown();
    }


    private void startCountDown() {
        // interval(3, 100000, SECONDS) emits its first tick after 3 seconds and the next one only
        // 100000 seconds later. The first tick finishes the activity, and onDestroy then disposes
        // the subscription, so in practice it fires once. The timer runs on the io scheduler and
        // accept runs on the main thread.
        disposable = Observable.interval(3, 100000, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        UserBean userBean = ToolsUtil.getInstance().getUserBean(SplashActivity.this);
                        // Routing rule: a missing user, an empty userid or an empty log_id leads
                        // to login. If a log_id exists without a userid, that stored login is
                        // cleared first; for example, userid "" with log_id "x" calls logout and
                        // then opens LoginActivity. Only when both fields are present does
                        // MainActivity open.
                        if (userBean == null || TextUtils.isEmpty(userBean.getUserid()) || TextUtils.isEmpty(userBean.getLog_id())) {
                            if (userBean != null && !TextUtils.isEmpty(userBean.getLog_id())) {
                                ToolsUtil.getInstance().logout(SplashActivity.this);
                            }
                            Intent loginIntent = new Intent(SplashActivity.this, LoginActivity.class);
                            startActivity(loginIntent);
                        } else {
                            Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(mainIntent);
                        }
                        // Finishing here triggers onDestroy, which disposes this subscription.
                        finish();
                    }
                });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void getAboutInfoSuccess(AboutInfoBean data) {

    }

    @Override
    public void checkChannelVersionSuccess() {
        dismissProgressDialog();
        // Success sets this shared static flag to true and failure sets it to false, each after
        // closing the progress dialog.
        Constant.CHANNEL_SERVER_WITHOUT_CAMERA = true;
    }

    @Override
    public void checkChannelVersionFail() {
        dismissProgressDialog();
        Constant.CHANNEL_SERVER_WITHOUT_CAMERA = false;
    }

    /**
     * 设置活体检测动作
     */
    private void addActionLive() {
        // The list is static and shared, so it is cleared first; otherwise each new SplashActivity
        // would append three more entries. The resulting order is Eye, Mouth, HeadRight.
        BaseApplication.livenessList.clear();
        BaseApplication.livenessList.add(LivenessTypeEnum.Eye);
        BaseApplication.livenessList.add(LivenessTypeEnum.Mouth);
        BaseApplication.livenessList.add(LivenessTypeEnum.HeadRight);

    }

    private void stopCountDown() {
        // Disposing and then nulling the field makes a second call, or a call before any countdown
        // has started, do nothing.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    private void initData() {
        // getFirstPrivacy stays false until the agree button stores true, so the dialog appears on
        // every launch until it is accepted.
        if (!Utility.getFirstPrivacy(this)) {
            //显示隐私声明弹窗
            showProtectDialog();
        } else {
            // When consent is already stored, initUmeng runs before the version check, the same
            // order used after tapping agree.
            BaseApplication.getInstance().initUmeng();
            installVersionUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops a pending tick from starting LoginActivity or MainActivity if the
        // activity is destroyed during the three-second wait.
        stopCountDown();
    }

    /**
     * 显示隐私声明弹窗
     */
    private void showProtectDialog() {
        //通知弹窗
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        View v = getLayoutInflater().inflate(R.layout.dialog_protected, null);
        dialog.setContentView(v);
        TextView tv_aggrement = v.findViewById(R.id.tv_aggrement_content);
        TextView tv_agree = v.findViewById(R.id.tv_agree);
        TextView tv_no_agree = v.findViewById(R.id.tv_no_agree);
        initAgreementContent(tv_aggrement);
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is stored before the version check begins, so the next launch skips this
                // dialog.
                BaseApplication.getInstance().initUmeng();
                Utility.setFirstPrivacy(SplashActivity.this, true);
                installVersionUpdate();
                dialog.dismiss();
            }
        });
        tv_no_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing closes the splash without storing consent or starting the countdown.
                dialog.dismiss();
                finish();
            }
        });
        // Because the dialog is not cancelable, the back key cannot close it and one of the two
        // buttons must be chosen.
        dialog.setCancelable(false);
        dialog.show();

    }

    private void initAgreementContent(TextView tv_aggrement) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String appName = getString(R.string.app_name);
        // The clickable ranges set below are character positions inside this string, so the
        // wording and the app name length decide what they cover.
        String message = "感谢您信任并使用" + appName + "的产品和服务。我们依据最新的法律法规、监管政策要求，制定了独立的《用户协议》和《隐私政策》。请您仔细阅读并充分理解相关条款。   你点击“同意”，即表示您已同意上述协议条款，" + appName + "将尽全力保障您的权益并继续为您提供优质的产品和服务。";
        spannableStringBuilder.append(message);
        //《用户协议》
        ClickableSpan agreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //去除点击后的的背景颜色
                ((TextView) widget).setHighlightColor(getResources().getColor(R.color.transparent));
                Intent intentAbout = new Intent(SplashActivity.this, AboutActivity.class);
                intentAbout.putExtra("aggrement_type", 1);
                startActivity(intentAbout);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#509AFF"));//设置字体颜色
                ds.setUnderlineText(false);//设置不显示下划线
            }
        };
        //《隐私政策》
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //去除点击后的的背景颜色
                ((TextView) widget).setHighlightColor(getResources().getColor(R.color.transparent));
                Intent intentAbout = new Intent(SplashActivity.this, AboutActivity.class);
                intentAbout.putExtra("aggrement_type", 2);
                startActivity(intentAbout);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#509AFF"));//设置字体颜色
                ds.setUnderlineText(false);//设置不显示下划线
            }
        };
        // Offsets count characters of message: the eight-character greeting, then appName, then
        // fixed text. The ranges 42–48 and 49–55 include their start and exclude their end, so
        // each covers six characters. Changing the wording or the app name shifts which characters
        // become links.
        spannableStringBuilder.setSpan(agreement, 42, 48, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(privacy, 49, 55, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the ClickableSpans respond to taps; without it the text would
        // only show the colours.
        tv_aggrement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_aggrement.setText(spannableStringBuilder);
    }


    /**
     * Normalises escaped markup, then gives every img and video full width with automatic height,
     * through both attributes and inline style. The result is loaded into webview as UTF-8 HTML
     * with a null base URL.
     */
    private void setWebDetail(String content) {
        content = detectHtml(content);
        Document document = null;
        if (content.contains("&lt;")) {
            document = Jsoup.parse(Html.fromHtml(content).toString());
        } else {
            document = Jsoup.parse(content);
        }
        //加入css处理,处理图片显示不下的问题
        Elements imgs = document.getElementsByTag("img");
        Elements videos = document.getElementsByTag("video");
        if (imgs.size() != 0) {
            for (Element element : imgs) {
                element.attr("width", "100%"); //设置宽度
                element.attr("height", "auto"); //设置高度自适应
                element.attr("style", "width:100%;height:auto");
            }
        }
        if (videos.size() != 0) {
            for (Element element : videos) {
                element.attr("width", "100%"); //设置宽度
                element.attr("height", "auto"); //设置高度自适应
                element.attr("style", "width:100%;height:auto");

            }
        }
        content = document.toString();
        webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    private String detectHtml(String html) {
        // &amp; is replaced first, so double-escaped entities collapse fully: &amp;lt; becomes
        // &lt; and then <. &nbsp; becomes a plain space.
        if (html.contains("&amp;")) {
            html = html.replace("&amp;", "&");
        }
        if (html.contains("&lt;")) {
            html = html.replace("&lt;", "<");
        }
        if (html.contains("&#39;")) {
            html = html.replace("&#39;", "'");
        }
        if (html.contains("&gt;")) {
            html = html.replace("&gt;", ">");
        }
        if (html.contains("&nbsp;")) {
            html = html.replace("&nbsp;", " ");
        }
        if (html.contains("&amp;nbsp;")) {
            html = html.replace("&amp;nbsp;", " ");
        }
        return html;
    }
}
