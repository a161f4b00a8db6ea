/*
 * Hosts two pages in a ViewPager, the mention list for type 1 and the like list for type 2, with a
 * count badge on each tab. A NoteNewsPresenter reports counts through its callback. The activity
 * then sets or adds the totals, zeroes the stored new-counts for the module, shows badges capped
 * at 999+, and reloads the matching page. Selecting a page, by swipe or tab click, clears that
 * tab's badge and reloads its fragment from -1. Pull-to-refresh in the list fragment calls back
 * through onAskIdSelected. moduleFlag is set before super.onCreate, and createPresenter hands it
 * to the presenter.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.content.Context;
import news.information.InformationManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.news.adapter.AskIdListener;
import com.syvitia.android.fenbevo.ui.news.mvp.VideoPlayerView;
import com.syvitia.android.fenbevo.ui.news.presenter.NoteNewsPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.news.NewsManager;

import java.util.ArrayList;
import java.util.List;

public class NewsPersonNewActivity extends BaseActivity implements View.OnClickListener, AskIdListener {
    private final String TAG = NewsPersonNewActivity.class.getSimpleName();

    private RelativeLayout leftTab;
    TextView leftText;
    TextView leftDivider;
    TextView commentCountView;

    private RelativeLayout rightTab;
    TextView rightText;
    TextView rightDivider;
    TextView likeCountView;

    ViewPager viewPager;

    List<Fragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;
    NewsPersonListFragment listFragment;
    NewsPersonLikeFragment likeFragment;

    /**
     * 0 or 1. It picks where the new-counts are zeroed, and it is passed to both fragments and to
     * the presenter.
     */
    int moduleFlag = 0;

    private final int TAB_LEFT_INDEX = 0;
    private final int TAB_RIGHT_INDEX = 1;

    /**
     * Totals above this show as the cap plus "+".
     */
    private final int MAX_DISPLAY_COUNT = 999;

    /**
     * Running badge totals. The presenter callback sets or adds to them, and they are zeroed when
     * a tab is selected or onAskIdSelected runs.
     */
    public long iCommentCount, iLikeCount;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new NoteNewsPresenter(moduleFlag, new VideoPlayerView.VideoPlayerCallback() {

            @Override
            public void onPlaybackStateChanged(boolean clear, long iCommentCount, long iLikeCount) {
                // clear true replaces the totals; false adds the deltas, so totals 5 and a delta 3
                // give 8.
                if (clear) {
                    NewsPersonNewActivity.this.iCommentCount = iCommentCount;
                    NewsPersonNewActivity.this.iLikeCount = iLikeCount;
                } else {
                    NewsPersonNewActivity.this.iCommentCount += iCommentCount;
                    NewsPersonNewActivity.this.iLikeCount += iLikeCount;
                }

                // Once counts reach the badges, the stored new-counts are zeroed: in preferences
                // for module 0, in the video comment module for 1.
                if (moduleFlag == 0) {
                    InformationManager.putPreference(NewsPersonNewActivity.this, "KEY_NEW_NOTE_COMMENT", 0L);
                    InformationManager.putPreference(NewsPersonNewActivity.this, "KEY_NEW_NOTE_LIKE", 0L);
                } else if (moduleFlag == 1) {
                    CoreModuleHolder.getInstance().getVideoCommentModule().setNewCommentCount(0L);
                    CoreModuleHolder.getInstance().getVideoCommentModule().setNewLikeCount(0L);
                }

                if (NewsPersonNewActivity.this.iCommentCount > 0) {
                    // A total of 1200 shows as "999" followed by "+", giving "999+"; a total of 42
                    // shows as "42".
                    if (NewsPersonNewActivity.this.iCommentCount > MAX_DISPLAY_COUNT) {
                        commentCountView.setText(String.valueOf(MAX_DISPLAY_COUNT));
                        commentCountView.append("+");
                    } else {
                        commentCountView.setText(String.valueOf(NewsPersonNewActivity.this.iCommentCount));
                    }
                    commentCountView.setVisibility(View.VISIBLE);
                    // A positive comment total reloads the list's first page; reloadFirstPage does
                    // nothing while its type is 0.
                    listFragment.reloadFirstPage();
                } else {
                    commentCountView.setVisibility(View.GONE);
                }

                if (NewsPersonNewActivity.this.iLikeCount > 0) {
                    if (NewsPersonNewActivity.this.iLikeCount > MAX_DISPLAY_COUNT) {
                        likeCountView.setText(String.valueOf(MAX_DISPLAY_COUNT));
                        likeCountView.append("+");
                    } else {
                        likeCountView.setText(String.valueOf(NewsPersonNewActivity.this.iLikeCount));
                    }
                    // A positive like total also asks the like page to load more before the badge
                    // is shown.
                    likeFragment.loadMore();
                    likeCountView.setVisibility(View.VISIBLE);
                }else {
                    likeCountView.setVisibility(View.GONE);
                }
            }
        });
    }

    public static void start(Context ctx, int module) {
        Intent intent = new Intent(ctx, NewsPersonNewActivity.class);
        // Read back in onCreate when there is no saved state.
        intent.putExtra("extras_module_flag", module);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On recreation the saved flag takes precedence over the intent extra.
        if (savedInstanceState != null) {
            moduleFlag = savedInstanceState.getInt("extras_module_flag", 0);
        } else {
            moduleFlag = getIntent().getIntExtra("extras_module_flag", 0);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_person);

        setBackClickListener(this);
        setTitle(R.string.gamelive_app_btn_notice);

        leftTab = (RelativeLayout) findViewById(R.id.rl_left);
        leftText = (TextView) findViewById(R.id.tv_selectleft);
        leftDivider = (TextView) findViewById(R.id.divider_left);
        commentCountView = (TextView) findViewById(R.id.iv_news_comment_num);

        rightTab = (RelativeLayout) findViewById(R.id.rl_right);
        rightText = (TextView) findViewById(R.id.tv_selectright);
        rightDivider = (TextView) findViewById(R.id.divider_right);
        likeCountView = (TextView) findViewById(R.id.iv_news_like_num);

        viewPager = (ViewPager) findViewById(R.id.news_person_pager);

        // With only two pages, a limit of 1 keeps both fragments alive while either one is shown.
        viewPager.setOffscreenPageLimit(1);

        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);

        // Both fragments get a type (1 for the list, 2 for likes), cursor -1 and init true, and
        // the activity becomes their listener so a pull-refresh can clear badges.
        listFragment = new NewsPersonListFragment();
        Bundle listBundle = new Bundle();
        listBundle.putInt("extras_module_flag", moduleFlag);
        listBundle.putLong("metion_type", 1L);
        listBundle.putLong("page_max_seq", -1);
        listBundle.putBoolean("init", true);
        listFragment.setArguments(listBundle);
        likeFragment = new NewsPersonLikeFragment();
        Bundle likeBundle = new Bundle();
        likeBundle.putInt("extras_module_flag", moduleFlag);
        likeBundle.putLong("metion_type", 2L);
        likeBundle.putLong("page_max_seq", -1);
        likeBundle.putBoolean("init", true);
        likeFragment.setArguments(likeBundle);
        listFragment.countListener = this;
        likeFragment.listener = this;
        fragments.add(listFragment);
        fragments.add(likeFragment);

        // Returns the prebuilt fragments by position, so index 0 is the list and 1 is the like
        // page, matching TAB_LEFT_INDEX and TAB_RIGHT_INDEX.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reads the pager's current item, which already equals the selected position, and
                // passes it to the presenter.
                int current = viewPager.getCurrentItem();
                ((VideoPlayerView) getPresenter()).seekTo(current);
                switch (current) {
                    case TAB_LEFT_INDEX:
                        leftText.setTextColor(ContextCompat.getColorStateList(NewsPersonNewActivity.this, R.color.title_text_color));
                        rightText.setTextColor(ContextCompat.getColorStateList(NewsPersonNewActivity.this, R.color.tip_text_A_color));
                        leftDivider.setVisibility(View.VISIBLE);
                        rightDivider.setVisibility(View.INVISIBLE);
                        // The list reloads from -1, and the comment badge and its total are
                        // cleared.
                        listFragment.refresh(1L, -1, true, moduleFlag);
                        commentCountView.setText("");
                        commentCountView.setVisibility(View.GONE);
                        iCommentCount = 0;
                        break;
                    case TAB_RIGHT_INDEX:
                        rightText.setTextColor(ContextCompat.getColorStateList(NewsPersonNewActivity.this, R.color.title_text_color));
                        leftText.setTextColor(ContextCompat.getColorStateList(NewsPersonNewActivity.this, R.color.tip_text_A_color));
                        rightDivider.setVisibility(View.VISIBLE);
                        leftDivider.setVisibility(View.INVISIBLE);
                        // The like page reloads from -1, and the like badge and its total are
                        // cleared.
                        likeFragment.reloadWithFlag(2L, -1, true, moduleFlag);
                        likeCountView.setText("");
                        likeCountView.setVisibility(View.GONE);
                        iLikeCount = 0;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setAdapter(pagerAdapter);

        // The start page comes from the presenter. Because the pager begins at 0, onPageSelected
        // fires here only for page 1; page 0 relies on its fragment's own init argument to load.
        int playbackPos = ((VideoPlayerView) getPresenter()).getPlaybackPosition();
        viewPager.setCurrentItem(playbackPos);
        ((VideoPlayerView) getPresenter()).pausePlayback();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets recreation restore the module without relying on the intent.
        outState.putInt("extras_module_flag", moduleFlag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tab clicks only move the pager; the page listener does the styling and reloading.
        if (id == R.id.rl_title_bar_back) {
            onBackPressed();
        } else if (id == R.id.rl_left) {
            selectTab(TAB_LEFT_INDEX);
        } else if (id == R.id.rl_right) {
            selectTab(TAB_RIGHT_INDEX);
        }
    }

    @Override
    protected final void onFinish() {
        super.onFinish();
    }

    @Override
    public void onBackPressed() {
        // Before leaving, both fragments reload from -1 with init true.
        if (likeFragment != null) {
            likeFragment.reloadWithFlag(2L, -1, true, moduleFlag);
        }

        if (listFragment != null) {
            listFragment.refresh(1L, -1, true, moduleFlag);
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void selectTab(int index) {
        // The pager reports a selection only when the index changes, so clicking the selected tab
        // does not reload it.
        viewPager.setCurrentItem(index);
    }

    @Override
    public final void onAskIdSelected(long type) {
        iLikeCount = 0;
        iCommentCount = 0;
        if (type == 1L) {
            commentCountView.setText("");
            commentCountView.setVisibility(View.GONE);
        } else if (type == 2L) {
            likeCountView.setText("");
            likeCountView.setVisibility(View.GONE);
        }
    }
}
