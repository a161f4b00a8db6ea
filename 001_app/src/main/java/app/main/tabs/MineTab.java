package app.main.tabs;

import bolts.Task;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.me.MineFragment;
import com.syvitia.android.fenbevo.ui.widget.TabButton;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.titlebar.AttributeTitleBarView;

import app.async.AsyncExecutors;
import app.resources.strings.CoreProvider;
import app.skin.callback.SkinChangeListener;
import app.skin.core.SkinManager;

public class MineTab extends TabPageBase {

    public boolean isChecked;

    public AttributeTitleBarView titleBar;

    public MineTab(TabButton tabButton, MainActivity mainActivity) {
        super(tabButton, mainActivity);
        fragmentTag = MainActivity.TAGS[3];
        titleRightImageRes = R.drawable.svg_mine_setting;
        showTitleLeft = false;
        showTitleRight = false;
        titleBar = getTitleBar();
        this.tabButton.refreshAvatar();
        this.tabButton.setIcon(R.color.skinning_main_tabme_color_selector);
        this.tabButton.setTitle(this.mainActivity.getString(R.string.me_btn_me));
        this.tabButton.setIndex(3);
        SkinManager.getInstance().addSkinChangeListener(profileListener);
    }

    @Override
    public void onSelectedChanged(boolean selected) {
        isChecked = selected;
        if (selected) {
            titleBar.reset();
            titleBar.getTitleTextView().setVisibility(View.GONE);
            if (tabButton.isUnreadDotShown()) {
                CoreProvider.getInstance().getFlagModule().clearFlag(15000000L);
                requestProfile();
            }
            mainActivity.onGroupUpdated();
            titleBar.setTitleLeftVisibility(View.GONE);
            titleBar.setTitleRightVisibility(View.VISIBLE);
            titleBar.setTitleRightImageBtnClickListener(new SettingClickListener(this));
            getTabBar().setVisibility(View.GONE);
            setTabCount(0, 3);
            Fragment fragment = getFragment();
            if (fragment != null) {
                fragment.onResume();
            }
        }

        applyChecked(selected);
    }

    @Override
    public boolean canSwitchTab() {
        return false;
    }

    public void refreshTabState(boolean isUnread) {
        tabButton.setUnreadDotVisible(isUnread);
        if (selected) {
            MineFragment fragment = (MineFragment) getFragment();
            if (fragment == null) {
                return;
            }
            fragment.refreshUnreadState();
        }
    }

    @Override
    public void onPageShown(boolean isShow) {
        Fragment fragment = getFragment();
        if (fragment == null) {
            return;
        }
        onVisibilityChanged(true);
        if (fragment instanceof MineFragment) {
            if (tabButton.isUnreadDotShown()) {
                CoreProvider.getInstance().getFlagModule().clearFlag(15000000L);
                requestProfile();
            }
            ((MineFragment) fragment).onTabShown();
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    public final void applyChecked(boolean selected) {
    }

    @Override
    public void onDestroy() {


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mainActivity == null || mainActivity.Qt() == null) {
            return;
        }

        Fragment fragment = getFragment();
        if (fragment == null) {
            return;
        }

        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestProfile();

        if (tabButton != null) {
            tabButton.refreshAvatar();
        }
    }

    public void refreshOnVisible(boolean visible) {
        requestProfile();
        if (selected) {
            MineFragment fragment = (MineFragment) getFragment();
            if (fragment == null) {
                return;
            }

            fragment.refreshUserInfo();
        }
    }

    public void requestProfile() {
        if (mainActivity.isFinishing()) {
            return;
        }

        bolts.Task.call(new RedPointCheckTask(this), AsyncExecutors.getMomentExecutor())
                .continueWith(new TabRedPointCallback(this), bolts.Task.UI_THREAD_EXECUTOR);
    }


    public SkinChangeListener profileListener = new TabRefreshListener(this);

}
