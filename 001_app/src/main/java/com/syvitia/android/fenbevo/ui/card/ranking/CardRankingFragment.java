/*
 * Shows a screen of card rankings on two tabs. A styled tab strip is bound to a view pager, and
 * each page is a CardRankingItemFragment. onViewCreated styles the strip and creates the adapter
 * from the child fragment manager. It then attaches the adapter to the pager and the pager to the
 * strip, and selects the first page. Each page's position is also the ranking type its item
 * fragment loads.
 */
package com.syvitia.android.fenbevo.ui.card.ranking;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.IndexViewPager;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.syvitia.util2.ScreenUtil;

public class CardRankingFragment extends BaseFragment {
    private CardPagerAdapter pagerAdapter;
    private IndexViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_card_ranking, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.view_tab);
        viewPager = (IndexViewPager) view.findViewById(R.id.view_pager);
        tabStrip.setAllCaps(false);
        tabStrip.setTypeface(null, Typeface.BOLD);
        tabStrip.setSelectedBold(true);
        tabStrip.setShouldExpand(false);
        tabStrip.setTextSize(getResources().getDimensionPixelOffset(R.dimen.content_text_size));
        tabStrip.setIndicatorHeight(ScreenUtil.dpToPx(2));
        tabStrip.setTextColorResource(R.drawable.title_card_tab_selector);
        tabStrip.setIndicatorColor(getResources().getColor(R.color.color_card_title_txt_press));
        tabStrip.setNeedDrawDivider(false);
        tabStrip.setTabPaddingLeftRight(ScreenUtil.dpToPx(28));
        tabStrip.setIndicatorWidth(ScreenUtil.dpToPx(15));
        tabStrip.setIndicatorSticky(true);

        pagerAdapter = new CardPagerAdapter(getChildFragmentManager());
        // The offscreen limit equals the tab count, which is two. Both pages stay alive once
        // created, so switching tabs does not rebuild or reload them.
        viewPager.setOffscreenPageLimit(pagerAdapter.titles.length);
        viewPager.setAdapter(pagerAdapter);
        // The strip reads titles and the page count from the pager's adapter, so the adapter must
        // be set before this call.
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * This is an inner, non-static class so the titles initializer can call the outer fragment's
     * getString. It can only be created while the fragment has a context.
     */
    final class CardPagerAdapter extends FragmentPagerAdapter {
        public String[] titles = {getString(R.string.gamelive_app_txt_all), getString(R.string.common_friends_p)};
        public CardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // Position 0 or 1 becomes the item fragment's type. FragmentPagerAdapter calls this
            // only when the child manager has no fragment for that position yet.
            return CardRankingItemFragment.newInstance(position);
        }

        @Override
        public final int getCount() {
            return titles == null ? 0 : titles.length;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
