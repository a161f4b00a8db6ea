package com.syvitia.android.fenbevo.ui.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;

import client.main.app.feature.ui.game.MyFocusGameItemListener;
import client.main.app.feature.ui.game.MyFocusGameRefreshListener;
import client.main.app.feature.ui.game.MyFocusGameViewCallback;
import client.main.app.feature.ui.game.adapter.MyFocusGameAdapter;
import client.main.app.feature.ui.game.presenter.MyFocusGamePresenter;
import client.main.app.feature.ui.game.presenter.impl.MyFocusGamePresenterImpl;
import app.ui.recycler.HeaderWrapperAdapter;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * @Description 我关注的游戏页面
 */
public class MyFocusGameActivity extends BaseSkinActivity<MyFocusGamePresenter> {

    public LoadMoreHelper pageHelper;

    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView recyclerView;
    public MyFocusGameAdapter adapter;

    /**
     * A non-Activity context has no task to start into. Without FLAG_ACTIVITY_NEW_TASK, Android
     * rejects the start.
     */
    public static void start(final Context context) {
        final Intent intent = new Intent(context, MyFocusGameActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_focus_game);
        setTitle(R.string.feed_tag_myfollow);
        setBackFinish();
        initViews();
        // pageHelper is created in initViews, so this call must come after it.
        pageHelper.autoRefresh();
    }

    @Override
    public MyFocusGamePresenter createPresenter() {
        return new MyFocusGamePresenterImpl(new MyFocusGameViewCallback(this));
    }

    public final void initViews() {
        refreshLayout = findViewById(R.id.pull_fl);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyFocusGameAdapter(this);
        adapter.setItemListener(new MyFocusGameItemListener(this));
        HeaderWrapperAdapter wrapperAdapter = new HeaderWrapperAdapter(adapter);
        // The list shows the header wrapper, while pageHelper works on the inner adapter.
        recyclerView.setAdapter(wrapperAdapter);
        pageHelper = new LoadMoreHelper(refreshLayout);
        // No load-more listener: this list only supports pull-to-refresh, with no paging.
        pageHelper.setup(new MyFocusGameRefreshListener(this), null, adapter);

    }

}
