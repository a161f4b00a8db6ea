/*
 * Shows the moments of one activity, mActivitiesId, from ActivityListPresenter in momentAdapter.
 * requestMoments asks the presenter for them. onActivityRequest then reads up to 20 moments back
 * from the presenter and passes them to updateMomentList. onMomentListLoaded and
 * onMomentsPageLoaded take other result paths into the same adapter. Replies for any other
 * activity id are ignored, and finishRefresh and refreshAfterUpdate choose between the empty page
 * and the list by the adapter's item count.
 */
package com.syvitia.android.fenbevo.ui.sns.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.syvitia.im.core.dao.model.Moment;

import com.syvitia.android.fenbevo.ui.setting.presenter.ActivityListPresenter;
import app.feed.askobject.SnsPresenter;
import app.moment.view.MomentView;
import app.main.client.feature.ui.sns.home.presenter.impl.ActivityPresenterImpl;
import app.util.Logger;

import java.util.List;

public class SnsActivityFragment extends SnsBaseFragment<ActivityListPresenter>
        implements ActivityListPresenter.ActivityListView, MomentView.MomentViewCallback {

    @Override
    public void beforeNavigate() {
    }

    @Override
    public int getSourceType() {
        return 2;
    }

    @Override
    public void bindInflater(LayoutInflater inflater) {

    }

    @Override
    public int requestMoments(String momentStartId, boolean bLoadMore) {
        if (bLoadMore) {
            // A true bLoadMore resets the presenter's timeline to null before the request; the
            // presenter's int result is returned unchanged.
            getPresenter().resetTimeline(null);
        }
        return getPresenter().requestActivityMoments(mActivitiesId, momentStartId);
    }

    @Override
    public ActivityListPresenter createPresenter() {
        // The fragment serves as both views the presenter needs.
        return new ActivityPresenterImpl(this, this);
    }

    @Override
    public SnsPresenter getMomentPresenter() {
        return getPresenter();
    }

    @Override
    public void showEmptyView() {
        showEmptyNetworkError();
    }

    @Override
    public void finishRefresh() {
        if (momentAdapter.getItemCount() == 0) {
            showEmptyPage();
            setFooterState(false, "");
        } else {
            hideProgress();
        }
    }

    @Override
    public void onMomentListLoaded(List<Moment> momentList, String nextTimeLine, List<Moment> allMomentList) {
        hideLoading();
        ptrFrame.setVisibility(View.VISIBLE);
        // An empty or null list calls finishRefresh only when ensureLogin(true) returns false.
        if (momentList != null && momentList.size() > 0) {
            momentAdapter.addMoments(momentList);
            momentAdapter.notifyMomentsChanged();
        } else {
            if (!ensureLogin(true)) {
                finishRefresh();
            }
        }
        // Whatever the list held, reloadPending is set and onUserVisibilityChanged(true) follows.
        reloadPending = true;
        onUserVisibilityChanged(true);

    }


    public final void updateMomentList(List<Moment> momentList, boolean newContentList_IsRefresh, boolean hasMore, int pullFrom) {

        // A null list skips the adapter, yet onRefreshFinished and completeLoading still run.
        if (momentList != null) {
            if (newContentList_IsRefresh) {
                momentAdapter.addMoments(momentList);
                momentAdapter.notifyMomentsChanged();
                showPostFailure();
            } else {
                momentAdapter.appendMoreMoments(momentList);
            }
        }
        onRefreshFinished(hasMore);

        // A short page of 1 to 9 moments, with more pages left, starts another load at once. Ten
        // or more moments, or an empty list, does not.
        if (hasMore && momentList != null && momentList.size() > 0 && momentList.size() < 10) {
            loadMoreData("");
        }
        completeLoading();

    }

    @Override
    public void onMomentsPageLoaded(List<Moment> momentList, boolean newContentList_IsRefresh, boolean hasMore, long iRet, int from) {
        if (this.getSafeActivity() == null) {
            return;
        }
        Logger.d("SnsCommonFragment", "iRet" + iRet + ",newContentList_isRefresh:" + newContentList_IsRefresh
                + ",hasMore:" + hasMore + ",momentList:" + (momentList == null ? 0 : momentList.size()));

        // With iRet 0, showPostFailure follows both a refresh and an appended page; a nonzero iRet
        // only appends.
        if (iRet == 0) {
            if (newContentList_IsRefresh) {
                momentAdapter.addMoments(momentList);
            } else {
                momentAdapter.appendMoreMoments(momentList);
            }
            showPostFailure();
        } else {
            momentAdapter.appendMoreMoments(momentList);
        }


        onRefreshFinished(hasMore);
        completeLoading();
    }

    @Override
    public void onActivityRequest(String activityID, String msgText, int iResult,
                                  boolean isRefresh, boolean hasMore) {
        // Drops the reply when the adapter is not built, the activity is gone, or the id is empty
        // or belongs to another activity.
        if (momentAdapter == null || getSafeActivity() == null || TextUtils.isEmpty(activityID) || !activityID.equals(mActivitiesId)) {
            return;
        }
        List<Moment> momentList;
        // A refresh reads the latest 20 moments; a later page reads 20 after the adapter's last
        // moment id.
        if (isRefresh) {
            momentList = getPresenter().getLatestActivityMoments(mActivitiesId, 20);
        } else {
            momentList = getPresenter().getMoreActivityMoments(mActivitiesId, momentAdapter.getLastMomentId(), 20);
        }
        updateMomentList(momentList, isRefresh, hasMore, 0);
    }

    @Override
    public void onMomentUpdated(int errorCode, String activityId, int type, boolean isAdmin) {
        if (momentAdapter == null || getSafeActivity() == null || TextUtils.isEmpty(activityId) ||
                !activityId.equals(mActivitiesId)) {
            return;
        }
        refreshAfterUpdate(errorCode, isAdmin);
    }

    public final void refreshAfterUpdate(int errorCode, boolean isAdmin) {
        // Only an admin update ends the pull-to-refresh animation here.
        if (isAdmin) {
            ptrFrame.refreshComplete();
        }
        // With items showing, the error code goes to the load-more footer; with none,
        // finishRefresh shows the empty page.
        if (momentAdapter.getItemCount() > 0) {
            showLoadMoreError(errorCode);
        } else {
            finishRefresh();
        }
        completeLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return, onUserVisibilityChanged(true) runs only when the presenter reports that this
        // activity needs a reload.
        boolean pendingReload = getPresenter().needsReload(mActivitiesId);
        if (pendingReload) {
            onUserVisibilityChanged(true);
        }
    }

}
