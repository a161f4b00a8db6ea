/*
 * Shows a tabbed profile screen for one game, keyed by a belong id read from saved state or from
 * the launching intent. A presenter bound to that id loads the game detail from the server.
 * setupTabs then turns the detail's iShowCtrl bits into an ordered tab list whose fragments are
 * created once and reused on later rebuilds. A floating add button slides between a rest position
 * and a lower one, depending on the selected tab and on accumulated scroll distance. Its menu
 * starts post creation, and the result comes back through onActivityResult to refresh the
 * discussion tab. Public static helpers let outside callers read and set the activity's fields or
 * invoke its tab, sign-in and share methods.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.ui.sns.details.MomentWebActivity;
import com.syvitia.android.fenbevo.ui.sns.game.GameNoticeFragment;
import com.syvitia.android.fenbevo.ui.sns.home.SnsTagListActivity;
import com.syvitia.android.fenbevo.ui.union.CreateUnionActivity;
import com.syvitia.android.im.core.model.DailySignInConfigItem;
import com.syvitia.android.im.core.model.GBCGamePkgInfo;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.response.TagCollectionDescGetResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.IndexViewPager;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.module.sns.model.NewsShareBean;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.widget.CommonTitlebarTab;

import app.login.tips.LoginTipsManager;
import app.game.discussion.ui.GameProfileUnionCreateListener;
import app.game.discussion.ui.DailySignInDialog;
import app.game.discussion.ui.GameProfilePageChangeListener;
import app.game.discussion.ui.GiftFocusDialog;
import app.game.discussion.ui.GameProfileNorbeRiaCallback;
import app.game.discussion.ui.GameProfileViewCallback;
import app.game.discussion.ui.GameProfileSelectPageRunnable;
import app.game.discussion.ui.GameProfileRefreshRunnable;
import app.game.adapter.GameProfileTabAdapter;
import app.game.profile.GameProfilePresenter2;
import app.news.listener.NewsNavigator;
import inputedit.popmenu.PopMenu;
import inputedit.popmenu.PopMenu2;
import app.ui.popmenu.PopMenuSvgAdapter;
import app.profile.listener.SelectGameDialog;
import app.moment.ui.SnsDetailLauncher;
import app.sns.add.listener.SnsAddNavigator;
import album.media.MomentTextUtils;
import modules.app.client.main.util.TextSizeUtil;
import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.app.framework.util.ToastUtil;
import lib.base.widget.effect.anim.AnimationUtil;
import app.error.ErrorMessages;
import com.syvitia.app.framework.lm.ui.callback.ScrollCallback;
import app.skin.core.SkinManager;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.util2.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class GameProfileActivityNew extends BaseSkinActivity<GameProfilePresenter2> implements View.OnClickListener, ScrollCallback {

    /**
     * Identifies the game for the presenter, the extras, the result intent and the cached
     * fragments; it is 0 when the launching intent carries no id.
     */
    public long gameBelongId;
    public String gameName;
    public String gameAvatar;

    /**
     * Does nothing for a null context; otherwise starts the screen and then records the id as the
     * last visited game profile.
     */
    public static void start(Context context, long gameBelongId, String name, String avatar) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, GameProfileActivityNew.class);
        intent.putExtra("extras_game_beloneid", gameBelongId);
        intent.putExtra("extras_game_name", name);
        intent.putExtra("extras_game_avatar", avatar);
        context.startActivity(intent);
        MingleConfig.getInstance().addLastVisitGameProfile(gameBelongId);
    }

    /**
     * The caller receives its result through back(), which always sets RESULT_OK with the game id,
     * an optional pending game id and an optional follow flag.
     */
    public static void startForResult(Activity activity, int requestCode, long gameBelongId, boolean extraFlag, String name, String avatar) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, GameProfileActivityNew.class);
        intent.putExtra("extras_game_beloneid", gameBelongId);
        intent.putExtra("extras_game_name", name);
        intent.putExtra("extras_game_avatar", avatar);
        activity.startActivityForResult(intent, requestCode);
        MingleConfig.getInstance().addLastVisitGameProfile(gameBelongId);
    }

    /**
     * Carries a page instead of name and avatar, and records no last visit; the page becomes
     * initialPage, which defaults to 1 when absent.
     */
    public static void start(Context context, long gameBelongId, int page) {
        Intent intent = new Intent(context, GameProfileActivityNew.class);
        intent.putExtra("extras_game_beloneid", gameBelongId);
        intent.putExtra("extras_page", page);
        context.startActivity(intent);
    }

    /**
     * Created on the first successful setupTabs; whether it is null decides between binding the
     * pager and posting a refresh.
     */
    public GameProfileTabAdapter pagerAdapter;
    public IndexViewPager viewPager;
    public CommonTitlebarTab tabStrip;
    public GlideImageView addMoreButton;
    public View guideView;
    public TextView guideText;

    public TagCollectionDescGetResponse tagCollection;
    public Dialog menuDialog;
    public Dialog moreMenuDialog;

    /**
     * Rebuilt on each setupTabs in the fixed order home, discussion, topic, chat, notice; each
     * entry's page is a stable kind id, while its list index is the pager position.
     */
    public List<GameProfileTabAdapter.TabInfo> tabs;

    /**
     * Kept across tab rebuilds so each kind of tab keeps one fragment instance for the life of the
     * activity.
     */
    public GameHomeFragment homeFragment;
    public GameDiscussionFragment discussionFragment;
    public GameTopicFragment topicFragment;
    public GameChatRoomFragment chatRoomFragment;
    public GameNoticeFragment noticeFragment;

    public SelectGameDialog selectGameDialog;
    /**
     * Set once a server load has been issued, so the share entry of the more menu does not start a
     * second load.
     */
    public boolean loadRequested;
    /**
     * Marks that a share was asked for before shareUrl was known; outside callers read and set it
     * through the static helpers.
     */
    public boolean pendingAfterLoad;

    public String shareUrl;
    public int initialPage = 1;

    /**
     * Scroll distance gathered toward the opposite button state; every button move resets it to 0.
     */
    public int scrollOffset;

    /**
     * True while the add button sits at its captured rest Y; addButtonY stays 0 until first
     * captured.
     */
    public boolean addButtonVisible = true;
    public float addButtonY;

    /**
     * Each of these static helpers forwards to one instance method or field; the setters return
     * the value they were given.
     */
    public static void dispatchTabSelected(GameProfileActivityNew activity, int position) {
        activity.onTabSelected(position);
    }

    public static void dispatchShowGamePkgMenu(GameProfileActivityNew activity) {
        activity.showGamePkgMenu();
    }

    public static boolean isPendingAfterLoad(GameProfileActivityNew activity) {
        return activity.pendingAfterLoad;
    }

    public static void dispatchShareProfile(GameProfileActivityNew activity) {
        activity.shareProfile();
    }

    public static List getTabs(GameProfileActivityNew activity) {
        return activity.tabs;
    }

    public static IndexViewPager getViewPager(GameProfileActivityNew activity) {
        return activity.viewPager;
    }

    public static GameProfileTabAdapter getPagerAdapter(GameProfileActivityNew activity) {
        return activity.pagerAdapter;
    }

    public static CommonTitlebarTab getTabStrip(GameProfileActivityNew activity) {
        return activity.tabStrip;
    }

    public static void dispatchSetupTabs(GameProfileActivityNew activity) {
        activity.setupTabs();
    }

    public static boolean isActivityFinished(GameProfileActivityNew activity) {
        return activity.isFinished();
    }

    public static boolean isTabsReady(GameProfileActivityNew activity) {
        return activity.tabsReady;
    }

    public static GameHomeFragment getHomeFragment(GameProfileActivityNew activity) {
        return activity.homeFragment;
    }

    public static int getInitialPage(GameProfileActivityNew activity) {
        return activity.initialPage;
    }

    public static boolean setPendingAfterLoad(GameProfileActivityNew activity, boolean pending) {
        activity.pendingAfterLoad = pending;
        return pending;
    }

    public static boolean setTabsReady(GameProfileActivityNew activity, boolean ready) {
        activity.tabsReady = ready;
        return ready;
    }

    public static void dispatchShowSignIn(GameProfileActivityNew activity, DailySignInConfigItem item) {
        activity.showSignIn(item);
    }

    public static boolean setLoadRequested(GameProfileActivityNew activity, boolean requested) {
        activity.loadRequested = requested;
        return requested;
    }

    public static String setShareUrl(GameProfileActivityNew activity, String url) {
        activity.shareUrl = url;
        return url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A recreated activity reads from saved state, but onSaveInstanceState writes no page, so
        // initialPage then always comes out as 1.
        if (savedInstanceState != null) {
            gameBelongId = savedInstanceState.getLong("extras_game_beloneid");
            gameName = savedInstanceState.getString("extras_game_name");
            gameAvatar = savedInstanceState.getString("extras_game_avatar");
            initialPage = savedInstanceState.getInt("extras_page", 1);
        } else {
            Intent intent = getIntent();
            gameBelongId = intent.getLongExtra("extras_game_beloneid", 0);
            gameName = intent.getStringExtra("extras_game_name");
            gameAvatar = intent.getStringExtra("extras_game_avatar");
            initialPage = intent.getIntExtra("extras_page", 1);
        }
        // The fields are assigned before super.onCreate, so gameBelongId is already set if the
        // base class builds the presenter during that call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_profile_new);
        BaseActivity.trackEvent("07030001");

        initViews();
        initData();
    }

    @Override
    public GameProfilePresenter2 createPresenter() {
        // The presenter captures gameBelongId once, here; a later change to the field does not
        // reach it.
        return new GameProfilePresenter2(gameBelongId, new GameProfileViewCallback(this));
    }

    public final void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_title_more).setOnClickListener(this);

        viewPager = findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new GameProfilePageChangeListener(this));
        tabStrip = findViewById(R.id.tab_strip);
        tabStrip.applyTabStyle();

        // Prepares the empty view with the load-failure text but keeps it hidden until something
        // shows it.
        showNoData();
        showEmptyText(R.string.group_creategroup_txt_loadingfail);
        setEmptyViewVisible(false);

        addMoreButton = findViewById(R.id.iv_add_more);
        // Each tap first asks the presenter to reload the moment config for this game, then opens
        // the add menu anchored on the button.
        addMoreButton.setOnClickListener(v -> {
            getPresenter().loadMomentConfig(gameBelongId);
            showAddMenu(v);
        });
    }

    public final void initData() {
        // The presenter's load state is reset before the load is issued, and loadRequested is
        // raised so that showMoreMenu will not request the same data again.
        getPresenter().resetLoadState();
        loadRequested = true;
        getPresenter().loadGameFromServer();
    }

    public boolean tabsReady;

    /**
     * Does nothing unless the response has a non-empty description. The measuring is posted so
     * that guideText and the sibling list have been laid out before their tops are read.
     */
    public void showTagDescription(TagCollectionDescGetResponse info) {
        if (info != null && !TextUtils.isEmpty(info.pcCollectionDesc)) {
            tagCollection = info;
            guideView.setVisibility(View.VISIBLE);
            guideView.post(() -> {
                int height = guideText.getTop();
                RelativeLayout rootView = (RelativeLayout) guideView.getParent();
                int childCount = rootView.getChildCount();

                // If the parent holds no RecyclerView, top stays 0, max comes out negative, and
                // the text is shown without a line limit.
                int top = 0;
                for (int i = 0; i < childCount; i++) {
                    View child = rootView.getChildAt(i);
                    if (child instanceof RecyclerView) {
                        top = child.getTop();
                        break;
                    }
                }

                // Limit the description to the lines that fit above the list
                int max = top - height - ScreenUtil.dp(50.0F);
                // Example: with the list top at 1200 px, the text top at 300 px and 50 dp at 150
                // px, max is 750. A 50 px line height then allows 15 lines.
                if (max > 0) {
                    guideText.setMaxLines(max / TextSizeUtil.getLineHeight(guideText.getTextSize()));
                    guideText.invalidate();
                }
                guideText.setText(info.pcCollectionDesc);
            });
        }
    }

    /**
     * Returns without touching the tabs while the presenter has no game detail. Positions are
     * compacted, so a tab's index can differ from its page. For example, iShowCtrl 10 (bits 2 and
     * 8) gives discussion at position 0 and chat at position 1.
     */
    public final void setupTabs() {
        GameDetailInfo detailInfo = getPresenter().getCurrentGameDetail();
        if (detailInfo == null) {
            return;
        }
        tabs = new ArrayList<>();

        long flag = detailInfo.iShowCtrl;
        if (ValueUtils.hasFlag(flag, 1L)) {
            // 主页
            GameProfileTabAdapter.TabInfo tabItem = new GameProfileTabAdapter.TabInfo();
            tabs.add(tabItem);
            tabItem.page = 0;
            tabItem.title = getString(R.string.gamepage_txt_main);
            if (homeFragment == null) {
                homeFragment = new GameHomeFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("extra_game_id", detailInfo.iGameBelongId);
                homeFragment.setArguments(bundle);
            }
            tabItem.fragment = homeFragment;
        }
        if (ValueUtils.hasFlag(flag, 2L)) {
            // 讨论
            GameProfileTabAdapter.TabInfo tabItem = new GameProfileTabAdapter.TabInfo();
            tabs.add(tabItem);
            tabItem.page = 1;
            tabItem.title = getString(R.string.gameprofile_txt_discuss);
            if (discussionFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putLong("extra_game_id", detailInfo.iGameBelongId);
                discussionFragment = new GameDiscussionFragment();
                discussionFragment.setArguments(bundle);
            } else {
                // Only the discussion fragment is told to reload when tabs are rebuilt; the other
                // cached fragments keep their state.
                discussionFragment.reloadData();
            }
            tabItem.fragment = discussionFragment;
        }
        if (ValueUtils.hasFlag(flag, 4L)) {
            // 专题
            GameProfileTabAdapter.TabInfo tabItem = new GameProfileTabAdapter.TabInfo();
            tabs.add(tabItem);
            tabItem.page = 2;
            tabItem.title = getString(R.string.topic_txt_title);
            if (topicFragment == null) {
                Bundle bundle = new Bundle();
                bundle.putLong("extra_game_id", detailInfo.iGameBelongId);
                // Besides the game id, the topic fragment gets the admin value, and the default
                // name when the detail has one.
                bundle.putLong("extra_game_manager_type", detailInfo.iIsCommunityAdmin);
                SKBuiltinString_t gameNameObj = detailInfo.tDefaultName;
                if (gameNameObj != null) {
                    bundle.putString("extra_game_name", gameNameObj.pcBuff);
                }
                topicFragment = new GameTopicFragment();
                topicFragment.setArguments(bundle);
            }
            tabItem.fragment = topicFragment;
        }
        if (ValueUtils.hasFlag(flag, 8L)) {
            // 聊天
            GameProfileTabAdapter.TabInfo tabItem = new GameProfileTabAdapter.TabInfo();
            tabs.add(tabItem);
            tabItem.page = 3;
            tabItem.title = getString(R.string.me_profile_txt_chatroom);
            if (chatRoomFragment == null) {
                chatRoomFragment = new GameChatRoomFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("extra_game_id", detailInfo.iGameBelongId);
                chatRoomFragment.setArguments(bundle);
            }
            tabItem.fragment = chatRoomFragment;
        }
        if (ValueUtils.hasFlag(flag, 16L)) {
            // 公告
            GameProfileTabAdapter.TabInfo tabItem = new GameProfileTabAdapter.TabInfo();
            tabs.add(tabItem);
            tabItem.page = 4;
            tabItem.title = getString(R.string.gameprofile_txt_announcement);
            if (noticeFragment == null) {
                noticeFragment = new GameNoticeFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("extra_game_id", detailInfo.iGameBelongId);
                noticeFragment.setArguments(bundle);
                // The notice fragment is created with rewards switched off.
                noticeFragment.setRewardEnabled(false);
            }
            tabItem.fragment = noticeFragment;
        }

        try {
            // An offscreen limit of size minus one keeps every tab's fragment alive at once. Any
            // exception from here on is only printed, which can leave the pager partly set up.
            viewPager.setOffscreenPageLimit(tabs.size() - 1);
            // The first build binds the adapter and strip and posts the initial page selection.
            // Later builds keep the existing adapter and post a refresh runnable instead.
            if (pagerAdapter == null) {
                pagerAdapter = new GameProfileTabAdapter(getSupportFragmentManager(), this, tabs);
                viewPager.setAdapter(pagerAdapter);
                tabStrip.setViewPager(viewPager);
                viewPager.post(new GameProfileSelectPageRunnable(this));
            } else {
                viewPager.post(new GameProfileRefreshRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void onTabSelected(int position) {
        // Positions past the end of the list, and calls made before any tabs exist, are ignored.
        if (tabs == null || tabs.size() - 1 < position) {
            return;
        }
        GameProfileTabAdapter.TabInfo item = tabs.get(position);
        boolean changeMenu = false;
        // The switch uses the tab's page kind rather than its position, so the tracked events
        // follow the kind of tab whatever other tabs are shown.
        switch (item.page) {
            case 0:
                //主页
                BaseActivity.trackEvent("02030001");
                break;
            case 1:
                BaseActivity.trackEvent("02030002");
                changeMenu = true;
                //上报讨论区点击埋点
                BaseActivity.trackEvent("09020101");
                break;
            case 2:
                BaseActivity.trackEvent("02030003");
                break;
            case 3:
                BaseActivity.trackEvent("02030004");
                BaseActivity.trackEvent("09020106");
                break;
            case 4:
                BaseActivity.trackEvent("02030005");
                BaseActivity.trackEvent("09020107");
                break;
            default:
                break;
        }
        // Only the discussion tab brings the add button back to its rest Y; any other tab moves it
        // down by its bottom margin.
        if (changeMenu) {
            if (!addButtonVisible) {
                moveAddButtonDown();
            }
        } else {
            if (addButtonVisible) {
                moveAddButtonUp();
            }
        }
    }

    /**
     * Type 12 opens the attached news share, if present, and type 15 opens a web post. Any other
     * type opens the moment detail by its id.
     */
    public void openMoment(Moment moment) {
        if (moment == null) {
            return;
        }
        if (moment.getType().intValue() == 12) {
            NewsShareBean newsShareBean = moment.newsShareBean;
            if (newsShareBean != null) {
                NewsNavigator.openByType(this, newsShareBean.objecttype, newsShareBean.infoid);
            }
        } else if (moment.getType().intValue() == 15) {
            String htmlUrl = moment.getHtmlUrl();
            String momentId = MomentTextUtils.extractPostId(htmlUrl);
            // When an id can be pulled from the html url, the moment detail opens directly;
            // otherwise a web page opens with admin and manage rights worked out from the loaded
            // game detail.
            if (!TextUtils.isEmpty(momentId)) {
                SnsDetailLauncher.openDetail(this, momentId, 0);
            } else {
                GameDetailInfo gameInfo = getPresenter().getCurrentGameDetail();
                boolean isAdmin = gameInfo != null ? gameInfo.iIsCommunityAdmin == 1L : false;
                // If the moment's flag lacks bit 1, the viewer's flag is compared with 0, so any
                // positive flag allows managing. Example: moment flag 4 with viewer 2 gives true;
                // moment flag 3 with viewer 2 gives false, because 2 > 3 fails. With no game
                // detail loaded, both values are false.
                boolean canManage = gameInfo != null && (!ValueUtils.hasFlag(moment.getIIdentityFlag().longValue(), 1L)
                        ? gameInfo.iIdentityFlag > (1L & moment.getIIdentityFlag().longValue())
                        : gameInfo.iIdentityFlag > moment.getIIdentityFlag().longValue());
                MomentWebActivity.start(this, moment.getMomentId(), htmlUrl, moment.getHtmlTitle(), 8, isAdmin, canManage);
            }
        } else {
            SnsDetailLauncher.openDetail(this, moment.getMomentId(), 0);
        }
    }

    /**
     * A nonzero return from requestMoment means the request failed to start, so the waiting
     * indicator is dropped at once and the error code is shown as a toast.
     */
    public void verifyGameId(String id) {
        showWaiting(true);
        int ret = getPresenter().requestMoment(id);
        if (ret != 0) {
            showWaiting(false);
            ErrorMessages.showErrorToast(ret);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 101 is handled before the RESULT_OK check. Request code 1 is the value
        // openCreateUnion passes to CreateUnionActivity; that path marks the chat room as not
        // loaded.
        if (resultCode == 101) {
            if (requestCode == 1) {
                if (chatRoomFragment != null) {
                    chatRoomFragment.setLoaded(false);
                }
            }
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code 101 is the one openPostLauncher uses. On success the pager jumps to the
            // tab whose page is 1, if shown, and the discussion refreshes with the returned moment
            // and client ids.
            case 101:
                String discoverId = (String) data.getSerializableExtra("extra_moment_id");
                String clientId = (String) data.getSerializableExtra("extra_clientid_add");
                for (int i = 0; tabs != null && i < tabs.size(); i++) {
                    if (tabs.get(i).page == 1) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
                if (discussionFragment != null) {
                    discussionFragment.refreshAllDiscussion(discoverId, clientId);
                }
                break;
        }
    }

    /**
     * The result always carries the belong id; the pending game id is added only when a discussion
     * fragment exists, and the follow flag only once a detail is loaded.
     */
    public final void back() {
        Intent intent = new Intent();
        intent.putExtra("result_game_belone_id", gameBelongId);
        if (discussionFragment != null) {
            intent.putExtra("result_game_select_gameid", discussionFragment.getPendingGameId());
        }
        GameDetailInfo gameInfo = getPresenter().getCurrentGameDetail();
        if (gameInfo != null) {
            intent.putExtra("result_is_followed", gameInfo.iFollowFlag);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Reached from the first entry of the more menu. It stops when the login tips manager takes
     * over, and continues only if checkLogin passes.
     */
    public void onPostClicked() {
        BaseActivity.trackEvent("09030101");
        if (LoginTipsManager.getInstance().loginIfEnabled(this)) {
            return;
        }
        if (checkLogin(true)) {
            refreshGameData();
        }
    }

    /**
     * Without a network it returns silently. Otherwise it shows the waiting indicator and asks the
     * presenter for this game's sign-in data.
     */
    public void refreshGameData() {
        if (!DeviceUtil.isNetworkConnected(this)) {
            return;
        }
        showWaiting(true);
        getPresenter().loadSignIn(gameBelongId);
    }

    /**
     * Needs both a known shareUrl and a loaded detail; the share screen gets the default name and
     * thumbnail icon strings from that detail.
     */
    public final void shareProfile() {
        if (!TextUtils.isEmpty(shareUrl)) {
            GameDetailInfo gameDetail = getGameDetail();
            if (gameDetail != null) {
                GameProfileShareActivity.launch(this, gameBelongId, gameDetail.tDefaultName.pcBuff, gameDetail.tIconThumb.pcBuff, shareUrl);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.iv_title_more:
                showMoreMenu(v);
                break;
        }
    }

    /**
     * Captures the button's rest Y and bottom margin lazily, then compares the stored offset with
     * the touch slop before adding dy. So a move happens on the event after the slop is passed.
     * Example: with slop 8, visible and three dy of 5, the offsets go 5, 10, and the third event
     * moves the button down.
     */
    public void handleScroll(int dy) {
        if (addButtonY == 0) {
            addButtonY = addMoreButton.getY();
        }
        if (addButtonMargin == 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) addMoreButton.getLayoutParams();
            addButtonMargin = layoutParams.bottomMargin;
        }
        if (scrollOffset < -ViewConfiguration.getTouchSlop() && !addButtonVisible) {
            moveAddButtonDown();
        } else if (scrollOffset > ViewConfiguration.getTouchSlop() && addButtonVisible) {
            moveAddButtonUp();
        }
        // Accumulate only scrolling that goes toward the opposite button state
        if ((dy > 0 && addButtonVisible) || (dy < 0 && !addButtonVisible)) {
            scrollOffset += dy;
        }
    }

    /**
     * Static, so the bottom margin is read once and shared by every instance of this activity; 0
     * means not yet read.
     */
    public static int addButtonMargin;

    public final void moveAddButtonUp() {
        if (addButtonY == 0) {
            addButtonY = addMoreButton.getY();
        }
        if (addButtonMargin == 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) addMoreButton.getLayoutParams();
            addButtonMargin = layoutParams.bottomMargin;
        }
        // The target is the rest Y plus the bottom margin, which moves the button down by that
        // margin.
        AnimationUtil.animateY(addMoreButton, addButtonY + addButtonMargin);
        scrollOffset = 0;
        addButtonVisible = false;
    }

    public final void moveAddButtonDown() {
        // Returns the button to the rest Y captured earlier by handleScroll or moveAddButtonUp.
        AnimationUtil.animateY(addMoreButton, addButtonY);
        scrollOffset = 0;
        addButtonVisible = true;
    }

    public String getGameName() {
        return gameName;
    }

    public GameDetailInfo getGameDetail() {
        return getPresenter().getCurrentGameDetail();
    }

    /**
     * Each menu position equals the post type handed to openPostLauncher. The dialog is dismissed
     * only when that call actually opens the editor, so it stays open when login tips intercept.
     */
    public final void showAddMenu(View anchorView) {
        BaseActivity.trackEvent("09020201");
        String[] mMomentOptionItem = { getString(R.string.gameprofile_btn_post), //文字
                getString(R.string.my_collection_txt_image), //图片
                getString(R.string.my_collection_txt_video) }; //视频

        int[] iconResArr = { R.drawable.svg_more_btn_posts_text, R.drawable.svg_more_btn_posts_image, R.drawable.svg_more_btn_posts_video };
        int[] colorRes = { R.color.c16, R.color.c15, R.color.c13 };

        PopMenuSvgAdapter adapter = new PopMenuSvgAdapter(this, mMomentOptionItem, iconResArr, colorRes, true);

        // A new, hidden guide view is inflated every time the menu opens; it only becomes visible
        // when showTagDescription later receives a non-empty description.
        initGuideView();

        menuDialog = PopMenu.showAnchored(anchorView, guideView, adapter, true, SkinManager.getInstance().getColor(R.color.c1),
                (parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            BaseActivity.trackEvent("04011002");
                            if (openPostLauncher(0)) {
                                menuDialog.dismiss();
                            }
                            break;
                        case 1:
                            BaseActivity.trackEvent("04011003");
                            if (openPostLauncher(1)) {
                                menuDialog.dismiss();
                            }
                            break;
                        case 2:
                            BaseActivity.trackEvent("04011004");
                            if (openPostLauncher(2)) {
                                menuDialog.dismiss();
                            }
                            break;
                    }
                });
    }

    /**
     * Returns false when the login tips manager handles the tap; otherwise it opens the post
     * editor with request code 101 and returns true.
     */
    public boolean openPostLauncher(int type) {
        BaseActivity.trackEvent("09020202");
        if (LoginTipsManager.getInstance().loginIfEnabled(this)) {
            return false;
        }
        SnsAddNavigator.openGamePostWithOpenType(this, 101, gameBelongId, type);
        return true;
    }

    public final void initGuideView() {
        guideView = LayoutInflater.from(this).inflate(R.layout.layout_main_add_moment_guide, null);
        guideView.setVisibility(View.GONE);
        guideText = guideView.findViewById(R.id.tv_content);

        // The button lives inside the guide view, which becomes visible only after
        // showTagDescription has stored tagCollection. The tag list opens with request code 55.
        guideView.findViewById(R.id.tv_post_solicit).setOnClickListener(v -> {
            BaseActivity.trackEvent("07070006");
            TagCollectionDescGetResponse info = tagCollection;
            SnsTagListActivity.startForResult(GameProfileActivityNew.this, 55, info.llTagId, info.pcTagName, null, "", null);
        });
    }

    public final void showMoreMenu(View v) {
        String[] mMomentOptionItem = { getString(R.string.group_nosignin_txt_btn), //签到
                getString(R.string.common_share) }; //分享

        int[] iconResArr = { R.drawable.svg_more_btn_sign, R.drawable.svg_more_btn_share };
        int[] colorRes = { R.color.c14, R.color.c13 };

        PopMenuSvgAdapter adapter = new PopMenuSvgAdapter(this, mMomentOptionItem, iconResArr, colorRes, false);

        // The dialog is dismissed before either action runs. Sharing without a url shows the
        // waiting indicator, flags the share as pending and loads game data only if no load has
        // been requested yet.
        moreMenuDialog = PopMenu2.showWithFade(v, adapter, true, (parent, view, position, id) -> {
            moreMenuDialog.dismiss();
            switch (position) {
                case 0:
                    onPostClicked();
                    break;
                case 1:
                    BaseActivity.trackEvent("02030100");
                    if (TextUtils.isEmpty(shareUrl)) {
                        showWaiting(true);
                        pendingAfterLoad = true;
                        if (!loadRequested) {
                            loadRequested = true;
                            getPresenter().loadGameFromServer();
                        }
                    } else {
                        shareProfile();
                    }
                    break;
            }
        });
    }

    /**
     * Each guard returns quietly: no simple info, no network, no detail, an interaction value
     * other than 1, or a shown-before flag for this game. The flag is cleared before the dialog is
     * built, so it appears at most once per game.
     */
    public final void showGamePkgMenu() {
        GBCSimpleGameInfo simpleInfo = getPresenter().getGameInfo();
        if (simpleInfo == null) {
            return;
        }

        if (!DeviceUtil.isNetworkConnected(GameProfileActivityNew.this)) {
            return;
        }

        GameDetailInfo gameInfo = getPresenter().getCurrentGameDetail();
        if (gameInfo == null) {
            return;
        }

        if (gameInfo.iInteraction != 1) {
            return;
        }
        MingleConfig cacheManager = MingleConfig.getInstance();
        if (!cacheManager.isGameProfileGiftFollowFirst(String.valueOf(gameInfo.iGameBelongId))) {
            return;
        }
        cacheManager.setGameProfileGiftFollowFirst(String.valueOf(gameInfo.iGameBelongId), false);

        // The package ids and names are collected into two parallel lists, so the same index in
        // each refers to the same package. A null package array leaves both lists empty.
        final ArrayList<String> gameIds = new ArrayList<>();
        final ArrayList<String> gameNames = new ArrayList<>();
        GBCGamePkgInfo[] packages = simpleInfo.ptGamePkgList;
        if (packages != null) {
            for (GBCGamePkgInfo info : packages) {
                gameIds.add(info.pcGamePkgId);
                gameNames.add(info.pcGameName);
            }
        }
        new GiftFocusDialog(GameProfileActivityNew.this, new GameProfileNorbeRiaCallback(GameProfileActivityNew.this, simpleInfo, gameIds, gameNames));
    }

    /**
     * Blacklisted accounts get a toast and nothing opens. With several selected games of which at
     * least one is not simple-server, a game selection dialog opens. Otherwise the first selected
     * game is used, or the belong id when the selection is empty.
     */
    public void openCreateUnion() {
        GameDetailInfo gameInfo = getPresenter().getCurrentGameDetail();
        if (gameInfo == null) {
            return;
        }
        if (CoreProvider.getInstance().getAccountModule().isBlackListed()) {
            ToastUtil.showToast(R.string.blacklist_err_user);
            return;
        }
        List<SelectGameDetail> gameDetails = getPresenter().getSelectedGames();
        boolean isOnlySimple = true;
        // isOnlySimple stays true for zero or one selected game. Example: two details with
        // simple-server values 1 and 0 set it false and lead to the dialog; two with value 1 skip
        // the dialog and use the first game's id.
        if (gameDetails != null && gameDetails.size() > 1) {
            for (SelectGameDetail gameDetail : gameDetails) {
                if (gameDetail.getIIsSimpleServer() != 1) {
                    isOnlySimple = false;
                }
            }
        }
        if (gameDetails != null && gameDetails.size() > 1 && !isOnlySimple) {
            //弹出选择战区框
            SelectGameBean bean = new SelectGameBean();
            bean.mGameDetails = new ArrayList<SelectGameDetail>();
            bean.mGameDetails.addAll(gameDetails);
            // The selection dialog is created once and reused for later openings.
            if (selectGameDialog == null) {
                selectGameDialog = new SelectGameDialog();
            }
            selectGameDialog.show(this, bean, true, new GameProfileUnionCreateListener(this, gameInfo));
        } else if (gameDetails != null && !gameDetails.isEmpty()) {
            SelectGameDetail gameDetail = gameDetails.get(0);
            if (checkLogin(true)) {
                CreateUnionActivity.startForGame(this, 1, gameDetail.getPcGameId(), gameInfo.tDefaultName.pcBuff, gameInfo.tIcon.pcBuff, null);
            }
        } else {
            if (checkLogin(true)) {
                CreateUnionActivity.startForGame(this, 1, String.valueOf(gameInfo.iGameBelongId), gameInfo.tDefaultName.pcBuff, gameInfo.tIcon.pcBuff,
                        null);
            }
        }
    }

    public List<SelectGameDetail> getSelectGameDetails() {
        return getPresenter().getSelectedGames();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the id, name and avatar are saved; the page is not.
        outState.putLong("extras_game_beloneid", gameBelongId);
        outState.putString("extras_game_name", gameName);
        outState.putString("extras_game_avatar", gameAvatar);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int onScrollChanged(int scrollY) {
        // The reported value is handed to handleScroll as the step dy, and 0 is always returned.
        handleScroll(scrollY);
        return 0;
    }

    @Override
    public void onScrollIdle() {}

    @Override
    public int getBarMode() {
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If a photo browser fragment is attached under its tag, the back key closes it; otherwise
        // back() finishes the activity with a result. Neither path calls super, so the default
        // back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(PhotoBrowserFragment.SIMPLE_NAME);
            if (fragment instanceof PhotoBrowserFragment) {
                ((PhotoBrowserFragment) fragment).finishBrowsing();
                return false;
            } else {
                back();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void showSignIn(final DailySignInConfigItem info) {
        // A new sign-in dialog is built on each call for the given config item.
        new DailySignInDialog().show(GameProfileActivityNew.this, info);
    }

}
