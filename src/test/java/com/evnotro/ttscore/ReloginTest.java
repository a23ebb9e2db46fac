/*
 * Checks that the server rejecting a session sends the user back to login. The user is stored and
 * the server's tokens are expired before MainActivity starts. The answer to Main's first request
 * must then show the toast, finish Main, start LoginActivity, and clear both the in-memory token
 * and the saved user_yj.
 */
package com.evnotro.ttscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evnotro.ttscore.activity.LoginActivity;
import com.evnotro.ttscore.activity.MainActivity;
import com.evnotro.ttscore.utils.ToolsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ReloginTest extends AppTestBase {

    @Test
    public void loggedOutByTheServerGoesBackToLogin() {
        storeUser("13800000001");
        server.expireTokens();
        MainActivity main = launch(MainActivity.class);

        waitUntil("the 402 answer", () -> "登录已失效，请重新登录".equals(toastText()));
        assertTrue(main.isFinishing());
        // The login intent is read from the application's shadow, so it is found whichever context
        // started it.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", ToolsUtil.getInstance().getMembertoken());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0).getString("user_yj", "").isEmpty());
    }
}
