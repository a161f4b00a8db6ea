/*
 * Keeps one shared pair of java.util.Timer schedules for calls: an elapsed-time ticker, and a
 * countdown that ends in a timeout callback. Presenters are attached by assigning the public
 * voiceController and warChannelController fields, and finish detaches them. Each tick reads those
 * fields, so a null field just skips that presenter. Both tasks run on their Timer's background
 * thread, and only the floating-window refresh is posted to the UI thread through Bolts. The stop
 * methods cancel their Timer and null it. startElapsedTimer creates a new Timer when the field is
 * null, and startCountdown always creates a new one, because a cancelled Timer cannot take new
 * tasks.
 */
package com.syvitia.android.fenbevo.ui.chat.voice;

import com.syvitia.android.fenbevo.ui.chat.voice.call2.VoipCallPresenter;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.android.fenbevo.ui.widget.assist.FloatWindowManager2;
import com.syvitia.util2.TimeUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import bolts.Task;

public class CallTimerManager {
    /**
     * Set lazily by getInstance under a class lock; the constructor is private, so getInstance is
     * the only way to obtain the manager.
     */
    public static CallTimerManager instance = null;
    public VoipCallPresenter voiceController;
    /**
     * Countdown phase flag: true while ticks are being counted, false for the single tick after
     * the last count, which then fires the timeout.
     */
    private boolean isCounting = true;
    /**
     * Seconds since startElapsedTimer. Written from the elapsed timer thread, and reset to 0 by
     * both start and stop.
     */
    public int elapsedSeconds = 0;
    public int count = 0;
    /**
     * Created eagerly so the first startElapsedTimer needs no new Timer; stopElapsedTimer nulls it
     * and the next start replaces it.
     */
    private Timer elapsedTimer = new Timer();//定时器
    private Timer timer = new Timer();

    public WarChannelPresenter warChannelController;

    private CallTimerManager() {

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

    /**
     * Drops only the presenter references; running timers keep ticking but skip the null
     * presenters.
     */
    public void finish(){
        voiceController = null;
        warChannelController = null;
        voiceController = null;
    }

    /**
     * 开始通话计时
     */
    public void startElapsedTimer() {
        elapsedSeconds = 0;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The first tick comes one second after scheduling, so the first value shown is
                // for 1 second.
                elapsedSeconds++;
                String elapsedTime = TimeUtil.formatSeconds(elapsedSeconds);
                if (voiceController != null) {
                    VoipCallPresenter presenter = voiceController;
                    if (presenter.callView != null) {
                        presenter.callView.onElapsedTimeChanged(elapsedTime);
                    }

                    //修改悬浮窗界面
                    Task.call(new Callable<Object>() {
                        public Object call() throws Exception {
                            FloatWindowManager2.refreshSmallWindow();
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
                }

                if (warChannelController != null) {
                    warChannelController.updateElapsedTime(elapsedTime);
                }
            }
        };
        if (elapsedTimer == null) {
            elapsedTimer = new Timer();
        }
        // Delay and period are both 1000 ms, so there is one tick per second.
        elapsedTimer.schedule(timerTask, 1000, 1000);
    }

    /**
     * 通话计时
     */
    public void startCountdown(final int maxCount, final int type) {
        count = 0;
        isCounting = true;
        // Example with maxCount 2: ticks 1 to 3 report counts 0, 1 and 2, and the third sets
        // isCounting false. Tick 4 cancels the timer and fires onCallTimeoutOrEvent, so the
        // timeout lands about maxCount + 2 seconds after the start.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (isCounting) {
                    if (voiceController != null) {
                        VoipCallPresenter.onCountChanged(type);
                    }
                    if (count == maxCount)
                        isCounting = false;
                    count++;
                } else {
                    // Resetting count and isCounting leaves the fields ready for the next
                    // startCountdown.
                    count = 0;
                    if (timer != null)
                        timer.cancel();

                    isCounting = true;
                    if (voiceController != null) {
                        voiceController.onCallTimeoutOrEvent(type);
                    }
                }
            }
        };
        // Cancels any previous countdown first, so the field holds at most one countdown Timer.
        stopCountdown();
        timer = new Timer();
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * 关闭通话计时
     */
    public void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 停止通话计时
     */
    public void stopElapsedTimer() {
        if (elapsedTimer != null) {
            elapsedTimer.cancel();
            elapsedTimer = null;
        }
        elapsedSeconds = 0;
    }
}
