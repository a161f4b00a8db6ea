/*
 * Static entry points that native code calls into. Socket errors, business replies and server
 * pushes are handed to the ImUtils singleton, while other methods answer native queries such as
 * the current network type or decoding bytes to text. Three handlers, cplusCall, recvMSG and
 * N2A_SrvLog, have empty bodies and do nothing.
 */
package com.syvitia.livecore.im;

import android.util.Log;

import com.syvitia.android.liveim.msg.DataPacket;
import com.syvitia.livecore.LiveCore;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

public class CCallJava {
    private static final String TAG = "CCallJava";

    public static void cplusCall() {
    }

    /**
     * SOCKET错误回调。
     *
     * @param error
     * @param strErrInfo
     */
    public static void socketError(int error, String strErrInfo) {
        // Passes the native error code and text to ImUtils unchanged. Nothing is checked or logged
        // at this layer.
        ImUtils.getInstance().imSocketError(error, strErrInfo);
    }

    /**
     * 收到MSG,当前不做处理
     *
     * @param requestResult
     */
    public static void recvMSG(String requestResult) {
    }

    /**
     * C++日志接口,当前不做处理
     *
     * @param logLevel
     * @param tag
     * @param logInfo
     */
    public static void N2A_SrvLog(String logLevel, String tag, String logInfo) {
    }

    /**
     * 这个方法是给C++调用,获取当前网络类型,没有Context时返回0。
     *
     * @return
     */
    public static int N2A_GetUINetType() {
        // Without an application context the network type can't be read, so native code gets 0
        // instead of an exception.
        if (null == LiveCore.getInstance().getAppContext()) {
            return 0;
        }

        // The context is fetched again here. Whatever code DeviceUtil.getNetworkType2 produces is
        // returned to native code without any mapping.
        int nNetType = DeviceUtil.getNetworkType2(LiveCore.getInstance().getAppContext());

        Log.e("cCallJava",  "N2A_GetUINetType:  网络类型:" + DeviceUtil.getNetworkTypeName(nNetType) );
        return nNetType;
    }

    /**
     * 收到上层业务的协议回调
     *
     * @param type
     * @param seq
     * @param err_id
     * @param package_data
     */
    public static void N2A_SendDataPacket(int type, String seq, String err_id, DataPacket package_data) {
        Log.i("room", "N2A_SendDataPacket");
        // Passes the reply's type, sequence and error id to ImUtils untouched, so matching a reply
        // to its request happens there and not here.
        ImUtils.getInstance().imCallBack(type, seq, err_id, package_data);
    }

    /**
     * 服务器端消息透传,相当于群广播
     *
     * @param data
     */
    public static void N2A_ServerNotify(DataPacket data) {
        Log.e("room", "N2A_ServerNotify");
        Log.e("room", "N2A_ServerNotify2");
        Log.e("room", "N2A_ServerNotify3");
        // Server pushes go to imBroadcast, a separate path from the request replies handled by
        // N2A_SendDataPacket.
        ImUtils.getInstance().imBroadcast(data);
    }

    /**
     * C++将byte[]转为UTF-8的String
     *
     * @param data
     * @return
     */
    public static String N2A_BytesToString(byte[] data) {
        // Stays null if decoding throws, so native callers must accept a null result.
        String retStr = null;
        try {
            // A null array makes this constructor throw NullPointerException. The Throwable catch
            // turns that into a null return.
            retStr = new String(data, "utf-8");
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.debugLink("N2A_BytesToString" + e.getMessage());
        }
        return retStr;
    }

}
