/*
 * Starts a one-shot Timer on construction that runs the given timeout task once the wait for this
 * call type has elapsed.
 */
package com.syvitia.android.fenbevo.ui.chat.voice;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class CallTimeoutTimer {
    public int uid;
    int status;
    int callType;
    List<ChatVideoStatusBean> statusList;
    public Timer timer;

    public CallTimeoutTimer(List<ChatVideoStatusBean> members, int status, int callType, int uid, TimerTask timeoutTask) {
        this.uid = uid;
        this.status = 9;
        this.callType = callType;
        this.statusList = members;

        this.timer = new Timer();
        int voiceTimeout = 62000;
        // For example, callType 7 waits 32000 ms, and every other type waits 62000 ms.
        voiceTimeout = callType == 7 ? 32000 : voiceTimeout;
        this.timer.schedule(timeoutTask, voiceTimeout);
    }
}
