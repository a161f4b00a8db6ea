/*
 * Shows one tab's list of moments, chosen by the "extra_flag_tab" argument, with the header, empty
 * views and load-more footer that suit that tab. onCreateView reads the arguments, builds the list
 * and its tab header, and starts a background load of the first page. refreshData asks for page
 * "0" and loadMore asks for a later page; both go through requestPage, which picks the request by
 * tabType. The static methods below take the fragment as a parameter and apply each result to the
 * shared adapter, refresh layout and footer, and some of them call loadMore again when a page
 * comes back short. Paging offsets (hotSkip, noticeMaxId), the filter type and the pause, loading
 * and failed-post flags are fields shared by lifecycle methods, requests and those result methods.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.igg.widget.FlowLayout;
import com.syvitia.android.fenbevo.adapter.MomentNoticeAdapter;
import com.syvitia.android.fenbevo.moment.adapter.MomentAdapter;
import com.syvitia.android.fenbevo.executor.TaskExecutors;
import com.syvitia.android.fenbevo.model.MomentNoticeBean;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.moment.dialog.RewardDialog;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentStatusCheckTask;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentSubmitCallback;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPageLoadTask;
import com.syvitia.android.fenbevo.ui.moment.presenter.HotMomentCallback;
import com.syvitia.android.fenbevo.ui.moment.presenter.GameTagMomentCallback;
import com.syvitia.android.fenbevo.ui.moment.presenter.ActivityPageCallback;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPublisher;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.ui.widget.moment.ImageScrollListener;
import com.syvitia.android.fenbevo.ui.widget.moment.MomentEmptyLayout;
import com.syvitia.android.fenbevo.ui.widget.moment.MomentEmptyLayout$2;
import com.syvitia.android.fenbevo.ui.widget.moment.TopPhotoLayout;
import com.syvitia.android.fenbevo.ui.widget.moment.TopPhotoLoadTask;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.RecommendTopGamerReq;
import com.syvitia.android.im.core.request.SnsActivityPageRequest;
import com.syvitia.android.im.core.request.SnsHotPageRequest;
import com.syvitia.android.im.core.request.SnsTagPageByHotnessRequest;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.lm.skin.BaseSkinFragment;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PullRefreshHelper;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.im.core.module.sns.HotPageCallback;
import com.syvitia.im.core.module.sns.TagHotnessCallback;
import com.syvitia.im.core.module.sns.RecommendTopGamerCallback;
import com.syvitia.im.core.module.sns.model.HotMomentBean;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.im.core.util.ValueUtils;
import app.main.analytics.StatsAgent;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util.NetworkUtils;
import com.syvitia.util2.ScreenUtil;
import app.ui.dialog2.ItemListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the bottom comment panel's listener so a comment typed there is saved through the
 * presenter. Most state is kept in package-visible fields because the static result methods below
 * read and write them through the fragment they are given.
 */
@SuppressLint("ResourceAsColor")
public class TimeLineFragment extends BaseSkinFragment
        implements MomentCommentBottomFragment.MomentCommentBottomListener {
    /**
     * The tab-specific header views are added to this list in onCreateView before setAdapter is
     * called.
     */
    private ListView momentListView;

    /**
     * onCommentSubmitted calls onCommentSent without a null check, so a listener must be set
     * before any comment can be submitted.
     */
    public interface CommentSentListener {
        void onCommentSent();

        /** The list was touched while the bottom comment panel shows: the panel is hidden. */
        void hideCommentPanel();
    }
    CommentSentListener commentSentListener;

    /**
     * Optional hook; openMediaViewer calls it only when it is set, and always before it creates
     * the photo browser.
     */
    public interface PhotoBrowseListener {
        void onBeforePhotoBrowse();//当前图片浏览开启之前的动作
    }
    PhotoBrowseListener photoBrowseListener;

    /**
     * Read from "extra_flag_tab" with 0 as the default. It picks the header built in onCreateView,
     * the request sent by requestPage, the detail launch in openMomentDetail and which result
     * methods act at all; 0 and 4 share requestTimeLine and the top photo header, 1 uses
     * loadUserPage with pinned notices, 2 sends an activity page request, 5 a tag request and 6 a
     * hot page request.
     */
    int tabType;
    /**
     * Pull-to-refresh frame that also owns the load-more container; result paths call
     * refreshComplete so the pull header stops once a page or an error arrives.
     */
    PtrClassicFrameLayout refreshLayout;
    private AccountInfo accountInfo;
    String unionId;
    /**
     * Compared with SnsModule.lastActivityId in onResume to decide whether a tab 2 page refreshes
     * after a pause.
     */
    String activityId;
    private String activityTitle;
    private long activityBeginTime;
    /**
     * Read in onActivityResult for request 102, where the returned labels are attached to it
     * before it is handed to collectMedia.
     */
    MomentMedia pendingMedia;
    TopPhotoLayout guideView;//顶部图片 引导header
    private TextView postFailureTipView;
    MomentAdapter adapter;
    /**
     * Kept so onActivityResult can pass results on to the browser while it is visible.
     */
    PhotoBrowserFragment photoBrowserFragment;

    /**
     * Created only for tab type 1; while it is null, updateUnionNotice changes nothing.
     */
    private MomentNoticeAdapter topMomentsAdapter;
    private RecyclerView topMomentsRecycler;
    UnionNotice unionNotice;
    /**
     * Built in onCreateView and indexed by addFilterHeader: filter type 2 maps to index 0, type 1
     * to index 1 and type 0 to index 2.
     */
    private String[] filterNames;

    /**
     * Hidden, together with its keyboard, in onPause when it is showing.
     */
    MomentCommentBottomFragment commentBottomFragment;

    //No Content when union empty
    private View unionEmptyView;
    private TextView unionEmptyText;
    /**
     * Attached as the list's empty view only once, by showEmptyLayout; updateEmptyLayout switches
     * its mode only after that has happened.
     */
    private MomentEmptyLayout emptyLayout;

    /**
     * Shown, with the refresh layout hidden, from onCreateView until access$15000 delivers the
     * first page.
     */
    View loadingView;

    /**
     * Built on the first membership notice and then reused; dismissed in onDestroy if it is still
     * showing.
     */
    Dialog groupDialog;
    private String gameTagId;
    private String gameTagTxt;

    ImageView moreTypeButton;
    View gameTagLayout;
    View dividerView;
    private View filterButton;
    TextView filteredGameTagView;
    ViewGroup.MarginLayoutParams tagLayoutParams;
    HotMomentBean hotMoment;
    FlowLayout tagContainer;
    String unionUsername;
    private String mUserName;

    /**
     * Pinned moments for tab type 1. Several paths assign a new list object here, so a reference
     * kept from an earlier read may no longer be the one shown.
     */
    List<Moment> noticeMoments = new ArrayList<>(2);

    /**
     * Passed with each loadUserPage request and turned into a filter label by addFilterHeader; 0,
     * 1 and 2 are the values handled there.
     */
    int momentFilterType = 0;
    /**
     * Reset to 0 in requestPage whenever a tab type 1 request starts from the first page, meaning
     * an id of "0" or null.
     */
    long noticeMaxId = 0L;

    /**
     * isFirstLoad is cleared after the first page is shown, so the forced refresh for tab 0 in
     * access$15000 happens at most once per instance; wasPaused gates the retry and refresh checks
     * in onResume.
     */
    boolean hasLoadedOnce = false;
    boolean isFirstLoad = true;
    boolean wasPaused = false;

    /**
     * Restored from the saved state. onSaveInstanceState always stores true, so a recreated tab 0
     * fragment skips the first-load refresh unless another condition in access$15000 asks for one.
     */
    boolean isTaken = false;
    /**
     * Set by checkFailedPosts when any listed moment has status 11; onResume starts a status check
     * only while it is true.
     */
    private boolean hasFailedPosts = false;
    /**
     * Set when onResume starts a status check and cleared by access$19400, so resumes that come
     * close together do not start overlapping checks.
     */
    boolean isResumeLoading = false;

    boolean hasPendingFlag = false;
    Dialog rewardDialog;
    /**
     * While true, reward-point codes 344 and 345 in access$13300 show no dialog and also return
     * before the moment row is updated.
     */
    boolean suppressRewardDialog = true;

    /**
     * Skip offset for hot pages and version 1 tag pages, reset to 0 in requestPage when a request
     * starts from "0" or null. access$6300 empties the list only while it is 0, and access$15100
     * stops paging once it is 0 or below.
     */
    long hotSkip = 0L;

    /**
     * A value of 1 makes tab 5 send the hotness request in requestPage; any other value falls
     * through to loadTagPage.
     */
    int tagPageVersion = 1;

    /**
     * Created with the looper of the thread that builds the fragment. Its pending runnables (the
     * delayed refresh and the hiding of the failure tip) are removed in onDestroy.
     */
    Handler mHandler = new Handler();

    /**
     * The presenter is built around a TimeLineMomentListener for this fragment, and
     * mUnbindJniOnPause is cleared on the delegate before the framework receives it.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        PresenterDelegate presenter = new MomentPresenter(new TimeLineMomentListener(this));
        presenter.mUnbindJniOnPause = false;
        return presenter;
    }

    /**
     * Keyed on hotSkip rather than on a refresh flag: at 0 the request was for a first page, so
     * the list is emptied and the pull header closed, while later pages keep their rows.
     * Afterwards, remaining rows get the footer error state and an empty list shows the union
     * empty view.
     */
    static void access$6300(TimeLineFragment fragment) {
        if (fragment.hotSkip == 0L) {
            fragment.adapter.clear();
            fragment.refreshLayout.refreshComplete();
        }
        if (fragment.adapter.getCount() > 0) {
            fragment.stopLoadMore();
        } else {
            fragment.updateEmptyView();
        }
        fragment.checkFailedPosts();
    }

    /**
     * Turns a like or comment error into a message, with actionType choosing the text. Code -102
     * uses the comment text for actionType 2 and the like text otherwise, and code 205 uses the
     * like text for actionType 1 and the comment text otherwise. Codes 344 and 345 take the reward
     * dialog path, and every other code gets the generic error toast. The row is redrawn at the
     * end, except when the reward path returns early.
     */
    static void access$13300(TimeLineFragment fragment, int code, Moment moment, int actionType) {
        LogUtils.debug("TimeLineFragment", "onSnsCommentFail-nCode:" + code + ",strMomentId:" + moment.getMomentId());
        if (code == -102) {
            if (actionType == 2) {
                ToastUtil.showToast(R.string.err_txt_sns_comment_too_large);
            } else {
                ToastUtil.showToast(R.string.err_txt_sns_like_too_large);
            }
        } else if (code == 205) {
            if (actionType == 1) {
                ToastUtil.showToast(R.string.dynamic_like_failure);
            } else {
                ToastUtil.showToast(R.string.dynamic_comment_failure);
            }
        } else if (code != 344 && code != 345) {
            ErrorMessages.tryShowErrorToast(code);
        } else {
            // reward point errors: offer to earn points
            if (fragment.suppressRewardDialog || fragment.rewardDialog != null && fragment.rewardDialog.isShowing()) {
                return;
            }
            // A dialog that already exists is shown again with the message it was first built
            // with; only a newly built dialog picks its text from the code, 345 or 344.
            if (fragment.rewardDialog != null && !fragment.rewardDialog.isShowing()) {
                fragment.rewardDialog.setCanceledOnTouchOutside(false);
                fragment.rewardDialog.show();
            } else {
                int msgRes = code == 345 ? R.string.wenet_rewards_txt_four : R.string.wenet_rewards_txt_points;
                fragment.rewardDialog = DialogUtils.createNoticeResDialog(fragment.getActivity(), msgRes,
                        R.string.wenet_rewards_btn_earn, R.string.rateapp_btn_later,
                        new TimeLinePointsDialogListener(fragment), new TimeLineDismissListener(fragment));
                fragment.rewardDialog.setCanceledOnTouchOutside(false);
                fragment.rewardDialog.show();
            }
        }
        fragment.adapter.updateMoment(moment);
    }

    /**
     * Applies a timeline page for tab types 0 and 4 only, and only while the activity is attached.
     * hasMore becomes false when noMore is set or pageCount is 0 or less. For example, pageCount 4
     * with noMore false keeps hasMore true, and because 4 is under 10, loadMore(snsMaxId) runs at
     * once to fill the screen; with a pageCount of 10 or more the next page waits for the user to
     * scroll.
     */
    static void access$13600(TimeLineFragment fragment, int pageCount, String snsMaxId, List list, boolean isRefresh,
            boolean noMore) {
        boolean hasMore = true;
        if ((fragment.tabType == 0 || fragment.tabType == 4) && fragment.getSafeActivity() != null) {
            LogUtils.debug("TimeLineFragment", "onSnsTimeLineOK_isRefresh:" + isRefresh + ",snsMaxId:" + snsMaxId
                    + ",momentCount:" + list.size());
            fragment.getPresenter();
            // The whole page goes through checkMoments before it reaches the adapter.
            MomentPresenter.checkMoments(fragment.getSafeActivity(), list, 1);
            if (isRefresh) {
                // true forces a fresh check of the top photos on each refresh.
                fragment.showTopPhotoGuide(true);
                fragment.adapter.setMoments(list);
                // Tab 4 also asks for recommended top gamers on each refresh; that reply goes to
                // the SnsModule callback and not to this method.
                if (fragment.tabType == 4) {
                    fragment.getPresenter();
                    SnsModule snsModule = MomentPresenter.getSnsModule();
                    RecommendTopGamerReq req = new RecommendTopGamerReq();
                    ApiManager.getInstance().sendRequest(NetCmd.MM_RecommendTopGamer, req, new RecommendTopGamerCallback(snsModule));
                }
                fragment.showFailedPostTip();
            } else {
                fragment.adapter.addMoments(list);
            }
            if (!noMore) {
                if (pageCount <= 0) {
                    hasMore = false;
                }
            } else {
                hasMore = false;
            }
            // Attaches the empty layout if needed before finishLoadMore sets the footer state.
            fragment.showEmptyLayout();
            fragment.finishLoadMore(hasMore);
            if (hasMore && pageCount < 10) {
                fragment.loadMore(snsMaxId);
            }
            fragment.updateMainTabBadge();
            fragment.checkFailedPosts();
        }
    }

    /**
     * Error path for tab types 0 and 4 that keeps the listed rows: it shows the error toast,
     * closes the pull header on a refresh, puts the footer into its error state when rows exist,
     * and on a refresh still re-checks the top photo guide.
     */
    static void access$13700(TimeLineFragment fragment, int code, boolean isRefresh) {
        if (fragment.tabType == 0 || fragment.tabType == 4) {
            LogUtils.error("TimeLineFragment", "onSnsTimeLineFail-nCode:" + code);
            ErrorMessages.tryShowErrorToast(code);
            if (isRefresh) {
                fragment.refreshLayout.refreshComplete();
            }
            if (fragment.adapter.getCount() > 0) {
                fragment.stopLoadMore();
            }
            if (isRefresh) {
                fragment.showTopPhotoGuide(true);
            }
            fragment.checkFailedPosts();
        }
    }

    /**
     * Without a network connection only a toast appears. Otherwise an event is logged and the pay
     * dialog shows the moment's view price, with TimeLineFragment$13 holding the fragment and the
     * moment.
     */
    static void openMoment(TimeLineFragment fragment, Moment moment) {
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastUtil.showToast(R.string.announcement_network_txt);
        } else {
            StatsAgent.getInstance().onEvent("03010027");
            new RewardDialog()
                    .showPayDialog(fragment.getActivity(), moment.getIViewPrice(), new TimeLineFragment$13(fragment, moment));
        }
    }

    /**
     * Rebuilds the tag row from parallel arrays in the bean, indexed by pllTagId, and considers at
     * most the first 10 tags, so 14 ids give at most 10 views. ptTagJson has to be at least that
     * long; ptTagIcon and highLightFlag may be null and then default to "" and 0. An entry whose
     * JSON text is empty gets no view, so fewer than 10 views can appear. A null bean or an empty
     * id array hides the row.
     */
    static void loadHotMoment(TimeLineFragment fragment, HotMomentBean bean) {
        if (bean != null && bean.pllTagId != null && bean.pllTagId.length > 0) {
            fragment.tagContainer.removeAllViews();
            int length = bean.pllTagId.length;
            int showCount = length > 10 ? 10 : length;
            for (int i = 0; i < showCount; i++) {
                String tagJson = bean.ptTagJson[i];
                String tagId = bean.pllTagId[i];
                String tagIcon = bean.ptTagIcon != null ? bean.ptTagIcon[i] : "";
                int highLight = bean.highLightFlag != null ? bean.highLightFlag[i] : 0;
                if (!TextUtils.isEmpty(tagJson)) {
                    // The shown text is read from the tag JSON for the current language, or for
                    // the default when none is set.
                    String tagText = SnsModule.getLocalizedContent(tagJson, MingleConfig.getLanguageOrDefault());
                    TextView tagView = new TextView(fragment.getActivity());
                    tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                    tagView.setGravity(Gravity.CENTER_VERTICAL);
                    tagView.setBackgroundResource(R.drawable.game_tag_item_selector);
                    if (highLight == 1) {
                        tagView.setTextColor(fragment.getResources().getColor(R.color.game_tag_highLight));
                    } else {
                        tagView.setTextColor(fragment.getResources().getColor(R.color.tools_bg));
                    }
                    tagView.setText(tagText);
                    tagView.setTag(tagId);
                    // All tag views share one params object; it and tagContainer are created in
                    // onCreateView only for tab type 6, so this method needs that tab.
                    tagView.setLayoutParams(fragment.tagLayoutParams);
                    tagView.setOnClickListener(new TimeLineFragment$11(fragment, tagId, tagText, tagJson, tagIcon));
                    fragment.tagContainer.addView(tagView);
                    fragment.tagContainer.postInvalidate();
                }
            }
            fragment.tagContainer.setVisibility(View.VISIBLE);
            fragment.tagContainer.setOnViewListener(new TimeLineFlowLayoutListener(fragment));
        } else {
            fragment.tagContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Runs a TimeLineRefreshRunnable 300 ms later on mHandler; if the fragment is destroyed first,
     * onDestroy removes it before it runs.
     */
    static void access$14500(TimeLineFragment fragment, String key, Boolean refresh) {
        fragment.mHandler.postDelayed(new TimeLineRefreshRunnable(fragment, refresh, key), 300L);
    }

    /**
     * Opens the tag timeline for the tapped tag, passing its id, text, JSON and icon along with 55
     * and a null last argument as they stand.
     */
    static void openTopic(TimeLineFragment fragment, String tagId, String tagText, String tagJson, String tagIcon) {
        TimeLineActivity.launchForGametag(fragment.getActivity(), 55, tagId, tagText, tagJson, tagIcon, null);
    }

    /**
     * The before-browse hook runs first, then the browser is created in
     * R.id.fragment_photo_browse_view and its callback is set. The instance is kept so
     * onActivityResult can pass results on to it.
     */
    static void openMediaViewer(TimeLineFragment fragment, String momentId, String ownerName, List medias, int position,
            boolean canSave) {
        if (fragment.photoBrowseListener != null) {
            fragment.photoBrowseListener.onBeforePhotoBrowse();
        }
        fragment.photoBrowserFragment = PhotoBrowserFragment.newMomentInstance(fragment.getActivity(),
                R.id.fragment_photo_browse_view, momentId, ownerName, medias, position, canSave);
        fragment.photoBrowserFragment.browseCallback = new TimeLinePhotoBrowserCallback(fragment);
    }

    /**
     * When a non-zero tab is showing this same union, a non-cancelable dialog is shown, built once
     * with a message chosen by dissolved. Otherwise every loaded moment from that union is
     * removed, and then showLinkEmpty switches the empty layout to link mode or, if anything was
     * removed, a full refresh starts. For example, 3 of 8 moments from the union with
     * showLinkEmpty false gives removedCount 3, so refreshData runs.
     */
    static void access$14800(TimeLineFragment fragment, String unionId, boolean showLinkEmpty, boolean dissolved) {
        int removedCount = 0;
        if (fragment.tabType != 0 && unionId.equals(fragment.unionId)) {
            if (fragment.groupDialog == null) {
                int msgRes = dissolved ? R.string.moments_dissolutiongroup_txt_msg : R.string.moments_notgroupmember_txt_msg;
                fragment.groupDialog = DialogUtils.createNoticeResDialog(fragment.getSafeActivity(), msgRes, 0,
                        R.string.login_txt_account_locked_i_know, null, new TimeLineQuitGroupListener(fragment));
                fragment.groupDialog.setCancelable(false);
            }
            fragment.groupDialog.show();
        } else {
            MomentAdapter momentAdapter = fragment.adapter;
            if (!TextUtils.isEmpty(unionId)) {
                List<Moment> removeList = new ArrayList<>();
                int count = momentAdapter.getCount();
                for (int i = 0; i < count; i++) {
                    Moment moment = momentAdapter.getMoment(i);
                    if (unionId.equals(moment.getUnionId())) {
                        removeList.add(moment);
                    }
                }
                removedCount = removeList.size();
                momentAdapter.removeMoments(removeList);
            }
            if (showLinkEmpty) {
                fragment.updateEmptyLayout(true);
            } else if (removedCount > 0) {
                fragment.refreshData();
            }
        }
    }

    /**
     * Swaps the loading view for the list and shows the given moments if there are any. A network
     * refresh follows when a refresh flag came back, on tab types 1, 2, 4, 5 and 6, on tab 0 at
     * its first load in an instance that was not restored, or whenever fewer than 3 moments are
     * listed. For example, a restored tab 0 (isTaken true) with 20 moments and no flag skips the
     * refresh.
     */
    static void access$15000(TimeLineFragment fragment, List list, String refreshFlag, List noticeList) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.refreshLayout.setVisibility(View.VISIBLE);
        if (list != null && list.size() > 0) {
            fragment.adapter.setMoments(list);
            fragment.adapter.clearContentCache();
            fragment.showFailedPostTip();
        }
        if (!TextUtils.isEmpty(refreshFlag) || fragment.tabType == 1 || fragment.tabType == 2 || fragment.tabType == 4
                || fragment.tabType == 5 || fragment.tabType == 6
                || fragment.tabType == 0 && fragment.isFirstLoad && !fragment.isTaken
                || fragment.adapter.getCount() < 3) {
            fragment.refreshData();
        }
        fragment.hasLoadedOnce = true;
        fragment.isFirstLoad = false;
        // Only tab 1 takes the notice list, and it becomes the pinned top moments.
        if (fragment.tabType == 1) {
            fragment.noticeMoments = noticeList;
            fragment.updateUnionNotice(fragment.unionNotice, noticeList);
        }
    }

    /**
     * Rows are replaced on a refresh and appended otherwise. Paging goes on only while hotSkip is
     * positive, and a page of fewer than 10 moments with more to come triggers loadMore right
     * away, using hotSkip as the offset text; for example, hotSkip 7 with 5 moments sends
     * loadMore("7").
     */
    static void access$15100(TimeLineFragment fragment, List list, boolean isRefresh, boolean noMore) {
        boolean hasMore = true;
        fragment.getPresenter();
        MomentPresenter.checkMoments(fragment.getSafeActivity(), list, 1);
        if (isRefresh) {
            fragment.adapter.setMoments(list);
            fragment.adapter.clearContentCache();
            fragment.showFailedPostTip();
        } else {
            fragment.adapter.addMoments(list);
        }
        if (fragment.hotSkip <= 0L) {
            hasMore = false;
        }
        fragment.finishLoadMore(hasMore);
        fragment.updateEmptyView();
        if (hasMore && list.size() < 10) {
            fragment.loadMore(String.valueOf(fragment.hotSkip));
        }
        fragment.checkFailedPosts();
    }

    /**
     * Type 3 only reloads this union's pinned moments from the presenter and leaves the list and
     * footer as they are. Otherwise a null list leaves the rows untouched, hasMore is false on
     * noMore or on a null or empty page, and a page of fewer than 10 moments loads again with "",
     * so loadMore falls back to the adapter's last moment id.
     */
    static void access$15200(TimeLineFragment fragment, List list, boolean isRefresh, boolean noMore, int type) {
        boolean hasMore = true;
        if (type == 3) {
            fragment.noticeMoments.clear();
            fragment.noticeMoments = ((MomentPresenter) fragment.getPresenter()).getMomentsPage(fragment.unionId);
            fragment.updateUnionNotice(fragment.unionNotice, fragment.noticeMoments);
        } else {
            fragment.getPresenter();
            MomentPresenter.checkMoments(fragment.getSafeActivity(), list, 1);
            if (list != null) {
                if (isRefresh) {
                    fragment.adapter.setMoments(list);
                    fragment.adapter.clearContentCache();
                    fragment.showFailedPostTip();
                } else {
                    fragment.adapter.addMoments(list);
                }
            }
            // Tab 5 shows the union empty view below instead of attaching the empty layout.
            if (fragment.tabType != 5) {
                fragment.showEmptyLayout();
            }
            if (!noMore) {
                if (list == null || list.size() <= 0) {
                    hasMore = false;
                }
            } else {
                hasMore = false;
            }
            fragment.finishLoadMore(hasMore);
            if (fragment.tabType == 5) {
                fragment.updateEmptyView();
            }
            if (hasMore && list.size() < 10) {
                fragment.loadMore("");
            }
            fragment.checkFailedPosts();
        }
    }

    /**
     * Result of sending a locally created moment; a null moment is ignored. Success puts the
     * returned moment in place of the local row. Code 210 deletes the local row and its stored
     * medias, comments, video and moment by client id, then shows the error. Any other code marks
     * the row failed, updates the failure tip, and shows the transcoding message for codes 2 and 3
     * or the generic error toast otherwise.
     */
    static void access$15300(TimeLineFragment fragment, boolean success, int code, Moment moment) {
        if (moment != null) {
            LogUtils.debug("TimeLineFragment", "resultSnsPost_isSuccess:" + success + ",nRet:" + code);
            if (success) {
                fragment.adapter.replaceMoment(moment);
            } else if (code == 210) {
                fragment.adapter.removeLocalMoment(moment.getClientId());
                MomentPresenter presenter = (MomentPresenter) fragment.getPresenter();
                String clientId = moment.getClientId();
                presenter.snsManager.deleteMomentMedias(clientId);
                presenter.snsManager.deleteCommentsByMoment(clientId);
                presenter.snsManager.deleteMomentVideo(clientId);
                presenter.snsManager.deleteMomentByClientId(clientId);
                ErrorMessages.tryShowErrorToast(code);
            } else {
                fragment.adapter.markSendFailedWithMediaCount(moment.getClientId(), code);
                fragment.showFailedPostTip();
                if (code != 2 && code != 3) {
                    ErrorMessages.tryShowErrorToast(code);
                } else {
                    ToastUtil.showToast(R.string.moments_videopost_hint_transcodingfailed);
                }
            }
            fragment.checkFailedPosts();
        }
    }

    /**
     * The footer always ends as not loaded with the given text; hasMore does not change that.
     */
    static void access$15400(TimeLineFragment fragment, boolean hasMore, String text) {
        fragment.setLoadMoreState(false, text);
    }

    /**
     * Tabs 1 and 5 start the detail screen from the activity, while tabs 2 and 4 and all other
     * values start it from this fragment. Each call passes the tab as the source, except that
     * other values pass 0 and log an event unless the detail is opened from a comment.
     */
    static void openMomentDetail(TimeLineFragment fragment, boolean fromList, String momentId, boolean fromComment) {
        if (fragment.tabType == 1) {
            MomentDetailActivity.start(fragment.getActivity(), 3, momentId, false, 1, fromComment);
        } else if (fragment.tabType == 2) {
            MomentDetailActivity.startFromFragment(fragment, 3, momentId, false, 2, fromComment);
        } else if (fragment.tabType == 4) {
            MomentDetailActivity.startFromFragment(fragment, 3, momentId, false, 4, fromComment);
        } else if (fragment.tabType == 5) {
            MomentDetailActivity.start(fragment.getActivity(), 3, momentId, false, 5, fromComment);
        } else {
            MomentDetailActivity.startFromFragment(fragment, 3, momentId, false, 0, fromComment);
            if (!fromComment) {
                StatsAgent.getInstance().onEvent("03010700");
            }
        }
    }

    /**
     * Updates a local post by clientId. The first row with that client id gets the new media list,
     * and the list is redrawn only when refresh and success are both true. A non-empty videoPath
     * is written to the first matching row that has a video. A failure marks the post failed and
     * shows the tip whether or not media came back.
     */
    static void access$15600(TimeLineFragment fragment, boolean success, boolean refresh, String clientId, List medias,
            String videoPath) {
        if (medias != null && medias.size() > 0) {
            MomentAdapter momentAdapter = fragment.adapter;
            if (medias != null && clientId != null) {
                int size = momentAdapter.moments.size();
                for (int i = 0; i < size; i++) {
                    Moment moment = momentAdapter.moments.get(i);
                    if (clientId.equals(moment.getClientId())) {
                        moment.medias = medias;
                        break;
                    }
                }
            }
            if (refresh && success) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
        if (!TextUtils.isEmpty(videoPath)) {
            MomentAdapter momentAdapter = fragment.adapter;
            if (!TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(clientId)) {
                int size = momentAdapter.moments.size();
                for (int i = 0; i < size; i++) {
                    Moment moment = momentAdapter.moments.get(i);
                    if (clientId.equals(moment.getClientId()) && moment.isExistVideo()) {
                        moment.momentVideo.setFilepath(videoPath);
                        break;
                    }
                }
            }
        }
        if (!success) {
            fragment.adapter.markSendFailed(clientId);
            fragment.showFailedPostTip();
        }
    }

    /**
     * The answer is checkLogin(false), whatever showLogin holds.
     */
    static boolean canLoadMore(TimeLineFragment fragment, boolean showLogin) {
        return fragment.checkLogin(false);
    }

    /**
     * Closes the waiting dialog. While the stored "COLLECTION_FITST" flag is still true (its
     * default), a one-time dialog is shown and the flag is saved as false and committed; after
     * that only a toast appears.
     */
    static void access$16400(TimeLineFragment fragment) {
        fragment.showWaitingDialog(false);
        MingleConfig config = MingleConfig.getInstance();
        if (config.getBoolean("COLLECTION_FITST", true)) {
            DialogUtils.createMessageDialog(fragment.getSafeActivity(),
                    fragment.getString(R.string.message_collection_msg_success2), null).show();
            config.putBoolean("COLLECTION_FITST", false);
            config.commit();
        } else {
            ToastUtil.showToast(R.string.message_collection_msg_success);
        }
    }

    /**
     * Tab 5 offers hot, time and cancel; other tabs offer the three group filters in the same
     * order as filterNames, followed by cancel. TimeLineFragment$12 receives the tapped position,
     * so the same position means different things on each tab.
     */
    static void access$17500(TimeLineFragment fragment) {
        String[] groupItems = {fragment.getString(R.string.moments_group_txt_filter3),
                fragment.getString(R.string.moments_group_txt_filter1),
                fragment.getString(R.string.moments_group_txt_filter2), fragment.getString(R.string.btn_cancel)};
        String[] items = fragment.tabType == 5
                ? new String[]{fragment.getString(R.string.label_filter_txt_hot),
                fragment.getString(R.string.label_filter_txt_time), fragment.getString(R.string.btn_cancel)} : groupItems;
        ItemListAdapter listAdapter = new ItemListAdapter(fragment.getActivity(), items);
        DialogUtils.createListDialog(fragment.getActivity(), null, listAdapter, new TimeLineFragment$12(fragment)).show();
    }

    /**
     * The footer always becomes "no more", whatever hasMore holds.
     */
    static void access$18300(TimeLineFragment fragment, boolean hasMore) {
        fragment.finishLoadMore(false);
    }

    /**
     * Nothing happens once the activity is finishing; an empty message falls back to the fixed
     * report text.
     */
    static void access$18500(TimeLineFragment fragment, String message) {
        if (!fragment.getActivity().isFinishing()) {
            fragment.showWaitingDialog(false);
            if (TextUtils.isEmpty(message)) {
                ToastUtil.showToast(R.string.report_post_txt_submit);
            } else {
                ToastUtil.showText(message);
            }
        }
    }

    static boolean access$18600(TimeLineFragment fragment, boolean showLogin) {
        return fragment.checkLogin(false);
    }

    /**
     * A pull that cannot refresh (not logged in) ends at once and keeps the moments already
     * listed, as a failed refresh does.
     */
    static void loadLocalData(TimeLineFragment fragment, boolean isRefresh) {
        fragment.refreshLayout.refreshComplete();
        // Also puts the footer into its error state when rows exist or attaches the empty layout
        // when none do, and re-checks failed posts.
        access$18800(fragment, isRefresh);
    }

    /**
     * Only the text is shown; success has no effect.
     */
    static void showTip(TimeLineFragment fragment, boolean success, String text) {
        ToastUtil.showText(text);
    }

    /**
     * Ends a request without changing the rows: remaining rows get the footer error state, and an
     * empty list gets the empty layout attached.
     */
    static void access$18800(TimeLineFragment fragment, boolean isRefresh) {
        if (isRefresh) {
            fragment.refreshLayout.refreshComplete();
        }
        if (fragment.adapter.getCount() > 0) {
            fragment.stopLoadMore();
        } else {
            fragment.showEmptyLayout();
        }
        fragment.checkFailedPosts();
    }

    /**
     * Same steps as access$6300, but a refresh is recognised by isRefresh instead of by hotSkip
     * being 0.
     */
    static void access$19000(TimeLineFragment fragment, boolean isRefresh) {
        if (isRefresh) {
            fragment.adapter.clear();
            fragment.refreshLayout.refreshComplete();
        }
        if (fragment.adapter.getCount() > 0) {
            fragment.stopLoadMore();
        } else {
            fragment.updateEmptyView();
        }
        fragment.checkFailedPosts();
    }

    static void access$19200(TimeLineFragment fragment, boolean showLinkEmpty) {
        fragment.updateEmptyLayout(false);
    }

    /**
     * Clears the resume-check flag so the next onResume may start another status check; the result
     * is always false.
     */
    static boolean access$19400(TimeLineFragment fragment, boolean loading) {
        fragment.isResumeLoading = false;
        return false;
    }

    static void trackFilterTwoEvent(String eventId) {
        StatsAgent.getInstance().onEvent(eventId);
    }

    static void trackFilterOneEvent(String eventId) {
        StatsAgent.getInstance().onEvent(eventId);
    }

    static void trackFilterZeroEvent(String eventId) {
        StatsAgent.getInstance().onEvent(eventId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is inflated again below from fragment_time_line; the super call runs first
        // so the base class is set up.
        super.onCreateView(inflater, container, savedInstanceState);
        Context context = getActivity();
        // Built before any page can arrive, because addFilterHeader indexes this array.
        filterNames = new String[]{context.getString(R.string.moments_group_txt_filter3),
                context.getString(R.string.moments_group_txt_filter1),
                context.getString(R.string.moments_group_txt_filter2)};
        Bundle args = getArguments();
        if (args != null) {
            // Missing extras leave tab 0 and null ids; a null unionId is later passed to
            // getUnionNotice and to the page loader as it is.
            tabType = args.getInt("extra_flag_tab", 0);
            unionId = args.getString("extra_unionId");
            gameTagId = args.getString("extra_gametag_id");
            gameTagTxt = args.getString("extra_gametag_txt");
            unionUsername = args.getString("extra_union_username");
            activityId = args.getString("extra_activities_id");
            activityTitle = args.getString("extra_activities_title");
            activityBeginTime = args.getLong("extra_activities_begintime");

            mUserName = args.getString("extra_gametag_username_txt");
        }
        LogUtils.debug("TimeLineFragment", " start view : " + tabType);
        if (savedInstanceState != null) {
            // true only for a fragment restored from saved state, because onSaveInstanceState
            // always writes true.
            isTaken = savedInstanceState.getBoolean("flag_is_taken");
        }
        getPresenter();
        unionNotice = MomentPresenter.getUnionNotice(unionId);
        accountInfo = MomentPresenter.getAccount();
        View view = inflater.inflate(R.layout.fragment_time_line, container, false);

        // Inflated with the root as parent for its layout params but added by hand, so it sits
        // over the list and its visibility is set by updateEmptyView and updateUnionNotice.
        unionEmptyView = inflater.inflate(R.layout.layout_moment_union_empty, (ViewGroup) view, false);
        unionEmptyText = (TextView) unionEmptyView.findViewById(R.id.content_txt);
        if (tabType == 6) {
            unionEmptyText.setText(getResources().getString(R.string.profile_games_txt_posts2));
        } else {
            unionEmptyText.setText(getResources().getString(R.string.moments_nodata_txt_interactions));
        }
        ((ViewGroup) view).addView(unionEmptyView);

        postFailureTipView = (TextView) view.findViewById(R.id.timeline_prompt_txt);
        momentListView = (ListView) view.findViewById(R.id.lst_moments);
        loadingView = view.findViewById(R.id.timeline_loading);

        emptyLayout = new MomentEmptyLayout(context);
        List<UnionInfo> unionList = CoreModuleHolder.getInstance().getUnionModule().getAllUnions();
        List<GameRoomInfo> gameRoomList = CoreModuleHolder.getInstance().getGameRoomModule().getAllGameRooms();
        // With no unions and no game rooms at all, the empty layout uses its link style.
        boolean flagEmptyTag = (unionList.isEmpty() && gameRoomList.isEmpty());
        emptyLayout.unionId = unionId;
        emptyLayout.isPostsTab = tabType == 4 || tabType == 5;
        if (!TextUtils.isEmpty(activityId)) {
            emptyLayout.activityId = activityId;
            emptyLayout.activityTitle = activityTitle;
            emptyLayout.activityBeginTime = activityBeginTime;
            // The hint is built once: the no-posts text followed by the publish text, with the
            // span covering only the publish part. For example, a 12-character no-posts text and
            // an 8-character publish text put the span on positions 12 to 20.
            if (emptyLayout.activityHint == null) {
                String publishText = emptyLayout.getContext().getString(R.string.group_activity_btn_quickpublishposts);
                String noPostsText = emptyLayout.getContext().getString(R.string.group_activity_txt_noposts);
                emptyLayout.activityHint = new SpannableString(noPostsText + publishText);
                int color = emptyLayout.getResources().getColor(R.color.skin_color_t18);
                MomentEmptyLayout$2 publishSpan = new MomentEmptyLayout$2(emptyLayout, color, false);
                emptyLayout.activityHint.setSpan(publishSpan, noPostsText.length(), emptyLayout.activityHint.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            emptyLayout.contentText.setText(emptyLayout.activityHint);
            // LinkMovementMethod lets spans in the text react to taps; the TextView itself is made
            // not focusable and not clickable.
            emptyLayout.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            emptyLayout.contentText.setFocusable(false);
            emptyLayout.contentText.setClickable(false);
            emptyLayout.contentText.setLongClickable(false);
        } else if (emptyLayout.isPostsTab) {
            emptyLayout.contentText.setText(R.string.profile_games_txt_posts2);
        } else if (flagEmptyTag) {
            emptyLayout.showLinkEmpty();
        } else {
            emptyLayout.showNoData();
        }

        adapter = new MomentAdapter(getActivity(), tabType, (MomentPresenter) getPresenter(), MingleConfig.getLanguageOrDefault());
        // Actions from rows in the adapter go to TimeLineFragment$1, which holds this fragment.
        adapter.actionListener = new TimeLineFragment$1(this);

        momentListView.setOnTouchListener(new TimeLineTouchListener(this));
        momentListView.setOnItemClickListener(new TimeLineFragment$14(this));

        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.load_more_list_view_ptr_frame);
        // The pull header uses the moment header layout and load-more is turned on.
        PullRefreshHelper.setupLoadMore(refreshLayout, R.layout.layout_moment_ptr_header, true, 0);
        refreshLayout.setLoadingMinTime(0);
        if (tabType == 0) {
            // Only tab 0 ties the pull header's last-update time to this fragment.
            refreshLayout.setLastUpdateTimeRelateObject(this);
        }
        refreshLayout.setupAlphaWithSlide(emptyLayout);
        refreshLayout.setPtrHandler(new TimeLineFragment$15(this));
        in.srain.cube.views.loadmore.LoadMoreListContainer loadMoreContainer = refreshLayout.getLoadMoreContainer();
        loadMoreContainer.performLoadMore();
        loadMoreContainer.setLoadMoreHandler(new TimeLineFragment$16(this));
        // The footer starts as successful but with the no-more text, before any page has loaded.
        setLoadMoreState(true, getString(R.string.custom_listview_txt_nomore));
        loadMoreContainer.setOnScrollListener(new ImageScrollListener(ImageLoader.getInstance(),
                true, true, new TimeLineFragment$17(this)));

        if (tabType != 0 && tabType != 4) {
            if (tabType == 1) {
                View topMoments = inflater.inflate(R.layout.item_time_line_head, momentListView, false);
                topMomentsRecycler = (RecyclerView) topMoments.findViewById(R.id.lst_top_moments);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                topMomentsRecycler.setLayoutManager(layoutManager);
                topMomentsAdapter = new MomentNoticeAdapter(getActivity());
                topMomentsRecycler.setAdapter(topMomentsAdapter);
                topMomentsAdapter.listener = new TimeLineNoticeListener(this);
                // Headers are added with isSelectable false, so tapping them does not count as a
                // list item click.
                momentListView.addHeaderView(topMoments, null, false);
                refreshLayout.setupAlphaWithSlide(unionEmptyView);

            } else if (tabType == 6) {
                // One shared params object, 28 dp high, for the tag views that loadHotMoment adds.
                tagLayoutParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                tagLayoutParams.height = ScreenUtil.dpToPx(28.0F);

                View gametagHead = inflater.inflate(R.layout.item_time_line_hot_head, momentListView, false);
                dividerView = gametagHead.findViewById(R.id.line_view);
                tagContainer = (FlowLayout) gametagHead.findViewById(R.id.tag_container);
                tagContainer.setVisibility(View.GONE);
                // The tag row wraps onto at most two lines; the header's gametag view starts
                // hidden.
                tagContainer.setMaxLine(2);

                gameTagLayout = gametagHead.findViewById(R.id.ll_gametag_view);
                gameTagLayout.setVisibility(View.GONE);
                moreTypeButton = (ImageView) gametagHead.findViewById(R.id.iv_type_more);
                moreTypeButton.setOnClickListener(new TimeLineFragment$10(this));
                momentListView.setHeaderDividersEnabled(false);
                momentListView.addHeaderView(gametagHead, null, false);

                refreshLayout.setupAlphaWithSlide(unionEmptyView);

            } else if (tabType == 5) {
                View topGameMoment = inflater.inflate(R.layout.item_top_gametag_moment, momentListView, false);
                filteredGameTagView = (TextView) topGameMoment.findViewById(R.id.filtered_game_tag);
                filterButton = topGameMoment.findViewById(R.id.btn_filter);
                filterButton.setOnClickListener(new TimeLineFilterClickListener(this));
                momentListView.addHeaderView(topGameMoment, null, false);
                refreshLayout.setupAlphaWithSlide(unionEmptyView);
            }
        } else {
            if (tabType == 0 || tabType == 4) {
                guideView = new TopPhotoLayout(this);
                // Tabs 0 and 4 get the top photo header that showTopPhotoGuide fills.
                momentListView.addHeaderView(guideView, null, false);
            }
        }
        momentListView.setAdapter(adapter);
        // The loading task gets the tab, ids and username read above, and bolts runs it on a
        // background thread; its result is shown through access$15000.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            MomentPresenter presenter = (MomentPresenter) getPresenter();
            FragmentActivity activity = getActivity();
            int loadTabType = tabType;
            String uniondId = unionId;
            String vActivityId = activityId;
            String vGameTagId = gameTagId;
            String vUserName = mUserName;
            bolts.Task.callInBackground(new MomentPageLoadTask(presenter, uniondId, loadTabType, vActivityId, vGameTagId, vUserName,
                    activity));
            if (tabType == 1) {
                // Tab 1 also asks the presenter for the union notice at the same time.
                presenter.loadUnionNotice(unionId);
            }
        }
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The checks below run only after a real pause; onMomentAdded clears wasPaused so a return
        // from posting skips them.
        if (wasPaused) {
            if (getSafeActivity() != null && accountInfo != null && adapter != null && !adapter.isEmpty()
                    && !isResumeLoading && hasFailedPosts) {
                isResumeLoading = true;
                // The status check works on a copy of the rows, so the adapter can change while
                // the background task runs.
                ArrayList<Moment> list = new ArrayList<>(adapter.moments);
                MomentPresenter presenter = (MomentPresenter) getPresenter();
                // presenter.isLoading is set by repostMoment, so no check starts while a post is
                // being sent.
                if (!presenter.isLoading) {
                    TaskExecutors.executeMomentCheck(new MomentStatusCheckTask(presenter, list));
                }
            }
            if (tabType == 1) {
                getPresenter();
                String lastUnionId = MomentPresenter.getSnsModule().lastUnionId;
                // A page refreshes only when the module's last id matches this fragment's id;
                // refreshData clears that id, so the next resume does not refresh again.
                if (!TextUtils.isEmpty(lastUnionId) && lastUnionId.equals(unionId)) {
                    refreshData();
                }
            } else if (tabType == 2) {
                getPresenter();
                String lastActivityId = MomentPresenter.getSnsModule().lastActivityId;
                if (!TextUtils.isEmpty(lastActivityId) && lastActivityId.equals(activityId)) {
                    refreshData();
                }
            }
        }
        wasPaused = false;

        if (topMomentsAdapter != null) {
            topMomentsAdapter.notifyDataSetChanged();
        }

        // A reward dialog never outlives a pause and resume; it is dropped so access$13300 builds
        // a new one next time.
        if (rewardDialog != null) {
            rewardDialog.dismiss();
            rewardDialog = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        wasPaused = true;
        if (commentBottomFragment != null && commentBottomFragment.isShown()) {
            commentBottomFragment.hideKeyboard();
            commentBottomFragment.hide();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (groupDialog != null && groupDialog.isShowing()) {
            groupDialog.dismiss();
        }
        try {
            // A null token removes every pending runnable and message, including the delayed
            // refresh and the hiding of the failure tip.
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
        }
    }

    //**刷新**//
    public final void refreshData() {
        LogUtils.debug("TimeLineFragment", "refreshData");
        if (getSafeActivity() == null) {
            return;
        }
        // Does nothing until onCreateView has found the list.
        if (momentListView != null) {
            // Clearing the module's last id for tabs 0, 1 and 2 also keeps onResume from starting
            // another refresh on its own.
            if (tabType == 0) {
                getPresenter();
                MomentPresenter.getSnsModule().lastTimelineId = null;
            } else if (tabType == 1) {
                getPresenter();
                MomentPresenter.getSnsModule().lastUnionId = null;
            } else if (tabType == 2) {
                getPresenter();
                MomentPresenter.getSnsModule().lastActivityId = null;
            }
            // When checkLogin(false) fails, nothing is sent; the network text is shown in the
            // footer only if the list is empty.
            if (!checkLogin(false)) {
                if (adapter.getCount() == 0) {
                    setLoadMoreState(false, getString(R.string.announcement_network_txt));
                }
                return;
            }
            adapter.clearContentCache();
            momentListView.setSelection(0);
            // autoRefresh runs only when the header is not already refreshing, so a refresh
            // started by a pull is not started twice.
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.autoRefresh();
            }
            // 0 means the request was sent and its result will arrive later; any other value shows
            // the error and sets the footer to "no more".
            int ret = requestPage("0");
            if (ret == 0) {
                return;
            }
            ErrorMessages.tryShowErrorToast(ret);
            finishLoadMore(false);
        }
    }

    /**
     * Sends one page request for the current tab and returns the send result, where 0 means sent.
     * Tabs 2, 5 (version 1) and 6 return -1 when not logged in, and tabs without a case return 0
     * without sending anything, so callers see a success.
     */
    private int requestPage(String llMaxId) {
        int ret = -1;
        switch (tabType) {
            case 0:
                getPresenter();
                ret = MomentPresenter.getSnsModule().requestTimeLine(llMaxId, 0L);
                break;
            case 1:
                // A first-page request resets the notice paging offset before loadUserPage runs.
                if ("0".equals(llMaxId) || llMaxId == null) {
                    noticeMaxId = 0L;
                }
                ret = ((MomentPresenter) getPresenter()).loadUserPage(unionUsername, llMaxId, momentFilterType, noticeMaxId);
                break;
            case 2: {
                MomentPresenter presenter = (MomentPresenter) getPresenter();
                String eventId = activityId;
                SnsModule snsModule = MomentPresenter.getSnsModule();
                ActivityPageCallback callback = new ActivityPageCallback(presenter, presenter.getApiRecycler());
                // The login check runs after the callback is built but before any request is sent.
                if (!MomentUtils.isLogined()) {
                    ret = -1;
                    break;
                }
                SnsActivityPageRequest request = new SnsActivityPageRequest();
                request.llMaxId = llMaxId;
                request.llActivityId = eventId;
                ret = ApiManager.getInstance().sendRequest(NetCmd.MM_SnsActivityPage, request,
                        new com.syvitia.im.core.module.sns.ActivityPageCallback(snsModule, callback, eventId, llMaxId));
                break;
            }
            case 4:
                getPresenter();
                ret = MomentPresenter.getSnsModule().requestTimeLine(llMaxId, 1L);
                break;
            case 5:
                if (tagPageVersion == 1) {
                    if ("0".equals(llMaxId) || llMaxId == null) {
                        hotSkip = 0L;
                    }
                    MomentPresenter presenter = (MomentPresenter) getPresenter();
                    // The hotness request takes an int skip, while tab 6 sends hotSkip as a long.
                    int skip = ValueUtils.parseInt(hotSkip);
                    String tagId = gameTagId;
                    String userName = mUserName;
                    SnsModule snsModule = MomentPresenter.getSnsModule();
                    GameTagMomentCallback callback = new GameTagMomentCallback(presenter, presenter.getApiRecycler(), skip);
                    if (MomentUtils.isLogined()) {
                        SnsTagPageByHotnessRequest request = new SnsTagPageByHotnessRequest();
                        request.iSkip = skip;
                        request.llTagId = tagId;
                        // pcUserName is sent only when a username was given.
                        if (!TextUtils.isEmpty(userName)) {
                            request.pcUserName = userName;
                        }
                        ret = ApiManager.getInstance().sendRequest(NetCmd.MM_SnsTagPageByHotness, request,
                                new TagHotnessCallback(snsModule, callback, userName));
                    }
                    break;
                }
                // Any tagPageVersion other than 1 uses loadTagPage with the moment id in place of
                // a skip count.
                ret = ((MomentPresenter) getPresenter()).loadTagPage(llMaxId, gameTagId, mUserName);
                break;
            case 6: {
                if ("0".equals(llMaxId) || llMaxId == null) {
                    hotSkip = 0L;
                }
                MomentPresenter presenter = (MomentPresenter) getPresenter();
                long skip = hotSkip;
                SnsModule snsModule = MomentPresenter.getSnsModule();
                HotMomentCallback callback = new HotMomentCallback(presenter, presenter.getApiRecycler(), skip);
                if (MomentUtils.isLogined()) {
                    SnsHotPageRequest request = new SnsHotPageRequest();
                    request.iSkip = skip;
                    ret = ApiManager.getInstance().sendRequest(NetCmd.MM_SnsHotPage, request,
                            new HotPageCallback(snsModule, callback));
                }
                break;
            }
            default:
                ret = 0;
                break;
        }
        return ret;
    }

    final void loadMore(String llMaxId) {
        LogUtils.debug("TimeLineFragment", "more data");
        // An empty id means "after the last listed moment", so the adapter's last moment id is
        // used.
        if (TextUtils.isEmpty(llMaxId)) {
            llMaxId = adapter.getLastMomentId();
        }
        int ret = requestPage(llMaxId);

        if (ret == 0) {
            return;
        }
        // A send error shows its toast and leaves the footer in its error state so the user can
        // try again.
        ErrorMessages.tryShowErrorToast(ret);
        stopLoadMore();
    }

    final void finishLoadMore(boolean value) {
        refreshLayout.refreshComplete();
        // true clears the footer text and false shows the no-more text.
        setLoadMoreState(value, value ? null : getString(R.string.custom_listview_txt_nomore));
    }

    final void stopLoadMore() {
        // Puts the load-more footer into its error state with code -1 and no message.
        refreshLayout.getLoadMoreContainer().loadMoreError(-1, null);
    }

    /**
     * 设置加载更多控件显示状态和内容
     *
     * @param success 是否加载到更多
     * @param text    在没有成功获取更多数据时显示的提示文字
     */
    private void setLoadMoreState(boolean success, String text) {
        // The first argument tells the container whether the list is empty: true when there is no
        // adapter yet or no rows.
        refreshLayout.getLoadMoreContainer().loadMoreFinish(adapter == null || adapter.getCount() == 0, success, text);
    }

    final void refreshMomentComment(String momentId) {
        // Reads the latest copy from the presenter; an unknown id is only logged and the row stays
        // as it was.
        final Moment moment = ((MomentPresenter) getPresenter()).getMomentById(momentId);
        if (moment == null) {
            LogUtils.error("TimeLineFragment", "refreshCommentData" + momentId);
        } else {
            adapter.updateMoment(moment);
        }
    }

    final void updateMainTabBadge() {
        FragmentActivity activity = getSafeActivity();
        // Only MainActivity has a tab badge to refresh; any other host is skipped.
        if (activity == null || !(activity instanceof MainActivity)) {
            return;
        }
        ((MainActivity) activity).refreshTabState();
    }

    //顶部图片提示
    public final void showTopPhotoGuide(boolean needCheckPhotos) {
        if (getSafeActivity() != null) {
            // Both settings are stored per user. The guide appears only when the guide flag is set
            // and it has been hidden fewer than 3 times.
            int userId = accountInfo.getAccountHelpInfo().getUserId();
            MingleConfig config = MingleConfig.getInstance();
            boolean hasTopPhotoGuide = config.getBoolean("guide_top_photo_" + userId, false);
            int hideTopPhotoCount = config.getInt("guide_hide_top_photo_count_" + userId, 0);
            if (!hasTopPhotoGuide || hideTopPhotoCount >= 3) {
                return;
            }

            // Only tab 0 with at least one row and a top photo header goes on.
            if (tabType != 0) {
                return;
            }
            if (adapter == null || adapter.getCount() <= 0) {
                return;
            }

            if (guideView == null) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            // Without needCheckPhotos, a load finished within the last 30 s is reused: for
            // example, 10 s after a load nothing is reloaded, while 40 s after a load a new load
            // starts.
            if (!needCheckPhotos && guideView.lastUpdateTime > 0L && currentTimeMillis - guideView.lastUpdateTime < 30000L) {
                if (MediaPicker.allItems == null || MediaPicker.allItems.size() == 0) {
                    guideView.hide();
                }
            } else {
                // cached photos are dropped after two days
                if (guideView.lastUpdateTime > 0L && currentTimeMillis - guideView.lastUpdateTime >= 172800000L) {
                    guideView.clearCache();
                }
                // No new load starts while one is running; the header is hidden first when the
                // picker has no items.
                if (!guideView.loading) {
                    Context context = AppUtil.getAppContext(guideView.getContext());
                    if (MediaPicker.allItems == null || MediaPicker.allItems.size() == 0) {
                        guideView.hide();
                    }
                    bolts.Task.callInBackground(new TopPhotoLoadTask(guideView, context));
                }
            }
        }
    }

    public final void repostMoment(Moment moment, boolean repost) {
        // Marked as just reposted before it is added to the list or sent.
        moment.isJustRePost = true;
        if (repost) {
            addMomentToTop(moment);
        }
        // A post with media drops the header's photo cache and checks again, but not while the
        // photo browser fragment is added.
        if (moment.medias != null && moment.medias.size() > 0 && guideView != null) {
            guideView.clearCache();
            FragmentActivity activity = getSafeActivity();
            if (activity != null
                    && activity.getSupportFragmentManager().findFragmentByTag(PhotoBrowserFragment.SIMPLE_NAME) == null) {
                showTopPhotoGuide(false);
            }
        }
        // Failed posts are counted before the submit, since the reposted row may change that
        // count.
        checkFailedPosts();
        MomentPresenter presenter = (MomentPresenter) getPresenter();
        // isLoading is set before publishing so onResume will not start a second retry of the same
        // posts.
        presenter.isLoading = true;
        MomentPublisher.prepareAndSubmit(moment, new MomentSubmitCallback(presenter));
        // Tab 1 rebuilds the notice header so the empty view and filter row match the new row
        // count.
        if (tabType == 1) {
            updateUnionNotice(unionNotice, noticeMoments);
        }
    }

    public final void onMomentAdded(String momentId, String clientId) {
        // Clearing wasPaused keeps the next onResume from starting a retry or refresh right after
        // posting.
        wasPaused = false;
        // A server id loads the moment and puts it on top; without one, the client id reposts the
        // local copy.
        if (!TextUtils.isEmpty(momentId)) {
            addMomentToTop(((MomentPresenter) getPresenter()).getMomentById(momentId));
        } else if (!TextUtils.isEmpty(clientId)) {
            repostMoment(((MomentPresenter) getPresenter()).getMomentByClientId(clientId), true);
        }
    }

    private void addMomentToTop(Moment moment) {
        // Adds the row straight into adapter.moments; a null moment or a missing adapter changes
        // nothing.
        if (adapter != null && moment != null) {
            adapter.moments.add(0, moment);
            adapter.notifyDataSetChanged();
            // With fewer than 4 rows load-more is turned off; for example, a first post into an
            // empty list gives 1 row.
            if (adapter.getCount() < 4) {
                refreshLayout.getLoadMoreContainer().setLoadMoreEnabled(false);
            }
            if (adapter.getCount() > 0) {
                momentListView.setSelection(0);
            }
        }
    }

    /**
     * Stops at the first row with status 11; an empty list or a missing adapter leaves the flag
     * false.
     */
    public final void checkFailedPosts() {
        if (adapter != null) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                if (adapter.getMoment(i).getStatus().intValue() == 11) {
                    hasFailedPosts = true;
                    return;
                }
            }
        }
        hasFailedPosts = false;
    }

    /**
     * Tab types 0 and 4 only. Rows with status 13 or 15 are counted, and the badge is updated even
     * when there are none. The tip is not shown again while it is visible; for example, 2 such
     * rows out of 10 show the message filled with "2", which hides 3 s later if the fragment is
     * still attached.
     */
    public final void showFailedPostTip() {
        final FragmentActivity activity = getSafeActivity();
        if (activity == null || (tabType != 0 && tabType != 4)) {
            return;
        }
        int size = adapter.moments.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            int status = adapter.moments.get(i).getStatus();
            if (status == 13 || status == 15) {
                count++;
            }
        }
        updateMainTabBadge();
        if (count == 0 || postFailureTipView.isShown()) {
            return;
        }
        String str = getString(R.string.moments_post_failure_txt, String.valueOf(count));
        postFailureTipView.setText(str);
        postFailureTipView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_top_in));
        postFailureTipView.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                FragmentActivity activity = getSafeActivity();
                if (activity != null && postFailureTipView != null) {
                    postFailureTipView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_top_out));
                    postFailureTipView.setVisibility(View.GONE);
                }
            }
        }, 3000L);
    }

    public final void updateMoment(Moment moment) {
        // Both methods do nothing before onCreateView has made the adapter.
        if (adapter != null) {
            adapter.updateMoment(moment);
        }
    }

    public final void removeMoment(String momentId) {
        if (adapter != null) {
            adapter.removeMomentById(momentId);
        }
    }

    @Override
    public final void onCommentSubmitted(MomentComment comment) {
        // The source type is set to 0 before the presenter saves the comment.
        comment.requestSourceType = 0;
        ((MomentPresenter) getPresenter()).saveComment(comment);
        commentSentListener.onCommentSent();
    }

    /** The bar itself switches from the emoji panel to the keyboard; the list has nothing to add. */
    @Override
    public final void onCommentBoxTapped() {
    }

    /** The timeline takes no result from the album, so a picture button tap opens nothing. */
    @Override
    public final void onSelectPicRequested() {
    }

    @Override
    public final void onCommentPanelOpened() {
    }

    @Override
    public final void onCommentPanelClosed() {
    }

    public final void scrollToTop() {
        // Safe to call before the view exists; it then does nothing.
        if (momentListView != null) {
            momentListView.setSelection(0);
        }
    }

    final void updateMomentMedia(String momentId, String[] urls, boolean force) {
        // force is passed on as it is; onActivityResult passes false.
        adapter.updateMomentImages(momentId, urls, force);
    }

    final void updateEmptyLayout(boolean flag) {
        // Acts only when the list is empty and showEmptyLayout has already attached the empty
        // view.
        if (adapter.getCount() <= 0 && momentListView.getEmptyView() != null) {
            if (flag) {
                emptyLayout.showLinkEmpty();
            } else {
                emptyLayout.showNoData();
            }
        }
    }

    final void showEmptyLayout() {
        // Tab 1 uses the notice header and the union empty view instead of the empty layout.
        if (tabType == 1) {
            updateUnionNotice(unionNotice, noticeMoments);
        } else {
            if (momentListView.getEmptyView() == null) {
                ViewGroup contentView = (ViewGroup) getView();
                // The layout is removed before it is added, so it is never added twice to the
                // root; this runs once, while no empty view is set.
                contentView.removeView(emptyLayout);
                contentView.addView(emptyLayout, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                momentListView.setEmptyView(emptyLayout);
            }
        }
    }

    final void updateEmptyView() {
        // An empty list clears the footer text and shows the union empty view; rows hide it.
        if (adapter.getCount() <= 0) {
            setLoadMoreState(false, "");
            unionEmptyView.setVisibility(View.VISIBLE);
        } else {
            unionEmptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and a visible photo browser receives them first.
        if (resultCode == Activity.RESULT_OK) {
            if (photoBrowserFragment != null && photoBrowserFragment.isVisible()) {
                photoBrowserFragment.onActivityResult(requestCode, resultCode, data);
            }
            switch (requestCode) {
                case 1:
                    // Request 1 returns either a server moment id or a client id for a new post.
                    if (data != null) {
                        String momentId = (String) data.getSerializableExtra("extra_moment_id");
                        String clientId = (String) data.getSerializableExtra("extra_clientid_add");
                        onMomentAdded(momentId, clientId);
                    }
                    break;
                case 3:
                    if (data != null) {
                        String momentId = data.getStringExtra("extrs_moment_id");
                        boolean isDel = data.getBooleanExtra("result_is_delete", false);
                        boolean isUpNum = data.getBooleanExtra("result_is_liked", false);
                        boolean isComent = data.getBooleanExtra("result_is_commented", false);
                        String[] urls = data.getStringArrayExtra("RESULT_COMPLETE_URLS");
                        // A delete removes the row, and on tab 1 it also reloads the pinned
                        // moments; otherwise images are updated, and likes or comments reload the
                        // row.
                        if (isDel) {
                            adapter.removeMomentById(momentId);
                            if (tabType == 1) {
                                noticeMoments = ((MomentPresenter) getPresenter()).getMomentsPage(unionId);
                                updateUnionNotice(unionNotice, noticeMoments);
                            }
                        } else {
                            updateMomentMedia(momentId, urls, false);
                            if (isUpNum || isComent) {
                                refreshMomentComment(momentId);
                            }
                        }
                    }
                    break;
                case 102:
                    // The returned labels are put on pendingMedia before collectMedia sends it.
                    ArrayList<String> selectedList = data.getStringArrayListExtra("collect_labels");
                    pendingMedia.tagList = selectedList;
                    ((MomentPresenter) getPresenter()).collectMedia(pendingMedia);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always true; onCreateView reads it back as isTaken.
        outState.putBoolean("flag_is_taken", true);
    }

    //刷新moment notice
    public final void reloadUnionData() {
        getPresenter();
        // Reads the notice and the pinned moments again from the presenter and rebuilds the
        // header.
        unionNotice = MomentPresenter.getUnionNotice(unionId);
        noticeMoments = ((MomentPresenter) getPresenter()).getMomentsPage(unionId);
        updateUnionNotice(unionNotice, noticeMoments);
    }

    /**
     * 更新群公告和置顶moment数据
     */
    public final void updateUnionNotice(UnionNotice unionNotice, List<Moment> moments) {
        this.unionNotice = unionNotice;
        if (topMomentsAdapter != null) {
            List<MomentNoticeBean> list = new ArrayList<>();
            // With no notice and no pinned moments, an empty list (unless the filter is 2) clears
            // the header; otherwise the header holds only the filter row.
            if (this.unionNotice == null && noticeMoments.size() <= 0) {
                if (adapter.getCount() <= 0 && momentFilterType != 2) {
                    topMomentsAdapter.notices.clear();
                } else {
                    addFilterHeader(list);
                    topMomentsAdapter.notices = list;
                }
            } else {
                // A notice becomes a single row marked both first and last, placed before the
                // pinned moments.
                if (this.unionNotice != null) {
                    MomentNoticeBean beanUnion = new MomentNoticeBean();
                    beanUnion.setFirst(true);
                    beanUnion.setLast(true);
                    beanUnion.setUnionNotice(this.unionNotice);
                    beanUnion.setType(2);
                    list.add(beanUnion);
                }
                int size = moments.size();
                MomentNoticeBean bean;
                Moment moment;
                // Pinned moments get first and last marks at the ends; for example, 3 moments mark
                // index 0 first and index 2 last.
                for (int i = 0; i < size; i++) {
                    moment = noticeMoments.get(i);
                    bean = new MomentNoticeBean();
                    if (i == 0) {
                        bean.setFirst(true);
                    }
                    if (i == size - 1) {
                        bean.setLast(true);
                    }
                    bean.setType(1);
                    bean.setMoment(moment);
                    list.add(bean);
                }
                // The filter row goes after the notices only when rows are listed or the filter is
                // 2.
                if (adapter.getCount() > 0 || momentFilterType == 2) {
                    addFilterHeader(list);
                }
                topMomentsAdapter.notices = list;
            }
            // The union empty view appears only when there are no rows, no notice and no pinned
            // moments, and the footer text is then cleared.
            if ((adapter.getCount() <= 0 && this.unionNotice == null && moments.size() <= 0)) {
                setLoadMoreState(false, "");
                unionEmptyView.setVisibility(View.VISIBLE);
            } else if (adapter.getCount() <= 0
                    && (this.unionNotice != null || noticeMoments.size() > 0)) {
                unionEmptyView.setVisibility(View.GONE);
            } else {
                unionEmptyView.setVisibility(View.GONE);
            }
            topMomentsAdapter.notifyDataSetChanged();
        }
    }

    public final void refreshUnionMoment(String momentId) {
        if (adapter == null) {
            return;
        }
        // A moment already listed is updated in place; otherwise page 0 is loaded again with the
        // current filter. The pinned moments are reloaded either way.
        Moment moment = ((MomentPresenter) getPresenter()).loadMoment(momentId);
        if (moment != null) {
            if (adapter.indexOfMoment(moment) >= 0) {
                adapter.updateMoment(moment);
            } else {
                List<Moment> momentPage = ((MomentPresenter) getPresenter()).getMomentPage(unionId, 0, momentFilterType);
                adapter.setMoments(momentPage);
            }
            noticeMoments = ((MomentPresenter) getPresenter()).getMomentsPage(unionId);
            updateUnionNotice(unionNotice, noticeMoments);
        }
    }

    /**
     * Adds a type 0 row marked first with the label for the current filter type; any value other
     * than 0, 1 or 2 leaves the row without text.
     */
    private void addFilterHeader(List<MomentNoticeBean> list) {
        MomentNoticeBean bean;
        bean = new MomentNoticeBean();
        bean.setFirst(true);
        bean.setType(0);
        if (momentFilterType == 2) {
            bean.setShowStr(filterNames[0]);
        } else if (momentFilterType == 1) {
            bean.setShowStr(filterNames[1]);
        } else if (momentFilterType == 0) {
            bean.setShowStr(filterNames[2]);
        }
        list.add(bean);
    }
}
