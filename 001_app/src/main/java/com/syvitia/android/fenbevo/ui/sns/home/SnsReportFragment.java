/*
 * Shows a paged list of moments for one game, driven by a GameRankPresenter that receives this
 * fragment as both of its constructor arguments. requestMoments asks the presenter to sync for the
 * inherited gameId, and results are handled in onMomentsPageLoaded, which fills the adapter and
 * then ends the refresh and loading states. finishRefresh then chooses between the empty state and
 * the list from the adapter's item count.
 */
package com.syvitia.android.fenbevo.ui.sns.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.moment.feed.adapter.MomentListAdapter;
import app.feed.askobject.SnsPresenter;
import app.moment.view.MomentSyncView;
import app.moment.view.MomentView;
import app.feed.askobject.GameRankPresenter;
import app.util.Logger;
import com.syvitia.im.core.module.settings.GameReadTracker;

import java.util.List;

/**
 * 帖子举报
 */
public class SnsReportFragment extends SnsBaseFragment<GameRankPresenter> implements MomentSyncView.SyncCallback,MomentView.MomentViewCallback  {

    @Override
    public int getSourceType() {
        return 15;
    }

    @Override
    public int requestMoments(String requestType, boolean isFirstIn) {
        // The request type is ignored, and 0 is returned whatever the presenter does.
        getPresenter().onSyncResult(isFirstIn, gameId);
        return 0;
    }

    @Override
    public SnsPresenter getMomentPresenter() {
        return getPresenter();
    }

    @Override
    public void createAdapter() {
        momentAdapter = new MomentListAdapter(getActivity(), flagTab, GameReadTracker.getLanguage(), false);
    }


    @Override
    public void onMomentsPageLoaded(List<Moment> newContentList, boolean isRefresh, boolean hasMore, long errorCode, int sourceType) {
        // When getSafeActivity returns null the page is dropped, so neither the adapter nor the
        // loading state is touched.
        if (getSafeActivity() == null) {
            return;
        }
        Logger.d("SnsCommonFragment","iRet"+errorCode+",newContentList_isRefresh:" + isRefresh + ",hasMore:" + hasMore + ",momentList:" + (newContentList != null ? newContentList.size() : 0));
        // On success a refresh replaces the list and any other page is appended; with a nonzero
        // errorCode the items are still appended and never replace what is shown.
        if (errorCode == 0) {
            if (isRefresh) {
                momentAdapter.setItems(newContentList);
            } else {
                momentAdapter.addItems(newContentList);
            }
        } else {
            momentAdapter.addItems(newContentList);
        }
        onRefreshFinished(hasMore);
        hideLoading();

    }

    @Override
    public void finishRefresh() {
        // With zero items the empty state is shown and load-more is switched off with an empty
        // label.
        if (momentAdapter.getItemCount() == 0) {
            showEmptyState();
            updateLoadMoreState(false, "");
        } else {
            hideEmptyState();
        }
    }

    @Override
    public void hideEmptyState() {
        setEmptyVisible(false);
    }

    @Override
    public void bindInflater(LayoutInflater inflater) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container,savedInstanceState);
    }


    @Override
    public void showEmptyView() {
        setEmptyText(R.string.custom_listview_txt_nomore);
    }

    @Override
    public GameRankPresenter createPresenter() {
        return new GameRankPresenter(this,this);
    }
}
