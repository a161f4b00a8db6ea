/*
 * Drives the recommended feed page. requestMoments reports and clears the collected top moments on
 * refresh, then asks RecommendPresenter for data using the adapter's cursor. Paged results are
 * applied straight away in handleLoadResult; refresh results are posted to mHandler as a
 * LoadResultTask, with a ResetRefreshTask 2000 ms later. A per-account timestamp makes cached data
 * trigger a refresh after two hours. EventBus is registered in bindInflater and unregistered in
 * onDestroy, and the many RecommendAdapter casts rely on createAdapter.
 */
package com.syvitia.android.fenbevo.ui.sns.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.game.GameProfileEvent;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.im.core.model.FeedRecommendBlock;
import com.syvitia.android.im.core.model.RecommendGroupsItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.eventbus.model.TaskEvent;
import com.pelvobex.appres.base.BaseFragment;
import com.pelvobex.appres.view.CommonFeed2_3_1;
import com.pelvobex.appres.view.CommonFollowButton;

import com.syvitia.android.fenbevo.ui.profile.SelectGameDialog;
import app.core.client.main.ui.history.list.model.entity.HistoryItem;
import app.core.client.main.ui.share.sender.ShareTagSender;
import app.core.client.main.ui.sns.home.ApplyDialogCallback;
import app.core.client.main.ui.sns.home.HidePromptTask;
import app.core.client.main.ui.sns.home.LoadResultTask;
import app.core.client.main.ui.sns.home.RecommendDataBridge;
import app.core.client.main.ui.sns.home.RecommendFeedCallback;
import app.core.client.main.ui.sns.home.ResetRefreshTask;
import app.core.client.main.ui.sns.home.SelectGameCallback;
import app.core.client.main.ui.sns.home.adapter.RecommendAdapter;
import app.feed.askobject.SnsPresenter;
import app.moment.view.MomentView;
import app.feed.askobject.RecommendPresenter;
import app.core.client.main.ui.sns.home.presenter.impl.RecommendPresenterImpl;
import app.resources.strings.CoreProvider;
import app.core.im.engine.link.UrlUtils;
import com.syvitia.im.core.module.settings.GameReadTracker;
import com.syvitia.im.core.module.settings.GameSettingsStore;
import app.core.im.engine.stat.Tracker;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.util.Logger;
import com.syvitia.app.framework.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/********************************************************************** 
 * 推荐子页面
 **********************************************************************/
public class SnsRecommendFragment extends SnsBaseFragment<RecommendPresenter> implements RecommendPresenter.RecommendView, MomentView.MomentViewCallback {

    /**
     * Header prompt that shows the failed-send count; HidePromptTask is posted to hide it 3000 ms
     * after it appears.
     */
    public TextView promptText;
    public TextView recommendCountText;
    public TextView recommendCountBgText;
    public View historyHeadView;
    public CommonFeed2_3_1 historyFeed;
    /**
     * Replaced only when onHistoryLoaded receives a non-empty list.
     */
    public List<HistoryItem> historyList = new ArrayList<>();
    public List<String> topicNames;
    public SelectGameDialog selectGameHelper;
    /**
     * While false, shouldRespondTo answers false to every request.
     */
    public boolean enableRefresh = true;

    /**
     * Moments with recommendTop > 0 from the latest refresh. They are reported and cleared on
     * pause and before the next refresh.
     */
    public List<Moment> topMoments = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskEvent event) {
        // Only action 1000 is handled, and only once the adapter holds items.
        if (event.action == 1000) {
            if (momentAdapter != null && momentAdapter.getItemCount() > 0 && momentAdapter instanceof RecommendAdapter) {
                ((RecommendAdapter) momentAdapter).updateTaskState(event.showType, event.desc, event.signDay, event.isFinish);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameProfileEvent event) {
        switch (event) {
            case OPEN_GAME_PROFILE:
                getPresenter().refreshGameState();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports before clearing so that the moments seen since the last refresh are passed to
        // the presenter.
        getPresenter().reportTopMoments(topMoments);
        topMoments.clear();
    }

    public final void collectTopMoments(List<Moment> list) {
        // A null or empty page keeps the earlier collection instead of wiping it.
        if (list == null || list.isEmpty()) {
            return;
        }
        topMoments.clear();
        for (Moment item : list) {
            if (item != null && item.getRecommendTop() > 0) {
                topMoments.add(item);
            }
        }
    }

    @Override
    public void showEmptyView() {
        setEmptyText(R.string.custom_listview_txt_nomore);
    }

    @Override
    public void onPostFinished() {
        resetPrompt();

        // With 0 failures the prompt is hidden. With 3 failures, for example, the formatted text
        // with "3" slides in and hides after 3000 ms.
        int error = momentAdapter.getSendFailedCount(0L);
        if (error == 0) {
            promptText.setVisibility(View.GONE);
        } else {
            String text = getString(R.string.moments_post_failure_txt, String.valueOf(error));
            promptText.setText(text);

            Animation animation = AnimationUtils.loadAnimation(getSafeActivity(), R.anim.push_top_in);
            promptText.setAnimation(animation);
            promptText.setVisibility(View.VISIBLE);

            mHandler.postDelayed(new HidePromptTask(SnsRecommendFragment.this), 3000);
        }
    }

    @Override
    public void onShareLink(String shareUrl, String gameName) {
        showWaiting(false);
        final String appLink = UrlUtils.buildAppLink(shareUrl);
        ShareTagSender.share(getActivity(), appLink, gameName, true);
    }

    @Override
    public RecommendPresenter createPresenter() {
        return new RecommendPresenterImpl(this, this);
    }

    public boolean isRecommendStale() {
        // The key is suffixed with the account's user name, so each account has its own time. The
        // default 0 makes a never-refreshed account stale. 60*60*2000 ms is 7,200,000 ms, which is
        // two hours.
        long lastTime = GameReadTracker.getInstance().getLong("key_recommendsns_lasttime" + CoreProvider.getInstance().getCurrentAccount().getUserName(), 0L);
        return System.currentTimeMillis() - lastTime > 60 * 60 * 2000L;
    }

    public final void saveRecommendTime() {
        GameSettingsStore settings = GameReadTracker.getInstance();
        // Written after each refresh so that isRecommendStale measures from the latest one.
        settings.putLong("key_recommendsns_lasttime" + CoreProvider.getInstance().getCurrentAccount().getUserName(), System.currentTimeMillis());
        settings.commit();
    }

    public void refreshRecommend() {
        getPresenter().reloadRecommend();
    }

    @Override
    public void createAdapter() {
        // Every RecommendAdapter cast in this class depends on this adapter type.
        momentAdapter = new RecommendAdapter(getActivity(), flagTab, GameReadTracker.getFeedSetting(), false);
    }

    @Override
    public boolean shouldRespondTo(boolean isRefresh) {
        if (!enableRefresh) {
            // When refreshing is disabled this returns false; otherwise it returns isRefresh.
            return enableRefresh;
        }
        return isRefresh;
    }

    @Override
    public void initPullToRefresh(View refreshLayout) {
        super.initPullToRefresh(refreshLayout);
        // Gives this page its own stored last-update time in the pull-to-refresh header.
        ptrFrame.setLastUpdateTimeKey("key_last");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindInflater.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageReady() {
        BaseFragment.trackEvent("04020541");
        ((RecommendAdapter) momentAdapter).clearFeedBlocks();
        getPresenter().loadFeedBlocks();
    }

    @Override
    public void onRecommendCheck(int pageType, int feedTotalType, int newFeedNum, boolean hasNew, boolean showTab) {
        if (getSafeActivity() == null) {
            return;
        }
        // Only page type 0 with an empty adapter reacts, and it loads only when config entry 1 is
        // non-empty and not "0".
        if (pageType == 0) {
            if (momentAdapter.isEmpty()) {
                String friendId = CoreProvider.getInstance().getConfigModule().getConfig(1L);
                if (!TextUtils.isEmpty(friendId) && !friendId.equals("0")) {
                    onUserVisibilityChanged(true);
                }
            }
        }
    }

    @Override
    public void onFeedBlocksLoaded(List<FeedRecommendBlock> feedBlocksList) {
        ((RecommendAdapter) momentAdapter).setFeedBlocks(feedBlocksList);
    }

    @Override
    public void onHistoryLoaded(List<HistoryItem> historyList) {
        if (historyHeadView != null) {
            // An empty result hides the header but leaves the previous historyList in place.
            if (historyList == null || historyList.isEmpty()) {
                historyHeadView.setVisibility(View.GONE);
            } else {
                historyHeadView.setVisibility(View.VISIBLE);
                this.historyList = historyList;
                historyFeed.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setTopicNames(List<String> topicNames) {
        // A null list keeps the earlier names.
        if (topicNames == null) {
            return;
        }
        this.topicNames = topicNames;
        StringBuffer sb = new StringBuffer();
        for (int i = 0, size = topicNames.size() > 3 ? 3 : topicNames.size(); i < size; i++) {
            sb.append(topicNames.get(i));
            if (i < size - 1) {
                sb.append("|");
            }
        }
    }

    @Override
    public void onMomentListLoaded(List<Moment> momentList, String pass, List<Moment> momentCommentList) {
        hideLoading();
        ptrFrame.setVisibility(View.VISIBLE);

        // Cached moments are shown directly. Without them, checkCachedData decides, and
        // finishRefresh shows the empty state if it returns false.
        if (momentList != null && momentList.size() > 0) {
            momentAdapter.setItems(momentList);
        } else if (!checkCachedData(true)) {
            finishRefresh();
        }

        // With this flag set, the next refresh keeps the main activity's badges and sends the
        // pending flag to loadMoments; handleLoadResult then resets it.
        reloadPending = true;
        // A cache older than two hours triggers an immediate reload.
        if (isRecommendStale()) {
            onUserVisibilityChanged(true);
        }
    }

    @Override
    public void onMomentUpdated(Moment moment, int position, boolean isUpdateAll) {
        ((RecommendAdapter) momentAdapter).markFollowing(moment, position);
        ((RecommendAdapter) momentAdapter).updateFollowState(moment, position, isUpdateAll);
    }

    @Override
    public void onFollowFailed(int type, Moment item, int position) {
        ErrorToast.show(type);
        ((RecommendAdapter) momentAdapter).resetFollowState(item, position);
    }

    @Override
    public void requestDeleteMoment(Moment item, String deleteKey, long position) {
        ((RecommendAdapter) momentAdapter).removeMoment(item, deleteKey, position);
        super.requestDeleteMoment(item, deleteKey, position);
    }

    @Override
    public void onCommentResult(int iRet, Moment moment, String commentId) {
        ((RecommendAdapter) momentAdapter).refreshComments();
        super.onCommentResult(iRet, moment, commentId);
    }

    @Override
    public void onFollowStateChanged(Moment target, CommonFollowButton followButton, int followType, boolean isFollowed, boolean isBatchOperation) {
       // A follow goes through handleFollowClick with no game list, which takes the no-games path;
       // an unfollow is marked in the adapter and then sent.
       if (isFollowed) {
            handleFollowClick(target, followButton, followType, null);
        } else {
            ((RecommendAdapter) momentAdapter).markUnfollowing(target, followType);
            getPresenter().unfollow(target, followButton, followType, isBatchOperation);
        }
    }

    @Override
    public void handleFollowClick(final Moment target, final CommonFollowButton followButton, final int followType, ArrayList<SelectGameDetail> gameDetails) {
        // With no games, the follow is sent with an empty game id and 1L. With one game, that
        // game's id is sent with 0L. With several games, the follow mark is reset and a picker
        // dialog lets SelectGameCallback finish the action.
        if (gameDetails == null || gameDetails.isEmpty()) {
            //the user has no games.
            if (followButton.getTag() != null && (long) followButton.getTag() == followType) {
                followButton.setStatus(5);
            }
            ((RecommendAdapter) momentAdapter).markFollowing(target, followType);
            getPresenter().follow(target, followType, "", 1L, false);
        } else if (gameDetails.size() == 1) {
            //the user has 1 game.
            if (followButton.getTag() != null && (long) followButton.getTag() == followType) {
                followButton.setStatus(5);
            }
            ((RecommendAdapter) momentAdapter).markFollowing(target, followType);
            getPresenter().follow(target, followType, gameDetails.get(0).getPcGameId(), 0L, false);
        } else {
            //the user has N game.
            //show select dialog
            SelectGameBean selectGameBean = new SelectGameBean();
            selectGameBean.mGameDetails = new ArrayList<>();
            selectGameBean.mGameDetails.addAll(gameDetails);
            // The dialog helper is created once and reused.
            if (selectGameHelper == null) {
                selectGameHelper = new SelectGameDialog();
            }

            ((RecommendAdapter) momentAdapter).resetFollowState(target, followType);
            selectGameHelper.show(getActivity(), selectGameBean, true, new SelectGameCallback(this, followButton, followType, target));
        }
    }

    @Override
    public void onMomentsPageLoaded(List<Moment> momentList, boolean isRefresh, boolean hasMore, long iRet, int contentType) {
        if (getSafeActivity() == null) {
            return;
        }

        int momentCount = momentList != null ? momentList.size() : 0;
        Logger.d("SnsRecommendFragment", "iRet" + iRet + ",newContentList_isRefresh:" + isRefresh + ",hasMore:" + hasMore + ",momentList:" + momentCount);
        // Paging is applied at once; a refresh is deferred through the handler.
        if (!isRefresh) { //翻页逻辑
            handleLoadResult(momentList, isRefresh, hasMore, iRet);
        } else {
            if (momentCount >= 0) {
                LoadResultTask mLoadTask = new LoadResultTask(SnsRecommendFragment.this, contentType, momentList, isRefresh, hasMore, iRet);
                mHandler.post(mLoadTask);
                // Saving the time here restarts the two-hour staleness window.
                mHandler.postDelayed(new ResetRefreshTask(SnsRecommendFragment.this), 2000);
                saveRecommendTime();
            }
            Tracker.logRefreshCount(String.valueOf(momentCount));
        }
    }

    public final void handleLoadResult(List<Moment> momentList, boolean isRefresh, boolean isLoadMore, long iRet) {
        // On success, a refresh caches a non-empty page and either fills an empty adapter or
        // inserts the new items above the existing ones. A load-more appends only non-empty pages.
        // On failure the list is appended as received. The isLoadMore argument is the has-more
        // flag passed to onRefreshFinished.
        if (iRet == 0L) {
            if (isRefresh) {
                if (momentList != null && !momentList.isEmpty()) {
                    getPresenter().cacheMoments(momentList);
                    if (momentAdapter.isEmpty()) {
                        momentAdapter.setItems(momentList);
                    } else {
                        momentAdapter.insertItemsAtTop(momentList);
                    }
                }

                // Badges on the main activity are cleared only for refreshes that follow the first
                // cached load.
                if (getSafeActivity() != null && getSafeActivity() instanceof MainActivity && !reloadPending) {
                    MainActivity activity = (MainActivity) getSafeActivity();
                    activity.setRefreshBadgeVisible(false);
                    activity.setNewBadgeVisible(false);
                }
                reloadPending = false;
                onPostFinished();
                getPresenter().loadRecommendExtras();
                getPresenter().refreshGameState();
                // Top moments are collected from the fresh page only, not the cached or appended
                // ones.
                collectTopMoments(momentList);
            } else { //try load more
                if (momentList != null && momentList.size() > 0) {
                    momentAdapter.addItems(momentList);
                }
            }
        } else {
            momentAdapter.addItems(momentList);
        }

        onRefreshFinished(isLoadMore);
        hideLoading();
    }

    @Override
    public int requestMoments(String b64PassBuf, boolean isRefresh) {
        if (isRefresh) {
            getPresenter().reportTopMoments(topMoments);
            topMoments.clear();
        }
        // Sends the pending-reload flag and the adapter's cursor, so paging continues from the
        // last loaded item.
        getPresenter().loadMoments(isRefresh, reloadPending, momentAdapter.getLoadCursor());
        return 0;
    }

    @Override
    public SnsPresenter getMomentPresenter() {
        return getPresenter();
    }

    @Override
    public void onRecommendGroupClick(RecommendGroupsItem item) {
        if (item != null) {
            // Groups with iNeedVerify 0 are joined directly while a waiting indicator shows;
            // others need an application message.
            if (item.iNeedVerify == 0) {
                showWaiting(true);
                getPresenter().joinGroup(item);
            } else {
                showApplyDialog(getSafeActivity(), item);
            }
        }
    }

    public final void showApplyDialog(Context context, final RecommendGroupsItem item) {
        // The dialog's send action is handled by ApplyDialogCallback with this context and group.
        EditText editText = DialogUtils.getEditText(DialogUtils.createInputDialog(context, 0, R.string.common_btn_send, R.string.btn_cancel,
                false, 40, new ApplyDialogCallback(this, context, item), null));
        if (editText != null) {
            editText.setHint(R.string.group_profile_txt_applicationtips);
        }
    }

    @Override
    public void beforeNavigate() {
        BaseFragment.trackEvent("07020001");
    }

    @Override
    public void bindInflater(final LayoutInflater inflater) {
        EventBus.getDefault().register(this);

        // Inflated against momentList without attaching it, hidden until history arrives, then
        // added as a header of the wrapper adapter.
        historyHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_sns_recommend_history_head, momentList, false);
        historyHeadView.setVisibility(View.GONE);
        historyFeed = (CommonFeed2_3_1) historyHeadView.findViewById(R.id.head_commonfeed2_3_1);
        historyFeed.setI_dataBridge(new RecommendDataBridge(this));
        historyFeed.setICommonFeed2_3_1(new RecommendFeedCallback(this));

        View recommendHeadView = inflater.inflate(R.layout.layout_recommend_head, null, false);
        promptText = (TextView) recommendHeadView.findViewById(R.id.timeline_prompt_txt);
        recommendCountText = (TextView) recommendHeadView.findViewById(R.id.recommend_count);
        recommendCountBgText = (TextView) recommendHeadView.findViewById(R.id.recommend_count_bg);

        // The prompt header goes into promptLayout, outside the list, so it does not scroll with
        // the items.
        promptLayout.addView(recommendHeadView);

        wrapperAdapter.addHeaderView(historyHeadView);

        // With no item animator, header and item changes are applied without animation.
        momentList.setItemAnimator(null);
    }

    @Override
    public void finishRefresh() {
        if (momentAdapter.getItemCount() == 0) {
            showEmptyState();
            updateLoadMoreState(false, "");
        } else {
            hideEmptyState();
        }
    }
    @Override
    public void onFtPtrInitialized() {
    }

    @Override
    public int getSourceType() {
        return 6;
    }
}
