/*
 * Records a member's status for a session and starts the entry's own one-shot Timer, which runs
 * the given task after 62000 ms, or after 32000 ms when kind is 7. Only the uid and the timer are
 * read back, and VoiceSessionRegistry cancels the timer on removal.
 */
package app.chat.voice.ui;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * VoiceSession status Entry
 */

public class VoiceSessionEntry {
    private int uid;
    private int status;
    private int kind;

    private Timer expiryTimer;

    private List<ChatVideoStatusBean> chatStatusList;

    public VoiceSessionEntry(List<ChatVideoStatusBean> statusList, int status, int kind, int uid, TimerTask task) {
        super();
        this.uid = uid;
        this.status = status;
        this.kind = kind;
        this.chatStatusList = statusList;

        expiryTimer = new Timer();
        int delay = 62000;
        if (this.kind == 7) {
            delay = 32000;
        }
        expiryTimer.schedule(task, delay);
    }

    public Timer getTimer() {
        return expiryTimer;
    }

    public int getUid() {
        return uid;
    }
}
