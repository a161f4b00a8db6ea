/*
 * Binds Java calls to the native LiveSocket library. A static block loads the library when the
 * class is first initialized, and the native methods cover startup and shutdown, server lists,
 * timers, connecting, sending and decoding packets, login state and proxy tasks. loadLibrary uses
 * the volatile bInit flag so the TCP start and init steps run once, unless something resets the
 * public flag.
 */
package com.syvitia.android.liveim.jni;

import com.syvitia.android.liveim.msg.DataPacket;
import com.syvitia.android.liveim.msg.WebProxyTaskData;

public class JavaCallC {

	static {
		// This runs once, when the class is first initialized. If the library cannot be found,
		// System.loadLibrary throws UnsatisfiedLinkError, and no native method below can be called
		// after that.
		System.loadLibrary("LiveSocket");
	}
	/**
	 * Marked volatile so that a write made on one thread is seen by isInit on other threads.
	 */
	public static volatile boolean bInit;

    public static boolean isInit() {
        return bInit;
    }

	public static native int IGGInit(String strVer);
	public static native void startTcp(String host, String port);
    public static native String CheckUrl(String strUrl);
    public static native void NotifyNetWorkChange();
    /**
     * The steps run in a fixed order: startTcp gets the host and port first, then IGGInit gets
     * strUrl as its only argument. bInit is set whatever IGGInit returns, so later calls skip both
     * steps.
     */
    public static void loadLibrary(String strIp,String strPort,String strUrl){
		if (!isInit()){
			startTcp(strIp,strPort);
			IGGInit(strUrl);
			bInit = true;
		}
	}
	
	/* Used for modifying service address */
	public static native void SetSrvInfo(String[] strSrvList, int[]  iPortList);
	public static native int IGGUnInit();
	
	public static native void SetTimer(int dwTimeInMS, int nTimerID);
	public native static void RemoveTimer(int nTimerID);
	
	/* used for reconnection */
	public static native void connect(String strHost, int nPort);
	public static native void AutoConnectSrv();
	public static native boolean IsConnect();
	public static native boolean IsDoConnecting();
	
	public static native String IGGGetRandonKey();
	
	/**
	 * Takes the liveim.msg DataPacket, the class whose payload lives in strJson and bufferList.
	 */
	public static native int SendDataPacket(String strRspFunName, DataPacket req);
	public static native DataPacket BufferToJson(String strRspFunName, byte[] data);
	public static native boolean IsIPv6Network();
	
	/* used for login check*/
	public static native boolean isLogined();
	public static native void logout(boolean bActive);
	public static native void SetLoginInfo(long uiUin, String strSessionKey);
	public static native String IPv4ToIPv6(String strIpv4);
    public native static int MyTestWebProxy(WebProxyTaskData wpTaskData);
    public native static void MyTestWebProxy_CancleTask(String strTaskID);
	public native static boolean MyTestWebProxy_QueryTask(String strTaskID);
}
