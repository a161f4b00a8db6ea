/*
 * Shows one user's moments on a profile screen, identified by unionUsername and filtered by
 * feedType, which switchTab changes and reloads. Pages flow from requestMoments through
 * ProfilePresenter.loadMoments back into onMomentsPageLoaded, which fills momentAdapter. Nested
 * scrolling is remembered in lazyEnabled, so a value set before the list exists is applied in
 * onViewCreated. The empty view is centred in the space below the profile header and offers a post
 * button only to the profile's owner.
 */
package com.syvitia.android.fenbevo.ui.sns.home;

import app.moment.ui.SnsDetailLauncher;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvitia.android.fenbevo.ui.profile.ProfileBaseActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.feed.askobject.SnsPresenter;
import app.moment.view.MomentView;
import com.syvitia.app.live.ui.profile.presenter.ProfilePresenter;
import app.core.client.main.ui.sns.home.presenter.impl.ProfilePresenterImpl;
import app.core.client.main.ui.sns.publish.GamePostLauncher;
import app.core.res.base.nav.sns.SnsNavigator;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.util2.ScreenUtil;
import app.core.util.DensityUtil;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

/********************************************************************** 
 * 个人详情页子页面
 **********************************************************************/
public class SnsProfileFragment extends SnsBaseFragment<ProfilePresenter> implements ProfilePresenter.ProfileView, MomentView.MomentViewCallback {

    public int feedType = 2;

    @Override
    public void checkSendingMoments() {
        if (getSafeActivity() == null || accountInfo == null) {
            return;
        }
        if (momentAdapter == null || momentAdapter.isEmpty() || isCheckingTimeline || !hasSendingMoment) {
            return;
        }
        // Set before the presenter call so that repeat calls return early while this check runs.
        isCheckingTimeline = true;
        // The presenter receives a new list holding the adapter's current items, not the adapter's
        // own list.
        List<Moment> sendingList = new ArrayList<>(momentAdapter.getItems());
        ((ProfilePresenter)getPresenter()).checkTimeline(sendingList);
    }

    @Override
    public int requestMoments(String b64PassBuf, boolean isRefresh) {
        getPresenter().loadMoments(isRefresh, unionUsername, feedType);
        return 0;
    }

    /**
     * Returns false without changing anything if the view is not created or a pull-to-refresh is
     * running (a busy toast is shown in that case). Otherwise it stores the new type and triggers
     * a reload through onUserVisibilityChanged(true).
     */
    public boolean switchTab(int feedType) {
        if (getView() == null) {
            return false;
        }

        if (!ptrFrame.isRefreshing()) {
            this.feedType = feedType;
            onUserVisibilityChanged(true);
            return true;
        } else {
            ToastUtil.show(R.string.msg_operating);
        }

        return false;
    }


    @Override
    public SnsPresenter getMomentPresenter() {
        return getPresenter();
    }

    public final void updateEmptyViewMargin() {
        if (getContext() instanceof ProfileBaseActivity && getSafeActivity() != null) {
            int xHeight = ((ProfileBaseActivity) getContext()).getHeaderHeight();
            int tabHeight = ScreenUtil.dp2px(40.0F);
            // Free height equals screen height minus the header, the 40dp tab bar and the status
            // bar. For example, 1920 − 600 − 120 − 72 = 1128 px at 3x density; with a 200 px empty
            // view the margin is 564 − 100 = 464.
            int space = ScreenUtil.getScreenHeight() - xHeight - tabHeight - SnsNavigator.getStatusBarHeight(getSafeActivity());
            int margin = space / 2 - getEmptyView().getHeight() / 2;
            getEmptyView().setEmptyViewLayoutMargin(margin);
        } else {
            // Outside a profile activity, a fixed margin of 150 is used instead.
            getEmptyView().setEmptyViewLayoutMargin(150);
        }
    }

    @Override
    public void openCommentScreen(boolean isDiscuss, String momentId, boolean isScrollBottom, long gameId) {
        // Both branches use request code 103. Type 6 launches from the activity, so that activity
        // receives the result; the others launch from this fragment with source 11 and the game
        // id.
        if (feedType == 6) {
            SnsDetailLauncher.openDetailForResult(getSafeActivity(), 103, momentId, isDiscuss, 1, isScrollBottom);
        } else {
            SnsDetailLauncher.openDetailForResult(this, 103, momentId, isDiscuss, 11, isScrollBottom, gameId);
        }
    }

    @Override
    public void onMomentsPageLoaded(List<Moment> momentList, boolean isRefresh, boolean hasMore, long iRet, int contentType) {
        if (getSafeActivity() == null) {
            return;
        }
        Logger.d("SnsCommonFragment", "iRet" + iRet + ",newContentList_isRefresh:" + isRefresh + ",hasMore:" + hasMore + ",momentList:" + (momentList != null ? momentList.size() : 0));
        if (iRet == 0L) {
            momentAdapter.setListMode(feedType);
            if (isRefresh) {
                momentAdapter.setItems(momentList);
            } else {
                momentAdapter.addItems(momentList);
            }
            // Only a successful page runs onPostFinished; a failed one just appends what it got.
            onPostFinished();
        } else {
            momentAdapter.addItems(momentList);
        }
        onRefreshFinished(hasMore);
        hideLoading();
    }


    @Override
    public void bindInflater(LayoutInflater inflater) {
        setVisibleToUser(false);
    }

    @Override
    public boolean isPreloadEnabled() {
        // Preloading is allowed only while the list is scrolled to its top.
        return isScrolledToTop(momentList);
    }

    @Override
    public void onLazyStop() {
        super.onLazyStop();
        if (momentList == null) {
            return;
        }
        // After a stop, nested scrolling stays on only if the list is scrolled away from its top.
        momentList.setNestedScrollingEnabled(!isScrolledToTop(momentList));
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
    public void showEmptyState() {
        super.showEmptyState();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (momentList != null) {
            momentList.setNestedScrollingEnabled(lazyEnabled);
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean isEnable) {
        super.setNestedScrollingEnabled(isEnable);
        // Kept so that onViewCreated can apply the value to a list created later.
        lazyEnabled = isEnable;
        if (momentList != null) {
            momentList.setNestedScrollingEnabled(isEnable);
        }
    }

    @Override
    public void showEmptyView() {
        updateEmptyViewMargin();
        // Another user's profile gets a plain "no discussion" text. The owner gets a button that
        // opens the post screen with request code 101.
        if (!accountInfo.getUserName().equals(unionUsername)) {
            setEmptyText(R.string.gameprofile_txt_nodiscuss);
        } else {
            setEmptyButton(R.string.gameprofile_txt_nodiscussfm, R.string.gameprofile_btn_post, v -> GamePostLauncher.launch(getActivity(), 101, 0L));
        }
    }

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenterImpl(this, this);
    }

    @Override
    public void onStickResult(Moment moment, int contentType, int iRet) {
        showWaiting(false);
        // After a successful stick result, content type 15 toasts success and reloads the current
        // tab; 16 reloads silently. Error codes -343 and 346 each have their own toast, and every
        // other code shows the generic service error.
        if (iRet == 0) {
            if (15 == contentType) {
                ToastUtil.show(R.string.moments_stick_txt_succ);
                switchTab(feedType);
            } else if (16 == contentType) {
                switchTab(feedType);
            }
        } else if (iRet == -343) {
            ToastUtil.show(R.string.moments_group_hint_stick);
        } else if (iRet == 346) {
            ToastUtil.show(R.string.profile_txt_err_pintop);
        } else {
            ToastUtil.show(R.string.common_txt_serviceerror);
        }
    }

    @Override
    public int getSourceType() {
        return 11;
    }
}
