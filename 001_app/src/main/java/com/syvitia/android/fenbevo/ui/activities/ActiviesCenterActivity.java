/*
 * Lists activity-center topics in a pull-to-refresh RecyclerView, with a header banner that pages
 * through activity items. onCreate inflates the layout, builds the banner header and the list in
 * initViews, then starts a refresh. The RefreshController connects refresh and load-more handlers,
 * and each handler is given this activity. onActivitiesLoaded fills and reveals the banner.
 * onTopicsLoaded appends topics and tracks nextSkip as the paging cursor. Both callbacks decide
 * whether the empty view shows. Static accessors let the helper classes read and change nextSkip,
 * the adapter, the pager and the loading state.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.cycleviewpager.CycleViewPager;
import com.syvitia.android.fenbevo.ui.widget.cycleviewpager.CycleViewThreePagerIndicator;
import com.syvitia.android.im.core.response.GetTopicListResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ActivityCenterInfo;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.syvitia.app.framework.util.ToastUtil;
import com.pelvobex.appres.base.BaseSkinActivity;

import app.ui.adapter.TopicAdapter;
import app.group.activity.presenter.ActivityCenterPresenter;
import group.activity.contract.ActivityCenterView;
import app.activity.union.listener.ActivityRefreshHandler;
import app.activity.union.listener.ActivityLoadListener;
import app.activity.union.listener.ActivityItemClickListener;
import app.activity.union.listener.TopicTagClickListener;
import app.util.DisplayUtils;
import app.imageshow.glide.ViewTags;
import app.ui.refresh.RefreshController;
import app.ui.recycler.HeaderWrapperAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActiviesCenterActivity extends BaseSkinActivity<ActivityCenterView> implements ActivityCenterView.ActivityCenterCallback {

    public PtrClassicFrameLayout refreshLayout;

    public FrameLayout headFrame;
    public CycleViewThreePagerIndicator indicator;
    public CycleViewPager cycleViewPager;

    public RecyclerView activitiesList;

    /**
     * Set in initViews to 9/16 of the screen width using integer division. For example, a
     * 1080-pixel screen gives 9720 / 16 = 607. Each banner page reuses this value for its image
     * height and text placement.
     */
    public int bannerHeight;

    public TopicAdapter adapter;
    public HeaderWrapperAdapter headerAdapter;
    public RefreshController refreshHelper;
    public View headBanner;


    public static void start(Activity context) {
        Intent i = new Intent(context, ActiviesCenterActivity.class);
        context.startActivity(i);
    }

    public static void showMessage(String message){
        ToastUtil.showToast(message);
    }

    /**
     * These static accessors give the listener and handler classes access to this activity's
     * fields. setNextSkip returns the value it stored.
     */
    public static long getNextSkip(ActiviesCenterActivity activity) {
        return activity.nextSkip;
    }

    public static long setNextSkip(ActiviesCenterActivity activity, long nextSkip) {
        activity.nextSkip = nextSkip;
        return nextSkip;
    }

    public static TopicAdapter getAdapter(ActiviesCenterActivity activity) {
        return activity.adapter;
    }

    public static CycleViewPager getCycleViewPager(ActiviesCenterActivity activity) {
        return activity.cycleViewPager;
    }

    public static void setLoadingState(ActiviesCenterActivity activity, boolean enable) {
        activity.setLoading(enable);
    }

    public final void autoRefresh() {
        refreshLayout.autoRefresh(true);
    }


    /**
     * Passes the flag straight to showNoMore. The null check covers calls made before initViews
     * creates the controller.
     */
    public final void setLoading(boolean enable) {
        if (refreshHelper != null) {
            refreshHelper.showNoMore(enable);
        }
    }

    public final void initViews() {
        setBackFinish();
        setTitle(R.string.me_txt_eandt);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.detail_pull_fl);

        // Inflated without a parent because it goes into the list as a header row, not into the
        // activity layout.
        headBanner = LayoutInflater.from(this).inflate(R.layout.activity_activies_center_list_head_banner,null);
        headFrame = (FrameLayout) headBanner.findViewById(R.id.fl_banner);
        indicator = (CycleViewThreePagerIndicator) headBanner.findViewById(R.id.indicator);
        cycleViewPager = (CycleViewPager) headBanner.findViewById(R.id.cycle_view_pager);
        cycleViewPager.setPagerIndicator(indicator);

        bannerHeight = DisplayUtils.getScreenWidth() * 9 / 16;
        headFrame.getLayoutParams().height = bannerHeight;
        cycleViewPager.getLayoutParams().height = bannerHeight;
        // The banner frame stays hidden until onActivitiesLoaded receives at least one item.
        // onTopicsLoaded also checks this visibility when deciding on the empty view.
        headFrame.setVisibility(View.GONE);

        activitiesList = (RecyclerView) findViewById(R.id.rv_activities_list);
        activitiesList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TopicAdapter(new TopicTagClickListener(this));
        // Wraps the topic adapter so the banner can sit above the topics. The inner adapter is the
        // one given to RefreshController and the one whose item count is checked.
        headerAdapter = new HeaderWrapperAdapter(adapter);
        activitiesList.setAdapter(headerAdapter);
        headerAdapter.addHeaderView(headBanner);
        refreshHelper = new RefreshController(refreshLayout);

        refreshHelper.attachWithData(new ActivityRefreshHandler(this), new ActivityLoadListener(this), adapter);
        refreshHelper.setupAlphaWithSlide(getEmptyView());
        refreshHelper.setLoadMoreAutoLoad(true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activies_center_list);
        initViews();
        // Must come after initViews, because it uses the refreshLayout found there.
        autoRefresh();
    }

    @Override
    public void onActivitiesLoaded(List<ActivityCenterInfo> infos) {
        // With no items, the banner is left as it was, and the empty view appears only if no
        // topics are loaded either.
        if (infos == null || infos.isEmpty()) {
            if (adapter.getItemCount() == 0) {
                setEmptyViewVisible(true);
            }
        } else {
            setEmptyViewVisible(false);
            headFrame.setVisibility(View.VISIBLE);
            bindBanners(infos);
        }
    }

    public final void bindBanners(List<ActivityCenterInfo> infos) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        List<View> views = new ArrayList<>();
        int size = infos.size();
        // A single item gets one page with no cycling or dots. For items A, B, C the pages become
        // C, A, B, C, A: five views but only three dots, because the copies at each end are
        // wrap-around pages.
        if (size == 1) {
            views.add(createBannerItem(infos.get(0), 0));
        } else {
            // Wrap the pages with the last and the first item so the pager can cycle.
            views.add(createBannerItem(infos.get(size - 1), size - 1));
            for (int i = 0; i < size; i++) {
                views.add(createBannerItem(infos.get(i), i));
            }
            views.add(createBannerItem(infos.get(0), 0));
            cycleViewPager.setCycle(true);
            cycleViewPager.setWheel(true);
            cycleViewPager.setTime(5000);
            indicator.setupDots(size, R.drawable.bg_rounded_game_profile_indicator,
                    R.drawable.bg_rounded_game_profile_indicator_light);
        }
        cycleViewPager.setData(views);
    }

    /**
     * Adds a top margin of bannerHeight minus 78 dp to the text block, which places it in the
     * bottom 78 dp of the image. For example, a 607-pixel banner at 3x density (78 dp = 234 px)
     * gives a margin of 373.
     */
    public final View createBannerItem(ActivityCenterInfo info, int pos) {
        View rootView = View.inflate(this, R.layout.game_profile_topic_head_banner, null);
        GlideImageView imageView = (GlideImageView) rootView.findViewById(R.id.iv);
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.ll_txt_content);
        TextView title = (TextView) rootView.findViewById(R.id.tv);
        TextView desc = (TextView) rootView.findViewById(R.id.tv_desc);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        lp.setMargins(0, bannerHeight - DisplayUtils.dpToPx(78.0F), 0, 0);
        imageView.getLayoutParams().height = bannerHeight;

        ImageShow.getInstance().displayImage(this, info.getPcImgUrl(), imageView);

        title.setText(info.getPcTitle());
        desc.setText(info.getPcContent());

        // Tags the page view with its item; the click listener's onClick receives this same view.
        ViewTags.setDefaultTag(rootView, info);
        rootView.setOnClickListener(new ActivityItemClickListener(this));
        return rootView;
    }

    @Override
    public ActivityCenterPresenter createPresenter() {
        return new ActivityCenterPresenter(this);
    }

    @Override
    public void onTopicsLoaded(int errorCode, GetTopicListResp resp) {
        // A zero error code with a response updates the cursor. An unchanged iNextSkip passes
        // false to setLoading; a new one is stored and passes true. For example, nextSkip 0 and a
        // response of 20 stores 20, and a later response of 20 passes false. A nonzero error code
        // passes true.
        if (errorCode == 0) {
            if (resp != null) {
                if (nextSkip == resp.iNextSkip) {
                    setLoading(false);
                } else {
                    nextSkip = resp.iNextSkip;
                    setLoading(true);
                }
                if (resp.ptList != null && resp.ptList.length > 0) {
                    // Topics are appended and never cleared here, so each response adds to what
                    // the list already holds.
                    adapter.addTopics(Arrays.asList(resp.ptList));
                    adapter.notifyDataSetChanged();

                }
            }
        } else {
            setLoading(true);
        }
        // The empty view shows only when no topics are loaded and the banner is still hidden.
        // Otherwise it is hidden, even after an error.
        if (adapter.getItemCount() == 0 && headFrame.getVisibility() == View.GONE) {
            setEmptyViewVisible(true);
        } else {
            setEmptyViewVisible(false);
        }
    }

    /**
     * Paging cursor. It starts at 0 and is replaced only when a successful response carries a
     * different iNextSkip.
     */
    public long nextSkip = 0;
}
