/*
 * Shows one game's page: a header with the game's avatar, name and follow button above a two-tab
 * pager holding a news fragment and a forum fragment. The game's name, thumb, id and follow state
 * come from the extras set by start(), or from saved state after recreation. After a passed login
 * check the CategoryPresenter is given the game id, and its callback shows or hides the follow
 * button. A follow or unfollow click sets isFollow at once, sends loadCategoryContent, and
 * onCategoryStateChanged settles isFollow from the reply. Both fragments get this activity as
 * callback, and it moves the header through setHeaderOffset; back() returns the follow state and
 * game id to the caller.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.app.Activity;
import news.information.InformationManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivity;
import com.syvitia.android.fenbevo.ui.news.presenter.CategoryPresenter;
import com.syvitia.android.fenbevo.ui.profile.SelectGameDialog;
import com.syvitia.android.im.core.model.InformationModule;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.callback.ScrollableActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.module.news.NewsManager;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsGameActivity extends BaseActivity implements View.OnClickListener, ScrollableActivity {

    /**
     * Index picked in the game selection dialog when following one of several selected games.
     */
    int selectedIndex;
    /**
     * Current follow state. It is set before each follow request, corrected in
     * onCategoryStateChanged, replaced by the GameProfileActivity result, and returned by back().
     */
    boolean isFollow;
    private String gameName;
    private String thumb;
    /**
     * Game id, used for the presenter calls and the fragments, and returned in the result intent.
     */
    private long belongId;

    /**
     * Largest distance the header may be shifted up. For example, a 48px title height plus 110dp
     * converting to 220px gives 268px.
     */
    private int scrollMaxOffset;

    private AvatarImageView avatarView;
    private TextView gameNameView;
    TextView followButton;

    private int topHeight;
    private ViewPager pager;
    private NewsPagerAdapter pagerAdapter;
    private PagerSlidingTabStrip tabStrip;

    private String[] tabTitles;

    private NewsGameFragment newsFragment;
    private NewsAskFragment askFragment;

    private SelectGameDialog gameSelectDialog;

    /**
     * The extra keys must match those read in onCreate and written in onSaveInstanceState. The
     * game id is stored as the last game before launch, and the caller later gets "followed" and
     * "belongid" back through its onActivityResult.
     */
    public static void start(final android.app.Activity activity, final int requestCode, final String gameName, final String thumb, final long belongId, final boolean isFollow) {
        Intent intent = new Intent(activity, NewsGameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gamename", gameName);
        intent.putExtra("thumb", thumb);
        intent.putExtra("belongid", belongId);
        intent.putExtra("followed", isFollow);
        InformationManager.putPreference(activity, "KEY_LAST_GAME", belongId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the Activity variant, but the result goes to the fragment's onActivityResult. The
     * fragment must be attached, because its getActivity() builds the intent.
     */
    public static void start(final Fragment fragment, final int requestCode, final String gameName, final String thumb, final long belongId, final boolean isFollow) {
        Intent intent = new Intent(fragment.getActivity(), NewsGameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("gamename", gameName);
        intent.putExtra("thumb", thumb);
        intent.putExtra("belongid", belongId);
        intent.putExtra("followed", isFollow);
        InformationManager.putPreference(fragment.getActivity(), "KEY_LAST_GAME", belongId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_news_game_center);
        // Saved state wins over the intent, so a recreated activity keeps the values it had.
        // Missing keys fall back to null, 0 and false.
        if (savedInstanceState != null) {
            gameName = savedInstanceState.getString("gamename");
            thumb = savedInstanceState.getString("thumb");
            belongId = savedInstanceState.getLong("belongid", 0L);
            isFollow = savedInstanceState.getBoolean("followed", false);
        } else {
            Intent intent = getIntent();
            // With no intent every field keeps its default: null name and thumb, id 0, not
            // followed.
            if (intent != null) {
                gameName = intent.getStringExtra("gamename");
                thumb = intent.getStringExtra("thumb");
                belongId = intent.getLongExtra("belongid", 0L);
                isFollow = intent.getBooleanExtra("followed", false);
            }
        }
        setTitle(R.string.news_txt_title);
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        scrollMaxOffset = getResources().getDimensionPixelOffset(R.dimen.title_height) + ScreenUtil.dpToPx(110.0F);
        topHeight = getResources().getDimensionPixelSize(R.dimen.news_game_top_height);

        // headerLayout must be set here before any fragment scrolls, because setHeaderOffset and
        // getHeaderOffset read its layout params.
        avatarView = (AvatarImageView) findViewById(R.id.iv_game_avatar);
        gameNameView = (TextView) findViewById(R.id.tv_gamename);
        headerLayout = (LinearLayout) findViewById(R.id.ll_top);
        followButton = (TextView) findViewById(R.id.tv_follow_btn);
        followButton.setOnClickListener(this);
        pager = (ViewPager) findViewById(R.id.pager_news);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.indicator_news);

        // The follow button is hidden from the start for this one id. A later
        // onSelectedGamesLoaded with a non-empty list makes it visible again.
        if (belongId == 1000000000L) {
            followButton.setVisibility(View.GONE);
        }
        avatarView.setOnClickListener(this);
        // The order of the titles fixes the pager positions, 0 for news and 1 for forum, which
        // getItem and instantiateItem depend on.
        tabTitles = new String[] { getString(R.string.news_txt_title), getString(R.string.news_txt_forum)};
        // These are fresh fragment instances. After recreation the pager may hand back restored
        // ones instead, and instantiateItem copies this wiring onto those.
        newsFragment = NewsGameFragment.newInstance(belongId);
        newsFragment.parentCallback = this;
        askFragment = new NewsAskFragment();
        askFragment.headerController = this;
        String userName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
        askFragment.gameId = belongId;
        askFragment.askSource = gameName;
        askFragment.userName = userName;
        pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager());
        // A limit equal to the tab count keeps both pages alive while the other is shown.
        pager.setOffscreenPageLimit(tabTitles.length);
        pager.setAdapter(pagerAdapter);
        tabStrip.setTextSize(getResources().getDimensionPixelOffset(R.dimen.content_text_size));
        tabStrip.setViewPager(pager);
        tabStrip.setTabItemClickListener(new PagerSlidingTabStrip.OnTabItemClickListener() {
            @Override
            public void onTabItemClick(int vpi) {
            }
        });
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
            }

            @Override
            public void onPageScrollStateChanged(final int position) {
            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }
        });

        gameNameView.setText(gameName);
        avatarView.setAvatar(thumb);
        updateFollowButton(isFollow);
        // With no login the presenter is never asked and no waiting dialog is shown. In this class
        // the dialog is only hidden from onCategoryStateChanged.
        if (checkLogin(true)) {
            showWaitingDialog(true);
            ((CategoryPresenter) getPresenter()).setCategorySelected(belongId);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Stores the same four keys that onCreate reads back when savedInstanceState is present.
        super.onSaveInstanceState(outState);
        outState.putString("gamename", gameName);
        outState.putString("thumb", thumb);
        outState.putLong("belongid", belongId);
        outState.putBoolean("followed", isFollow);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // Only the first two callbacks act. The load-failure and content callbacks are empty here.
        return new CategoryPresenter(new CategoryPresenter.CategoryCallback() {
            @Override
            public void onSelectedGamesLoaded(final ArrayList<SelectGameDetail> iGameList) {
                // An empty selected-games list hides the follow button and any other list shows
                // it, even for the id hidden in onCreate.
                if (iGameList.size() == 0) {
                    followButton.setVisibility(View.GONE);
                } else {
                    followButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCategoryStateChanged(final int status, final boolean isClear) {
                showWaitingDialog(false);
                // Status 0 is success. isClear true means the request removed the follow, so the
                // new state is its negation. On other statuses isFollow goes back to the state
                // before the request.
                if (status == 0) {
                    isFollow = !isClear;
                    updateFollowButton(isFollow);
                } else {
                    isFollow = isClear;
                    updateFollowButton(isFollow);
                    ErrorMessages.showErrorToast(status);
                }
            }

            @Override
            public void onCategoryLoadFailed(final int iBusiness) {
            }

            @Override
            public void onCategoryContentLoaded(final List<GameCategoryContentInfo> contentInfo) {
            }

            @Override
            public void onCategoryContentRefreshed(final List<GameCategoryContentInfo> contentInfo) {
            }

            @Override
            public void onInformationModulesLoaded(final List<InformationModule> modules) {
            }
        });
    }

    /**
     * Followed shows the unfollow label on gray; not followed shows the follow label on green.
     * Each branch sets text, background and text color, so repeated calls always leave a
     * consistent look.
     */
    final void updateFollowButton(boolean isFollow) {
        if (isFollow) {
            followButton.setText(R.string.profile_btn_unfollow);
            followButton.setBackgroundResource(R.drawable.bg_round_corners_gray);
            followButton.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(this, R.color.title_text_color));
        } else {
            followButton.setText(R.string.profile_btn_follow);
            followButton.setBackgroundResource(R.drawable.bg_round_corners_green);
            followButton.setTextColor(android.support.v4.content.ContextCompat.getColorStateList(this, R.color.color_live_follow));
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_game_avatar:
                // Records an analytics event before opening the game profile.
                IggAgent.getInstance().onEvent("06000119");
                // Request code 1 is the one onActivityResult handles, so the profile's follow
                // result updates the button here.
                GameProfileActivity.startForResult(this, 1, belongId, isFollow, gameName, thumb);
                break;
            case R.id.tv_follow_btn:
                // The selected-games list picks the branch. Null or empty gives an error toast.
                // More than one either unfollows the first entry or lets the user pick which to
                // follow. Exactly one toggles that entry.
                List<SelectGameDetail> gameDetailList = ((CategoryPresenter) getPresenter()).getSelectedGames();
                if (gameDetailList == null || gameDetailList.size() == 0) {
                    ToastUtil.show(R.string.err_txt_ticket_notexist);
                    return;
                }
                if (gameDetailList.size() > 1) {
                    // When followed, the first entry is unfollowed with its belong id and the true
                    // flag.
                    if (isFollow) {
                        SelectGameDetail selectGameDetail = gameDetailList.get(0);
                        if (selectGameDetail != null && checkLogin(true)) {
                            // Trace of an unfollow: isFollow becomes false, and the reply comes
                            // back with isClear true. Status 0 gives !true = false, while a
                            // failure gives true, which restores the followed state.
                            isFollow = false;
                            showWaitingDialog(true);
                            ((CategoryPresenter) getPresenter()).loadCategoryContent(selectGameDetail.getIGameBeloneId().longValue(), selectGameDetail.getPcGameId(), true);
                        }
                    } else {
                        // The dialog gets its own copy of the list inside a new bean, so its
                        // indexes refer to that copy.
                        SelectGameBean gameBean = new SelectGameBean();
                        gameBean.mGameDetails = new ArrayList<>();
                        gameBean.mGameDetails.addAll(gameDetailList);
                        // One dialog is created lazily and reused for later clicks.
                        if (gameSelectDialog == null) {
                            gameSelectDialog = new SelectGameDialog();
                        }
                        gameSelectDialog.show(this, gameBean, true, new SelectGameDialog.GameSelectListener() {
                            @Override
                            public void onGameSelected(final SelectGameBean gameBean, final int selectIndex) {
                                // selectIndex indexes the bean passed back by the dialog, not the
                                // presenter's list.
                                final SelectGameDetail selectGameDetail = gameBean.mGameDetails.get(selectIndex);
                                selectedIndex = selectIndex;
                                if (checkLogin(true)) {
                                    // A follow request sends 0 as the belong id and false as the
                                    // flag. On success isClear false makes isFollow true.
                                    isFollow = true;
                                    showWaitingDialog(true);
                                    ((CategoryPresenter) getPresenter()).loadCategoryContent(0L, selectGameDetail.getPcGameId(), false);
                                }
                            }
                        });
                    }
                } else if (gameDetailList.size() == 1) {
                    // Single entry: the login check comes first, and the waiting dialog and
                    // request are only started after it passes.
                    SelectGameDetail selectGameDetail = gameDetailList.get(0);
                    if (checkLogin(true)) {
                        showWaitingDialog(true);
                        if (isFollow) {
                            isFollow = false;
                            ((CategoryPresenter) getPresenter()).loadCategoryContent(selectGameDetail.getIGameBeloneId().longValue(), selectGameDetail.getPcGameId(), true);
                        } else {
                            isFollow = true;
                            ((CategoryPresenter) getPresenter()).loadCategoryContent(0L, selectGameDetail.getPcGameId(), false);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Cached on the first call to either header offset method. The cast requires the header's
     * layout params to be LinearLayout.LayoutParams.
     */
    private LinearLayout.LayoutParams headerLayoutParams;
    private LinearLayout headerLayout;

    // Shifts the header up by the scroll offset, clamped to [0, scrollMaxOffset]
    @Override
    public final int setHeaderOffset(final int scrollOffset) {
        // Example with scrollMaxOffset 268: an offset of 300 clamps to 268 and gives topMargin
        // -268, while -5 clamps to 0 and puts the header fully back. The clamped value is returned
        // to the caller.
        if (headerLayoutParams == null)
            headerLayoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        int newOffset = scrollOffset;
        if (scrollOffset > scrollMaxOffset) {
            newOffset = scrollMaxOffset;
        }
        if (newOffset < 0) {
            newOffset = 0;
        }
        headerLayoutParams.topMargin = -newOffset;
        headerLayout.setLayoutParams(headerLayoutParams);
        LogUtils.debug("onScroll", "onScroll:" + newOffset);
        return newOffset;
    }

    @Override
    public final int getHeaderOffset() {
        // Before any setHeaderOffset call this returns whatever top margin the layout was inflated
        // with.
        if (headerLayoutParams == null)
            headerLayoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        // After setHeaderOffset this is the negated clamped offset, so it lies in [-scrollMaxOffset,
        // 0].
        return headerLayoutParams.topMargin;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back() so the result intent is always set. Returning false
        // reports the key as not handled after the activity has already finished.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Always finishes with RESULT_OK, carrying the current follow state and game id under the same
     * keys start() used.
     */
    public final void back() {
        Intent intent = new Intent();
        intent.putExtra("followed", isFollow);
        intent.putExtra("belongid", belongId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Pages come from the two prebuilt fragments, and the titles come from tabTitles.
     */
    public final class NewsPagerAdapter extends FragmentPagerAdapter {
        public NewsPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public final CharSequence getPageTitle(final int position) {
            return tabTitles[position];
        }

        @Override
        public final int getCount() {
            return tabTitles.length;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // After recreation the FragmentManager can return a restored fragment without calling
            // getItem. Its callbacks and arguments are then copied from the fresh instance, and
            // the field is repointed, so later code talks to the fragment on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0 && fragment != newsFragment) {
                ((NewsGameFragment) fragment).parentCallback = newsFragment.parentCallback;
                newsFragment = (NewsGameFragment) fragment;
            } else if (position == 1 && fragment != askFragment) {
                NewsAskFragment restored = (NewsAskFragment) fragment;
                restored.headerController = askFragment.headerController;
                restored.gameId = askFragment.gameId;
                restored.askSource = askFragment.askSource;
                restored.userName = askFragment.userName;
                askFragment = restored;
            }
            return fragment;
        }

        @Override
        public final Fragment getItem(final int position) {
            // Positions beyond 1 return null, which getCount of 2 never reaches.
            switch (position) {
                case 0:
                    return newsFragment;
                case 1:
                    return askFragment;
            }
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, from the avatar click, is handled.
        switch (requestCode) {
            case 1:
                // With no data the follow state and button stay as they were.
                if (data != null) {
                    // Only an int extra of 1 counts as followed. A missing extra or any other
                    // value sets not followed.
                    isFollow = data.getIntExtra("result_is_followed", 0) == 1;
                    updateFollowButton(isFollow);
                }
                break;
            default:
                break;
        }
    }
}
