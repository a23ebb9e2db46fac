/*
 * Tests the settings screen opened from Mine: the version check, the report dialog, logout,
 * deleting the account on the server, binding a phone, and the about pages. openSettings opens
 * Main's Mine tab and taps the setting entry. Each action is checked by its toast, by the next
 * screen and by the session in ToolsUtil, and where it changes an account, by the server's member
 * record.
 */
package com.evnotro.ttscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.evnotro.ttscore.activity.AboutActivity;
import com.evnotro.ttscore.activity.BindPhoneActivity;
import com.evnotro.ttscore.activity.LoginActivity;
import com.evnotro.ttscore.activity.MainActivity;
import com.evnotro.ttscore.activity.SettingActivity;
import com.evnotro.ttscore.utils.ToolsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {

    /** Main, the Mine tab once its profile has loaded, then its setting entry. */
    static SettingActivity openSettings(String memberKey) {
        MainActivity main = openMine(memberKey);
        main.findViewById(R.id.tv_mine_setting).performClick();
        return (SettingActivity) next(main);
    }

    @Test
    public void checksVersionReportsAndLogsOut() {
        SettingActivity setting = openSettings("13800000001");
        setting.findViewById(R.id.tv_check_new_version).performClick();
        // The version answer comes from the server, so the test waits for the toast.
        waitUntil("the version answer", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        setting.findViewById(R.id.tv_setting_report).performClick();
        Dialog report = latestDialog();
        report.findViewById(R.id.tv_report_submit1).performClick();
        // Empty report content is refused before anything is sent.
        assertEquals("请输入有效内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_report_content)).setText("课程视频卡顿");
        report.findViewById(R.id.tv_report_submit1).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        setting.findViewById(R.id.tv_logout_user).performClick();
        latestDialog().findViewById(R.id.btn_exist_confirm).performClick();
        // Logout goes back to login and clears both the token and the stored user.
        assertEquals(LoginActivity.class, next(setting).getClass());
        assertEquals("", ToolsUtil.getInstance().getMembertoken());
        assertEquals(null, ToolsUtil.getInstance().getUserBean(setting));
    }

    @Test
    public void logsOffTheAccountOnTheServerOnceConfirmed() {
        // Member 2002 is logged off, and the server no longer has that member afterwards.
        SettingActivity setting = openSettings("2002");
        setting.findViewById(R.id.tv_logoff_account).performClick();
        latestDialog().findViewById(R.id.btn_exist_confirm).performClick();
        assertEquals(LoginActivity.class, next(setting).getClass());
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.member("2002"));
        assertEquals("", ToolsUtil.getInstance().getMembertoken());
    }

    @Test
    public void bindsAPhoneAndReturnsToMine() {
        SettingActivity setting = openSettings("o_wx_zhouxiaojie");
        setting.findViewById(R.id.tv_bind_phone).performClick();
        BindPhoneActivity bind = (BindPhoneActivity) next(setting);
        String mobile = "13500000009";
        ((EditText) bind.findViewById(R.id.edit_bind_phone_num)).setText(mobile);
        bind.findViewById(R.id.tv_bind_get_verifycode).performClick();
        // The code is read from the server once issued and typed back, as a user would.
        waitUntil("the SMS code", () -> server.smsCode(mobile) != null);
        ((EditText) bind.findViewById(R.id.edit_bind_verify_code)).setText(server.smsCode(mobile));
        bind.findViewById(R.id.tv_bind_phone_confirm).performClick();

        waitUntil("the bind answer", bind::isFinishing);
        // A successful bind finishes with result code 10.
        assertEquals(10, shadowOf(bind).getResultCode());
        assertEquals(mobile, server.member("o_wx_zhouxiaojie").mobile);
        // Handing code 10 back makes settings finish as well, returning to Mine.
        shadowOf(setting).receiveResult(bind.getIntent(), 10, null);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void aboutPagesShowTheServersHtml() {
        String[] headings = {"<h3>天天提分</h3>", "<h3>用户协议</h3>", "<h3>隐私政策</h3>", "<h3>人脸识别协议</h3>"};
        // Types 0 to 3 are launched one by one, each expected to load the page whose heading sits
        // at the same index.
        for (int type = 0; type < 4; type++) {
            AboutActivity about = launch(AboutActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class).putExtra("aggrement_type", type));
            WebView web = about.findViewById(R.id.web_brief_detail);
            // The shadow keeps the last loadDataWithBaseURL call, so waiting for it to be non-null
            // means the server's HTML has arrived.
            waitUntil("the page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(headings[type]));
        }
    }
}
