/*
 * Base screen for a user profile, generic over the presenter type that subclasses supply. It
 * builds a two-page pager under a collapsible header that holds a banner pager: the first page
 * lists status blocks (talent, games, live, live history, Q&A, news) and the second is a
 * pull-to-refresh moment list. setupActivity builds all views first and then starts a background
 * profile load, and the presenter callbacks write their results straight into those views. Moment
 * paging goes through requestMoments, which picks the user feed or the game-tag feed from
 * gameTagId. Child screens started with request codes 102, 257 and 258 return to onActivityResult,
 * which applies their results to pending media, the list or the filter.
 */
package com.syvitia.android.fenbevo.ui.profile;

import in.srain.cube.views.loadmore.LoadMoreContainer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Task;

import com.culiu.mhvp.core.InnerListView;
import com.culiu.mhvp.core.InnerScrollView;
import com.culiu.mhvp.core.MagicHeaderLayout;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.moment.adapter.MomentAdapter;
import com.syvitia.android.fenbevo.ui.ask.AskInfoActivity;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.collection.AddLabelActivity;
import com.syvitia.android.fenbevo.ui.follower.FollowerListActivity;
import com.syvitia.android.fenbevo.ui.moment.MomentAddActivity;
import com.syvitia.android.fenbevo.ui.moment.MomentDetailActivity;
import com.syvitia.android.fenbevo.ui.moment.dialog.RewardDialog;
import com.syvitia.android.fenbevo.ui.moment.listener.MomentListenerAdapter;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.fenbevo.ui.news.NewsGameCenterAuthorActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileActionView;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileInfoView;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileMomentPresenter;
import com.syvitia.android.fenbevo.ui.profile.game.ProfileMomentLoadTask;
import com.syvitia.android.fenbevo.ui.profile.view.UserGameView;
import com.syvitia.android.fenbevo.ui.setting.GameMastActivity;
import com.syvitia.android.fenbevo.ui.widget.MagicHeaderViewPager;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.model.TopGamerTagInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PullRefreshHelper;
import com.syvitia.app.framework.util.BlurTarget;
import com.syvitia.app.framework.util.BlurTarget$1;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.app.live.ui.search.LiveSearchHistoryActivity;
import com.syvitia.app.live.ui.widget.LiveFlashDrawable;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.ProfileAnchorInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.CustomViewPager;
import com.syvitia.widget.PressedImageButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.viewpagerindicator.CirclePageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.OnSlideListener;

import java.util.List;

/**
 * Subclasses provide isSelf, getHeaderLayoutHeight, getUserName and onAvatarTap. They may also
 * override the empty onChatClick, onFriendActionClick, onAttentionClick, onEmptyAreaTap and
 * onPullRefreshed hooks, which this class calls from clicks, taps and pull refresh.
 */
public abstract class ProfileBaseActivity<T extends ProfileInfoView> extends BaseActivity implements View.OnClickListener,
        MagicHeaderLayout.a_2, ProfileActionView, ProfileMomentPresenter.ProfileMomentView, OnSlideListener {

    private final String TAG = ProfileBaseActivity.class.getSimpleName();

    private static int indicatorSpacing = ScreenUtil.dpToPx(2);

    /** View Holder */
    private MagicHeaderViewPager headerPager;
    protected View headerView;
    protected ImageView coverImageView;
    protected InnerListView contentListView;
    private View filterHeaderView;
    private TextView filteredGameTagView;

    /**
     * True while filterHeaderView is attached to the list; updateFilterHeader checks it so
     * addHeaderView is not repeated for the same view.
     */
    private boolean filterHeaderAdded;

    /** Filter label restored from saved state, shown once filteredGameTagView exists. */
    private CharSequence restoredTagLabel;

    /** Talent Layout */
    private View talentLayout;
    private TextView talentContentView;
    
    /** Game Layout */
    UserGameView userGameView;
    private TextView userGameCountView;

    /** Live Layout */
    private View liveLayout;
    private PressedImageButton liveCoverButton;
    private TextView liveContentView;
    private TextView noLiveTipsView;
    private TextView liveCountView;
    private View liveContentLayout;

    /** Live History */
    private View liveHistoryLayout;
    private View liveHistoryFrame;
    private TextView liveHistoryStatusView;
    private ImageView liveHistoryCoverView;
    private TextView liveHistoryNoTipsView;
    private TextView liveHistoryNumView;
    private TextView liveHistoryContentView;

    /** Notice */
    protected TextView noticeLiveView;
    protected TextView noticeTipView;

    /** Q&A */
    private ImageView qaIconView;
    private TextView qaContentView;
    private TextView qaNoStatusView;

    /** News */
    private View newsLayout;
    private ImageView newsIconView;
    private TextView newsContentView;
    private TextView newsNumView;
    private TextView newsNoStatusView;

    /** Presenter */
    private ProfileMomentPresenter presenter10;
    
    /**
     * Adapter for the banner pager. It also holds the header's avatar, cover, counters, text
     * fields and action buttons, which the presenter callbacks update.
     */
    protected ProfilePagerAdapter headerHolder;
    /**
     * Feed loader taken from presenter10 in initPresenter; it is used to award, collect and look
     * up moments.
     */
    MomentPresenter momentManager;
    private BlurTarget blurHelper;

    /**
     * Media whose label screen was opened with request code 102. onActivityResult writes the
     * returned labels onto it before collecting it, and a newer preview replaces it.
     */
    MomentMedia pendingMedia;

    /** State */
    CustomViewPager bannerPager;
    /**
     * Pixel height from getHeaderLayoutHeight. It sizes the header view, and cz and
     * onPositionChanged scale the title alpha and the cover size against it.
     */
    private int headerHeight;
    /**
     * Latest counts from onTimeUpdated, passed to FollowerListActivity when the fans or follows
     * block is tapped.
     */
    private long followsCount, fansCount;

    protected boolean needRefresh = false;
    protected boolean navigatedToList = false;
    PtrClassicFrameLayout refreshLayout;
    MomentAdapter momentAdapter;
    /**
     * Selected game tag filter; an empty value selects the user's own feed in requestMoments. It
     * is saved and restored under "game_tag_id".
     */
    private String gameTagId;
    /**
     * Set once the user confirms paying for a moment. onMomentMoved then opens the detail and
     * clears it; onCommentError also clears it.
     */
    private boolean pendingMomentDetail = false;
    /**
     * Makes the first onMomentsLoaded trigger a network refresh whatever the cached list size; it
     * is cleared at the end of that call.
     */
    private boolean firstLoad = true;
    /**
     * Shared by onMomentUpdated and onCommentError. onMomentUpdated shows an existing hidden
     * instance again instead of building a new one.
     */
    private Dialog rewardDialog;

    /**
     * Built on first use and then reused for every later cover or live-cover load.
     */
    private DisplayImageOptions coverOptions;
    private DisplayImageOptions liveCoverOptions;

    /**
     * Delegates to initPresenter. The base version registers presenter10 and returns null, so the
     * presenter returned here is whatever a subclass override returns.
     */
    @Override
    protected ActivityPresenter createPresenter() {
        return initPresenter();
    }

    /**
     * The filter id and label are read before super.onCreate. gameTagId goes into the first
     * ProfileMomentLoadTask, and restoredTagLabel is applied when setupContentViews inflates the
     * filter header.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            gameTagId = savedInstanceState.getString("game_tag_id");
            restoredTagLabel = savedInstanceState.getCharSequence("game_tag_label");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Overrides must call this: presenter10 and momentManager are set only here, and
     * loadUserProfile, requestMoments and the moment adapter all use them. Elsewhere
     * getPresenter() is cast to ProfileInfoView, so the presenter an override returns must
     * implement it.
     */
    protected T initPresenter() {
        presenter10 = new ProfileMomentPresenter(this);
        addPresenter(presenter10);
        momentManager = presenter10.mMomentFeedLoader;
        return null;
    }

    @Override
    protected final boolean isSkinEnabled() {
        return false;
    }

    @Override
    public final int getStatusBarColor() {
        return android.R.color.black;
    }

    /**
     * Views must exist before loading starts, because the presenter callbacks write loaded results
     * directly into them.
     */
    protected final void setupActivity() {
        setupContentViews();
        loadInitialData();
    }

    protected void setupContentViews() {
        setContentView(R.layout.activity_profile_main);

        setBackFinish();
        setTitleClickListener(this);
        setTitleBarAlpha(0);

        // Read once here; the same value sizes the header view added further down.
        headerHeight = getHeaderLayoutHeight();

        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_height);
        headerPager = (MagicHeaderViewPager) findViewById(R.id.mhvp_layout);
        headerPager.aHK -= titleHeight;

        // 设置pager tab
        PagerSlidingTabStrip tabStrip = headerPager.getPagerSlidingTabStrip();
        tabStrip.setIndicatorHeight(ScreenUtil.dpToPx(2));
        tabStrip.setIndicatorColor(0xFF3671C5);
        tabStrip.setIndicatorWidth(ScreenUtil.dpToPx(36));
        tabStrip.setShouldExpand(true);
        tabStrip.setTextColorResource(R.color.pager_tab_strip_selector);
        tabStrip.setTextSize(ScreenUtil.dpToPx(16));
        tabStrip.setAllCaps(false);
        tabStrip.setNeedDrawDivider(false);
        tabStrip.setIndicatorSticky(true);
        tabStrip.setBackgroundColor(0xFFE9F0F5);

        ProfileTabPagerAdapter pagerAdapter = new ProfileTabPagerAdapter(headerPager);
        headerPager.setPagerAdapter(pagerAdapter);
        headerPager.setOnHeaderScrollListener(this);
        
        LayoutInflater inflater = getLayoutInflater();
        // Page 0 of the tab pager is the scrollable status page and page 1 is the moment list.
        // Each is cast to the inner view type its content needs.
        InnerScrollView stateView = (InnerScrollView) pagerAdapter.pages[0];
        View stateContentView = inflater.inflate(R.layout.layout_profile_state_page, null);
        stateView.setContentView(stateContentView);
        
        View talentView = stateContentView.findViewById(R.id.layout_profile_item_talent);
        talentLayout = talentView;
        ((TextView) talentView.findViewById(R.id.tv_status_title)).setText(R.string.discover_txt_celebrity);
        talentContentView = (TextView) talentView.findViewById(R.id.tv_status_content);

        UserGameView gameView = (UserGameView) stateContentView.findViewById(R.id.layout_profile_usergame);
        userGameView = gameView;
        // This count text is read in onClick: while it is empty, tapping the games block does not
        // open UserGameActivity.
        TextView nearView  = (TextView)userGameView.findViewById(R.id.profile_game_count);
        userGameCountView = nearView;
        gameView.setOnClickListener(this);

        noticeLiveView = (TextView) stateContentView.findViewById(R.id.expand_notice_live);
        noticeTipView  = (TextView) stateContentView.findViewById(R.id.notice_tip_txt);

        noticeLiveView.setOnClickListener(this);

        liveLayout = stateContentView.findViewById(R.id.layout_profile_live);
        liveCoverButton = (PressedImageButton) liveLayout.findViewById(R.id.iv_live_1);
        liveContentView = (TextView) liveLayout.findViewById(R.id.tv_live_content);
        noLiveTipsView = (TextView) liveLayout.findViewById(R.id.tv_no_live_tips);
        liveCountView = (TextView) liveLayout.findViewById(R.id.tv_live_count);
        liveContentLayout = liveLayout.findViewById(R.id.layout_live_content);

        // Clicks on the live block do something only while onRecordResult has tagged it.
        liveContentLayout.setOnClickListener(this);
        
        liveHistoryLayout = stateContentView.findViewById(R.id.layout_profile_item_live_history);
        // The history block and its cover both route to onClick. onHistoryLoaded supplies the user
        // id, the room id and the video item as view tags.
        liveHistoryLayout.setOnClickListener(this);
        liveHistoryFrame = liveHistoryLayout.findViewById(R.id.fl_live_history);
        liveHistoryStatusView = (TextView)liveHistoryLayout .findViewById(R.id.tv_live_status);
        liveHistoryCoverView = (ImageView) liveHistoryLayout.findViewById(R.id.iv_live_1);
        liveHistoryNoTipsView = (TextView) liveHistoryLayout.findViewById(R.id.tv_no_live_tips);
        liveHistoryNumView = (TextView) liveHistoryLayout.findViewById(R.id.tv_live_history_num);
        liveHistoryContentView = (TextView) liveHistoryLayout.findViewById(R.id.tv_live_history_content);
        liveHistoryCoverView.setOnClickListener(this);

        View qaView = stateContentView.findViewById(R.id.layout_profile_item_qa);
        ((TextView) qaView.findViewById(R.id.tv_status_title)).setText(R.string.faqcommunity_txt_faq);
        qaIconView = (ImageView) qaView.findViewById(R.id.iv_status_icon);
        qaContentView = (TextView) qaView.findViewById(R.id.tv_status_content);
        qaNoStatusView = (TextView) qaView.findViewById(R.id.tv_no_status_tips);
        qaNoStatusView.setText(R.string.perprofile_ask_txt_null);
        qaContentView.setMaxLines(2);
        qaView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        qaView.setOnClickListener(this);

        newsLayout = stateContentView.findViewById(R.id.layout_profile_item_news);
        ((TextView) newsLayout.findViewById(R.id.tv_status_title)).setText(R.string.news_txt_title);
        newsIconView = (ImageView) newsLayout.findViewById(R.id.iv_status_icon);
        newsContentView = (TextView) newsLayout.findViewById(R.id.tv_status_content);
        newsNumView = (TextView) newsLayout.findViewById(R.id.tv_status_num);
        newsNoStatusView = (TextView) newsLayout.findViewById(R.id.tv_no_status_tips);
        newsLayout.findViewById(R.id.divider).setVisibility(View.GONE);
        newsLayout.setOnClickListener(this);
        // Stays hidden until onInfoLoaded runs. That call makes the block visible whether or not
        // an item arrived.
        newsLayout.setVisibility(View.GONE);

        contentListView = (InnerListView) pagerAdapter.pages[1];
        // Inflated with the list as parent but not attached. updateFilterHeader adds or removes it
        // as a list header depending on the row count and the filter.
        filterHeaderView = inflater.inflate(R.layout.layout_profile_moment_filter, contentListView, false);
        filterHeaderView.findViewById(R.id.btn_filter).setOnClickListener(this);
        filteredGameTagView = (TextView) filterHeaderView.findViewById(R.id.filtered_game_tag);
        // Restores the label saved in onSaveInstanceState, so the filter shows its earlier text
        // before any result arrives.
        if (restoredTagLabel != null) {
            filteredGameTagView.setText(restoredTagLabel);
        }

        // 空白页
        View momentEmptyView = inflater.inflate(R.layout.layout_profile_empty, null);
        TextView momentEmptyTips = (TextView) momentEmptyView.findViewById(R.id.empty_tips);
        momentEmptyTips.setCompoundDrawables(null, null, null, null);
        momentEmptyTips.setTextColor(0xFF8F969E);
        momentEmptyTips.setText(R.string.profile_moments_txt_non);
        // Custom empty view for the moment list. onWindowFocusChanged later moves its text into
        // the middle of the visible list area.
        contentListView.setCustomEmptyView(momentEmptyView);
        com.culiu.mhvp.core.a.a_2 emptyViewHelper = contentListView.getEmptyViewHelper();
        emptyViewHelper.aIr = -1;
        emptyViewHelper.aIs = 0;

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        PullRefreshHelper.setupHeader(refreshLayout, 0);
        TextView pullHeaderTitle = (TextView) refreshLayout.findViewById(R.id.tv_ptr_header_title);
        // The pull header title is padded by the title bar height, so its text sits below the bar
        // that overlays the top of the screen.
        ViewCompat.setPaddingRelative(pullHeaderTitle, 0, titleBar.getLayoutParams().height, 0, 0);
        pullHeaderTitle.setTextColor(0xffffffff);
        // A minimum loading time of 0 lets refreshComplete close the header immediately.
        // Horizontal moves do not start a pull, so banner swipes are not taken as a refresh.
        refreshLayout.setLoadingMinTime(0);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setupLoadMore(PullRefreshHelper.createLoadMoreFooter(this,
                R.string.cube_views_load_more_click_to_load_more), contentListView);
        refreshLayout.getHeader().setOnSlideListener(this);
        // Pull-to-refresh goes through ProfilePtrHandler and scrolling to the bottom goes through
        // ProfileLoadMoreListener. Both call back into refreshMomentList or loadMoments.
        refreshLayout.setPtrHandler(new ProfilePtrHandler(this));

        LoadMoreContainer loadMoreContainer = refreshLayout.getLoadMoreContainer();
        loadMoreContainer.setAutoLoadMore(true);
        loadMoreContainer.setLoadMoreHandler(new ProfileLoadMoreListener(this));
        // Starts with hasMore set to true so the footer can trigger a load-more; finishRefresh
        // replaces this state after each refresh.
        setLoadMoreState(true, getString(R.string.custom_listview_txt_nomore));

        // 内容
        headerView = getLayoutInflater().inflate(R.layout.layout_profile_header, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, headerHeight);
        // The header view gets exactly headerHeight pixels, the same value that cz and
        // onPositionChanged compute against.
        headerPager.aHH.addView(headerView, lp);

        coverImageView = (ImageView) findViewById(R.id.iv_user_cover);
        // Every cover pixel is darkened toward 50% black, whatever image is loaded into it later.
        coverImageView.setColorFilter(0x80000000, PorterDuff.Mode.DARKEN);

        // 设置Banner ViewPager
        bannerPager = (CustomViewPager) headerView.findViewById(R.id.viewpager);
        bannerPager.setVerticalFadingEdgeEnabled(false);
        bannerPager.setHorizontalFadingEdgeEnabled(false);
        bannerPager.setFadingEdgeLength(0);
        bannerPager.setAutoInterceptHorizontal(true);

        CirclePageIndicator indicator = (CirclePageIndicator) headerView.findViewById(R.id.indicator);
        indicator.setExtraSpacing(ScreenUtil.dpToPx(8));

        // The adapter is built with isSelf(), and only the action buttons it created are wired to
        // onClick. The follows and fans layouts are wired unconditionally.
        headerHolder = new ProfilePagerAdapter(bannerPager, refreshLayout, isSelf());
        ProfilePagerAdapter pagerHolder = headerHolder;
        if (pagerHolder.chatButton != null) {
            pagerHolder.chatButton.setOnClickListener(this);
        }
        if (pagerHolder.attentionButton != null) {
            pagerHolder.attentionButton.setOnClickListener(this);
        }
        if (pagerHolder.friendActionButton != null) {
            pagerHolder.friendActionButton.setOnClickListener(this);
        }
        pagerHolder.followsLayout.setOnClickListener(this);
        pagerHolder.fansLayout.setOnClickListener(this);

        bannerPager.setAdapter(headerHolder);
        indicator.setViewPager(bannerPager);
        // Detects a tap on the first banner page without taking swipes away from the pager. DOWN
        // records the point, and an UP or CANCEL within 5 dp of it counts as a tap; only taps
        // inside the cover's vertical range are consumed. Example: DOWN at (100,300) and UP at
        // (103,302) on page 0 over the cover is a tap, while an UP at (140,300) passes through as
        // a swipe.
        bannerPager.setOnTouchListener(new View.OnTouchListener() {

            private int touchSlop = ScreenUtil.dpToPx(5);

            private float touchDownX;
            private float touchDownY;
            private boolean pendingTap = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    // CANCEL is handled like UP, so a cancelled gesture that stayed within the
                    // slop also fires a tap.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        if (pendingTap) {
                            float eventX = event.getX();
                            float eventY = event.getY();
                            if (Math.abs(eventX - touchDownX) <= touchSlop &&
                                    Math.abs(eventY - touchDownY) <= touchSlop) {
                                pendingTap = false;
                                ProfilePagerAdapter holder = headerHolder;
                                // Only the cover's top and bottom and the avatar's left and right
                                // edges are tested. A tap in the avatar's column, anywhere within
                                // the cover's height, therefore goes to onAvatarTap.
                                boolean vertical = eventY >= holder.coverView.getTop() &&
                                        eventY <= holder.coverView.getBottom();
                                if (vertical) {
                                    boolean horizontal = eventX >= holder.avatarView.getLeft() &&
                                            eventX <= holder.avatarView.getRight();
                                    if (horizontal) {
                                        onAvatarTap();
                                        return true;
                                    }
                                    onEmptyAreaTap();
                                    return true;
                                }
                            }
                        }
                        // Each UP or CANCEL that is not consumed clears the pending tap, so the
                        // next gesture starts fresh.
                        pendingTap = false;
                        break;
                    }
                    case MotionEvent.ACTION_DOWN: {
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        // Taps are tracked only while page 0 is showing; on other banner pages no
                        // avatar or empty-area tap fires.
                        pendingTap = bannerPager.getCurrentItem() == 0;
                        break;
                    }
                    default:
                        break;
                }
                // Returning false leaves the event to the ViewPager so swiping still works; only a
                // recognised tap returns true above.
                return false;
            }
        });

        momentAdapter = new MomentAdapter(this, 4, momentManager,
                MingleConfig.getLanguageOrDefault());
        momentAdapter.actionListener = new MomentListenerAdapter() {

            @Override
            public void onMediaClick(String momentId, String gId, List<MomentMedia> medias, int position, boolean isMostCollectLabel) {
                // When browsing finishes, the photo browser reports the new URLs, and
                // updateMomentMedia pushes them into the matching moment.
                PhotoBrowserFragment fragment = PhotoBrowserFragment.newMomentInstance(ProfileBaseActivity.this, R.id.fragment_photo_browse_view,
                        momentId, gId, medias, position, isMostCollectLabel);
                fragment.browseCallback = new PhotoBrowserFragment.PhotoBrowserListener() {

                    @Override
                    public void onBrowseFinished(String momentId, String[] newURLs, boolean saved, boolean faceFreshResult) {
                        updateMomentMedia(momentId, newURLs, faceFreshResult);
                    }
                };
            }

            @Override
            public void onMediaPreview(MomentMedia medias) {
                pendingMedia = medias;
                AddLabelActivity.startNew(ProfileBaseActivity.this, 102);
            }

            @Override
            public void onViewMoreClick(boolean me, String momentId, boolean isMostCollectLabel) {
                MomentDetailActivity.start(ProfileBaseActivity.this,
                        257,
                        momentId, false, 0,isMostCollectLabel);
            }

            @Override
            public void onMomentClick(Moment moment) {
                checkMomentPurchase(moment);
            }

            @Override
            public void onMomentRepost(Moment moment) {
                // Forwarding needs the moment in the presenter's store; if the lookup returns
                // null, only the default forward toast is shown.
                Moment re = MomentPresenter.getMomentById(moment.getMomentId());
                if (re == null) {
                    ToastUtil.showToastRes(R.string.wenet_forward_msg_defalut);
                    return;
                }

                MomentAddActivity.startForward(ProfileBaseActivity.this, 1,
                        "", false, false, true,
                        moment.getMomentId()
                );
            }

            @Override
            public void onMomentRemoved(String momentId) {
                // Rechecks the filter header, because a removal can leave the list empty.
                updateFilterHeader();
            }
        };

        contentListView.setAdapter(momentAdapter);
        // Row taps go through MomentItemClickListener, which can start the pay flow in
        // checkMomentPurchase.
        contentListView.setOnItemClickListener(new MomentItemClickListener(this));
    }

    protected void loadInitialData() {
        loadUserProfile();
    }

    /**
     * Runs the profile and moment load off the main thread with the current user name and tag
     * filter. presenter10.mUserName is updated before the load, as requestMoments also does.
     */
    private void loadUserProfile() {
        String userName = getUserName();
        presenter10.mUserName = userName;
        Task.callInBackground(new ProfileMomentLoadTask(presenter10, userName, gameTagId));
    }

    /**
     * Runs only on the first window focus, when the pager's measured sizes are available;
     * emptyTipsLaidOut blocks every later call.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !emptyTipsLaidOut) {
            emptyTipsLaidOut = true;

            // 调整空白页坐标位置
            View emptyView = contentListView.getCustomEmptyView();
            if (emptyView != null) {
                TextView emptyTips = (TextView) emptyView.findViewById(R.id.empty_tips);
                if (emptyTips != null) {
                    // Example: a measured height of 1200 and a header height of 400 leave 800, so
                    // with 40 px text the top margin is 800 / 2 - 40 = 360 px.
                    int headerHeight = headerPager.getMeasuredHeight() - headerPager.getHeaderHeight();
                    int emptyTipsTopMargin = Math.round(headerHeight / 2 - emptyTips.getTextSize());
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) emptyTips.getLayoutParams();
                    lp.topMargin = emptyTipsTopMargin;
                    lp.gravity = Gravity.TOP;
                    emptyTips.requestLayout();
                }
            }
        }
    }

    @Override
    public final void cz(int verticalOffset) {
        // Alpha grows with the scroll offset and reaches 1 when the offset equals half the header
        // height minus the title bar height. Example: with a 600 px header and a 100 px bar, an
        // offset of 100 gives 0.5 and an offset of 200 gives 1.
        setTitleBarAlpha((float) verticalOffset / (headerHeight / 2 - titleBar.getHeight()));
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)coverImageView.getLayoutParams();
        // A negative top margin equal to the offset moves the cover up together with the header.
        lp.topMargin = -verticalOffset;
        coverImageView.requestLayout();
    }

    /**
     * Guards the one-time repositioning of the empty view in onWindowFocusChanged.
     */
    private boolean emptyTipsLaidOut = false;

    /**
     * Empty hooks called from the banner tap and the header buttons; a subclass that does not
     * override one gets no action for it.
     */
    protected void onEmptyAreaTap() {
    }

    protected void onChatClick() {
    }

    protected void onFriendActionClick() {
    }

    protected void onAttentionClick() {
    }

    /**
     * Single dispatcher, chosen by view id, for every view wired with setOnClickListener(this).
     * Where a branch sends an analytics event, it sends it before the action.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btn_profile_chat) {
            onChatClick();

        } else if (id == R.id.btn_profile_friend_action) {
            onFriendActionClick();

        } else if (id == R.id.btn_profile_attention) {
            onAttentionClick();

        } else if (id == R.id.title_bar_title) {
            // Tapping the title switches the banner pager to its second page.
            bannerPager.setCurrentItem(1);

        } else if (id == R.id.fans_layout) {
            IggAgent.getInstance().onEvent("04010039");
            // The list opens only when checkLogin(true) passes, and navigatedToList is set just
            // before it is started.
            if (checkLogin(true)) {
                navigatedToList = true;
                FollowerListActivity.start(this, getUserName(), fansCount, 1);
            }

        } else if (id == R.id.follows_layout) {
            IggAgent.getInstance().onEvent("04010038");
            if (checkLogin(true)) {
                navigatedToList = true;
                FollowerListActivity.start(this, getUserName(), followsCount, 0);
            }

        } else if (id == R.id.layout_profile_item_qa) {
            IggAgent.getInstance().onEvent("04010040");
            // On the user's own profile the plain Q&A screen opens; on another user's profile it
            // opens for that user name.
            if (isSelf()) {
                AskInfoActivity.start(this);
            } else {
                AskInfoActivity.startWithUserName(getUserName(), this);
            }

        } else if (id == R.id.layout_profile_item_news) {
            NewsGameCenterAuthorActivity.start(this, getUserName());

        } else if (id == R.id.btn_filter) {
            IggAgent.getInstance().onEvent("04010046");
            // Passes the current gameTagId to the filter screen; its result comes back under
            // request code 258.
            GameTagFilterActivity.launch(this, getUserName(), gameTagId,
                    258);

        }else if (id == R.id.layout_profile_usergame) {
            // The block does nothing until a game count has been shown, but the event below is
            // logged either way.
            if(!TextUtils.isEmpty(userGameCountView.getText())) {
                UserGameActivity.startSelf(this, getUserName());
            }
            IggAgent.getInstance().onEvent("04010041");
            
        } else if (id == R.id.layout_live_content) {
            // 点击直播内容查看直播信息
            if (liveContentLayout.getTag() != null) {
                // The tag holds the viewer value that onRecordResult stored, and it decides which
                // event is logged.
                if (((Integer)liveContentLayout.getTag()).intValue() == 1) {
                    IggAgent.getInstance().onEvent("04010050");
                } else {
                    IggAgent.getInstance().onEvent("04010049");
                }
                ProfileInfoView presenter = (ProfileInfoView) getPresenter();
                ProfileAnchorInfo dbInfo = presenter.getAnchorInfo();
                if (dbInfo != null) {
                    // Opens the live room with the room id parsed from the anchor info and the
                    // liveInfoText from the last onFollowResult. The display name comes from
                    // ContactLookup, using the nickname and the anchor's user name.
                    LiveCenterProfileActivity.start(this, ValueUtils.parseInt(dbInfo.getIRoomId()), liveInfoText,
                            ContactLookup.resolveDisplayName(presenter.getNickName(), dbInfo.getUserName()), dbInfo.getPcRoomCover());
                }
            }
        } else if (id == R.id.layout_profile_item_talent) {
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_profile_talent_info, null);
            final Dialog dialog = DialogUtils.createFullScreenDialog(this, dialogView, true);
            TextView contentView = (TextView) dialogView.findViewById(R.id.tv_talent_content);
            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
            TextView tagTv1 = (TextView) dialogView.findViewById(R.id.tv_tag1);
            TextView tagTv2 = (TextView) dialogView.findViewById(R.id.tv_tag2);
            TopGamerTagInfo[] info;
            // Fills in at most two game names. A zero-length array throws at info[0]; the empty
            // catch swallows it and both tag views keep their layout text.
            try {
                info = ((ProfileInfoView) getPresenter()).getGamerTags();
                if (info != null ) {
                    if ( info.length > 1 ) {
                        tagTv1.setText(info[0].pcGameName);
                        tagTv2.setText(info[1].pcGameName);
                    } else {
                        tagTv2.setVisibility(View.GONE);
                        tagTv1.setText(info[0].pcGameName);
                    }
                }
            } catch (Exception e) {
            }
            
            // Shows the full talent text that onAvatarChanged put into talentContentView, inside a
            // scrolling view without the two-line clip.
            contentView.setText(talentContentView.getText());
            dialogView.findViewById(R.id.iv_help).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    BrowserWebActivity.start(ProfileBaseActivity.this,
                            getString(R.string.discover_celebrity_txt_title),
                            GameMastActivity.getExplainUrl(),true,false);
                }
            });

            dialogView.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Tapping anywhere on the dialog content dismisses it, the same as the cancel button.
            dialogView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        } else if (id == R.id.iv_live_1) {
            // 点击观看直播回放
            HistoryVideoItem dbItem = (HistoryVideoItem) view.getTag();
            // The cover's tags come from onHistoryLoaded: the first history item and the room id.
            // A missing room id tag falls back to 0, and the ids are cast down to int.
            if (dbItem != null) {
                ProfileInfoView presenter = (ProfileInfoView) getPresenter();
                ProfileAnchorInfo dbInfo = presenter.getAnchorInfo();
                if (dbInfo != null) {
                    Object tag = view.getTag(R.id.tag_room_id);
                    long roomId = tag instanceof Long? ((Long) tag).longValue(): 0;
                    LiveCenterProfileActivity.startVideo(this, (int) dbItem.iVideoId, dbItem.pcVideoUrl, (int) roomId,
                            dbItem.pcVideoCover, presenter.getNickName(), presenter.getAvatarUrl(), (int) dbItem.iViewCount,
                            (int) dbItem.iFollowed, getUserName(), ValueUtils.parseInt(dbInfo.getIAnchorLevel()), dbItem.pcVideoTitle, dbItem.tVideoTag.iTagId, dbItem.iAnchorUin);
                }
            }

        } else if (id == R.id.layout_profile_item_live_history) {
            // 查看直播更多历史
            IggAgent.getInstance().onEvent("04010053");
            // A forbidden live state stops here with a toast before any tag is read.
            boolean liveForbid = ((ProfileInfoView) getPresenter()).isLiveForbid();
            if (liveForbid) {
                ToastUtil.showToastRes(R.string.live_errorcode_80082);
                return;
            }
            Object tagId = view.getTag();
            if (tagId instanceof Long) {
                long userId = (Long) tagId;
                Object tag = view.getTag(R.id.tag_room_id);
                long roomId = tag instanceof Long ? ((Long) tag).longValue() : 0;
                // Both ids must be non-zero. The block is tagged only in onHistoryLoaded's roomId
                // > 0 branch, so before that branch has run nothing opens.
                if (userId != 0 && roomId != 0) {
                    LiveSearchHistoryActivity.start(this, (int) userId, (int) roomId);
                }
            }

        } else if (id == R.id.expand_notice_live) {
            // 扩展显示Notice，供为层显示
            if (TextUtils.isEmpty(noticeLiveView.getText().toString())) {
                return;
            }

            // Shows the text already in noticeLiveView; an empty notice returned above without
            // opening a dialog.
            String notice = noticeLiveView.getText().toString();

            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_live_notice_info, null);
            final Dialog dialog = DialogUtils.createFullScreenDialog(this, dialogView, true);
            TextView contentView = ((TextView) dialogView.findViewById(R.id.tv_notice));
            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
            contentView.setText(notice);
            
            dialogView.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialogView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Only RESULT_OK results are handled here. super.onActivityResult runs afterwards, except when
     * request 102 returns early because data or pendingMedia is missing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                    if (data != null && pendingMedia != null) {
                        // The labels from the label screen replace the media's tagList, then
                        // momentManager collects the media.
                        pendingMedia.tagList = data.getStringArrayListExtra("collect_labels");
                        momentManager.collectMedia(pendingMedia);
                        break;
                    }
                    return;

                case 258:
                    if (data != null) {
                        // Refreshes only when the returned tag id differs from the current one,
                        // treating two nulls as equal. Example: current "a" and returned "a" gives
                        // no refresh; current "a" and returned null refreshes; null and null gives
                        // no refresh.
                        boolean shouldRefresh = true;
                        String originalTagId = data.getStringExtra("game_tag_id");
                        if (originalTagId != null) {
                            if (originalTagId.equals(gameTagId)) {
                                shouldRefresh = false;
                            }
                        } else if (gameTagId == null) {
                            shouldRefresh = false;
                        }
                        // The returned id replaces the filter even when it is unchanged.
                        gameTagId = originalTagId;

                        String tagName = data.getStringExtra("game_tag_name");
                        long tagCount = data.getLongExtra("game_tag_count", 0);
                        // With no tag the name alone is shown; with a tag the count is appended,
                        // so name X with count 12 shows "X(12)".
                        if (gameTagId == null) {
                            filteredGameTagView.setText(tagName);
                        } else {
                            filteredGameTagView.setText(tagName + "(" + tagCount + ")");
                        }

                        if (shouldRefresh) {
                            refreshMomentList();
                        }
                    }
                    break;

                case 257: {
                    if (data != null) {
                        String momentId = data.getStringExtra("extrs_moment_id");
                        boolean isDeleted = data.getBooleanExtra("result_is_delete", false);
                        boolean isThisZan = data.getBooleanExtra("result_is_liked", false);
                        boolean isThisComment = data.getBooleanExtra("result_is_commented", false);
                        String[] urls = data.getStringArrayExtra("RESULT_COMPLETE_URLS");
                        // A deleted moment is dropped from the adapter and the filter header is
                        // rechecked. Otherwise the returned URLs are applied, and after a like or
                        // a comment the moment is fetched again through getMomentByLocalId with
                        // the returned id.
                        if (isDeleted) {
                            // 删除
                            momentAdapter.removeMomentById(momentId);
                            updateFilterHeader();
                        } else {
                            // 更新
                            updateMomentMedia(momentId, urls, false);
                            if (isThisZan || isThisComment) {
                                Moment moment = momentManager.getMomentByLocalId(momentId);
                                momentAdapter.updateMoment(moment);
                            }
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Pairs with onCreate: the id and the label currently shown are saved under the keys read
        // there. The label is skipped if the views were never built.
        super.onSaveInstanceState(outState);
        outState.putString("game_tag_id", gameTagId);
        if (filteredGameTagView != null) {
            outState.putCharSequence("game_tag_label", filteredGameTagView.getText());
        }
    }

    /**
     * Follow text from the last onFollowResult, passed as the info text when the live room is
     * opened.
     */
    private String liveInfoText;

    /**
     * The waiting dialog is hidden even while finishing; only a live activity stores the text and
     * updates the avatar.
     */
    @Override
    public void onFollowResult(int followCode, String followText, String returnUrl) {
        showWaitingDialog(false);
        if (!isFinishing()) {
            liveInfoText = followText;
            headerHolder.avatarView.setAutoAvatar(followCode, followText, returnUrl);
        }
    }

    /**
     * Loads the cover photo. When there is no photo but a blur URL or hash exists, a blurred
     * background is loaded instead.
     */
    @Override
    public final void onPhotoUpdated(String photoUrl, String blurUrl, String blurHash) {
        if (!isFinishing()) {
            if (coverOptions == null) {
                coverOptions = ImageOptions.createResourceOptions(true, R.drawable.ic_default_cover);
            }
            final String url = photoUrl;

            // Above API 17 the image is loaded at once; on older versions the load is posted to
            // run later on the cover view's message queue.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ImageLoader.getInstance().displayImage(url, coverImageView, coverOptions);
            } else {
                coverImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.getInstance().displayImage(url, coverImageView, coverOptions);
                    }
                });
            }

            // 没有封面时显示模糊背景
            if (TextUtils.isEmpty(photoUrl)
                    && (!TextUtils.isEmpty(blurUrl) || !TextUtils.isEmpty(blurHash))) {
                if (blurHelper == null) {
                    blurHelper = new BlurTarget(coverImageView);
                }
                BlurTarget helper = blurHelper;
                // Only load through the image loader when the image is already in its disk cache
                boolean useImageLoader = !TextUtils.isEmpty(blurHash)
                        && DiskCacheUtils.findInCache(blurHash, ImageLoader.getInstance().getDiskCache()) != null;
                // Example: a hash found in the disk cache becomes the key and ImageLoader loads
                // it; otherwise the URL is the key and ImageFileUtils loads it.
                String cacheKey = useImageLoader ? blurHash : blurUrl;

                // A blurred bitmap already in the memory cache under the key plus "_blur" is shown
                // directly, with no new load.
                Bitmap bitmap = ImageLoader.getInstance().getMemoryCache().get(cacheKey + "_blur");
                if (bitmap != null && !bitmap.isRecycled()) {
                    helper.imageView.setImageBitmap(bitmap);

                } else if (!cacheKey.equals(helper.cacheKey) || !helper.loading) {
                    // A new load starts only for a different key or when the helper is not
                    // loading, so repeated calls for a key already being loaded do not start a
                    // second load. The cancelled flag that onFinish sets is reset here.
                    helper.cacheKey = cacheKey;
                    helper.cancelled = false;

                    BlurTarget$1 blurTarget = new BlurTarget$1(helper, useImageLoader);
                    if (useImageLoader) {
                        ImageLoader.getInstance().loadImage(cacheKey, blurTarget);
                    } else {
                        ImageFileUtils.getInstance().loadImage(cacheKey, blurTarget);
                    }
                }
            }
            showWaitingDialog(false);
        }
    }

    /**
     * Fills the header text. An age of zero or less passes null, which clears the age text.
     */
    @Override
    public final void onReportResult(String userName, int age, String city, String desc) {
        showWaitingDialog(false);

        if (!isFinishing()) {
            String ageText = null;
            if (age > 0) {
                ageText = String.valueOf(age);
            }

            ProfilePagerAdapter holder = headerHolder;
            holder.idText.setText(userName);
            holder.ageText.setText(ageText);
            holder.cityText.setText(city);
            holder.aboutText.setText(desc);
        }
    }

    @Override
    public final void setFollowStatus(boolean showTalent) {
        headerHolder.talentView.setVisibility(showTalent ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks the title's end icon from the code: 2 gives ic_female, 1 gives ic_male, and any other
     * code passes a null drawable.
     */
    @Override
    public final void onError(int errorCode) {
        showWaitingDialog(false);
        if (!isFinishing()) {
            Drawable drawable = null;
            if (errorCode == 2) {
                drawable = ContextCompat.getDrawable(this, R.drawable.ic_female);
            } else if (errorCode == 1) {
                drawable = ContextCompat.getDrawable(this, R.drawable.ic_male);
            }

            int paddingLeft = ScreenUtil.dpToPx(5);
            if (titleBar != null) {
                titleBar.setTitleEndDrawable(drawable, paddingLeft);
            }
        }
    }

    /**
     * Stores the counts for the follower list screens and shows them in the header.
     */
    @Override
    public final void onTimeUpdated(long follows, long fans, long friends) {
        followsCount = follows;
        fansCount = fans;

        ProfilePagerAdapter holder = headerHolder;
        holder.followsText.setText(String.valueOf(follows));
        holder.fansText.setText(String.valueOf(fans));
    }

    /**
     * Enlarges the cover while the header is pulled, keeping its width-to-height ratio at screen
     * width over headerHeight. Example: a 1080 px screen and a 540 px header give a ratio of 2, so
     * a zoom offset of 60 makes the cover 600 px high and 1200 px wide.
     */
    @Override
    public final void onPositionChanged(boolean isUnderTouch, int zoomOffset, int lastPos) {
        ViewGroup.LayoutParams lp = coverImageView.getLayoutParams();
        lp.height = headerHeight + zoomOffset;
        float coverAspectRatio = (float) ScreenUtil.getScreenWidth() / headerHeight;
        lp.width = Math.round(lp.height * coverAspectRatio);
        coverImageView.requestLayout();
    }

    @Override
    public final void onComplete() {
    }

    /**
     * Reloads the whole profile and moment feed, the same way as on startup.
     */
    @Override
    public final void refreshHistory() {
        loadUserProfile();
    }

    // ======================================================================
    // Status

    protected abstract boolean isSelf();

    /**
     * Pixel height for the header view, and the base for the title alpha and cover zoom math.
     */
    protected abstract int getHeaderLayoutHeight();

    @Override
    protected final void onFinish() {
        // Marks the blur helper cancelled before the activity finishes.
        if (blurHelper != null) {
            blurHelper.cancelled = true;
        }
        super.onFinish();
    }

    protected abstract void onAvatarTap();

    // ======================================================================
    // Moments
    
    protected abstract String getUserName();
    
    /**
     * Closes the pull header. With no more data the footer shows the no-more text; otherwise it
     * shows no message.
     */
    final void finishRefresh(boolean hasMore) {
        refreshLayout.refreshComplete();
        setLoadMoreState(hasMore, hasMore ? null : getString(R.string.custom_listview_txt_nomore));
    }

    /**
     * Puts the footer into its error state, passing -1 and null as the error code and message.
     */
    final void showLoadMoreError() {
        refreshLayout.getLoadMoreContainer().loadMoreError(-1, null);
    }

    /**
     * The first argument tells the footer whether the list is empty: it is true before
     * momentAdapter exists and while the adapter has no rows.
     */
    final void setLoadMoreState(boolean hasMore, String message) {
        refreshLayout.getLoadMoreContainer().loadMoreFinish(
                momentAdapter == null || momentAdapter.getCount() == 0, hasMore, message);
    }

    /**
     * An empty id continues after the adapter's last moment. A non-zero return from requestMoments
     * is a failed request and produces a toast and a footer error.
     */
    final void loadMoments(String momentId) {
        int code = requestMoments(TextUtils.isEmpty(momentId) ? momentAdapter.getLastMomentId() : momentId);
        if (code != 0) {
            ErrorMessages.tryShowErrorToast(code);
            showLoadMoreError();
        }
    }

    /**
     * Called after a pull refresh has started the moment request; it is empty here so subclasses
     * can add to it.
     */
    protected void onPullRefreshed() {
    }

    /**
     * Without login, an empty list shows the network text in the footer and nothing is requested.
     * Otherwise the cached content is cleared, the pull header is shown if it is not already
     * refreshing, and the first page is requested with start id "0"; a failed request closes the
     * refresh with no more data.
     */
    final void refreshMomentList() {
        if (!checkLogin(false)) {
            if (momentAdapter.getCount() == 0) {
                setLoadMoreState(false, getString(R.string.announcement_network_txt));
            }
            return;
        }

        momentAdapter.clearContentCache();
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }

        int code = requestMoments("0");
        if (code != 0) {
            ErrorMessages.tryShowErrorToast(code);
            finishRefresh(false);
        }
    }

    /**
     * Returns the loader's code, which callers treat as success only when it is 0. An empty
     * gameTagId requests the user's feed; otherwise the feed for that tag is requested, both with
     * momentId.
     */
    private int requestMoments(String momentId) {
        String userName = getUserName();
        presenter10.mUserName = userName;
        return TextUtils.isEmpty(gameTagId)
                ? presenter10.mMomentFeedLoader.loadUserPage(userName, momentId, 0, 0L)
                : presenter10.mMomentFeedLoader.loadTagPage(momentId, gameTagId, userName);
    }

    /**
     * Replaces the moment's media URLs in the adapter; the third flag is passed through unchanged.
     */
    final void updateMomentMedia(String momentId, String[] urls, boolean isThisComment) {
        momentAdapter.updateMomentImages(momentId, urls, isThisComment);
    }

    // ======================================================================
    // ProfileMomentView

    @Override
    public final void onMomentUpdated(int code, int reason, Moment moment) {
        // Acts only for codes 344 and 345, which pick between two reward texts; a dialog already
        // on screen is left alone.
        if (code == 344 || code == 345) {
            //判断上一个积分弹框是否可见
            if (rewardDialog == null || (rewardDialog != null && !rewardDialog.isShowing())) {
                // An existing hidden dialog is shown again as it was built, so its text is the one
                // chosen when it was first created.
                if (rewardDialog != null && !rewardDialog.isShowing()) {
                    rewardDialog.setCanceledOnTouchOutside(false);
                    rewardDialog.show();
                } else {
                    rewardDialog = DialogUtils.createNoticeResDialog(this,
                                                                     code == 345 ?
                                                                     R.string.wenet_rewards_txt_four :
                                                                     R.string.wenet_rewards_txt_points,
                                                                     R.string.wenet_rewards_btn_earn,
                                                                     R.string.rateapp_btn_later, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        // The earn button logs an event and opens the points rules
                                        // page in the in-app browser, with the current language
                                        // appended to the URL.
                                        IggAgent.getInstance().onEvent("03010021");
                                        BrowserWebActivity.start(ProfileBaseActivity.this,
                                                             getString(R.string.me_mypoints_btn_pointsandrankrule),
                                                             AppConfig.integralUserUrl + MingleConfig.getLanguageOrDefault(), true,
                                                             false);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        IggAgent.getInstance().onEvent("03010022");
                                    }
                                });
                    rewardDialog.setCanceledOnTouchOutside(false);
                    rewardDialog.show();
                }
            }
        }
    }

    @Override
    public final void onMomentRemoved(int code, Moment moment) {
        // Only code 7 redraws the moment's row.
        if (code == 7) {
            IggAgent.getInstance().onEvent("03010020");
            momentAdapter.updateMoment(moment);
        }
    }

    @Override
    public final void onMomentError(String localId) {
        // The moment is fetched again by its local id and its row redrawn; ids it cannot find are
        // ignored.
        if (!TextUtils.isEmpty(localId)) {
            Moment moment = momentManager.getMomentByLocalId(localId);
            if (moment != null) {
                momentAdapter.updateMoment(moment);
            }
        }
    }

    @Override
    public final void onMomentsLoaded(List<Moment> collectionList, String momentId) {
        // The list container becomes visible as soon as any load result arrives.
        refreshLayout.setVisibility(View.VISIBLE);

        // An empty or null cached list leaves the adapter's rows as they were.
        if (collectionList != null && collectionList.size() > 0) {
            momentAdapter.setMoments(collectionList);
        }
        updateFilterHeader();

        // Triggers a network refresh when an id was given, on the first load, or when fewer than 3
        // moments are shown. Example: a later call with no id and 5 cached moments does not
        // refresh, but with 2 it does.
        if (!TextUtils.isEmpty(momentId) || firstLoad || momentAdapter.getCount() < 3) {
            refreshMomentList();
        }

        firstLoad = false;
    }

    @Override
    public final void onCommentAdded(int code, String momentId, long mediaPreloadTaskId, String localId) {
        // Toggles translation only while the adapter has rows; a removal passes an empty local id.
        if (!momentAdapter.isEmpty()) {
            momentAdapter.showTranslation(true, momentId, localId);
        }
    }

    @Override
    public final void onCommentRemoved(int code, String momentId, long mediaPreloadTaskId, String localId) {
        if (!momentAdapter.isEmpty()) {
            momentAdapter.showTranslation(false, momentId, "");
        }
    }

    @Override
    public final void onMomentsEmpty() {
        showWaitingDialog(false);
        MingleConfig config = MingleConfig.getInstance();
        // The flag defaults to true, so the first call shows a dialog and clears the flag, and
        // later calls show a toast.
        if (config.getBoolean("COLLECTION_FITST", true)) {
            DialogUtils.createOkDialog(this, getString(R.string.message_collection_msg_success2), null).show();
            config.putBoolean2("COLLECTION_FITST", false);
            config.commit();
        } else {
            ToastUtil.showToastRes(R.string.message_collection_msg_success);
        }
    }

    @Override
    public final void onLikeError(int code) {
        showWaitingDialog(false);
        // Two codes get their own messages; any other code uses ErrorMessages' text for it.
        if (code == -341) {
            ToastUtil.showToastRes(R.string.message_collection_msg_fail1);
        } else if (code == -345) {
            ToastUtil.showToastRes(R.string.message_collection_msg_fail2);
        } else {
            ToastUtil.showToast(ErrorMessages.getErrorMessage(code));
        }
    }

    @Override
    public final void onMomentsRefreshed(List<Moment> collectionList, boolean isRefresh, boolean isFirst) {
        // A refresh replaces the rows and a later page appends them; collectionList must not be
        // null, because its size is read below.
        if (isRefresh) {
            momentAdapter.setMoments(collectionList);
        } else {
            momentAdapter.addMoments(collectionList);
        }
        updateFilterHeader();
        // More data is assumed unless isFirst is set or the page came back empty, and a page of 1
        // to 9 moments fetches the next one at once. Example: a page of 6 with isFirst false calls
        // loadMoments("") to continue after the last row, while a page of 10 waits for scrolling.
        boolean hasMore = !isFirst && collectionList.size() > 0;
        finishRefresh(hasMore);
        if (hasMore && collectionList.size() < 10) {
            loadMoments("");
        }
    }

    @Override
    public final void onLoadEnd(boolean isRefresh) {
        // Ends the pull header for refreshes; when rows are present the footer goes into its error
        // state.
        if (isRefresh) {
            refreshLayout.refreshComplete();
        }
        if (momentAdapter.getCount() > 0) {
            showLoadMoreError();
        }
        updateFilterHeader();
    }

    @Override
    public final void onMomentSent(Moment moment) {
        if (!momentAdapter.isEmpty()) {
            momentAdapter.updateMoment(moment);
        }
    }

    @Override
    public final void onUserChanged(String momentId, String localId) {
        // Ignored after destroy. A non-empty moment id removes that moment; otherwise a non-empty
        // local id removes the local entry.
        if (!destroyed) {
            if (!TextUtils.isEmpty(momentId)) {
                momentAdapter.removeMomentById(momentId);
            } else if (!TextUtils.isEmpty(localId)) {
                momentAdapter.removeLocalMoment(localId);
            }
        }
    }

    @Override
    public final void onMomentAdded(Moment moment) {
        // An added moment goes through the same pay dialog flow as a tapped one.
        checkMomentPurchase(moment);
    }

    @Override
    public final String getNextMomentId() {
        // Null until setupContentViews has created the adapter.
        return momentAdapter != null ? momentAdapter.getLastMomentId() : null;
    }

    final void updateFilterHeader() {
        // The header is removed only when the list is empty and no tag filter is set, so a filter
        // with zero results keeps the filter button on screen. Otherwise the header is added once,
        // as a non-selectable row.
        if (momentAdapter.getCount() == 0 && gameTagId == null) {
            contentListView.removeHeaderView(filterHeaderView);
            filterHeaderAdded = false;
        } else if (!filterHeaderAdded) {
            filterHeaderAdded = true;
            contentListView.addHeaderView(filterHeaderView, null, false);
        }
    }

    // ======================================================================
    // 直播

    @Override
    public final void onRecordResult(int videoViewer, int sGameStatus, String videoTitle, String imageUrl) {
        // A value of 1 shows the live block with cover, title and viewer count; any other value
        // hides them and shows the no-live tip. The tag written here is what onClick checks.
        if (videoViewer == 1) {
            noLiveTipsView.setVisibility(View.GONE);
            liveCoverButton.setVisibility(View.VISIBLE);
            liveContentView.setVisibility(View.VISIBLE);
            liveCountView.setVisibility(View.VISIBLE);
            liveContentLayout.setTag(videoViewer);
            ViewGroup.LayoutParams para;
            para = liveCoverButton.getLayoutParams();  
            // The cover height is 16:9 of the screen width minus 24 dp. Example: a 1080 px screen
            // at 3x density leaves 1008 px, giving a height of 567 px.
            para.height = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(24)) * 9 / 16; 
            liveCoverButton.setLayoutParams(para); 
            if (liveCoverOptions == null) {
                liveCoverOptions = ImageOptions.createResourceOptions(true, R.drawable.shape_profile_live_cover_background);
            }
            ImageLoader.getInstance().displayImage(imageUrl, liveCoverButton, liveCoverOptions);
            // A running flash drawable becomes the count's background, and sGameStatus is shown as
            // the count number.
            LiveFlashDrawable flash = new LiveFlashDrawable(this, R.drawable.ic_live_status_twin);
            flash.setBackgroundColorId(R.color.color_live_statu_bg);
            flash.start();
            liveCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_watch_num, 0, 0, 0);
            liveCountView.setText(String.valueOf(sGameStatus));
            liveCountView.setBackgroundDrawable(flash);
            liveContentView.setText(videoTitle);
            
        } else {
            liveContentLayout.setTag(null);
            noLiveTipsView.setVisibility(View.VISIBLE);
            liveCoverButton.setVisibility(View.GONE);
            liveContentView.setVisibility(View.GONE);
            liveCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAvatarChanged(String avatarUrl) {
        // The string is used as the talent text; an empty string hides the talent block.
        if (TextUtils.isEmpty(avatarUrl)) {
            talentLayout.setVisibility(View.GONE);
        } else {
            talentLayout.setVisibility(View.VISIBLE);
            talentContentView.setMaxLines(Integer.MAX_VALUE);
            // Before layout the height is fixed at 2.5 lines, so 40 px text gives 100 px. The
            // posted step then restores wrap_content, clips to 2 lines when the text has more, and
            // only then makes the block clickable.
            talentContentView.getLayoutParams().height = Math.round(talentContentView.getTextSize() * 2.5f);
            talentContentView.setText(avatarUrl);
            talentContentView.post(new Runnable() {

                @Override
                public void run() {
                    talentContentView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    if (talentContentView.getLineCount() > 2) {
                        talentContentView.setMaxLines(2);
                    }
                    talentLayout.setOnClickListener(ProfileBaseActivity.this);
                }
            });
        }
    }

    @Override
    public final void onHistoryLoaded(long userId, long roomId, List<HistoryVideoItem> videoList, long historyCount, boolean showEmptyTips) {
        // A room id of 0 or less disables the block and hides its content; the empty tip shows
        // only when showEmptyTips is set.
        if (roomId <= 0) {
            liveHistoryLayout.setEnabled(false);
            if (showEmptyTips) {
                liveHistoryNoTipsView.setVisibility(View.VISIBLE);
            }
            liveHistoryFrame.setVisibility(View.GONE);
            liveHistoryCoverView.setVisibility(View.GONE);
            liveHistoryNumView.setVisibility(View.GONE);
            liveHistoryContentView.setVisibility(View.GONE);
        } else {
            // onClick reads these tags back for the history list and for the replay cover.
            liveHistoryLayout.setTag(Long.valueOf(userId));
            liveHistoryLayout.setTag(R.id.tag_room_id, Long.valueOf(roomId));
            if (videoList != null && !videoList.isEmpty()) {
                liveHistoryLayout.setEnabled(true);
                String coverUrl = null;
                liveHistoryNoTipsView.setVisibility(View.GONE);
                liveHistoryFrame.setVisibility(View.VISIBLE);
                liveHistoryCoverView.setVisibility(View.VISIBLE);
                liveHistoryNumView.setVisibility(View.VISIBLE);
                liveHistoryContentView.setVisibility(View.VISIBLE);
                // Only the first video is shown, with its view count in the status view and
                // historyCount in the number view. A null first item leaves the cover URL null.
                HistoryVideoItem dbItem1 = videoList.get(0);
                if (dbItem1 != null) {
                    coverUrl = dbItem1.pcVideoCover;
                    liveHistoryContentView.setText(dbItem1.pcVideoTitle);
                    liveHistoryStatusView.setText(String.valueOf(dbItem1.iViewCount)); 
                }
                liveHistoryCoverView.setTag(dbItem1);
                liveHistoryCoverView.setTag(R.id.tag_room_id, Long.valueOf(roomId));
                ImageLoader.getInstance().displayImage(coverUrl, liveHistoryCoverView, ImageOptions.defaultOptions());
                liveHistoryNumView.setText(String.valueOf(historyCount));
            } else {
                liveHistoryLayout.setEnabled(false);
                liveHistoryNoTipsView.setVisibility(View.VISIBLE);
                liveHistoryFrame.setVisibility(View.GONE);
                liveHistoryCoverView.setVisibility(View.GONE);
                liveHistoryNumView.setVisibility(View.GONE);
                liveHistoryContentView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onUserIdUpdated(String question, String answer) {
        // The empty tip shows only when the answer is empty and the question is null. The question
        // is used as the icon image URL and the answer as the text.
        if (TextUtils.isEmpty(answer) && question == null) {
            qaNoStatusView.setVisibility(View.VISIBLE);
            qaIconView.setVisibility(View.GONE);
            qaContentView.setVisibility(View.GONE);
        } else {
            qaNoStatusView.setVisibility(View.GONE);
            qaContentView.setVisibility(View.VISIBLE);
            qaContentView.setText(answer);
            if (question != null) {
                qaIconView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(question, qaIconView, ImageOptions.defaultOptions());
            } else {
                qaIconView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onInfoLoaded(InformationObject latestXml, long commentNum) {
        // The block becomes visible on every call, including one with no item, and then shows
        // either the content or the no-status tip.
        newsLayout.setVisibility(View.VISIBLE);
        if (latestXml != null) {
            newsLayout.setEnabled(true);
            newsNoStatusView.setVisibility(View.GONE);
            newsIconView.setVisibility(View.VISIBLE);
            newsContentView.setVisibility(View.VISIBLE);
            newsNumView.setVisibility(View.VISIBLE);
            String photoUrl = null;
            // ptCoverList's length is read directly, so it must not be null; with no covers the
            // icon is loaded from a null URL.
            if (latestXml.ptCoverList.length > 0) {
                photoUrl = latestXml.ptCoverList[0].pcSmallImgUrl;
            }
            ImageLoader.getInstance().displayImage(photoUrl, newsIconView, ImageOptions.defaultOptions());
            newsNumView.setText(String.valueOf(commentNum));
            newsContentView.setText(latestXml.pcTitle);

        } else {
            newsLayout.setEnabled(false);
            newsNoStatusView.setVisibility(View.VISIBLE);
            newsIconView.setVisibility(View.GONE);
            newsContentView.setVisibility(View.GONE);
            newsNumView.setVisibility(View.GONE);
        }
    }

    /**
     * Offline, only a toast is shown. Otherwise the pay dialog appears; confirming sends the
     * award, and the detail opens later in onMomentMoved.
     */
    final void checkMomentPurchase(final Moment dbItem) {
        // With no network only the toast appears. Otherwise the dialog shows the moment's price,
        // and onConfirm sets pendingMomentDetail before awardMoment so the later callback finds it
        // set.
        if (!DeviceUtil.isNetworkConnected(this)) {
            ToastUtil.showToastRes(R.string.announcement_network_txt);

        } else {
            IggAgent.getInstance().onEvent("03010027");
            RewardDialog w = new RewardDialog();
            w.showPayDialog(this, dbItem.getIViewPrice(), new RewardDialog.PayConfirmListener() {
                @Override
                public void onConfirm() {
                    IggAgent.getInstance().onEvent("03010028");
                    showProgressRes(R.string.msg_waiting, true);
                    pendingMomentDetail = true;
                    momentManager.awardMoment(dbItem);
                }
            });
        }
    }

    @Override
    public final void onCommentError(int err) {
        // Clears the pending open and hides the progress. Codes 344 and 345 show a new reward
        // dialog and replace the rewardDialog reference; any other code shows a toast.
        pendingMomentDetail = false;
        showProgress2("", false, true);
        if (err == 344 || err == 345) {
            rewardDialog = DialogUtils.createNoticeResDialog(this,
                                                             err == 345 ?
                                                             R.string.wenet_rewards_txt_four : R.string.wenet_rewards_txt_points,
                                                             R.string.wenet_rewards_btn_earn,
                                                             R.string.rateapp_btn_later,
                                                             new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    BrowserWebActivity.start(ProfileBaseActivity.this,
                                         getString(R.string.me_mypoints_btn_pointsandrankrule),
                                         AppConfig.integralUserUrl + MingleConfig.getLanguageOrDefault(),
                                         true, false);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            rewardDialog.setCanceledOnTouchOutside(false);
            rewardDialog.show();
        } else {
            ErrorMessages.tryShowErrorToast(err);
        }
    }

    @Override
    public final void onMomentMoved(int code, Moment moment) {
        // The row is always updated, but the detail opens only while a confirmed payment is
        // pending.
        momentAdapter.updateMoment(moment);
        if (pendingMomentDetail) {
            pendingMomentDetail = false;
            showProgress2("", false, true);
            MomentDetailActivity.start(this, 257,
                                       moment.getMomentId(), false, 4, false);
        }
    }
}
