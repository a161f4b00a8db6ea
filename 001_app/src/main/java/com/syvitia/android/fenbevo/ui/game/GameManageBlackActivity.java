/*
 * Shows the paged black list of one game community and drops a user's row after a successful block
 * operation. The game id and identity flags come from the saved state or the launching intent. The
 * presenter loads pages by game id and cursor, and its replies return through onBlackListLoaded,
 * onBlackListError and onBlockResult. mPageCursor is the shared paging state: at 0 the next reply
 * replaces the list, and at any other value the reply is appended. The row callback and pull
 * handlers are built with this activity and reach its fields through the static helpers at the
 * end.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.android.im.core.model.GameCommunityBlackItem;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;

import app.ui.recycler.HeaderWrapperAdapter;
import app.community.game.moment.CommunityBlackListView;
import app.game.adapter.GameBlackListAdapter;
import app.game.discussion.ui.GameManageBlackCallback;
import app.game.discussion.ui.GameManageBlackPullListener;
import app.game.discussion.ui.GameManageBlackRefreshHandler;
import app.game.profile.GameCommunityContentPresenter;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName GameManageBlackActivity
 * @Description 游戏社交黑名单
 */
public class GameManageBlackActivity extends BaseSkinActivity<CommunityBlackListView> implements View.OnClickListener, CommunityBlackListView.CommunityBlackListListener {
    /**
     * Offset of the next page to request. loadPage(true) resets it to 0, and otherwise only
     * onBlackListLoaded changes it, raising it when the server offset is larger.
     */
    private long mPageCursor = 0;
    private long gameId;
    private boolean mHasMore = false;
    /**
     * Identity flag bits of the current user in this community, passed on to the row adapter; 0
     * when neither saved state nor intent holds them.
     */
    private long gameIdentify = 0;
    private String mNamId;

    private RecyclerView recyclerView;
    private PtrClassicFrameLayout refreshLayout;
    private GameBlackListAdapter blackListAdapter;
    private LoadMoreHelper pullHelper;
    private HeaderWrapperAdapter adapterWrapper;

    private GameCommunityBlackItem selectedItem;
    private int selectedPosition;

    public static void start(Context context, long gameId, long gameIdentify) {
        Intent intent = new Intent(context, GameManageBlackActivity.class);
        intent.putExtra("extra_game_id", gameId);
        intent.putExtra("extra_game_identify", gameIdentify);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state is read before the intent so a recreated activity keeps the ids it had; a
        // missing key gives 0.
        if (savedInstanceState != null) {
            gameId = savedInstanceState.getLong("extra_game_id", 0);
            gameIdentify = savedInstanceState.getLong("extra_game_identify", 0);
        } else {
            Intent intent = getIntent();
            gameId = intent.getLongExtra("extra_game_id", 0L);
            gameIdentify = intent.getLongExtra("extra_game_identify", 0L);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_manage_black);
        initViews();
        loadInitialPage();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("extra_game_id", gameId);
        outState.putLong("extra_game_identify", gameIdentify);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public CommunityBlackListView createPresenter() {
        return new GameCommunityContentPresenter(this);
    }

    private void loadInitialPage() {
        // The first page is requested only when checkLogin(true) returns true; otherwise the list
        // stays empty with the empty view hidden.
        if (checkLogin(true)) {
            loadPage(true);
        }
    }

    private void setRefreshing(boolean hasMore) {
        if (pullHelper != null) {
            pullHelper.setRefreshing(hasMore);
        }
    }

    private void initViews() {
        setTitle(R.string.sns_txt_block4);
        setBackFinish();
        recyclerView = findViewById(R.id.data_rv);
        showEmptyText(R.string.sns_txt_block7);
        setEmptyViewVisible(false);

        blackListAdapter = new GameBlackListAdapter(this, mNamId, gameIdentify);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Only the wrapper is set on the RecyclerView, but initPullFrame hands the inner adapter
        // to the pull helper, so blackListAdapter must be built before initPullFrame runs.
        adapterWrapper = new HeaderWrapperAdapter(blackListAdapter);
        recyclerView.setAdapter(adapterWrapper);

        initPullFrame();

        blackListAdapter.setListener(new GameManageBlackCallback(this));
    }

    /**
     * With first false it continues from the current cursor rather than resetting it to 0.
     */
    public void refreshData(boolean first) {
        // Without a login no request is sent, and the pull helper gets setRefreshing(true) instead
        // of a load result.
        if (!checkLogin(true)) {
            setRefreshing(true);
            return;
        }
        loadPage(first);
    }

    private void initPullFrame() {
        refreshLayout = findViewById(R.id.pull_fl);
        pullHelper = new LoadMoreHelper(refreshLayout);
        pullHelper.setup(new GameManageBlackRefreshHandler(this), new GameManageBlackPullListener(this), blackListAdapter);
        pullHelper.setLoadMoreEnabled(true);
    }

    @Override
    public void onBlockResult(int code, String mUserName, long gameCommunityRole, int blockType) {
        showWaiting(false);
        // Only code 0 counts as success; for any other code only the waiting indicator is cleared.
        if (code == 0) {
            ToastUtil.show(R.string.msg_operated_succ);
            if (blackListAdapter != null && blackListAdapter.getItemCount() > 0) {
                List<GameCommunityBlackItem> communityBlackItems = blackListAdapter.getItems();
                List<GameCommunityBlackItem> removeItems = new ArrayList<>();
                // Scans from the end and stops at the first match, so at most one row is removed:
                // the last one whose pcUserName equals mUserName. Null rows are skipped.
                // notifyItemRemoved(i) reports the same index that was removed from the list
                // returned by getItems.
                for (int i = communityBlackItems.size() - 1; i >= 0; i--) {
                    if (communityBlackItems.get(i) == null) {
                        continue;
                    }
                    if (communityBlackItems.get(i).pcUserName.equals(mUserName)) {
                        communityBlackItems.remove(i);
                        blackListAdapter.notifyItemRemoved(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onBlackListLoaded(List<GameCommunityBlackItem> feeds, long newOffset, long defOffset) {
        showWaiting(false);
        if (null != blackListAdapter) {
            if (feeds != null && feeds.size() > 0) {
                // The old cursor decides between replace and append, so this test must run before
                // the cursor is advanced below.
                if (mPageCursor == 0) {
                    blackListAdapter.setItems(feeds);
                } else {
                    blackListAdapter.appendItems(feeds);
                }
                setEmptyViewVisible(false);
            } else {
                // A null or empty first page clears the list; the empty view shows only when the
                // list is empty.
                if (mPageCursor == 0) {
                    blackListAdapter.clear();
                }
                setEmptyViewVisible(blackListAdapter.getItemCount() == 0);
            }
            // More pages count as available only when the server offset is past the current
            // cursor. For example, with cursor 0 a reply with newOffset 20 moves the cursor to 20
            // and passes true to the pull helper. A later reply with newOffset 20 leaves the
            // cursor at 20 and passes false.
            mHasMore = false;
            if (newOffset > mPageCursor) {
                mHasMore = true;
                mPageCursor = newOffset;
            }
            if (pullHelper != null) {
                pullHelper.setRefreshing(mHasMore);
            }
        }
    }

    public void loadPage(boolean first) {
        // Resetting to 0 makes onBlackListLoaded replace the items instead of appending to them.
        if (first) {
            mPageCursor = 0;
        }
        showWaiting(true);
        getPresenter().loadBlackList(gameId, mPageCursor);
    }

    @Override
    public void onBlackListError(int errCode) {
        // The cursor and items stay as they were, so a later load asks for the same offset again.
        showWaiting(false);
        ErrorToast.showError(errCode);
    }

    // Read and set by the helper objects built with this activity (row callback, pull handlers).

    public static void setSelectedItem(GameManageBlackActivity activity, GameCommunityBlackItem item) {
        activity.selectedItem = item;
    }

    public static void setSelectedPosition(GameManageBlackActivity activity, int position) {
        activity.selectedPosition = position;
    }

    public static long getCommunityId(GameManageBlackActivity activity) {
        return activity.gameId;
    }

    /**
     * Forwards the value to the pull helper; before initPullFrame has created the helper, the call
     * does nothing.
     */
    public static void updateRefreshState(GameManageBlackActivity activity, boolean hasMore) {
        activity.setRefreshing(hasMore);
    }

    /**
     * Continues from the current cursor and still goes through the login check in refreshData.
     */
    public static void loadMore(GameManageBlackActivity activity) {
        activity.refreshData(false);
    }
}
