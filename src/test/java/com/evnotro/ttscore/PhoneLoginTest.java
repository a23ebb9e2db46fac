/*
 * Tests SMS login from the login screen's other-login entry. A correct code logs in, saves the
 * session under user_yj in user_info preferences and opens MainActivity. A bad number, an unticked
 * agreement and a wrong code each end in a toast with no token set. requestCode types the number
 * and taps the get-code control.
 */
package com.evnotro.ttscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.evnotro.ttscore.activity.LoginActivity;
import com.evnotro.ttscore.activity.MainActivity;
import com.evnotro.ttscore.activity.OtherLoginActivity;
import com.evnotro.ttscore.utils.ToolsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PhoneLoginTest extends AppTestBase {
    private static final String MOBILE = "13800000001";

    private OtherLoginActivity openPhoneLogin() {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.img_login_other).performClick();
        return (OtherLoginActivity) next(login);
    }

    private void requestCode(OtherLoginActivity screen, String mobile) {
        ((EditText) screen.findViewById(R.id.edit_phone_num)).setText(mobile);
        screen.findViewById(R.id.tv_get_verifycode).performClick();
    }

    @Test
    public void logsInWithSmsCodeAndOpensMain() {
        OtherLoginActivity screen = openPhoneLogin();
        requestCode(screen, MOBILE);
        // The get-code control disables during its countdown, which shows the request went out
        // before the server's code is read.
        waitUntil("the countdown", () -> !screen.findViewById(R.id.tv_get_verifycode).isEnabled());

        ((EditText) screen.findViewById(R.id.edit_verify_code)).setText(server.smsCode(MOBILE));
        // The agreement must be ticked, or login stops at the agreement toast.
        screen.findViewById(R.id.frame_aggrement).performClick();
        screen.findViewById(R.id.tv_login).performClick();

        Activity main = next(screen);
        assertEquals(MainActivity.class, main.getClass());
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).getString("user_yj", "");
        // The saved session must contain the token held by ToolsUtil, so the stored and in-memory
        // sessions agree.
        assertTrue(stored.contains(ToolsUtil.getInstance().getMembertoken()));
        assertEquals(server.member(MOBILE).userid, ToolsUtil.getInstance().getUserID());
    }

    @Test
    public void checksMobileAgreementAndCode() {
        OtherLoginActivity screen = openPhoneLogin();
        // A five-digit number is refused locally with a toast.
        requestCode(screen, "12345");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // With the agreement unticked, its toast comes first even though no code was entered.
        screen.findViewById(R.id.tv_login).performClick();
        assertEquals("请勾选同意隐私政策和用户协议", ShadowToast.getTextOfLatestToast());

        requestCode(screen, MOBILE);
        // Waiting until the server has issued a code makes "0" a real mismatch rather than a
        // missing code.
        waitUntil("the code", () -> server.smsCode(MOBILE) != null);
        ((EditText) screen.findViewById(R.id.edit_verify_code)).setText("0");
        screen.findViewById(R.id.frame_aggrement).performClick();
        screen.findViewById(R.id.tv_login).performClick();
        waitUntil("the server's answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login leaves the token empty.
        assertEquals("", ToolsUtil.getInstance().getMembertoken());
    }
}
