/*
 * Starts a channel reload from the first page (true) for the activity's game id whenever the
 * pull-to-refresh frame begins refreshing.
 */
package app.chatroom.listener2;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomAllChannelActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh handler for the chat room channel list.
 */
public class ChatRoomAllChannelRefreshHandler extends PtrDefaultHandler {
    public final ChatRoomAllChannelActivity activity;

    public ChatRoomAllChannelRefreshHandler(ChatRoomAllChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The loading view is shown and the empty view hidden only when the list is empty, so a
        // refresh over existing rows keeps them visible instead of covering them with a spinner.
        if (ChatRoomAllChannelActivity.getChannelAdapter(activity).getItemCount() == 0) {
            ChatRoomAllChannelActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
            activity.setEmptyViewVisible(false);
        }
        activity.getPresenter().loadChannels(true, ChatRoomAllChannelActivity.getGameId(activity));
    }
}
