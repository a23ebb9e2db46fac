/* Stand-in for the Baidu face UI module's IntentUtils: a registry of open face screens by name. */
package com.baidu.idl.face.platform.ui.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class IntentUtils {
    private static final Map<String, Activity> DESTROY_MAP = new HashMap<>();

    private IntentUtils() {
    }

    public static synchronized void addDestroyActivity(Activity activity, String name) {
        DESTROY_MAP.put(name, activity);
    }

    public static synchronized void removeDestroyActivity(String name) {
        DESTROY_MAP.remove(name);
    }
}
