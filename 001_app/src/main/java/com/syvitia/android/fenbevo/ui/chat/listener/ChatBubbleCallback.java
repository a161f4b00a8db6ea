package com.syvitia.android.fenbevo.ui.chat.listener;

/**
 * Hooks a bubble uses to ask whether long click is allowed and to report attach and detach.
 */
public interface ChatBubbleCallback {

    boolean isLongClickEnabled();

    void onBubbleDetached();

    void onBubbleAttached();

    /** The input bar came up (the group chat scrolls to its last message). */
    void onInputShown();
}
