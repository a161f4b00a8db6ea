/*
 * Click handler for a NewFriendAdapter row. It logs an analytics event, then opens the union chat
 * settings screen for the union group at the captured position.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.analytics2.IGGAgent;
import app.chat.room.ChatRoomUtils;

import com.syvitia.android.fenbevo.ui.chat.setting.UnionChatSetActivity;

public class UnionChatClickListener implements View.OnClickListener {

    public final NewFriendAdapter adapter;
    public final int position;

    public UnionChatClickListener(NewFriendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        IGGAgent.getInstance().onEvent("01011002");
        Context context = NewFriendAdapter.getContext(adapter);
        // Takes the first member request in that union group and builds a chat room id from its
        // union id. The adapter's context is cast to Activity, so it must be one.
        UnionChatSetActivity.launchSimple((Activity) context, ChatRoomUtils.makeChatRoomId(NewFriendAdapter.getUnionGroupsOf(adapter).get(position)
                        .get(0).unionMemberRequest.getUnionId()));

    }
}
