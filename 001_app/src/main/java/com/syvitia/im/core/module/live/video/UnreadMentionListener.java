package com.syvitia.im.core.module.live.video;

import com.syvitia.im.core.callback.CallbackMarker;

/**
 * Listener of the video comment module: told when the counts of new comments and likes on the
 * user's videos were loaded (read them with getCommentNoteCount and getLikeNoteCount).
 */
public class UnreadMentionListener implements CallbackMarker {

    public void finishLoading() {
    }

    /** Told the total of unread mentions on the user's videos. */
    public void setUnreadTotal(long unReadTotal) {
    }
}
