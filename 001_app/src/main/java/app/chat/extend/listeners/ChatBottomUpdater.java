/*
 * A Runnable that resets the input state of the ChatBottomFragment it was built with, so the reset
 * can be posted or scheduled to run later.
 */
package app.chat.extend.listeners;

import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;

public class ChatBottomUpdater implements Runnable {
    public final ChatBottomFragment fragment;

    public ChatBottomUpdater(ChatBottomFragment layout) {
        fragment = layout;
    }

    @Override
    public void run() {
        fragment.resetInputState();
    }
}
