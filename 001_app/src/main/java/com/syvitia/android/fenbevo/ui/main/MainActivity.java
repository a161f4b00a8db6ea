/*
 * Hosts the five-tab home screen, routes incoming intents and reacts to presenter results. The
 * static start helpers put extras on an intent with CLEAR_TOP and SINGLE_TOP, so an existing
 * instance gets them in onNewIntent. handleIntent turns those extras, or a saved tab and page,
 * into a tab switch plus at most one follow-up screen. tabClickListener creates each tab's
 * fragment the first time it is needed and toggles visibility, while the MainTab objects in
 * tabPresenters drive the buttons and badges. UpdatePromptPresenter does the network and
 * background work and answers through the MainCallback.MainView methods here; per-user flags and
 * timestamps live in MingleConfig keys that end with the user name.
 */
package com.syvitia.android.fenbevo.ui.main;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import bolts.Task;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.analytics.AnalyticsInit;
import com.syvitia.android.fenbevo.analytics.AnalyticsInit$2;
import com.syvitia.android.fenbevo.analytics.AnalyticsInit$4;
import com.syvitia.android.fenbevo.analytics.FacebookTracker;
import com.syvitia.android.fenbevo.executor.TaskExecutors;
import com.syvitia.android.fenbevo.model.ForwardFromExtShare;
import com.syvitia.android.fenbevo.model.JumpParamBean;
import com.syvitia.android.fenbevo.model.MomentFromExtShare;
import com.syvitia.android.fenbevo.notification.BaseNotification;
import com.syvitia.android.fenbevo.notification.NotifyManager;
import photo.union.upload.UnionPhotoUploadController;
import com.syvitia.android.fenbevo.skin.MeetingSkinManager;
import com.syvitia.android.fenbevo.ui.activities.ActiviesBoxCenterActivity;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.chat.BindingProvider;
import com.syvitia.android.fenbevo.ui.chat.helper.ChatActionRouter;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.find.FindFragment;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;
import com.syvitia.android.fenbevo.ui.main.attrfragment.MainRecentChatFragment;
import com.syvitia.android.fenbevo.ui.main.presenter.MainCallback;
import com.syvitia.android.fenbevo.ui.main.prompt.UpdatePromptPresenter;
import com.syvitia.android.fenbevo.ui.main.prompt.UpdatePromptPresenter$10;
import com.syvitia.android.fenbevo.ui.main.prompt.UpdatePromptPresenter$11;
import com.syvitia.android.fenbevo.ui.main.prompt.UpdatePromptPresenter$16;
import com.syvitia.android.fenbevo.ui.main.prompt.UpdatePromptPresenter$19;
import com.syvitia.android.fenbevo.ui.main.prompt.UpdatePromptPresenter$2;
import com.syvitia.android.fenbevo.ui.main.prompt.UpdatePromptPresenter$26;
import com.syvitia.android.fenbevo.ui.main.prompt.UpdatePromptPresenter$3;
import com.syvitia.android.fenbevo.ui.main.prompt.UpdatePromptPresenter$13;
import com.syvitia.android.fenbevo.ui.main.tabs.ChatTab;
import com.syvitia.android.fenbevo.ui.main.tabs.DiscoverTab;
import com.syvitia.android.fenbevo.ui.main.tabs.LiveTab;
import com.syvitia.android.fenbevo.ui.main.tabs.MainTab;
import com.syvitia.android.fenbevo.ui.main.tabs.MeTab;
import com.syvitia.android.fenbevo.ui.main.tabs.NewsTab;
import com.syvitia.android.fenbevo.ui.news.NewsMainFragment;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.profile.UserGameFocusActivity;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordComponent;
import com.syvitia.android.fenbevo.ui.setting.SettingFragment;
import com.syvitia.android.fenbevo.ui.setting.presenter.GeneralSettingPresenter;
import com.syvitia.android.fenbevo.ui.skin.SkinHelper;
import com.syvitia.android.fenbevo.ui.skin.SkinPrompt;
import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;
import com.syvitia.android.fenbevo.ui.view.TitleStatus;
import com.syvitia.android.fenbevo.ui.widget.ImageViewCrop;
import com.syvitia.android.fenbevo.ui.widget.TabButton;
import com.syvitia.android.fenbevo.ui.widget.assist.FloatWindowManager;
import com.syvitia.android.fenbevo.utils.BadgeUtils;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.BoxMessage;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.request.GetActivityBoxContentReq;
import com.syvitia.android.im.core.request.SetUserGamesRequest;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.skin.BaseSkinActivity;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.callback.ScrollableActivity;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.app.live.model.LiveProfileDialogBean;
import com.syvitia.app.live.ui.golive.GoLiveProfileActivity;
import com.syvitia.app.live.ui.golive.GoLiveStartActivity;
import com.syvitia.app.live.ui.golive.contract.impl.GoLivePresenter;
import com.syvitia.app.live.ui.live.LiveBoxDialogActivity;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.app.live.ui.main.LiveMainFragment;
import com.syvitia.d.skin.resource.SkinInflater;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.d.skin.resource.SkinResourceAccess;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.crypto.CryptoUtils;
import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.event.UserChannelReport;
import com.syvitia.im.core.module.account.AccountManager2;
import com.syvitia.im.core.module.account.SetUserGamesCallback;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.activities.ActivityModule;
import com.syvitia.im.core.module.activities.ActivityBoxCallback;
import com.syvitia.im.core.module.chat.model.JumpParam;
import com.syvitia.im.core.module.live.LiveModule;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.skin.attr.SkinItem;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.TimeUtil;
import com.syvitia.widget.ResizeRelativeLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.acra.ACRA;

/**
 * 主界面
 *
 */
public class MainActivity extends BaseSkinActivity implements BindingProvider, MainCallback.MainView, ScrollableActivity {

    /**
     * Tab positions 0..4. Every per-tab array here (tabTags, tabFragmentClasses, tabPresenters,
     * tabFragments, tabButtons) is indexed by these same values, so adding a tab means growing all
     * of them together.
     */
    public static final int[] tabIndices = new int[]{0, 1, 2, 3, 4};
    /**
     * Tag used when a tab's fragment is first added; tabTags[n] belongs with
     * tabFragmentClasses[n].
     */
    public static final String[] tabTags = {"tab_message", "tab_contact", "tab_live", "tab_find", "tab_setting"};
    /**
     * Instantiated by reflection with newInstance the first time tab n is shown, so each class
     * needs a public no-argument constructor.
     */
    private static final Class[] tabFragmentClasses = new Class[]{MainRecentChatFragment.class, LiveMainFragment.class, NewsMainFragment.class, FindFragment.class, SettingFragment.class};

    /**
     * Index of the shown tab, static so it outlives one instance; -1 means none is chosen yet.
     * onActivityResult and getCurrentTabPosition use it as an array index, so a tab must be chosen
     * before they run.
     */
    public static int currentTab = -1;
    /**
     * One presenter per tab, all five filled in onCreate; they receive forwarded onResume,
     * onDestroy and onActivityResult calls and own their button's badge and title bar.
     */
    private MainTab[] tabPresenters = new MainTab[5];
    /**
     * Filled on demand by tabClickListener; a null slot means that tab has never been opened.
     */
    public Fragment[] tabFragments = new Fragment[5];
    /**
     * Created lazily by getBinding and reused after that.
     */
    private MeetingSkinManager mainViewHolder;
    /**
     * Rebuilt on every tab switch and committed at the end of that switch.
     */
    private FragmentTransaction fragmentTransaction;
    private TabButton[] tabButtons;

    /**
     * Registered as an extra presenter alongside UpdatePromptPresenter, which createPresenter
     * returns as the main one.
     */
    private GeneralSettingPresenter skinSettingHelper;

    public TitleStatus titleStatus;
    public ResizeRelativeLayout rootLayout;

    public View bottomLayout;

    /**
     * Title bar height in pixels, read from R.dimen.title_height in onCreate.
     */
    private int titleHeight;

    /**
     * Hidden in onCreate, but it still gets liveClickListener.
     */
    public View liveTab;
    // 游戏绑定提示
    public ViewStub gameFocusTipStub;
    /**
     * Inflated at once in onCreate. Later show and hide calls go to the stub, and ViewStub
     * forwards them to this inflated view.
     */
    public View gameFocusTipView;
    public ViewStub gameBindTipStub;
    public View gameBindTipView;
    /**
     * Its checked state is stored negated under user_game_focus_tip_not_<user> when the bind tip
     * is closed. A ticked box therefore stores false, and onGameListLoaded reads that as "do not
     * show the bind tip".
     */
    private CheckBox gameBindCheckBox;

    /**
     * UpdatePromptPresenter becomes what getPresenter returns. Code throughout this class casts
     * getPresenter() to it, so changing the type here breaks those casts.
     */
    @Override
    protected ActivityPresenter createPresenter() {
        skinSettingHelper = new GeneralSettingPresenter(null);
        addPresenter(skinSettingHelper);
        return new UpdatePromptPresenter(this);
    }

    @Override
    protected int getTitleBarIcon() {
        return R.drawable.skin_ic_title_main;
    }

    /**
     * CLEAR_TOP removes activities above an existing instance, and SINGLE_TOP hands it the intent
     * through onNewIntent. With no extras, handleIntent falls back to tab 0.
     */
    public static void startMain(Context context) {
        LogUtils.debugLink("startMainActivity 1");
        final Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * A page of -1 tells handleIntent to leave the tab's pager strip as it is.
     */
    public static void startWithFragment(Context context, int indexFragment) {
        LogUtils.debugLink("startMainActivity 2");
        final Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("curr_fragment", indexFragment);
        intent.putExtra("curr_fragment_page", -1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Example: (ctx, 2, 1) selects tab 2, then clicks page 1 of that tab's pager strip, but only
     * if the strip is visible.
     */
    public static void startWithFragmentPage(Context context, int indexFragment, int indexPage) {
        LogUtils.debugLink("startMainActivity 2");
        final Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("curr_fragment", indexFragment);
        intent.putExtra("curr_fragment_page", indexPage);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Clears the task and starts a new one, so the activity is created again and onCreate runs
     * instead of onNewIntent.
     */
    public static void startNewTask(Context context) {
        LogUtils.debugLink("startMainActivity 3");
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Each helper from here on fills one handleIntent branch. The branches are tried in this
     * order: union, chat, profile, live room, gift, jump bean, action jump, activity URL. Only the
     * first match acts.
     */
    public static void startWithChatUser(Context context, String username) {
        LogUtils.debugLink("startMainActivity 4");
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("chat_to_username", username);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * handleIntent parses the id with Long.parseLong, so it must be numeric.
     */
    public static void startWithUnion(Context context, String unionId) {
        LogUtils.debugLink("startMainActivity 5");
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("union_to_unionid", unionId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * handleIntent turns roomId into an int with ValueUtils.parseInt before opening the live
     * profile.
     */
    public static void startWithLiveRoom(Context context, String roomId) {
        LogUtils.debugLink("startMainActivity 6");
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("live_roomid", roomId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void startWithProfile(Context context, String username) {
        LogUtils.debugLink("startMainActivity 7");
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("profile_to_username", username);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * isModal is read as a number. The URL opens only when action and url are non-empty and
     * isModal parses to more than 0.
     */
    public static void startWithActivityUrl(Context context, String action, String isModal, String url) {
        LogUtils.debugLink("startMainActivity 8");
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("activity_action", action);
        intent.putExtra("activity_ismodal", isModal);
        intent.putExtra("activity_url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void startWithMeldeLor(Context context, String meldeLorDetailID) {
        LogUtils.debugLink("startMainActivity 9");
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("gift_bag_detail", meldeLorDetailID);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * In handleIntent, jumpType 1 opens jumpUrl in the in-app browser and jumpType 2 routes
     * through ChatActionRouter; any other type does nothing.
     */
    public static void startWithJump(Context context, JumpParamBean jumpModel) {
        LogUtils.debugLink("startMainActivity 10");
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("activity_jump", jumpModel);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * jumpPage is parsed to an int page id before routing, next to the two string parameters.
     */
    public static void startWithAction(Context context, JumpParam param) {
        LogUtils.debugLink("startMainActivity 11");
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("action_jump", param);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Order matters here. The language is applied before super so resources use it. The activity
     * closes without an account. The skin is chosen before setContentView so inflated views pick
     * it up. The tab presenters are built before handleIntent selects a tab.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        foreground = false;
        MingleConfig.applyLanguage(MainActivity.this);
        super.onCreate(savedInstanceState);
        try {
            // With no logged-in account the screen closes at once. A Throwable from the lookup is
            // swallowed and setup goes on.
            if (CoreModuleHolder.getInstance().getAccountInfo() == null) {
                finish();
                return;
            }
        } catch (Throwable e) {
        }
        //切换皮肤
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        // A skin saved for this user is restored and applied; otherwise the current skin stays.
        // The default skin is forced only when no account info is found.
        SkinManager infManager = SkinManager.getInstance();
        if (accountInfo != null) {
            String username = accountInfo.getUserName();
            if (SkinHelper.restoreSkinPath(this, username)) {
                infManager.changeSkin(username, null);
            }
        } else {
            infManager.changeSkinToDefault(null);
        }
        SkinPrompt.onStart();

        setContentView(R.layout.activity_main);

        // Stored for reference; setHeaderOffset reads the same dimension again on every call.
        titleHeight = getResources().getDimensionPixelOffset(R.dimen.title_height);
        titleStatus = (TitleStatus) findViewById(R.id.view_status);

        rootLayout = (ResizeRelativeLayout) findViewById(R.id.rl_root);
        bottomLayout = findViewById(R.id.ll_bottom);

        ImageViewCrop background = (ImageViewCrop) findViewById(R.id.iv_main_background);
        SkinItem item = SkinUtils.wrapViewForContext(background);
        // Runs whenever skin resources are applied to the background. A skin whose
        // skin_main_background_align_bottom is true gets align mode 2, and any other skin gets 0.
        item.addAttr(new SkinAttrHandler() {
            @Override
            public void apply(View view, List<SkinAttr> skinAttrs, SkinResourceAccess access) {
                if (view instanceof ImageViewCrop) {
                    boolean alignBottom = access.getBoolean(R.bool.skin_main_background_align_bottom);
                    ((ImageViewCrop) view).setAlignMode(alignBottom ? 2 : 0);
                }
            }
        }, SkinUtils.isDarkSkin(item));
        //直播
        liveTab = findViewById(R.id.ll_live);
        liveTab.setVisibility(View.GONE);

        //评估提示
        UpdatePromptPresenter presenter = (UpdatePromptPresenter) getPresenter();
        // The presenter's first task starts before the rating checks and the rest of the setup.
        presenter.runFirstTask();

        MingleConfig mingleConfig = MingleConfig.getInstance();
        boolean needGrade = mingleConfig.getBoolean("app_need_grade", false);
        boolean isNoMore = mingleConfig.getBoolean("app_need_grade_no_more", false);
        long showTime = mingleConfig.getLong("app_need_grade_show_time", 0L);
        boolean forceShow = mingleConfig.getBoolean("app_need_force_grade", false);

        long currentTime = System.currentTimeMillis();
        // Forced rating prompt: rating must be wanted and not opted out, and the current time must
        // be past app_need_grade_show_time. Example: an unset show time of 0 shows it on the first
        // create.
        if (forceShow && needGrade && !isNoMore) {
            if (currentTime > showTime) {
                presenter.showRateDialog(MainActivity.this);
            }
        }
        if (!forceShow && needGrade && !isNoMore) {
            // Only the low three bits of the flag count. Example: flag 11 (binary 1011) gives 3,
            // not 7, so UpdatePromptPresenter$3 runs in the background and UpdatePromptPresenter$2
            // runs on the UI thread; flag 15 gives 7, so nothing runs.
            int condition = mingleConfig.getInt("app_need_grade_condition_flag", 0) & 0x7;
            if (condition != 0x7){
                Task.callInBackground(new UpdatePromptPresenter$3(presenter)).continueWith(new UpdatePromptPresenter$2(presenter, this), Task.UI_THREAD_EXECUTOR, null);
            }
        }

        liveTab.setOnClickListener(liveClickListener);

        //游戏喜好引导提示
        gameFocusTipStub = (ViewStub) findViewById(R.id.layout_game_focus_tip);
        // Inflated straight away so the close target and the hint text can be set. Whether it
        // shows then depends only on hasGameBindFlag.
        if (gameFocusTipView == null && gameFocusTipStub != null){
            gameFocusTipView = gameFocusTipStub.inflate();
            gameFocusTipView.findViewById(R.id.tv_game_focus_hint3).setOnClickListener(gameFocusHintListener);
            ((TextView)gameFocusTipView.findViewById(R.id.tv_game_focus_hint)).setText(getString(R.string.me_game_txt_guidetips3,
                    getString(R.string.faqcommunity_btn_followgame)));
        }
        // The focus tip is visible exactly when hasGameBindFlag is true at create time.
        boolean isShowFilter = UpdatePromptPresenter.hasGameBindFlag();
        if (isShowFilter){
            gameFocusTipStub.setVisibility(View.VISIBLE);
        }else{
            gameFocusTipStub.setVisibility(View.GONE);
        }


        //游戏绑定提示
        gameBindTipStub = (ViewStub) findViewById(R.id.layout_game_bind_tip);
        // Same inflate-once pattern as the focus tip, adding the checkbox listener.
        if (gameBindTipView == null && gameBindTipStub != null){
            gameBindTipView = gameBindTipStub.inflate();
            gameBindTipView.findViewById(R.id.tv_game_bind_hint3).setOnClickListener(gameBindHintListener);
            gameBindCheckBox = (CheckBox)gameBindTipView.findViewById(R.id.ckx_game_bind_tip);
            gameBindCheckBox.setOnCheckedChangeListener(gameBindCheckListener);

            // Only the selected state is reset; the checked state stays as the layout sets it.
            gameBindCheckBox.setSelected(false);
        }
        // The bind tip always starts hidden; onGameListLoaded decides later whether to show it.
        gameBindTipStub.setVisibility(View.GONE);

        // Button i gets index i, and that index comes back to tabClickListener as tabIndex.
        tabButtons = new TabButton[5];
        tabButtons[0] = (TabButton) findViewById(R.id.tabbutton_chat);
        tabButtons[0].tabClickListener = tabClickListener;
        tabButtons[1] = (TabButton) findViewById(R.id.tabbutton_contact);
        tabButtons[1].tabClickListener = tabClickListener;
        tabButtons[2] = (TabButton) findViewById(R.id.tabbutton_sns);
        tabButtons[2].tabClickListener = tabClickListener;
        tabButtons[3] = (TabButton) findViewById(R.id.tabbutton_find);
        tabButtons[3].tabClickListener = tabClickListener;
        tabButtons[4] = (TabButton) findViewById(R.id.tabbutton_my);
        tabButtons[4].tabClickListener = tabClickListener;
        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i].setIndex(i);
        }

        // Each presenter takes the button with the same index. The callbacks below cast slot 0 to
        // ChatTab, 1 to LiveTab, 2 to NewsTab, 3 to DiscoverTab and 4 to MeTab, so these positions
        // must not move.
        tabPresenters[0] = new ChatTab(tabButtons[0], this);
        tabPresenters[1] = new LiveTab(tabButtons[1], this);
        tabPresenters[4] = new MeTab(tabButtons[4], this);
        tabPresenters[3] = new DiscoverTab(tabButtons[3], this);
        tabPresenters[2] = new NewsTab(tabButtons[2], this);

        // Reset so the first onTabClick from handleIntent always takes the switching branch, which
        // creates and shows that tab's fragment.
        currentTab = -1;

        // A non-null savedInstanceState restores tab and page and skips every deep-link extra.
        handleIntent(getIntent(), savedInstanceState, false);

        // Home data and settings load once the first tab is showing; their results come back
        // through the MainView callbacks.
        UpdatePromptPresenter promptPresenter = (UpdatePromptPresenter) getPresenter();
        promptPresenter.loadHomeData();
        promptPresenter.refreshSettings();

        // Message and contact syncing start together with the home screen.
        CoreModuleHolder.getInstance().getMessageModule().startSync();
        CoreModuleHolder.getInstance().getContactModule().startSync();

        // Analytics setup runs in the background with the help info, the app context and the
        // server time. It is skipped when help info is missing.
        AccountInfo info = CoreModuleHolder.getInstance().getAccountInfo();
        if (info != null) {
            AccountHelpInfo helpInfo = info.getAccountHelpInfo();
            long createTime = LoginManager2.getServerTime();
            if (helpInfo != null) {
                Context context = AppUtil.getAppContext(this);
                Task.callInBackground(new AnalyticsInit$2(helpInfo, context, createTime));
            }

        }

        String userName;
        userName = CoreModuleHolder.getInstance().getUserModule().getUserName();
        // Channel report: it goes out only when is_report_channel<user> is not set and af_channel
        // holds a value, and the channel is sent as a UserChannelReport event.
        if (!TextUtils.isEmpty(userName)){
            MingleConfig config = MingleConfig.getInstance();
            if (!config.getBoolean("is_report_channel" + userName, false)){
                String channel = config.getString("af_channel", null);
                if (!TextUtils.isEmpty(channel)){
                    UserChannelReport channelReport = new UserChannelReport();
                    channelReport.from = channel;
                    IggAgent.getInstance().onEvent(channelReport);
                }
            }
        }

        FacebookTracker.activateApp(this);
        FacebookTracker.logCompleteRegistration(this);
        FacebookTracker.logAppLaunch(this);
        // Starts the socket connect timer and restarts the union photo upload controller for this
        // session.
        CoreModuleHolder.getInstance().getSocketConnectModule().startConnectTimer();
        UnionPhotoUploadController.getInstance().restart();

        // A pending external share opens the forward screen with no preset target.
        if (ForwardFromExtShare.isStartForward()) {
            ForwardActivity.startShareTitle(this, null, null, -1, null, -1);
        }
        // Box messages load only when logged in, with the result going to
        // UpdatePromptPresenter$10; true is passed through unchanged.
        if (checkLogin(false)) {
            UpdatePromptPresenter presenter1 = (UpdatePromptPresenter) getPresenter();
            CoreModuleHolder.getInstance().getBoxModule().loadBoxMessages(new UpdatePromptPresenter$10(presenter1, presenter1.getApiRecycler()), true);
        }

        // The control notification needs API 21 or later and the screen_record_open setting, which
        // is on by default.
        if (checkLogin(false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean lolOpen = MingleConfig.getInstance().getBoolean("screen_record_open", true);
            if (lolOpen) {
                NotifyManager.getGroupNotifier(getApplicationContext()).showControlNotification(0, "");
            }
        }

        // Storage access is required. Granting it does nothing more, while a denial shows a dialog
        // whose OK button finishes every activity tracked by ActivityStack.
        PermissionManager.getInstance().requestPermissions(MainActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback() {
            @Override
            public void onPermissionsGranted() {

            }

            @Override
            public void onPermissionDenied(String permission) {
                if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
                    DialogUtils.createResMessageDialog(MainActivity.this, R.string.chat_txt_accessright_sdcard, R.string.btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ActivityStack.getInstance().finishAll();
                        }
                    }).show();
                }
            }
        });

        // Clears every floating window, then creates one small window in mode 0.
        FloatWindowManager.removeAllWindows();
        FloatWindowManager.createSmallWindow(0);

        LogUtils.debugLink("MainActivity ==onCreate==");

        try{
            // Clipboard text that decrypts and parses as a LiveProfileDialogBean opens a live
            // screen. The first time it opens the box dialog with the raw JSON and clears the
            // first-time flag; later times it opens the live profile with the bean's fields. Any
            // exception on the way is printed and ignored.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence s = clipboard.getText();
            if (!TextUtils.isEmpty(s)){
                String jsonStrEncode = CryptoUtils.decryptDes("DES_KEY_PLACEHOLDER", s.toString());
                if (!TextUtils.isEmpty(jsonStrEncode)){
                    Gson gson = new Gson();
                    LiveProfileDialogBean dialogBean = gson.fromJson(jsonStrEncode, LiveProfileDialogBean.class);
                    if (dialogBean != null){
                        if (SharedPreferencesUtils.isLiveDialogFirst(MainActivity.this)){
                            LiveBoxDialogActivity.start(MainActivity.this, jsonStrEncode);
                            SharedPreferencesUtils.setLiveDialogFirst(MainActivity.this, false);
                        }else {
                            LiveCenterProfileActivity.start(MainActivity.this, dialogBean.roomid, dialogBean.userImg,
                                    dialogBean.userName, dialogBean.roomCover);
                        }
                        // The clipboard is replaced with an empty clip so the same text does not
                        // open a live screen again on the next create.
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
                        if(clipboard.hasPrimaryClip()) {
                            ClipData clipData = clipboard.getPrimaryClip();
                            ClipData.Item clipItem = clipData.getItemAt(0);
                            clipItem.getText();
                        }

                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }



    }

    /**
     * Live entry: blacklisted accounts get a toast. Otherwise, once checkLogin(true) passes, a
     * waiting dialog shows and the live account request goes out with UpdatePromptPresenter$16.
     * Callbacks below, such as onItemVisibilityChanged and onUnreadChanged, close that dialog.
     */
    private View.OnClickListener liveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UpdatePromptPresenter presenter;
            presenter = (UpdatePromptPresenter) getPresenter();
            // Requires account info, which onCreate checked before wiring this listener.
            boolean isInBlackList = CoreModuleHolder.getInstance().getAccountInfo().isBlackListed();
            if (isInBlackList) {
                ToastUtil.showMessage(R.string.blacklist_err_user);
            } else if (checkLogin(true)) {
                showWaitingDialog(true);
                IggAgent.getInstance().onEvent("08010100");
                CoreModuleHolder.getInstance().getLiveModule();
                LiveModule.requestLiveAccount(new UpdatePromptPresenter$16(presenter, presenter.getApiRecycler()));
            }
        }
    };

    @Override
    public void onFinish() {
        // Every slot must be filled, as onCreate does.
        for (MainTab mainTab : tabPresenters) {
            mainTab.onDestroy();
        }

        SkinPrompt.onDestroy();

        // The receiver may not be registered, so a failing unregisterReceiver is ignored.
        BaseNotification notificationManager = NotifyManager.getChatNotifier(this);
        if (notificationManager.timeChangeReceiver != null) {
            try {
                unregisterReceiver(notificationManager.timeChangeReceiver);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * The selected page of the current tab's pager strip (what "curr_fragment_page" opens again).
     */
    public int getCurrentTabPosition() {
        // currentTab must be 0 or more, and that tab's title bar must have a pager strip.
        return tabPresenters[currentTab].getTitleBar().getPagerSlidingTab().getSelectedPosition();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // handleIntent reads these back when the activity is recreated, and then skips deep links.
        super.onSaveInstanceState(outState);
        outState.putInt("curr_fragment", MainActivity.currentTab);
        outState.putInt("curr_fragment_page", getCurrentTabPosition());
    }


    /**
     * Picks the tab, optionally a pager page, then at most one follow-up screen. onCreate passes
     * the saved state and onNewIntent passes null, so deep links act only on fresh intents.
     */
    private void handleIntent(Intent intent, Bundle savedInstanceState, boolean newIntent) {
        int currFragment;
        int currFragmentPage;
        if (savedInstanceState != null) {
            // Bundle.getInt falls back to 0, so a bundle without the key reopens the chat tab.
            currFragment = savedInstanceState.getInt("curr_fragment");
            currFragmentPage = savedInstanceState.getInt("curr_fragment_page", -1);
        } else {
            currFragment = intent.getIntExtra("curr_fragment", 0);
            currFragmentPage = intent.getIntExtra("curr_fragment_page", -1);
            // A pending moment share from outside the app forces tab 3 over any extra.
            if (MomentFromExtShare.isStartMomentSend()) {
                currFragment = 3;
            }
        }
        // false marks the switch as not coming from a button tap, so no analytics event and no tip
        // handling run.
        tabClickListener.onTabClick(currFragment, false);
        // The page is clicked only when the tab's pager strip is visible; -1 skips this step.
        if (currFragmentPage != -1) {
            PagerSlidingTabStrip tabStrip = tabPresenters[currFragment].getTitleBar().getPagerSlidingTab();
            if (tabStrip.getVisibility() == View.VISIBLE) {
                View pagerTab = tabStrip.getTabView(currFragmentPage);
                pagerTab.performClick();
            }
        }

        if (savedInstanceState == null) {
            // Branches are exclusive: the first non-empty extra in this chain wins and the rest
            // are ignored.
            String unionId = intent.getStringExtra("union_to_unionid");
            if (!TextUtils.isEmpty(unionId)) {
                MyUnionProfileActivity.start(this, Long.parseLong(unionId), false);
            } else {
                String username = intent.getStringExtra("chat_to_username");
                if (!TextUtils.isEmpty(username)) {
                    ChatLauncher.openChat(this, username);
                } else {
                    username = intent.getStringExtra("profile_to_username");
                    if (!TextUtils.isEmpty(username)) {
                        ProfileRouter.openProfile(this, username, 125, "");
                    } else {
                        String roomid = intent.getStringExtra("live_roomid");
                        if (!TextUtils.isEmpty(roomid)) {
                            LiveCenterProfileActivity.start(MainActivity.this, ValueUtils.parseInt(roomid), "", "","");
                        } else {
                            String giftDetail = intent.getStringExtra("gift_bag_detail");
                            if (!TextUtils.isEmpty(giftDetail)) {
                                NorbeRiaDetailActivity.startWithGiftId(MainActivity.this, giftDetail);
                            } else {
                                // A failure inside the jump bean branch is printed and the method
                                // ends there.
                                JumpParamBean jumpParamBean = intent.getParcelableExtra("activity_jump");
                                if (jumpParamBean != null) {
                                    try {
                                        if (jumpParamBean.jumpType == 1) {
                                            BrowserWebActivity.start(this, "", jumpParamBean.jumpUrl);
                                        } else if (jumpParamBean.jumpType == 2) {
                                            ChatActionRouter.route(this, jumpParamBean.jumpPageId, jumpParamBean.jumpParam1, jumpParamBean.jumpParam2);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // The jump page string is parsed to an int before
                                    // ChatActionRouter routes it.
                                    JumpParam jumpParam = intent.getParcelableExtra("action_jump");
                                    if (jumpParam != null) {
                                        ChatActionRouter.route(this, ValueUtils.parseInt(jumpParam.jumpPage), jumpParam.jumpParam1, jumpParam.jumpParam2);
                                    } else {
                                        String activityAction = intent.getStringExtra("activity_action");
                                        String activityIsmodal = intent.getStringExtra("activity_ismodal");
                                        String activityUrl = intent.getStringExtra("activity_url");
                                        // Example: action "x", ismodal "1" and a non-empty URL
                                        // open the browser, while ismodal "0" falls through to the
                                        // clipboard key check.
                                        if (!TextUtils.isEmpty(activityAction) && ValueUtils.parseInt(activityIsmodal) > 0 && !TextUtils.isEmpty(activityUrl)) {
                                            BrowserWebActivity.start(this, "", activityUrl);
                                        } else {
                                            // 检查口令活动
                                            try {
                                                // Clipboard key check, done only until
                                                // onBoxMessageLoaded sets activity_key_isshow. Text
                                                // like "mid=12&type=3" splits on '&' into two parts,
                                                // and each part's second piece after '=' gives id 12
                                                // and type 3. A positive type sends
                                                // GetActivityBoxContentReq for activity 12 in the
                                                // current language. indexOf must be above 0, so text
                                                // starting with '&' is skipped. An empty clipboard
                                                // or any parse failure throws and is silently
                                                // caught.
                                                if (!MingleConfig.getInstance().getBoolean("activity_key_isshow", false)) {
                                                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                                    String in = cmb.getPrimaryClip().getItemAt(0).getText().toString();
                                                    if (!TextUtils.isEmpty(in) && in.indexOf("&") > 0) {
                                                        String[] arr = in.split("&");
                                                        if (arr != null && arr.length > 1) {
                                                            String[] mids = arr[0].split("=");
                                                            String[] types = arr[1].split("=");
                                                            if (mids != null && mids.length > 1 && types != null && types.length > 1) {
                                                                if (!TextUtils.isEmpty(mids[1]) && ValueUtils.parseInt(types[1]) > 0) {
                                                                    final UpdatePromptPresenter boxPresenter = (UpdatePromptPresenter) getPresenter();
                                                                    final String mid = mids[1];
                                                                    ActivityModule module = CoreModuleHolder.getInstance().getActivityModule();
                                                                    UpdatePromptPresenter$19 cb = new UpdatePromptPresenter$19(boxPresenter, boxPresenter.getApiRecycler());
                                                                    GetActivityBoxContentReq req = new GetActivityBoxContentReq();
                                                                    req.iActivityId = ValueUtils.parseInt(mid);
                                                                    req.pcLang = MingleConfig.getLanguageCode();
                                                                    ApiManager.getInstance().sendRequest(NetCmd.MM_GetActivityBoxContent, req, new ActivityBoxCallback(module, cb));
                                                                    // Emptying the clipboard stops the same key from
                                                                    // sending the request again.
                                                                    cmb.setText("");
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (Exception e){

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Skipped while finishing; otherwise UpdatePromptPresenter$26 with -1 runs on the moment-check
     * executor.
     */
    private void refreshUnreadBadge() {
        if (!isFinishing()) {
            UpdatePromptPresenter presenter = (UpdatePromptPresenter) getPresenter();
            TaskExecutors.executeMomentCheck(new UpdatePromptPresenter$26(presenter, -1));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // With a photo browser fragment open, Back pops the whole back stack and reports the key
        // as not consumed. Otherwise every other activity in ActivityStack is finished and the
        // task moves to the background, so this activity stays alive rather than finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            FragmentManager manager = getSupportFragmentManager();
            Fragment photoBrowser = manager.findFragmentByTag(PhotoBrowserFragment.SIMPLE_NAME);
            if (photoBrowser != null) {
                manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                result = false;
            } else {
                ActivityStack.getInstance().finishOthersOf(getClass(), this);
                if (moveTaskToBack(false)) {
                    LogUtils.debugLink("MainActivity click back , moveTaskToBack(false) return true");
                }
                result = true;
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Runs on every return to the screen: it refreshes status, badges and per-tab state.
     * Notifications are enabled only while resumed, because onPause and onDestroy switch them off.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        updateTitleStatus();

        refreshUnreadBadge();

        //七天清一次file缓存
        MingleConfig mingleConfig = MingleConfig.getInstance();
        // Weekly cache clear: when no time is stored (0) or TimeUtils.daysBetween reports 7 or
        // more, UpdatePromptPresenter$11 runs in the background and now is stored. Example: a
        // fresh install stores 0, so the first resume always clears.
        long firstInstallTime;
        firstInstallTime = mingleConfig.getLong("key_del_cache_file_time", 0);
        Date startDate = new Date(firstInstallTime);
        Date currentDate = new Date(System.currentTimeMillis());
        if (firstInstallTime <= 0 || TimeUtils.daysBetween(currentDate, startDate) >= 7) {
            UpdatePromptPresenter updateMainPresenter = (UpdatePromptPresenter) getPresenter();
            Task.callInBackground(new UpdatePromptPresenter$11(updateMainPresenter));
            mingleConfig.putLong2("key_del_cache_file_time", System.currentTimeMillis());
            mingleConfig.commit();
        }
        ((UpdatePromptPresenter) getPresenter()).showNewNoteCount();
        UpdatePromptPresenter aPresenter = (UpdatePromptPresenter) getPresenter();
        // The message module's unread count is passed to the presenter's mainView through
        // onLiveCountChanged, but only when a mainView is set.
        int chatRemoved = CoreModuleHolder.getInstance().getMessageModule().getUnreadCount();
        if (aPresenter.mainView != null) {
            aPresenter.mainView.onLiveCountChanged(chatRemoved);
        }

        // Every tab presenter gets onResume, not only the shown one.
        for (MainTab mainTab : tabPresenters) {
            mainTab.onResume();
        }

        UpdatePromptPresenter presenter1 = (UpdatePromptPresenter) getPresenter();
        // Runs on every resume, followed by background analytics and the day-two retention report.
        presenter1.checkAppUpdate(this);

        Task.callInBackground(new AnalyticsInit$4());
        AnalyticsInit.reportDay2Retention();

        //检测是否有游戏喜好
        MingleConfig config = MingleConfig.getInstance();
        // Unbound games load only when show_check_filter_bindgame is on and the user's
        // h5_bindgame_prompt_<user> flag is still off.
        boolean isFilter = config.getBoolean("show_check_filter_bindgame", false);
        boolean isFiltered = false;
        if (CoreModuleHolder.getInstance().getAccountInfo() != null && CoreModuleHolder.getInstance().getAccountInfo().getUserName() != null){
            isFiltered = config.getBoolean("h5_bindgame_prompt_" + CoreModuleHolder.getInstance().getAccountInfo().getUserName(), false);
        }
        if (isFilter && !isFiltered){
            ((UpdatePromptPresenter) getPresenter()).loadUnbindGames();
        }

        //启动直播
        if (GoLivePresenter.isActive()){
            // While a go-live session is active, its profile screen opens and the floating window
            // is recreated in mode 3.
            GoLiveProfileActivity.startInactive(MainActivity.this);
            FloatWindowManager.removeAllWindows();
            FloatWindowManager.createSmallWindow(3);
        }
        NotifyManager.getInstance(this).enabled = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        NotifyManager.getInstance(this).enabled = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotifyManager.getInstance(this).enabled = false;
    }

    /**
     * Picks a status code in this order: 4 with no network, 2 while authenticating or while the
     * socket is connecting, 3 when not logged in, 1 otherwise.
     */
    private void updateTitleStatus() {
        if (!DeviceUtil.isNetworkConnected(this)) {
            titleStatus.setTitle(4);
        } else {
            boolean errMsg = false;
            if (!CoreModuleHolder.getInstance().getAuthModule().authing) {
                errMsg = CoreModuleHolder.getInstance().getSocketConnectModule().isDoConnecting();
            } else {
                errMsg = true;
            }
            if (errMsg) {
                titleStatus.setTitle(2);
            } else if (!CoreModuleHolder.getInstance().getAuthModule().isLogined()) {
                titleStatus.setTitle(3);
            } else {
                titleStatus.setTitle(1);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the shown tab's presenter, so currentTab must be set by then.
        tabPresenters[MainActivity.currentTab].onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // null state means the new extras are acted on even though the activity already exists.
        handleIntent(intent, null, true);
    }

    @Override
    public void onUnreadChanged(int unreadCount) {
        showWaitingDialog(false);
        ToastUtil.showText(ErrorMessages.getErrorMessage(unreadCount));
    }

    /**
     * Milliseconds: two taps on the already selected tab closer together than this count as a
     * double tap.
     */
    private final int doubleClickInterval = 500;

    @Override
    public final void onTabStateChanged(int unreadChatCount, boolean isClearChatMsg) {
        MainTab chatTab = tabPresenters[0];
        chatTab.tabButton.setUnreadNotify(unreadChatCount);
        if (unreadChatCount == 0) {
            chatTab.tabButton.setUnreadNotifyVisible(false);
        }
        BadgeUtils.sendBadgeCount(this, unreadChatCount);
    }

    @Override
    public void onGameListError(int flag, String errMsg) {
        updateTitleStatus();
    }

    @Override
    public void onRequestError(int flag, String errMsg) {
        // Flag 0 sets status 1; any other flag sets status 3.
        if (flag == 0) {
            titleStatus.setTitle(1);
        } else {
            titleStatus.setTitle(3);
        }
    }

    @Override
    public void onRecentChatsLoaded(int flag, boolean clearList, int count, int moreCount) {
        ((DiscoverTab) tabPresenters[3]).refreshRedDot();
        // The discover tab shows the sum of both counts. Example: count 3 and moreCount 2 put 5 on
        // it.
        tabPresenters[3].setUnreadCount(count + moreCount);
    }

    @Override
    public void onPageSelected(int flag, int entitySize, int totalSize, boolean isFirstLoad) {
        // Only flag 0 triggers a badge refresh; other flags and the size arguments are ignored.
        if (flag == 0) {
            refreshUnreadBadge();
        }
    }

    @Override
    public void setLoadingVisible(boolean isVisible) {
        ((MeTab) tabPresenters[4]).refreshSettings(true);
    }

    @Override
    public void onLoadStart() {
        ((MeTab) tabPresenters[4]).refreshRedDot();
        ((DiscoverTab) tabPresenters[3]).refreshRedDot();
    }

    @Override
    public void onLoadEnd() {
        //游戏喜好提示引导
        boolean isBindGame = false;
        if (CoreModuleHolder.getInstance().getAccountInfo() != null && CoreModuleHolder.getInstance().getAccountInfo().getUserName() != null){
            isBindGame = MingleConfig.getInstance().getBoolean("h5_bindgame_prompt_" + CoreModuleHolder.getInstance().getAccountInfo().getUserName(), false);
        }
        if (!isBindGame){
            ((UpdatePromptPresenter) getPresenter()).loadUnbindGames();
            ((UpdatePromptPresenter) getPresenter()).checkUserGames();
        }
    }

    @Override
    public void onGameListLoaded(List<GameInfo> list) {
        if (list.size() > 0) {
            IggAgent.getInstance().onEvent("04020110");

            //引导提示
            LogUtils.debugLink("checkAutoBindGames");

            //是否需要显示提示
            if (CoreModuleHolder.getInstance().getAccountInfo() != null &&
                    CoreModuleHolder.getInstance().getAccountInfo().getUserName() != null) {

                boolean needTip = true;
                MingleConfig config = MingleConfig.getInstance();
                // key1 defaults to true, so the tip is allowed until the user ticks the checkbox.
                // key2 holds timeFirst, written when the focus tip is dismissed.
                String key1 = "user_game_focus_tip_not_" + CoreModuleHolder.getInstance().getAccountInfo().getUserName();
                String key2 = "user_game_focus_tip_first_" + CoreModuleHolder.getInstance().getAccountInfo().getUserName();
                needTip = config.getBoolean(key1, true);
                long timeFirst = config.getLong(key2, 0);
                boolean isOtherDay = false;
                boolean isShowTip = false;
                long currentTime = System.currentTimeMillis() - TimeZone.getDefault().getRawOffset();
                long timeLast = config.getLong("key_game_bind_tip_time_" + CoreModuleHolder.getInstance().getAccountInfo().getUserName(), 0);

                Calendar selectedCalendar = Calendar.getInstance();
                selectedCalendar.setTimeInMillis(timeLast);

                Calendar nowCalendar = Calendar.getInstance();
                nowCalendar.setTimeInMillis(currentTime);
                // isOtherDay is true only when the last tip time is before now and on a different
                // day of the year. With no last time (0), the calendar sits at the epoch.
                if (selectedCalendar.before(nowCalendar)){
                    if (selectedCalendar.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(Calendar.DAY_OF_YEAR)) {//当天
                        isOtherDay = false;
                    }else{
                        isOtherDay = true;
                    }
                }
                // timeFirst set and no tip shown yet: show once 30 seconds have passed (45 s gives
                // sec 45 and shows, 10 s does not). timeFirst set and a tip already shown: always
                // show. No timeFirst: show once on each new day.
                if (timeFirst > 0 && timeLast == 0){
                    long sec = ((currentTime - timeFirst) / 1000);
                    if (sec >= 30){
                        isShowTip = true;
                    }else {
                        isShowTip = false;
                    }
                }else if (timeFirst > 0 && timeLast != 0){
                    isShowTip = true;
                }else if (timeFirst == 0 && isOtherDay){        //之后每天弹一次
                    isShowTip = true;
                }
                // The tip also needs needTip and a hidden focus tip, so the bind tip does not
                // appear over a visible focus tip.
                if (isShowTip && needTip && gameFocusTipView.getVisibility() == View.GONE) {
                    gameBindTipStub.setVisibility(View.VISIBLE);

                    // Without the bind flag, today's date is saved under
                    // show_check_filter_bindgame_time_<user>.
                    if (!UpdatePromptPresenter.hasGameBindFlag()) {
                        config.putString2("show_check_filter_bindgame_time_" + CoreModuleHolder.getInstance().getAccountInfo().getUserName(), TimeUtil.getDateNow());
                        config.commit();
                    }
                } else {
                    gameBindTipStub.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onSelectGamesLoaded(List<SelectGameDetail> list) {
        if (list.size() > 0) {
            UpdatePromptPresenter presenter = (UpdatePromptPresenter) getPresenter();
            AccountManager2 accountManager = CoreModuleHolder.getInstance().getAccountManager();
            UpdatePromptPresenter$13 cb = new UpdatePromptPresenter$13(presenter, presenter.getApiRecycler());
            SetUserGamesRequest request = new SetUserGamesRequest();
            SKBuiltinString_t[] ptGamePkgId = new SKBuiltinString_t[list.size()];
            request.iCount = list.size();
            // Example: two selected games give iCount 2 and two SKBuiltinString_t items, each
            // holding that game's id.
            for (int i = 0; i < ptGamePkgId.length; i++) {
                ptGamePkgId[i] = new SKBuiltinString_t();
                ptGamePkgId[i].pcBuff = list.get(i).getPcGameId();
            }
            request.ptGamePkgId = ptGamePkgId;
            request.iOpType = 1;
            ApiManager.getInstance().sendRequest(NetCmd.MM_SetUserGames, request, new SetUserGamesCallback(accountManager, cb));
        } else {
            IggAgent.getInstance().onEvent("04030000");
            UserGameFocusActivity.start(this, true);
        }
    }

    @Override
    public void onItemVisibilityChanged(int statusCode, boolean isShowLive) {
        if (statusCode == 0) {
            showWaitingDialog(false);
            if (!isShowLive) {
                // Only the RGB bits of the colour go into the font tag. Example: 0xFF3366CC masked
                // with 0xffffff prints as 3366cc.
                DialogUtils.createNoticeDialog(this, getString(R.string.live_mainblock_txt_tothewebsite, String.format("<font color=\"#%s\">%s</font>",
                        Integer.toHexString(getResources().getColor(R.color.content_text_clickable_color) & 0xffffff), "www.playhub.example")),
                        R.string.group_profile_share_txt_copyurl, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                IggAgent.getInstance().onEvent("04030606");
                                ClipboardUtils.copyToClipboard(MainActivity.this, "www.playhub.example");
                                ToastUtil.showMessage(R.string.chat_link_post_succeed_txt);
                                dialog.dismiss();
                            }
                        }, null).show();
            } else {
                // A running screen recording blocks going live with a toast, and the method
                // returns before starting it.
                if (ScreenRecordComponent.isScreenRecordingRunning(this)) {
                    ToastUtil.showWithDuration(R.string.screenrec_txt_forbidden, 1);
                    return;
                }
                GoLiveStartActivity.start(MainActivity.this, null);
            }
        } else {
            showWaitingDialog(false);
            ErrorMessages.showErrorToast(statusCode);
        }
    }

    @Override
    public void onBoxMessageLoaded(BoxMessage message) {
        if (message != null && message.iMsgType == 1) {
            String extText = message.tExt.pcBuff;
            if (message.iPageId != 100 && message.iPageId != 0) {
                ChatActionRouter.route(this, ValueUtils.parseInt(message.iPageId), "", "");
            } else {
                // Setting this stops handleIntent's clipboard key check from running again.
                MingleConfig.getInstance().putBoolean2("activity_key_isshow", true);
                MingleConfig.getInstance().commit();
                ActiviesBoxCenterActivity.start(this, message.tTitleText.pcBuff, extText, message.tBodyText.pcBuff,
                        message.tBntText.pcBuff);
            }
        }
    }

    @Override
    public void onLiveCountChanged(long count) {
        MainTab mainTab = tabPresenters[1];
        if (mainTab != null) {
            if (currentTab == 1) {
                ((LiveTab) mainTab).updateCount(count);
            }
            mainTab.setUnreadCount((int) count);
        }
    }

    @Override
    public void onNewsCountChanged(long count) {
        MainTab mainTab = tabPresenters[2];
        if (mainTab != null) {
            if (currentTab == 2) {
                ((NewsTab) mainTab).updateCount(count);
            }
            mainTab.setUnreadCount((int) count);
        }
    }

    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        if (currentTab == 0) {
            MainTab mainTab = tabPresenters[0];
            if (mainTab != null) {
                ((ChatTab) mainTab).refreshNoticeState();
            }
        }
        // The first call here may create the binding lazily.
        getBinding().refresh();
    }

    @Override
    public void onRefreshStart() {
        showWaitingDialog(false);
        ChatTab mainTab = (ChatTab) tabPresenters[0];
        if (mainTab != null) {
            if (CoreModuleHolder.getInstance().getUserModule().isMsgNoticeEnabled()) {
                ToastUtil.showMessage(R.string.msg_notice_txt_turnontips);
            } else {
                ToastUtil.showMessage(R.string.msg_notice_txt_turnofftips);
            }
            mainTab.refreshNoticeState();
        }
    }

    @Override
    public void onRefreshEnd() {
        // Opens the game focus screen with true, the same call made for an empty selection in
        // onSelectGamesLoaded.
        UserGameFocusActivity.start(this, true);
    }

    @Override
    public MeetingSkinManager getBinding() {
        if (mainViewHolder == null) {
            LayoutInflater inflater = getLayoutInflater().cloneInContext(this);
            SkinInflater skinInflater = SkinManager.install(inflater);
            mainViewHolder = new MeetingSkinManager(skinInflater);
        }
        return mainViewHolder;
    }

    /**
     * The value is zero or negative, because setHeaderOffset stores minus the applied offset.
     */
    public int getTopMargin() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        return lp.topMargin;
    }

    public int getCountAt(int index) {
        // Returns 0 for every index.
        return 0;
    }

    private long lastTabClickTime = 0;
    /**
     * Tapping the shown tab reports a single or double tap to its presenter. Tapping another tab
     * makes it current, shows its fragment and hides the rest in one transaction, then marks only
     * that presenter selected.
     */
    private TabButton.OnTabClickListener tabClickListener = new TabButton.OnTabClickListener() {
        @Override
        public void onTabClick(int tabIndex, boolean isTabButtonCreate) {
            // A button tap on tab 4 closes any visible tip and records it. The focus tip stores
            // its dismiss time; the bind tip stores its last time and the negated checkbox under
            // user_game_focus_tip_not_<user>.
            if (isTabButtonCreate && tabIndex == 4) {
                if (CoreModuleHolder.getInstance().getAccountInfo() != null && CoreModuleHolder.getInstance().getAccountInfo().getUserName() != null){
                    if (gameFocusTipView != null && gameFocusTipView.getVisibility() == View.VISIBLE){
                        MingleConfig.getInstance().putLong2("user_game_focus_tip_first_" + CoreModuleHolder.getInstance().getAccountInfo().getUserName(),
                                System.currentTimeMillis() - TimeZone.getDefault().getRawOffset());
                        gameFocusTipStub.setVisibility(View.GONE);
                    }
                    if (gameBindTipView != null && gameBindTipView.getVisibility() == View.VISIBLE){
                        MingleConfig.getInstance().putLong2("key_game_bind_tip_time_" + CoreModuleHolder.getInstance().getAccountInfo().getUserName(),
                                System.currentTimeMillis() - TimeZone.getDefault().getRawOffset());
                        if (gameBindCheckBox != null){
                            boolean isChecked = gameBindCheckBox.isChecked();
                            MingleConfig.getInstance().putBoolean2("user_game_focus_tip_not_" + CoreModuleHolder.getInstance().getAccountInfo().getUserName(), !isChecked);
                        }

                        gameBindTipStub.setVisibility(View.GONE);
                    }
                }
            }
            if (currentTab == tabIndex) {
                long now = System.currentTimeMillis();
                // Example: taps at 1000 ms and 1300 ms give 300 < 500, a double tap.
                // lastTabClickTime changes only in this branch, so the first repeat tap after a
                // switch compares with an older time.
                boolean isDouble = (now - lastTabClickTime) < doubleClickInterval;
                lastTabClickTime = now;
                tabPresenters[currentTab].onVisibilityChanged(isDouble);

            } else {
                // Set before the loop, which reads currentTab to pick the fragment to show.
                currentTab = tabIndex;
                if (titleBar != null) {
                    // The shared title bar is reset on every switch so the new tab starts with a
                    // fresh state.
                    titleBar.resetState();
                }
                MainActivity.this.fragmentTransaction = MainActivity.this.getSupportFragmentManager().beginTransaction();
                for (int n : MainActivity.tabIndices) {
                    try {
                        if ((n == currentTab ? 1 : 0) != 0) {
                            // A first visit creates the fragment and adds it under its tag; later
                            // visits only show it, so a hidden tab keeps its fragment and state.
                            if (MainActivity.this.tabFragments[n] == null) {
                                MainActivity.this.tabFragments[n] = (Fragment) tabFragmentClasses[n].newInstance();
                                MainActivity.this.fragmentTransaction.add(R.id.content_frame, MainActivity.this.tabFragments[n], tabTags[n]);
                            }
                            MainActivity.this.fragmentTransaction.show(MainActivity.this.tabFragments[n]);
                        } else if (MainActivity.this.tabFragments[n] != null) {
                            // Tabs never opened have no fragment and are skipped.
                            MainActivity.this.fragmentTransaction.hide(MainActivity.this.tabFragments[n]);
                        }
                    } catch (Exception e) {
                        // A fragment that fails to build or attach is reported to ACRA, its slot
                        // stays as it was, and the remaining tabs are still processed.
                        ACRA.getErrorReporter().handleException(e, AppConfig.debug);
                    }
                }
                // Allowing state loss lets switches from handleIntent or late taps commit even
                // after state was saved.
                MainActivity.this.fragmentTransaction.commitAllowingStateLoss();
                for (int n : MainActivity.tabIndices) {
                    // Exactly one presenter, the current tab's, ends up selected.
                    tabPresenters[n].setSelected(n == MainActivity.currentTab);
                }
                if (isTabButtonCreate) {
                    // Analytics events fire only for button taps on tabs 0 and 4.
                    switch (tabIndex) {
                        case 0: {
                            IggAgent.getInstance().onEvent("01010000");
                            break;
                        }
                        case 4: {
                            IggAgent.getInstance().onEvent("04010000");
                            break;
                        }
                    }
                }
            }
        }
    };


    // 关闭游戏喜好提示
    private View.OnClickListener gameFocusHintListener = new View.OnClickListener() {
        // Records the dismiss time under user_game_focus_tip_first_<user>, which onGameListLoaded
        // reads as timeFirst, then hides the tip.
        @Override
        public void onClick(View v) {
            if (gameFocusTipStub != null){
                if (CoreModuleHolder.getInstance().getAccountInfo() != null && CoreModuleHolder.getInstance().getAccountInfo().getUserName() != null){
                    MingleConfig.getInstance().putLong2("user_game_focus_tip_first_" + CoreModuleHolder.getInstance().getAccountInfo().getUserName(),
                            System.currentTimeMillis() - TimeZone.getDefault().getRawOffset());
                }
                gameFocusTipStub.setVisibility(View.GONE);
            }
        }
    };

    // 关闭游戏绑定提示
    private View.OnClickListener gameBindHintListener = new View.OnClickListener() {
        // Stores the negated checkbox under user_game_focus_tip_not_<user>, so a ticked box stops
        // later bind tips, then hides the tip. Unlike the tab 4 path, it records no time.
        @Override
        public void onClick(View v) {
            if (gameBindTipStub != null){
                if (gameBindCheckBox != null){
                    boolean isChecked = gameBindCheckBox.isChecked();
                    if (CoreModuleHolder.getInstance().getAccountInfo() != null && CoreModuleHolder.getInstance().getAccountInfo().getUserName() != null){
                        MingleConfig.getInstance().putBoolean2("user_game_focus_tip_not_" + CoreModuleHolder.getInstance().getAccountInfo().getUserName(), !isChecked);
                    }
                }

                gameBindTipStub.setVisibility(View.GONE);
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener gameBindCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        }
    };

    /**
     * Slides the title bar up by offset pixels, within 0..title_height, for the hosted tab
     * fragments that scroll (see ScrollableActivity); returns the amount applied.
     */
    @Override
    public final int setHeaderOffset(int offset) {
        int titleBarHeight = getResources().getDimensionPixelOffset(R.dimen.title_height);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
        // Example with a 48 px title height: offset 60 applies 48, offset 20 applies 20, offset -5
        // applies 0. topMargin becomes the negated amount, moving the bar up.
        int applied = offset > titleBarHeight ? titleBarHeight : offset;
        if (applied < 0) {
            applied = 0;
        }
        layoutParams.topMargin = -applied;
        titleBar.setLayoutParams(layoutParams);
        return applied;
    }

    @Override
    public final int getHeaderOffset() {
        // Returns the margin itself, zero or negative, while setHeaderOffset returns the positive
        // amount applied.
        return ((ViewGroup.MarginLayoutParams) titleBar.getLayoutParams()).topMargin;
    }

    /** Redraws the new-content marks of the discover tab, where the moments are listed. */
    public void refreshTabState() {
        MainTab tab = tabPresenters[3];
        // The type check also covers an empty slot before onCreate fills the array.
        if (tab instanceof DiscoverTab) {
            ((DiscoverTab) tab).refreshRedDot();
        }
    }
}
