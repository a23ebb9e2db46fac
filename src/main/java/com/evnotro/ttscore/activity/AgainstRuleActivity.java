/*
 * Loads the current user's rule-violation records once, using the member token from the stored
 * UserBean, and lists them. The list is hidden when the result is null or empty, and a text view
 * opens MyForbiddenActivity. Item clicks in the list do nothing.
 */
package com.evnotro.ttscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.adapter.AgainstRuleRecordAdapter;
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.mvp.RuleRecordBean;
import com.evnotro.ttscore.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

public class AgainstRuleActivity extends BaseImplActivity {
    private TextView tv_forbidder_reason;
    private RecyclerView recyle_against_rule_record;
    private AgainstRuleRecordAdapter againstRuleRecordAdapter;
    /**
     * Shared with the adapter and only appended to, so each successful result adds its rows to
     * what is already shown.
     */
    private List<RuleRecordBean> mRuleRecordList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_against_rule);
        tv_forbidder_reason = findViewById(R.id.tv_forbidder_reason);//点击查看被封原因
        recyle_against_rule_record = findViewById(R.id.recyle_against_rule_record);//记录
        againstRuleRecordAdapter = new AgainstRuleRecordAdapter(this, mRuleRecordList, callback);
        recyle_against_rule_record.setAdapter(againstRuleRecordAdapter);
        initListener();
        // Closed by getAgainstRuleListSuccess, or by requestFail in the base class if the request
        // fails.
        showMsgProgressDialog();
        mPresenter.getAgainstRuleList(ToolsUtil.getInstance().getUserBean(this).getMembertoken());
    }

    @Override
    public void getAgainstRuleListSuccess(List<RuleRecordBean> ruleRecordList) {
        dismissProgressDialog();
        // A null result and an empty list both hide the list, leaving just the text that opens
        // MyForbiddenActivity.
        if (ruleRecordList != null)
            if (ruleRecordList.size() > 0) {
                recyle_against_rule_record.setVisibility(View.VISIBLE);
                mRuleRecordList.addAll(ruleRecordList);
                againstRuleRecordAdapter.notifyDataSetChanged();
            } else {
                recyle_against_rule_record.setVisibility(View.GONE);
            }
        else {
            recyle_against_rule_record.setVisibility(View.GONE);
        }
    }

    /**
     * Field initializers run before onCreate, so this is already set when it is passed to the
     * adapter. Both overloads are empty.
     */
    private OnCustomClickListener.OnItemClickCallback callback = new OnCustomClickListener.OnItemClickCallback<RuleRecordBean>() {
        @Override
        public void onItemClick(int position, RuleRecordBean bean) {
        }

        @Override
        public void onItemClick(int position, RuleRecordBean bean, boolean isClick) {

        }
    };

    private void initListener() {
        tv_forbidder_reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MyForbiddenActivity with no extras.
                Intent intent = new Intent(AgainstRuleActivity.this, MyForbiddenActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }
}
