/*
 * Shows one topic's page: a header with a 16:9 cover, description, creator and reward tip, above a
 * two-page pager of SnsGameTagFragment lists. The static start methods put the tag's id and text
 * into Intent extras, and onCreate reads them back (or reads the saved state) before building the
 * views. loadData then asks the presenter for the tag's details, which arrive in
 * onHotnessBeanLoaded; that callback fills the header and posts the creation of the fragments and
 * the pager. Scroll distances reported by the fragments through onScrollChanged move the header,
 * fade the title bar and hide or show the add button. Screen results and TopicEvent posts refresh
 * the header or the current list.
 */
package com.syvitia.android.fenbevo.ui.sns.home;

import com.syvitia.android.fenbevo.utils.SpanUtils;
import app.sns.SnsManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.game.TopicAddActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.ui.setting.GameCoverImageView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.IndexViewPager;
import com.syvitia.im.core.eventbus.model.TopicEvent;
import com.syvitia.im.core.module.sns.model.GameTagBean;
import com.syvitia.im.core.module.sns.model.GameTagHotnessMomentBean;
import com.syvitia.imageshow.ImageShow;
import com.syvitia.widget.ResizeRelativeLayout;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;
import com.pelvobex.appres.view.widget.PressedImageButton;

import com.syvitia.app.framework.util.DialogUtils;
import app.ui.helper.DrawableTinter;
import app.sns.home.SnsTagListHotLoader;
import app.sns.home.SnsTagListPageChangeListener;
import app.sns.home.SnsTagListDismissListener;
import app.sns.home.SnsTagListNewLoader;
import app.main.client.feature.ui.sns.home.callback.TagListCallback;
import app.moment.view.MomentHotnessView;
import app.feed.askobject.GameTagHotnessPresenter;
import app.sns.add.listener.SnsAddNavigator;
import android.util.Log;
import bolts.Task;
import lib.client.common.base.core.list.host.HomeHostListener;
import app.ui.util.AnimationHelper;
import app.ui.util.ColorUtils;
import ui.statusbar.StatusBarUtil;
import core.lib.theme.base.manager.ImageLoader2;
import com.syvitia.util2.ScreenUtil;
import app.util.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as host for the list fragments and the keyboard and tab callbacks, and as the view the
 * GameTagHotnessPresenter reports to.
 */
public class SnsTagListActivity extends BaseSkinActivity<MomentHotnessView> implements View.OnClickListener, HomeHostListener, TagListCallback, MomentHotnessView.HotnessCallback {

    /**
     * Request code for the post screen; onActivityResult adds the returned moment and moves back
     * to page 0.
     */
    private static final int REQ_CODE_ADD_POST = 0x65;

    /**
     * Request code whose result carries delete, like and comment flags plus a moment id, handled
     * by handleResult.
     */
    public static final int REQ_CODE_EDIT_TAG = 0x67;

    private ResizeRelativeLayout rootContainer;

    private View statusBarView;

    private OfficeTextView titleTextView;
    private int statusBarColor;
    private View titleRightView;
    private PressedImageButton editButton;
    private PressedImageButton shareButton;

    private IndexViewPager viewPager;
    private FragmentManager fragmentManager;
    private TagPagerAdapter pagerAdapter;

    /**
     * Stays null until a tag JSON is parsed; while it is null the share and edit clicks do
     * nothing.
     */
    private GameTagBean.Content tagContent;
    private View addMoreView;
    /**
     * Zero is the "not yet measured" value; handleScroll fills it on the first scroll, once the
     * button has been laid out.
     */
    private float addMoreOriginY;
    /**
     * Static, so once it is captured the value is shared by every instance of this screen.
     */
    private static int addMoreBottomMargin;

    private View topInfoEmptyView;
    private RelativeLayout topicInfoLayout;
    private RelativeLayout tagCoverLayout;
    private GameCoverImageView tagCoverImage;
    private TextView tagDescText;
    private RelativeLayout createrLayout;
    private AvatarImageView createrAvatar;
    private TextView createrNameText;
    private LinearLayout rewardsTipLayout;
    private TextView rewardsNumberText;
    private Dialog rewardDialog;

    /**
     * Cover height is 9/16 of the screen width, in integer math: a 1080 px wide screen gives 607.
     */
    private int coverHeight;
    private int screenWidth;
    /**
     * Running sum of every dy reported by the fragments; it is used as the negative top margin of
     * the header so the header scrolls with the list.
     */
    private int scrollOffset;

    private long gameId;
    private String tagId;
    private String tagTitle;
    private String tagJson;
    private String tagUsername;
    private String gameTagId;
    private String gameName;
    /**
     * Page index to show; it is saved in onSaveInstanceState and updated by selectPage.
     */
    private int currentTab = 0;

    /**
     * 键盘高度
     */
    private static int keyboardHeight;
    private boolean addMoreVisible = true;
    private int scrollDelta;

    /**
     * Index equals the pager position and the "extra_gametag_type" argument; both entries stay
     * null until createFragments runs after the tag details load.
     */
    private SnsGameTagFragment[] fragments = new SnsGameTagFragment[2];

    /**
     * Opens the page with no game id (0).
     */
    public static void startForResult(Context activity, int requestCode, String tagId, String tagContent, String tagJson, String tagIcon, String tagUsername) {
        startTagList(activity, requestCode, 0, tagId, tagContent, tagJson, tagIcon, tagUsername);
    }

    public static void startForTab(Context context, String tagId, int tab) {
        startWithTabIndex(context, 0, tagId, tab);
    }

    /**
     * Always adds FLAG_ACTIVITY_NEW_TASK, even from an Activity, and passes no tag text or JSON,
     * so the title comes only from the loaded details.
     */
    public static void startWithTabIndex(Context context, long gameId, String tagId, int tab) {
        Intent intent = new Intent(context, SnsTagListActivity.class);
        intent.putExtra("extra_game_id", gameId);
        intent.putExtra("extra_gametag_id", tagId);
        intent.putExtra("extra_tag", tab);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    public static void startTagList(Context context, int requestCode, long gameId, String tagId, String tagContent, String tagJson, String tagIcon, String tagUsername) {
        Intent intent = new Intent(context, SnsTagListActivity.class);
        intent.putExtra("extra_game_id", gameId);
        intent.putExtra("extra_gametag_id", tagId);
        // Tabs are stripped from the title text; a null or empty value is passed through
        // unchanged.
        intent.putExtra("extra_gametag_txt", TextUtils.isEmpty(tagContent) ? tagContent : tagContent.replace("\t", ""));
        intent.putExtra("extra_gametag_json_txt", tagJson);
        intent.putExtra("extra_gametag_icon", tagIcon);
        intent.putExtra("extra_gametag_username_txt", tagUsername);
        // Only an Activity can receive a result; any other Context needs NEW_TASK to start an
        // activity and gets no result back.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sns_tag_list);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, and that is what the layout
        // listener in setupPager measures.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // readArguments fails when there is no bundle or the tag id is empty, and the screen
        // closes before any view is touched.
        if(!readArguments(savedInstanceState)){
            finish();
            return;
        }
        initViews();
    }

    @Override
    public MomentHotnessView createPresenter() {
        return new GameTagHotnessPresenter(this);
    }

    protected int getBarMode() {
        return 0;
    }

    @Override
    public int getTitleIconRes() {
        return R.color.c1;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    protected boolean isLightTheme() {
        return true;
    }

    public int getTopOffset() {
        return 0;
    }

    /**
     * Saved state wins over the Intent, so after recreation the narrowed tagJson and the last
     * selected tab are restored. tagId and gameTagId come from the same key and hold the same
     * value.
     */
    private boolean readArguments(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if(bundle == null){
            return false;
        }
        gameId = bundle.getLong("extra_game_id");
        tagId = bundle.getString("extra_gametag_id");
        tagTitle = bundle.getString("extra_gametag_txt");
        gameTagId = bundle.getString("extra_gametag_id");

        tagJson = bundle.getString("extra_gametag_json_txt");
        tagUsername = bundle.getString("extra_gametag_username_txt");
        currentTab = bundle.getInt("extra_tag", 0);
        if (TextUtils.isEmpty(tagId)) {
            return false;
        }else{
            if (!TextUtils.isEmpty(tagJson)&&tagJson.indexOf("\u2465")!=-1) {
                String[] strings = tagJson.split("\u2465");
                if (strings != null) {
                    for (String segment : strings) {
                        if (segment.contains(String.format("\"%s\"", tagId))) {
                            tagJson = segment;
                        }
                    }
                }
            }
        }

        // This first value can be replaced later by onHotnessBeanLoaded, setTagContent or a
        // matching TopicEvent.
        tagContent = SnsManager.pickLocalizedTag(tagJson);
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are the keys readArguments reads first, so a recreated activity starts exactly as
        // if it had been launched with them.
        outState.putInt("extra_tag", currentTab);
        outState.putLong("extra_game_id", gameId);
        outState.putString("extra_gametag_id", tagId);
        outState.putString("extra_gametag_txt", tagTitle);
        outState.putString("extra_gametag_json_txt", tagJson);
        outState.putString("extra_gametag_username_txt", tagUsername);
    }

    private void initViews() {
        statusBarView = findViewById(R.id.view_status);
        statusBarColor = ImageLoader2.getInstance().getColor(R.color.c1);
        statusBarView.setBackgroundColor(statusBarColor);

        getTitleBar().setTitleRightPadding(R.drawable.svg_titlebar_return, R.color.c1);
        getTitleBar().getTitleTextView().setTextColor(ImageLoader2.getInstance().getColor(R.color.c1));

        // Inflated without a parent, so the title bar gives it its layout params when it is added.
        titleRightView = LayoutInflater.from(this).inflate(R.layout.activity_sns_tag_list_title_right_view, null);
        editButton = titleRightView.findViewById(R.id.iv_title_bar_edit);
        shareButton = titleRightView.findViewById(R.id.iv_title_bar_share);
        addTitleRightLayout(titleRightView);

        titleTextView = getTitleBar().getTitleTextView();
        // The title is stretched to full width and centered; onHotnessBeanLoaded later pads it so
        // the text centers on the screen despite side views of different widths.
        titleTextView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        titleTextView.setGravity(Gravity.CENTER_HORIZONTAL);

        screenWidth = ScreenUtil.getScreenWidth();
        fragmentManager = getSupportFragmentManager();
        rootContainer = findViewById(R.id.container);
        viewPager = findViewById(R.id.timeline_pager);
        // Swiping is off, so pages change only through setCurrentItem.
        viewPager.setCanScroll(false);
        addMoreView = findViewById(R.id.iv_add_more);

        setBackClickListener(this);

        topInfoEmptyView = findViewById(R.id.v_top_info_empty);
        topicInfoLayout = findViewById(R.id.rl_topic_info);
        tagCoverLayout = findViewById(R.id.rl_tag_cover);
        tagCoverImage = findViewById(R.id.iv_tag_cover);
        tagDescText = findViewById(R.id.tv_tag_desc);
        createrLayout = findViewById(R.id.rl_creater);
        createrAvatar = findViewById(R.id.iv_creater_avatar);
        createrNameText = findViewById(R.id.tv_tag_creater_name);
        rewardsTipLayout = findViewById(R.id.ll_rewards_tip);
        rewardsNumberText = findViewById(R.id.tv_top_rewards_number);
        tagCoverImage.setCornerRadius(0);
        tagCoverImage.setRoundDiameter(0);

        coverHeight = ScreenUtil.getScreenWidth() * 9 / 16;

        // The info overlay and the cover share the same height so that they scroll together
        // through onScrollChanged.
        topicInfoLayout.getLayoutParams().height = coverHeight;

        tagCoverLayout.getLayoutParams().height = coverHeight;

        // readArguments has already required a non-empty tagId, so the add button is always shown
        // and wired here.
        if (!TextUtils.isEmpty(tagId)) {
            setTitle(tagTitle);
            addMoreView.setVisibility(View.VISIBLE);
            addMoreView.setOnClickListener(this);
        }

        editButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        rewardsTipLayout.setOnClickListener(this);

        // Must run after every view above is bound, because loadData tints the edit and share
        // buttons.
        loadData();
    }

    private SnsGameTagFragment createFragment(int selectedIndex) {
        Bundle bundle = new Bundle();
        SnsGameTagFragment gameTagFragment = new SnsGameTagFragment();
        // The tab flag is always 5; only the type (0 or 1) differs between the two fragments.
        bundle.putInt("extra_flag_tab", 5);
        bundle.putString("extra_gametag_id", tagId);
        bundle.putLong("extra_game_id", gameId);
        bundle.putString("extra_gametag_username_txt", tagUsername);
        bundle.putInt("extra_gametag_type", selectedIndex);
        gameTagFragment.setArguments(bundle);
        return gameTagFragment;
    }

    private void loadData() {
        // While loading, the bar is shown fully opaque. onHotnessBeanLoaded resets it to
        // transparent.
        updateTitleAlpha(1f);
        showTitlePageLoading();
        // The result arrives asynchronously in onHotnessBeanLoaded, which builds the pages.
        getPresenter().onHotnessUpdated(gameId, tagId);
    }

    /**
     * The fragments are built only after the tag details load, so every fragments[i] access that
     * runs earlier would find null.
     */
    private void createFragments() {
        fragments[1] = createFragment(1);
        fragments[0] = createFragment(0);
    }

    private void setupPager() {
        pagerAdapter = new TagPagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new SnsTagListPageChangeListener(this));
        // Records the keyboard height when the visible frame is more than 100 px shorter than the
        // root view. With a 2000 px root and a visible frame of 1200 px, 800 is stored; smaller
        // gaps such as system bars are ignored and leave the old value.
        rootContainer.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            try {
                Rect r = new Rect();
                rootContainer.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootContainer.getRootView().getHeight();
                int heightDiff = screenHeight - (r.bottom - r.top);
                if (heightDiff > 100) {
                    keyboardHeight = heightDiff;
                }
            } catch (Exception e) {
                Logger.error("TimeLineActivity setViewListener" + Log.getStackTraceString(e));
            }
        });
    }

    /**
     * 根据偏移修改自己的alpha等属性
     */
    private void updateTitleAlpha(float alpha) {
        setTitleBarAlpha(alpha);
        StatusBarUtil.setBackgroundAlpha(statusBarView, alpha);
        if (alpha < 0.5) {
            StatusBarUtil.applyDarkIcons(getWindow(), false);
        } else {
            boolean isLightColor = StatusBarUtil.isLightColor(statusBarColor);
            StatusBarUtil.applyDarkIcons(getWindow(), isLightColor);
        }

        getTitleBar().setTitleRightMargin(R.drawable.svg_titlebar_return, ColorUtils.interpolateColor(alpha, getResources().getColor(R.color.white), ImageLoader2.getInstance().getColor(R.color.c7)));
        getTitleBar().getTitleTextView().setTextColor(ColorUtils.interpolateColor(alpha, getResources().getColor(R.color.white), ImageLoader2.getInstance().getColor(R.color.t1)));
        DrawableTinter.setTint(editButton, ColorUtils.interpolateColor(alpha, getResources().getColor(R.color.white), ImageLoader2.getInstance().getColor(R.color.c7)));
        DrawableTinter.setTint(shareButton, ColorUtils.interpolateColor(alpha, getResources().getColor(R.color.white), ImageLoader2.getInstance().getColor(R.color.c7)));

    }


    /**
     * Slides the button down by its bottom margin; resetting scrollDelta means the scroll must
     * pass the touch slop again before the button comes back.
     */
    private void hideAddMore() {
        AnimationHelper.fadeOutAndMoveY(addMoreView, addMoreOriginY + addMoreBottomMargin);
        scrollDelta = 0;
        addMoreVisible = false;
    }

    private void showAddMore() {
        AnimationHelper.fadeInAndMoveY(addMoreView, addMoreOriginY);
        scrollDelta = 0;
        addMoreVisible = true;
    }

    /**
     * 根据滚动方向控制添加按钮的显示隐藏
     */
    public void handleScroll(int dy) {
        // Captured lazily because getY is only valid after layout; a button laid out exactly at y
        // 0 would be measured again on every call.
        if (addMoreOriginY == 0) {
            addMoreOriginY = addMoreView.getY();
        }
        if (addMoreBottomMargin == 0) {
            addMoreBottomMargin = ((ViewGroup.MarginLayoutParams) addMoreView.getLayoutParams()).bottomMargin;
        }
        // The check runs before dy is added, so the change happens on the call after the threshold
        // is crossed. With a slop of 8 and dy of 5 on each call, scrollDelta reaches 10 on the
        // second call, and the third call hides the button.
        if (scrollDelta < -ViewConfiguration.getTouchSlop() && !addMoreVisible) {
            showAddMore();
        } else if (scrollDelta > ViewConfiguration.getTouchSlop() && addMoreVisible) {
            hideAddMore();
        }
        // Only scrolling that would change the state adds up: down while the button is shown, or
        // up while it is hidden. Scrolling the other way leaves the sum as it is.
        if ((dy > 0 && addMoreVisible) || (dy < 0 && !addMoreVisible)) {
            scrollDelta += dy;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == TitleBarView.rlTitleBarBackId) {
            finish();
        } else if (v.getId() == TitleBarView.titleBarTitleId) {
            // Tapping the title scrolls the visible page to the top; this is skipped before the
            // pages exist.
            if (fragments[viewPager.getCurrentItem()] != null) {
                fragments[viewPager.getCurrentItem()].scrollToTop();
            }
        } else if (v.getId() == R.id.iv_add_more) {
            // 发布内容
            BaseActivity.trackEvent("07070007");
            // checkNetwork returning false stops the post screen from opening.
            if (!checkNetwork(true)) {
                return;
            }
            SnsAddNavigator.openGamePost(this, REQ_CODE_ADD_POST, tagId, tagJson, gameTagId, gameId);
        } else if (v.getId() == R.id.iv_title_bar_share) {
            // 分享
            if (tagContent != null) {
                SnsTagShareActivity.start(this, tagId, tagContent.content, tagContent.introduce, tagContent.coverurl);
            }
        } else if (v.getId() == R.id.ll_rewards_tip) {
            // 悬赏提示
            BaseActivity.trackEvent("02030116");
            showRewardDialog();
        } else if (v.getId() == R.id.iv_title_bar_edit) {
            // 编辑话题
            if (tagContent != null) {
                TopicAddActivity.startWithTopic(this, gameId, gameName, tagId, tagContent.content, tagContent.introduce, tagContent.coverurl);
            }
        }
    }

    private void showRewardDialog() {
        if (rewardDialog == null) {
            // The dialog is built on first use and reused on later taps.
            rewardDialog = DialogUtils.createViewDialog(this, View.inflate(this, R.layout.dialog_sns_tag_activity_reward, null), null, getString(R.string.dlg_title_notice), R.string.btn_ok, new SnsTagListDismissListener(this));
        }
        rewardDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Always closes the screen, without passing the key on to the base class.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // An open photo browser consumes the first Back press and is closed instead of the
            // screen.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(PhotoBrowserFragment.SIMPLE_NAME);
            if (fragment instanceof PhotoBrowserFragment) {
                ((PhotoBrowserFragment) fragment).finishBrowsing();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs many times, so the activity registers only once; it is unregistered in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicEvent event) {
        switch (event.action) {
            case 1128:
                // Only an edit of this same topic counts, and only after tagContent has loaded.
                // The new title is wrapped in hashes when needed, so "abc" becomes "#abc#", just
                // as in onHotnessBeanLoaded.
                if (tagId != null && tagId.equals(event.topicId) && tagContent != null) {
                    tagContent.content = event.topicTitle;
                    tagContent.coverurl = event.topCoverUrl;
                    tagContent.introduce = event.topDesc;
                    if (!tagContent.content.startsWith("#")) {
                        tagContent.content = String.format("#%s#", tagContent.content);
                    }
                    if (!TextUtils.isEmpty(tagContent.content)) {
                        setTitle(tagContent.content);
                    }
                    if (TextUtils.isEmpty(tagContent.introduce)) {
                        tagDescText.setVisibility(View.INVISIBLE);
                    } else {
                        tagDescText.setVisibility(View.VISIBLE);
                        tagDescText.setText(tagContent.introduce);
                    }
                    ImageShow.getInstance().displayImageInActivity(this, tagContent.coverurl, tagCoverImage);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        // An open photo browser gets the result first, and the result then goes no further.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PhotoBrowserFragment.class.getSimpleName());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case 55:
                // For request code 55, only the quit flag is acted on.
                if (data != null && data.getBooleanExtra("result_quit_union", false)) {
                    SpanUtils.quitGroupResult(this);
                    return;
                }
                break;

            case REQ_CODE_ADD_POST:
                if (data != null) {
                    if (data.getBooleanExtra("result_quit_union", false)) {
                        SpanUtils.quitGroupResult(this);
                        return;
                    }
                    // A non-empty id is loaded in the background and added to the list; the pager
                    // then returns to page 0.
                    String momentId = (String) data.getSerializableExtra("extra_clientid_add");
                    if (!TextUtils.isEmpty(momentId)) {
                        addTopicAsync(momentId);
                    }

                    if (currentTab != 0) {
                        currentTab = 0;
                        viewPager.setCurrentItem(0);
                    }

                    BaseActivity.trackEvent("02030115");
                }
                break;

            case REQ_CODE_EDIT_TAG:
                if (data != null) {
                    if (data.getBooleanExtra("result_quit_union", false)) {
                        SpanUtils.quitGroupResult(this);
                        return;
                    }

                    boolean isDelete = data.getBooleanExtra("result_is_delete", false);
                    boolean isPraised = data.getBooleanExtra("result_is_liked", false);
                    boolean isComment = data.getBooleanExtra("result_is_commented", false);
                    String momentId = data.getStringExtra("extrs_moment_id");
                    // The moment id uses the key "extrs_moment_id" exactly as written.
                    handleResult(isDelete, isPraised, isComment, momentId);
                }
                break;
        }
    }

    private void handleResult(boolean isDelete, boolean isPraised, boolean isComment, String momentId) {
        // A delete refreshes the item in the visible page; a like or a comment reloads that moment
        // in the background.
        if (isDelete) {
            fragments[viewPager.getCurrentItem()].refreshMomentItem(momentId);
        }
        if (isPraised || isComment) {
            updateTopicAsync(momentId);
        }
    }

    private void addTopicAsync(String momentId) {
        // bolts runs the loader on a background thread, so the UI thread is not blocked while it
        // works.
        Task.callInBackground(new SnsTagListHotLoader(this, momentId));
    }

    private void updateTopicAsync(String momentId) {
        Task.callInBackground(new SnsTagListNewLoader(this, momentId));
    }

    private String makeFragmentTag(int viewId, int index) {
        // Builds the same "android:switcher:<id>:<index>" tag that FragmentPagerAdapter gives its
        // fragments, so getItem can return a fragment the manager has already restored.
        return "android:switcher:" + viewId + ":" + index;
    }

    @Override
    public void onKeyboardHeightChanged(int index, boolean visible, int height, int status) {
        // Only the visible page may resize the cover. The cover grows by the keyboard height and
        // keeps its aspect ratio: at width 1080, cover 607 and height 200, it becomes 807 tall and
        // round(1080/607*807) = 1436 wide.
        if (currentTab == index) {
            ViewGroup.LayoutParams layoutParams = tagCoverLayout.getLayoutParams();
            int coverTargetHeight = coverHeight + height;
            int coverTargetWidth = Math.round((float) screenWidth / coverHeight * coverTargetHeight);
            layoutParams.height = coverTargetHeight;
            layoutParams.width = coverTargetWidth;
            tagCoverLayout.requestLayout();
            updateEmptyViewHeight(height);
        }
    }

    private void updateEmptyViewHeight(int height) {
        ViewGroup.LayoutParams layoutParams = topInfoEmptyView.getLayoutParams();
        layoutParams.height = height;
        topInfoEmptyView.requestLayout();
    }


    @Override
    public void setCurrentItem(int index) {
        if (viewPager != null) {
            if (index == 1) {
                fragments[0].setScrollOffset(scrollOffset);
                fragments[1].setTabSelection(true, false);
                fragments[1].scrollToOffset(scrollOffset);
            } else {
                fragments[1].setScrollOffset(scrollOffset);
                fragments[0].setTabSelection(false, true);
                fragments[0].scrollToOffset(scrollOffset);
            }
            viewPager.setCurrentItem(index, false);
        }
    }

    @Override
    public int onScrollChanged(int dy) {
        handleScroll(dy);
        scrollOffset += dy;
        ((ViewGroup.MarginLayoutParams) tagCoverLayout.getLayoutParams()).topMargin = -scrollOffset;
        tagCoverLayout.requestLayout();
        ((ViewGroup.MarginLayoutParams) (topicInfoLayout.getLayoutParams())).topMargin = -scrollOffset;
        topicInfoLayout.requestLayout();
        // The bar is fully opaque after half the cover height. With a cover of 607, the divisor is
        // 303 (integer division), so an offset of 150 gives 0.495 and 303 or more gives 1. The
        // result is clamped to 0..1 for negative or large offsets.
        float alpha = (float) scrollOffset / (coverHeight / 2 - getTopOffset());
        if (alpha > 1) {
            alpha = 1;
        } else if (alpha < 0) {
            alpha = 0;
        }
        updateTitleAlpha(alpha);
        return 0;
    }

    @Override
    public void onTopicEmpty() {
    }

    /**
     * Serves the two fixed pages and reuses fragments the FragmentManager already holds.
     */
    private class TagPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmentManager;

        TagPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            String tag = makeFragmentTag(R.id.pager, position);
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                return fragment;
            }
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    /**
     * Replaces the JSON used for posting and the header content. The description and cover change
     * only when the new introduce text is non-empty, and visibility is left as it is.
     */
    public void setTagContent(String tagJson, GameTagBean.Content content) {
        this.tagJson = tagJson;
        updateTagContent(content);
    }

    private void updateTagContent(GameTagBean.Content content) {
        tagContent = content;
        if (tagContent != null) {
            if (!TextUtils.isEmpty(content.introduce)) {
                tagDescText.setText(content.introduce);
                ImageShow.getInstance().displayImageInActivityWithResource(this, content.coverurl, tagCoverImage, R.drawable.bg_sns_tag_banner);
            }
        }
    }

    @Override
    public void onHotnessBeanLoaded(GameTagHotnessMomentBean tag) {
        // Ignores late results once the screen is closing.
        if (isFinishing() || isFinished()) {
            return;
        }
        hidePageLoading();
        // Resets the bar to transparent with light icons to match the unscrolled header, undoing
        // the opaque state set in loadData.
        StatusBarUtil.applyDarkIcons(getWindow(), false);
        StatusBarUtil.setBackgroundAlpha(statusBarView, 0);
        StatusBarUtil.setBackgroundAlpha(getTitleBar(), 0);
        if (tag != null) {
            gameName = tag.pcGameName;
            GameTagBean.Content content = SnsManager.pickLocalizedTag(tag.tTagJson);
            // Content without a title leaves the previous tagContent and header as they were.
            if (content != null && !TextUtils.isEmpty(content.content)) {
                tagContent = content;
                if (!content.content.startsWith("#")) {
                    content.content = String.format("#%s#", content.content);
                }
                if (!TextUtils.isEmpty(content.content)) {
                    setTitle(content.content);
                }

                if (TextUtils.isEmpty(content.introduce)) {
                    tagDescText.setVisibility(View.INVISIBLE);
                } else {
                    tagDescText.setVisibility(View.VISIBLE);
                    tagDescText.setText(content.introduce);
                }
                ImageShow.getInstance().displayImageInActivityWithResource(this, content.coverurl, tagCoverImage, R.drawable.bg_sns_tag_banner);
            }
            // Without a creator, the creator row and the edit button are hidden. With one, the
            // edit button also needs a non-zero modify authority.
            if (TextUtils.isEmpty(tag.pcCreatorUserName)) {
                editButton.setVisibility(View.GONE);
                createrLayout.setVisibility(View.INVISIBLE);
            } else {
                editButton.setVisibility(tag.iModifyAuthority != 0 ? View.VISIBLE : View.GONE);
                createrLayout.setVisibility(View.VISIBLE);
                createrNameText.setText(tag.pcCreatorNickName);
                createrAvatar.loadAvatar(tag.pcCreatorUserName, tag.pcCreatorSmallHeadImgUrl);
            }
            // A reward of 0 hides the tip; any other value is shown as a number.
            if (tag.iRewardPoint == 0) {
                rewardsTipLayout.setVisibility(View.INVISIBLE);
            } else {
                rewardsTipLayout.setVisibility(View.VISIBLE);
                rewardsNumberText.setText(String.valueOf(tag.iRewardPoint));
            }
        }
        // Posted so the back button and right views have been measured. When the left side is
        // wider, say 120 vs 90, the end gets 120 of padding and the start none. Otherwise the
        // start gets the difference and the end gets rightSpace.
        topicInfoLayout.post(() -> {
            if (isFinishing()||isFinished()){
                return;
            }
            int leftSpace = getTitleBar().getTitleBarBackBtn().getMeasuredWidth();
            int rightSpace = titleRightView.getMeasuredWidth() + ScreenUtil.dipToPx(7);
            if (leftSpace > rightSpace) {
                ViewCompat.setPaddingRelative(titleTextView, 0, 0, leftSpace, 0);
            } else {
                ViewCompat.setPaddingRelative(titleTextView, rightSpace - leftSpace, 0, rightSpace, 0);
            }

            // Pages are created and the pager attached only here, after the header data is in, so
            // the list starts below the full cover height minus the status bar.
            createFragments();
            setupPager();
            int filterHeight = (int) (coverHeight - getResources().getDimension(R.dimen.statusbar_view_height));
            fragments[1].setFilterHeight(true, filterHeight);
            fragments[0].setFilterHeight(true, filterHeight);
            fragments[1].setEmptyViewTopPadding(filterHeight);
            fragments[0].setEmptyViewTopPadding(filterHeight);
            setTitleBarAlpha(0);

            // Posted again so the adapter has attached the fragments before setCurrentItem calls
            // into them.
            viewPager.post(() -> setCurrentItem(currentTab));
        });
    }

    /**
     * These static accessors give code outside the class access to private state.
     */
    public static String getTagId(SnsTagListActivity owner) {
        return owner.tagId;
    }

    public static IndexViewPager getViewPager(SnsTagListActivity owner) {
        return owner.viewPager;
    }

    public static SnsGameTagFragment[] getMomentFragments(SnsTagListActivity owner) {
        return owner.fragments;
    }

    /** The page shown changed: it is the tab kept across recreation and the one that may resize the cover. */
    public static void selectPage(SnsTagListActivity owner, int index) {
        owner.currentTab = index;
    }
}
