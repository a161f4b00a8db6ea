/*
 * Passes every edit of the room name field to the create-room screen so its create button can be
 * checked again. Only the after-change hook does any work.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomCreateActivity;

/**
 * Re-checks the create button of the create-room screen whenever the room name changes.
 */
public class RoomNameWatcher implements TextWatcher {

    private final ChatRoomCreateActivity activity;

    public RoomNameWatcher(ChatRoomCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole current text is passed, not the changed range, so the check sees the full name
        // after each keystroke or paste.
        ChatRoomCreateActivity.refreshCreateButton(activity, s.toString());
    }
}
