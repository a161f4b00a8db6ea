/*
 * Lets the user browse games to follow on a "more games" tab and, outside new-user mode, a
 * "followed" tab held in a ViewPager. isNewUser comes from the launch intent, or from the saved
 * state after recreation, and decides how the screen works. In new-user mode only the first page
 * exists, the tab strip and back button are hidden, and Back does not close the screen. Page
 * switches and results with request code 1 or 2 refresh the fragment concerned through the
 * adapter's fragment fields.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.IndexViewPager;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.PressedImageButton;

public class UserGameFocusActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = UserGameFocusActivity.class.getSimpleName();
    
    private IndexViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private TextView titleText;
    private PressedImageButton backButton;
    
    /**
     * Restored from the saved state on recreation. Both the adapter and the back handling read it.
     */
    boolean isNewUser;
    FocusPagerAdapter pagerAdapter;
    
    private final int moreGamesTab = 1;
    private final int followedTab = 2;
    private int lastTab = 0;

    /**
     * These positions match the page order in FocusPagerAdapter.getItem.
     */
    private final int tabPositionMore = 0;
    
    private final int tabPositionFollowed = 1;

    /**
     * Request code 2112 is the code UserGameActivity matches to reload after this screen returns
     * RESULT_OK.
     */
    public static void start(Activity activity, boolean isNewUserEnter) {
        Intent intent = new Intent(activity, UserGameFocusActivity.class);
        intent.putExtra("exist_isnewuser", isNewUserEnter);
        activity.startActivityForResult(intent, 2112);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_games_focus);
        
        // After recreation the saved value is used instead of the launch extra.
        if (savedInstanceState == null) {
            isNewUser = getIntent().getBooleanExtra("exist_isnewuser", false);
        } else {
            isNewUser = savedInstanceState.getBoolean("exist_isnewuser");
        }
        
        tabStrip = (PagerSlidingTabStrip)findViewById(R.id.view_tab_game_focus);
        viewPager = (IndexViewPager)findViewById(R.id.view_pager_game_focus);
        backButton = (PressedImageButton)findViewById(R.id.btn_back_game_focus);
        backButton.setOnClickListener(this);
        
        tabStrip.setTypeface(null,Typeface.BOLD);
        tabStrip.setSelectedBold(true);
        tabStrip.setShouldExpand(false);
        tabStrip.setAllCaps(false);
        tabStrip.setTextSize(getResources().getDimensionPixelOffset(R.dimen.title_text_size));
        tabStrip.setIndicatorHeight(ScreenUtil.dpToPx(2.0f));
        tabStrip.setTextColorResource(R.drawable.title_card_tab_selector);
        tabStrip.setIndicatorColor(getResources().getColor(R.color.skin_color_t1));
        tabStrip.setNeedDrawDivider(false);
        tabStrip.setTabPaddingLeftRight(ScreenUtil.dpToPx(15.0f));
        tabStrip.setIndicatorWidth(ScreenUtil.dpToPx(24.0f));
        tabStrip.setIndicatorSticky(true);

        pagerAdapter = new FocusPagerAdapter(getSupportFragmentManager());
        // The offscreen limit equals the number of titles (2), so both pages stay alive and the
        // fragment fields keep pointing at live instances.
        viewPager.setOffscreenPageLimit(pagerAdapter.titles.length);
        viewPager.setAdapter(pagerAdapter);
        
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(tabPositionMore);
        
        View searchBtn = findViewById(R.id.btn_search_game_focus);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserGameSearchActivity.start(UserGameFocusActivity.this, 2, null, 0L, isNewUser);
            }
        });
        
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            // Refreshes the page that comes into view. The followed page is refreshed only outside
            // new-user mode and only after its fragment exists.
            @Override public void onPageSelected(int position) {
                if (position == tabPositionMore) {
                    if (pagerAdapter.moreGamesFragment != null)
                        pagerAdapter.moreGamesFragment.setFocusMode(isNewUser);
                } else if (position == tabPositionFollowed) {
                    if (!isNewUser && pagerAdapter.followedFragment != null) {
                        pagerAdapter.followedFragment.refreshData();
                    }
                }
            }
            @Override public void onPageScrollStateChanged(int state) {
            }
         });
        
        titleText = (TextView)findViewById(R.id.txt_game_focus_title);
        // New-user mode shows a plain title in place of the tabs and hides the back button, so the
        // user cannot leave by tapping.
        if (isNewUser) {
            backButton.setVisibility(View.GONE);
            tabStrip.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            tabStrip.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
        }
    } 
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore the mode after recreation.
        outState.putBoolean("exist_isnewuser", isNewUser);
    }
    
    /**
     * Back finishes only outside new-user mode. On the first press in new-user mode it does
     * nothing here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!isNewUser) {
                finish();
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.btn_back_game_focus:
            if (!isNewUser) {
                finish();
            }
            break;
        }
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
     * A result for request 1 refreshes whichever tab is showing, with the followed tab refreshed
     * only outside new-user mode. A result for request 2 always refreshes the more-games fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (viewPager.getCurrentItem() == tabPositionMore) {
                    pagerAdapter.moreGamesFragment.setFocusMode(isNewUser);
                } else if (!isNewUser){
                    pagerAdapter.followedFragment.refreshData();
                }
            } else if (requestCode == 2) {
                pagerAdapter.moreGamesFragment.setFocusMode(isNewUser);
            }
        }
    }
    
    /**
     * Both fragments are created once in the constructor and returned by position; instantiateItem
     * swaps in any instances the fragment manager restores. titles always
     * has two entries, whatever the mode.
     */
    final class FocusPagerAdapter extends FragmentPagerAdapter {
        public String[] titles = new String[] {getString(R.string.me_game_txt_moregame),
                getString(R.string.me_game_txt_gamefollowed)};

        public UserGameFocusFragment moreGamesFragment;
        public UserGameFocusAlreadyFragment followedFragment;
        
        /**
         * The followed fragment is built only outside new-user mode. Each fragment's pageIndex
         * matches its position in getItem.
         */
        public FocusPagerAdapter(FragmentManager fm) {
            super(fm);
            moreGamesFragment = new UserGameFocusFragment();
            moreGamesFragment.focusMode = isNewUser;
            moreGamesFragment.pageIndex = 0;
            if (!isNewUser) {
                followedFragment = new UserGameFocusAlreadyFragment();
                followedFragment.isNewUser = isNewUser;
                followedFragment.pageIndex = 1;
            }
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return moreGamesFragment;
            } else if (position == 1) {
                return followedFragment;
            }
            return moreGamesFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (position == 0 && item instanceof UserGameFocusFragment) {
                moreGamesFragment = (UserGameFocusFragment) item;
            } else if (position == 1 && item instanceof UserGameFocusAlreadyFragment) {
                followedFragment = (UserGameFocusAlreadyFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            // Reports 1 in new-user mode, so only position 0 is ever requested. Otherwise it
            // reports 2.
            return isNewUser ? 1 : titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
