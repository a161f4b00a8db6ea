/*
 * Lists the chat room channels that belong to one game id, with pull-to-refresh and load-more. The
 * game id comes from the launch intent and is read before the views and handlers are built. The
 * presenter reports back through a listener object that wraps this activity. The static accessors
 * expose the adapter, the refresh layout, the game id, refresh completion and the loading view to
 * code that holds the activity.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.widget.LayoutEmptyView;

import app.chatroom.adapter2.ChatRoomListAdapter;
import app.chatroom.listener2.ChatRoomAllChannelListener;
import app.chatroom.listener2.ChatRoomAllChannelLoadMoreHandler;
import app.chatroom.listener2.ChatRoomAllChannelRefreshHandler;
import app.chatroom.listener2.ChatRoomItemClickListener;
import app.chatroom.roommanage.RoomListPresenter;
import app.ui.recycler.HeaderWrapperAdapter;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ChatRoomAllChannelActivity extends BaseSkinActivity<RoomListPresenter> {

    public long gameId;
    public HeaderWrapperAdapter wrapperAdapter;
    public ChatRoomListAdapter channelAdapter;

    public PtrClassicFrameLayout refreshLayout;
    public LoadMoreHelper ptrHandler;
    public RecyclerView recyclerView;

    public static ChatRoomListAdapter getChannelAdapter(ChatRoomAllChannelActivity activity) {
        return activity.channelAdapter;
    }

    public static PtrClassicFrameLayout getRefreshLayout(ChatRoomAllChannelActivity activity) {
        return activity.refreshLayout;
    }

    public static long getGameId(ChatRoomAllChannelActivity activity) {
        return activity.gameId;
    }

    public static void completeRefresh(ChatRoomAllChannelActivity activity, boolean isHasMore) {
        activity.finishRefresh(isHasMore);
    }

    public static void start(Activity activity, long gameId) {
        Intent intent = new Intent(activity, ChatRoomAllChannelActivity.class);
        // The key "EXTRAL_GAME_ID" must match the one read in onCreate, where a missing extra
        // gives 0.
        intent.putExtra("EXTRAL_GAME_ID", gameId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_all_channel);

        setTitle(R.string.chatroom_titleall);
        gameId = getIntent().getLongExtra("EXTRAL_GAME_ID", 0);
        setBackFinish();
        // gameId is assigned before initViews creates the listeners and calls refreshLayout.autoRefresh().
        // Keep that order so anything started from there sees the id.
        initViews();
    }

    public final void initViews() {
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(ChatRoomAllChannelActivity.this));
        channelAdapter = new ChatRoomListAdapter();
        channelAdapter.setListener(new ChatRoomItemClickListener(this));
        // The RecyclerView shows the header wrapper, while the load helper gets channelAdapter
        // directly.
        wrapperAdapter = new HeaderWrapperAdapter(channelAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        initPtr();

        // autoRefresh runs after initPtr, so the refresh handler is already attached when the
        // first refresh starts.
        refreshLayout.autoRefresh();
    }

    public final void initPtr() {
        LayoutEmptyView emptyView = getEmptyView();
        ptrHandler = new LoadMoreHelper(refreshLayout);
        ptrHandler.setupAlphaWithSlide(emptyView);
        ptrHandler.setup(
                new ChatRoomAllChannelRefreshHandler(this),
                new ChatRoomAllChannelLoadMoreHandler(this),
                channelAdapter);
    }

    /**
     * refreshComplete closes the pull header. finishLoad then clears the load-more state and
     * records whether more pages exist. The null check allows this call to be made before initPtr
     * has run.
     */
    public final void finishRefresh(boolean isHasMore) {
        refreshLayout.refreshComplete();
        if (ptrHandler != null) {
            ptrHandler.finishLoad(isHasMore);
        }
    }


    @Override
    public RoomListPresenter createPresenter() {
        // The presenter reports back through a ChatRoomAllChannelListener wrapping this activity,
        // not through the activity itself.
        return new RoomListPresenter(new ChatRoomAllChannelListener(this));
    }

    public static View getLoadingView(ChatRoomAllChannelActivity activity) {
        return activity.findViewById(R.id.loading_progress);
    }
}
