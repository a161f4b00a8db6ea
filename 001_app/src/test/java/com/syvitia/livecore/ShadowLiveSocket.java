package com.syvitia.livecore;

import com.syvitia.android.liveim.jni.JavaCallC;
import com.syvitia.android.liveim.msg.DataPacket;
import com.syvitia.livecore.im.CCallJava;
import com.syvitia.livecore.standin.LiveImServer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the device's LiveSocket library (the native methods of JavaCallC that the app
 * calls): its address check hands the address on; its one link to the live room server goes to the
 * room server's stand-in in this JVM (LiveImServer), and what comes back reaches the app's own
 * callbacks (CCallJava) on the library's network thread, in order: the link made (101), each
 * request's answer under its key, and the server's pushes.
 */
@Implements(JavaCallC.class)
public class ShadowLiveSocket {
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "LiveSocket");
        thread.setDaemon(true);
        return thread;
    });
    private static LiveImServer.Connection link;
    private static long loginUin;
    private static String loginKey;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static String CheckUrl(String url) {
        return url;
    }

    @Implementation
    protected static void connect(String host, int port) {
        open();
    }

    /** Connects again (to the server SetSrvInfo named, the same room server here). */
    @Implementation
    protected static void AutoConnectSrv() {
        open();
    }

    @Implementation
    protected static void SetSrvInfo(String[] hosts, int[] ports) {
    }

    @Implementation
    protected static synchronized boolean IsConnect() {
        return link != null;
    }

    @Implementation
    protected static synchronized boolean isLogined() {
        return link != null && link.isLoggedIn();
    }

    /** The member the link logs in as, and its key (the live sign-in signature). */
    @Implementation
    protected static synchronized void SetLoginInfo(long uin, String key) {
        loginUin = uin;
        loginKey = key;
        if (link != null) {
            link.login(uin, key);
        }
    }

    @Implementation
    protected static synchronized void logout(boolean active) {
        if (link != null) {
            link.close();
            link = null;
        }
    }

    /** Sends the request; its answer comes back under the key (strRspFunName), or 102 while no link is made. */
    @Implementation
    protected static synchronized int SendDataPacket(String key, DataPacket request) {
        if (link == null) {
            NETWORK.execute(() -> CCallJava.N2A_SendDataPacket(102, "not connected", key, new DataPacket()));
            return -1;
        }
        link.send(request.strRequestStructName, request.strJson, json -> {
            DataPacket answer = new DataPacket();
            answer.iMMFuncID = request.iMMFuncID;
            answer.iResponseCmdID = request.iResponseCmdID;
            answer.strResponseStructName = request.strResponseStructName;
            answer.strJson = json;
            NETWORK.execute(() -> CCallJava.N2A_SendDataPacket(0, "", key, answer));
        });
        return 0;
    }

    private static synchronized void open() {
        logout(false);
        link = LiveImServer.get().connect(json -> {
            DataPacket push = new DataPacket();
            push.strJson = json;
            NETWORK.execute(() -> CCallJava.N2A_ServerNotify(push));
        });
        if (loginUin != 0) {
            link.login(loginUin, loginKey);
        }
        NETWORK.execute(() -> CCallJava.socketError(101, "connected"));
    }
}
