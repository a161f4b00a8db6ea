/*
 * Hosts a two-page ViewPager, with recent chats on page 0 and contacts on page 1, bound to a
 * PagerSlidingTabStrip supplied from outside. Page-change callbacks from the strip are forwarded
 * to an optional outer listener, and each scroll re-evaluates the red dot on the first tab. The
 * dot is shown only when the fragment is checked, page 1 is current and GameReadTracker reports
 * unread items. While resumed, the fragment is registered on the default EventBus, so
 * UserMessageEvent action 5000001 also refreshes the dot. The strip and the pager can be bound
 * from setTabStrip or setPageListener, and each binds only when both exist.
 */
package com.syvitia.android.fenbevo.ui.chat.recent;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.contacts.ContactFragment;
import com.syvitia.android.fenbevo.ui.main.PagerFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.syvitia.im.core.eventbus.model.UserMessageEvent;

import lib.app.binding.ViewDataBinder;
import lib.app.client.main.ui.chat.recent.RecentTabCallback;
import com.syvitia.im.core.module.settings.GameReadTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainRecentChatFragment extends PagerFragment implements ViewPager.OnPageChangeListener, RecentTabCallback {

    public PagerSlidingTabStrip tabStrip;
    public RecentChatFragment recentChatFragment;
    public ContactFragment contactFragment;
    /**
     * Set by the host through setChecked; while it is false, updateRedDot returns without changing
     * anything.
     */
    public boolean isChecked;
    /**
     * Last state written by updateRedDot, read back through isRedDotVisible.
     */
    public boolean hasRedDot = false;
    /**
     * Outer listener that receives the forwarded page callbacks; may be null.
     */
    public ViewPager.OnPageChangeListener listener;

    @Override
    public void initView(View v) {
        //初始化Adapter标题和Fragment
        pagerAdapter = new RecentChatPagerAdapter(getChildFragmentManager());
        pagerAdapter.titles = new String[]{getString(R.string.tab_recent_chat), getString(R.string.tab_contact)};
        pagerAdapter.fragments = new Fragment[2];
        FragmentManager fm = getChildFragmentManager();
        // Reuses a fragment the child FragmentManager already holds under this tag instead of
        // creating a new one.
        Fragment fragment = fm.findFragmentByTag("tag_chat");
        //会话
        recentChatFragment = (RecentChatFragment) (fragment == null ? new RecentChatFragment() : fragment);
        //联系人
        fragment = fm.findFragmentByTag("tag_contact");
        contactFragment = (ContactFragment) (fragment == null ? new ContactFragment() : fragment);

        pagerAdapter.fragments[0] = recentChatFragment;
        pagerAdapter.fragments[1] = contactFragment;
        // The limit equals the page count, 2, so both pages stay alive while the other one is
        // shown.
        viewPager.setOffscreenPageLimit(pagerAdapter.titles.length);
        viewPager.setAdapter(pagerAdapter);
        // 初始化ViewPager OnPageChangeListener
        setPageListener(listener);
        //最近会话 观察者
        recentChatFragment.setTabCallback(this);
    }

    public void refresh() {
        if (recentChatFragment != null) {
            // 更新会话列表
            recentChatFragment.refresh();
        }
    }

    class RecentChatPagerAdapter extends TabFragmentAdapter {

        public RecentChatPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public View getItemView(int index) {
            View view = super.getItemView(index);
            // Every tab view starts with its red dot hidden; updateRedDot may show the first tab's
            // dot later.
            view.findViewById(R.id.iv_red).setVisibility(View.INVISIBLE);
            return view;
        }

    }

    /**
     * 是否有未读红点
     */
    public boolean isRedDotVisible() {
        return hasRedDot;
    }

    /**
     * 更新红点状态
     */
    public final void updateRedDot() {
        if (!isChecked) {
            return;
        }
        // Only the first tab's dot is changed. Example: current item 1 with an unread count of 3
        // shows it and sets hasRedDot; current item 1 with a count of 0, or current item 0, hides
        // it and clears the flag. Any other item leaves both unchanged.
        int currentItem = viewPager.getCurrentItem();
        ImageView ivRed = (ImageView) tabStrip.getTabView(0).findViewById(R.id.iv_red);
        if (ivRed != null) {
            int unreadCount = GameReadTracker.getInstance().getUnreadCount();
            if (currentItem == 1) {
                if (unreadCount > 0) {
                    hasRedDot = true;
                    ivRed.setVisibility(View.VISIBLE);
                } else {
                    hasRedDot = false;
                    ivRed.setVisibility(View.INVISIBLE);
                }
            } else if (currentItem == 0) {
                hasRedDot = false;
                ivRed.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void Mc(int value) {
        if (listener != null) {
            listener.Mc(value);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // Runs on every scroll callback, so the dot is updated as soon as the pager moves.
        updateRedDot();
    }

    @Override
    public void Tc(int value) {
        if (listener != null) {
            listener.Tc(value);
        }

    }

    public void setPageListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
        if(tabStrip != null && viewPager!=null){
            tabStrip.setViewPager(viewPager);
            tabStrip.setOnPageChangeListener(this);
            ViewDataBinder.setTagFlag(viewPager, true);
            // The tag flag is set to true just before this and cleared after every click, so the
            // first click after binding never counts as a reselect; later clicks on the tab that
            // is already current call onTabReselected.
            tabStrip.setTabItemClickListener(position -> {
                Boolean isToHomeTab = (Boolean) ViewDataBinder.getTagFlag(viewPager);
                boolean bHome = isToHomeTab != null ? !isToHomeTab : false;
                if (viewPager.getCurrentItem() == position && bHome) {
                    // 在本模块 且再次点击Tab
                    onTabReselected();
                }
                ViewDataBinder.setTagFlag(viewPager, false);
            });
            // Makes the strip's selected tab match the pager's current page.
            tabStrip.selectTab(viewPager.getCurrentItem());
        }
    }

    public void setTabStrip(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
        // Binds only if the pager already exists, copying the strip's text color and size into the
        // adapter first.
        if(viewPager != null){
            pagerAdapter.setTextColor(tabStrip.getTextColor());
            pagerAdapter.setTextSize(tabStrip.getTextSize());
            tabStrip.setViewPager(viewPager);
        }
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so events arrive only while the fragment is
        // resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because greenrobot EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserMessageEvent event) {
        switch (event.action) {
            // Only action 5000001 is handled; every other action is ignored.
            case 5000001:
                updateRedDot();
                break;
        }
    }

    public final void onTabReselected() {
    }
}
