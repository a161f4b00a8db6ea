package com.syvitia.android.fenbevo.ui.chat.listener;

import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * Notified when a message changes, a uid gets a new name, or the has-new flag flips.
 */
public interface ChatStatusListener {

    void onMsgUpdated(ChatMsg msg);

    void onNameUpdated(String uid, String newName);

    void onFlagChanged(boolean hasNew);

    /** An image bubble was tapped (the group chat opens its photo viewer). */
    void onImageClick(ChatMsg msg);

}
