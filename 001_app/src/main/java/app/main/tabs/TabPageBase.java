/*
 * Base for one page of the main screen's tab bar. It pairs a TabButton with the MainActivity and,
 * when the page is selected, pushes its title-bar settings and title onto the activity. Subclasses
 * fill the public title fields (visibility flags, SVG image resources, click listeners, enabled
 * flags) before setSelected(true) is called, because setSelected reads them only at that moment.
 * setSelected updates the button next and calls the subclass hook onSelectedChanged last, so the
 * hook sees the title bar and the button already changed. Unread counts go straight to the
 * TabButton through setTabCount and updateTab.
 */
package app.main.tabs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.widget.TabButton;
import com.pelvobex.appres.base.titlebar.AttributeTitleBarView;
import com.pelvobex.appres.view.widget.CommonTitlebarTab;

public abstract class TabPageBase {

    public MainActivity mainActivity;

    public TabButton tabButton;
    /**
     * Key passed to findFragmentByTag in getFragment2; no code in this class assigns it.
     */
    public String fragmentTag;

    /**
     * Passed unchanged to setTitleLeftEnable and setTitleRightEnable on selection; the default of
     * true leaves both buttons active when a subclass sets nothing.
     */
    public boolean titleLeftEnabled = true;
    public boolean titleRightEnabled = true;

    public int titleLeftImageRes;
    public int titleRightImageRes;
    public View.OnClickListener titleLeftClickListener;
    public View.OnClickListener titleRightClickListener;
    /**
     * Both default to false, so unless a subclass sets them, selecting the page hides both title
     * buttons and the right layout.
     */
    public boolean showTitleLeft;
    public boolean showTitleRight;

    /**
     * Mirrors the last setSelected argument; nothing in this class reads or writes initialized.
     */
    public boolean selected = false;
    public boolean initialized = false;

    public TabPageBase(TabButton tabButton, MainActivity mainActivity) {
        this.tabButton = tabButton;
        this.mainActivity = mainActivity;
    }

    public abstract boolean canSwitchTab();

    public abstract void onDestroy();

    public void onResume() {
    }

    @Deprecated
    public void onVisibilityChanged(boolean isVisible) {
    }

    public abstract void onSelectedChanged(boolean bSelected);

    public abstract void onPageShown(boolean bShow);

    /**
     * Text set as the activity title while this page is selected.
     */
    public abstract String getTitle();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public void setTabCount(int tabId, int cnt) {
        tabButton.setUnreadNotify(tabId, cnt);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Only selection touches the title bar; deselecting leaves it as this page configured it,
        // for the next selected page to overwrite.
        if (selected) {
            AttributeTitleBarView titleBarView = (AttributeTitleBarView) mainActivity.getTitleBarView();
            if (titleBarView != null) {

                titleBarView.setTitleLeftVisibility(showTitleLeft ? View.VISIBLE : View.GONE);
                titleBarView.setTitleRightVisibility(showTitleRight ? View.VISIBLE : View.GONE);

                // The right layout is hidden only when both buttons are hidden; for example,
                // showTitleLeft true and showTitleRight false keeps it visible.
                if (!showTitleLeft && !showTitleRight) {
                    titleBarView.setTitleRightLayoutVisibility(View.GONE);
                } else {
                    titleBarView.setTitleRightLayoutVisibility(View.VISIBLE);
                }

                // An image resource of 0 means no image, and then no image call is made for that
                // side.
                if (showTitleLeft && titleLeftImageRes != 0) {
                    titleBarView.setTitleLeftImageSVG(titleLeftImageRes);
                }
                if (showTitleRight && titleRightImageRes != 0) {
                    titleBarView.setTitleRightImageSVG(titleRightImageRes);
                }

                titleBarView.setTitleLeftImageBtnClickListener(titleLeftClickListener);
                titleBarView.setTitleRightImageBtnClickListener(titleRightClickListener);

                titleBarView.setTitleLeftEnable(titleLeftEnabled);
                titleBarView.setTitleRightEnable(titleRightEnabled);
            }

            // Runs even when the title bar is null, because it goes through MainActivity.setTitle
            // rather than the title bar view.
            updateTitle();
        }
        tabButton.setSelectedButton(selected);
        onSelectedChanged(selected);
    }

    /**
     * Returns null when the activity has no fragment manager or when no fragment carries
     * fragmentTag.
     */
    public Fragment getFragment2() {
        Fragment fragment = null;
        FragmentManager manager = mainActivity.getFragmentManagerCompat();
        if (manager != null) {
            fragment = manager.findFragmentByTag(fragmentTag);
        }
        return fragment;
    }

    public AttributeTitleBarView getTitleBar() {
        return (AttributeTitleBarView) mainActivity.getTitleBarView();
    }

    public CommonTitlebarTab getTabBar() {
        return getTitleBar().getPagerSlidingTab();
    }

    public void updateTitle() {
        mainActivity.setTitle(getTitle());
    }

    /**
     * Only tab 0 also sets the unread dot from isFollowing; any other id updates just the count,
     * as setTabCount does.
     */
    public void updateTab(int tabID, boolean isFollowing, int count) {

        tabButton.setUnreadNotify(tabID, count);

        if (tabID == 0) {
            tabButton.setUnreadDotVisible(isFollowing);
        }

    }

}
