/*
 * Click handler for a group chat that parses the room id from the chat's friend name. When the
 * presenter says that room is the current one, it opens the voice screen for the channel;
 * otherwise it asks the fragment to enter the channel.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceLauncher;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.im.core.util.ChatIdUtil;

final class ChatGroupFragment$12 implements View.OnClickListener {
    final /* synthetic */ ChatGroupFragment chatFragment;

    ChatGroupFragment$12(ChatGroupFragment chatGroupFragment) {
        this.chatFragment = chatGroupFragment;
    }

    @Override
    public final void onClick(View v) {
        // The parsed id is passed to the voice screen as a string, together with the friend name.
        long id = ChatIdUtil.parseRoomId(this.chatFragment.getParamBean().chatFriendName);

        if (WarChannelPresenter.getInstance().isCurrentRoom(id)) {
            WarVoiceLauncher.startWithChannelId(this.chatFragment.getContext(), String.valueOf(id), this.chatFragment.getParamBean().chatFriendName);
        } else {
            this.chatFragment.enterWarChannel();
        }
    }
}
