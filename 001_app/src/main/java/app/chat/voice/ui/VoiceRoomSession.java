/*
 * RTC event handler bound to the shared VoiceCallCallback; building one points that callback at
 * the given room type, and reset sets it to 0.
 */
package app.chat.voice.ui;

import app.rtc.AgoraEventHandler;

public class VoiceRoomSession extends AgoraEventHandler {
    public VoiceCallCallback callback;

    public VoiceRoomSession(int roomType) {
        callback = VoiceCallCallback.getInstance();
        callback.setRoomType(roomType);

        listener = callback;
    }

    public void reset() {
        if (null != callback) {
            callback.setRoomType(0);
        }
    }

}
