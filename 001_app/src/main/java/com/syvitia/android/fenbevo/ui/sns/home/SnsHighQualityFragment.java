/*
 * Hosts the curated feed list: a pull or page request only marks the presenter's loading state,
 * and the presenter later delivers pages to onMomentsPageLoaded, which fills the shared
 * momentAdapter in list mode feedType (1). After each page it updates refresh and load-more state
 * and hides loading. When the adapter is left with no items, finishRefresh shows the empty state,
 * whose text is the "no more" string.
 */
package com.syvitia.android.fenbevo.ui.sns.home;

import android.view.LayoutInflater;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.feed.askobject.GameRankSnsPresenter;
import app.feed.askobject.SnsPresenter;
import app.moment.view.MomentStateView;
import app.moment.view.MomentView;
import app.util.Logger;

import java.util.List;

/********************************************************************** 
 * 精选子页面
 **********************************************************************/
public class SnsHighQualityFragment extends SnsBaseFragment<GameRankSnsPresenter> implements MomentStateView.StateCallback, MomentView.MomentViewCallback {

    /**
     * List mode handed to the adapter on every successful page; compare 2 in the profile page.
     */
    public int feedType = 1;

    @Override
    public int requestMoments(String b64PassBuf, boolean isRefresh) {
        getPresenter().setLoadingState(isRefresh);
        return 0;
    }

    @Override
    public SnsPresenter getMomentPresenter() {
        return getPresenter();
    }

    @Override
    public void onMomentsPageLoaded(List<Moment> momentList, boolean isRefresh, boolean hasMore, long iRet, int contentType) {
        if (getSafeActivity() == null) {
            return;
        }
        Logger.d("SnsCommonFragment", "iRet" + iRet + ",newContentList_isRefresh:" + isRefresh + ",hasMore:" + hasMore + ",momentList:" + (momentList != null ? momentList.size() : 0));
        // A non-zero iRet skips the list-mode change and never replaces items, but whatever list
        // arrived is still appended.
        if (iRet == 0L) {
            momentAdapter.setListMode(feedType);
            if (isRefresh) {
                momentAdapter.setItems(momentList);
            } else {
                momentAdapter.addItems(momentList);
            }
        } else {
            momentAdapter.addItems(momentList);
        }

        onRefreshFinished(hasMore);
        hideLoading();
    }

    @Override
    public void bindInflater(LayoutInflater inflater) {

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
    public void hideEmptyState() {
        setEmptyVisible(false);
    }


    @Override
    public void showEmptyView() {
        setEmptyText(R.string.custom_listview_txt_nomore);
    }

    @Override
    public GameRankSnsPresenter createPresenter() {
        // The fragment is passed for both constructor parameters, so it acts as both receivers of
        // presenter callbacks.
        return new GameRankSnsPresenter(this, this);
    }

    @Override
    public int getSourceType() {
        return 12;
    }
}
