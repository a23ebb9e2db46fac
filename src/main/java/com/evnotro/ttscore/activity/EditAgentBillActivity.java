/*
 * Collects a sign-up form (name, phone, card count, delivery address) and submits it through the
 * presenter's addAgentOrder with the member token. The registered area comes from the stored user
 * bean and is both shown in a label and sent with the order. The confirm handler checks the fields
 * in order and stops at the first failure with a toast. After a successful submit, the progress
 * dialog gives way to a confirmation dialog whose button closes the screen.
 */
package com.evnotro.ttscore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.mvp.AgentBillSubmitBean;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.view.TipsDialog;

/**
 * 申请入驻
 */
public class EditAgentBillActivity extends BaseImplActivity {

    private EditText edit_agent_name;
    private EditText edit_agent_phone;
    private EditText edit_agent_purchase_count;
    private EditText edit_agent_address;
    private TextView tv_agent_confirm;
    private TextView tv_agent_belong_address;

    @Override
    public int getLayout() {
        return R.layout.activity_edit_agent_bill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_agent_bill);
        initView();
    }

    private void initView() {
        edit_agent_name = findViewById(R.id.edit_agent_name);
        edit_agent_phone = findViewById(R.id.edit_agent_phone);
        edit_agent_purchase_count = findViewById(R.id.edit_agent_purchase_count);
        edit_agent_address = findViewById(R.id.edit_agent_address);
        tv_agent_confirm = findViewById(R.id.tv_agent_confirm);
        tv_agent_belong_address = findViewById(R.id.tv_agent_belong_address);
        //注册地址
        tv_agent_belong_address.setText("" + ToolsUtil.getInstance().getUserBean(this).getArea());

        tv_agent_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //姓名
                String name = edit_agent_name.getText().toString().trim();
                // Each field is trimmed before its check, so input made only of spaces counts as
                // empty.
                if (TextUtils.isEmpty(name)) {
                    showToast("请填写姓名", 17);
                    return;
                }
                //联系电话
                String phone = edit_agent_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请填写联系电话", 17);
                    return;
                } else {
                    // A filled number that fails the library's simple mobile pattern gets its own
                    // toast, separate from the empty case.
                    boolean isPhoneNum = RegexUtils.isMobileSimple(phone);
                    if (!isPhoneNum) {
                        showToast("请输入正确的手机号", 17);
                        return;
                    }
                }
                //进卡数量
                String count = edit_agent_purchase_count.getText().toString().trim();
                // The count is checked only for being non-empty and is passed on as the trimmed
                // text.
                if (TextUtils.isEmpty(count)) {
                    showToast("请填写进卡数量", 17);
                    return;
                }
                //收货地址
                String address = edit_agent_address.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    showToast("请填写您的收货地址", 17);
                    return;
                } else if (address.length() > 30) {
                    showToast("收货地址不得大于30个汉字", 17);
                    return;
                }
                //网络提交
                showMsgProgressDialog();
                // The area is read again from the user bean rather than from the label. The count
                // and address go into AgentBillSubmitBean as strings.
                mPresenter.addAgentOrder(ToolsUtil.getInstance().getMembertoken(),
                        new AgentBillSubmitBean(name,
                                phone,
                                ToolsUtil.getInstance().getUserBean(EditAgentBillActivity.this).getArea(),
                                address,
                                count));

            }
        });
    }

    /**
     * 申请入驻成功dialog
     */
    private void confirmDialog() {
        TipsDialog tipsDialog = TipsDialog.createTipsDialog(this, R.layout.inflate_layout_agent_confirm);
        TextView tv_agent_dialog_back = tipsDialog.findViewById(R.id.tv_agent_dialog_back);
        tv_agent_dialog_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
                finish();
            }
        });
        // Cancelable, so back can close the dialog without finishing the activity; only the button
        // also finishes it.
        tipsDialog.setCancelable(true);
        tipsDialog.show();
    }

    @Override
    public void addAgentOrderSuccess(String support) {
        dismissProgressDialog();
        confirmDialog();
    }
}
