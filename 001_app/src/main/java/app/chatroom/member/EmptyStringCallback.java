/*
 * Receives the string result of the photo upload started by CreateChildRoomCallback. Its handler
 * does nothing with either the error code or the result.
 */
package app.chatroom.member;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class EmptyStringCallback extends CacheHolder<String> {
    private final CreateChildRoomCallback owner;

    public EmptyStringCallback(CreateChildRoomCallback owner, RefTracker ref) {
        super(ref);
        this.owner = owner;
    }

    @Override
    public void onEvent2(int errCode, String result) {

    }
}
