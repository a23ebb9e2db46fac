/*
 * Hosts the main screen's three image tabs; each one shows a single fragment in fr_order_container
 * and hides the rest. fragmentList records every fragment the manager holds, and showFragment
 * walks that list to hide all but the chosen one. A fragment must enter the list through
 * addFragment, or through the restore loop in onCreate, before it can be hidden later. onCreate
 * first recovers fragments the system restored and then selects the first tab. The back key needs
 * two presses within two seconds to exit the app.
 */
package com.evnotro.ttscore.activity;

import android.Manifest;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evnotro.ttscore.BaseApplication;
import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.fragment.MineFragment;
import com.evnotro.ttscore.fragment.PrepareExamFragment;
import com.evnotro.ttscore.fragment.RecodePractiseFragment;
import com.evnotro.ttscore.fragment.TrialClassFragment;
import com.evnotro.ttscore.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainActivity extends BaseImplActivity {
    private RadioGroup group_order;
    private ImageView img_main_tab1, img_main_tab2, img_main_tab3;
    /**
     * Every fragment in this list is hidden whenever another one is shown, so it must contain each
     * fragment added to fr_order_container.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private PrepareExamFragment prepareExamFragment;
    private TrialClassFragment trialClassFragment;
    private RecodePractiseFragment recodePractiseFragment;
    private MineFragment mineFragment;
    private String tag = MainActivity.class.getSimpleName();

    /**
     * 定位权限
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //隐私声明
        privacyCompliance();
        group_order = (RadioGroup) findViewById(R.id.group_order);
        img_main_tab1 = (ImageView) findViewById(R.id.img_main_tab1);
        img_main_tab2 = (ImageView) findViewById(R.id.img_main_tab2);
        img_main_tab3 = (ImageView) findViewById(R.id.img_main_tab3);
        //系统重建时取回已恢复的Fragment，避免与新建的重叠
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PrepareExamFragment) {
                prepareExamFragment = (PrepareExamFragment) fragment;
            } else if (fragment instanceof TrialClassFragment) {
                trialClassFragment = (TrialClassFragment) fragment;
            } else if (fragment instanceof RecodePractiseFragment) {
                recodePractiseFragment = (RecodePractiseFragment) fragment;
            } else if (fragment instanceof MineFragment) {
                mineFragment = (MineFragment) fragment;
            } else {
                // Fragments of other types are skipped, so they never enter fragmentList and are
                // never hidden by showFragment.
                continue;
            }
            fragmentList.add(fragment);
        }
        // Runs after the restore loop, so a restored PrepareExamFragment is reused rather than
        // recreated.
        changeTabState(R.id.img_main_tab1);
        initListener();
    }

    private void initListener() {
        img_main_tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeTabState(R.id.img_main_tab1);
            }
        });
        img_main_tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeTabState(R.id.img_main_tab2);
            }
        });

        img_main_tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeTabState(R.id.img_main_tab3);
            }
        });
    }

    private void changeTabState(int id) {
        // Tab 1 shows PrepareExamFragment, tab 2 RecodePractiseFragment and tab 3 MineFragment;
        // the third image uses the tab4 drawables. An unknown id changes nothing.
        switch (id) {
            case R.id.img_main_tab1:
                img_main_tab1.setImageResource(R.drawable.icon_main_tab1_checked);
                img_main_tab2.setImageResource(R.drawable.icon_main_tab2_unchecked);
                img_main_tab3.setImageResource(R.drawable.icon_main_tab4_unchecked);
                addPrepareExamFragment();
                break;
            case R.id.img_main_tab2:
                img_main_tab1.setImageResource(R.drawable.icon_main_tab1_unchecked);
                img_main_tab2.setImageResource(R.drawable.icon_main_tab2_checked);
                img_main_tab3.setImageResource(R.drawable.icon_main_tab4_unchecked);
                addRecodePractiseFragment();
                break;
            case R.id.img_main_tab3:
                img_main_tab1.setImageResource(R.drawable.icon_main_tab1_unchecked);
                img_main_tab2.setImageResource(R.drawable.icon_main_tab2_unchecked);
                img_main_tab3.setImageResource(R.drawable.icon_main_tab4_checked);
                addMineFragment();
                break;

            default:
                break;
        }
    }


    //判断定位开关是否打开
    public boolean isLocationEnabled() {
        int locationMode = 0;
        try {
            // Any mode other than LOCATION_MODE_OFF counts as enabled; a missing setting is logged
            // and reported as false.
            locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
    private void callbackFragment() {
        // Simulates a tap on the first child of group_order, running whatever click listener that
        // view has.
        group_order.getChildAt(0).performClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.e(tag, "onResume");
    }

    private void addPrepareExamFragment() {
        // Created lazily with empty arguments, and only once per activity instance unless onCreate
        // already recovered one.
        if (prepareExamFragment == null) {
            prepareExamFragment = PrepareExamFragment.newInstance("", "");
        }
        addFragment(prepareExamFragment);
        showFragment(prepareExamFragment);
    }

    /**
     * Same lazy create, add and show pattern as the other add methods, applied to
     * TrialClassFragment.
     */
    private void addTrialClassFragment() {
        if (trialClassFragment == null) {
            trialClassFragment = TrialClassFragment.newInstance("", "");
        }
        addFragment(trialClassFragment);
        showFragment(trialClassFragment);
    }

    private void addRecodePractiseFragment() {
        if (recodePractiseFragment == null) {
            recodePractiseFragment = RecodePractiseFragment.newInstance("", "");
        }
        addFragment(recodePractiseFragment);
        showFragment(recodePractiseFragment);
    }

    private void addMineFragment() {
        if (mineFragment == null) {
            mineFragment = MineFragment.newInstance("", "");
        }
        addFragment(mineFragment);
        showFragment(mineFragment);
    }

    private void addFragment(Fragment fragment) {
        // The isAdded guard stops a second add of the same fragment and a duplicate entry in
        // fragmentList.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fr_order_container, fragment).commit();
            fragmentList.add(fragment);
        }
    }

    /**
     * 显示fragment,隐藏其他Fragment
     */
    private void showFragment(Fragment fragment) {
        // Each hide is its own transaction, and the show is committed last, so the chosen fragment
        // ends up visible and every other listed fragment hidden.
        Iterator<Fragment> iterator = fragmentList.iterator();
        while (iterator.hasNext()) {
            Fragment element = (Fragment) iterator.next();
            if (element != fragment) {
                getSupportFragmentManager().beginTransaction().hide(element).commit();
            }
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts at 0, so the first back press always lands in the toast branch.
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Example: a press at time t records t; a second press at t+1500 ms gives 1500, which
            // is not over 2000, so the app exits. A second press at t+2500 shows the toast again
            // and restarts the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                BaseApplication.getInstance().exit();
            }

            // The back key is always consumed, so the activity is never finished by the default
            // back handling.
            return true;
        }

        // Every other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 隐私声明
     */
    private void privacyCompliance() {
    }
}
