/*
 * Supplies the tabs of the live profile screen to a ViewPager: 2 tabs for an anchor, the first
 * taken from LiveServiceHolder.service, and 4 tabs otherwise. Each tab is created once in the
 * constructor with its matching listener from args and reused for the pager's lifetime. titles is
 * set by the caller and read by getPageTitle.
 */
package com.syvitia.app.live.ui.live.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.app.live.LiveServiceHolder;
import com.syvitia.app.live.ui.live.BottomChatView;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.app.live.ui.live.LiveAudienceDetailView;
import com.syvitia.app.live.ui.live.LiveContributionView;
import com.syvitia.app.live.ui.live.LiveItemE;
import com.syvitia.app.live.ui.live.view.LiveRoomLayout;

public final class ProfilePagerAdapter extends PagerAdapter {

    private LiveCenterProfileActivity activity;
    public LiveRoomLayout[] tabs;
    public String[] titles;
    private LiveRoomLayout.LiveRoomLayoutListener[] tabArgs;

    public ProfilePagerAdapter(LiveCenterProfileActivity activity, boolean isAnchor,LiveRoomLayout.LiveRoomLayoutListener[] args,int lv,int limitLv) {
        this.activity = activity;
        this.tabArgs = args;
        if (isAnchor) {
            tabs = new LiveRoomLayout[2];
            // The listener array must match the tab count exactly, 2 for an anchor and 4
            // otherwise, or an IllegalArgumentException is thrown.
            if (tabArgs.length != 2) {
                throw new IllegalArgumentException();
            }
            // Without a registered service this tab stays null, and instantiateItem shows an empty
            // View in its place.
            tabs[0] = LiveServiceHolder.service != null ? LiveServiceHolder.service.createView(activity, null, tabArgs[0],lv,limitLv) : null;
            tabs[1] = new LiveItemE(activity, null, tabArgs[1]);
        } else {
            tabs = new LiveRoomLayout[4];
            if (tabArgs.length != 4) {
                throw new IllegalArgumentException();
            }
            tabs[0] = new BottomChatView(activity, null, tabArgs[0]);
            tabs[1] = new LiveAudienceDetailView(activity, null, tabArgs[1]);
            tabs[2] = new LiveContributionView(activity, null, tabArgs[2]);
            tabs[3] = new LiveItemE(activity, null, tabArgs[3]);
        }
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View child = tabs[position];
        // The empty placeholder View is returned without being added to the container.
        if (child == null) {
            child = new View(activity);
        } else {
            // A View can have only one parent, so a tab still held by an earlier container is
            // detached before addView.
            if (child.getParent() != null) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            container.addView(child);
        }
        return child;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Empty when titles is unset or shorter than the tab count; with 3 titles, position 3 gets
        // empty text.
        return titles != null && titles.length > position ? titles[position] : "";
    }
}
