/*
 * Shows a three-tab card screen, with my cards, album and ranking, using a PagerSlidingTabStrip
 * bound to an IndexViewPager. CardPagerAdapter creates the three fragments and keeps references to
 * whichever instances the pager attaches, so the activity can ask them to reload. On each page
 * selection the activity checks refresh flags held by the card module, reloads the matching
 * fragment once, and clears the flag.
 */
package com.syvitia.android.fenbevo.ui.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.card.album.CardAlbumFragment;
import com.syvitia.android.fenbevo.ui.card.me.MyCardFragment;
import com.syvitia.android.fenbevo.ui.card.ranking.CardRankingFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.IndexViewPager;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.util2.ScreenUtil;

public class CardMainActivity extends BaseActivity {

    private PagerSlidingTabStrip tabStrip;
    private IndexViewPager       viewPager;

    /**
     * Read by the page-change listener to reach the fragments on screen.
     */
    CardPagerAdapter pagerAdapter;

    public static void start(Context context) {
        // Only a Context is needed; no extras are passed, and the screen opens on the my-cards
        // tab.
        context.startActivity(new Intent(context, CardMainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_main);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.view_tab);
        viewPager = (IndexViewPager) findViewById(R.id.view_pager);
        tabStrip.setTypeface(null, Typeface.BOLD);
        tabStrip.setSelectedBold(true);
        tabStrip.setShouldExpand(false);
        tabStrip.setAllCaps(false);
        tabStrip.setTextSize(getResources().getDimensionPixelOffset(R.dimen.title_text_size));
        tabStrip.setIndicatorHeight(ScreenUtil.dpToPx(2.0F));
        tabStrip.setTextColorResource(R.drawable.title_card_tab_selector);
        tabStrip.setIndicatorColor(getResources().getColor(R.color.skin_color_t1));
        tabStrip.setNeedDrawDivider(false);
        tabStrip.setTabPaddingLeftRight(ScreenUtil.dpToPx(15.0F));
        tabStrip.setIndicatorWidth(ScreenUtil.dpToPx(24.0F));
        tabStrip.setIndicatorSticky(true);
        pagerAdapter = new CardPagerAdapter(getSupportFragmentManager());
        // An offscreen limit equal to the tab count (3) keeps every page alive, so the fragment
        // references stay attached while the user swipes between tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.titles.length);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                // The album tab reloads only when the card module's albumNeedsRefresh is set. The
                // flag is cleared even when no fragment reference exists yet, and in that case the
                // reload is skipped.
                if (position == 1 && CoreModuleHolder.getInstance().getCardModule().albumNeedsRefresh) {
                    if (pagerAdapter.albumFragment != null) {
                        pagerAdapter.albumFragment.reloadAlbums();
                    }
                    CoreModuleHolder.getInstance().getCardModule().albumNeedsRefresh = false;
                } else if (position == 0 && CoreModuleHolder.getInstance().getCardModule().myCardNeedsRefresh) {
                    if (pagerAdapter.myCardFragment != null) {
                        pagerAdapter.myCardFragment.reloadCards();
                    }
                    CoreModuleHolder.getInstance().getCardModule().myCardNeedsRefresh = false;
                }
            }
        });
	}

    @Override
    public final boolean isStatusBarEnabled() {
        return false;
    }

    @Override
	public final void onCancel2() {
		ViewUtil.apply(this, 0, null);
    }

    /**
     * Positions are fixed: 0 is my cards, 1 is album, and any other position is ranking. titles
     * follows the same order and also sets the page count.
     */
    final class CardPagerAdapter extends FragmentPagerAdapter {
        public String[]      titles;
        public MyCardFragment    myCardFragment;
        public CardAlbumFragment albumFragment;

        public CardRankingFragment rankingFragment;

        public CardPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            titles = new String[]{CardMainActivity.this.getString(R.string.me_mycard_txt_mycard), CardMainActivity.this.getString(R.string.mycard_txt_album), CardMainActivity.this.getString(R.string.mycard_txt_ranking)};
            // getItem hands out these first instances; instantiateItem replaces them when the
            // FragmentManager supplies another instance for a position.
            myCardFragment = new MyCardFragment();
            albumFragment = new CardAlbumFragment();
            rankingFragment = new CardRankingFragment();
        }

        @Override
        public final Fragment getItem(int position) {
            if (position == 0) {
                return myCardFragment;
            }
            if (position == 1) {
                return albumFragment;
            }
            return rankingFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment already held by the FragmentManager, such as
            // one restored after the activity is recreated, instead of calling getItem. The fields
            // are refreshed from the instance actually shown, so reload calls reach that one and
            // not an unattached copy.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                myCardFragment = (MyCardFragment) fragment;
            } else if (position == 1) {
                albumFragment = (CardAlbumFragment) fragment;
            } else {
                rankingFragment = (CardRankingFragment) fragment;
            }
            return fragment;
        }

        @Override
        public final int getCount() {
            return titles.length;
        }

        @Override
        public final CharSequence getPageTitle(int index) {
            // index is expected within 0 to 2, the range getCount reports.
            return titles[index];
        }
    }
}
