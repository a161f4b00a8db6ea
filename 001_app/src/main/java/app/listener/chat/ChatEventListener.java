/*
 * Two callbacks: one reports a typed chat event with its sender, the other a clear.
 */
package app.listener.chat;

import app.listener.Listener;

public interface ChatEventListener extends Listener
{
    void onChatEvent(int type, String from);

    void onChatCleared();
}
