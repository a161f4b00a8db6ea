/*
 * Lists administrator applications for a game community with pull-to-refresh and cursor paging,
 * beneath a header switch that sends setApplyEnabled to the presenter. gameId comes from saved
 * state or the intent. onCreate builds the views, including the header, before loadData, which
 * requests the first page when logged in and reads the game detail to set the switch. Replies
 * arrive through onAdminApplies, onApplied, onVisibilityChanged and onDetailError. The static
 * helpers expose gameDetail, gameId and loading to the helper classes built here.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.ChatSetItemView;
import com.syvitia.android.im.core.model.CommunityAdminApply;
import com.syvitia.android.im.core.model.GameDetailInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;

import app.ui.recycler.HeaderWrapperAdapter;
import app.community.game.moment.GameDetailView;
import app.error.ErrorMessages;
import app.game.adapter.ApplyAdapter;
import app.game.discussion.ui.GameManageApplyListener;
import app.game.discussion.ui.GameManageApplyLoadListener;
import app.game.discussion.ui.GameManageApplyRefreshHandler;
import app.game.profile.GameCommunityDetailPresenter;
import com.syvitia.app.framework.util.ToastUtil;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class GameManageApplyActivity extends BaseSkinActivity<GameDetailView> implements GameDetailView.GameDetailListener, View.OnClickListener{
    public long							gameId;
    /**
     * Detail read in loadData; null leaves the switch untouched, and getGameInfo hands it to the
     * helper classes.
     */
    public GameDetailInfo					gameDetail;

    public RecyclerView						recyclerView;
    public ApplyAdapter				memberAdapter;
    public PtrClassicFrameLayout				pullLayout;
    public LoadMoreHelper						refreshHelper;
    public HeaderWrapperAdapter				wrapperAdapter;
    public boolean hasMore =false;
    public long nextCursor = 0;
    public View								headerView;
    public ChatSetItemView						applySwitch;

    public final void loadData() {
        if(checkLogin(true)) {
            loadApplies(true);
        }
        // The detail is read whether or not the login check passed. It needs applySwitch, so
        // initViews must run first. iIsRecruit 2 unchecks the switch and any other value checks
        // it.
        gameDetail = getPresenter().loadGameDetail(gameId);
        if(gameDetail != null) {
            if(gameDetail.iIsRecruit == 2L) {
                applySwitch.setChecked(false);
            } else {
                applySwitch.setChecked(true);
            }
        }
    }

    public final void initHeaderView() {
        // Inflated against recyclerView for layout params but not attached, because wrapperAdapter
        // adds it as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_game_manage_apply_head, recyclerView, false);
        applySwitch = headerView.findViewById(R.id.cs_apply);
        applySwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            // isPressed is true only for a user's tap, so setChecked calls from loadData and
            // onVisibilityChanged do not send the setting back to the presenter.
            if(compoundButton.isPressed()) {
                getPresenter().setApplyEnabled(gameId, b);
            }
        });
    }
    public final void initViews() {
        setTitle(R.string.manageweb_tab_member_2);
        setBackFinish();
        recyclerView = findViewById(R.id.data_rv);
        showEmptyText(R.string.sns_txt_block7);
        setEmptyViewVisible(false);
        memberAdapter = new ApplyAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        wrapperAdapter = new HeaderWrapperAdapter(memberAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        initPullRefresh();
        memberAdapter.setListener(new GameManageApplyListener(this));
        
        // The header must be built before it is added and before loadData sets the switch.
        initHeaderView();
        wrapperAdapter.addHeaderView(headerView);
    }
    public final void initPullRefresh() {
        pullLayout = findViewById(R.id.pull_fl);
        refreshHelper = new LoadMoreHelper(pullLayout);
        refreshHelper.setup(new GameManageApplyRefreshHandler(this), new GameManageApplyLoadListener(this), memberAdapter);
        refreshHelper.setRefreshEnabled(true);
    }

    public final void updateRefreshState(boolean enabled) {
        if (null != refreshHelper) {
            refreshHelper.setRefreshing(enabled);
        }
    }

    public final void loadMore() {
        if (!checkLogin(true)) {
            // When the login check fails, it calls updateRefreshState(true) instead of requesting
            // the next page.
            updateRefreshState(true);
        } else {
            loadApplies(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // gameId is read before super.onCreate and is 0 when absent.
        if(savedInstanceState != null) {
            gameId = savedInstanceState.getLong("extra_game_id", 0);
        } else {
            gameId = getIntent().getLongExtra("extra_game_id", 0);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_manage_black);
        initViews();
        loadData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("extra_game_id", gameId);
    }

    public static void start(Context context, long gameId) {
        Intent intent = new Intent(context, GameManageApplyActivity.class);
        intent.putExtra("extra_game_id", gameId);
        context.startActivity(intent);
    }

    @Override
    public void onVisibilityChanged(int success, boolean enabled) {
        // Shows the reported state whatever success is; the isPressed check keeps this from
        // sending another request.
        applySwitch.setChecked(enabled);
    }
    @Override
    public GameDetailView createPresenter() {
        return new GameCommunityDetailPresenter(this);
    }

    @Override
    public void onAdminApplies(List<CommunityAdminApply> members, long cursor, long total) {
        showWaiting(false);
        if (memberAdapter == null) return;
        if (members != null && members.size() > 0) {
            // The request's cursor decides the outcome: 0 replaces the list and any other value
            // appends. An empty first page clears the adapter, while an empty later page keeps its
            // rows.
            if (nextCursor == 0) {
                memberAdapter.setItems(members);
            } else {
                memberAdapter.appendItems(members);
            }
            setEmptyViewVisible(false);
        } else {
            if (nextCursor == 0) {
                memberAdapter.clear();
            }
            setEmptyViewVisible(memberAdapter.getItemCount() == 0);
        }
        // A cursor beyond the current one means more pages can be loaded
        hasMore = false;
        // Example: a request at 0 returning cursor 15 moves nextCursor to 15 and sets hasMore; a
        // reply of 15 at 15 leaves hasMore false.
        if (cursor > nextCursor) {
            nextCursor = cursor;
            hasMore = true;
        }
        if (null != refreshHelper) {
            refreshHelper.setRefreshing(hasMore);
        }
    }

    @Override
    public void onApplied(int success, String userName, long iOpRole, int reason) {
        showWaiting(false);
        if (success == 0) {
            ToastUtil.showToast(R.string.msg_operated_succ);
            if (memberAdapter != null && memberAdapter.getItemCount() > 0) {
                List<CommunityAdminApply > members = memberAdapter.getItems();
                for (int i = members.size() - 1; i >= 0; i--) {
                    // Matches on pcUserName and scans from the end, so only the last matching
                    // application is removed.
                    if (members.get(i) != null && members.get(i).pcUserName.equals(userName)) {
                        // getItems is the adapter's own list: one removal, then a refresh.
                        memberAdapter.removeItem(i);
                        memberAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }
    @Override
    public void onClick(View v) {

    }

    public void loadApplies(boolean isRefresh) {
        if (isRefresh) {
            // A refresh resets the cursor to 0, so the reply replaces the list.
            nextCursor = 0;
        }
        showWaiting(true);
        getPresenter().requestApplies(gameId, nextCursor);
    }

    @Override
    public void onDetailError(int error) {
        showWaiting(false);
        ErrorMessages.showErrorToast(error);
    }

    // Read by the helper objects built with this activity (row listener, pull handlers, dialog).

    public static GameDetailInfo getGameInfo(GameManageApplyActivity activity) {
        return activity.gameDetail;
    }

    public static long getCommunityId(GameManageApplyActivity activity) {
        return activity.gameId;
    }

    /**
     * Same name as the instance method, told apart by its parameters; it forwards isRefresh
     * unchanged.
     */
    public static void loadApplies(GameManageApplyActivity activity, boolean isRefresh) {
        activity.loadApplies(isRefresh);
    }

    /**
     * Goes through loadMore, so it keeps nextCursor and repeats the login check.
     */
    public static void reloadApplies(GameManageApplyActivity activity) {
        activity.loadMore();
    }
}
