/*
 * Callbacks for selection mode starting and ending, plus a per-message selectability check.
 */
package com.syvitia.android.fenbevo.ui.chat.listener;

import com.syvitia.im.core.dao.model.ChatMsg;

public interface ChatMsgSelectionListener {

    void onSelectionStart();

    void onSelectionEnd();

    boolean canSelect(ChatMsg msg);
}
