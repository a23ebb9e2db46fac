/*
 * Shows a distributor's cards in two tabs, activated and not activated, with each tab backed by a
 * fragment in one shared container. onCreate reads the distributor id from the intent. initView
 * then picks up any fragments the fragment manager restored and opens the activated tab. Tab
 * clicks restyle the two labels and swap the visible fragment. fragmentList holds every fragment
 * placed in the container, so showFragment can hide all but the chosen one. A CardViewModel
 * LiveData toggles the select label, whose clicks go to the not-activated fragment's selectCards.
 */
package com.evnotro.ttscore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.fragment.AssistantActivateNoFragment;
import com.evnotro.ttscore.fragment.AssistantActivatedFragment;
import com.evnotro.ttscore.mvp.AssistantActivateBean;
import com.evnotro.ttscore.view.CardViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 经销商卡片详情页面
 */
public class DistributorCardActivity extends BaseImplActivity {

    private TextView tv_assistant_title;
    private Group group_assistant;
    private TextView tv_assistant_activated;
    private TextView tv_assistant_no_activate;
    private TextView tv_assistant_select;
    private AssistantActivatedFragment assistantActivatedFragment;
    private AssistantActivateNoFragment assistantActivateNoFragment;

    /**
     * Read from the distributorID intent extra, so it is null if the extra is absent. It is passed
     * as the first argument to both fragment factories.
     */
    private String distributorID;
    /**
     * Filled by the restore loop in initView and by addFragment. addFragment skips fragments that
     * already report isAdded, so a restored fragment is not listed twice.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_assistant;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant);
        //经销商id
        distributorID = getIntent().getStringExtra("distributorID");
        initView();
        initListener();
    }

    private void initView() {
        tv_assistant_activated = findViewById(R.id.tv_assistant_activated);
        tv_assistant_no_activate = findViewById(R.id.tv_assistant_no_activate);
        group_assistant = findViewById(R.id.group_assistant);
        tv_assistant_title = findViewById(R.id.tv_assistant_title);
        // Hides group_assistant and gives the title a white background and the fixed text for this
        // detail screen.
        group_assistant.setVisibility(View.GONE);
        tv_assistant_title.setBackgroundResource(R.color.white);
        tv_assistant_title.setText("详情");
        tv_assistant_select = findViewById(R.id.tv_assistant_select);
        //未激活卡可收回时显示“选择”
        new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(CardViewModel.class)
                .getShowStr().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer show) {
                // Only a value of exactly 1 shows the select label; any other value, such as 0,
                // hides it.
                tv_assistant_select.setVisibility(show == 1 ? View.VISIBLE : View.GONE);
            }
        });

        //系统重建时取回已恢复的Fragment，避免与新建的重叠
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Only the two tab fragment types are kept and listed. Any other restored fragment
            // hits the continue, so showFragment never hides it.
            if (fragment instanceof AssistantActivatedFragment) {
                assistantActivatedFragment = (AssistantActivatedFragment) fragment;
            } else if (fragment instanceof AssistantActivateNoFragment) {
                assistantActivateNoFragment = (AssistantActivateNoFragment) fragment;
            } else {
                continue;
            }
            fragmentList.add(fragment);
        }
        // Opens the activated tab by default. After a restore, the null check in
        // addActivatedFragment reuses the recovered instance instead of creating a second one.
        addActivatedFragment(null);
    }

    private void initListener() {
        tv_assistant_activated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setActivateClick(null);
            }
        });
        tv_assistant_no_activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setActivateNoClick(null);
            }
        });
        tv_assistant_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands card selection to the not-activated fragment. This label is shown only
                // while the view model reports 1.
                assistantActivateNoFragment.selectCards();
            }
        });
    }

    /**
     * Gives the activated label the rounded drawable and gray_f4 text. It clears the other label's
     * background with resource 0, sets black_76 text, then shows the activated fragment.
     */
    private void setActivateClick(List<AssistantActivateBean> data) {
        tv_assistant_activated.setBackgroundResource(R.drawable.shape_rec_solid_green60c8_corner24);
        tv_assistant_activated.setTextColor(getResources().getColor(R.color.gray_f4));
        tv_assistant_no_activate.setBackgroundResource(0);
        tv_assistant_no_activate.setTextColor(getResources().getColor(R.color.black_76));
        addActivatedFragment(data);
    }

    /**
     * Mirror of setActivateClick: the not-activated label gets the selected style and its fragment
     * is shown.
     */
    private void setActivateNoClick(List<AssistantActivateBean> data) {
        tv_assistant_activated.setBackgroundResource(0);
        tv_assistant_activated.setTextColor(getResources().getColor(R.color.black_76));
        tv_assistant_no_activate.setBackgroundResource(R.drawable.shape_rec_solid_green60c8_corner24);
        tv_assistant_no_activate.setTextColor(getResources().getColor(R.color.gray_f4));
        addActivateNoFragment(data);
    }

    /**
     * Creates the fragment lazily with the distributor id and an empty second argument, so one
     * instance serves every visit to the tab. setType runs before add and show on each visit; here
     * every caller passes null.
     */
    private void addActivatedFragment(List<AssistantActivateBean> data) {
        if (assistantActivatedFragment == null) {
            assistantActivatedFragment = AssistantActivatedFragment.newInstance(distributorID, "");
        }
        assistantActivatedFragment.setType(data);
        addFragment(assistantActivatedFragment);
        showFragment(assistantActivatedFragment);
    }

    private void addActivateNoFragment(List<AssistantActivateBean> data) {
        if (assistantActivateNoFragment == null) {
            assistantActivateNoFragment = AssistantActivateNoFragment.newInstance(distributorID, "");
        }
        assistantActivateNoFragment.setType(data);
        addFragment(assistantActivateNoFragment);
        showFragment(assistantActivateNoFragment);
    }

    /**
     * commit runs asynchronously, so the fragment enters fragmentList at once while the manager
     * attaches it later.
     */
    private void addFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fr_assistant_container, fragment).commit();
            fragmentList.add(fragment);
        }
    }

    /**
     * Hides every other listed fragment, one transaction each, then shows the target. For example,
     * switching to the not-activated tab hides the activated fragment and shows the other.
     */
    private void showFragment(Fragment fragment) {
        for (Fragment f : fragmentList) {
            if (f != fragment) {
                getSupportFragmentManager().beginTransaction().hide(f).commit();
            }
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }
}
