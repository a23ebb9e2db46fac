package com.evnotro.ttscore;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evnotro.ttscore.activity.MainActivity;
import com.evnotro.ttscore.model.UserBean;
import com.evnotro.ttscore.server.Model;
import com.evnotro.ttscore.server.StubServer;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as it is: its Application, Dagger graph, Retrofit and OkHttp, pointed by the two
 * settings at the stand-in server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start();
        }
    }

    @Before
    public void pointAppAtServer() {
        System.setProperty("ttscore.server", server.baseUrl());
        System.setProperty("ttscore.outside", server.baseUrl());
        // ToolsUtil is a process-wide singleton: start every test logged out
        ToolsUtil.getInstance().logout(RuntimeEnvironment.getApplication());
        controllers.clear();
    }

    /** Lets the main looper run until the condition holds (network calls answer on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The controller of an activity that launch() opened, to take it through the system's lifecycle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controller(T activity) {
        return (ActivityController<T>) controllers.get(activity);
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Waits for the screen the activity starts next and opens it as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        waitUntil("a screen started from " + from.getClass().getSimpleName(),
                () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
            return launch(cls, started[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Main with the Mine tab open, once the stored member's profile has loaded. */
    public static MainActivity openMine(String memberKey) {
        storeUser(memberKey);
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.img_main_tab3).performClick();
        String nickname = server.member(memberKey).nickname;
        waitUntil("the profile", () -> text(main).contains(nickname));
        return main;
    }

    /** waitUntil with the clock running, for animations and delayed steps (refresh layouts, timers). */
    public static void settle(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Pulls up for the next page once the list has come to rest, which runs the app's load-more listener. */
    public static void loadMore(SmartRefreshLayout layout) {
        settle("the list at rest", () -> layout.getState() == RefreshState.None);
        assertTrue(layout.autoLoadMore());
    }

    /** Logs in as the member would by SMS, so the app starts with a stored user. */
    public static UserBean storeUser(String memberKey) {
        Model.Member member = server.member(memberKey);
        assertNotNull(memberKey, member);
        UserBean user = new UserBean();
        user.setMembertoken(server.issueToken(memberKey));
        user.setUserid(member.userid);
        user.setLog_id(member.log_id);
        user.setIsagent(member.isagent);
        user.setArea(member.area);
        ToolsUtil.getInstance().loginSuccess(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    /** The visible text of a view tree, one line per TextView; [label] for an image button. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** Clicks the first visible text on screen that equals the given one (or the row holding it). */
    public static void clickText(View root, String label) {
        View view = find(root, label);
        assertNotNull("no \"" + label + "\" on screen", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The latest toast's text, also for toasts shown with a custom view (utilcode's ToastUtils). */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return toast.getView() == null ? null : text(toast.getView()).trim();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (!(view instanceof ViewGroup) && view.getContentDescription() != null) {
            out.append('[').append(view.getContentDescription()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
