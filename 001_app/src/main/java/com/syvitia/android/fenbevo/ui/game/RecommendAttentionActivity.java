/*
 * Shows a four-column grid of games from RecommendAttentionPresenter with pull-to-refresh and load
 * more, and lets the user follow a game from it. onCreate reuses the followed-games layout, wires
 * the adapter and LoadMoreHelper, then refreshes automatically. The presenter reports back through
 * RecommendAttentionViewCallback, built with this activity. onGamesSelected follows at once when a
 * game has zero or one detail entry, and opens a selection dialog when it has more.
 * updateFollowButton uses sameGameFilter to find the visible grid cell and change its button, and
 * updateState ends a refresh or load.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.CommonGame1;

import client.main.app.feature.common.ItemFinder;
import client.main.app.feature.ui.dialog.SelectGameDialog;
import client.main.app.feature.ui.game.RecommendAttentionItemListener;
import client.main.app.feature.ui.game.RecommendAttentionLoadMoreListener;
import client.main.app.feature.ui.game.RecommendAttentionRefreshListener;
import client.main.app.feature.ui.game.RecommendAttentionSelectListener;
import client.main.app.feature.ui.game.RecommendAttentionViewCallback;
import client.main.app.feature.ui.game.adapter.RecommendGameAdapter;
import client.main.app.feature.ui.game.presenter.RecommendAttentionPresenter;
import client.main.app.feature.ui.game.presenter.impl.RecommendAttentionPresenterImpl;
import app.ui.recycler.HeaderWrapperAdapter;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

public class RecommendAttentionActivity extends BaseSkinActivity<RecommendAttentionPresenter> {


    public LoadMoreHelper pageHelper;
    public RecommendGameAdapter adapter;
    public SelectGameDialog selectGameHelper;

    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView recyclerView;

    public static void start(final Context context) {
        final Intent intent = new Intent(context, RecommendAttentionActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_focus_game);
        setTitle(R.string.community_txt_toptab_recommend);
        setBackFinish();
        initViews();
        pageHelper.autoRefresh();
    }

    @Override
    public RecommendAttentionPresenter createPresenter() {

        return new RecommendAttentionPresenterImpl(new RecommendAttentionViewCallback(this));
    }

    public final void initViews() {
        refreshLayout = findViewById(R.id.pull_fl);
        recyclerView = findViewById(R.id.recycler_view);
        // Four items per row; the list-page layout is reused with a grid manager instead.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new RecommendGameAdapter(this);
        adapter.setItemListener(new RecommendAttentionItemListener(this));
        HeaderWrapperAdapter wrapperAdapter = new HeaderWrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        pageHelper = new LoadMoreHelper(refreshLayout);
        pageHelper.setup(new RecommendAttentionRefreshListener(this),
                new RecommendAttentionLoadMoreListener(this), adapter);

    }

    /**
     * The detail count picks one of three cases. With none, it follows with an empty id and flag
     * 1. With exactly one, it follows with that entry's id and flag 0. With more, it opens the
     * chooser and marks the item as selecting instead.
     */
    public final void onGamesSelected(final long gameId, ArrayList<SelectGameDetail> games) {
        if (games == null || games.isEmpty()) {
            // The adapter mark and the visible button change before the follow request is sent, so
            // the grid updates without waiting for the reply.
            adapter.markFollowing(String.valueOf(gameId));
            updateFollowButton(gameId);
            getPresenter().followGame(gameId, "", 1L);
        } else if (games.size() == 1) {
            adapter.markFollowing(String.valueOf(gameId));
            updateFollowButton(gameId);
            getPresenter().followGame(gameId,
                    games.get(0).getPcGameId(), 0L);
        } else {
            // The details are copied into a new list held by the bean given to the dialog.
            SelectGameBean bean = new SelectGameBean();
            bean.mGameDetails = new ArrayList<>();
            bean.mGameDetails.addAll(games);
            // The dialog is created the first time it is needed and reused afterwards.
            if (selectGameHelper == null) {
                selectGameHelper = new SelectGameDialog();
            }

            adapter.markSelecting(String.valueOf(gameId));
            // The listener keeps gameId so the choice made in the dialog can be tied back to this
            // game.
            selectGameHelper.show(this, bean, true,
                    new RecommendAttentionSelectListener(this, gameId));
        }
    }

    public final ItemFinder.ItemMatcher<String, GameCategory> sameGameFilter(final long gameBelongId) {
        // Ignores the key argument and matches on iGameBelongId alone; a null item never matches.
        return (t, item) -> item != null && item.iGameBelongId == gameBelongId;
    }

    public final void updateState(boolean loadResult) {
        if (pageHelper != null) {
            // An empty adapter gets the empty-state finish with an empty message; otherwise a
            // normal finish with the same result flag. Nothing happens before pageHelper exists.
            if (adapter != null && adapter.getItemCount() == 0) {
                pageHelper.loadCompleteEmpty(loadResult, "");

            } else {
                pageHelper.finishLoad(loadResult);
            }
        }
    }


    public final void updateFollowButton(long gameBelongId) {
        // Looks for the holder currently bound to this game. If none is found, for example because
        // the cell is off screen, nothing changes here.
        RecommendGameAdapter.GameViewHolder gameGridHolder = (RecommendGameAdapter.GameViewHolder) adapter.findViewHolder(recyclerView,
                String.valueOf(gameBelongId), sameGameFilter(gameBelongId));
        if (gameGridHolder != null) {
            CommonGame1 game1 = gameGridHolder.gameView;
            if (game1 != null && game1.followButton != null) {
                game1.followButton.setStatus(5);
            }
        }
    }
}
