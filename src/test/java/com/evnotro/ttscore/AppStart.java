package com.evnotro.ttscore;

import android.app.Activity;
import android.app.Dialog;

import com.evnotro.ttscore.activity.SplashActivity;

import org.junit.Test;

/**
 * The start: runs the app from its launcher activity against the stand-in server, as a new user,
 * and prints each screen reached with the text it shows. Run it with the README's start command;
 * the normal test run leaves it out.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        System.out.println("stand-in server at " + server.baseUrl());
        Activity splash = launch(SplashActivity.class, StartTest.launcherIntent());
        print(splash);
        Dialog privacy = latestDialog();
        System.out.println("-- dialog --\n" + text(privacy.getWindow().getDecorView()));

        System.out.println(">> tap 同意 (agree)");
        privacy.findViewById(R.id.tv_agree).performClick();
        Activity next = next(splash);
        System.out.println("requests the server received: " + server.requestLog());
        print(next);

        System.out.println(">> tick the agreement, tap 微信一键登录 (WeChat login)");
        next.findViewById(R.id.frame_aggrement).performClick();
        next.findViewById(R.id.linear_login).performClick();
        System.out.println("the WeChat SDK sent: " + org.robolectric.Shadows.shadowOf(next).getNextStartedActivity()
                + " (WeChat isn't installed here; the user stays on " + next.getClass().getSimpleName() + ")");
    }

    private static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getSimpleName() + " ==\n" + text(activity));
    }
}
