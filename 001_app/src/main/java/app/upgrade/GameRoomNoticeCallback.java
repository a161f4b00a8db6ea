/*
 * Handles the server reply to setting member flag 64 on a game room during the old-version notice
 * migration. It unmutes that room's chat locally once the server accepts the change.
 */
package app.upgrade;

import com.syvitia.im.core.dao.model.GameRoomInfo;

import app.listener.CacheHolder;
import app.chat.msgxml.ChatSettings;
import app.ref.RefTracker;

/**
 * Callback for updating game room notice setting
 */
@SuppressWarnings("rawtypes")
public class GameRoomNoticeCallback extends CacheHolder<Integer> {

    public final OldVersionNoticeTask task;
    public final GameRoomInfo gameRoomInfo;

    public GameRoomNoticeCallback(final OldVersionNoticeTask task,
        final RefTracker tracker, final GameRoomInfo gameRoomInfo) {
        super(tracker);
        this.task = task;
        this.gameRoomInfo = gameRoomInfo;
    }

    @Override
    public void onEvent2(int errorCode, Integer holder) {
        // Any non-zero code leaves the local mute setting as it was.
        if (errorCode == 0) {
            ChatSettings.setChatMuted(gameRoomInfo.getUserName(), false);
        }
    }

}
