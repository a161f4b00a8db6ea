/*
 * Shows a refreshable vertical list of games loaded by UserGamesPresenter. onCreate sets the
 * layout and title, builds the list, adapter and LoadMoreHelper, and then starts an automatic
 * refresh. MyFocusGameLoadListener, the refresh handler and the item click listener each receive
 * this activity. The static getters let them reach the helper and the adapter.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;

import app.community.game.moment.UserGameView;
import app.game.adapter.FocusGameAdapter;
import app.game.discussion.ui.MyFocusGameItemClickListener;
import app.game.discussion.ui.MyFocusGameLoadListener;
import app.game.discussion.ui.MyFocusGameRefreshHandler;
import app.game.profile.UserGamesPresenter;
import app.ui.recycler.HeaderWrapperAdapter;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * @Description 我关注的游戏页面
 */
public class MyFocusGameActivity extends BaseSkinActivity<UserGameView> {

    public LoadMoreHelper pageHelper;

    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView recyclerView;
    public FocusGameAdapter adapter;

    public static void start(final Context context) {
        final Intent intent = new Intent(context, MyFocusGameActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, since there is no existing task to put it in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    public static LoadMoreHelper getRefreshController(MyFocusGameActivity activity) {
        return activity.pageHelper;
    }

    public static FocusGameAdapter getAdapter(MyFocusGameActivity activity) {
        return activity.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_focus_game);
        setTitle(R.string.feed_tag_myfollow);
        setBackFinish();
        initViews();
        // Must come after initViews, which is where pageHelper is created.
        pageHelper.autoRefresh();
    }

    @Override
    public UserGameView createPresenter() {
        return new UserGamesPresenter(new MyFocusGameLoadListener(this));
    }

    public final void initViews() {
        refreshLayout = findViewById(R.id.pull_fl);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FocusGameAdapter(this);
        adapter.setListener(new MyFocusGameItemClickListener(this));
        HeaderWrapperAdapter wrapperAdapter = new HeaderWrapperAdapter(adapter);
        // The RecyclerView shows the header wrapper, while LoadMoreHelper gets the inner
        // FocusGameAdapter.
        recyclerView.setAdapter(wrapperAdapter);
        pageHelper = new LoadMoreHelper(refreshLayout);
        // Null is passed as the load-more listener, so only pull-to-refresh is wired here.
        pageHelper.setup(new MyFocusGameRefreshHandler(this), null, adapter);

    }

}
