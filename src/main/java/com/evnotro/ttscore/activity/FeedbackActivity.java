/*
 * A feedback form that shows a live "n/100" counter for the content field. On submit it checks
 * that the content and the phone number are non-empty, showing a toast for the first empty one.
 * When both are filled it shows only a success toast; this code sends nothing.
 */
package com.evnotro.ttscore.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;

public class FeedbackActivity extends BaseImplActivity {

    private RadioGroup  group_feedback;
    private EditText edit_feedback_content, edit_feedback_phone;
    private TextView tv_feedback_submit;
    private TextView textView6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
        initListener();
    }

    protected void initListener() {
        edit_feedback_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so "  abc " displays 3/100.
                textView6.setText(edit_feedback_content.getText().toString().trim().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_feedback_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg();
            }
        });
    }

    private void msg() {
        // Content is checked before the phone, so when both are empty only the content prompt
        // appears.
        if (TextUtils.isEmpty(edit_feedback_content.getText().toString().trim())) {
            showToast("请填写你的意见反馈，感谢您的支持~（必填）");
            return;
        }
        if (TextUtils.isEmpty(edit_feedback_phone.getText().toString().trim())) {
            showToast("请输入手机号码，以便于工作人员与您联系");
            return;
        }
        // The centered success toast is the only action taken on valid input.
        showToast("提交成功，请等待审核~", Gravity.CENTER);
    }

    private void initView() {
        group_feedback = (RadioGroup) findViewById(R.id.group_feedback);
        edit_feedback_content = (EditText) findViewById(R.id.edit_feedback_content);
        edit_feedback_phone = (EditText) findViewById(R.id.edit_feedback_phone);
        tv_feedback_submit = (TextView) findViewById(R.id.tv_feedback_submit);
        textView6 = (TextView) findViewById(R.id.textView6);

        // Clicks the first radio button so one option starts selected.
        group_feedback.getChildAt(0).performClick();
    }

    @Override
    public int getLayout() {
        // Returns the same layout that onCreate passes to setContentView.
        return R.layout.activity_feedback;
    }

}
