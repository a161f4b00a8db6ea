/*
 * Shows moments from followed users through FollowListPresenter, plus a guest view stub and a
 * top-gamers block in momentAdapter. onMomentListLoaded shows a stored list first. It starts a
 * refresh at once when the last saved refresh for the current account is over two hours old. A
 * successful refresh in onMomentsPageLoaded puts new moments at the top, clears reloadPending and
 * saves the refresh time, and every page result then asks the presenter to check top gamers.
 */
package com.syvitia.android.fenbevo.ui.sns.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.base.BaseFragment;

import com.syvitia.common.widget.toast.error.ErrorToast;
import com.syvitia.app.framework.util.ToastUtil;
import app.ui.follower.callback.FollowListPresenter;
import app.feed.askobject.SnsPresenter;
import app.moment.view.MomentView;
import app.main.client.feature.ui.sns.home.presenter.impl.FollowPresenterImpl;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.module.settings.GameReadTracker;
import com.syvitia.im.core.module.settings.GameSettingsStore;
import app.main.im.core.AccountManager;
import app.util.Logger;
import app.shared.lib.util.GuestViewHelper;
import com.belrito.newslibrary.util.NetworkUtil;

import java.util.List;

/**
 * 关注动态
 */
public class SnsFollowFragment extends SnsBaseFragment<FollowListPresenter>
        implements FollowListPresenter.FollowListView, MomentView.MomentViewCallback {

    /**
     * Built from the stub_guest_view stub in onCreateView and updated on each resume; null before
     * the view exists.
     */
    public GuestViewHelper guestViewHolder;

    @Override
    public int getSourceType() {
        return 7;
    }

    @Override
    public void bindInflater(LayoutInflater inflater) {

    }

    @Override
    public boolean canRefresh() {
        // Pull to refresh is refused while offline.
        return !NetworkUtil.isOffline();
    }

    @Override
    public void onUserClick(int position, String userId) {
        // A user tap only shows the message that ErrorToast.get returns for the position.
        ToastUtil.showMessage(ErrorToast.get(position));
    }

    @Override
    public int requestMoments(String momentStartId, boolean bLoadMore) {
        // Always returns 0, whatever the presenter does with the request.
        getPresenter().requestFollowMoments(bLoadMore);
        return 0;
    }

    @Override
    public FollowListPresenter createPresenter() {
        return new FollowPresenterImpl(this, this);
    }

    @Override
    public SnsPresenter getMomentPresenter() {
        return getPresenter();
    }

    @Override
    public void beforeNavigate() {
        BaseFragment.trackEvent("07020001");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        guestViewHolder = new GuestViewHelper((ViewStub) view.findViewById(R.id.stub_guest_view), 10);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (guestViewHolder != null) {
            guestViewHolder.update();
        }
    }

    @Override
    public void onPtrInitialized() {
    }

    @Override
    public void showEmptyView() {
        setEmptyText(R.string.custom_listview_txt_nomore);
    }

    public boolean isRefreshExpired() {
        // The key joins a fixed prefix with the current user name, so each account keeps its own
        // time; with nothing stored, 0 is read and the check is true. Example: a refresh saved at
        // T is expired once the current time passes T + 7,200,000 ms, two hours later.
        long lastRefreshTime = GameReadTracker.getInstance().getLong("key_followsns_lasttime" + CoreProvider.getInstance().getCurrentAccount().getUserName(), 0L);
        return System.currentTimeMillis() - lastRefreshTime > 7200000L;
    }

    public final void saveRefreshTime() {
        GameSettingsStore gameSettingsStore = GameReadTracker.getInstance();
        gameSettingsStore.putLong("key_followsns_lasttime" + CoreProvider.getInstance().getCurrentAccount().getUserName(), System.currentTimeMillis());
        // commit writes the new time out so that isRefreshExpired sees it.
        gameSettingsStore.commit();
    }

    @Override
    public void onTopGamersLoaded(List<TopGamer> topGamerList) {
        momentAdapter.setTopGamers(topGamerList);
    }

    @Override
    public void onMomentListLoaded(List<Moment> momentList, String nextTimeLine, List<Moment> allMomentList) {
        hideLoading();
        ptrFrame.setVisibility(View.VISIBLE);
        if (momentList != null && momentList.size() > 0) {
            momentAdapter.addMoments(momentList);
            momentAdapter.notifyMomentsChanged();
        }
        reloadPending = true;
        finishRefresh();

        // A recent refresh leaves the stored list as shown.
        if (isRefreshExpired())
            onUserVisibilityChanged(true);
    }

    @Override
    public void finishRefresh() {
        // While offline, an empty list does not show the empty text; hideProgress runs instead.
        if (momentAdapter.getItemCount() == 0 && !NetworkUtil.isOffline()) {
            showEmptyView();
            setFooterState(false, "");
        } else {
            hideProgress();
        }
    }

    @Override
    public void onMomentsPageLoaded(List<Moment> momentList, boolean newContentList_IsRefresh, boolean hasMore, long iRet, int from) {
        if (this.getSafeActivity() == null) {
            return;
        }
        Logger.d("SnsCommonFragment", "iRet" + iRet + ",newContentList_isRefresh:" + newContentList_IsRefresh
                + ",hasMore:" + hasMore + ",momentList:" + (momentList == null ? 0 : momentList.size()));

        if (iRet == 0) {
            if (newContentList_IsRefresh) {
                // An empty adapter takes the list as is, and a filled one gets the new moments
                // inserted at its top; an empty reply still counts as a success below.
                if (momentList != null && !momentList.isEmpty()) {
                    if (momentAdapter.isEmpty()) {
                        momentAdapter.addMoments(momentList);
                    } else {
                        momentAdapter.insertMomentsAtTop(momentList);
                    }
                }
                reloadPending = false;
                onRefreshSucceeded();
                saveRefreshTime();
            } else {
                // A later page, or any nonzero iRet, is appended and leaves the refresh time as it
                // was.
                momentAdapter.appendMoreMoments(momentList);
            }
        } else {
            momentAdapter.appendMoreMoments(momentList);
        }

        onRefreshFinished(hasMore);
        completeLoading();

        // Runs after every page result, failed or not.
        getPresenter().checkTopGamers();
    }

}
