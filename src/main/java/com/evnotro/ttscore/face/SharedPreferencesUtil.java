/*
 * Reads values from the private face_setting preferences file. The typed getter is chosen from the
 * runtime type of the default value.
 */
package com.evnotro.ttscore.face;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 人脸识别设置的存取（如 quality_save）
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "face_setting";
    private final SharedPreferences sp;

    public SharedPreferencesUtil(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Example: a default of 0 is an Integer, so getInt is used and an Integer comes back. A stored
     * value of a different type than the default makes SharedPreferences throw ClassCastException.
     */
    public Object getSharedPreference(String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Any other default falls through to here and is cast to String. A null default reads a
        // string with a null fallback, while a type such as Double throws ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }
}
