/*
 * Reports each "enter" and "skip" new-sign step event for steps 1, 2 and 3 at most once per
 * instance, using one boolean flag per action and step. A shared instance is created lazily with
 * double-checked locking. destroy() drops that instance, so the next getSingleton() call returns a
 * fresh one with every flag false, and the events can be reported again.
 */
package app.login;

import app.analytics.event.NewSignStepEvent;

public class EnterSkipReporter {
    public boolean skipAll1 = false;
    public boolean enterAll1 = false;
    public boolean skipAll3 = false;
    public boolean enterAll3 = false;
    public boolean skipAll2 = false;
    public boolean enterAll2 = false;

    /**
     * volatile lets the unlocked null check in getSingleton see a fully built instance published
     * by another thread.
     */
    public static volatile EnterSkipReporter singleton;

    public static EnterSkipReporter getSingleton() {
        if (singleton == null) {
            synchronized (EnterSkipReporter.class) {
                if (singleton == null) {
                    singleton = new EnterSkipReporter();
                }
            }
        }
        return singleton;
    }

    public static void destroy() {
        // Clearing only drops the reference; any caller still holding the old instance keeps its
        // set flags.
        if (singleton != null) {
            synchronized (EnterSkipReporter.class) {
                if (singleton != null) {
                    singleton = null;
                }
            }
        }
    }

    /**
     * Reports step 1 with an empty detail string and then sets the flag, so repeat calls on the
     * same instance do nothing; the other five methods follow the same pattern.
     */
    public void reportEnter1() {
        if (!enterAll1) {
            NewSignStepEvent.report("enter", 1, "");
            enterAll1 = true;
        }
    }

    public void reportSkip1() {
        if (!skipAll1) {
            NewSignStepEvent.report("skip", 1, "");
            skipAll1 = true;
        }
    }

    public void reportEnter3() {
        if (!enterAll3) {
            NewSignStepEvent.report("enter", 3, "");
            enterAll3 = true;
        }
    }

    public void reportSkip3() {
        if (!skipAll3) {
            NewSignStepEvent.report("skip", 3, "");
            skipAll3 = true;
        }
    }

    public void reportEnter2() {
        if (!enterAll2) {
            NewSignStepEvent.report("enter", 2, "");
            enterAll2 = true;
        }
    }

    public void reportSkip2() {
        if (!skipAll2) {
            NewSignStepEvent.report("skip", 2, "");
            skipAll2 = true;
        }
    }
}
