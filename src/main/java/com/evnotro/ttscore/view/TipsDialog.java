/*
 * Dialog whose content comes from a layout resource. The constructor is private, so
 * createTipsDialog is the only way to get one, and the content view is always set before the
 * caller receives the dialog.
 */
package com.evnotro.ttscore.view;

import android.app.Dialog;
import android.content.Context;

import com.evnotro.ttscore.R;

/**
 * 以指定布局显示的提示框
 */
public class TipsDialog extends Dialog {

    private TipsDialog(Context context) {
        super(context, R.style.dialog);
    }

    public static TipsDialog createTipsDialog(Context context, int layoutRes) {
        TipsDialog dialog = new TipsDialog(context);
        dialog.setContentView(layoutRes);
        return dialog;
    }
}
