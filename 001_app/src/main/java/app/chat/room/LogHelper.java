/*
 * Diagnostic helpers for the connection path. Two throttles keyed on static timestamps let reauth
 * logging and login checks act at most once per 60 seconds. A socket helper logs an address
 * together with a reachability check on its host, and a formatter renders a throwable and its
 * causes as text. The timestamps are plain static fields shared by every caller.
 */
package app.chat.room;

import android.text.TextUtils;

import app.resources.strings.CoreHolder;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;
import app.task.TaskRunner;
import bolts.Task;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogHelper {
    public static long lastLoginCheckTime;
    public static long lastReauthTime;

    public static void reauth() {
        long time = System.currentTimeMillis();
        // Only logs and records the time; no reauthentication is started here.
        if (time - lastReauthTime > 60 * 1000) {
            LogUtils.errorLink("MLogHelper reauth isAuthing : " + true);
            lastReauthTime = time;
        }
    }

    public static void checkLogin() {
        long time = System.currentTimeMillis();
        if (time - lastLoginCheckTime > 60 * 1000) {
            if (!CoreHolder.getOrCreate().getAccountModule().isLogined()) {
                if (DeviceUtils.isNetworkConnected(CoreHolder.getOrCreate().getAppContext())) {
                    Task.callInBackground(new ServerAddrTask());
                }
            }
            // The time is stamped even when no task was started, so a check made while logged in
            // or offline still delays the next one by a minute.
            lastLoginCheckTime = time;
        }

    }

    public static void logSocketConnect(String ip) {
        // Expects "host:port"; the reachability check receives only the part before the first
        // colon, and it runs synchronously while the log line is built.
        if (!TextUtils.isEmpty(ip) && ip.contains(":")) {
            String[] ips = ip.split(":");
            LogUtils.errorLink("MLogHelper SocketConnectModule: ip = " + ip + " isAvailableByPing : " + DeviceUtils.isAvailableByPing2(ips[0]));
        }
    }

    public static String getStackTraceString(Throwable throwable) {
        String trace = "";
        PrintWriter printWriter = null;
        StringWriter stringWriter = null;
        try {
            stringWriter = new StringWriter();
            printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            // printStackTrace already writes the Caused by sections, so each cause's trace appears
            // again here on its own.
            for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
                cause.printStackTrace(printWriter);
            }
        }
        catch(Exception e){
            // A null throwable ends up here, which leaves the result empty.
            e.printStackTrace();
        }finally{
            if(printWriter != null){
                // Closing the PrintWriter also closes the StringWriter, which has no effect, so
                // its text can still be read below.
                printWriter.close();
                printWriter = null;
            }
        }
        if(stringWriter != null){
            try{
                trace += stringWriter.toString();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return trace;
    }

}
