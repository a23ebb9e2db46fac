/*
 * Static helpers for pixel conversion, phone masking and date formatting, plus small flags and a
 * search history kept in the "user_info" preferences file that ToolsUtil also uses for its user
 * record. Each read and write opens that file by name, so the methods share state only through it.
 * Writes use apply(), so they reach memory at once and disk later.
 */
package com.evnotro.ttscore.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Utility {
    private static String sp_file_name = "user_info";
    /**
     * Multiplies by the system display density and adds 0.5 before truncating, which rounds to the
     * nearest pixel for positive values: 10dp at density 2.75 gives 27.5 + 0.5 = 28. If the
     * density lookup throws, dp is returned unscaled.
     */
    public static int dp2Px(float dp) {
        try {
            final float scale = Resources.getSystem().getDisplayMetrics().density;
            return (int) (dp * scale + 0.5f);
        } catch (Exception e) {

        }
        return (int) dp;
    }
    /**
     * 处理手机位数，显示为前三后四加*号
     */
    public static String formatPhone(String phone){
        String result = "";
        // Needs more than 8 characters; shorter, empty or null input gives "". Characters 3 to 6
        // are replaced, so "13812345678" becomes "138****5678".
        if(phone!=null&&!"".equals(phone)&&phone.length()>8){
            result = phone.substring(0, 3)+"****"+ phone.substring(7,phone.length());
        }
        return result;
    }
    /**
     * 时间戳转换日期
     */
    public static String String2Date(long msec) {
        String date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        date = sdf.format(new Date(msec));
        return date;
    }


    public static String String2Date1(long msec) {
        String date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
        date = sdf.format(new Date(msec));
        return date;
    }

    /**
     * Unlike the two methods above, the argument is in seconds. Casting to long before multiplying
     * avoids int overflow: 1,700,000,000 s × 1000 is beyond the int range but fits in a long.
     */
    public static String String2AllDate(int msec){
        String date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        date = sdf.format(new Date((long)msec*1000));
        return date;

    }

    public static void setIsGuide(Context context, boolean isguide){
        SharedPreferences sp = context.getSharedPreferences(sp_file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("firstGuide", isguide);
        editor.apply();
    }

    /**
     * Defaults to false when the flag was never written.
     */
    public static boolean getIsGuide(Context context){
        SharedPreferences sp = context.getSharedPreferences(sp_file_name, Context.MODE_PRIVATE);
        return sp.getBoolean("firstGuide", false);
    }

    public static void setFirstPrivacy(Context context, boolean isguide){
        SharedPreferences sp = context.getSharedPreferences(sp_file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("firstPrivacy", isguide);
        editor.apply();
    }

    public static boolean getFirstPrivacy(Context context){
        SharedPreferences sp = context.getSharedPreferences(sp_file_name, Context.MODE_PRIVATE);
        return sp.getBoolean("firstPrivacy", false);
    }

    public static void setGuidHelp(Context context, boolean isguide) {
        SharedPreferences sp = context.getSharedPreferences(sp_file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("first_anti_fake_guid", isguide);
        editor.apply();
    }

    /**
     * Defaults to true when never written, unlike the guide and privacy flags.
     */
    public static boolean getGuidHelp(Context context) {
        SharedPreferences sp = context.getSharedPreferences(sp_file_name, Context.MODE_PRIVATE);
        return sp.getBoolean("first_anti_fake_guid", true);
    }

    public static void setMineGuidHelp(Context context, boolean isguide) {
        SharedPreferences sp = context.getSharedPreferences(sp_file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("first_mine_anti_fake_guid", isguide);
        editor.apply();
    }

    public static boolean getMideGuidHelp(Context context) {
        SharedPreferences sp = context.getSharedPreferences(sp_file_name, Context.MODE_PRIVATE);
        return sp.getBoolean("first_mine_anti_fake_guid", true);
    }
    /**
     * Keeps a comma-joined list, newest first, and entries must not contain commas because reads
     * split on them. A record already present stays where it is, and nothing is written.
     */
    public static void setSearchRecord(Context context,String searchRecord) {
        SharedPreferences sp = context.getSharedPreferences(sp_file_name,Context.MODE_PRIVATE);

        String old_storage = sp.getString("student_ids_history", "");
        SharedPreferences.Editor editor = sp.edit();

        StringBuilder builder = new StringBuilder(searchRecord);
        if (!TextUtils.isEmpty(old_storage)) {

            String[] student_id = old_storage.split(",");

            for (int i = 0; i < student_id.length; i++) {
                if (student_id[i].equals(searchRecord)){
                    return;
                }
            }

            String searchRes;
            // With five or more stored entries, the last one is dropped before prepending, so the
            // list stays at five: "a,b,c,d,e" plus "f" becomes "f,a,b,c,d".
            if (student_id.length > 4) {
                searchRes = old_storage.substring(0, old_storage.lastIndexOf(","));

            } else {
                searchRes = old_storage;
            }
            builder.append(",");
            builder.append(searchRes);
        }
        editor.putString("student_ids_history",builder.toString());
        editor.apply();
    }

    public static void clearHistory(Context context){
        SharedPreferences sp = context.getSharedPreferences(sp_file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("student_ids_history", "");
        editor.apply();
    }

    /**
     * Returns null rather than an empty list when nothing is stored or after clearHistory, so
     * callers must check for null.
     */
    public static List<String> getSearchRecord(Context context) {
        List<String>result;
        SharedPreferences sp = context.getSharedPreferences(sp_file_name,Context.MODE_PRIVATE);
        String old_storage = sp.getString("student_ids_history","");
        if (TextUtils.isEmpty(old_storage)){
            return null;
        }
        String[] student_ids = old_storage.split(",");
        result = new ArrayList<>();
        for (int i = 0; i < student_ids.length; i++) {
            result.add(student_ids[i]);
        }
        return result;
    }
}
