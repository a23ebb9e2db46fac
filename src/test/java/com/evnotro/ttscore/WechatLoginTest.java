/*
 * Walks the WeChat login through its round trip. LoginActivity hands off to WeChat and goes to the
 * background; a simulated WeChat reply reaches WXEntryActivity, and Login is then brought back to
 * the front. The three tests differ only in the reply and in the server answering it: a good code
 * leads to the main screen, while a gateway error page or a cancelled auth leaves the user on
 * Login.
 */
package com.evnotro.ttscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.evnotro.ttscore.activity.LoginActivity;
import com.evnotro.ttscore.activity.MainActivity;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class WechatLoginTest extends AppTestBase {

    /** The user taps WeChat login on the Login screen, which then waits behind WeChat. */
    private static ActivityController<LoginActivity> tapWechatLogin() {
        // Ticks the agreement box before the WeChat button, then checks that the started intent
        // targets the WeChat package; pause().stop() leaves Login in the background as it would be
        // behind WeChat.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.frame_aggrement).performClick();
        login.get().findViewById(R.id.linear_login).performClick();
        Intent toWechat = shadowOf(login.get()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        return login.pause().stop();
    }

    /** WeChat answers the auth request: it starts the app's WXEntryActivity with the response. */
    private static WXEntryActivity wechatAnswers(int errCode, String code) {
        // Builds the auth response WeChat would return, with the result code and the one-time code
        // the app exchanges for a login.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.evnotro.ttscore";
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        Application app = RuntimeEnvironment.getApplication();
        // The wrapper reports WeChat's package name, so MMessageActV2 sends the reply as if it
        // came from WeChat itself.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The intent MMessageActV2 started is launched as the real WXEntryActivity, and the helper
        // waits until that screen has handled the reply and is finishing.
        WXEntryActivity entry = launch(WXEntryActivity.class, intent);
        waitUntil("WeChat's answer handled", entry::isFinishing);
        return entry;
    }

    @Test
    public void wechatAuthLogsInAndOpensMain() {
        ActivityController<LoginActivity> login = tapWechatLogin();
        wechatAnswers(BaseResp.ErrCode.ERR_OK, server.wechatAuthCode("o_wx_newuser"));

        // Bringing Login back to the front is the point at which it acts on the finished WeChat
        // login.
        login.restart().start().resume();
        assertEquals(MainActivity.class, next(login.get()).getClass());
        assertEquals(server.member("o_wx_newuser").userid, ToolsUtil.getInstance().getUserID());
        // A stored "user_yj" value in the "user_info" preferences is also expected after the
        // login.
        assertNotNull(RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).getString("user_yj", null));
    }

    @Test
    public void aGatewayErrorPageLeavesTheUserOnLogin() throws IOException {
        // Port 0 takes any free loopback port, and the single "/" context answers every path with
        // the same 502 HTML page.
        HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gateway.createContext("/", ex -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(502, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        gateway.start();
        try {
            // Points the address read under the ttscore.outside property at this gateway, so those
            // requests get the error page instead of the fake server.
            System.setProperty("ttscore.outside", "http://127.0.0.1:" + gateway.getAddress().getPort());
            ActivityController<LoginActivity> login = tapWechatLogin();
            wechatAnswers(BaseResp.ErrCode.ERR_OK, server.wechatAuthCode("o_wx_newuser"));
            login.restart().start().resume();
            assertNull(shadowOf(login.get()).getNextStartedActivity());
        } finally {
            // stop(0) closes the gateway at once without waiting for open exchanges.
            gateway.stop(0);
        }
    }

    @Test
    public void cancelledAuthLeavesTheUserOnLogin() {
        ActivityController<LoginActivity> login = tapWechatLogin();
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);

        login.restart().start().resume();
        // Runs the posted main-looper work so that anything Login would start has been started
        // before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(login.get()).getNextStartedActivity());
        // A cancelled auth must leave no member token stored, so it reads as the empty string.
        assertEquals("", ToolsUtil.getInstance().getMembertoken());
    }
}
