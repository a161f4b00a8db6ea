/*
 * Writes throttled diagnostic log lines about server reachability and re-authentication.
 * probeServers runs at most once every 60 seconds. When the user is not logged in and the device
 * reports a network connection, it pings, on a background Task, the host part of two configured
 * addresses: the stored current server address and AppConfig.serverAddress. It logs the outcome of
 * each ping. logReauth limits its single log line to once per 60 seconds. Each method keeps its
 * own timestamp in the static fields.
 */
package com.syvitia.im.core.util;

import android.text.TextUtils;

import com.syvitia.app.common.AppConfig;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ShellUtils;

import bolts.Task;

import java.util.concurrent.Callable;

public final class NetworkProbe {

    /**
     * These hold System.currentTimeMillis values from the last time each method ran, and they
     * start at 0, so the first call always passes the 60-second check.
     */
    static long lastPingTime;
    static long lastReauthLogTime;
    static long lastCheckTime;

    public static void probeServers() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastPingTime > 60000L) {
            // The probe runs only while not logged in, when connectivity problems are worth
            // recording.
            if (!CoreModuleHolder.getInstance().getLoginModule().isLogined()) {
                // 判断网络是否可用
                if (DeviceUtil.isNetworkConnected(CoreModuleHolder.getInstance().getAppContext())) {
                    // Pinging runs a shell command that blocks until it exits, so it is moved off
                    // the caller's thread.
                    Task.callInBackground(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            {
                                // The stored address is expected as "host:port"; a value with no
                                // colon is skipped and logs nothing.
                                String ip = MingleConfig.getInstance().getString("server_addr_curr", "");
                                boolean isAvailableByPing = false;

                                if (!TextUtils.isEmpty(ip) && ip.contains(":")) {
                                    String[] addrs = ip.split(":");
                                    if(addrs != null){
                                        String addr = addrs[0];
                                        if(addr != null && addr.length() > 0){
                                            // One ping of a 16-byte payload is sent to the host
                                            // part only, since ping takes no port.
                                            ShellUtils.CommandResult result = ShellUtils.execCommand(new String[]{
                                                    String.format("ping -c %d -s %d %s", 1, 16, addr)},
                                                    false,true);
                                            // A zero exit code from the command is what counts as
                                            // reachable.
                                            isAvailableByPing = result.result == 0  ;
                                            if (!TextUtils.isEmpty(result.errorMsg)) {
                                                LogUtils.error("NetworkUtils", "isAvailableByPing() called err " + result.errorMsg);
                                            }
                                            if (!TextUtils.isEmpty(result.successMsg)) {
                                                // Both the error output and the normal output are
                                                // logged at error level, so they show up next to the
                                                // result line.
                                                LogUtils.error("NetworkUtils", "isAvailableByPing() called sucess " + result.successMsg);
                                            }
                                        }
                                    }

                                    LogUtils.errorLink("MLogHelper SocketConnectModule: ip = "
                                            + ip + " isAvailableByPing : " + isAvailableByPing);
                                }
                            }
                            {
                                // The same probe is repeated for the configured server address, so
                                // the two results can be compared in the log.
                                String ip = AppConfig.serverAddress;
                                boolean isAvailableByPing = false;

                                if (!TextUtils.isEmpty(ip) && ip.contains(":")) {
                                    String[] addrs = ip.split(":");
                                    if(addrs != null){
                                        String addr = addrs[0];
                                        if(addr != null && addr.length() > 0){
                                            ShellUtils.CommandResult result = ShellUtils.execCommand(new String[]{
                                                            String.format("ping -c %d -s %d %s", 1, 16, addr)},
                                                    false,true);
                                            isAvailableByPing = result.result == 0  ;
                                            if (!TextUtils.isEmpty(result.errorMsg)) {
                                                LogUtils.error("NetworkUtils", "isAvailableByPing() called err " + result.errorMsg);
                                            }
                                            if (!TextUtils.isEmpty(result.successMsg)) {
                                                LogUtils.error("NetworkUtils", "isAvailableByPing() called sucess " + result.successMsg);
                                            }
                                        }
                                    }
                                    LogUtils.errorLink("MLogHelper SocketConnectModule: ip = "
                                            + ip + " isAvailableByPing : " + isAvailableByPing);
                                }
                            }
                            return null;
                        }
                    });
                }
            }
            // The timestamp is updated even when the probe was skipped for being logged in or
            // offline, so the next try waits another full minute.
            lastPingTime = currentTime;
        }
    }

    public static void logReauth() {
        long currentTime = System.currentTimeMillis();
        // Repeated re-auth attempts inside one minute produce only one log line.
        if (currentTime - lastReauthLogTime > 60000L) {
            LogUtils.errorLink("MLogHelper reauth isAuthing : true");
            lastReauthLogTime = currentTime;
        }
    }
}
