/*
 * Timer tick that counts toward a limit stored on CallTimerManager and then fires a final call
 * event. With a limit of 3, the ticks at counts 0 to 3 each report onCallCountChange, and the tick
 * at count 3 also deactivates. The next tick resets the count to 0, cancels the timer, reactivates
 * and calls handleCallEvent.
 */
package app.chat.voice.ui;

import java.util.TimerTask;

public class VoiceCountdownTask extends TimerTask {
    public final CallTimerManager manager;
    public final int eventType;
    public final int limit;

    public VoiceCountdownTask(CallTimerManager callTimerManager, int type, int max) {
        manager = callTimerManager;
        eventType = type;
        limit = max;
    }

    @Override
    public void run() {
        if (CallTimerManager.isActive(manager)) {
            if (CallTimerManager.getStateManager(manager) != null) {
                CallTimerManager.getStateManager(manager).onCallCountChange(eventType);
            }
            // The count is compared before the increment, so the tick at the limit still reports a
            // count change.
            if (CallTimerManager.readCount(manager) == limit) {
                CallTimerManager.setActive(manager, false);
            }
            CallTimerManager.incrementCount(manager);
        } else {
            CallTimerManager.setCount(manager, 0);
            if (CallTimerManager.getTimerField(manager) != null) {
                CallTimerManager.getTimerField(manager).cancel();
            }
            CallTimerManager.setActive(manager, true);
            if (CallTimerManager.getStateManager(manager) != null) {
                CallTimerManager.getStateManager(manager).handleCallEvent(eventType);
            }
        }
    }
}
