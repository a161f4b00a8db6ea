/*
 * Empty voice-room callbacks for room info, room list, readiness, mute changes, leaving and status
 * text. The class is abstract yet declares no abstract methods. It implements only ListenerTag,
 * not VoipListener, so subclasses override the callbacks they need.
 */
package com.syvitia.im.core.listener.event;

import com.syvitia.android.im.core.model.SimpleVoipRoomInfo;
import com.syvitia.android.im.core.model.VoipRoomInfo;
import com.syvitia.im.core.listener.ListenerTag;

public abstract class VoipAdapter implements ListenerTag {
    public void onLeave() {
    }

    public void onMuteChanged(boolean first, boolean second) {
    }

    public void onRoomCode(int code) {
    }

    public void onRoomInfo(VoipRoomInfo voipRoomInfo) {
    }

    public void onRoomListUpdated(SimpleVoipRoomInfo simpleVoipRoomInfo) {
    }

    public void onRoomReady() {
    }

    public void onSimpleRoomInfo(SimpleVoipRoomInfo simpleVoipRoomInfo) {
    }

    public void onStatusText(String text) {
    }
}
