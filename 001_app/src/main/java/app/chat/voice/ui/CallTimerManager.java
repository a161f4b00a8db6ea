/*
 * Runs the two per-second timers of a voice call: a countdown whose ticks go to a
 * VoiceCountdownTask, and a call-time counter driven by a VoicePollTask. Both tasks are built with
 * this manager and read or change its count, elapsed seconds and active flag through the static
 * accessors at the bottom. They reach the call presenter and the war channel through the stored
 * references. Callers set those references before starting the timers, and finish() drops them
 * when the call ends.
 */
package app.chat.voice.ui;

import app.call.ChatVoicePresenter;
import app.voip.warchannel.callback.WarChannelPresenter;

import java.util.Timer;

/**
 * Call Timer Manager
 */
public class CallTimerManager {

    /**
     * Created lazily by getInstance, but the public constructor still allows separate instances.
     */
    private static CallTimerManager instance;

    private Timer secondTimer = new Timer();;

    /**
     * count is the countdown's tick counter, reset to zero by each startCounting; elapsedSeconds
     * is the call time in seconds, reset by startSecondTimer and stopSecondTimer.
     */
    private int count;
    private int elapsedSeconds;
    private Timer timer = new Timer();;

    /**
     * Set true by the constructor and by each startCounting; the countdown task reads and sets it
     * through the static accessors.
     */
    private boolean active;

    private ChatVoicePresenter stateManager;

    private WarChannelPresenter voiceManager;

    public interface SecondTimerListener {
        /** Each second of the call, with the elapsed time formatted for display. */
        void updateCallTime(String time);
    }

    public interface CountdownListener {
        /** Each tick of the countdown while it runs. */
        void onCallCountChange(int eventType);

        /** The countdown ran out. */
        void handleCallEvent(int eventType);
    }

    public static CallTimerManager getInstance() {
        if (instance == null) {
            synchronized (CallTimerManager.class) {
                if (instance == null) {
                    instance = new CallTimerManager();
                }
            }
        }
        return instance;
    }

    public CallTimerManager() {
        super();
        this.active = true;
        this.elapsedSeconds = 0;
        this.count = 0;
    }

    /**
     * Count down
     */
    public void startCounting(final int max, int finishDelay) {
        count = 0;
        active = true;

        VoiceCountdownTask voiceCountdownTask = new VoiceCountdownTask(this,finishDelay,max);

        // getTimer() cancels the previous countdown timer first, so a new countdown replaces any
        // running one; the first tick comes one second after this call and then every second.
        getTimer().schedule(voiceCountdownTask,1000L,1000L);

    }

    /**
     * Start the second counter
     */
    public void startSecondTimer() {
        elapsedSeconds = 0;

        VoicePollTask voicePollTask = new VoicePollTask(this);

        // stopSecondTimer nulls this field, and a cancelled java.util.Timer cannot take new tasks,
        // so a fresh one is made before scheduling.
        if (secondTimer == null) {
            secondTimer = new Timer();
        }
        secondTimer.schedule(voicePollTask,1000L,1000L);
    }

    public Timer getTimer() {
        // Always returns a new Timer; the old one is cancelled and its pending tasks are dropped.
        cancelTimer();
        timer = new Timer();
        return timer;
    }

    /**
     * Cancel the Timer
     * Set to null
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // Nulling it makes getCurrentTimer return null until getTimer makes a new one.
            timer = null;
        }
    }

    /**
     * Cancel the Second Timer
     * Set to null
     */
    public void stopSecondTimer() {
        if (secondTimer != null) {
            secondTimer.cancel();
            secondTimer = null;
        }
        elapsedSeconds = 0;
    }

    public void finish(){
        stateManager = null;
        voiceManager = null;
        stateManager = null;
    }

    public boolean isActive() {
        return active;
    }

    // get/set method

    public boolean setActive(boolean active) {
        // Returns the value just assigned, since an assignment is an expression.
        return this.active = active;
    }

    public int getElapsedSeconds() {
        return elapsedSeconds;
    }

    /** Returns the value before incrementing. */
    public int incrementElapsedSeconds() {
        // Example: with elapsedSeconds at 4 this returns 4 and leaves the field at 5.
        return elapsedSeconds++;
    }

    public int getCount() {
        return count;
    }

    /** Returns the value before incrementing. */
    public int incrementCount() {
        return count++;
    }

    public int setCount(int count) {
        return this.count = count;
    }

    public Timer getCurrentTimer() {
        return timer;
    }

    public ChatVoicePresenter getStateManager() {
        return stateManager;
    }

    public void setStateManager(ChatVoicePresenter stateManager) {
        this.stateManager = stateManager;
    }

    public WarChannelPresenter getVoiceManager() {
        return voiceManager;
    }

    public void setVoiceManager(WarChannelPresenter voiceManager) {
        this.voiceManager = voiceManager;
    }

    // The state the timer tasks read and set.

    public static boolean isActive(CallTimerManager manager) {
        return manager.active;
    }

    public static void setActive(CallTimerManager manager, boolean active) {
        manager.active = active;
    }

    public static int readCount(CallTimerManager manager) {
        return manager.count;
    }

    public static void incrementCount(CallTimerManager manager) {
        manager.count++;
    }

    public static void setCount(CallTimerManager manager, int count) {
        manager.count = count;
    }

    public static Timer getTimerField(CallTimerManager manager) {
        return manager.timer;
    }

    public static void increaseElapsed(CallTimerManager manager) {
        manager.elapsedSeconds++;
    }

    public static int getElapsed(CallTimerManager manager) {
        return manager.elapsedSeconds;
    }

    /** The call presenter that the countdown and the call time report to. */
    public static ChatVoicePresenter getStateManager(CallTimerManager manager) {
        return manager.stateManager;
    }

    /** The war channel, which also follows the call time. */
    public static SecondTimerListener getTimeListener(CallTimerManager manager) {
        // Returns the stored WarChannelPresenter typed as SecondTimerListener, so the poll task
        // can call updateCallTime on it.
        return manager.voiceManager;
    }
}
