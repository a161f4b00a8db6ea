/*
 * Shared registry of CallTimeoutTimer entries held in a synchronized Vector, created once through
 * double-checked locking on a volatile field.
 */
package com.syvitia.android.fenbevo.ui.chat.voice;

import java.util.List;
import java.util.Vector;

public class VoiceTaskRegistry {
    public static volatile VoiceTaskRegistry instance = null;
    public List<CallTimeoutTimer> tasks = new Vector<>();

    private VoiceTaskRegistry() {
    }

    public static VoiceTaskRegistry getInstants() {
        if(instance == null) {
            synchronized(VoiceTaskRegistry.class) {
                if(instance == null) {
                    instance = new VoiceTaskRegistry();
                }
            }
        }

        return instance;
    }

    public void cancelAndRemove(CallTimeoutTimer timer) {
        // A null argument throws NullPointerException here.
        if(timer.timer != null) {
            timer.timer.cancel();
        }

        this.tasks.remove(timer);
    }

    /**
     * Cancels each registered entry whose uid matches any given entry's uid. removeAll then drops
     * only registered entries equal, by equals, to the given ones, so an entry matched only by uid
     * is cancelled but stays listed.
     */
    public void cancelAndRemoveAll(List<CallTimeoutTimer> timers) {
        for (CallTimeoutTimer task : this.tasks) {
            for (CallTimeoutTimer toCancel : timers) {
                if(task.uid == toCancel.uid && task.timer != null) {
                    task.timer.cancel();
                }
            }
        }

        this.tasks.removeAll(timers);
    }
}
