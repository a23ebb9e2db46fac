/*
 * Shows a fixed page from the activity_my_forbidden layout with dark status-bar icons set through
 * ImmersionBar. It reads no intent extras, makes no requests, and closes itself when
 * tv_forbidden_back is tapped.
 */
package com.evnotro.ttscore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;

/**
 * 被封原因：说明封号规则的静态页面（调用方不传数据，也没有对应接口）
 */
public class MyForbiddenActivity extends BaseImplActivity {
    private TextView tv_forbidden_back;

    @Override
    public int getLayout() {
        return R.layout.activity_my_forbidden;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_forbidden);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tv_forbidden_back = (TextView) findViewById(R.id.tv_forbidden_back);
        tv_forbidden_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns the user to whichever screen started this page.
                finish();
            }
        });
    }
}
