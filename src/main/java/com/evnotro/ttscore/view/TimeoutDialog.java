/*
 * Dialog built entirely in code: a vertical layout holding a tip text, a recollect button and a
 * back button, shown top to bottom in the order added. Each button forwards to the
 * OnTimeoutDialogClickListener set through setDialogListener. The dialog does not dismiss itself
 * on either click, so the listener decides what happens next.
 */
package com.evnotro.ttscore.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotro.ttscore.R;

/**
 * 人脸采集超时提示：重新采集或返回
 */
public class TimeoutDialog extends Dialog {
    /**
     * Both buttons call this listener directly, so it has to be set before the dialog is shown.
     */
    private OnTimeoutDialogClickListener mListener;

    public TimeoutDialog(Context context) {
        super(context, R.style.dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));
        TextView tips = new TextView(context);
        tips.setText("人脸采集超时，请保持正脸对准屏幕");
        Button recollect = new Button(context);
        recollect.setText("重新采集");
        recollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRecollect();
            }
        });
        Button back = new Button(context);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onReturn();
            }
        });
        // The order of addView fixes the on-screen order: the tip first, then recollect, then
        // back.
        root.addView(tips);
        root.addView(recollect);
        root.addView(back);
        setContentView(root);
    }

    public void setDialogListener(OnTimeoutDialogClickListener listener) {
        mListener = listener;
    }

    /**
     * onRecollect belongs to the first button and onReturn to the second.
     */
    public interface OnTimeoutDialogClickListener {
        void onRecollect();

        void onReturn();
    }
}
