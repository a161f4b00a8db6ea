/*
 * Shows a two-page pager, with recent chats on the first page and contacts on the second, and
 * links it to a tab strip that is handed in from outside. initViews fills the adapter's titles and
 * fragments. It reuses any fragments the child fragment manager still holds under "tag_chat" and
 * "tag_contact", and creates new ones otherwise. The tab strip and the page-change listener can
 * arrive before or after initViews runs, so the listener is kept in a field until the strip and
 * the pager both exist.
 */
package com.syvitia.android.fenbevo.ui.main.attrfragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.recent.RecentChatFragment;
import com.syvitia.android.fenbevo.ui.contacts.ContactFragment;
import com.syvitia.android.fenbevo.ui.main.PagerFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;

public class MainRecentChatFragment extends PagerFragment {

    private RecentChatFragment recentChatFragment;
    private ContactFragment contactFragment;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public final void initViews(View v) {
        // The pages are nested inside this fragment, so they are managed by the child fragment
        // manager rather than by the activity's.
        tabAdapter = new TabPagerAdapter(getChildFragmentManager());

        tabAdapter.titles = new String[]{getString(R.string.tab_recent_chat), getString(R.string.tab_contact)};
        tabAdapter.fragments = new Fragment[2];

        FragmentManager fragmentManager = getChildFragmentManager();

        // create fragments
        Fragment fragment = fragmentManager.findFragmentByTag("tag_chat");
        // After recreation the child manager may already hold the page, so that instance is reused
        // instead of adding a second one.
        recentChatFragment = fragment != null ? (RecentChatFragment) fragment : new RecentChatFragment();

        fragment = fragmentManager.findFragmentByTag("tag_contact");
        contactFragment = (fragment != null) ? (ContactFragment) fragment : new ContactFragment();

        tabAdapter.fragments[0] = recentChatFragment;
        tabAdapter.fragments[1] = contactFragment;

        // The limit equals the page count (2 here), so the page that is not visible stays alive
        // while the user swipes between tabs.
        viewPager.setOffscreenPageLimit(tabAdapter.titles.length);

        viewPager.setAdapter(tabAdapter);

        // Applies any listener that was stored while the tab strip or the pager was still missing.
        setPageChangeListener(pageChangeListener);
    }

    /**
     * The strip's text colour and size are copied into the adapter only when the pager already
     * exists; otherwise the strip is just kept, and initViews later binds it through
     * setPageChangeListener.
     */
    public final void setTabStrip(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
        if (viewPager != null) {
            tabAdapter.tabTextColor = this.tabStrip.getTextColor();
            tabAdapter.textSize = this.tabStrip.getTextSize();
            this.tabStrip.setViewPager(viewPager);
            if (pageChangeListener != null) {
                this.tabStrip.setOnPageChangeListener(pageChangeListener);
            }
        }
    }

    /**
     * When both views are ready, the strip is bound, given the listener and synced to the pager's
     * current item, and the field is left unchanged.
     */
    public final void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        if (tabStrip != null && viewPager != null) {
            tabStrip.setViewPager(viewPager);
            tabStrip.setOnPageChangeListener(pageChangeListener);
            tabStrip.setSelectedTab(viewPager.getCurrentItem());
        } else {
            // kept until the tab strip and the pager are both ready
            this.pageChangeListener = pageChangeListener;
        }
    }
}
