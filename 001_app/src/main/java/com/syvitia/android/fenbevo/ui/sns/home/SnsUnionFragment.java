/*
 * Shows a union's moment feed with a composite header above it. bindInflater adds two header views
 * to wrapperAdapter: a game banner shown only when the union belongs to a game, and a small list
 * in momentAdapter2. That small list holds the pinned notice, the top moments, a filter label row
 * and a placeholder row. The feed itself lives in the inherited momentAdapter. Presenter callbacks
 * update the shared fields moments, unionNotice and loadedMoments, then call updateHeaderAndList
 * to rebuild the header list from them. filterType selects the filter label and is passed to every
 * presenter query; other classes change it through the static accessors.
 */
package com.syvitia.android.fenbevo.ui.sns.home;

import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPublisher;
import app.moment.ui.SnsDetailLauncher;
import app.analytics2.IGGAgent;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitia.android.fenbevo.model.MomentNoticeBean;
import com.syvitia.android.fenbevo.ui.commonchildview.CommonRecommend2Child;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.pelvobex.appres.base.BaseFragment;
import com.pelvobex.appres.view.CommonRecommend1;

import com.syvitia.android.fenbevo.adapter.MomentNoticeAdapter;
import core.base.app.main.ui.sns.home.UnionAdapterListener;
import app.sns.home.SnsUnionItemClickListener;
import app.sns.home.SnsUnionMomentClickListener;
import app.feed.askobject.SnsUnionPresenter;
import app.feed.askobject.SnsPresenter;
import app.moment.view.MomentUnionView;
import app.moment.view.MomentView;
import com.syvitia.app.framework.util.ToastUtil;
import app.util.Logger;
import app.ui.dialog2.ItemListAdapter;
import com.syvitia.app.framework.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 社团动态Fragment
 */
public class SnsUnionFragment extends SnsBaseFragment<SnsUnionPresenter> implements MomentUnionView.UnionCallback, MomentView.MomentViewCallback,
        View.OnClickListener {

    /**
     * Top moments shown in the header list. Presenter results replace this list, and
     * updateHeaderAndList reads it.
     */
    public List<Moment> moments = new ArrayList<>(2);
    /**
     * Last list passed to onUnionMomentsLoaded. Only its emptiness matters, in the empty-state
     * check of updateHeaderAndList.
     */
    public List<Moment> loadedMoments = new ArrayList<>();
    public UnionNotice unionNotice;
    public MomentNoticeAdapter momentAdapter2;

    /**
     * Current filter, read as 0, 1 or 2 when labelling. Value 1 also makes onUnionActionResult
     * keep a comment-time cursor in lastActionTime.
     */
    public int filterType = 0;
    /**
     * Ordered filter3, filter1, filter2, the same order as the filter dialog. addFilterHeader maps
     * filterType 2 to index 0, 1 to index 1, and 0 to index 2.
     */
    public String[] filterLabels;

    public LinearLayout recommendContainer;
    public CommonRecommend1 recommendView;
    public LinearLayout headLayout;
    /**
     * 对应游戏
     */
    public long mGameBelongId = 0;
    /**
     * 社团头部
     */
    public View headerView;

    @Override
    public SnsUnionPresenter createPresenter() {
        return new SnsUnionPresenter(this, this);
    }

    @Override
    public void bindInflater(LayoutInflater inflater) {
        // The banner starts hidden; onUnionProgress reveals it only when a non-zero game id
        // arrives.
        headerView = inflater.inflate(R.layout.layout_sns_union_header, momentList, false);
        headerView.setVisibility(View.GONE);
        // The labels are built only while an activity is attached.
        if (null != getSafeActivity()) {
            filterLabels = new String[] {getSafeActivity().getString(R.string.moments_group_txt_filter3),
                    getSafeActivity().getString(R.string.moments_group_txt_filter1),
                    getSafeActivity().getString(R.string.moments_group_txt_filter2)};
        }
        // The cached notice is read before any view exists, so onPageReady can render it at once.
        unionNotice = getPresenter().getUnionNotice(mUnionId);

        View item_time_line_head = inflater.inflate(R.layout.item_time_line_head, momentList, false);
        RecyclerView lst_time_line_head = (RecyclerView) item_time_line_head.findViewById(R.id.lst_top_moments);
        recommendView = (CommonRecommend1) headerView.findViewById(R.id.cr_recommend1);
        headLayout = (LinearLayout) headerView.findViewById(R.id.ll_head);
        recommendContainer = (LinearLayout) headerView.findViewById(R.id.ll_recommend);
        headLayout.setOnClickListener(this);
        lst_time_line_head.setLayoutManager(new LinearLayoutManager(getActivity()));
        momentAdapter2 = new MomentNoticeAdapter(getActivity());
        lst_time_line_head.setAdapter(momentAdapter2);
        UnionAdapterListener unionAdapterListener = new UnionAdapterListener(this);
        momentAdapter2.setListener(unionAdapterListener);
        // Headers are added in order, so the game banner sits above the notice and top-moment
        // list.
        wrapperAdapter.addHeaderView(headerView);
        wrapperAdapter.addHeaderView(item_time_line_head);
        requestUnionInfo(mUnionId);
        getPresenter().onUnionJoined(mUnionId);

    }

    @Override
    public void onPageReady() {
        // The host tab state is refreshed before the header is drawn from the cached notice and
        // the current top moments.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshTabState();
        }
        updateHeaderAndList(unionNotice, moments);
    }

    public void requestUnionInfo(String unionId) {
        getPresenter().showUnionDetail(mUnionId);
    }

    @Override
    public void onUnionNoticeChanged(boolean isTop, UnionNotice blog) {
        updateHeaderAndList(blog, moments);
    }

    @Override
    public void onPostFinished() {
    }

    @Override
    public void onUnionMomentsLoaded(List<Moment> moments) {
        // The list is kept even when empty, because updateHeaderAndList checks it before showing
        // the empty state.
        loadedMoments = moments;
        // The recommendation row is rebuilt only for a non-empty result, so an empty result leaves
        // the previous children in place.
        if (!moments.isEmpty()) {
            recommendContainer.removeAllViews();
            for (int i = 0; i < moments.size(); i++) {
                addRecommendChild(moments.get(i));
            }
        }
        updateHeaderAndList(unionNotice, this.moments);
    }

    @Override
    public void finishRefresh() {
        updateHeaderAndList(unionNotice, this.moments);
    }

    public final void addRecommendChild(Moment moment) {
        final Context context = getContext();
        // getContext returns null once the fragment is detached, and no child is built then.
        if (context == null) {
            return;
        }
        CommonRecommend2Child child = new CommonRecommend2Child(context);
        child.setData(moment);
        child.setOnClickListener(new SnsUnionMomentClickListener(this, context, moment));
        // A tap records an analytics event and opens the moment's detail screen.
        child.setOnClickListener(v -> {
            IGGAgent.getInstance().onEvent("03051001");
            SnsDetailLauncher.openDetail(context, moment.getMomentId(), 0);
        });
        recommendContainer.addView(child);
    }

    @Override
    public int getSourceType() {
        return 1;
    }

    @Override
    public SnsPresenter getMomentPresenter() {
        return getPresenter();
    }

    @Override
    public void showEmptyView() {
        setEmptyText(R.string.moments_nodata_txt_interactions);
    }

    @Override
    public int requestMoments(String contextKey, boolean fromTop) {
        // A load from the top clears the presenter's paging key. A null or "0" key also resets
        // lastActionTime, so the filter-1 cursor starts over. The presenter's count is returned to
        // the caller.
        if (fromTop) {
            getPresenter().setContextKey(null);
        }
        if ("0".equals(contextKey) || contextKey == null) {
            lastActionTime = 0L;
        }
        return getPresenter().countUnionMoments(unionUsername, contextKey, filterType, lastActionTime);
    }

    public void loadMomentById(String momentId) {
        getPresenter().loadMomentById(momentId);
    }

    @Override
    public void onUnionProgress(String gameNewsIcon, String gameNews, long gameBelongId) {
        // A game id of 0 means the union has no game, so the banner stays hidden and onClick
        // ignores taps on ll_head.
        mGameBelongId = gameBelongId;
        if (mGameBelongId == 0) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            recommendView.bind(gameNews, gameNewsIcon, getString(R.string.game_group_txt_entertips));
        }
    }

    /**
     * Appends one type-0 row, marked first, that carries the active filter's label. For example,
     * filterType 1 gives filterLabels[1]; any value outside 0 to 2 leaves the label unset.
     */
    public void addFilterHeader(List<MomentNoticeBean> list) {
        MomentNoticeBean momentNoticeBean = new MomentNoticeBean();
        momentNoticeBean.setFirst(true);
        momentNoticeBean.setType(0);
        if (filterType == 2) {
            momentNoticeBean.setShowStr(filterLabels[0]);
        } else if (filterType == 1) {
            momentNoticeBean.setShowStr(filterLabels[1]);
        } else if (filterType == 0) {
            momentNoticeBean.setShowStr(filterLabels[2]);
        }
        list.add(momentNoticeBean);
    }

    /**
     * Rebuilds the header list from the notice and the top moments, then decides among the empty
     * state, a placeholder row and plain content. It returns early until bindInflater has created
     * momentAdapter2.
     */
    public void updateHeaderAndList(UnionNotice blog, List<Moment> moments) {

        unionNotice = blog;
        if (null == momentAdapter2) {
            return;
        }
        List<MomentNoticeBean> momentNoticeBeans = new ArrayList<>();
        if (unionNotice == null && this.moments.size() <= 0) {//如果没有置顶或者动态
            List<MomentNoticeBean> listLeft = new ArrayList<>();
            // The filter row stays visible when the feed has items, or when filter 2 is active
            // even on an empty feed. Otherwise the header list is emptied.
            if (momentAdapter.getItemCount() > 0 || filterType == 2) {
                addFilterHeader(listLeft);
                momentAdapter2.setList(listLeft);
            } else {
                momentAdapter2.clear();
            }

        } else {
            //加置顶
            if (unionNotice != null) {
                // The pinned notice is a type-2 row and forms a group of its own, so it is marked
                // both first and last.
                MomentNoticeBean momentObject = new MomentNoticeBean();
                momentObject.setFirst(true);
                momentObject.setLast(true);
                momentObject.setUnionNotice(unionNotice);
                momentObject.setType(2);
                momentNoticeBeans.add(momentObject);
            }
            //加列表信息
            int size = moments.size();
            // Moment rows are type 1, with first and last flags bracketing the group. Three
            // moments flag index 0 as first and index 2 as last; a single moment gets both flags.
            for (int i = 0; i < size; i++) {
                Moment moment = this.moments.get(i);
                MomentNoticeBean momentObject = new MomentNoticeBean();
                if (i == 0) {
                    momentObject.setFirst(true);
                }
                if (i == size - 1) {
                    momentObject.setLast(true);
                }
                momentObject.setType(1);
                momentObject.setMoment(moment);
                momentNoticeBeans.add(momentObject);
            }
            // The filter row goes after the notice and the moments, under the same
            // feed-or-filter-2 rule as above.
            if (momentAdapter.getItemCount() > 0 || filterType == 2) {
                addFilterHeader(momentNoticeBeans);
            }
            momentAdapter2.setList(momentNoticeBeans);

        }
        // The empty state is shown, and load-more turned off, only when the feed, the notice, the
        // top moments and the loaded recommendations are all empty.
        if (momentAdapter.getItemCount() <= 0 && unionNotice == null && moments.size() <= 0 && loadedMoments.isEmpty()) {
            updateLoadMoreState(false, "");
            showEmptyState();
        } else if (momentAdapter.getItemCount() <= 0) {
            MomentNoticeBean momentNoticeBean = new MomentNoticeBean();
            if (momentAdapter2.getItemCount() == 0) {
                momentNoticeBean.setFirst(true);
            } else {
                momentNoticeBean.setFirst(false);
            }
            momentNoticeBean.setLast(true);
            momentNoticeBean.setUnionNotice(unionNotice);
            momentNoticeBean.setType(3);
            List<MomentNoticeBean> list = momentAdapter2.getList();
            if (!list.isEmpty()) {
                list.get(list.size() - 1).setLast(false);
            }
            list.add(momentNoticeBean);
            momentAdapter2.setList(list);
            hideEmptyState();
        } else {
            hideEmptyState();
        }
        // One notify covers every path above, including the setList calls.
        momentAdapter2.notifyDataSetChanged();
    }

    @Override
    public void openCommentScreen(boolean isHot, String momentId, boolean needBack, long commentId) {
        // The event is tracked only when the detail screen will not send a result back; request
        // code 103 identifies the returning result.
        if (!needBack) {
            BaseFragment.trackEvent("03010700");
        }
        beforeNavigate();
        SnsDetailLauncher.openDetailForResult(getSafeActivity(), 103, momentId, isHot, 1, needBack);
    }

    @Override
    public void onMomentListLoaded(List<Moment> momentList, String snsID, List<Moment> moments1) {
        hideLoading();
        ptrFrame.setVisibility(View.VISIBLE);
        // On an empty result, finishRefresh runs only when ensureLogin(true) returns false; a
        // non-empty result replaces the feed.
        if (momentList == null || momentList.size() <= 0) {
            if (!ensureLogin(true)) {
                finishRefresh();
            }
        } else {
            momentAdapter.setItems(momentList);
            momentAdapter.refreshTopGamers();
            if (!isUserVisible) {
                onPostFinished();
            }
        }
        onUserVisibilityChanged(true);
        // The top moments are stored before updateHeaderAndList, because its checks read the
        // field.
        moments = moments1;
        updateHeaderAndList(unionNotice, moments1);
    }

    @Override
    public void onUnionActionResult(String snsID, String momentID, int iTotalCount, boolean isRefresh, boolean isAllData, int filterType,
                                  String username) {
        // Callbacks for another union, whose snsID differs from unionUsername, and callbacks
        // arriving after detach are ignored.
        if (momentAdapter != null && getSafeActivity() != null && !TextUtils.isEmpty(snsID) && snsID.equals(unionUsername)) {
            Logger.d("SnsUnionFragment", "onSnsUserPageOK  isRefresh: " + isRefresh + " isAllData: " + isAllData + " iTotalCount: " + iTotalCount);
            List<Moment> moments = null;
            // A refresh reads the first 20 moments for the current filter; a page load reads 20
            // after the feed's last moment id.
            if (isRefresh) {
                moments = getPresenter().listUnionMoments(mUnionId, 20, this.filterType);
            } else {
                moments = getPresenter().queryUnionMoments(mUnionId, momentAdapter.getLastMomentId(), 20, this.filterType);
            }
            // Under filter 1, the last moment's comment time becomes the cursor that
            // requestMoments sends next. Any failure reading it is dropped, and the old cursor is
            // kept.
            if (this.filterType == 1) {
                if (moments.size() > 0) {
                    try {
                        lastActionTime = moments.get(moments.size() - 1).getLastCommentTime();
                    } catch (Exception ignored) {
                    }
                }
            }
            // This passes the callback's filterType, not the field. A value of 3 makes
            // applyMomentList reload only the top moments.
            applyMomentList(moments, isRefresh, isAllData, filterType);
            // A first-page result for a filter other than 3 issues one more request with filter 3
            // from the start, using key "0" and time 0.
            if ("0".equals(username) && filterType != 3 && !TextUtils.isEmpty(mUnionId)) {
                getPresenter().countUnionMoments(unionUsername, "0", 3, 0L);
            }
        }
    }

    @Override
    public void onUnionTabChanged(int iErrCode, String username, int filterType, boolean isRefresh) {
        // Failures count only for this union; handleLoadResult chooses between a load-more error
        // and the empty or header refresh.
        if (momentAdapter != null && getSafeActivity() != null && !TextUtils.isEmpty(username) && username.equals(unionUsername)) {
            Logger.d("SnsUnionFragment", "onSnsUserPageFail");
            handleLoadResult(iErrCode, isRefresh);
        }
    }

    @Override
    public void onCommentUpdated(String momentId, String username, boolean hasMore, boolean isHotMode, boolean isNeedBack,
                                 String[] loadedMomentIds, long toastResId, boolean needEventTrack) {
        // When hasMore is set, the moment is dropped from the feed and the top list is reread.
        // Otherwise its media is updated, and a comment refresh follows only in hot mode or when a
        // return is expected.
        if (hasMore) {
            momentAdapter.removeMoment(momentId);
            moments = getPresenter().getUnionMoments(mUnionId);
            updateHeaderAndList(unionNotice, moments);
        } else {
            updateMomentMedia(momentId, loadedMomentIds, false);

            if (isHotMode || isNeedBack) {
                refreshCommentData(momentId, username, toastResId);
            }
        }
    }

    @Override
    public void onMomentsPageLoaded(List<Moment> moments, boolean isRefresh, boolean hasMore, long iRet, int filterType) {
        if (getSafeActivity() == null) {
            return;
        }
        Logger.d("SnsUnionFragment", "iRet" + iRet + ",newContentList_isRefresh:" + isRefresh + ",hasMore:" + hasMore + ",momentList:"
                + (moments != null ? moments.size() : 0));
        // A non-zero iRet still appends the given moments. Either way the refresh finishes with
        // hasMore, and the footer is synced.
        if (iRet == 0) {
            if (isRefresh) {
                momentAdapter.setItems(moments);
                onPostFinished();
            } else {
                momentAdapter.appendMoments(moments);
            }
        } else {
            momentAdapter.appendMoments(moments);
        }
        onRefreshFinished(hasMore);
        updateFooterView();
    }

    @Override
    public void onMomentProgress(Moment moment, int cmd, int retCode) {
        showWaiting(false);
        if (retCode == 0) {
            // Commands 9 and 10 update the moment in place. Command 11 removes it from the feed by
            // client id and reloads the top list. Command 12 only shows a toast. A return code of
            // -343 gets its own message, and other failures get the generic service error.
            if (9 == cmd || 10 == cmd) {
                momentAdapter.updateMoment(moment);
                ToastUtil.show(R.string.moments_best_txt_succ);
            } else if (11 == cmd) {
                ToastUtil.show(R.string.moments_stick_txt_succ);
                momentAdapter.removeByClientId(moment.getClientId());
                moments = getPresenter().getUnionMoments(mUnionId);
                updateHeaderAndList(unionNotice, moments);
            } else if (12 == cmd) {
                ToastUtil.show(R.string.moments_best_txt_succ);
            }
        } else if (retCode == -343) {
            ToastUtil.show(R.string.moments_group_hint_stick);
        } else {
            ToastUtil.show(R.string.common_txt_serviceerror);
        }
    }

    public void refreshMomentById(String momentId) {
        if (momentAdapter == null) {
            return;
        }
        Moment moment = getPresenter().getMomentById(momentId);
        if (moment == null) {
            return;
        }
        // A moment already in the feed is updated in place; otherwise the whole feed is replaced
        // by a fresh presenter list for the current filter.
        if (momentAdapter.indexOf(moment) >= 0) {
            momentAdapter.updateMoment(moment);
        } else {
            List<Moment> moments = getPresenter().listUnionMoments(mUnionId, 0, filterType);
            momentAdapter.setItems(moments);
        }
        moments = getPresenter().getUnionMoments(mUnionId);
        updateHeaderAndList(unionNotice, moments);
    }

    public void refreshUnionNotice() {
        unionNotice = getPresenter().getUnionNotice(mUnionId);
        moments = getPresenter().getUnionMoments(mUnionId);
        updateHeaderAndList(unionNotice, moments);
    }

    @Override
    public void addRepostedMoment(Moment moment, boolean needAddMoment) {
        // The flag is set before insertion and caching, so the feed and the cache both see the
        // moment as just reposted.
        moment.isJustRePost = true;
        if (needAddMoment) {
            insertMomentAtTop(moment);
        }
        updateFooterView();
        getPresenter().cacheMoment(moment);
        MomentPublisher.prepareAndSubmit(moment, null);
        updateHeaderAndList(unionNotice, moments);
    }

    public final void openFilterDialog() {
        IGGAgent.getInstance().onEvent("04010401");
        // The first three entries follow the same order as filterLabels, with cancel last;
        // SnsUnionItemClickListener handles the chosen index.
        String[] items = new String[] { getString(R.string.moments_group_txt_filter3),
                getString(R.string.moments_group_txt_filter1),
                getString(R.string.moments_group_txt_filter2),
                getString(R.string.btn_cancel) };

        ItemListAdapter sheetAdapter = new ItemListAdapter(getActivity(), items);
        DialogUtils.createActionSheet(getActivity(), null, sheetAdapter, new
                SnsUnionItemClickListener(this)).show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_head && mGameBelongId != 0) {
            BaseFragment.trackEvent("07030007");
            GameProfileActivityNew.start(getSafeActivity(), mGameBelongId, 1);
        }
    }

    @Override
    public void onResume() {
        // Visibility is restored before super.onResume when the presenter still holds valid
        // moments for this union.
        if (getPresenter().isUnionMomentValid(mUnionId)) {
            // 重新回到用户动态页
            onUserVisibilityChanged(true);
        }
        super.onResume();
        if (null != momentAdapter2) {
            momentAdapter2.notifyDataSetChanged();
        }
        // The union is refreshed and marked read on every resume.
        getPresenter().refreshUnion(mUnionId);
        getPresenter().markUnionRead(mUnionId);
    }

    public final void handleLoadResult(int errCode, boolean isRefresh) {
        // Only a pull-to-refresh needs its spinner closed. A non-empty feed shows the error at the
        // load-more footer; an empty one rebuilds the header instead.
        if (isRefresh) {
            ptrFrame.refreshComplete();
        }
        if (momentAdapter.getItemCount() > 0) {
            showLoadMoreError(errCode);
        } else {
            finishRefresh();
        }
        updateFooterView();
    }

    public final void applyMomentList(List<Moment> momentList, boolean isRefresh, boolean isAllData, int filterType) {
        // Filter 3 refreshes only the top moments. The feed, the refresh state and the footer are
        // left untouched.
        if (filterType == 3) {
            moments.clear();
            moments = getPresenter().getUnionMoments(mUnionId);
            updateHeaderAndList(unionNotice, moments);
        } else {
            if (null != momentList) {
                if (isRefresh) {
                    momentAdapter.setItems(momentList);
                    momentAdapter.refreshTopGamers();
                    onPostFinished();
                } else {
                    momentAdapter.appendMoments(momentList);
                }
            }
            // More pages remain unless the server flagged all data or the page was null or empty.
            // For example, 6 moments without isAllData gives hasMore true, and since 6 is under 10
            // another page loads at once; 12 moments stop there.
            boolean hasMore = !isAllData && momentList != null && momentList.size() > 0;
            onRefreshFinished(hasMore);
            if (hasMore && momentList.size() < 10) {//加载后数据少于10条时自动加载更多
                loadMoreData("");
            }
            updateFooterView();
        }
    }

    /**
     * Static accessors let other classes read and change filterType; a changed value takes effect
     * on the next query and header rebuild.
     */
    public static int getFilterType(SnsUnionFragment owner) {
        return owner.filterType;
    }

    public static void setFilterType(SnsUnionFragment owner, int value) {
        owner.filterType = value;
    }

    /**
     * The load-more footer follows the list: hidden for an empty list, otherwise showing whether
     * more pages remain.
     */
    public final void updateFooterView() {
        // Nothing happens until the load-more controller and its container exist.
        if (loadMoreController != null && loadMoreController.getLoadMoreContainer() != null) {
            loadMoreController.showContent(loadMoreController.getLoadMoreContainer().hasMore);
        }
    }
}
