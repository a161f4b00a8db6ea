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
import app.core.client.ui.community.manage.adapter.GameManageApplyAdapter;
import app.core.client.ui.community.manage.presenter.impl.GameManageApplyPresenterImpl;
import app.core.client.ui.community.manage.presenter.GameManageApplyPresenter;
import app.core.client.ui.community.manage.ApplyItemListener;
import app.core.client.ui.community.manage.ApplyRefreshListener;
import app.core.client.ui.community.manage.ApplyLoadMoreListener;
import com.syvitia.app.framework.util.ToastUtil;
import app.core.common.lib.ui.error.ErrorCodeUtil;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * Lists manager applications for a game. A header switch turns recruitment on or off.
 */
public class GameManageApplyActivity extends BaseSkinActivity<GameManageApplyPresenter> implements GameManageApplyPresenter.ApplyView, View.OnClickListener{
    public long							gameId;
    public GameDetailInfo					gameDetail;

    public RecyclerView						recyclerView;
    public GameManageApplyAdapter				memberAdapter;
    public PtrClassicFrameLayout				pullLayout;
    public LoadMoreHelper						refreshHelper;
    public HeaderWrapperAdapter				wrapperAdapter;
    public boolean hasMore =false;
    public long nextCursor = 0;
    public View								headerView;
    public ChatSetItemView						applySwitch;

    /**
     * Applies are requested only when logged in, but the game detail is read either way. Recruit 2
     * unchecks the switch and any other value checks it. A null detail leaves the switch as
     * inflated. initViews must run first so that applySwitch exists.
     */
    public final void loadData() {
        if(checkLogin(true)) {
            loadApplies(true);
        }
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
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_game_manage_apply_head, recyclerView, false);
        applySwitch = headerView.findViewById(R.id.cs_apply);
        applySwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            // isPressed filters out the programmatic setChecked calls from loadData and
            // onApplySwitchChanged, so only a user touch sends setApplyEnabled.
            if(compoundButton.isPressed()) {
                getPresenter().setApplyEnabled(gameId, b);
            }
        });
    }
    public final void initViews() {
        setTitle(R.string.manageweb_tab_member_2);
        setBackFinish();
        recyclerView = findViewById(R.id.data_rv);
        showEmptyViewText(R.string.sns_txt_block7);
        setEmptyViewVisible(false);
        memberAdapter = new GameManageApplyAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        wrapperAdapter = new HeaderWrapperAdapter(memberAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        initPullRefresh();
        memberAdapter.setOnItemClickListener(new ApplyItemListener(this));
        
        // Must follow the adapter setup, because the header is inflated against recyclerView for
        // its layout params and then added to wrapperAdapter.
        initHeaderView();
        wrapperAdapter.addHeaderView(headerView);
    }
    public final void initPullRefresh() {
        pullLayout = findViewById(R.id.pull_fl);
        refreshHelper = new LoadMoreHelper(pullLayout);
        refreshHelper.setup(new ApplyRefreshListener(this), new ApplyLoadMoreListener(this), memberAdapter);
        refreshHelper.setPullEnabled(true);
    }

    public final void updateRefreshState(boolean enabled) {
        if (null != refreshHelper) {
            refreshHelper.setRefreshing(enabled);
        }
    }

    public final void loadMore() {
        if (!checkLogin(true)) {
            updateRefreshState(true);
        } else {
            loadApplies(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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

    public static void start(Context context, long gameId) {
        Intent intent = new Intent(context, GameManageApplyActivity.class);
        intent.putExtra("extra_game_id", gameId);
        context.startActivity(intent);
    }

    @Override
    public void onApplySwitchChanged(int success, boolean enabled) {
        applySwitch.setChecked(enabled);
    }
    @Override
    public GameManageApplyPresenter createPresenter() {
        return new GameManageApplyPresenterImpl(this);
    }

    @Override
    public void showApplies(List<CommunityAdminApply> members, long cursor, long total) {
        showWaiting(false);
        if (memberAdapter == null) return;
        if (members != null && members.size() > 0) {
            if (nextCursor == 0) {
                memberAdapter.setData(members);
            } else {
                memberAdapter.appendData(members);
            }
            setEmptyViewVisible(false);
        } else {
            setEmptyViewVisible(true);
        }
        // A cursor beyond the current one means more pages can be loaded
        hasMore = false;
        if (cursor > nextCursor) {
            nextCursor = cursor;
            hasMore = true;
        }
        if (null != refreshHelper) {
            refreshHelper.setRefreshing(hasMore);
        }
    }

    @Override
    public void onApplyHandled(int success, String userName, long iOpRole, int reason) {
        showWaiting(false);
        if (success == 0) {
            ToastUtil.showToast(R.string.msg_operated_succ);
            if (memberAdapter != null && memberAdapter.getItemCount() > 0) {
                List<CommunityAdminApply > members = memberAdapter.getData();
                for (int i = members.size() - 1; i >= 0; i--) {
                    if (members.get(i) != null && members.get(i).pcUserName.equals(userName)) {
                        members.remove(i);
                        memberAdapter.removeItem(i);
                        return;
                    }
                }
            }
        }
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * A refresh resets the cursor so the next page replaces the list.
     */
    public void loadApplies(boolean isRefresh) {
        if (isRefresh) {
            nextCursor = 0;
        }
        showWaiting(true);
        getPresenter().requestApplies(gameId, nextCursor);
    }

    @Override
    public void onError(int error) {
        showWaiting(false);
        ErrorCodeUtil.showErrorToast(error);
    }


}
