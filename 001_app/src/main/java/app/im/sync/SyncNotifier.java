/*
 * Collects server notify selectors, dispatches them in batches and routes each selector bit to the
 * module that handles it. N2A_Notify ORs incoming selectors into pendingSelectors and runs the
 * shared NotifyTask. In the foreground it runs at once; in the background no sooner than 3 seconds
 * after the last dispatch. NotifyTask takes and clears the pending bits, calls
 * handleNotifySelector and records lastNotifyTime. pendingTask holds the cancellation source of
 * the scheduled run, so a foreground notify can replace it.
 */
package app.im.sync;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;
import app.chat.room.ConvertUtil;
import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.AppUtil;
import app.util.Logger;

public class SyncNotifier {
    /**
     * One stateless instance serves as the Callable for immediate runs and as the Continuation
     * after a delay.
     */
    public static final NotifyTask notifyTask = new NotifyTask(null);
    public static long lastNotifyTime;
    public static CancellationTokenSource pendingTask;
    public static long pendingSelectors;
    public static boolean snsDisabled;

    public static void setSnsDisabled(boolean snsDisabled) {
        SyncNotifier.snsDisabled = snsDisabled;
    }

    public static final void N2A_Notify(long lSelector) {
        Context context;
        Logger.logLinkDebug("ServerNotify lSelector = " + lSelector);
        if ((context = CoreProvider.getInstance().getContext()) != null) {
            if (AppUtil.isAppInForeground(context)) {
                // In the foreground any scheduled run is cancelled and a new one starts at once
                // with the merged bits.
                if (pendingTask != null) {
                    pendingTask.cancel();
                }
                pendingTask = new CancellationTokenSource();
                pendingSelectors |= lSelector;
                Task.call(notifyTask, pendingTask.getToken());
            } else if (pendingSelectors != 0L) {
                pendingSelectors |= lSelector;
            } else {
                pendingSelectors = lSelector;
                pendingTask = new CancellationTokenSource();
                CancellationToken token = pendingTask.getToken();
                // Example: a background notify with 256 arriving 1 s after the last dispatch waits
                // 3000 ms. A notify with 16 in the meantime is merged, so 256 | 16 = 272 is
                // dispatched once.
                if (System.currentTimeMillis() - lastNotifyTime > 3000L) {
                    Task.call(notifyTask, token);
                } else {
                    Task.delay(3000L).continueWith((Continuation<Void, Void>) notifyTask, (Executor) Task.BACKGROUND_EXECUTOR, token);
                }
            }
        }
    }

    public static void handleNotifySelector(long selector) {
        // Zero or negative selectors, including any with the top bit set, are ignored.
        if (selector <= 0) {
            return;
        }
        // Each bit is tested on its own, so one selector can trigger several actions.
        if (ConvertUtil.hasFlag(8192, selector)) {
            Logger.logLinkError("Notify MM_NEWSYNC_CLOSE");
            CoreHolder.getOrCreate().getLoginModule().handleNotifyCode(-73);
        }
        if (ConvertUtil.hasFlag(256, selector)) {
            ContentSyncManager.scheduleSync();
        }
        if (ConvertUtil.hasFlag(16384, selector)) {
            CoreHolder.getOrCreate().getLoginModule().handleNotifyCode(-51);
        }
        if (ConvertUtil.hasFlag(1024, selector)) {
            CoreHolder.getOrCreate().getSelector1024Module().onSelector1024Notify();
        }
        if (ConvertUtil.hasFlag(65536, selector)) {
            CoreHolder.getOrCreate().getSelector65536Module().onSelector65536Notify();
        }
        if (ConvertUtil.hasFlag(131072, selector)) {
            CoreHolder.getOrCreate().getSelector131072Module().onSelector131072Notify();
        }
        // Bits 1, 2, 4, 8, 16 and 512 all lead to a single NewSyncHelper.scheduleSync call with
        // the full selector, unless snsDisabled is set.
        if (!snsDisabled && (
                ConvertUtil.hasFlag(1, selector)
                        || ConvertUtil.hasFlag(2, selector)
                        || ConvertUtil.hasFlag(4, selector)
                        || ConvertUtil.hasFlag(8, selector)
                        || ConvertUtil.hasFlag(512, selector)
                        || ConvertUtil.hasFlag(16, selector))) {
            NewSyncHelper.scheduleSync(selector);
        }
    }

    public static void dispatchNotify(long selector) {
        handleNotifySelector(selector);
    }

    public static long setPendingSelectors(long selectors) {
        pendingSelectors = selectors;
        return selectors;
    }

    public static long setLastNotifyTime(long notifyTime) {
        lastNotifyTime = notifyTime;
        return notifyTime;
    }

    private static class NotifyTask implements Callable<Void>, Continuation<Void, Void> {
        public NotifyTask() {
        }

        public NotifyTask(ConstructorMarker marker) {
            this();
        }

        @Override
        public Void call() throws Exception {
            // Bits are read and cleared before dispatch, so notifies arriving during dispatch
            // start a new batch.
            long selector = pendingSelectors;
            setPendingSelectors(0);
            dispatchNotify(selector);
            // The time is taken after dispatch, so the 3-second spacing counts from the end of the
            // last run.
            setLastNotifyTime(System.currentTimeMillis());
            return null;
        }

        @Override
        public Void then(Task<Void> task) throws Exception {
            // The delayed path ignores the delay task's result and runs the same dispatch.
            return call();
        }
    }
}
