/*
 * Listener for the war alarm dialog, holding the resolved chat id and the room id parsed from it.
 * Confirm opens the media panel through the fragment's input callback when that callback is set.
 * The neutral button reports an event id and opens a member picker with request code 31. It uses
 * the union member screen for chat-room ids and the game-room member screen for game-room ids. For
 * any other id it opens nothing.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.gameroom.GameRoomMemberActivity;
import com.syvitia.android.fenbevo.ui.union.UnionMemberActivity;
import com.syvitia.im.core.util.ChatIdUtil;

import app.union.member.AlarmDialog;

final class MediaFragment$7 implements AlarmDialog.AlarmDialogListener {
    final MediaFragment fragment;
    final String chatId;
    final long roomId;

    MediaFragment$7(final MediaFragment fragment, String s, long l) {
        this.fragment = fragment;
        this.chatId = s;
        this.roomId = l;
    }

    @Override
    public final void onOkClick() {
        if (fragment.bottomCallback != null) {
            fragment.bottomCallback.onMediaPanelOpen();
        }
    }

    @Override
    public final void onNaturalClick() {
        IggAgent.getInstance().onEvent("01020106");
        if (ChatIdUtil.isChatRoomId(chatId)) {
            UnionMemberActivity.startForSelect(fragment.getSafeActivity(), roomId, 31);
        } else if (ChatIdUtil.isGameRoomId(chatId)) {
            GameRoomMemberActivity.startForMemberSelect(fragment.getSafeActivity(), roomId, 31);
        }
    }

    @Override
    public final void onNegativeClick() {
    }
}
