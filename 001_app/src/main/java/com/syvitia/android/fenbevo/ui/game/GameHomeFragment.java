/*
 * Shows the home tab of a game's profile screen: a pull-to-refresh scroll view holding a banner
 * carousel, a tool (plugin) list, gift, talent, admin and live sections, and a game intro with a
 * strip of video and image previews. Game details are not stored here but read on demand from the
 * host GameProfileActivityNew, so `onAttach` must run before any section can fill. `onCreateView`
 * binds views, hides the data-driven sections and then calls `loadGameData`, which draws the
 * plugin and intro sections from the host's cached detail and starts a pull refresh. The public
 * setters (banners, talents, admins) and `createGiftView` are not called within this class.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.commonchildview.CommonFeed2_8Child;
import com.syvitia.android.fenbevo.ui.game.view.CommunityAdminInfoListView;
import com.syvitia.android.fenbevo.ui.setting.GameMastListActivity;
import com.syvitia.android.fenbevo.ui.sns.game.view.TalentListView;
import com.syvitia.android.fenbevo.ui.widget.NoScrollGridView;
import com.syvitia.android.fenbevo.ui.widget.cycleviewpager.CycleViewPager;
import com.syvitia.android.fenbevo.ui.widget.cycleviewpager.CycleViewThreePagerIndicator;
import com.syvitia.android.im.core.model.CommunityAdminInfo;
import com.syvitia.android.im.core.model.GameBannerInfo;
import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.android.im.core.model.GameVideoInfo;
import com.syvitia.android.im.core.model.MeltaVikGiftSimpleInfo;
import com.syvitia.android.im.core.model.Plugin;
import com.syvitia.android.im.core.model.PluginByLang;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.chat.model.JumpParam;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.base.BaseSkinFragment;
import com.pelvobex.appres.view.CommonFeed1_More;

import app.game.profile.image.GameProfileImageAdapter;
import app.game.profile.image.GameImageItem;
import app.game.discussion.ui.GameHomeCallback;
import app.game.discussion.ui.GameHomeRefreshHandler;
import app.game.discussion.ui.GameHomePluginListener;
import app.game.discussion.ui.GameBannerClickListener;
import app.game.discussion.ui.TalentListListener;
import app.game.discussion.ui.GameHomeAdminListener;
import app.game.discussion.ui.NorbeRiaClickListener;
import app.game.profile.GameProfilePresenter;
import app.route.ActivityRouter;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import app.ui.util.LanguageUtils;
import com.syvitia.util2.ScreenUtil;
import app.main.im.core.stats.SnsActionUtil;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.module.chat.helper.ChatXmlUtil;
import com.syvitia.im.core.module.settings.GameReadTracker;
import com.syvitia.im.core.util.ValueUtils;
import app.imageshow.glide.ViewTags;
import app.ui.refresh.RefreshStyles;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>游戏详情页首页</p>
 */
public class GameHomeFragment extends BaseSkinFragment<GameProfilePresenter> implements View.OnClickListener {

    /**
     * Its refresh handler is a GameHomeRefreshHandler built around this fragment; `loadGameData`
     * triggers it through `autoRefresh`.
     */
    public PtrClassicFrameLayout pullRefreshLayout;
    //正文
    public NestedScrollView scrollView;

    //顶部banner
    public FrameLayout bannerLayout;
    /**
     * Receives the looping list of banner views built in `setBannerData`.
     */
    public CycleViewPager bannerPager;
    public CycleViewThreePagerIndicator bannerIndicator;
    /**
     * Set once in `initViews` to 9/16 of the screen width, and reused by `createBannerView` to
     * place each caption.
     */
    public int bannerHeight;

    //实用工具
    public LinearLayout pluginLayout;
    public CommonFeed1_More pluginMoreFeed;
    /**
     * Shows at most ten plugins; the rest are only reachable through `pluginMoreFeed`.
     */
    public GameProfileUtilListView pluginList;

    //游戏礼包
    public LinearLayout giftLayout;
    public CommonFeed1_More giftMoreFeed;
    public NoScrollGridView giftGrid;

    //名人榜
    public LinearLayout talentLayout;
    public CommonFeed1_More talentMoreFeed;
    public TalentListView talentList;//名人榜宫格

    //管理员
    public CommunityAdminInfoListView adminInfoListView;

    //直播广播
    public LinearLayout liveLayout;
    public CommonFeed1_More liveMoreFeed;
    public NoScrollGridView liveGrid;

    //游戏介绍
    public LinearLayout introLayout;
    public TextView introText;
    public RecyclerView imagesRecycler;
    /**
     * Holds video items first and image items after them, as built in `setIntroAndPreviews`.
     */
    public GameProfileImageAdapter previewAdapter;

    /**
     * Stays 0 until `loadGameData` reads the "extra_game_id" argument. It is passed to the full
     * plugin list and talent list screens.
     */
    public long         gameBelongId = 0;

    //游戏详情页
    public GameProfileActivityNew profileActivity;

    /**
     * `profileActivity` is set only when the host is a GameProfileActivityNew. Otherwise it stays
     * null, and every path that needs it (game info, opening moments, more links) quietly does
     * nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getSafeActivity() != null && getSafeActivity() instanceof GameProfileActivityNew) {
            profileActivity = (GameProfileActivityNew) getSafeActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // `initViews` must run before `loadGameData`, because loading touches `pullRefreshLayout`
        // and the plugin and intro views.
        View view = inflater.inflate(R.layout.fragment_game_profile_home, container, false);
        initViews(view);
        loadGameData();
        return view;
    }

    /**
     * 加载游戏数据
     */
    public final void loadGameData() {
        Bundle args = getArguments();
        if (args != null) {
            // `Bundle.getLong` returns 0 when the key is absent, so a missing argument leaves the
            // id at 0.
            gameBelongId = args.getLong("extra_game_id");
        }

        // Draws whatever detail the host already holds, before `autoRefresh` asks for fresh data.
        refreshGameInfo();
        pullRefreshLayout.autoRefresh();
    }

    @Override
    public GameProfilePresenter createPresenter() {
        return new GameProfilePresenter(new GameHomeCallback(this));
    }

    public final void initViews(View view) {
        scrollView = (NestedScrollView) view.findViewById(R.id.nsv);
        pullRefreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_fl);
        // Keeps horizontal swipes on the banner and the preview strip from being read as a
        // pull-down.
        pullRefreshLayout.disableWhenHorizontalMove(true);
        RefreshStyles.setupDefaultHeader(pullRefreshLayout);
        pullRefreshLayout.setPtrHandler(new GameHomeRefreshHandler(this));

        bannerLayout = (FrameLayout) view.findViewById(R.id.fl_banner);
        bannerIndicator = (CycleViewThreePagerIndicator) view.findViewById(R.id.indicator);
        bannerPager = (CycleViewPager) view.findViewById(R.id.cycle_view_pager);
        bannerPager.setPagerIndicator(bannerIndicator);
        // Integer math, so a 1080 px wide screen gives 1080 * 9 / 16 = 607 px; the frame and the
        // pager both get this height.
        bannerHeight = ScreenUtil.getScreenWidth() * 9 / 16;
        bannerLayout.getLayoutParams().height = bannerHeight;
        bannerPager.getLayoutParams().height = bannerHeight;

        pluginLayout = (LinearLayout) view.findViewById(R.id.ll_lm_util);
        pluginMoreFeed = (CommonFeed1_More) view.findViewById(R.id.feed1_more_util);
        pluginList = (GameProfileUtilListView) view.findViewById(R.id.lv_util);

        giftLayout = (LinearLayout)view.findViewById(R.id.ll_game_gift);
        giftMoreFeed = (CommonFeed1_More) view.findViewById(R.id.feed1_more_game_gift);
        giftGrid = (NoScrollGridView) view.findViewById(R.id.gv_gift);

        talentLayout = (LinearLayout) view.findViewById(R.id.ll_talent);
        talentMoreFeed = (CommonFeed1_More) view.findViewById(R.id.feed1_more_talent);
        talentList = (TalentListView) view.findViewById(R.id.view_talent_list);

        adminInfoListView = (CommunityAdminInfoListView) view.findViewById(R.id.view_admin_list);

        liveLayout = (LinearLayout) view.findViewById(R.id.ll_live);
        liveMoreFeed = (CommonFeed1_More) view.findViewById(R.id.feed1_more_live);
        liveGrid = (NoScrollGridView) view.findViewById(R.id.gv_live);

        introLayout = (LinearLayout) view.findViewById(R.id.ll_game_intro);
        introText = (TextView) view.findViewById(R.id.game_intro_txt);
        imagesRecycler = (RecyclerView) view.findViewById(R.id.imgs_rl);
        previewAdapter = new GameProfileImageAdapter(getContext());
        // Turned off so the horizontal strip does not take part in the outer NestedScrollView's
        // vertical nested scrolling.
        imagesRecycler.setNestedScrollingEnabled(false);
        imagesRecycler.setHorizontalScrollBarEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imagesRecycler.setLayoutManager(layoutManager);
        imagesRecycler.setAdapter(previewAdapter);

        // Banner, live, gift, talent grid and admin list start hidden and appear only when a
        // setter shows them. The plugin and intro sections are set by `refreshGameInfo` instead.
        hideSections();
    }

    public final void hideSections() {
        bannerLayout.setVisibility(View.GONE);
        liveLayout.setVisibility(View.GONE);
        giftLayout.setVisibility(View.GONE);
        talentList.setVisibility(View.GONE);
        adminInfoListView.setVisibility(View.GONE);
    }

    public void refreshGameInfo() {
        // Returns null when there is no host activity or the host has no detail yet. The plugin
        // and intro sections then keep their current visibility.
        GameDetailInfo gameDetail = getGameInfo();
        if (gameDetail == null) {
            return;
        }
        setPlugins(gameDetail);
        setIntroAndPreviews(gameDetail);
    }

    /**
     * 设置游戏中插件
     */
    public final void setPlugins(GameDetailInfo gameDetailInfo) {
        // The section hides if the count field is zero or the array is null or empty, even when
        // only one of these holds.
        if (gameDetailInfo == null || gameDetailInfo.iPluginCount == 0 || gameDetailInfo.ptPluginList == null || gameDetailInfo.ptPluginList.length == 0) {
            pluginLayout.setVisibility(View.GONE);
        } else {
            pluginLayout.setVisibility(View.VISIBLE);
            // With 14 plugins, `bHasMore` is true, the first 10 are shown, and the more link opens
            // the full list of 14.
            boolean bHasMore = gameDetailInfo.ptPluginList.length > 10;
            pluginMoreFeed.setTipAndMoreVisibility(R.string.gametool_txt_title, bHasMore);
            // Reads the host's detail again at click time rather than using `gameDetailInfo`, so
            // the full list reflects the latest data.
            pluginMoreFeed.setOnClickListener((View v) -> {
                if (profileActivity != null && getGameInfo() != null && getGameInfo().ptPluginList != null){
                    GameProfileUtilActivity.start(profileActivity,gameBelongId,Arrays.asList(getGameInfo().ptPluginList));
                }
            });
            pluginList.setData(Arrays.asList(Arrays.copyOf(gameDetailInfo.ptPluginList, bHasMore ? 10 : gameDetailInfo.ptPluginList.length)), new GameHomePluginListener(this));
        }
    }

    /**
     * 设置banner图
     */
    public final void setBannerData(List<GameBannerInfo> gameBannersList) {
        // Null or empty input changes nothing, including the banner section's visibility.
        if (gameBannersList != null && !gameBannersList.isEmpty()) {
            List<View> bannersViewList = new ArrayList<>();
            int count = gameBannersList.size();
            // A single banner gets no cycling, wheel or dots.
            if (count == 1) {
                bannersViewList.add(createBannerView(gameBannersList.get(0), 0));
            } else if (count > 1) {
                //首位添加最后一张
                bannersViewList.add(createBannerView(gameBannersList.get(count - 1), count - 1));
                int i = 0;
                for (GameBannerInfo bannerInfo : gameBannersList) {
                    bannersViewList.add(createBannerView(bannerInfo, i));
                    i++;
                }
                //尾部添加第一张
                bannersViewList.add(createBannerView(gameBannersList.get(0), 0));

                // Cycling and wheel are switched on here, with a time of 5000, only when there are
                // several banners.
                bannerPager.setCycle(true);
                bannerPager.setWheel(true);
                bannerPager.setTime(5000);
                // Gets the real banner count (3 in the example), not the padded view count of 5.
                bannerIndicator.setupDots(count, R.drawable.bg_rounded_game_profile_indicator, R.drawable.bg_rounded_game_profile_indicator_light);
            }
            bannerPager.setData(bannersViewList);
        }
    }

    public final View createBannerView(GameBannerInfo bannerInfo, int position) {
        FragmentActivity act = getSafeActivity();
        if (act == null) {
            // Without an activity no view can be inflated, so null is returned and that null goes
            // into the banner list.
            return null;
        }
        View itemView = View.inflate(act, R.layout.game_profile_home_head_banner, null);
        GlideImageView imageView = (GlideImageView) itemView.findViewById(R.id.iv);
        TextView textView = (TextView) itemView.findViewById(R.id.tv);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        // Puts the caption's top 88 dp above the bottom of the banner. For example, a 607 px
        // banner at density 3 gives a top margin of 607 - 264 = 343 px.
        params.setMargins(0, bannerHeight - ScreenUtil.dip(88.0f), 0, 0);

        ImageShow.getInstance().displayImageInFragment(this, bannerInfo.pcBannerImgUrl, imageView);
        textView.setText(bannerInfo.pcTitle);
        // Attaches the banner info to the view as its default tag. Each view also gets its own
        // GameBannerClickListener built from this fragment.
        ViewTags.setDefaultTag(itemView, bannerInfo);
        itemView.setOnClickListener(new GameBannerClickListener(this));
        return itemView;
    }

    /**
     * 设置达人榜数据
     */
    public final void setTalentData(List<TopGamer> list) {
        // Empty input hides the outer layout, while non-empty input shows the layout and the grid.
        if (list == null || list.isEmpty()) {
            talentLayout.setVisibility(View.GONE);
        } else {
            boolean hasMore = false;
            if (list.size() > 10) {
                // `subList` returns a view of the caller's list limited to the first ten entries;
                // `hasMore` then shows the more link.
                list = list.subList(0, 10);
                hasMore = true;
            }
            talentMoreFeed.setTipAndMoreVisibility(R.string.vip_profile_txt_celebrity1, hasMore);
            talentMoreFeed.setOnClickListener((View v) -> {

                // Records the click under event code "03090005" before opening the full ranking.
                trackEvent("03090005");
                String gameName = "";
                if (profileActivity != null) {
                    // If the host is not a GameProfileActivityNew, the ranking screen opens with
                    // an empty game name.
                    gameName = profileActivity.getGameName();
                }
                if (getSafeActivity() == null) {
                    return;
                }
                GameMastListActivity.start(getSafeActivity(),gameBelongId,gameName);

            });
            //填充宫格
            talentList.setData(list);
            talentList.setOnItemClickListener(new TalentListListener(this));

            // The outer layout and the grid are shown separately, because `hideSections` hid only
            // the grid.
            talentLayout.setVisibility(View.VISIBLE);
            talentList.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置管理员
     */
    public final void setAdminList(List<CommunityAdminInfo> adminList) {
        if (adminList == null) {
            // A null list is swapped for an empty one, so the admin section is still shown, just
            // without entries.
            adminList = new ArrayList<>();
        }
        if (adminList.size() > 10) {
            // Only the first ten admins are passed on, as a `subList` view of the input.
            adminList = adminList.subList(0, 10);
        }

        boolean showRequest = true;

        if (profileActivity != null){
            GameDetailInfo gameDetail = profileActivity.getGameDetail();
            // The request option is hidden when `iIsRecruit` is exactly 2 or `iIdentityFlag` is 32
            // or more. For example, a flag of 48 hides it, and a flag of 16 with `iIsRecruit` 1
            // keeps it. Without host detail it stays shown.
            if (gameDetail != null && (gameDetail.iIsRecruit == 2L
                    || gameDetail.iIdentityFlag >= 32L)) {
                showRequest = false;

            }

        }
        adminInfoListView.setAdminInfos(adminList, true, showRequest);
        adminInfoListView.setOnItemClickListener(new GameHomeAdminListener(this));
        adminInfoListView.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化介绍区
     */
    public final void setIntroAndPreviews(GameDetailInfo gameDetailInfo) {
        if (gameDetailInfo == null) return;
        introText.setText(gameDetailInfo.pcDesc);
        List<GameImageItem> previewList = new ArrayList<>();
        if (gameDetailInfo.ptVideoList != null && gameDetailInfo.ptVideoList.length > 0) {
            GameVideoInfo[] videoInfos = gameDetailInfo.ptVideoList;
            // Image items follow the videos, so with 2 videos and 3 images the items run video,
            // video, image, image, image. The image start index is then 2, and `imgs` holds just
            // the 3 image URLs.
            previewAdapter.setStartIndex(videoInfos.length);
            for (GameVideoInfo info : videoInfos) {
                GameImageItem item = new GameImageItem();
                item.videoInfo = info;
                previewList.add(item);
            }
        }
        if (gameDetailInfo.ptPreviewList != null && gameDetailInfo.ptPreviewList.length > 0) {
            SKBuiltinString_t[] tList = gameDetailInfo.ptPreviewList;
            String[] imgs = new String[tList.length];
            for (int i = 0; i < tList.length; i++) {
                GameImageItem item = new GameImageItem();
                item.imgUrl = tList[i].pcBuff;
                // The same URL goes both into the adapter item and into the flat `imgs` array that
                // is given to the adapter separately.
                imgs[i] = tList[i].pcBuff;
                previewList.add(item);
            }
            previewAdapter.setImages(imgs);
        }
        if (!previewList.isEmpty()) {
            imagesRecycler.setVisibility(View.VISIBLE);
            previewAdapter.setItems(previewList);
        } else {
            imagesRecycler.setVisibility(View.GONE);
        }
        // The intro block hides only when the description is empty and there are no previews. A
        // description alone keeps it visible, with the strip gone.
        if (TextUtils.isEmpty(gameDetailInfo.pcDesc) && previewList.isEmpty()) {
            introLayout.setVisibility(View.GONE);
        } else {
            introLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 创建礼包宫格项
     */
    public final View createGiftView(MeltaVikGiftSimpleInfo giftInfo) {
        // Inflated with no parent, so the caller decides where the returned gift cell goes.
        View convertView = View.inflate(getContext(), R.layout.item_game_profile_home_gift, null);

        CommonFeed2_8Child giftFeed = (CommonFeed2_8Child) convertView.findViewById(R.id.common_feed2_8);

        giftFeed.setUserInfo(giftInfo.pcIcon, giftInfo.pcMeldeLorName, giftInfo.pcIntroduce);
        // Passes the gift's status, the user's receive status, the remaining count and both point
        // values unchanged for the cell to display.
        giftFeed.bindState(giftInfo.iMeldeLorStatus, giftInfo.iUserReceiveStatus, giftInfo.iLeftMeldeLorNum, giftInfo.iPointsSpent, giftInfo.iDiscountPoints);

        giftFeed.setOnClickListener(new NorbeRiaClickListener(this, giftInfo));

        return convertView;
    }

    public final void openPluginJump(Plugin plugin){
        if (plugin == null || TextUtils.isEmpty(plugin.pcJumpLink)) {
            return;
        }
        // The jump link is parsed into a page flag and two parameters. If the link can't be
        // parsed, or there is no activity, nothing happens.
        JumpParam param = ChatXmlUtil.parseJumpParam(plugin.pcJumpLink);
        if (param == null) return;
        if (getSafeActivity() == null) {
            return;
        }
        ActivityRouter.routeWithIds(getSafeActivity(), ValueUtils.parseFlag(param.jumpPage), param.jumpParam1, param.jumpParam2);
    }

    public final void openPluginUrl(Plugin plugin) {
        // A URL passes if either Android's WEB_URL pattern or `URLUtil.isValidUrl` accepts it.
        if (TextUtils.isEmpty(plugin.pcUrl) || !isValidWebUrl(plugin.pcUrl)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Uri.Builder uriBuilder = Uri.parse(plugin.pcUrl).buildUpon();
            // Appends the app's current language key as a "lang" query parameter to the plugin
            // URL.
            uriBuilder.appendQueryParameter("lang", LanguageUtils.getLanguageKey(CoreProvider.getInstance().getAppContext()));
            String url = uriBuilder.build().toString();
            String title = "";
            if (plugin.ptAttrList != null && plugin.ptAttrList.length > 0) {
                // The title defaults to the first localized name and is replaced by the first
                // entry whose `pcLanguage` matches `GameReadTracker.getLanguage()`. If none match,
                // the first name stays.
                title = plugin.ptAttrList[0].pcName;
                for (PluginByLang p : plugin.ptAttrList) {
                    if (p.pcLanguage != null && p.pcLanguage.equals(GameReadTracker.getLanguage())) {
                        title = p.pcName;
                        break;
                    }
                }
            }

            if (getSafeActivity() == null) {
                return;
            }
            BrowserWebActivity.start(getSafeActivity(), title, url);
        } else {
            // Below Lollipop the page is not opened and an error toast is shown instead.
            ToastUtil.showToast(R.string.screenrec_err_system);
        }
    }

    public final void openPluginSns(Plugin plugin) {
        // An empty id or "0" means the plugin has no linked moment, and nothing is tracked.
        if (TextUtils.isEmpty(plugin.pcSnsId) || "0".equals(plugin.pcSnsId)) {
            return;
        }
        //统计系统插件的点击
        SnsActionUtil.trackPluginClick(plugin.iId);
        // The presenter is asked for a moment with this id. If one is found it is opened directly;
        // otherwise the host is asked to verify the id. Both steps need a GameProfileActivityNew
        // host.
        Moment moment = getPresenter().getMoment(plugin.pcSnsId);
        if (profileActivity != null) {
            if (moment != null) {
                profileActivity.openMoment(moment);
            } else {
                profileActivity.verifyGameId(plugin.pcSnsId);
            }
        }

    }

    /**
     * Always reads through the host rather than caching, so callers see the host's latest detail,
     * or null with no host.
     */
    public final GameDetailInfo getGameInfo(){
        if (profileActivity != null){
            return profileActivity.getGameDetail();
        }
        return null;
    }

    public final boolean isValidWebUrl(String url) {
        return Patterns.WEB_URL.matcher(url).matches() || URLUtil.isValidUrl(url);
    }

    /**
     * Declared to satisfy View.OnClickListener; clicks are handled by the per-view listeners set
     * above.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 以View列表为数据的适配器
     */
    public class ViewListAdapter extends BaseAdapter {

        /**
         * The views themselves serve as items: `getView` returns the stored view and ignores
         * `convertView`, and item ids equal positions.
         */
        public List<View> views;

        public ViewListAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // A null list counts as zero items.
            return views == null ? 0 : views.size();
        }

        @Override
        public Object getItem(int position) {
            return views.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return views.get(position);
        }

    }
}
