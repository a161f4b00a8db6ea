/*
 * Supplies a ViewPager with three history pages in a fixed order: settlement, balance and payment
 * fragments, created once in the constructor. Titles are kept in a separate list filled by
 * addTitle. Callers must therefore add one title per page, in page order, before the pager asks
 * for titles, or getPageTitle throws IndexOutOfBoundsException.
 */
package com.syvitia.app.live.ui.profile.adpater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.syvitia.app.live.ui.profile.balance.LiveBalanceHistoryFragment;
import com.syvitia.app.live.ui.profile.balance.LivePaymentHistoryFragment;
import com.syvitia.app.live.ui.profile.balance.LiveSettlementHistoryFragment;

import java.util.ArrayList;
import java.util.List;

public final class HistoryPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    /**
     * 构造<br/>
     * @param manager FragmentManager
     */
    public HistoryPagerAdapter(FragmentManager manager) {
        super(manager);
        fragments.add(new LiveSettlementHistoryFragment());
        fragments.add(new LiveBalanceHistoryFragment());
        fragments.add(new LivePaymentHistoryFragment());
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(final int position) {
        return fragments.get(position);
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        return titles.get(position);
    }

    /**
     * Appends at the next index, so the call order decides which page each title labels.
     */
    public final void addTitle(final String title) {
        titles.add(title);
    }

}
