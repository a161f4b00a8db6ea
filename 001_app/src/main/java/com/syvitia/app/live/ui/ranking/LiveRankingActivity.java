/*
 * Hosts three ranking tabs, each a LiveRankingFragment told which tab index it serves. Switching
 * shows one fragment and hides the rest in a single transaction. The selected tab comes from the
 * "ranking_position" intent extra set by start, or from saved state, and is saved again under that
 * same key. onCreate and onClick each open fragmentTransaction, run updateTab for every index,
 * then commit, so updateTab needs that transaction to be open. Fragments are created lazily, only
 * when their tab is first selected.
 */
package com.syvitia.app.live.ui.ranking;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.util2.AppConfig;

import org.acra.ACRA;

public class LiveRankingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Opens the screen on the given tab, where 0, 1 and 2 match the view tags. Any other value
     * leaves every tab unselected with no fragment shown.
     */
    public static void start(Context context, int rankingPosition) {
        Intent intent = new Intent(context, LiveRankingActivity.class);
        intent.putExtra("ranking_position", rankingPosition);
        context.startActivity(intent);
    }

    /**
     * Fragment tags indexed by tab, used to find fragments the FragmentManager restored after
     * recreation.
     */
    private static final String[] TAB_TAGS = {"tab_goldgot", "tab_giftssent", "tab_newfans"};
    private final int tabCount = TAB_TAGS.length;
    /**
     * Fragments created or found so far, by tab index; an entry stays null until that tab is
     * selected.
     */
    private Fragment[] tabFragments = new Fragment[tabCount];
    private int[] tabIndexes = new int[]{0, 1, 2};
    private TextView[] tabViews = new TextView[tabCount];

    private TextView tabGoldGot;
    private TextView tabGiftsSent;
    private TextView tabNewFans;

    private int selectedTab;

    private FragmentTransaction fragmentTransaction;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_ranking);
        if (savedInstanceState != null) {
            // Saved state takes priority over the intent, so the last selected tab survives
            // recreation.
            selectedTab = savedInstanceState.getInt("ranking_position");
        } else {
            selectedTab = getIntent().getIntExtra("ranking_position", 0);
        }

        tabGoldGot = (TextView) findViewById(R.id.tv_goldgot);
        // Each tag holds the tab index that onClick reads back.
        tabGoldGot.setTag(0);
        tabGiftsSent = (TextView) findViewById(R.id.tv_giftssent);
        tabGiftsSent.setTag(1);
        tabNewFans = (TextView) findViewById(R.id.tv_newfans);
        tabNewFans.setTag(2);
        tabViews[0] = tabGoldGot;
        tabViews[1] = tabGiftsSent;
        tabViews[2] = tabNewFans;

        final FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        for (int i : tabIndexes) {
            updateTab(fragmentManager, i, i == selectedTab);
        }
        // commitAllowingStateLoss does not throw if state was already saved, but the change can
        // then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();

        tabGoldGot.setOnClickListener(this);
        tabGiftsSent.setOnClickListener(this);
        tabNewFans.setOnClickListener(this);
        findViewById(R.id.rl_title_back).setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ranking_position", selectedTab);
    }

    private void updateTab(FragmentManager fragmentManager, int tabIndex, boolean isSelected) {
        try {
            if (isSelected) {
                if (tabFragments[tabIndex] == null) {
                    // After recreation the manager may already hold a fragment under this tag
                    // while the array is empty. The existing fragment is then reused instead of
                    // adding a second copy.
                    if (fragmentManager.findFragmentByTag(TAB_TAGS[tabIndex]) == null) {

                        // Created by reflection. Any exception in this block is caught below and
                        // reported through ACRA instead of crashing the screen.
                        tabFragments[tabIndex] = LiveRankingFragment.class.newInstance();
                        // Pass rank type to sub-tab
                        ((LiveRankingFragment) tabFragments[tabIndex]).setRankingPosition(tabIndex);
                        fragmentTransaction.add(R.id.live_content_frame, tabFragments[tabIndex], TAB_TAGS[tabIndex]);

                    } else {
                        tabFragments[tabIndex] = fragmentManager.findFragmentByTag(TAB_TAGS[tabIndex]);
                        // Pass rank type to sub-tab
                        ((LiveRankingFragment) tabFragments[tabIndex]).setRankingPosition(tabIndex);
                        fragmentTransaction.replace(R.id.live_content_frame, tabFragments[tabIndex], TAB_TAGS[tabIndex]);
                    }
                }
                fragmentTransaction.show(tabFragments[tabIndex]);
                tabViews[tabIndex].setSelected(true);
            } else {
                // A tab that was never selected has no fragment, so there is nothing to hide.
                if (tabFragments[tabIndex] != null) {
                    fragmentTransaction.hide(tabFragments[tabIndex]);
                }
                tabViews[tabIndex].setSelected(false);
            }
        } catch (Exception e) {
            ACRA.getErrorReporter().handleException(e, AppConfig.debug);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.rl_title_back == v.getId()) {
            finish();
            return;
        }

        Object tag = v.getTag();
        if (null == tag) {
            return;
        }

        int tabIndex = (Integer) tag;
        // Reselecting the current tab does nothing: no transaction runs and no analytics event is
        // logged.
        if (tabIndex == selectedTab) {
            return;
        }

        // Tabs 1 and 2 each log their own analytics event; tab 0 logs none.
        if (tabIndex == 1) {
            IGGAgent.getInstance().onEvent("04050761");
        } else if (tabIndex == 2) {
            IGGAgent.getInstance().onEvent("04050762");
        }

        selectedTab = tabIndex;
        final FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        for (int i : tabIndexes) {
            updateTab(fragmentManager, i, i == tabIndex);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.base_action_bar;
    }

}
