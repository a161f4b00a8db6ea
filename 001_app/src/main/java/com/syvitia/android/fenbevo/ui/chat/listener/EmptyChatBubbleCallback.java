/*
 * No-op ChatBubbleCallback: its three event methods do nothing and isLongClickEnabled always
 * returns false.
 */
package com.syvitia.android.fenbevo.ui.chat.listener;

public class EmptyChatBubbleCallback implements ChatBubbleCallback {

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    @Override
    public void onBubbleDetached() {

    }

    @Override
    public void onBubbleAttached() {

    }

    @Override
    public void onInputShown() {

    }
}
