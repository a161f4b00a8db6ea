/*
 * Sets up the contacts tab of the main screen. It shows only a right title-bar button, which logs
 * an analytics event and opens the contact search screen with type 0. Back presses act on the main
 * activity's bottom bar, visibility changes act on the contact fragment's list, and the other
 * hooks do nothing.
 */
package com.syvitia.android.fenbevo.ui.main.tab;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.syvitia.android.fenbevo.ui.add.SearchContactActivity;
import com.syvitia.android.fenbevo.ui.contacts.ContactFragment;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.widget.TabButton;
import com.syvitia.android.pelvobex.R;
import com.syvitia.analytics.Analytics;

public final class ContactTab extends BaseTab {
    public ContactTab(TabButton btnTab, MainActivity act) {
        super(btnTab, act);
        // Each tab in this package uses the same number for its TAB_TAGS entry and its setIndex
        // call: 0 for recent chats, 1 for contacts, 2 for moments and 3 for me.
        tag = MainActivity.TAB_TAGS[1];
        leftIconRes = 0;
        rightIconRes = R.drawable.skin_ic_titlebar_friends;
        leftButtonVisible = false;
        rightButtonVisible = true;
        rightClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().onEvent("02010003");
                SearchContactActivity.startWithType(activity, 0);
            }
        };
        tabButton.setTitle(act.getString(R.string.tab_contact));
        tabButton.setIndex(1);
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.tab_contact);
    }

    @Override
    public void onSelectedChanged(boolean selected) {}

    @Override
    public void onDestroy() {}

    @Override
    public boolean handleBackPressed() {
        // While the bottom bar is hidden, a back press only brings it back and reports the press
        // as handled. Once the bar is showing, returning false leaves the back press to the
        // activity.
        if(!activity.bottomLayout.isShown()){
            activity.setBottomVisible(true);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    @Override
    public void onVisibleChanged(boolean visible) {
        // Every visibility change, whether shown or hidden, scrolls the contact list back to its
        // top. Nothing happens until the fragment exists and its list has been created.
        Fragment fragment = findFragment();
        if(fragment == null) {
            return;
        }
        if(fragment instanceof ContactFragment) {
            ContactFragment contactFragment = (ContactFragment) fragment;
            if(contactFragment.contactList != null) {
                contactFragment.contactList.scrollToPosition(0);
            }
        }
    }
}
