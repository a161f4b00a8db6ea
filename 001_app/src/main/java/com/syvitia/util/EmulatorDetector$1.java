package com.syvitia.util;

/**
 * Runs an emulator check off the caller's thread and hands the result to the callback.
 */
public final class EmulatorDetector$1 implements Runnable {
    final EmulatorDetector detector;
    final EmulatorDetector.Callback callback;

    public EmulatorDetector$1(EmulatorDetector detector, EmulatorDetector.Callback callback) {
        this.detector = detector;
        this.callback = callback;
    }

    @Override
    public void run() {
        detector.check(callback);
    }
}
