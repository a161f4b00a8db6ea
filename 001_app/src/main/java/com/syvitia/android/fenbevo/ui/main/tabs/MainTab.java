/*
 * Base class for one tab of the main activity, linking a TabButton to the title bar that all tabs
 * share. A subclass fills in the public show, image and listener fields. setSelected(true) then
 * applies those fields to the title bar and sets the activity title from getTitle(). For both
 * selection and deselection it then updates the button and calls the onSelectedChanged hook.
 * getFragment finds the tab's content in the activity's fragment manager by fragmentTag.
 */
package com.syvitia.android.fenbevo.ui.main.tabs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.widget.TabButton;
import com.syvitia.app.framework.lm.ui.widget.AttributeTitleBarView;

public abstract class MainTab {
    public TabButton tabButton;

    public MainActivity activity;

    public boolean       showLeft;
    public boolean       showRight;
    public int           leftImageRes;
    public int           rightImageRes;
    public View.OnClickListener leftClickListener;
    public View.OnClickListener rightClickListener;

    /**
     * Must equal the tag the tab's fragment was added under, or getFragment finds nothing.
     */
    public String fragmentTag;

    private boolean leftEnabled = true;
    private boolean rightEnabled = true;
    protected boolean selected = false;

    public MainTab(TabButton tabButton, MainActivity activity) {
        this.tabButton = tabButton;
        this.activity = activity;
    }

    public final AttributeTitleBarView getTitleBar() {
        return (AttributeTitleBarView) activity.titleBar;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;

        // The title bar is configured only when this tab is selected; deselecting leaves it as it
        // is until the next selected tab overwrites it.
        if (selected) {
            AttributeTitleBarView titleBar = (AttributeTitleBarView) activity.titleBar;
            if (titleBar != null) {
                titleBar.setTitleLeftVisibility(showLeft ? View.VISIBLE : View.GONE);
                titleBar.setTitleRightVisibility(showRight ? View.VISIBLE : View.GONE);

                // The right image is made visible whenever either side is shown, including when
                // only the left side is.
                if (showLeft || showRight) {
                    titleBar.setTitleRightImageVisibility(View.VISIBLE);
                } else {
                    titleBar.setTitleRightImageVisibility(View.GONE);
                }

                // An image resource of 0 skips the call, so the title bar keeps whatever image it
                // showed before.
                if (showLeft && leftImageRes != 0) {
                    titleBar.setTitleLeftImage(leftImageRes);
                }
                if (showRight && rightImageRes != 0) {
                    titleBar.setTitleRightImage(rightImageRes);
                }
                // The listeners are passed on every selection, including null values, so each tab
                // applies its own listeners.
                titleBar.setTitleLeftImageBtnClickListener(leftClickListener);
                titleBar.setTitleRightImageBtnClickListener(rightClickListener);
                titleBar.setTitleLeftEnable(leftEnabled);
                titleBar.setTitleRightEnable(rightEnabled);
            }
            updateTitle();
        }

        // Runs for both selection and deselection, so the subclass hook sees every change.
        tabButton.setSelectedButton(selected);
        onSelectedChanged(selected);
    }

    protected final Fragment getFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        
        // Returns null when there is no fragment manager or when no fragment carries this tag.
        if (fragmentManager != null) {
            return fragmentManager.findFragmentByTag(fragmentTag);
        }
        
        return null;
    }

    public abstract void onVisibilityChanged(boolean visible);

    public abstract void onSelectedChanged(boolean selected);

    public abstract String getTitle();

    public void onResume() {

    }

    public final void updateTitle() {
        activity.setTitle(getTitle());
    }

    public final void setUnreadCount(int count) {
        tabButton.setUnreadNotify(count);

    }

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onDestroy();
}
