/*
 * Handles results returned by the WeChat SDK. onCreate and onNewIntent pass the intent to IWXAPI,
 * which calls onResp. A successful authorization code is first exchanged for an access token and
 * openid, then for the user profile, through two chained asynchronous GET requests on the shared
 * OkHttpClient. The profile is written into the WechatBean from ToolsUtil, the login type is set
 * to 1, and the activity finishes. A failed or non-auth response, a network failure, a non-JSON
 * body or an errcode reply finishes the activity without touching the bean.
 */
package com.evnotro.ttscore.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evnotro.ttscore.model.WechatBean;
import com.evnotro.ttscore.retrofit.helper.OkHttpHelper;
import com.evnotro.ttscore.utils.Logger;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 微信回调页：授权成功后取 openid 和用户信息，填入 WechatBean，回到登录页后登录
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Passed to createWXAPI and also placed, together with APP_SECRET, in the token request's
     * query string.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * Created in onCreate; onNewIntent depends on it already existing.
     */
    private IWXAPI msgApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgApi = WXAPIFactory.createWXAPI(this, APP_ID, false);
        msgApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // first started the activity.
        setIntent(intent);
        msgApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.e("wechat-resp:" + resp.errCode);
        // Only authorization responses with ERR_OK go on. A cancel, a denial or a response of
        // another type finishes straight away.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    /**
     * The profile request is built inside the first callback because it needs the access_token and
     * openid from the first reply, so both requests run strictly in that order.
     */
    private void getAccessToken(String code) {
        get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET
                + "&code=" + code + "&grant_type=authorization_code", new OnJsonListener() {
            @Override
            public void onJson(JsonObject token) {
                get("https://api.weixin.qq.com/sns/userinfo?access_token=" + token.get("access_token").getAsString()
                        + "&openid=" + token.get("openid").getAsString(), new OnJsonListener() {
                    @Override
                    public void onJson(JsonObject user) {
                        saveWechatUser(user);
                    }
                });
            }
        });
    }

    /**
     * Runs on an OkHttp callback thread, which is why finishing is posted to the UI thread.
     * unionid is optional and becomes an empty string when absent; the other fields are read as
     * present.
     */
    private void saveWechatUser(JsonObject user) {
        WechatBean wechatBean = ToolsUtil.getInstance().getWechatBean();
        wechatBean.setOpenid(user.get("openid").getAsString());
        wechatBean.setWechatNickName(user.get("nickname").getAsString());
        wechatBean.setHeadimgurl(user.get("headimgurl").getAsString());
        wechatBean.setSex(user.get("sex").getAsInt());
        wechatBean.setUnionid(user.has("unionid") ? user.get("unionid").getAsString() : "");
        ToolsUtil.getInstance().setLoginType(1);
        finishOnUiThread();
    }

    /**
     * Every caller runs on an OkHttp thread, so finish() is posted to the main thread.
     */
    private void finishOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * 微信接口出错时（errcode）直接返回登录页
     */
    private void get(String url, final OnJsonListener next) {
        // The call is enqueued, so this returns at once. Exactly one outcome follows: finish on
        // network failure or a bad body, or hand the JSON to next.
        Request request = new Request.Builder().url(url).build();
        OkHttpHelper.INSTANCE.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finishOnUiThread();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JsonObject json;
                try {
                    // string() reads and closes the whole body. Malformed JSON and a JSON array or
                    // primitive both throw RuntimeException subtypes here, so both are caught.
                    json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                } catch (RuntimeException e) {
                    //非JSON应答（如网关的错误页）同样返回登录页
                    Logger.e("wechat-error:" + e);
                    finishOnUiThread();
                    return;
                }
                if (json.has("errcode")) {
                    Logger.e("wechat-error:" + json.get("errmsg"));
                    finishOnUiThread();
                } else {
                    // next runs on the same OkHttp callback thread, not the main thread.
                    next.onJson(json);
                }
            }
        });
    }

    /**
     * Continuation for get(), called only with a parsed object that has no errcode.
     */
    private interface OnJsonListener {
        void onJson(JsonObject json);
    }
}
