package com.evnotro.ttscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.evnotro.ttscore.activity.LoginActivity;
import com.evnotro.ttscore.activity.SplashActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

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

        privacy.findViewById(R.id.tv_agree).performClick();
        Activity login = next(splash);

        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(server.requestLog().contains("POST /api/tttfapi/ver/"));
    }
}
