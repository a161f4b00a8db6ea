/*
 * Handles the server reply to setting member flag 64 on a union during the old-version notice
 * migration. It unmutes the union's chat locally on success.
 */
package app.upgrade;

import com.syvitia.im.core.dao.model.UnionInfo;

import app.listener.CacheHolder;
import app.chat.msgxml.ChatSettings;
import app.ref.RefTracker;

/**
 * Callback for updating union group notice setting
 */
@SuppressWarnings("rawtypes")
public class UnionNoticeCallback extends CacheHolder<Integer> {

    public final OldVersionNoticeTask task;
    public final UnionInfo unionInfo;

    public UnionNoticeCallback(final OldVersionNoticeTask task,
        final RefTracker tracker, final UnionInfo unionInfo) {
        super(tracker);
        this.task = task;
        this.unionInfo = unionInfo;
    }

    @Override
    public void onEvent2(int errorCode, Integer holder) {
        // Non-zero codes leave the chat's mute setting unchanged.
        if (errorCode == 0) {
            ChatSettings.setChatMuted(unionInfo.getUserName(), false);
        }
    }

}
