/*
 * Drives a game's discussion page: a header with the game's name, icon, a text line, follow and
 * open-game buttons and a player-card icon, above a pager of discussion tabs. On attach it keeps
 * the hosting game profile activity. onCreateView binds the views, then copies the activity's game
 * detail and selected game list into fields, fills the header, loads the per-user language and
 * rank filters and builds the tabs; reloadData repeats the load, header and tab steps. Clicks
 * route through onClick to follow, open-game, player-card, administrator and language-filter
 * handlers, which call the presenter or open dialogs and screens. Presenter results, dialog picks
 * and pager or app-bar changes go to helper listener objects built with this fragment, and a
 * ProfileCardEvent posted while attached merges card changes into the stored detail and redraws
 * the header.
 */
package com.syvitia.android.fenbevo.ui.game;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.im.core.model.GBCGamePkgInfo;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.android.im.core.model.GameCustom;
import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.android.im.core.model.PlayerCardItemInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.IndexViewPager;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.eventbus.model.ProfileCardEvent;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.base.BaseFragment;
import com.pelvobex.appres.base.BaseSkinFragment;
import com.pelvobex.appres.base.LazyFragment;
import com.pelvobex.appres.view.CommonFollowButton;
import com.pelvobex.appres.view.CommonL7;
import com.pelvobex.appres.view.widget.AvatarImageView;

import com.bumptech.glide.request.RequestOptions;
import app.game.discussion.ui.GameSelectCallback2;
import app.game.discussion.ui.GiftListOpenListener;
import app.game.discussion.ui.PlayerCardTypeToken;
import app.game.discussion.ui.GiftFocusDialog;
import app.game.discussion.ui.GameFollowCallback;
import app.game.discussion.ui.AppBarOffsetListener;
import app.game.discussion.ui.LayoutHeightListener;
import app.game.discussion.ui.TabPageChangeListener;
import app.game.discussion.ui.EssenceCallback;
import app.game.discussion.ui.GameDiscussionLanguageListener;
import app.game.discussion.ui.LanguageSelectDialog;
import app.game.discussion.ui.GameDiscussionCallback;
import app.game.discussion.ui.GameSelectListener;
import app.game.adapter.GameHomeTabAdapter;
import app.game.profile.GameOpenPresenter;
import app.community.game.moment.GameDetailSelectView;
import game.profile.util.GameProfileUtil;
import com.syvitia.android.fenbevo.ui.profile.ProfileAddCardActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileShowCardActivity;
import app.profile.listener.SelectGameDialog;
import com.syvitia.app.framework.util.ToastUtil;
import lib.client.common.base.core.list.host.HomeHostListener;
import app.ui.util.IntentUtils;
import com.syvitia.util.NetworkUtils;
import app.analytics.event.GameMainPageEvent;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.module.settings.GameReadTracker;
import com.syvitia.im.core.module.settings.GameSettingsStore;
import app.imageshow.glide.RequestOptionsFactory;
import app.game.storage.MingleConfig;
import app.login.tips.LoginTipsManager;

import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter type is GameDetailSelectView, created by createPresenter, and every getPresenter
 * call below reaches that GameOpenPresenter.
 */
public class GameDiscussionFragment extends BaseSkinFragment<GameDetailSelectView> implements View.OnClickListener {

    public TextView gameNameText;
    public AvatarImageView gameAvatar;
    public TextView gameContentText;
    public TextView openGameButton;
    public CommonFollowButton followButton;
    public GlideImageView userGameCardImage;
    public GlideImageView administratorsImage;
    public TextView languageFilterText;
    public IndexViewPager viewPager;
    public CommonL7 tabStrip;
    public AppBarLayout appBarLayout;
    /**
     * Read from the "extra_game_id" argument in initData; stays 0 when there are no arguments. It
     * feeds the page-2 tab tracking tag and the administrators screen, while other calls use
     * gameDetailInfo.iGameBelongId.
     */
    public long gameBelongId = 0;
    public GameDetailInfo gameDetailInfo;
    public GameProfileActivityNew profileActivity;
    public GameHomeTabAdapter pagerAdapter;
    public List<GameHomeTabAdapter.HomeTabInfo> tabs;
    public boolean loaded;
    /**
     * Defaults to 1 but initLanguageSettings replaces it with the stored per-user value before the
     * language dialog can read it.
     */
    public int rankFilter = 1;
    /**
     * An empty string means all languages, a bare code means that language only, and a code
     * followed by ",en" adds English; updateLanguageLabel uses the comma to decide on a trailing
     * "+".
     */
    public String languageFilter;
    /**
     * Set when the pager first opens on the best tab because the presenter reported the game as
     * selected.
     */
    public boolean essenceSelected = false;
    public String defaultLanguage;
    /**
     * Comes from the profile activity; null and empty lists are both handled by the follow and
     * open-game handlers.
     */
    public List<SelectGameDetail> selectedGameDetails;
    public SelectGameDialog selectGameHelper;
    public HomeHostListener hostListener;
    /** Whether the app bar is fully expanded; the offset listener keeps it. */
    public boolean appBarExpanded = true;
    public RequestOptions defaultImageOptions;
    /**
     * Set only when a single selected entry is followed, so a later callback can read it through
     * getPendingGameId.
     */
    public String pendingGameId;
    public GameProfileDiscussionAllFragment allFragment;
    public GameProfileDiscussionEssenceFragment essenceFragment;
    /**
     * Keyed by the custom type id as a string, so each custom tab keeps its fragment across
     * setupTabs calls instead of getting a new one.
     */
    public HashMap<String, GameProfileDiscussionCustomFragment> customFragments;
    /**
     * The same host object is given to the all, best and every custom fragment when they are first
     * created.
     */
    public GameProfileDiscussionBaseFragment.GameProfileHost discussionListener = new GameDiscussionCallback(this);

    /**
     * Order matters: the header and the tabs both read gameDetailInfo, so it is reloaded from the
     * activity first; language settings are not reread here.
     */
    public void reloadData() {
        loadGameFromActivity();
        updateGameInfo();
        setupTabs();
    }

    /**
     * Shows the gift dialog at most once per game belong id, only with a network connection and
     * only when the game detail has iInteraction equal to 1.
     */
    public final void showPackageMenu(GBCSimpleGameInfo gameInfo) {
        if (gameInfo == null || profileActivity == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(profileActivity)) {
            return;
        }
        if (gameDetailInfo == null || gameDetailInfo.iInteraction != 1) {
            return;
        }
        // The per-game first-time flag is cleared before the dialog is built, so even if the user
        // dismisses it, it will not reappear for that game.
        if (!MingleConfig.getInstance().isGameProfileGiftFollowFirst(String.valueOf(gameDetailInfo.iGameBelongId))) {
            return;
        }
        MingleConfig.getInstance().setGameProfileGiftFollowFirst(String.valueOf(gameDetailInfo.iGameBelongId), false);
        // The id and title lists are filled in the same loop, so position i in one matches
        // position i in the other; a null package list gives two empty lists.
        ArrayList<String> titles = new ArrayList<>();
        final ArrayList<String> ids = new ArrayList<>();
        if (gameInfo.ptGamePkgList != null) {
            for (GBCGamePkgInfo pk : gameInfo.ptGamePkgList) {
                ids.add(pk.pcGamePkgId);
                titles.add(pk.pcGameName);
            }
        }
        // The dialog is created with the activity and a listener holding both lists; no show call
        // is made here.
        new GiftFocusDialog(profileActivity, new GiftListOpenListener(this, gameInfo, ids, titles));
    }

    /**
     * Numbers below 1000 are returned as is; larger ones are divided and formatted with at most
     * one fraction digit using US separators, for example 1500 gives "1.5K" and 2500000 gives
     * "2.5M".
     */
    public final String formatCount(long count) {
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(1);
        if (count < 1000) {
            return String.valueOf(count);
        } else {
            if (count < 1000000) {
                // The float division keeps the fraction: 1200 / 1000 becomes 1.2, which formats as
                // "1.2".
                return numberFormat.format((float) count / 1000) + "K";
            } else {
                return numberFormat.format((float) count / (1000 * 1000)) + "M";
            }
        }
    }

    /**
     * Requires the views from initViews; does nothing until a game detail has been loaded.
     */
    public final void updateGameInfo() {
        if (gameDetailInfo == null) {
            return;
        }
        // The placeholder options are built once and kept for later calls.
        if (defaultImageOptions == null) {
            defaultImageOptions = RequestOptionsFactory.placeholderOptions(R.drawable.ic_default_bg);
        }
        gameNameText.setText(gameDetailInfo.tDefaultName.pcBuff);
        gameAvatar.setAvatarGame(gameDetailInfo.tIconThumb.pcBuff);
        gameContentText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(gameDetailInfo.pcSlogan)) {
            gameContentText.setText(gameDetailInfo.pcSlogan);
            gameContentText.setVisibility(View.VISIBLE);
        }
        // Runs after the slogan is set and then writes the fan count into the same text view,
        // replacing its text while leaving the visibility chosen above.
        updateFollowState();
        // The open button shows when the presenter finds games among the selected details or,
        // failing that, when the detail has a non-empty open URL.
        boolean hasSimpleGame = getPresenter().containsGames(selectedGameDetails);
        boolean hasDownloadGame = false;
        if (!hasSimpleGame && !TextUtils.isEmpty(gameDetailInfo.pcOpenUrl)) {
            hasDownloadGame = true;
        }
        openGameButton.setVisibility(hasSimpleGame || hasDownloadGame ? View.VISIBLE : View.GONE);
        updatePlayerCardIcon();
    }

    /**
     * Builds the tab list in a fixed order: "all" at index 0, "best" at index 1, then one tab per
     * custom type in the order the detail lists them.
     */
    public final void setupTabs() {
        if (gameDetailInfo == null) {
            return;
        }
        // A fresh list is built each call; on later calls it replaces the adapter's items rather
        // than creating a new adapter.
        tabs = new ArrayList<>();

        GameHomeTabAdapter.HomeTabInfo allTab = new GameHomeTabAdapter.HomeTabInfo();
        tabs.add(allTab);
        allTab.page = 0;
        allTab.title = getString(R.string.me_stickers_btn_all);
        allTab.count = gameDetailInfo.iDiscussCount;
        // The all tab receives both the game id and the identity flag, while the best tab below
        // receives only the game id.
        Bundle allFragmentArgs = new Bundle();
        allFragmentArgs.putLong("extra_game_id", gameDetailInfo.iGameBelongId);
        allFragmentArgs.putLong("extra_game_identify", gameDetailInfo.iIdentityFlag);
        if (allFragment == null) {
            allFragment = new GameProfileDiscussionAllFragment();
            allFragment.setHost(discussionListener);
            allFragment.setArguments(allFragmentArgs);
            allFragment.setRewardEnabled(false);
        } else {
            allFragment.setArguments(allFragmentArgs);
            allFragment.readArguments();
            allFragment.notifyDataSetChanged();
        }
        allTab.fragment = allFragment;

        GameHomeTabAdapter.HomeTabInfo bestTab = new GameHomeTabAdapter.HomeTabInfo();
        tabs.add(bestTab);
        bestTab.page = 1;
        bestTab.title = getString(R.string.moments_group_txt_best);
        bestTab.count = gameDetailInfo.iEssenceCount;
        // A separate Bundle per fragment is needed because setArguments keeps the Bundle it is
        // given.
        Bundle bestFragmentArgs = new Bundle();
        bestFragmentArgs.putLong("extra_game_id", gameDetailInfo.iGameBelongId);
        if (essenceFragment == null) {
            essenceFragment = new GameProfileDiscussionEssenceFragment();
            essenceFragment.setHost(discussionListener);
            essenceFragment.setArguments(bestFragmentArgs);
            essenceFragment.setRewardEnabled(false);
            essenceFragment.setEssenceListener(new EssenceCallback(this));
        } else {
            essenceFragment.setArguments(bestFragmentArgs);
            essenceFragment.readArguments();
            essenceFragment.notifyDataSetChanged();
        }
        bestTab.fragment = essenceFragment;

        // A null or empty custom list leaves just the two fixed tabs.
        if (gameDetailInfo.ptGameCustomList != null && gameDetailInfo.ptGameCustomList.length > 0) {
            for (GameCustom gameCustom : gameDetailInfo.ptGameCustomList) {
                GameHomeTabAdapter.HomeTabInfo discussionTab = new GameHomeTabAdapter.HomeTabInfo();
                tabs.add(discussionTab);
                // Every custom tab shares page 2, so the type id in sortKey is what tells them
                // apart; onTabClicked tracks clicks on any page-2 tab.
                discussionTab.page = 2;
                discussionTab.sortKey = gameCustom.iTypeId;
                discussionTab.title = GameProfileUtil.getLocalizedDesc(gameCustom);
                discussionTab.count = gameCustom.iSnsCount;
                if (customFragments == null) {
                    customFragments = new HashMap<>();
                }
                GameProfileDiscussionCustomFragment customFragment;
                // Reused custom fragments keep their first arguments and are not refreshed, unlike
                // the all and best fragments.
                if (customFragments.containsKey(String.valueOf(gameCustom.iTypeId))) {
                    customFragment = customFragments.get(String.valueOf(gameCustom.iTypeId));
                } else {
                    customFragment = new GameProfileDiscussionCustomFragment();
                    customFragment.setHost(discussionListener);
                    Bundle customFragmentArgs = new Bundle();
                    customFragmentArgs.putLong("extra_game_id", gameDetailInfo.iGameBelongId);
                    customFragmentArgs.putLong("extrs_custom_type_id", gameCustom.iTypeId);
                    customFragment.setArguments(customFragmentArgs);
                    customFragments.put(String.valueOf(gameCustom.iTypeId), customFragment);
                }
                discussionTab.fragment = customFragment;
            }
        }

        // Keeps every tab page alive at once: with two custom types there are four tabs, so the
        // limit is 3.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        // Only the first build attaches the adapter and may jump to the best tab; later builds
        // just swap the items and redraw the strip.
        if (pagerAdapter == null) {
            pagerAdapter = new GameHomeTabAdapter(getChildFragmentManager(), getContext(), tabs);
            viewPager.setAdapter(pagerAdapter);
            tabStrip.tab.setViewPager(viewPager);
            if (tabs != null && !tabs.isEmpty()) {
                // The jump to index 1 and the presenter status update happen only on the first
                // build, when the presenter reports this game as selected.
                if (getPresenter().isSelected(String.valueOf(gameDetailInfo.iGameBelongId))) {
                    essenceSelected = true;
                    viewPager.setCurrentItem(1);
                    getPresenter().updateStatus(String.valueOf(gameDetailInfo.iGameBelongId), 1);
                }
            }
        } else {
            pagerAdapter.setTabItems(tabs);
            tabStrip.tab.notifyDataSetChanged();
        }
        // Keeps the strip highlight in step with the pager after either branch.
        tabStrip.tab.setSelectedTab(viewPager.getCurrentItem());
    }

    /**
     * Called from onCreateView after initViews, because every step below writes to views that must
     * already be bound.
     */
    public final void initData() {
        Bundle args = getArguments();
        if (args != null) {
            gameBelongId = args.getLong("extra_game_id");
        }
        loadGameFromActivity();
        updateGameInfo();
        initLanguageSettings();
        setupTabs();
    }

    /**
     * Without a hosting profile activity both fields keep their previous values, which may be
     * null.
     */
    public final void loadGameFromActivity() {
        if (profileActivity != null) {
            gameDetailInfo = profileActivity.getGameDetail();
            selectedGameDetails = profileActivity.getSelectGameDetails();
        }
    }

    /**
     * Binds the layout's views, sets this fragment as their click handler and adds the pager, app
     * bar and tab strip listeners.
     */
    public final void initViews(View rootView) {
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
        gameAvatar = (AvatarImageView) rootView.findViewById(R.id.iv_game);
        gameNameText = (TextView) rootView.findViewById(R.id.tv_game_name);
        gameContentText = (TextView) rootView.findViewById(R.id.tv_game_content);
        openGameButton = (TextView) rootView.findViewById(R.id.tv_open_game);
        // mutate() gives this button its own drawable state, so setting alpha to 80 out of 255
        // does not fade other views sharing the same background.
        Drawable drawable = openGameButton.getBackground().mutate();
        drawable.setAlpha(80);
        openGameButton.setOnClickListener(this);
        followButton = (CommonFollowButton) rootView.findViewById(R.id.tv_follow);
        followButton.setOnClickListener(this);
        userGameCardImage = (GlideImageView) rootView.findViewById(R.id.iv_user_game_card);
        userGameCardImage.setOnClickListener(this);
        userGameCardImage.setVisibility(View.GONE);
        administratorsImage = (GlideImageView) rootView.findViewById(R.id.iv_game_administrators);
        administratorsImage.setOnClickListener(this);
        languageFilterText = (TextView) rootView.findViewById(R.id.tv_filtered_game_language);
        languageFilterText.setOnClickListener(this);

        // The offset listener receives this fragment and is the code that keeps appBarExpanded up
        // to date.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        viewPager = (IndexViewPager) rootView.findViewById(R.id.view_pager);
        // The global-layout listener is given both the fragment and the root view.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener(this, rootView));

        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));

        tabStrip = (CommonL7) rootView.findViewById(R.id.tab_strip);
        tabStrip.setItemFirstEndPadding(0);
        tabStrip.tab.setSmoothScroll(false);
        tabStrip.tab.setSelectedBold(false);
        tabStrip.tab.setTextSize(getResources().getDimensionPixelSize(R.dimen.common_txt_size_14));
        tabStrip.tab.setTabSelectTextSize(getResources().getDimensionPixelSize(R.dimen.common_txt_size_14));
        // Tab clicks go to onTabClicked with the clicked position.
        tabStrip.tab.setTabItemClickListener((PagerSlidingTabStrip.OnTabItemClickListener) position -> onTabClicked(position));
    }

    /**
     * Both settings are stored per user name, so switching accounts gives a separate language and
     * rank choice.
     */
    public final void initLanguageSettings() {
        defaultLanguage = getPresenter().getLanguage();
        GameSettingsStore gameReadTracker = GameReadTracker.getInstance();
        // The key is built from the account user name; the rank key below follows the same
        // pattern.
        String languageFilterKey = "game_from_choose_language_" + CoreProvider.getInstance().getAccountModule().getUserName();
        String rankFilterKey = "game_from_choose_rank_" + CoreProvider.getInstance().getAccountModule().getUserName();
        // 1: current language only, 2: current language plus English, other: all languages
        int languageType = gameReadTracker.getInt(languageFilterKey, 1);
        // Type 2 with an English default would give the filter "en,en", so it is reduced to type 1
        // and that choice is saved at once.
        if (languageType == 2 && defaultLanguage.equals("en")) {
            languageType = 1;
            gameReadTracker.putInt(languageFilterKey, languageType);
            gameReadTracker.commit();
        }
        // For example, default "de" gives "de" for type 1, "de,en" for type 2 and "" for any other
        // stored value.
        if (languageType == 1) {
            languageFilter = defaultLanguage;
        } else if (languageType == 2) {
            languageFilter = defaultLanguage + ",en";
        } else {
            languageFilter = "";
        }
        // Read after the language so both filters are ready before the label is drawn.
        rankFilter = gameReadTracker.getInt(rankFilterKey, 1);
        updateLanguageLabel();
    }

    /**
     * This builds a UserGameInfo snapshot and passes it to the card screens as Gson JSON. Long
     * fields are narrowed to int. userId stays "" when there is no account info. A guest account
     * is sent to log in instead of opening a screen. Status 1 opens the card form; any other
     * status shows the card.
     */
    private void onUserGameCardClick() {
        if (gameDetailInfo == null) {
            return;
        }
        UserGameInfo userGameInfo = new UserGameInfo();
        String userId = "";
        if (CoreProvider.getInstance().getAccountModule() != null) {
            userGameInfo.setUserName(CoreProvider.getInstance().getAccountModule().getUserName());
            if (CoreProvider.getInstance().getAccountModule().getAccountInfo() != null) {
                userId = String.valueOf(CoreProvider.getInstance().getAccountModule().getAccountInfo().getAccountHelpInfo().getUserId());
            }
        }
        userGameInfo.setIPlayerCardStatus((int) gameDetailInfo.iPlayerCardStatus);
        // A null card item list is sent as an empty array, so the JSON field is always a list,
        // "[]" in that case.
        userGameInfo.setJsonGPlayerCardItemInfo(new Gson().toJson(Arrays.asList(gameDetailInfo.ptPlayerCardItemList != null
                ? gameDetailInfo.ptPlayerCardItemList : new PlayerCardItemInfo[0])));
        userGameInfo.setIPlayerCardLikeFlag((int) gameDetailInfo.iPlayerCardLikeFlag);
        userGameInfo.setIPlayerCardLikeCount((int) gameDetailInfo.iPlayerCardLikeCount);
        userGameInfo.setLlPlayerCardId(gameDetailInfo.llPlayerCardId);
        userGameInfo.setIPlayerCardCreateTime((int) gameDetailInfo.iPlayerCardCreateTime);
        userGameInfo.setGameSmallHeadImgUrl(gameDetailInfo.pcSmallHeadImgUrl);
        userGameInfo.setPcPlayerCardScreenshotUrl(gameDetailInfo.pcPlayerCardScreenshotUrl);
        userGameInfo.setIPlayerCardType((int) gameDetailInfo.iPlayerCardType);
        userGameInfo.setIIsBindGame((int) gameDetailInfo.iIsBindGame);
        userGameInfo.setIGameBeloneId(gameDetailInfo.iGameBelongId);
        userGameInfo.setPcGameBanner(gameDetailInfo.pcBanner);
        userGameInfo.setGameName(gameDetailInfo.tDefaultName.pcBuff);

        // The snapshot is built before this check, so it is simply discarded when there is no
        // activity.
        if (getSafeActivity() == null) {
            return;
        }
        if (LoginTipsManager.isRestricted()) {
            LoginTipsManager.getInstance().loginIfEnabled(getSafeActivity());
        } else {
            if (gameDetailInfo.iPlayerCardStatus == 1) {
                BaseFragment.trackEvent("04000405");
                ProfileAddCardActivity.launch(getSafeActivity(), new Gson().toJson(userGameInfo));
            } else {
                BaseFragment.trackEvent("04000406");
                ProfileShowCardActivity.launch(getSafeActivity(), new Gson().toJson(userGameInfo), userId);
            }
        }
    }

    /**
     * Reads the detail fresh from the activity rather than the field, and passes the gameBelongId
     * taken from the arguments together with the counts and flags from that detail.
     */
    private void onAdministratorsClick() {
        if (getSafeActivity() == null) {
            return;
        }
        if (profileActivity != null) {
            GameDetailInfo gameDetailInfo = profileActivity.getGameDetail();
            GameManageActivity.start(getContext(), gameDetailInfo.tDefaultName.pcBuff, gameDetailInfo.tIconThumb.pcBuff,
                    gameBelongId, gameDetailInfo.iDiscussCount, gameDetailInfo.iFansCount, gameDetailInfo.iIdentityFlag, gameDetailInfo.iIsRecruit);
        }
    }

    /**
     * There are three follow paths. A simple-server game, or one with no selected games, follows
     * by belong id with a null game id and type 1. If there are several selected games and they
     * are not all simple, unfollow is sent directly, while follow opens a game picker that
     * continues in GameSelectListener. In every other case the first selected entry's ids are used
     * with type 0. The button is disabled and its status set before each request is sent.
     */
    public final void onFollowClicked() {
        if (gameDetailInfo == null) {
            ToastUtil.show(R.string.err_txt_ticket_notexist);
            return;
        }
        // When ensureLogin returns false, every follow path returns before disabling the button or
        // changing its status.
        if (gameDetailInfo.iIsSimpleServer == 1) { //has simple game
            if (!ensureLogin(true)) {
                return;
            }
            followButton.setEnabled(false);
            if (gameDetailInfo.iFollowFlag == 1) {
                followButton.setStatus(1);
                getPresenter().saveGameDetail(gameDetailInfo.iGameBelongId, null, 1, true);
            } else {
                followButton.setStatus(7);
                IGGAgent.getInstance().onEvent("04010208");
                getPresenter().saveGameDetail(gameDetailInfo.iGameBelongId, null, 1, false);
            }
        } else {
            // The check stays true unless there are at least two selected entries and one of them
            // is not a simple server.
            boolean allSimpleGame = true;
            if (selectedGameDetails != null && selectedGameDetails.size() > 1) {
                for (SelectGameDetail gameDetail : selectedGameDetails) {
                    if (gameDetail.getIIsSimpleServer().longValue() != 1) {
                        allSimpleGame = false;
                    }
                }
            }
            // Only the follow direction needs the picker, because the user must choose which game
            // to follow.
            if (selectedGameDetails != null && selectedGameDetails.size() > 1 && !allSimpleGame) {
                if (gameDetailInfo.iFollowFlag == 1) {
                    if (!ensureLogin(true)) {
                        return;
                    }
                    followButton.setStatus(1);
                    followButton.setEnabled(false);
                    getPresenter().saveGameDetail(gameDetailInfo.iGameBelongId, null, 1, true);
                } else {
                    // The picker gets a copy of the selected list, so changes it makes to its own
                    // list do not touch selectedGameDetails.
                    SelectGameBean selectGameBean = new SelectGameBean();
                    selectGameBean.mGameDetails = new ArrayList<>();
                    selectGameBean.mGameDetails.addAll(selectedGameDetails);

                    if (selectGameHelper == null) {
                        selectGameHelper = new SelectGameDialog();
                    }
                    GameProfileActivityNew activity = profileActivity;
                    if (activity == null) {
                        return;
                    }
                    selectGameHelper.show(activity, selectGameBean, true,
                            new GameSelectListener(this)
                    );
                }
            } else {
                // Covers zero or one selected entry, and several entries that are all simple
                // servers; in the latter case only the first entry is used.
                if (selectedGameDetails != null && !selectedGameDetails.isEmpty()) {
                    SelectGameDetail gameDetail = selectedGameDetails.get(0);
                    if (!ensureLogin(true)) {
                        return;
                    }
                    followButton.setEnabled(false);
                    if (gameDetailInfo.iFollowFlag == 1) {
                        followButton.setStatus(1);
                        getPresenter().saveGameDetail(gameDetail.getIGameBeloneId(), gameDetail.getPcGameId(), 0, true);
                    } else {
                        followButton.setStatus(7);
                        // Stored only on this path, before the save request, so a later callback
                        // can tell which game id was followed.
                        pendingGameId = gameDetail.getPcGameId();
                        IGGAgent.getInstance().onEvent("04010208");
                        getPresenter().saveGameDetail(gameDetail.getIGameBeloneId(), gameDetail.getPcGameId(), 0, false);
                    }
                } else {
                    // With no selected entries it falls back to the detail's belong id with a null
                    // game id and type 1, as for simple-server games.
                    if (!ensureLogin(true)) {
                        return;
                    }
                    followButton.setEnabled(false);
                    if (gameDetailInfo.iFollowFlag == 1) {
                        followButton.setStatus(1);
                        getPresenter().saveGameDetail(gameDetailInfo.iGameBelongId, null, 1, true);
                    } else {
                        followButton.setStatus(7);
                        IGGAgent.getInstance().onEvent("04010208");
                        getPresenter().saveGameDetail(gameDetailInfo.iGameBelongId, null, 1, false);
                    }
                }
            }
        }
    }

    /**
     * With no selected entries it opens the game by its package id; with one it opens that entry;
     * with several it depends on whether all are simple servers and whether one is marked as the
     * focus game.
     */
    public final void onOpenGameClicked() {
        if (selectedGameDetails == null || selectedGameDetails.size() == 0) {
            if (profileActivity == null || gameDetailInfo == null) {
                return;
            }
            // An empty package id does nothing; an installed package is opened, otherwise the
            // store or URL is opened and a download is reported for the belong id.
            if (!TextUtils.isEmpty(gameDetailInfo.pcOpenId)) {
                if (IntentUtils.isPackageInstalled(profileActivity, gameDetailInfo.pcOpenId)) {
                    IntentUtils.openAppOrStore(profileActivity, gameDetailInfo.pcOpenId, gameDetailInfo.pcOpenUrl);
                } else {
                    IntentUtils.openStoreOrUrl(profileActivity, gameDetailInfo.pcOpenId, gameDetailInfo.pcOpenUrl);
                    GameMainPageEvent.reportDown(gameDetailInfo.iGameBelongId);
                }
            }
        } else {
            // The all-simple check here walks the whole list, so a single non-simple entry sends
            // the flow to the focus and picker branch.
            if (selectedGameDetails.size() > 1) {
                boolean allSimpleGame = true;
                for (SelectGameDetail gameDetail : selectedGameDetails) {
                    if (gameDetail.getIIsSimpleServer().longValue() != 1) {
                        allSimpleGame = false;
                    }
                }
                if (allSimpleGame) {
                    if (profileActivity == null) {
                        return;
                    }
                    getPresenter().openGameDetail(profileActivity, gameDetailInfo, selectedGameDetails);
                } else {
                    // The first entry whose focus flag is 1 is opened directly and the method
                    // returns, so the picker is shown only when none has that flag.
                    boolean needSelect = true;
                    for (SelectGameDetail gameDetail : selectedGameDetails) {
                        if (gameDetail.getIFocusGame().longValue() == 1) {
                            needSelect = false;
                            if (profileActivity == null) {
                                return;
                            }
                            getPresenter().openSelectGame(profileActivity, gameDetail);
                            return;
                        }
                    }
                    if (needSelect) {
                        SelectGameBean selectGameBean = new SelectGameBean();
                        selectGameBean.mGameDetails = new ArrayList<>();
                        // The picker offers only entries with a non-empty download URL, so it can
                        // open with an empty list if none have one.
                        for (SelectGameDetail gameDetail : selectedGameDetails) {
                            if (!TextUtils.isEmpty(gameDetail.getPcGameDownloadUrl())) {
                                selectGameBean.mGameDetails.add(gameDetail);
                            }
                        }
                        if (selectGameHelper == null) {
                            selectGameHelper = new SelectGameDialog();
                        }
                        GameProfileActivityNew activity = profileActivity;
                        if (activity == null) {
                            return;
                        }
                        selectGameHelper.show(activity, selectGameBean, true,
                                new GameSelectCallback2(this)
                        );
                    }
                }
            } else {
                // With exactly one selected entry it is opened directly, without a picker or
                // simple-server check.
                SelectGameDetail gameDetail = selectedGameDetails.get(0);
                if (profileActivity == null) {
                    return;
                }
                getPresenter().openSelectGame(profileActivity, gameDetail);
            }
        }
    }

    /**
     * Positions past the last tab are ignored; for example, with three tabs, position 3 fails the
     * check since 3 - 1 = 2.
     */
    public final void onTabClicked(int position) {
        if (pagerAdapter != null && pagerAdapter.getCount() - 1 >= position) {
            GameHomeTabAdapter.HomeTabInfo tab = pagerAdapter.getTabItem(position);
            if (tab == null) {
                return;
            }
            // Page 2 covers every custom tab, so clicks on any of them are tracked with the same
            // tag built from gameBelongId.
            if (tab.page == 2) {
                BaseFragment.trackEvent(String.format("09040101-%s", String.valueOf(gameBelongId)));
            }
            // The notification goes to the fragment at the pager's current item at the time of the
            // click, not to the tab at the clicked position.
            if (viewPager != null) {
                int index = viewPager.getCurrentItem();
                LazyFragment fragment = pagerAdapter.getTabItem(index).fragment;
                if (fragment instanceof GameProfileDiscussionBaseFragment) {
                    ((GameProfileDiscussionBaseFragment) fragment).onTabItemClick();
                }
            }
        }
    }

    /**
     * Tells the fragment on the current page it became visible; the bounds check keeps an empty or
     * stale tab list from being indexed.
     */
    public final void refreshCurrentFragment() {
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            if (tabs != null && currentItem >= 0 && tabs.size() > currentItem) {
                GameHomeTabAdapter.HomeTabInfo tab = tabs.get(currentItem);
                LazyFragment lazyFragment = tab.fragment;
                lazyFragment.onUserVisibilityChanged(true);
            }
        }
    }

    /**
     * Passes a newly posted moment to the all tab only; the best and custom tabs are not notified.
     */
    public void refreshAllDiscussion(String content, String gameId) {
        if (allFragment != null) {
            allFragment.onMomentPosted(content, gameId);
        }
    }

    /**
     * Single listener for every clickable header view bound in initViews; ids not listed are
     * ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_open_game:
                IGGAgent.getInstance().onEvent("04010209");
                onOpenGameClicked();
                break;
            case R.id.tv_follow:
                onFollowClicked();
                break;
            case R.id.iv_user_game_card:
                onUserGameCardClick();
                break;
            case R.id.iv_game_administrators:
                onAdministratorsClick();
                break;
            case R.id.tv_filtered_game_language:
                showLanguageFilter();
                break;
            default:
                break;
        }
    }

    /**
     * Called from updateGameInfo after its null check, so gameDetailInfo is present. Status 2
     * shows the second icon only when the card has items; status 1 always shows the first icon;
     * anything else hides it.
     */
    public final void updatePlayerCardIcon() {
        if (gameDetailInfo.iPlayerCardStatus == 2
                && gameDetailInfo.ptPlayerCardItemList != null
                && gameDetailInfo.ptPlayerCardItemList.length > 0) {
            userGameCardImage.setVisibility(View.VISIBLE);
            userGameCardImage.setImageResource(R.drawable.ic_game_card2);
        } else if (gameDetailInfo.iPlayerCardStatus == 1) {
            userGameCardImage.setVisibility(View.VISIBLE);
            userGameCardImage.setImageResource(R.drawable.ic_game_card);
        } else {
            userGameCardImage.setVisibility(View.GONE);
        }
    }

    /**
     * The tracking event is sent before the activity check, so it is recorded even when no dialog
     * can open.
     */
    public final void showLanguageFilter() {
        IGGAgent.getInstance().onEvent("04010401");
        if (getSafeActivity() == null) {
            return;
        }
        new LanguageSelectDialog(getSafeActivity(), languageFilter, defaultLanguage, rankFilter,
                new GameDiscussionLanguageListener(this));
    }

    /**
     * The label is built from defaultLanguage, not from the filter; the filter only decides
     * between "ALL", a plain code and a code with "+".
     */
    public final void updateLanguageLabel() {
        if (!TextUtils.isEmpty(languageFilter)) {
            String[] allLanguageValues = getResources().getStringArray(R.array.language_value);
            String[] allLanguageCodes = getResources().getStringArray(R.array.language_key);
            // When the default language is missing from the key array, its code is shown as is;
            // index 1 becomes "CN", index 2 "TW", index 3 uses the display value at that index and
            // other matches keep the key.
            String languageFilterName = defaultLanguage;
            int index = 0;
            while (index < allLanguageCodes.length) {
                if (allLanguageCodes[index].equals(defaultLanguage)) {
                    languageFilterName = allLanguageCodes[index];
                    if (index == 1) {
                        languageFilterName = "CN";
                    } else if (index == 2) {
                        languageFilterName = "TW";
                    } else if (index == 3) {
                        languageFilterName = allLanguageValues[index];
                    }
                    break;
                }
                index++;
            }
            // For example, default "de" with the filter "de,en" shows "DE+", while the filter "de"
            // shows "DE".
            if (languageFilter.contains(",")) {
                languageFilterText.setText(String.format("%s+", languageFilterName.toUpperCase()));
            } else {
                languageFilterText.setText(languageFilterName.toUpperCase());
            }
        } else {
            languageFilterText.setText("ALL");
        }
    }

    /**
     * profileActivity is set only when the host is a GameProfileActivityNew, and hostListener only
     * when the context implements HomeHostListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getSafeActivity() != null && getSafeActivity() instanceof GameProfileActivityNew) {
            profileActivity = (GameProfileActivityNew) getSafeActivity();
        }
        if (context instanceof HomeHostListener) {
            hostListener = (HomeHostListener) context;
        }
        // Registration here and unregistration in onDetach keep exactly one EventBus registration
        // while attached; greenrobot EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    /**
     * Calls unregister for the registration made in onAttach, so no card events arrive after
     * detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * onAttach has already run, so loadGameFromActivity inside initData can read the hosting
     * activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_game_profile_discussion, container, false);
        initViews(rootView);
        initData();
        return rootView;
    }

    /**
     * The presenter receives a callback object wrapping this fragment, through which it reports
     * results back.
     */
    @Override
    public GameDetailSelectView createPresenter() {
        return new GameOpenPresenter(new GameFollowCallback(this));
    }

    /**
     * Runs on the main thread, so it can update views directly; only action 1128 is handled and
     * other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileCardEvent profileCardEvent) {
        if (profileCardEvent.action == 1128) {
            UserGameInfo userGameInfo = profileCardEvent.userGameInfo;
            if (userGameInfo == null || gameDetailInfo == null) {
                return;
            }
            String jsonPlayerCardItemInfo = userGameInfo.getJsonGPlayerCardItemInfo();
            Type listType = new PlayerCardTypeToken(this).getType();
            PlayerCardItemInfo[] playerCardItems = new Gson().fromJson(jsonPlayerCardItemInfo, listType);
            // A null parse result keeps the existing item list, while the other card fields are
            // always overwritten.
            if (playerCardItems != null) {
                gameDetailInfo.ptPlayerCardItemList = playerCardItems;
            }
            gameDetailInfo.iPlayerCardStatus = userGameInfo.getIPlayerCardStatus();
            gameDetailInfo.pcPlayerCardScreenshotUrl = userGameInfo.getPcPlayerCardScreenshotUrl();
            gameDetailInfo.iPlayerCardCreateTime = userGameInfo.getIPlayerCardCreateTime();
            gameDetailInfo.iIsBindGame = userGameInfo.getIIsBindGame();
            gameDetailInfo.iPlayerCardType = userGameInfo.getIPlayerCardType();
            gameDetailInfo.iPlayerCardLikeCount = userGameInfo.getIPlayerCardLikeCount();
            gameDetailInfo.iPlayerCardLikeFlag = userGameInfo.getIPlayerCardLikeFlag();
            // Redraws the header, which refreshes the follow state and the player-card icon from
            // the merged values.
            updateGameInfo();
        }
    }

    /**
     * Returns the game id stored by the single-entry follow path, or null if that path has not
     * run.
     */
    public String getPendingGameId() {
        return pendingGameId;
    }

    /**
     * Restores the button after a follow request disabled it: status 4 when the follow flag is 1,
     * otherwise 1, then enabled and visible.
     */
    public void updateFollowState() {
        if (gameDetailInfo == null) {
            return;
        }
        // The status is only changed while an activity is present, but the button is still enabled
        // and shown either way.
        if (getSafeActivity() != null) {
            if (gameDetailInfo.iFollowFlag == 1) {
                followButton.setStatus(4);
            } else {
                followButton.setStatus(1);
            }
        }
        followButton.setEnabled(true);
        followButton.setVisibility(View.VISIBLE);
        // Zero or negative fan counts show "0"; otherwise formatCount is used, so 1500 fans show
        // as "1.5K".
        gameContentText.setText(getString(R.string.gamevideo_txt_attentionnum,
                gameDetailInfo.iFansCount > 0 ? formatCount(gameDetailInfo.iFansCount) : "0"));
    }

    /**
     * A static setter taking the fragment explicitly, so a listener holding a reference can set
     * the app-bar flag.
     */
    public static void setAppBarExpanded(GameDiscussionFragment fragment, boolean expanded) {
        fragment.appBarExpanded = expanded;
    }
}
