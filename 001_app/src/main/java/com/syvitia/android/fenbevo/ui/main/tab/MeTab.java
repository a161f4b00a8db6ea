/*
 * Drives the "me" tab, whose fragment is treated as a SettingFragment, and the red-point badge on
 * its tab button. refreshRedPoint decides whether the badge should show, doing that work on the
 * single executor from TaskExecutors. The badge shows for a pending update the config allows, or
 * for a stored badge key. The answer goes to setNewBadgeShown, which sets the badge and, when the
 * tab is selected, asks the fragment to refresh its new-item badges. Selecting the tab or making
 * it visible while the badge is up recomputes it, and activity results are forwarded to the
 * fragment.
 */
package com.syvitia.android.fenbevo.ui.main.tab;

import android.content.Intent;
import android.support.v4.app.Fragment;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.fenbevo.d.TaskExecutors;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.setting.SettingFragment;
import com.syvitia.android.fenbevo.ui.widget.TabButton;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.eventbus.badge.BadgeEventKeys;
import com.syvitia.im.core.module.system.ConfigManager;

import java.util.concurrent.Callable;

public final class MeTab extends BaseTab {
    public MeTab(TabButton btnTab, MainActivity act) {
        super(btnTab, act);
        // This tab shows no title-bar buttons, so both icon resources are 0 to match the false
        // visibility flags.
        tag = MainActivity.TAB_TAGS[3];
        leftIconRes = 0;
        rightIconRes = 0;
        leftButtonVisible = false;
        rightButtonVisible = false;
        tabButton.setTitle(activity.getString(R.string.me_btn_me));
        tabButton.setIndex(3);
    }


    @Override
    public String getTitle() {
        return activity.getString(R.string.me_title_me);
    }

    @Override
    public void onSelectedChanged(boolean selected) {
        if(selected) {
            if(tabButton.isBadgeVisible()) {
                // The badge is recomputed only while it is shown, so selecting the tab can clear
                // it but never raises it from here. onVisibleChanged sets the same delay value
                // before doing the same refresh.
                ImCore.getInstance().getBadgeEventKeys().setDelayMillis(15000000L);
                refreshRedPoint();
            }
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        Fragment fragment = findFragment();
        if(fragment == null) {
            return;
        }
        if(fragment instanceof SettingFragment) {
            if(tabButton.isBadgeVisible()) {
                ImCore.getInstance().getBadgeEventKeys().setDelayMillis(15000000L);
                refreshRedPoint();
            }
            SettingFragment settingFragment = (SettingFragment) fragment;
            // The settings scroll view returns to its top on every visibility change, but only
            // once the fragment has created it.
            if(settingFragment.settingScrollView != null) {
                settingFragment.settingScrollView.scrollTo(0, 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding is skipped while the activity or its fragment host is not available.
        if(activity == null || activity.getFragmentHost() == null) {
            return;
        }
        Fragment fragment = findFragment();
        if(fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void showNewVersion(boolean newVersion) {
        // The badge is refreshed in every case, while the fragment's user info is refreshed only
        // while this tab is selected.
        refreshRedPoint();
        if(selected) {
            Fragment fragment = findFragment();
            if(fragment != null) {
                SettingFragment settingFragment = (SettingFragment) fragment;
                settingFragment.refreshUserInfo();
            }
        }
    }

    public void setNewBadgeShown(boolean show) {
        // The badge is updated even when the tab is not selected; only the fragment's badge
        // refresh depends on the inherited selected flag.
        tabButton.setBadgeVisible(show);

        if(selected) {
            Fragment fragment = findFragment();
            if(fragment != null) {
                SettingFragment settingFragment = (SettingFragment) fragment;
                settingFragment.refreshNewBadges();
            }
        }
    }

    public void refreshRedPoint() {
        // Nothing is scheduled once the activity is finishing, so no badge work starts for a
        // screen that is going away.
        if(!activity.isFinishing()) {
            Task.a(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    BadgeEventKeys badgeKeys = ImCore.getInstance().getBadgeEventKeys();
                    // 首次使用时初始化
                    if (badgeKeys.badgeDao == null) {
                        // The badge DAO is fetched from the user database on the first call, so
                        // that hasBadge below has storage to query.
                        badgeKeys.badgeDao = badgeKeys.core.getDbManager().userDb.daoSession.getBadgeDao();
                    }
                    boolean hasUpdate = ImCore.getInstance().getUpdateModule().hasUpdate();
                    boolean showUpdatePoint = ConfigManager.getInstance().getBoolean("app_update_show_red_point", true);
                    boolean hasBadge = ImCore.getInstance().getBadgeEventKeys().hasBadge(BadgeEventKeys.BADGE_KEY);
                    // Example: a pending update with the config flag left at its default of true
                    // gives true even with no stored badge. A pending update with the flag set to
                    // false and no badge gives false, which hides the red point.
                    return (hasUpdate && showUpdatePoint) || hasBadge;
                }
            }, TaskExecutors.getSingleExecutor()).a(new Continuation<Object, Object>() {
                @Override
                public Object a(Task<Object> task) throws Exception {
                    // The continuation unboxes the Boolean returned by call and hands it to
                    // setNewBadgeShown.
                    setNewBadgeShown((Boolean) task.getResult());
                    return null;
                }
            }, Task.uL, null);
        }
    }
}
