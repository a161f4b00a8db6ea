/*
 * Lists top gamers for one game inside a pull-to-refresh layout with a load-more footer. A game id
 * of 0 loads through reloadLatest; any other id loads through loadTopGamers. initViews builds the
 * views and the adapters. The presenter, refresh handler, load callback, scroll listener and item
 * callback each wrap this fragment and call back into it. Follow changes arrive over EventBus and
 * update the matching row in place. gamerAdapter and emptyView6 are created in initViews, so
 * updateEmptyView, finishRefresh and filterNewGamers depend on initViews having run first.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.model.TopGamerTag;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.eventbus.model.FollowEvent;
import com.pelvobex.appres.base.LazyFragment;

import app.ui.recycler.HeaderWrapperAdapter;
import app.account.binding.TopGamerPresenter;
import app.setting.listener.GameMastFragmentCallback;
import app.setting.listener.GameMastItemCallback;
import app.setting.listener.GameMastLoadCallback;
import app.setting.listener.GameMastRecyclerScrollListener;
import app.setting.listener.GameMastRefreshHandler;
import app.ui.adapter.TopGamerAdapter;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameMastFragment extends LazyFragment<TopGamerPresenter> {
    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView listView;
    public HeaderWrapperAdapter headerAdapter;
    public TopGamerAdapter gamerAdapter;
    public LoadMoreHelper pullHelper;
    public View emptyView6;
    /**
     * A value of 0 makes loadData call reloadLatest instead of loadTopGamers. initViews overwrites
     * it from the arguments when they are present.
     */
    public long iGameId = 0;
    /**
     * Assigned only through removePresenter in this class.
     */
    public OnGamerTagClickListener gamerClickListener;
    /**
     * GameMastListActivity sets this only for users who are not game masters, so it can stay null.
     */
    public OnListScrollListener scrollListener;

    public void removePresenter(OnGamerTagClickListener listener) {
        this.gamerClickListener = listener;
    }

    public void setScrollListener(OnListScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public TopGamerPresenter createPresenter() {
        // The presenter sends its results back through a GameMastFragmentCallback that wraps this
        // fragment.
        return new TopGamerPresenter(new GameMastFragmentCallback(this));
    }

    /**
     * The id is stored in the fragment arguments under "extra_game_id", where initViews reads it
     * back, so it survives fragment recreation.
     */
    public static GameMastFragment newInstance(long gameId) {
        GameMastFragment fragment = new GameMastFragment();
        Bundle args = new Bundle();
        args.putLong("extra_game_id", gameId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stops at the first gamer whose pcUserName matches, so a later duplicate name is left
     * unchanged. pos counts the index in gamerAdapter's own list, and only that one row is
     * redrawn. A null or empty list or an empty userName returns without changing anything.
     */
    public void updateFollowState(String userName, boolean follow) {
        if (gamerAdapter == null || gamerAdapter.getItems() == null || gamerAdapter.getItems().isEmpty() || TextUtils.isEmpty(userName)) {
            return;
        }
        int pos = 0;
        for (TopGamer gamer : gamerAdapter.getItems()) {
            if (userName.equals(gamer.pcUserName)) {
                gamer.iFollowed = follow ? 1 : 0;
                gamerAdapter.notifyItemChanged(pos);
                return;
            }
            pos++;
        }
    }

    /**
     * Does nothing until the view exists and refreshLayout.isRefreshing() is false. The empty view is
     * hidden before either branch so it does not sit over the list while a load starts.
     */
    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            emptyView6.setVisibility(View.GONE);
            if (isVisibleToUser) {
                refreshLayout.autoRefresh();
            } else {
                loadData();
            }
        }
    }

    /**
     * Ends the refresh; noMore closes the load-more footer. Requires initViews to have run.
     * updateEmptyView reads gamerAdapter and emptyView6 without null checks; only pullHelper is
     * checked.
     */
    public final void finishRefresh(boolean noMore) {
        updateEmptyView();
        if (pullHelper != null) {
            pullHelper.finishLoad(!noMore);
        }
    }

    /**
     * When ensureLogin(true) fails, finishRefresh(false) still runs, which passes true to
     * finishLoad and updates the empty view, so the refresh indicator does not stay open.
     */
    public final void loadData() {
        // 未指定游戏时加载全部博主
        if (ensureLogin(true)) {
            if (iGameId == 0) {
                getPresenter().reloadLatest();
            } else {
                getPresenter().loadTopGamers(iGameId, 0);
            }
        } else {
            finishRefresh(false);
        }
    }

    /**
     * The loaded flag is set before the refresh starts. Passing true means autoRefresh runs unless
     * a refresh is already in progress.
     */
    @Override
    public void lazyLoad() {
        setLoaded(true);
        onUserVisibilityChanged(true);
    }

    /**
     * Counts only gamerAdapter's items, so header views in headerAdapter do not hide the empty
     * view.
     */
    public final void updateEmptyView() {
        if (gamerAdapter.getItemCount() != 0) {
            emptyView6.setVisibility(View.GONE);
        } else {
            emptyView6.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_mast, container, false);
        initViews(inflater, view);
        // onCreateView can run again for the same instance, and EventBus throws when an already
        // registered subscriber is registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so events stop once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        // Any other action value is ignored.
        if (event.action == 3346) {
            updateFollowState(event.userName, event.isFollow);
        }
    }

    /**
     * Keeps each new entry whose pcUserName is not already in the adapter; the check compares
     * every new item against every existing one. Example: the adapter holds "a" and "b", and
     * newDatas is "b", "c", null. The result is "c" and null, because a null entry never matches
     * and stays in. An existing entry with an empty name never blocks anything.
     */
    public final List<TopGamer> filterNewGamers(List<TopGamer> newDatas) {
        List<TopGamer> gamers = gamerAdapter.getItems();
        List<TopGamer> list = new ArrayList<>();
        boolean add;
        for (TopGamer in : newDatas) {
            add = true;
            for (TopGamer o : gamers) {
                if (o != null && in != null && !TextUtils.isEmpty(o.pcUserName) && o.pcUserName.equals(in.pcUserName)) {
                    add = false;
                    break;
                }
            }
            if (add) {
                list.add(in);
            }
        }
        return list;
    }

    public final void initViews(LayoutInflater inflater, View view) {
        // With no arguments, iGameId stays 0.
        Bundle args = getArguments();
        if (args != null) {
            iGameId = args.getLong("extra_game_id");
        }
        refreshLayout = view.findViewById(R.id.detail_pull_fl);
        listView = view.findViewById(R.id.lv_game_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        emptyView6 = view.findViewById(R.id.ll_no_data);
        emptyView6.setVisibility(View.GONE);

        // gamerAdapter holds the rows. headerAdapter wraps it and is the adapter the RecyclerView
        // actually uses.
        gamerAdapter = new TopGamerAdapter(getContext(), false);
        gamerAdapter.setListener(adapterListener);
        headerAdapter = new HeaderWrapperAdapter(gamerAdapter);
        listView.setAdapter(headerAdapter);
        listView.addOnScrollListener(new GameMastRecyclerScrollListener(this));
        pullHelper = new LoadMoreHelper(refreshLayout);
        // The helper gets the refresh handler, the load-more callback and gamerAdapter, all built
        // around this fragment.
        pullHelper.setup(new GameMastRefreshHandler(this), new GameMastLoadCallback(this), gamerAdapter);
        pullHelper.setLoadMoreEnabled(true);
        pullHelper.setupAlphaWithSlide(emptyView6);

        // Starts the first refresh as soon as the views exist.
        refreshLayout.autoRefresh(true);
    }

    /**
     * Initialized when the fragment is constructed, so it is ready when initViews passes it to
     * setListener.
     */
    public TopGamerAdapter.TopGamerListener adapterListener = new GameMastItemCallback(this);

    public interface OnGamerTagClickListener {
        void onGamerTagClick(TopGamer data, TopGamerTag tag);
    }

    public interface OnListScrollListener {
        void onScrolled(RecyclerView v, int dx, int dy);
    }

    /**
     * Returns null until initViews has run.
     */
    public static TopGamerAdapter getGamerAdapter(GameMastFragment a) {
        return a.gamerAdapter;
    }
}
