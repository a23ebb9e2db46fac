/*
 * Menu screen with a back button and three entries, each starting another activity:
 * DistributorActivity, AgentBillInfoActivity and RelatedAgentActivity. initView must run before
 * initListener, because the click handlers are attached to the views that initView looks up.
 */
package com.evnotro.ttscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;

public class AssisantHelperOS extends BaseImplActivity {
    private ImageView img_back_helper;
    private TextView tv_secondary_agent,tv_agent_bill,tv_related_agent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assisant_helper_items);
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        initView();
        initListener();
    }

    private void initView() {
        img_back_helper=findViewById(R.id.img_back_helper);
        tv_secondary_agent=findViewById(R.id.tv_secondary_agent);
        tv_agent_bill=findViewById(R.id.tv_agent_bill);
        tv_related_agent=findViewById(R.id.tv_related_agent);

        // The agent-bill entry is hidden from the start, so its click handler can only fire if the
        // view is made visible again.
        tv_agent_bill.setVisibility(View.GONE);
    }

    private void initListener() {
        img_back_helper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this menu and returns to the screen that opened it.
                finish();
            }
        });
        tv_secondary_agent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AssisantHelperOS.this,DistributorActivity.class);
                startActivity(intent);
            }
        });
        tv_agent_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AssisantHelperOS.this,AgentBillInfoActivity.class);
                startActivity(intent);
            }
        });
        tv_related_agent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AssisantHelperOS.this,RelatedAgentActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_assisant_helper_items;
    }
}
