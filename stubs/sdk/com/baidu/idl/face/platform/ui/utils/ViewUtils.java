/* Stand-in for the Baidu face UI module's ViewUtils: the full-screen look of the face screens. */
package com.baidu.idl.face.platform.ui.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** Hides the title bar and the status bar. Call before setContentView. */
    public static void changeTheme(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
