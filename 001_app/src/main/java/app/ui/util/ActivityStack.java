/*
 * Keeps one shared stack of Activity objects that callers push and remove, and finishes chosen
 * entries by matching their exact runtime class. The stack and the singleton are both static
 * fields, so every caller works on the same list whichever reference it holds. Each finish method
 * loops over an array snapshot of the stack, so removals made while activities finish cannot break
 * the loop. Only finishAll clears the stack; the other finish methods leave finished entries in
 * place until removeActivity is called for them.
 */
package app.ui.util;

import android.app.Activity;

import java.util.Stack;

/**
 * <p>
 * 描述：小巧、简单的Activity管理类
 * <p>
 */
public class ActivityStack {

    /**
     * Activity 栈
     */
    public volatile static Stack<Activity> activityStack = new Stack<Activity>();

    /**
     * Created eagerly when the class loads, so getInstance needs no locking; the instance keeps no
     * state of its own.
     */
    public volatile static ActivityStack instance = new ActivityStack();

    /**
     * 单例模式
     */
    public static ActivityStack getInstance() {
        return instance;
    }

    /**
     * add Activity(添加Activity到栈)
     */
    public void addActivity(Activity activity) {
        // The stack field is public and non-final, so it is rebuilt here if it was set to null; no
        // other method makes this check.
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.push(activity);
    }

    /**
     * get current Activity 获取当前Activity(堆栈中最后一个压入的)
     */
    public Activity getTopActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        // lastElement is the most recently pushed entry, which is the top of the stack.
        return activityStack.lastElement();
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        try {
            for (Activity activity : activityStack.toArray(new Activity[activityStack.size()])) {
                if (null != activity) {
                    activity.finish();
                }
            }
            // Entries are dropped only after every activity has been asked to finish.
            activityStack.clear();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishOtherActivities(Class<?> thisClass, Activity exceptActivity) {
        try {
            for (Activity activity : activityStack.toArray(new Activity[activityStack.size()])) {
                // Class equality is exact, so subclasses do not match, and exceptActivity is
                // compared by identity. Example: with two instances of the same class on the stack
                // and one passed as exceptActivity, only the other one finishes.
                if (activity != null && activity != exceptActivity && activity.getClass().equals(thisClass)) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishActivitiesExcept(Class<?> thisClass) {
        try {
            for (Activity activity : activityStack.toArray(new Activity[activityStack.size()])) {
                // Finishes every activity whose class differs from thisClass, so all instances of
                // thisClass survive; exceptions here are swallowed without printing.
                if (null != activity && !activity.getClass().equals(thisClass)) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 结束指定类的所有Activity
     */
    public void finishActivitiesOf(Class<?> cls) {
        try {
            for (Activity activity : activityStack.toArray(new Activity[activityStack.size()])) {
                if (activity != null && activity.getClass().equals(cls)) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * remove the Activity(从栈中移除Activity)
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            // Stack.remove uses equals and drops only the first occurrence, so an activity pushed
            // twice leaves one entry behind.
            activityStack.remove(activity);
        }
    }

    public boolean hasActivity(Class<?> cls) {
        // Walks the live stack directly rather than a snapshot, matching on exact class as the
        // finish methods do.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

}
