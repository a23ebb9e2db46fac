/*
 * Drives the launch screen down three paths, each starting SplashActivity from the same launcher
 * intent and following the next activity it starts. A first run shows the privacy dialog, and
 * agreeing leads to login while a version check is posted. A stored user with a face record goes
 * straight to the main screen. A newer version reported by the fake server shows an update dialog
 * whose cancel closes the screen.
 */
package com.evnotro.ttscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.evnotro.ttscore.activity.LoginActivity;
import com.evnotro.ttscore.activity.MainActivity;
import com.evnotro.ttscore.activity.SplashActivity;
import com.evnotro.ttscore.model.UserBean;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.utils.Utility;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

    /**
     * Builds the MAIN/LAUNCHER intent the home screen would send, aimed explicitly at
     * SplashActivity so no intent resolution is needed.
     */
    static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName("com.evnotro.ttscore", SplashActivity.class.getName());
        return intent;
    }

    @Test
    public void newUserAgreesToPrivacyAndReachesLogin() {
        SplashActivity splash = launch(SplashActivity.class, launcherIntent());
        Dialog privacy = latestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(text(privacy.getWindow().getDecorView()).contains("《用户协议》和《隐私政策》"));

        // Agreeing is what lets the splash move on; without the click next(splash) would have no
        // started activity to return.
        privacy.findViewById(R.id.tv_agree).performClick();
        Activity login = next(splash);

        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(server.requestLog().contains("POST /api/tttfapi/ver/"));
    }

    @Test
    public void storedUserWithFaceGoesToMain() {
        // Marks the privacy agreement as already given, so no dialog stands in front of the
        // routing under test.
        Utility.setFirstPrivacy(RuntimeEnvironment.getApplication(), true);
        UserBean user = storeUser("13800000001");
        // The test pairs a non-empty log_id with reaching MainActivity; loginSuccess stores this
        // user before the splash reads it.
        user.setLog_id("face-1001");
        ToolsUtil.getInstance().loginSuccess(RuntimeEnvironment.getApplication(), user);

        SplashActivity splash = launch(SplashActivity.class, launcherIntent());
        assertEquals(MainActivity.class, next(splash).getClass());
    }

    @Test
    public void forcedUpdateCancelEndsTheApp() {
        Utility.setFirstPrivacy(RuntimeEnvironment.getApplication(), true);
        // The finally block puts back version 1.3 with an empty link and 0, so later tests on the
        // same server see no update.
        server.setLatestVersion("1.4", "https://www.scoreapp.example/app-1.4.apk", 1);
        try {
            SplashActivity splash = launch(SplashActivity.class, launcherIntent());
            // The dialog only appears after the version request is answered, so the test waits for
            // it instead of reading it at once.
            waitUntil("the update dialog", () -> latestDialog() != null && latestDialog().isShowing());
            Dialog update = latestDialog();
            assertTrue(text(update.getWindow().getDecorView()).contains("检测到新版本，是否更新"));

            update.findViewById(R.id.btn_exist_cancel).performClick();
            assertTrue(splash.isFinishing());
        } finally {
            server.setLatestVersion("1.3", "", 0);
        }
    }
}
