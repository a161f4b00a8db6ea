/*
 * Lazily creates a single shared holder whose package-visible count the Application classes
 * overwrite with their started-activity totals.
 */
package com.syvitia.util.backgroundcheck;

/**
 * Application全局计数
 */
public final class ActivityCounter {
    private static ActivityCounter instance = null;

    int count;

    public static synchronized ActivityCounter getInstance() {
        if (instance == null) {
            instance = new ActivityCounter();
        }
        return instance;
    }
}
