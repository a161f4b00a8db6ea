/*
 * Keeps one process-wide stack of activities in a static Stack and offers lookup and bulk
 * finishing by class. Activities enter through push and leave through remove or finishAll. The
 * finish helpers iterate over an array snapshot, so the stack can change while they loop. Only
 * finishAll empties the stack itself; the other finish helpers leave entries in place. The
 * singleton instance holds no state of its own.
 */
package com.syvitia.app.framework.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Manages activities stack.
 */
public final class ActivityStack {
    private static volatile ActivityStack INSTANCE = new ActivityStack();
    private static volatile Stack<Activity> activities = new Stack<Activity>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** push activity to stack */
    public static void push(Activity activity) {
        // Only this method guards against a null stack; every other method uses the field
        // directly.
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        activities.push(activity);
    }

    /** return activity from top of stack */
    public static Activity peek() {
        // lastElement is the most recently pushed activity, and an empty stack gives null instead
        // of throwing.
        return activities.isEmpty() ? null : activities.lastElement();
    }

    /** return whether there is activity of class [clazz] in stack or not. */
    public static boolean hasActivityOf(Class<?> clazz) {
        for (Activity a : activities) {
            // Matching uses the exact runtime class, so subclasses of clazz do not count.
            if (a.getClass().equals(clazz)) {
                return true;
            }
        }
        return false;
    }

    /** remove [activity] from stack */
    public static void remove(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    /** finish all activities of class: [clazz] */
    public static void finishActivitiesOf(Class<?> clazz) {
        try {
            // A snapshot array keeps the loop stable if the stack changes meanwhile; any exception
            // is printed and stops the remaining finishes.
            Activity[] array = activities.toArray(new Activity[activities.size()]);
            for (Activity a : array) {
                if (a != null) {
                    if (a.getClass().equals(clazz)) {
                        a.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** finish other activities of class: [clazz], except [activity] */
    public static void finishOthersOf(Class<?> clazz, Activity activity) {
        try {
            Activity[] array = activities.toArray(new Activity[activities.size()]);
            for (Activity a : array) {
                if (a != null) {
                    // Identity comparison spares the given activity even though it is of clazz.
                    if (a != activity && a.getClass().equals(clazz)) {
                        a.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** finish all activity */
    public static void finishAll() {
        try {
            Activity[] array = activities.toArray(new Activity[activities.size()]);
            for (Activity a : array) {
                if (a != null) {
                    a.finish();
                }
            }
            // The stack is emptied here whether or not the finished activities later call remove.
            activities.clear();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** finish all activities except activities of class: [clazz] */
    public static void finishAllExcept(Class<?> clazz) {
        try {
            Activity[] array = activities.toArray(new Activity[activities.size()]);
            for (Activity a : array) {
                if (a != null) {
                    if (!a.getClass().equals(clazz)) {
                        a.finish();
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
