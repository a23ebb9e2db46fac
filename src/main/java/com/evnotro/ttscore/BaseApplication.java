/*
 * Application object that publishes itself and its context as statics and, on start, builds the
 * dependency component from the app and API modules. It keeps shared face-liveness settings as
 * static fields. It tracks open screens in a list fed by BaseActivity, so that exitAllActivity,
 * exitOther and exit can finish them, and a separate static map keeps weak references to screens
 * by name.
 */
package com.evnotro.ttscore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.evnotro.ttscore.di.component.AppComponent;
import com.evnotro.ttscore.di.component.DaggerAppComponent;
import com.evnotro.ttscore.di.module.ApiModule;
import com.evnotro.ttscore.di.module.AppModule;
import com.evnotro.ttscore.face.QualityConfigManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseApplication extends Application {
    /**
     * Set in onCreate; null until the application has been created.
     */
    public static BaseApplication instance;
    public static Context context;

    // 人脸识别配置
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    public static boolean isActionLive = true;
    public static int qualityLevel = QualityConfigManager.QUALITY_NORMAL;
    public static boolean isLivenessRandom = false;
    public static boolean isOpenSound = true;

    /**
     * Keyed by screen name, so adding a second screen under the same name replaces the first; weak
     * references let the screens be garbage-collected.
     */
    private static final Map<String, WeakReference<Activity>> destroyMap = new HashMap<>();
    /**
     * Held in the order screens were added, since BaseActivity adds on create and removes on
     * destroy.
     */
    private final List<Activity> activityList = new ArrayList<>();

    private AppComponent appComponent;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .apiModule(new ApiModule())
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * 用户同意隐私政策后初始化统计（友盟 SDK 不在本构建中）
     */
    public void initUmeng() {
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 添加到销毁队列
     */
    public static void addDestroyActivity(Activity activity, String activityName) {
        destroyMap.put(activityName, new WeakReference<>(activity));
    }

    /**
     * 关闭所有页面
     */
    public void exitAllActivity() {
        // Iterates over a copy so that removals made by removeActivity while screens finish cannot
        // disturb the loop; the list is then cleared right away.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }

    /**
     * 关闭当前页面以外的页面
     */
    public void exitOther() {
        // The last, most recently added screen is kept. With one screen last is 0, and with an
        // empty list it is -1, so nothing is finished. Entries are not removed here but by each
        // screen's onDestroy.
        int last = activityList.size() - 1;
        for (int i = 0; i < last; i++) {
            activityList.get(i).finish();
        }
    }

    public void clearActList() {
        activityList.clear();
    }

    /**
     * 退出程序
     */
    public void exit() {
        exitAllActivity();
    }
}
