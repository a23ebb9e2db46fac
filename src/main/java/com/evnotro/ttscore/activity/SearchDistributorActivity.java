/*
 * Lets the user look up another member by a five-digit student number and, after confirmation, add
 * them as a lower-level distributor. A search action on the keyboard or a tap on the search text
 * runs search(), which checks the input and sends the lookup to the presenter.
 * searchLowerAssistantSuccess then shows or hides the result panel and keeps any bean it receives
 * in a field. The add button opens confirmDialog only once that bean is set, and a successful add
 * ends the screen with RESULT_OK. Leaving with the back key also reports RESULT_OK.
 */
package com.evnotro.ttscore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.mvp.AssistantLowerBean;
import com.evnotro.ttscore.mvp.AssistantLowerParam;
import com.evnotro.ttscore.mvp.SearchAstLowerParam;
import com.evnotro.ttscore.utils.GlideUtils;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.view.TipsDialog;

public class SearchDistributorActivity extends BaseImplActivity {
    private ConstraintLayout relative_search_distributor;

    private EditText edit_distributor_study_num;
    private TextView tv_distributor_search;

    private ImageView img_search_header;
    private TextView tv_search_name;
    private TextView tv_search_number;
    private TextView tv_search_to_add;

    /**
     * Last non-null search result, set in searchLowerAssistantSuccess and read by the add button
     * and confirmDialog to build the add request.
     */
    private AssistantLowerBean assistantLowerBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_distributor);
        initView();
        initListener();
    }

    private void initView() {
        edit_distributor_study_num = findViewById(R.id.edit_distributor_study_num);
        tv_distributor_search = findViewById(R.id.tv_distributor_search);
        img_search_header = findViewById(R.id.img_search_header);
        tv_search_name = findViewById(R.id.tv_search_name);
        tv_search_number = findViewById(R.id.tv_search_number);
        tv_search_to_add = findViewById(R.id.tv_search_to_add);
        relative_search_distributor = findViewById(R.id.relative_search_distributor);

        // The result panel starts hidden and is made visible only once a search returns a member.
        relative_search_distributor.setVisibility(View.GONE);
    }

    private void search() {
        String learnNum = edit_distributor_study_num.getText().toString().trim();
        // The trimmed input must be exactly five characters: " 12345 " passes as "12345", while
        // "1234" or an empty field shows a toast and sends nothing.
        if (TextUtils.isEmpty(learnNum) || (learnNum.length() != 5)) {
            showToast("请输五位学号", Gravity.CENTER);
            return;
        }
        // The progress dialog opened here is closed again in the success override below.
        showMsgProgressDialog();
        mPresenter.searchLowerAssistant(ToolsUtil.getInstance().getMembertoken(), new SearchAstLowerParam(learnNum));
    }

    private void initListener() {
        edit_distributor_study_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or a hardware search key; returning true
                // consumes every editor action, whether or not it searched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    search();
                }
                return true;
            }
        });
        tv_search_to_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard keeps confirmDialog from reading assistantLowerBean before any search
                // has succeeded.
                if (assistantLowerBean != null) {
                    confirmDialog();
                }
            }
        });
        tv_distributor_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    @Override
    public void searchLowerAssistantSuccess(AssistantLowerBean assistantLowerBean, String msg) {
        dismissProgressDialog();
        // A null bean means no match: the panel is hidden and the server message, if there is one,
        // is shown instead.
        if (assistantLowerBean != null) {
            relative_search_distributor.setVisibility(View.VISIBLE);
            this.assistantLowerBean = assistantLowerBean;
            GlideUtils.circleLoad(context, assistantLowerBean.getAvatar(), R.drawable.icon_subject_default, img_search_header);
            tv_search_number.setText("学号：" + assistantLowerBean.getStu_no());
            tv_search_name.setText("" + assistantLowerBean.getNickname());
        } else {
            relative_search_distributor.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg, Gravity.CENTER);
            }
        }
    }

    @Override
    public void addLowerAssistantSuccess(String msg) {
        // A successful add returns RESULT_OK to the caller and closes this screen.
        dismissProgressDialog();
        showToast(msg, Gravity.CENTER);
        setResult(RESULT_OK);
        finish();
    }

    private void confirmDialog() {
        TipsDialog tipsSingleDialog = TipsDialog.createTipsDialog(SearchDistributorActivity.this, R.layout.inflate_layout_add_distributor);
        TextView textView = tipsSingleDialog.findViewById(R.id.tv_search_to_distributor);
        TextView tvCancel = tipsSingleDialog.findViewById(R.id.tv_distributor_cancel);
        TextView tvConfirm = tipsSingleDialog.findViewById(R.id.tv_distributor_confirm);
        // The dialog text includes the found student number so the user confirms the right person.
        textView.setText("确定添加学号" + assistantLowerBean.getStu_no() + " 为您的分销商吗");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the progress dialog appears; the request carries
                // the member id, nickname and student number of the stored search result.
                tipsSingleDialog.dismiss();
                showMsgProgressDialog();
                mPresenter.addLowerAssistant(ToolsUtil.getInstance().getMembertoken(),
                        new AssistantLowerParam(assistantLowerBean.getMember_id(), assistantLowerBean.getNickname(), assistantLowerBean.getStu_no()));
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsSingleDialog.dismiss();
            }
        });
        tipsSingleDialog.setCancelable(true);
        tipsSingleDialog.show();
    }

    private void finishAct() {
        // Used by the back-key path, so RESULT_OK is reported even when nothing was added.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search_distributor;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed here so the activity finishes through finishAct; other keys go on
            // to the default handling.
            case KeyEvent.KEYCODE_BACK:
                finishAct();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
