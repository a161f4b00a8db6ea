/*
 * Stand-in for the native IM library's second JNI entry class (the same library as JavaCallC, as
 * another version of the app calls it). Every member hands on to the stand-in in JavaCallC.
 */
package com.syvitia.android.im.jni;

public class JavaCallCHelper {

    public static byte[] ObjectToBuffer(String structName, Object struct) {
        return JavaCallC.ObjectToBuffer(structName, struct);
    }

    public static Object BufferToObject(String structName, byte[] data) {
        return JavaCallC.BufferToObject(structName, data);
    }

    public static void SetBaseRequest(Object request) {
        JavaCallC.SetBaseRequest(request);
    }

    public static void SetSrvInfo(String[] hosts, int[] ports) {
        JavaCallC.SetSrvInfo(hosts, ports);
    }

    public static void SetTimer(int timerId, int seconds) {
        JavaCallC.SetTimer(timerId, seconds);
    }

    public static void RemoveTimer(int timerId) {
        JavaCallC.RemoveTimer(timerId);
    }

    public static void AutoConnectSrv() {
        JavaCallC.AutoConnectSrv();
    }

    public static boolean IsConnect() {
        return JavaCallC.IsConnect();
    }

    public static boolean IsDoConnecting() {
        return JavaCallC.IsDoConnecting();
    }

    public static boolean isLogined() {
        return JavaCallC.isLogined();
    }

    public static int PushSetting(int type, String token, String sound, int flag, String extra, int channel) {
        return JavaCallC.PushSetting(type, token, sound, flag, extra);
    }

    public static void GetChatSceneList(int userTag, int version, int count) {
        JavaCallC.GetChatSceneList(userTag, version, count);
    }

    public static void DirectSendClientBuss(String userName, String data) {
        JavaCallC.DirectSendClientBuss(userName, data);
    }

    public static void MyTestWebProxy_CancleTask(String taskId) {
        JavaCallC.MyTestWebProxy_CancleTask(taskId);
    }

    public static boolean MyTestWebProxy_QueryTask(String taskId) {
        return JavaCallC.MyTestWebProxy_QueryTask(taskId);
    }
}
