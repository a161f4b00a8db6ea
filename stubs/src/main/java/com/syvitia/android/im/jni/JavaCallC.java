/*
 * Stand-in for the native IM library (libIMCore's JNI entry points). The library and its servers
 * cannot be had; this keeps the members the app calls and does their work in Java: requests sent
 * with SendDataPacket are answered by an in-memory stand-in server (StandInServer) from what
 * earlier requests stored, and the replies go back through the app's own callbacks
 * (com.syvitia.im.core.api.jni.CCallJava.N2A_*), called by name as the native side does. Structs
 * are packed and unpacked for real (StructCodec). No network, no sockets.
 */
package com.syvitia.android.im.jni;

import android.content.Context;

import com.syvitia.android.im.msg.DataPacket;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class JavaCallC {

    private static final String CALLBACKS = "com.syvitia.im.core.api.jni.CCallJava";

    static final StandInServer SERVER = new StandInServer();

    private static volatile boolean inited;
    private static volatile boolean initing;
    private static volatile boolean connected;
    private static volatile boolean logined;
    private static volatile long loginUin;
    private static volatile byte[] loginKey;
    private static volatile Object baseRequest;
    private static volatile Object webProxyInfo;
    private static volatile Object newWebProxyInfo;
    private static volatile String[] srvHosts;
    private static volatile int[] srvPorts;
    private static volatile int logLevel;
    private static final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    private static final Map<String, Object> proxyTasks = new ConcurrentHashMap<>();
    private static final Map<Integer, ScheduledFuture<?>> timers = new ConcurrentHashMap<>();
    private static ScheduledExecutorService timerThread;
    private static final SecureRandom RANDOM = new SecureRandom();

    public static boolean isInit() {
        return inited;
    }

    public static boolean isIniting() {
        return initing;
    }

    /** Loads the library with the app's log dirs, server XML and struct table. */
    public static void loadLibrary(Context context, String netLogDir, String tempDir, String serverXml, Object initTable) {
        init(context, netLogDir, tempDir, serverXml, initTable);
    }

    /** Loads the library; the given step then initialises it. */
    public static void loadLibrary(Context context, Runnable initStep) {
        initing = true;
        try {
            initStep.run();
        } finally {
            initing = false;
        }
    }

    public static int init(Object params, String netLogDir, String tempDir, String serverXml, Object initTable) {
        StructCodec.setStructPackages(initTable);
        inited = true;
        connected = true;
        return 0;
    }

    public static void IM_SetLogLevel(int level) {
        logLevel = level;
    }

    public static void SetBaseRequest(Object request) {
        baseRequest = request;
    }

    public static void SetSrvInfo(String[] hosts, int[] ports) {
        srvHosts = hosts;
        srvPorts = ports;
    }

    public static void AutoConnectSrv() {
        connected = inited;
    }

    public static boolean IsConnect() {
        return connected;
    }

    public static boolean IsDoConnecting() {
        return false;
    }

    /** A timer that calls CCallJava.N2A_OnTimer(seconds) every given number of seconds. */
    public static synchronized void SetTimer(int timerId, int seconds) {
        RemoveTimer(timerId);
        if (timerThread == null) {
            timerThread = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "IMCore-timer");
                t.setDaemon(true);
                return t;
            });
        }
        final int period = Math.max(1, seconds);
        timers.put(timerId, timerThread.scheduleAtFixedRate(
                () -> callback("N2A_OnTimer", period), period, period, TimeUnit.SECONDS));
    }

    public static synchronized void RemoveTimer(int timerId) {
        ScheduledFuture<?> f = timers.remove(timerId);
        if (f != null) {
            f.cancel(false);
        }
    }

    /** A fresh random key for the request's encryption, as hex. */
    public static String IGGGetRandonKey() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    /** URLs need no rewriting here: there is no proxy in front of the stand-in server. */
    public static String CheckUrl(String url) {
        return url;
    }

    /**
     * Sends one request. The stand-in server answers at once; the reply, or the failure (-1 when
     * the library is not initialised or the struct names no class), goes back through
     * CCallJava.N2A_SendDataPacket with the same request id.
     */
    public static int SendDataPacket(String requestId, DataPacket packet) {
        if (!inited || packet == null) {
            return -1;
        }
        long uin = logined && SERVER.isSession(loginUin, loginKey) ? loginUin : 0L;
        // the request crosses the library as bytes, as it would on the wire
        // (a request struct that has no fields of its own and no class, such as VoipNewChannelReq, crosses as the object sent)
        String struct = packet.objTemp == null || StructCodec.structClass(packet.strRequestStructName) != null
                ? packet.strRequestStructName : packet.objTemp.getClass().getName();
        Object request = packet.objTemp == null ? null : BufferToObject(struct, ObjectToBuffer(struct, packet.objTemp));
        Object response = request == null ? null
                : SERVER.handle(packet.strRequestStructName, packet.strResponseStructName, request, uin);
        if (response == null) {
            return -1;
        }
        Object copy = BufferToObject(packet.strResponseStructName, ObjectToBuffer(packet.strResponseStructName, response));
        if (!(copy instanceof com.syvitia.android.im.core.response.Response)) {
            return -1;
        }
        packet.objRespTemp = (com.syvitia.android.im.core.response.Response) copy;
        callback("N2A_SendDataPacket", 0, "", requestId, packet);
        return 0;
    }

    public static byte[] ObjectToBuffer(String structName, Object struct) {
        if (struct == null) {
            return new byte[0];
        }
        return StructCodec.pack(struct);
    }

    public static Object BufferToObject(String structName, byte[] data) {
        return StructCodec.unpack(structName, data);
    }

    /** Marks the session as logged in (or out); logged in only with the key the server gave. */
    public static void setLoginStatus(boolean login, long uin, byte[] sessionKey) {
        if (login && SERVER.isSession(uin, sessionKey)) {
            logined = true;
            loginUin = uin;
            loginKey = sessionKey.clone();
        } else {
            logined = false;
            loginUin = 0L;
            loginKey = null;
        }
    }

    public static boolean isLogined() {
        return logined;
    }

    public static void logout(boolean active) {
        setLoginStatus(false, 0L, null);
    }

    public static void setWebProxyInfo(Object info, Object newInfo) {
        webProxyInfo = info;
        newWebProxyInfo = newInfo;
    }

    /**
     * Asks for a sync when the server holds messages the logged-in user has not synced yet; hands on
     * the call notifies held for the user (each asks for that call's sync).
     */
    public static void NewSynccheck() {
        for (StandInCalls.Notify n : logined ? SERVER.takeCallNotifies(loginUin) : java.util.Collections.<StandInCalls.Notify>emptyList()) {
            DataPacket notify = new DataPacket();
            notify.iResponseCmdID = n.cmd;
            notify.iRequestCmdID = n.kind;
            notify.objTemp = n.room;
            callback("N2A_ServerNotify", notify);
        }
        if (logined && SERVER.hasNewFor(loginUin, lastSyncedSeq())) {
            callback("N2A_NewSyncCheck", 4L);
        }
        callback("N2A_NewSyncCheck_End", 0);
    }

    private static long lastSyncedSeq() {
        Object keys = callback("N2A_GetLastCurrSyncKey", (Object) new int[]{StandInServer.CMD_ADD_MSG});
        long min = 0;
        if (keys instanceof int[] && ((int[]) keys).length > 0) {
            min = Long.MAX_VALUE;
            for (int k : (int[]) keys) {
                min = Math.min(min, k);
            }
        }
        return min;
    }

    /** Registers the push token; the result comes back through CCallJava.N2A_PushSetting. */
    public static int PushSetting(int type, String token, String sound, int flag, String extra) {
        if (!logined) {
            return -1;
        }
        pushTokens.put(loginUin + ":" + type, token == null ? "" : token);
        callback("N2A_PushSetting", 0, "", type, token);
        return 0;
    }

    /** Sets the logged-in account's id (its link id); one another account holds is refused. */
    public static int ModUserName(String userName) {
        boolean set = logined && SERVER.setLinkId(loginUin, userName);
        callback("N2A_ModUserName", set ? 0 : logined ? StandInServer.ERR_ACCOUNT_EXISTS : -1, userName);
        return 0;
    }

    public static int ReportProfile(int type, String userName, String clientMsgId) {
        callback("N2A_ReportProfile", logined ? 0 : -1, "", clientMsgId, "");
        return 0;
    }

    /**
     * Forwards a message the logged-in user sent or received (by its server id) to another user or
     * group under the new client id; the server's copy is answered through CCallJava.N2A_RelayMsg.
     */
    public static int RelayMsg(String from, String extra, String to, long msgId, String clientMsgId) {
        StandInServer.Message m = logined ? SERVER.relay(loginUin, msgId, to, clientMsgId) : null;
        com.syvitia.android.im.msg.RelayMsgResponse response = new com.syvitia.android.im.msg.RelayMsgResponse();
        response.nRetCode = m == null ? StandInGroups.ERR_NOT_FOUND : 0;
        response.strClientMsgId = clientMsgId;
        if (m != null) {
            response.strMsgContent = m.content;
            response.iCreateTime = m.createTime;
            response.iMsgId = (int) m.msgId;
        }
        callback("N2A_RelayMsg", response);
        return 0;
    }

    /** Direct (not stored) data to another user: only a user logged in on this device gets it. */
    public static void DirectSendClientBuss(String userName, String data) {
        if (logined && userName != null && userName.equals(SERVER.userNameOf(loginUin))) {
            callback("N2A_DirectSendRecv", userName, data);
        }
    }

    /** The server keeps no chat scenes: the reply is an empty list. */
    public static void GetChatSceneList(int userTag, int version, int count) {
        Object resp = StructCodec.newStruct("GetChatSceneListRespone");
        if (resp != null) {
            callback("N2A_GetChatSceneList", resp);
        }
    }

    /** The server keeps no event lists: nothing newer than the revision the app has. */
    public static void CheckNeedGetDravavikList(String a, String b, long c, int revision) {
        callback("N2A_ChkNeedGetDravavikList", 0, (long) revision, "", 0L);
    }

    public static void GetDravavikListData(String a, String b, long c, long revision) {
        Object resp = StructCodec.newStruct("GetDravavikListResponse");
        if (resp != null) {
            callback("N2A_GetDravavikList", resp);
        }
    }

    /**
     * Uploads a file for the app and answers with its URL through CCallJava.N2A_MediaUpload (a
     * moment's picture, proxy type 4, through N2A_SNSUpload, a chat picture, type 2, through
     * N2A_UploadImgEnd once sent to the friend): to the
     * object store that the property s3.endpoint.url names (this machine's), where it is set, as
     * media/<task id>-<file name>; else the file stays where it is and its file URL is the answer.
     */
    public static int MyTestWebProxy(Object task) {
        if (task == null || !logined) {
            return -1;
        }
        String id = StructCodec.str(task, "pcClientMsgId");
        String path = StructCodec.str(task, "strFilePath");
        if (id == null || path == null || !new java.io.File(path).isFile()) {
            return -1;
        }
        proxyTasks.put(id, task);
        if (StructCodec.num(task, "nWebProxyType") == 2) {
            // a chat picture goes up as the library sends it, on a thread of its own: the request returns at once and
            // the answer follows the upload, after the app has kept the message's local state (path, size, status)
            new Thread(() -> upload(task, id, path), "IMCore-upload").start();
        } else {
            upload(task, id, path);
        }
        return 0;
    }

    /** Stores the task's file and answers as MyTestWebProxy says; the task stays queryable until then. */
    private static void upload(Object task, String id, String path) {
        String url = new java.io.File(path).toURI().toString();
        int ret = 0;
        String error = "";
        try {
            String stored = putToStore("media/" + java.net.URLEncoder.encode(id + "-" + new java.io.File(path).getName(), "UTF-8"),
                    java.nio.file.Files.readAllBytes(new java.io.File(path).toPath()));
            url = stored == null ? url : stored;
        } catch (java.io.IOException e) {
            ret = -1;
            error = String.valueOf(e.getMessage());
            url = "";
        }
        if (StructCodec.num(task, "nWebProxyType") == 4) {
            // a moment's picture is answered through N2A_SNSUpload; the one stored file stands for its original, big and small sizes
            callback("N2A_SNSUpload", ret, error, id, "", url, url, url, 0);
        } else if (StructCodec.num(task, "nWebProxyType") == 5) {
            // a room's photo through N2A_ChatRoomPhotoUplaod, the stored file as its photo, thumbnail and original
            callback("N2A_ChatRoomPhotoUplaod", ret, "", id, url, url, url, (int) StructCodec.num(task, "nImgType"), ret == 0 ? 0 : 1);
        } else if (StructCodec.num(task, "nWebProxyType") == 2) {
            // a chat picture: the server sends the friend a picture message (type 3) naming the stored file as its
            // thumbnail, big and original picture, and answers through N2A_UploadImgEnd as the app reads it
            // (send time, message id, media info)
            StandInServer.Message m = null;
            if (ret == 0) {
                synchronized (SERVER) {
                    m = SERVER.store(SERVER.userNameOf(loginUin), StructCodec.str(task, "strTo"), 3, "<msg><imgmsg "
                            + imageSize(path) + "cdnthumburl=\"" + url + "\" cdnbigimgurl=\"" + url + "\" cdnorgimgurl=\"" + url + "\"/></msg>",
                            id, StructCodec.str(task, "strMsgSource"));
                }
            }
            callback("N2A_UploadImgEnd", ret, error, id, m == null ? 0L : m.createTime, m == null ? 0L : m.msgId,
                    m == null ? "" : "<info mediaurl=\"" + url + "\" thumburl=\"" + url + "\" orgurl=\"" + url + "\"/>", "");
        } else {
            callback("N2A_MediaUpload", id, (int) StructCodec.num(task, "iUploadType"), ret, error, url, id);
        }
        proxyTasks.remove(id);
    }

    /** The picture's width and height as a picture message names them (thumbW, thumbH), or nothing when unreadable. */
    private static String imageSize(String path) {
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.File(path));
            return image == null ? "" : "thumbW=\"" + image.getWidth() + "\" thumbH=\"" + image.getHeight() + "\" ";
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /**
     * Puts the data into the object store that the property s3.endpoint.url names (this machine's)
     * under the key; answers its address, or null when no store is set.
     */
    static String putToStore(String key, byte[] data) throws java.io.IOException {
        String store = System.getProperty("s3.endpoint.url");
        if (store == null) {
            return null;
        }
        String url = store + key;
        java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        put.setRequestMethod("PUT");
        // the caller's thread waits for the answer: a store that does not answer fails the upload
        put.setConnectTimeout(10000);
        put.setReadTimeout(10000);
        put.setDoOutput(true);
        put.getOutputStream().write(data);
        put.getOutputStream().close();
        if (put.getResponseCode() != 200) {
            throw new java.io.IOException("store answered " + put.getResponseCode());
        }
        return url;
    }

    public static void MyTestWebProxy_CancleTask(String taskId) {
        proxyTasks.remove(taskId);
    }

    public static boolean MyTestWebProxy_QueryTask(String taskId) {
        return proxyTasks.containsKey(taskId);
    }

    public static byte[] AesEncrypt(String text, int len) {
        return aes(Cipher.ENCRYPT_MODE, text.substring(0, len).getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] AesDecrypt(byte[] data, int len) {
        return aes(Cipher.DECRYPT_MODE, java.util.Arrays.copyOf(data, len));
    }

    private static byte[] aes(int mode, byte[] data) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256")
                    .digest("IMCore stand-in".getBytes(StandardCharsets.UTF_8));
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(mode, new SecretKeySpec(key, 0, 16, "AES"));
            return c.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    /** Calls the app's CCallJava callback of that name, as the native side does through JNI. */
    static Object callback(String name, Object... args) {
        try {
            Class<?> c = Class.forName(CALLBACKS);
            for (Method m : c.getMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    return m.invoke(null, args);
                }
            }
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e.getCause() != null ? e.getCause() : e);
        }
        return null;
    }
}
