/*
 * Installs a process-wide uncaught-exception handler that swallows three known kinds of crash and
 * passes every other one on after flushing analytics. It also registers a Samsung-only lifecycle
 * callback that clears a static Activity reference held by the system ActivityManager. The three
 * checks match on message text: a Google Play services "Results have already been set" error off
 * thread id 1, a TensorFlow Lite interpreter error, and an "Already released" error.
 * installUncaughtHandler wraps whatever default handler is set when it is called, so any handler
 * it should wrap must be installed first.
 */
package album.media;

import app.analytics2.IGGAgent;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.syvitia.util2.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 用于解决一些应用闪退的问题
 */
public class ExceptionHandlerInstaller {

    /**
     * 通过setDefaultUncaughtExceptionHandler，忽略部分已知异常，其余异常先上传统计数据再交给默认处理
     */
    public static void installUncaughtHandler() {
        // Captures the default handler as it is at the moment of this call; a handler set later
        // replaces this wrapper rather than being wrapped by it.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            // A matched exception is swallowed and never reaches the previous handler; an
            // unmatched one first flushes pending analytics through upload() and is then passed to
            // the previous handler.
            boolean triggerError = isGmsResultsError(t, e) || isTensorflowError(e) || isReleasedError(e);
            if (!triggerError) {
                IGGAgent.getInstance().upload();
                defaultHandler.uncaughtException(t, e);
            }
        });
    }

    /**
     * Never matches on the thread with id 1. Elsewhere it needs the message to contain the Results
     * text and at least one stack frame to mention the Play services package.
     */
    public static boolean isGmsResultsError(Thread thread, Throwable throwable) {
        if (throwable != null && thread.getId() != 1L) {
            // A null message makes contains() throw a NullPointerException; the catch below prints
            // it and the method returns false.
            try {
                if (throwable.getMessage().contains("Results have already been set")) {
                    StackTraceElement[] stackTraceElements = throwable.getStackTrace();
                    if (stackTraceElements == null) {
                        return false;
                    }
                    for (StackTraceElement ele : stackTraceElements) {
                        if (ele.toString().contains("com.google.android.gms")) {
                            return true;
                        }
                    }
                }
            } catch (Throwable err) {
                err.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 三星设备上，Activity销毁时释放ActivityManager静态持有的Activity引用
     */
    public static void registerSamsungLeakFix(Application application) {
        String manufacturer = Build.MANUFACTURER;
        // Registers the callback only on SDK 14 or later and only when the manufacturer equals
        // samsung, ignoring case; other devices get no callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && manufacturer.equalsIgnoreCase("samsung")) {
            application.registerActivityLifecycleCallbacks(new SamsungActivityLeakFixer());
        }
    }

    /**
     * Prints the stack trace when it matches, so an exception that is swallowed still leaves a
     * trace in the log.
     */
    public static boolean isReleasedError(Throwable throwable) {
        if (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("Already released")) {
            throwable.printStackTrace();
            return true;
        }
        return false;
    }

    public static boolean isTensorflowError(Throwable throwable) {
        if (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("org.tensorflow.lite.NativeInterpreterWrapper")) {
            throwable.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * Lifecycle callbacks in which only onActivityDestroyed does any work; the other methods are
     * required by the interface and are left empty.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private static class SamsungActivityLeakFixer implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityDestroyed(Activity activity) {
            // A missing mContext field or refused access is only logged, so the activity teardown
            // carries on either way.
            try {
                releaseActivityContext(activity);
            } catch (NoSuchFieldException e) {
                LogUtils.errorLink("Samsung activity leak fix has to be removed as ActivityManager field has changed");
            } catch (IllegalAccessException e) {
                LogUtils.errorLink("Samsung activity leak fix did not work, probably activity has leaked");
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        /**
         * Reads ActivityManager's mContext field by reflection and sets it to null only when the
         * field is static and currently holds this exact activity.
         */
        public final void releaseActivityContext(Activity activity) throws NoSuchFieldException, IllegalAccessException {
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            Field mContextField = activityManager.getClass().getDeclaredField("mContext");
            int modifiers = mContextField.getModifiers();
            // 只处理静态字段
            if ((Modifier.STATIC | modifiers) != modifiers) {
                // Example of the bit test above: a private instance field has modifiers 2, and 8 |
                // 2 = 10, which is not 2, so the method returns here. A private static field has
                // 10, and 8 | 10 = 10, so it goes on.
                return;
            }
            mContextField.setAccessible(true);
            // get(null) works only because the field is static; the identity check leaves in place
            // a context that belongs to a different activity.
            if (mContextField.get(null) == activity) {
                mContextField.set(null, null);
            }
        }
    }
}
