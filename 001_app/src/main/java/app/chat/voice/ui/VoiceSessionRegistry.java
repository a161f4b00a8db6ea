/*
 * Process-wide list of VoiceSessionEntry objects whose expiry timers it cancels on removal; the
 * list is a Vector, so each single add, remove or removeAll is synchronized.
 */
package app.chat.voice.ui;

import java.util.List;
import java.util.Vector;

/**
 * VoiceSession Status Tracker
 */
public class VoiceSessionRegistry {
    private static volatile VoiceSessionRegistry instance;

    public static VoiceSessionRegistry getInstance() {
        if (instance == null) {
            synchronized (VoiceSessionRegistry.class) {
                if (instance == null) {
                    instance = new VoiceSessionRegistry();
                }
            }
        }
        return instance;
    }

    private List<VoiceSessionEntry> sessions;
    public VoiceSessionRegistry() {
        super();
        sessions = new Vector<>();
    }

    public void registerSession(VoiceSessionEntry voiceSessionEntry) {
        sessions.add(voiceSessionEntry);
    }

    public void unregisterSession(VoiceSessionEntry voiceSessionEntry) {
        // Cancelling before removal keeps the entry's task from firing later; a task already
        // running is not interrupted.
        if (voiceSessionEntry.getTimer() != null) {
            voiceSessionEntry.getTimer().cancel();
        }
        sessions.remove(voiceSessionEntry);
    }

    public void removeSessions(List<VoiceSessionEntry> voiceSessionEntries) {
        // Timers are cancelled for every registered entry whose uid matches one in the argument,
        // even when it is a different object.
        for (VoiceSessionEntry entry : sessions) {
            for (VoiceSessionEntry memberBeanList : voiceSessionEntries) {
                if (entry.getUid() == memberBeanList.getUid() && entry.getTimer() != null) {
                    entry.getTimer().cancel();
                }
            }
        }
        // removeAll matches by equals, which VoiceSessionEntry does not override, so only the same
        // objects leave the list.
        sessions.removeAll(voiceSessionEntries);
    }

    public List<VoiceSessionEntry> getSessions() {
        return sessions;
    }
}
