/*
 * Controls a native socket connection and relays its results to UrlConfigListener callbacks.
 * onConnectResult posts a SysNotice for codes other than 201, reports failures other than 201 to
 * the task scheduler, and queues a ConnectErrorNotifier for anything but 101. Code 101 instead
 * runs SaveServerAddrTask, which stores the server address and flushes pendingTasks, followed by
 * ConnectResultNotifier. connectIfIdle hands the default and last successful addresses to the
 * native layer before starting a connect, and runnables queued with queueTask wait in pendingTasks
 * until that flush.
 */
package app.game.storage;

import android.content.Intent;
import android.text.TextUtils;

import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.im.core.eventbus.model.SysNotice;

import app.chat.room.ConvertUtil;
import app.chat.room.LogHelper;
import app.presenter.CallbackPresenter;
import app.listener.urlconfig.UrlConfigListener;
import app.resources.AppConfig;
import app.resources.strings.CoreProvider;
import app.resources.strings.ExtendedCoreFacade;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;

import bolts.Task;

import org.greenrobot.eventbus.EventBus;

import java.util.Iterator;
import java.util.Vector;

public class SocketConnectModule
        extends CallbackPresenter<UrlConfigListener> {
    public long lastConnectTime = 0L;
    /**
     * Work deferred until the next successful connect; filled by queueTask and drained by
     * flushPending.
     */
    public Vector<Runnable> pendingTasks = new Vector<>();

    /**
     * Exposes the host facade so SaveServerAddrTask can reach the group manager.
     */
    public static ExtendedCoreFacade getStateListener(SocketConnectModule module) {
        return module.host;
    }

    public static void accessFlushPending(SocketConnectModule module) {
        module.flushPending();
    }

    public void onConnectResult(int code, String msg) {
        LogUtils.debug("N2A", "n2a_socketConn_nCode:" + code + ",msg:" + msg);
        // Code 201 posts no notice and is not reported as a failure, but still reaches listeners
        // through ConnectErrorNotifier.
        if (201 != code) {
            SysNotice notice = new SysNotice();
            notice.notifytype = 4;
            notice.content = "Socket Conn:\n" + "code: " + code + (101 == code ? " connect success" : " connect fail") + "\nmsg: " + msg;
            EventBus.getDefault().post(notice);
        }
        if (101 != code) {
            if (201 != code) {
                CoreProvider.getInstance().getTaskScheduler().onSocketConnectFailed();
            }
            addCallback(new ConnectErrorNotifier(this, code, msg));
            return;
        }
        // Only code 101 reaches this point, so only then is msg saved as the current server
        // address.
        dispatchTask(new SaveServerAddrTask(this, code, msg), new ConnectResultNotifier(this, code, msg));
    }

    public final void addPendingTask(Runnable runnable) {
        // Tolerates pendingTasks having been set to null.
        if (pendingTasks == null) {
            pendingTasks = new Vector<>();
        }
        pendingTasks.add(runnable);
    }

    // the last connected address goes second, the configured default host first
    public final void applyServerInfo() {
        String currentAddr = MingleConfig.getInstance().getString("server_addr_curr", "");
        // AppConfig.serverHost must be host:port; without a colon, reading defaultParts[1] throws
        // before the native call.
        String[] defaultParts = AppConfig.serverHost.split(":");
        int[] ports;
        String[] hosts;
        if (!TextUtils.isEmpty(currentAddr) && currentAddr.contains(":")) {
            hosts = new String[2];
            ports = new int[2];
            int i = currentAddr.lastIndexOf(":");
            hosts[1] = currentAddr.substring(0, i);
            ports[1] = ConvertUtil.toInt(currentAddr.substring(i + 1));
            hosts[0] = defaultParts[0];
            ports[0] = ConvertUtil.toInt(defaultParts[1]);
        } else {
            ports = new int[1];
            hosts = new String[1];
            hosts[0] = defaultParts[0];
            ports[0] = ConvertUtil.toInt(defaultParts[1]);
        }
        try {
            // Native errors are logged and not rethrown.
            JavaCallCHelper.SetSrvInfo(hosts, ports);
            return;
        } catch (Throwable e) {
            LogUtils.errorLink("SocketConnectModule:SetSrvInfo   " + e.getMessage());
        }
    }

    /**
     * Takes the queued tasks off the list and runs them in insertion order.
     */
    public final void flushPending() {
        try {
            Vector<Runnable> tasks = pendingTasks;
            if ((tasks != null) && (!tasks.isEmpty())) {
                Runnable[] snapshot;
                // Copying and clearing under the vector's lock means no task is lost or run twice
                // between them. Tasks run outside the lock, and any they queue wait for the next
                // flush.
                synchronized (tasks) {
                    snapshot = tasks.toArray(new Runnable[0]);
                    tasks.clear();
                }
                for (Runnable task : snapshot) {
                    // Each task is isolated so one exception does not stop the rest.
                    try {
                        task.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isServiceConnecting() {
        try {
            // Any native failure reads as not connecting.
            return JavaCallCHelper.IsDoConnecting();
        } catch (Throwable e) {
            LogUtils.errorLink("SocketConnectModule:isServiceConnecting   " + e.getMessage());
            return false;
        }
    }

    public boolean isSocketConnected() {
        // Without network it reports false without calling the native layer.
        if (!DeviceUtils.isNetworkConnected(this.mContext)) {
            LogUtils.debugLink("SocketConnectModule isNetworkOnline false");
            return false;
        }
        try {
            return JavaCallCHelper.IsConnect();
        } catch (Throwable e) {
            LogUtils.errorLink("SocketConnectModule:isSocketConnected   " + e.getMessage());
        }
        return false;
    }

    /**
     * Synchronized so two callers on this module cannot both pass the idle check and start two
     * connects. The server info is set even when a connection is already up or in progress.
     */
    public synchronized void connectIfIdle() {
        applyServerInfo();
        if ((!isServiceConnecting()) && (!isSocketConnected())) {
            try {
                JavaCallCHelper.AutoConnectSrv();
            } catch (Throwable e) {
                LogUtils.errorLink("SocketConnectModule:connectServerIfIdle   " + e.getMessage());
            }
        }
    }

    public void sendConnectIntent() {
        Intent intent = new Intent("com.syvitia.android.fenbevo.connect");
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(this.mContext.getPackageName());
        this.mContext.sendBroadcast(intent);
        LogHelper.checkLogin();
    }

    /**
     * Runs off the main thread through Bolts; the task defers SetTimer when the native layer is
     * not ready.
     */
    public void startConnectTimer() {
        Task.callInBackground(new StartConnectBroadcastTask(this));
    }

    public void stopConnectTimer() {
        Task.callInBackground(new StopConnectBroadcastTask(this));
    }

    /**
     * Static entry used by StartConnectBroadcastTask to defer its timer call.
     */
    public static void queueTask(SocketConnectModule module, Runnable runnable) {
        module.addPendingTask(runnable);
    }
}
