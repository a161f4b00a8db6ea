/*
 * Lists one user's groups in a RecyclerView with pull-to-refresh and load-more paging. The host
 * passes exist_is_me and exist_username as arguments, and both reach UserChatRoomPresenter before
 * any view is built. Loads start through onUserVisibilityChanged, which lazyLoad calls, or through
 * the refresh and load-more handlers. The presenter answers through onDataLoaded, onError, onEmpty
 * and onDataChanged, and onDataLoaded and onEmpty switch the fragment between its list and its
 * empty view. Nested scrolling follows lazyEnabled, which setNestedScrollingEnabled updates and
 * initViews reapplies once the list exists.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.LazyFragment;

import app.ui.recycler.HeaderWrapperAdapter;
import app.main.client.feature.ui.user.chatroom.UserChatRoomContract;
import app.main.client.feature.ui.user.chatroom.presenter.UserChatRoomPresenter;
import app.main.client.feature.ui.profile.adapter.GroupAdapter;
import app.main.client.feature.ui.profile.GroupClickListener;
import app.main.client.feature.ui.profile.RefreshHandler;
import app.main.client.feature.ui.profile.LoadMoreHandler;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.main.base.common.ui.navigation.SnsNavigator;
import com.syvitia.util2.ScreenUtil;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * 用户加入的群列表
 */
public class UserChatRoomFragment extends LazyFragment<UserChatRoomPresenter> implements UserChatRoomContract.UserChatRoomView {

    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView recyclerView;

    public HeaderWrapperAdapter headerWrapperAdapter;
    public GroupAdapter groupAdapter;
    public LoadMoreHelper loadMoreHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Presenter state is set here, before onViewCreated, because initViews reads isMe to
        // choose the empty-state content and the adapter mode.
        Bundle arguments = getArguments();
        if (arguments != null) {
            getPresenter().setMe(arguments.getBoolean("exist_is_me", false));
            getPresenter().setUserName(arguments.getString("exist_username", ""));
        }
        return inflater.inflate(R.layout.fragment_user_chat_room, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public final void initViews(View root) {
        updateEmptyViewMargin();
        refreshLayout = root.findViewById(R.id.pull_fl);
        recyclerView = root.findViewById(R.id.lv_showlist);
        // Reapplies the nested-scrolling value that setNestedScrollingEnabled may have stored in
        // lazyEnabled before the list existed.
        recyclerView.setNestedScrollingEnabled(lazyEnabled);
        if (getPresenter().isMe()) {
            // Only the user's own view gets a create-group button, and tapping it does nothing
            // unless the host is ProfileMeActivity.
            setEmptyButton(R.string.me_profile_txt_creategrouptips, R.string.group_msg_btn_creategroup, v -> {
                FragmentActivity activity = getActivity();
                if (activity instanceof ProfileMeActivity) {
                    ((ProfileMeActivity) activity).openCreateGroup();
                }
            });
        } else {
            setEmptyText(R.string.profile_txt_nonegrouptips);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        groupAdapter = new GroupAdapter(getPresenter().isMe());
        groupAdapter.setOnGroupClickListener(new GroupClickListener(this));
        // The RecyclerView and LoadMoreHelper both use this wrapper rather than groupAdapter
        // directly.
        headerWrapperAdapter = new HeaderWrapperAdapter(groupAdapter);
        recyclerView.setAdapter(headerWrapperAdapter);
        initRefresh(root);
    }

    public final void initRefresh(View root) {
        refreshLayout.setInterruptVertical(true);
        refreshLayout.Ve(true);
        loadMoreHelper = new LoadMoreHelper(refreshLayout);
        loadMoreHelper.setup(new RefreshHandler(this), new LoadMoreHandler(this),headerWrapperAdapter);
        loadMoreHelper.setLoadMoreEnabled(true);
        loadMoreHelper.setupAlphaWithSlide(initEmptyView(root));
    }

    public final void updateEmptyViewMargin() {
        if (getContext() instanceof ProfileBaseActivity) {
            int height = ((ProfileBaseActivity) getContext()).getTitleHeight();
            // 让空视图在标题栏以下的区域内垂直居中
            int margin = (ScreenUtil.getScreenHeight() - height - ScreenUtil.dip2px(40.0F) - SnsNavigator.getStatusBarHeight(getSafeHostActivity())) / 2 - getEmptyView().getHeight() / 2;
            getEmptyView().setEmptyViewLayoutMargin(margin);
        } else {
            // Hosts other than ProfileBaseActivity get a fixed margin of 150.
            getEmptyView().setEmptyViewLayoutMargin(150);
        }
    }

    @Override
    public boolean isPreloadEnabled() {
        // Preloading is allowed only while the list sits at its top.
        return isScrolledToTop(recyclerView);
    }

    @Override
    public void lazyLoad() {
        setLoaded(true);
        // Marks the fragment as loaded, then starts the first load as if it had just become
        // visible.
        onUserVisibilityChanged(true);
    }

    @Override
    public void onLazyStop() {
        super.onLazyStop();
        if (recyclerView == null) {
            return;
        }
        // Nested scrolling stays on while the list is scrolled down and turns off once it is back
        // at the top.
        recyclerView.setNestedScrollingEnabled(!isScrolledToTop(recyclerView));
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
        // Stored even when the list is null so that initViews can apply it later.
        this.lazyEnabled = enabled;
        if (recyclerView == null) {
            return;
        }
        recyclerView.setNestedScrollingEnabled(enabled);
    }

    /**
     * Show loading at first time.
     */
    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        if (refreshLayout == null) {
            return;
        }
        // A refresh that is already running is left alone, so no second load starts on top of it.
        if (refreshLayout.isRefreshing()) {
            return;
        }
        if (isVisibleToUser) {
            // When visible, autoRefresh shows the refresh header. Otherwise loadData(true) fetches
            // without the header and allows cached data.
            refreshLayout.autoRefresh();
        } else {
            loadData(true);
        }
    }

    public final void finishLoad(boolean hasMore) {
        // isRefreshing is read before loadMoreHelper.finishLoad, so lazyListener hears only about
        // loads that pull-to-refresh did not start.
        if (!refreshLayout.isRefreshing()) {
            if (lazyListener != null) {
                lazyListener.onLoad();
            }
        }

        if (loadMoreHelper != null) {
            loadMoreHelper.finishLoad(hasMore);
        }
    }

    public final void loadData(boolean useCache) {
        getPresenter().loadGroups(useCache);
    }

    public final void updateState() {
        // Counts items in groupAdapter rather than the header wrapper, so the empty state depends
        // on groups alone.
        if (groupAdapter.getItemCount() == 0) {
            showEmptyState();
        } else {
            showContentState();
        }
    }

    public final void showContentState() {
        setEmptyVisible(false);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public final void showEmptyState() {
        setEmptyVisible(true);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onError(int errorCode) {
        // Errors only redraw the current rows, show a toast and hide the waiting dialog. The list
        // and empty views are not switched.
        groupAdapter.notifyDataSetChanged();
        ErrorToast.showError(errorCode);
        showWaiting(false);
    }

    @Override
    public void onDataLoaded(List<GroupInfo> groupInfos, boolean hasMore) {
        // setData runs before updateState so that the empty check sees the new list.
        finishLoad(hasMore);
        groupAdapter.setData(groupInfos);
        updateState();
    }

    @Override
    public void onEmpty(int pos) {
        // pos is not read; any call shows the empty state.
        showEmptyState();
    }

    @Override
    public void onDataChanged() {
        groupAdapter.notifyDataSetChanged();
        showWaiting(false);
    }

    @Override
    public UserChatRoomPresenter createPresenter() {
        return new UserChatRoomPresenter(this);
    }
}
