/*
 * Keeps the signed-in user and some app-wide session values in one lazily created shared instance.
 * The user record is cached in memory and mirrored as Gson JSON under one key in the "user_info"
 * preferences file, which Utility also writes its flags into. loginSuccess and updateUserLoginID
 * write through to storage, getUserBean loads from storage when the cache is empty, and logout
 * clears both. Location fields are filled from a platform Address and handed out URL-encoded.
 */
package com.evnotro.ttscore.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evnotro.ttscore.model.UserBean;
import com.evnotro.ttscore.model.WechatBean;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ToolsUtil {
    private ToolsUtil() {

    }

    private static ToolsUtil toolsUtil;

    /**
     * Created on the first call and returned by every later call, so all fields below act as
     * process-wide state.
     */
    public static ToolsUtil getInstance() {
        if (toolsUtil == null) {
            toolsUtil = new ToolsUtil();
        }
        return toolsUtil;
    }

    private static String sp_file_name = "user_info";

    private UserBean userBean;

    private int loginType;

    private WechatBean wechatBean;

    public WechatBean getWechatBean() {
        if (wechatBean == null) {
            wechatBean = new WechatBean();
        }
        return wechatBean;
    }

    private final String SP_FILE_KEY = "user_yj";

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginTyppe) {
        this.loginType = loginTyppe;
    }

    /**
     * Reads only the in-memory cache, never preferences. After a restart it returns "" until
     * getUserBean(context) or loginSuccess has filled the cache, and null and empty tokens both
     * map to "".
     */
    public String getMembertoken() {
        if (userBean != null && !TextUtils.isEmpty(userBean.getMembertoken())) {
            return userBean.getMembertoken();
        }
        return "";
    }

    public String getUserID() {
        if (userBean != null && !TextUtils.isEmpty(userBean.getUserid())) {
            return userBean.getUserid();
        }
        return "";
    }

    /**
     * Loads from preferences only while the cache is null. If nothing is stored the cache stays
     * null, and the next call reads preferences again.
     */
    public UserBean getUserBean(Context context) {
        if (userBean == null) {
            userBean = getUserFromSp(context);
        }
        return userBean;
    }

    public void loginSuccess(Context context, UserBean bean) {
        userBean = bean;
        setUserToSp(context, userBean);
    }

    /**
     * Expects a user already cached by loginSuccess or getUserBean, since the bean is changed in
     * place before it is saved.
     */
    public void updateUserLoginID(Context context, String log_id) {
        userBean.setLog_id(log_id);
        setUserToSp(context, userBean);
    }

    /**
     * apply() writes to disk in the background. The in-memory bean is already current, so getters
     * in this class see the change at once.
     */
    private void setUserToSp(Context context, UserBean bean) {
        SharedPreferences sp = context.getSharedPreferences(sp_file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        Logger.loge("user-json", "json saved");
        editor.putString(SP_FILE_KEY, json);
        editor.apply();
    }

    /**
     * Reads back only membertoken, userid, log_id and isagent, and ignores any other fields Gson
     * wrote. It also assigns the cache field as a side effect.
     */
    private UserBean getUserFromSp(Context context) {
        SharedPreferences sp = context.getSharedPreferences(sp_file_name, Context.MODE_PRIVATE);
        String user_json = sp.getString(SP_FILE_KEY, null);
        Logger.loge("", "sp loaded:" + !TextUtils.isEmpty(user_json));
        if (!TextUtils.isEmpty(user_json)) {
            userBean = new UserBean();
            try {
                // If parsing fails partway, fields set before the failure remain, and the partly
                // filled bean is still returned.
                JSONObject jsonObject = new JSONObject(user_json);
                if (jsonObject.has("membertoken")) {
                    userBean.setMembertoken((String) jsonObject.get("membertoken"));
                }
                if (jsonObject.has("userid")) {
                    userBean.setUserid((String) jsonObject.get("userid"));
                }
                if (jsonObject.has("log_id")) {
                    userBean.setLog_id((String) jsonObject.get("log_id"));
                }
                if (jsonObject.has("isagent")) {
                    userBean.setIsagent((Integer) jsonObject.get("isagent"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return userBean;
        }
        return null;
    }

    public void logout(Context context) {
        userBean = null;
        clearUserSp(context);
    }

    private void clearUserSp(Context context) {
        SharedPreferences sp = context.getSharedPreferences(sp_file_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A null value removes the key, so getUserFromSp then finds nothing and returns null.
        editor.putString(SP_FILE_KEY, null);
        editor.apply();
    }


    private int visibleAntiFake;

    private boolean isInitialFace;

    public boolean isInitialFace() {
        return isInitialFace;
    }

    public void setInitialFace(boolean initialFace) {
        isInitialFace = initialFace;
    }

    /**
     * True only for the exact value 1; 0, 2 or the unset default of 0 all give false.
     */
    public boolean showAntiFake() {
        return visibleAntiFake == 1;
    }


    public void setVisibleAntiFake(int antiFake) {
        this.visibleAntiFake = antiFake;
    }

    private Address address;

    /**
     * A null address is ignored and the previous values stay. The postal code stored here is what
     * getDistrictCode later returns.
     */
    public void setLocalAddress(Address address) {
        if (address != null) {
            this.address = address;
            provinceName = address.getAdminArea();
            city = address.getLocality();
            district = address.getSubLocality();
            districtcode = address.getPostalCode();
        }

    }

    public Address getLocalAddress() {
        return address;
    }

    private String provinceName;
    private String city;
    private String district;
    private String districtcode;
    private String provincecode;
    private String citycode;

    /**
     * Returns the name URL-encoded as UTF-8, so "New York" becomes "New+York". Null or empty is
     * returned as is, and if encoding throws, the raw name is returned; the other name getters
     * below follow the same rule.
     */
    public String getProvinceName() {
        if (!TextUtils.isEmpty(this.provinceName)) {
            try {
                return URLEncoder.encode(this.provinceName, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return provinceName;
    }

    public String getCityName() {
        if (!TextUtils.isEmpty(this.city)) {
            try {
                return URLEncoder.encode(this.city, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return city;
    }

    public String getDistrictName() {
        if (!TextUtils.isEmpty(this.district)) {
            try {
                return URLEncoder.encode(this.district, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return district;
    }

    public String getDistrictCode() {
        if (!TextUtils.isEmpty(this.districtcode)) {
            try {
                return URLEncoder.encode(this.districtcode, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return districtcode;
    }
}
