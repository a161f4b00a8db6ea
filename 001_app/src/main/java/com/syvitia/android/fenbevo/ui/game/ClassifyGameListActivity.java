/*
 * Lists the games of one category tag in a four-column grid with pull-to-refresh and paging, and
 * lets the user follow a game. The tag id and name arrive as intent extras set by start, and a
 * missing tag id finishes the activity before any view is built. The listener and callback objects
 * created in initViews and createPresenter receive the activity and reach back into it through the
 * static accessors. That is how presenter results update the count view, the empty state and the
 * follow buttons. Following goes through handleSelectedGames, which either follows at once or
 * first opens a SelectGameDialog when there are several candidate games.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;

import app.ui.recycler.HeaderWrapperAdapter;
import app.platform.client.main.common.ItemFinder;
import app.platform.client.main.ui.game.GameListCallback;
import app.platform.client.main.ui.game.GameItemListener;
import app.platform.client.main.ui.game.LoadMoreListener;
import app.platform.client.main.ui.game.RefreshListener;
import app.platform.client.main.ui.game.SelectGameCallback;
import app.platform.client.main.ui.game.adapter.GameAdapter;
import app.platform.client.main.ui.game.presenter.GameListPresenter;
import app.platform.client.main.ui.game.presenter.impl.GameListPresenterImpl;
import app.platform.client.main.ui.selectgame.SelectGameDialog;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

/**
 * 游戏分类列表
 */
public class ClassifyGameListActivity extends BaseSkinActivity<GameListPresenter> {
    public GameAdapter adapter;
    public PtrClassicFrameLayout refreshLayout;
    public TextView gameCountView;
    public RecyclerView recyclerView;
    public LoadMoreHelper refreshHelper;
    /**
     * Category id from the pc_game_tag_id extra; non-empty once onCreate passes its check.
     */
    public String tagId;
    /**
     * Created on the first multi-game follow and reused for later ones.
     */
    public SelectGameDialog gameSelectDialog;

    // Accessors for the listener and callback classes
    public static TextView getGameCountView(ClassifyGameListActivity activity) {
        return activity.gameCountView;
    }

    public static void sendEvent(String event) {
        BaseActivity.trackEvent(event);
    }

    public static GameAdapter getAdapter(ClassifyGameListActivity activity) {
        return activity.adapter;
    }

    public static String getTagId(ClassifyGameListActivity activity) {
        return activity.tagId;
    }

    public static void reportEvent(String event) {
        BaseActivity.trackEvent(event);
    }

    public static void refreshEmptyStateOf(ClassifyGameListActivity activity, boolean show) {
        activity.refreshEmptyState(show);
    }

    public static void handleSelectedGamesOf(ClassifyGameListActivity activity, long belongId, ArrayList<SelectGameDetail> games) {
        activity.handleSelectedGames(belongId, games);
    }

    public static void refreshFollowButtonOf(ClassifyGameListActivity activity, long belongId) {
        activity.refreshFollowButton(belongId);
    }

    /**
     * A non-Activity context gets FLAG_ACTIVITY_NEW_TASK because it has no activity task to start
     * into.
     */
    public static void start(Context context, String tagId, String tagName) {
        Intent intent = new Intent(context, ClassifyGameListActivity.class);
        intent.putExtra("pc_game_tag_id", tagId);
        intent.putExtra("pc_game_tag_name", tagName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_game_list);
        setBackFinish();

        // The tag id is checked before the title and views are set up. The return after finish()
        // leaves the views and refreshHelper unset, so nothing else may run on that path.
        tagId = getIntent().getStringExtra("pc_game_tag_id");
        if (TextUtils.isEmpty(tagId)) {
            finish();
            return;
        }
        String tagName = getIntent().getStringExtra("pc_game_tag_name");
        // An empty tag name falls back to the generic game-category title.
        if (TextUtils.isEmpty(tagName)) {
            setTitle(R.string.community_title_gameclassify);
        } else {
            setTitle(tagName);
        }

        initViews();
        // Must follow initViews, which creates refreshHelper.
        refreshHelper.autoRefresh();
    }

    public final void initViews() {
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        gameCountView = (TextView) findViewById(R.id.tv_game_count);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new GameAdapter(this);
        adapter.setItemListener(new GameItemListener(this));
        HeaderWrapperAdapter wrapperAdapter = new HeaderWrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        refreshHelper = new LoadMoreHelper(refreshLayout);
        // Unlike FindFriendActivity, a load-more listener is passed too, so this list pages as
        // well as refreshes.
        refreshHelper.setup(new RefreshListener(this), new LoadMoreListener(this), adapter);
        refreshHelper.setupAlphaWithSlide(getEmptyView());
    }

    /**
     * With an empty adapter, the helper shows its empty state with an empty message; otherwise it
     * only finishes the load. show is passed through in both cases, and nothing happens before
     * initViews sets refreshHelper.
     */
    public final void refreshEmptyState(boolean show) {
        if (refreshHelper != null) {
            if (adapter != null && adapter.getItemCount() == 0) {
                refreshHelper.loadCompleteEmpty(show, "");
            } else {
                refreshHelper.finishLoad(show);
            }
        }
    }

    @Override
    public GameListPresenter createPresenter() {
        return new GameListPresenterImpl(new GameListCallback(this));
    }

    /**
     * Finds a holder through gameIdMatcher, passing the id as a string key. When no holder is
     * found, or it lacks a game view or follow button, nothing changes; otherwise the button
     * status is set to 5.
     */
    public final void refreshFollowButton(long htmlGameId) {
        GameAdapter.GameViewHolder holder = (GameAdapter.GameViewHolder) adapter.findHolder(recyclerView, String.valueOf(htmlGameId), gameIdMatcher(htmlGameId));
        if (holder != null && holder.gameView != null && holder.gameView.followButton != null) {
            holder.gameView.followButton.setStatus(5);
        }
    }

    public final ItemFinder.ItemMatcher<String, GameCategory> gameIdMatcher(long htmlGameId) {
        // The key is ignored; only the value's iGameBelongId is compared, and null values never
        // match.
        return (key, value) -> value != null && value.iGameBelongId == htmlGameId;
    }

    /**
     * With no games, the row's loading mark is cleared, its button refreshed and setGameFollow
     * sent with an empty game id and 1L. With exactly one game, the same happens with that game's
     * pc game id and 0L. With two or more, the row is marked loading and the user picks in the
     * dialog, whose SelectGameCallback carries belongId.
     */
    public final void handleSelectedGames(final long belongId, ArrayList<SelectGameDetail> games) {
        if (games == null || games.isEmpty()) {
            adapter.clearLoading(String.valueOf(belongId));
            refreshFollowButton(belongId);
            getPresenter().setGameFollow(belongId, "", 1L);
        } else {
            if (games.size() == 1) {
                adapter.clearLoading(String.valueOf(belongId));
                refreshFollowButton(belongId);
                getPresenter().setGameFollow(belongId, games.get(0).getPcGameId(), 0L);
            } else {
                SelectGameBean selectGameBean = new SelectGameBean();
                selectGameBean.mGameDetails = new ArrayList<>();
                // Copied into a new list, so the bean does not share the caller's list.
                selectGameBean.mGameDetails.addAll(games);
                if (gameSelectDialog == null) {
                    gameSelectDialog = new SelectGameDialog();
                }
                adapter.setLoading(String.valueOf(belongId));
                gameSelectDialog.show(this, selectGameBean, true, new SelectGameCallback(this, belongId));
            }
        }
    }
}
