/*
 * Lists a game community's administrators with pull-to-refresh and cursor-based paging, and offers
 * a one-item action sheet for each admin. gameId comes from saved state or the intent, and
 * loadData requests the first page only when the login check passes. loadMembers sends gameId and
 * nextCursor to the presenter, and onMemberListLoaded, onRoleSet and onMemberError handle the
 * replies. On a successful role change, onRoleSet removes the user's row. The static helpers at
 * the end give the listener and handler classes built here access to this activity.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;

import app.ui.recycler.HeaderWrapperAdapter;
import app.community.game.moment.MemberListView;
import app.error.ErrorMessages;
import app.game.adapter.GameAdminAdapter;
import app.game.community.AdminItem;
import app.game.discussion.ui.GameManageAdminItemClickListener;
import app.game.discussion.ui.GameManageAdminListener;
import app.game.discussion.ui.GameManageAdminLoadListener;
import app.game.discussion.ui.GameManageAdminRefreshHandler;
import app.game.profile.CommunityAdminPresenter;
import com.syvitia.app.framework.util.ToastUtil;
import app.ui.dialog2.ItemListAdapter;
import com.syvitia.app.framework.util.DialogUtils;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GameManageAdminActivity extends BaseSkinActivity<MemberListView> implements MemberListView.MemberListListener, View.OnClickListener {
    public long							gameId;

    public RecyclerView						recyclerView;
    public GameAdminAdapter				memberAdapter;
    public PtrClassicFrameLayout				pullLayout;
    public LoadMoreHelper						refreshHelper;
    public HeaderWrapperAdapter				wrapperAdapter;
    /**
     * nextCursor 0 marks a first-page request, whose reply replaces the list; any other value
     * makes the reply append to it.
     */
    public boolean hasMore =false;
    public long nextCursor = 0;

    public final void loadData() {
        // checkLogin(true) gates the first load; when it fails, nothing is requested.
        if(checkLogin(true)) {
            loadMembers(true);
        }
    }

    public final void initViews() {
        setTitle(R.string.manageweb_tab_member_1);
        setBackFinish();
        recyclerView = findViewById(R.id.data_rv);

        // The empty text is set up front and stays hidden until a load leaves the adapter empty.
        showEmptyText(R.string.sns_txt_block7);
        setEmptyViewVisible(false);
        memberAdapter = new GameAdminAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        wrapperAdapter = new HeaderWrapperAdapter(memberAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        initPullRefresh();
        memberAdapter.setListener(new GameManageAdminListener(this));
    }
    public final void initPullRefresh() {
        pullLayout = findViewById(R.id.pull_fl);
        refreshHelper = new LoadMoreHelper(pullLayout);
        // Unlike the main management page, this list also gets a load-more listener, so paging
        // uses nextCursor.
        refreshHelper.setup(new GameManageAdminRefreshHandler(this), new GameManageAdminLoadListener(this), memberAdapter);
        refreshHelper.setRefreshEnabled(true);
    }

    public final void updateRefreshState(boolean enabled) {
        if (null != refreshHelper) {
            refreshHelper.setRefreshing(enabled);
        }
    }

    public final void loadMore() {
        // When the login check fails, it calls updateRefreshState(true) instead of requesting;
        // otherwise it asks for the page after nextCursor.
        if (!checkLogin(true)) {
            updateRefreshState(true);
        } else {
            loadMembers(false);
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
        Intent intent = new Intent(context, GameManageAdminActivity.class);
        intent.putExtra("extra_game_id", gameId);
        context.startActivity(intent);
    }

    @Override
    public MemberListView createPresenter() {
        return new CommunityAdminPresenter(this);
    }

    @Override
    public void onMemberListLoaded(List<AdminItem> members, long cursor, long total) {
        showWaiting(false);
        if (memberAdapter == null) return;
        // Whether to replace or append is decided by nextCursor before it is updated, that is, by
        // the cursor the request used. An empty first page clears the list; an empty later page
        // keeps the existing rows.
        if (members != null && members.size() > 0) {
            if (nextCursor == 0) {
                memberAdapter.setItems(members);
            } else {
                memberAdapter.appendItems(members);
            }
            setEmptyViewVisible(false);
        } else {
            if (nextCursor == 0) {
                memberAdapter.setItems(new ArrayList<AdminItem>());
            }
            setEmptyViewVisible(memberAdapter.getItemCount() == 0);
        }
        // A cursor beyond the current one means more pages can be loaded
        hasMore = false;
        // Trace: a first request at 0 returns cursor 20, so nextCursor becomes 20 and hasMore is
        // true. The next reply returns 20 again, which is not greater, so hasMore stays false and
        // the cursor is unchanged.
        if (cursor > nextCursor) {
            nextCursor = cursor;
            hasMore = true;
        }
        if (null != refreshHelper) {
            refreshHelper.setRefreshing(hasMore);
        }
    }

    @Override
    public void onRoleSet(int success, String userName, long iUserRole, int type) {
        showWaiting(false);
        // Only success 0 changes the list; other results just hide the waiting indicator.
        if (success == 0) {
            ToastUtil.showToast(R.string.msg_operated_succ);
            if (memberAdapter != null && memberAdapter.getItemCount() > 0) {
                List<AdminItem> members = memberAdapter.getItems();
                List<Integer> list = new ArrayList<>();
                // Scans from the end and stops at the first row whose userName matches, so at most
                // one row is removed.
                for (int i = members.size() - 1; i >= 0; i--) {
                    if (members.get(i) != null && members.get(i).userName.equals(userName)) {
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

    public void loadMembers(boolean isRefresh) {
        if (isRefresh) {
            // A refresh resets the cursor to 0, so the reply replaces the list rather than
            // appending to it.
            nextCursor = 0;
        }
        showWaiting(true);
        getPresenter().requestMembers(gameId, nextCursor);
    }

    @Override
    public void onMemberError(int error) {
        showWaiting(false);
        ErrorMessages.showErrorToast(error);
    }

    public final void showMemberMenu(final AdminItem member) {
        // Labels and their resolved strings stay in the same order, so the adapter maps each shown
        // item back to its resource id.
        int []string_labels = {R.string.gamepage_txt_mod7};
        String[] strings = new String[string_labels.length];
        for (int i = 0 ; i < string_labels.length; i ++) {
            strings[i] = getString(string_labels[i]);
        }
        DialogUtils.createActionSheet(this, null, new ItemListAdapter(this, strings, string_labels),
                new GameManageAdminItemClickListener(this, member)).show();
    }

    // Read by the helper objects built with this activity (row listener, pull handlers, menu).

    public static void showAdminMenu(GameManageAdminActivity activity, AdminItem admin) {
        activity.showMemberMenu(admin);
    }

    public static long getCommunityId(GameManageAdminActivity activity) {
        return activity.gameId;
    }

    public static void loadAdmins(GameManageAdminActivity activity, boolean isRefresh) {
        activity.loadMembers(isRefresh);
    }

    /**
     * Goes through loadMore, so it keeps the current nextCursor rather than resetting it to 0.
     */
    public static void reloadAdmins(GameManageAdminActivity activity) {
        activity.loadMore();
    }
}
