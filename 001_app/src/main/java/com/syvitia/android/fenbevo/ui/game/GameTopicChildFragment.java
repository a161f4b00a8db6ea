package com.syvitia.android.fenbevo.ui.game;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinFragment;

import client.main.app.feature.ui.game.GameTopicChildItemListener;
import client.main.app.feature.ui.game.GameTopicChildLoadMoreListener;
import client.main.app.feature.ui.game.GameTopicChildRefreshListener;
import client.main.app.feature.ui.game.GameTopicChildViewCallback;
import client.main.app.feature.ui.game.adapter.GameTopicAdapter;
import app.game.profile.GameTopicPresenter;
import client.main.app.feature.ui.game.presenter.impl.GameTopicPresenterImpl;
import app.ui.recycler.HeaderWrapperAdapter;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * One tab's topic list for a game. The presenter gets a view callback that wraps this fragment.
 */
public class GameTopicChildFragment extends BaseSkinFragment<GameTopicPresenter> {

    public TextView tvNoData;

    public long gameBelongId = 0;
    /**
     * Default sort value when no arguments are given. It equals the value the parent passes to its
     * third tab.
     */
    public long sortType = 2L;

    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView list;
    public GameTopicAdapter adapter;
    public LoadMoreHelper pageHelper;

    public long nextSkip = 0;
    public Callback listener;

    @Override
    public GameTopicPresenter createPresenter() {
        return new GameTopicPresenterImpl(new GameTopicChildViewCallback(this));
    }

    /**
     * Only stores the callback in listener. Every child the parent creates gets the same shared
     * callback instance.
     */
    public void removePresenter(Callback listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_game_profile_topic_child, container, false);
        // initViews must run first: initArguments calls pageHelper.autoRefresh(), and pageHelper
        // is created in initViews.
        initViews(view);
        initArguments();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    public final void initViews(View view) {
        tvNoData = view.findViewById(R.id.tv_no_data);
        refreshLayout = view.findViewById(R.id.pull_fl);
        list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GameTopicAdapter(new GameTopicChildItemListener(this));
        HeaderWrapperAdapter wrapperAdapter = new HeaderWrapperAdapter(adapter);
        // The RecyclerView shows the header wrapper, but pageHelper below is given the inner
        // adapter.
        list.setAdapter(wrapperAdapter);

        pageHelper = new LoadMoreHelper(refreshLayout);
        pageHelper.setup(new GameTopicChildRefreshListener(this),
                new GameTopicChildLoadMoreListener(this), adapter);
        pageHelper.setupAlphaWithSlide(tvNoData);
        pageHelper.setLoadMoreEnabled(true);
        pageHelper.getLoadMoreContainer().setAutoLoadMore(true);
    }

    public final void initArguments() {
        final Bundle arguments = getArguments();
        // With a non-null Bundle, a missing key reads as 0 from getLong, so gameBelongId and
        // sortType can become 0.
        if (arguments != null) {
            gameBelongId = arguments.getLong("extra_game_id");
            sortType = arguments.getLong("extra_sort_type");
        }
        // Runs even when arguments are null, loading with gameBelongId 0 and sortType 2.
        pageHelper.autoRefresh();
    }

    /**
     * Implemented by the parent fragment and shared by all three child tabs.
     */
    public interface Callback {

        void onLoadMore();

        boolean hasMore();
    }

}
