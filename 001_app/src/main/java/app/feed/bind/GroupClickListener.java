/*
 * Opens the chat room of a recommended group, then records a fixed stats event and, if set, the
 * caller's own event.
 */
package app.feed.bind;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.im.core.model.RecommendGroupsItem;

import app.main.analytics.StatsAgent;
import app.chatroom.listener2.ChatRoomLauncher;

/**
 * @description: 跳转相应分组
 */
public final class GroupClickListener implements View.OnClickListener {
    public final RecommendGroupsItem item;
    public final Context context;
    public final String statsEvent;

    public GroupClickListener(RecommendGroupsItem item, Context context, String statsEvent) {
        this.item = item;
        this.context = context;
        this.statsEvent = statsEvent;
    }

    @Override
    public void onClick(View v) {
        // A null item or a zero iGroupId makes the click do nothing, with no stats recorded.
        if (item != null && item.iGroupId != 0) {
            // context must be a FragmentActivity; any other Context fails the cast here.
            ChatRoomLauncher.openChatRoom((FragmentActivity) context, item.iGroupId, item.pcRoomName);
            // This fixed event is recorded on every open, before the optional statsEvent.
            StatsAgent.getInstance().onEvent("03400001");
            if (!TextUtils.isEmpty(statsEvent)) {
                StatsAgent.getInstance().onEvent(statsEvent);
            }
        }
    }
}
