/*
 * Opens the recommended group's chat room when its row is clicked and logs analytics events. A
 * null item or a group id of 0 makes the click do nothing.
 */
package app.moment.feed.holder2;

import app.analytics2.IGGAgent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.im.core.model.RecommendGroupsItem;

import app.chatroom.listener2.ChatRoomLauncher;

public class RecommendGroupClickListener implements View.OnClickListener {
    public final RecommendGroupBridge bridge;
    public final RecommendGroupsItem groupItem;

    public RecommendGroupClickListener(RecommendGroupBridge bridge, RecommendGroupsItem item) {
        this.bridge = bridge;
        this.groupItem = item;
    }

    @Override
    public void onClick(View v) {
        if (groupItem != null && groupItem.iGroupId != 0) {
            // The list view's context is cast to FragmentActivity, so the list must be hosted in a
            // FragmentActivity or this cast throws.
            FragmentActivity activity = (FragmentActivity) bridge.holder.recommendListView.getContext();
            ChatRoomLauncher.openChatRoom(activity, groupItem.iGroupId, groupItem.pcRoomName);
            IGGAgent.getInstance().onEvent("03400001");
            // The holder's sourceName is logged as an extra event id, and only when it is not
            // empty.
            if (!TextUtils.isEmpty(bridge.holder.sourceName)) {
                IGGAgent.getInstance().onEvent(bridge.holder.sourceName);
            }
        }
    }
}
