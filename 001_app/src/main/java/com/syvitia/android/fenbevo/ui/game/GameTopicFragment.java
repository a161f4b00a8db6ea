/*
 * Builds a game's topic page: a banner carousel of topics inside an app bar, above three tabs
 * whose child fragments list topics with different sort types. onCreateView inflates the layout
 * and attaches the listeners. It then reads the arguments, decides whether the publish entry is
 * shown, creates the tabs and requests the banner topics through TopicPresenter. That presenter
 * gets a GameTopicLoadListener built with this fragment. The static accessors at the end expose
 * the loading flags, the banner container and showBanners to such helpers. The three children
 * share one ChildCallback, and currentTab and appBarExpanded have setters for the page and offset
 * listeners.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.cycleviewpager.CycleViewPager;
import com.syvitia.android.fenbevo.ui.widget.cycleviewpager.CycleViewThreePagerIndicator;
import com.syvitia.android.im.core.model.TopicItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.IndexViewPager;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.sns.model.GameTagBean;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.base.BaseSkinFragment;
import com.pelvobex.appres.view.CommonL7;
import com.pelvobex.appres.view.model.CommonL7ViewData;

import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

import app.community.game.moment.TopicListView;
import app.game.discussion.ui.GameTopicAppBarListener;
import app.game.discussion.ui.GameTopicTagClickListener;
import app.game.discussion.ui.GameTopicTextExpandTask;
import app.game.discussion.ui.GameTopicChildCallbackListener;
import app.game.discussion.ui.GameTopicPageChangeListener;
import app.game.discussion.ui.GameTopicLayoutListener;
import app.game.discussion.ui.GameTopicLoadListener;
import app.game.profile.TopicPresenter;
import app.imageshow.glide.ViewTags;
import app.login2.AccountModule;
import app.resources.strings.CoreProvider;
import game.profile.util.GameProfileUtil;
import core.lib.theme.base.manager.ImageLoader2;
import com.syvitia.util2.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class GameTopicFragment extends BaseSkinFragment<TopicListView> {

    /**
     * Read in initArguments, where an absent key gives 0. initTabs then copies this id into each
     * child's arguments.
     */
    public long gameBelongId = 0;
    public String gameName;
    public long manageType;
    /**
     * Set true by requestTopics when the banner request is sent. isRefreshing reads it and
     * setLoading writes it.
     */
    public boolean requesting;
    public boolean bannerLoading;
    /**
     * Written only through setLoaded and returned by hasMorePages.
     */
    public boolean topicReady;

    public AppBarLayout appBarLayout;
    public FrameLayout bannerContainer;
    public CycleViewThreePagerIndicator bannerIndicator;
    public CycleViewPager cyclePager;

    public IndexViewPager viewPager;
    public CommonL7 commonTab;
    public CommonL7.TabAdapter pagerAdapter;


    public List<CommonL7ViewData> tabData;
    public GameTopicChildFragment newestFragment;
    public GameTopicChildFragment hotFragment;
    public GameTopicChildFragment allFragment;
    public int bannerHeight;
    /**
     * The pager position last selected, and whether the app bar is fully expanded; the page and
     * offset listeners keep them.
     */
    public int currentTab;
    public boolean appBarExpanded = true;

    /**
     * One callback instance shared by all three child tabs, handed to each through removePresenter
     * in initTabs.
     */
    public GameTopicChildFragment.ChildCallback childListener = new GameTopicChildCallbackListener(this);

    @Override
    public TopicListView createPresenter() {
        return new TopicPresenter(new GameTopicLoadListener(this));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(R.layout.fragment_game_profile_topic, container, false);
        // Order matters: initArguments uses commonTab and viewPager and sends a request, and
        // initViews must have set these up first.
        initViews(view);
        initArguments();

        return view;
    }

    public final void initViews(View view) {
        appBarLayout = view.findViewById(R.id.app_bar_layout);
        bannerContainer = view.findViewById(R.id.fl_banner);
        // A 16:9 height from the screen width using integer division. For example, a width of 1080
        // gives 1080 * 9 / 16 = 607.
        bannerHeight = ScreenUtil.getScreenWidth() * 9 / 16;
        bannerContainer.getLayoutParams().height = bannerHeight;
        bannerIndicator = view.findViewById(R.id.indicator);
        cyclePager = view.findViewById(R.id.cycle_view_pager);
        cyclePager.getLayoutParams().height = bannerHeight;
        // The pager drives the indicator. showBanners later sets how many dots it shows.
        cyclePager.setPagerIndicator(bannerIndicator);
        appBarLayout.addOnOffsetChangedListener(new GameTopicAppBarListener(this));

        viewPager = view.findViewById(R.id.view_pager);
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new GameTopicLayoutListener(this, view));
        viewPager.addOnPageChangeListener(new GameTopicPageChangeListener(this));
        commonTab = view.findViewById(R.id.common_l7);
        commonTab.rightTips.setText(R.string.topic_txt_new);
        commonTab.rightTips.setTextColor(ImageLoader2.getInstance().getColor(R.color.t3));
        commonTab.rightTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.common_txt_size_12));
        // Opens topic creation for this game, using the id and name as they stand when the click
        // happens.
        commonTab.rightTips.setOnClickListener(view12 -> {
            TopicAddActivity.startWithGame(getSafeActivity(), gameBelongId, gameName);
        });
        // The cast picks PagerSlidingTabStrip's item click interface for the lambda. A click only
        // feeds the event tracking in onTabSelected.
        commonTab.tab.setTabItemClickListener((PagerSlidingTabStrip.OnTabItemClickListener) position -> {
            onTabSelected(position);
        });
    }

    public final void initArguments() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            gameBelongId = arguments.getLong("extra_game_id");
            gameName = arguments.getString("extra_game_name");
            manageType = arguments.getLong("extra_game_manager_type");
        }

        boolean isSpecialUser = false;
        AccountModule user = CoreProvider.getInstance().getAccountModule();
        if (user != null) {
            AccountInfo userInfo = user.getAccountInfo();
            if (userInfo != null) {
                // Compares the account's kind to 3. A null account module or null account info
                // leaves the flag false.
                isSpecialUser = ContactLookup.getUserKindByName(userInfo.getUserName()) == 3;
            }
        }
        // The publish entry is shown if any of three checks passes: manage type 1, the presenter's
        // canPublishTopic, or the account check above. Otherwise it is removed from layout with
        // GONE.
        if (manageType == 1 || getPresenter().canPublishTopic() || isSpecialUser) {
            commonTab.rightTips.setVisibility(View.VISIBLE);
        } else {
            commonTab.rightTips.setVisibility(View.GONE);
        }
        // Must follow the argument read, since initTabs copies gameBelongId into every child's
        // Bundle.
        initTabs();
        requestTopics();
    }


    public final void initTabs() {
        tabData = new ArrayList<>();
        // hot
        CommonL7ViewData data = new CommonL7ViewData();
        tabData.add(data);
        data.page = 0;
        data.strTitle = getString(R.string.news_txt_hot);
        Bundle hotArgs = new Bundle();
        hotArgs.putLong("extra_game_id", gameBelongId);
        hotArgs.putLong("extra_sort_type", 0L);
        hotFragment = new GameTopicChildFragment();
        hotFragment.removePresenter(childListener);
        hotFragment.setArguments(hotArgs);
        data.fragment = hotFragment;

        // newest
        data = new CommonL7ViewData();
        tabData.add(data);
        data.page = 1;
        data.strTitle = getString(R.string.live_mainblock_txt_newest);
        Bundle newestArgs = new Bundle();
        newestArgs.putLong("extra_game_id", gameBelongId);
        newestArgs.putLong("extra_sort_type", 3L);
        newestFragment = new GameTopicChildFragment();
        newestFragment.removePresenter(childListener);
        newestFragment.setArguments(newestArgs);
        data.fragment = newestFragment;

        // all
        data = new CommonL7ViewData();
        tabData.add(data);
        data.page = 2;
        data.strTitle = getString(R.string.gamelive_app_txt_all);
        Bundle allArgs = new Bundle();
        allArgs.putLong("extra_game_id", gameBelongId);
        allArgs.putLong("extra_sort_type", 2L);
        allFragment = new GameTopicChildFragment();
        allFragment.removePresenter(childListener);
        allFragment.setArguments(allArgs);
        data.fragment = allFragment;

        // pager
        viewPager.setOffscreenPageLimit(tabData.size() - 1);
        // The first call creates the adapter and binds it to both the pager and the tab strip. A
        // later call reuses the existing adapter and only notifies it.
        if (pagerAdapter == null) {
            pagerAdapter = commonTab.createAdapter(getChildFragmentManager(), tabData);
            viewPager.setAdapter(pagerAdapter);
            commonTab.tab.setViewPager(viewPager);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public final void showBanners(TopicItem[] data) {
        // Null or empty results leave nothing shown, because requestTopics has already hidden the
        // banner container.
        if(data == null || data.length == 0){
            return;
        }
        List<View> views = new ArrayList<>();
        final int count = data.length;
        // A single item gets one page, and cycling, wheel, timer and indicator count are not set.
        if (count == 1) {
            views.add(createBannerView(data[0], 0));
        } else {
            // Copies of the last and first items at both ends let the pager loop
            views.add(createBannerView(data[count - 1], count - 1));
            for (int i = 0; i < count; i++) {
                views.add(createBannerView(data[i], i));
            }
            views.add(createBannerView(data[0], 0));
            cyclePager.setCycle(true);
            cyclePager.setWheel(true);
            cyclePager.setTime(5000);
            bannerIndicator.setCount(count);
        }
        cyclePager.setData(views);
    }

    public final View createBannerView(TopicItem item, int index) {

        // Gives null instead of a view when getSafeActivity yields no activity.
        FragmentActivity activity = getSafeActivity();
        if (activity == null) {
            return null;
        }
        View view = View.inflate(activity, R.layout.game_profile_topic_head_banner, null);
        GlideImageView iv = view.findViewById(R.id.iv);
        LinearLayout llTxtContent = view.findViewById(R.id.ll_txt_content);
        TextView tv = view.findViewById(R.id.tv);
        TextView tvDesc = view.findViewById(R.id.tv_desc);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llTxtContent.getLayoutParams();
        // Places the text block 78 dp above the bottom of the banner-height image, so it sits over
        // the image's lower part.
        lp.setMargins(0, bannerHeight - ScreenUtil.dp2px(78.0F), 0, 0);
        iv.getLayoutParams().height = bannerHeight;

        // img / pic
        if (item.tTagJson != null) {
            GameTagBean.Content content = GameProfileUtil.parseGameTag(item.tTagJson.pcBuff);
            ImageShow.getInstance().displayImageInFragment(this, content.coverurl, iv);
            tv.setText(content.content);
            tvDesc.setText(content.introduce);

            // Posting defers the overflow check. The view was just inflated and has not been
            // measured, so its TextViews would report a width of 0 now.
            tv.post(new GameTopicTextExpandTask(this, tv, content, tvDesc));
        }
        ViewTags.setDefaultTag(view, item);
        view.setOnClickListener(new GameTopicTagClickListener(this, item));
        return view;
    }


    /**
     * The measured width is cast to int, so it is truncated. For example, 120.7 px in a 120 px
     * wide view counts as fitting. Before layout, getWidth is 0, so any text at least 1 px wide
     * does not fit.
     */
    public final boolean fitsInView(TextView textView, String text) {
        Paint textViewPaint = textView.getPaint();
        int width = (int) textViewPaint.measureText(text); // 文本显示实际长度

        // 判断实际长度是否超出了控件总长度
        return width <= textView.getWidth();
    }

    public final void requestTopics() {
        // The banner stays hidden until showBanners receives data, and requesting marks the call
        // as in flight.
        bannerContainer.setVisibility(View.GONE);
        requesting = true;
        // The banner request always uses this game id with the fixed values 0 and 1.
        getPresenter().loadTopics(gameBelongId, 0L, 1L);
    }

    public final void onTabSelected(int position) {
        // Positions outside tabData are ignored. Page 0 sends no event, and pages 1 and 2 each
        // send their own event id.
        if (tabData != null && tabData.size() > position) {
            int page = tabData.get(position).page;
            switch (page) {
                case 0:
                    break;
                case 1:
                    trackEvent("02030111");
                    break;
                case 2:
                    trackEvent("02030112");
                    break;
            }
        }
    }

    public static void setCurrentTab(GameTopicFragment fragment, int position) {
        fragment.currentTab = position;
    }

    public static void setAppBarExpanded(GameTopicFragment fragment, boolean expanded) {
        fragment.appBarExpanded = expanded;
    }

    // Read and set by the helper objects built with this fragment (listeners, tasks, callbacks).

    public static View getTopicsContainer(GameTopicFragment fragment) {
        return fragment.viewPager;
    }

    public static void trackTagClick(String eventId) {
        trackEvent(eventId);
    }

    public static FragmentActivity getTagHolder(GameTopicFragment fragment) {
        return fragment.getSafeActivity();
    }

    public static FragmentActivity getActivityContext(GameTopicFragment fragment) {
        return fragment.getSafeActivity();
    }

    public static long getGameId(GameTopicFragment fragment) {
        return fragment.gameBelongId;
    }

    public static void setLoaded(GameTopicFragment fragment, boolean loaded) {
        fragment.topicReady = loaded;
    }

    public static void setLoading(GameTopicFragment fragment, boolean loading) {
        fragment.requesting = loading;
    }

    public static View getContentView(GameTopicFragment fragment) {
        return fragment.bannerContainer;
    }

    public static void setTopics(GameTopicFragment fragment, TopicItem[] topics) {
        fragment.showBanners(topics);
    }

    public static boolean isRefreshing(GameTopicFragment fragment) {
        return fragment.requesting;
    }

    public static boolean isLoadingMore(GameTopicFragment fragment) {
        return fragment.bannerLoading;
    }

    /**
     * Sends the same fixed banner request again through requestTopics, which also hides the banner
     * container.
     */
    public static void loadNextPage(GameTopicFragment fragment) {
        fragment.requestTopics();
    }

    public static boolean hasMorePages(GameTopicFragment fragment) {
        return fragment.topicReady;
    }

    /**
     * True when the measured text is wider than the view, the inverse of fitsInView.
     */
    public static boolean checkTextOverflow(GameTopicFragment fragment, TextView textView, String text) {
        return !fragment.fitsInView(textView, text);
    }
}
