/*
 * Abstract base for VoIP room callbacks in which every body is empty, so a subclass overrides only
 * the events it needs and inherits no-ops for the rest.
 */
package app.listener.chat;

import com.syvitia.android.im.core.model.SimpleVoipRoomInfo;
import com.syvitia.android.im.core.model.VoipRoomInfo;

import app.listener.Listener;

/**
 * Declared abstract although it has no abstract methods, so it can only be used through a
 * subclass, including an anonymous one.
 */
public abstract class ChatListenerBase implements Listener
{
    public void onVoipMemberJoined(final String a) {
    }

    public void onVoipMemberLeft(final String a) {
    }

    public void onSettingChanged(final boolean a, final boolean b) {
    }

    public void onSimpleRoomUpdated(final SimpleVoipRoomInfo a) {
    }

    public void onVoipRoomUpdated(final VoipRoomInfo a) {
    }

    public void onVoipStart() {
    }

    public void onVoipMemberUpdated(final String a) {
    }

    public void onVoipEnd() {
    }

    public void onSimpleRoomAdded(final SimpleVoipRoomInfo a) {
    }

    public void onVoipState(final int a) {
    }
}
