/*
 * Reports the current network as a label, a hint number or a connected flag, and estimates
 * throughput by sampling cumulative TrafficStats counters. The speed methods keep the previous
 * sample in static fields. Every caller therefore shares one baseline, and each call both measures
 * against it and replaces it.
 */
package com.syvitia.livecore.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import com.syvitia.util2.LogUtils;

public class NetWorkType{
	/**
	 * Labels returned by getNetWorkType. getNetworkTypeHint compares against them with equals, so
	 * a match depends on the value these fields hold when the call runs.
	 */
	public static String TYPE_ERROR="ERROR";
	public static String TYPE_WIFI="WIFI";
	public static String TYPE_2G="2G";
	public static String TYPE_3G="3G";
	
	/** 取得当前网络状态 */
	public static String getNetWorkType(Context context) {	
		
		ConnectivityManager connectivityManager =(ConnectivityManager)
				context.getSystemService(
						Context.CONNECTIVITY_SERVICE);
		
		String netType = "";
		if(connectivityManager==null){
			netType=NetWorkType.TYPE_ERROR;
		}else{
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if(networkInfo==null){
				netType=NetWorkType.TYPE_ERROR;
			}else{
				int nType = networkInfo.getType();
				switch(nType) {
					case ConnectivityManager.TYPE_MOBILE:
						if (networkInfo.getSubtypeName().equals("GPRS")||networkInfo.getSubtypeName().equals("EDGE")
								||networkInfo.getSubtypeName().equals("CDMA")){
							netType = NetWorkType.TYPE_2G;
							LogUtils.info("NetWorkState","2G="+networkInfo.getSubtypeName());
						}else if(networkInfo.getSubtypeName().equals("UMTS")||networkInfo.getSubtypeName().equals("HSDPA")||networkInfo.getSubtypeName().equals("EVDO")){
							netType = NetWorkType.TYPE_3G;
							LogUtils.info("NetWorkState","3G="+networkInfo.getSubtypeName());
						} else {
							// A mobile subtype not named above returns the subtype name itself, so
							// callers can receive strings other than the four labels, for example
							// "LTE".
							netType = networkInfo.getSubtypeName();
						}
						break;
					case ConnectivityManager.TYPE_WIFI:
						/* Type-1 is wifi*/
						netType =NetWorkType.TYPE_WIFI;
						break;
					// Any other active network type reports ERROR, the same result as having no
					// active network.
					default:
						netType =NetWorkType.TYPE_ERROR;
						break;
				}
			}
		}
		return netType;

	}
	
	/** 取得当前网络状态提示标示 */
	public static int getNetworkTypeHint(Context context) {	
		// Yields 1 on Wi-Fi, -1 when neither mobile nor Wi-Fi is connected, and 0 otherwise, for
		// example on a connected mobile link.
		int netHint = 0;
		String net = getNetWorkType(context);
		if(NetWorkType.TYPE_WIFI.equals(net)){
			netHint = 1;
		}else{
			boolean bState = getNetWorkState(context,false);
			if(!bState){
				netHint = -1;
			}
		}
		return netHint;
	}
	
	/** 取得当前网络状态 */
	public static boolean getNetWorkState(Context context,boolean ping) {
		boolean state = false;

		// 获取连接管理者
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 判断手机是否有连接网络
		NetworkInfo mMobileNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo mWifiNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if ((mMobileNetworkInfo != null && mMobileNetworkInfo.isConnected())
				|| (mWifiNetworkInfo != null && mWifiNetworkInfo.isConnected())) {
			// 网络已连接
			state = true;
		}
		return state;
	}
	
	public static boolean pingNetworkConnect(){
		return true;

	}
	

	/**
	 * Download sample from the previous showNetSpeed call. Because both start at 0, the first call
	 * divides the whole KB total by the milliseconds since the epoch, which gives a near-zero
	 * speed.
	 */
	private static long lastTimeStamp = 0;
	private static long lastTotalRxBytes = 0;
	
	/**
	 * Upload sample shared by showSendNetSpeed and getNetSpeed, so a call to either one resets the
	 * baseline the other measures from.
	 */
	private static long tlastTimeStamp = 0;
	private static long lastTotalTxBytes = 0;
	public static String showNetSpeed(Context context){
		long totalRxBytes = getTotalRxBytes(context);
		LogUtils.info("NetworkType_down", String.valueOf(totalRxBytes));
		long nowTimeStamp = System.currentTimeMillis();  
		// The KB difference times 1000, divided by the elapsed milliseconds, gives KB per second.
		// Example: 512 KB received over 2000 ms gives 512*1000/2000 = 256. Two calls within the
		// same millisecond return 0 instead of dividing by zero.
		long speed = nowTimeStamp == lastTimeStamp ? 0 : ((totalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));//毫秒转换  
		lastTimeStamp = nowTimeStamp;  
		lastTotalRxBytes = totalRxBytes;  
	
		return String.valueOf(speed) + " kb/s";
	}
	
	//get send speed
	public static String showSendNetSpeed(Context context){
		long totalTxBytes = getTotalTxBytes(context);		
		long nowTimeStamp = System.currentTimeMillis();  
		long speed = nowTimeStamp == tlastTimeStamp ? 0 : ((totalTxBytes - lastTotalTxBytes) * 1000 / (nowTimeStamp - tlastTimeStamp));//毫秒转换  
		tlastTimeStamp = nowTimeStamp;  
		lastTotalTxBytes = totalTxBytes;
		
		return String.valueOf(speed) + " kb/s";
	}
	
	
	/**
	  * 获取下载的总流量
	  */
	 public static long getTotalRxBytes(Context ctx) {  
	        // The per-uid counter is used only to detect UNSUPPORTED, in which case 0 is returned;
	        // otherwise the device-wide received total is returned, divided by 1024 into KB.
	        return TrafficStats.getUidRxBytes(ctx.getApplicationInfo().uid) ==TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);// 转为KB  
	 }  
	 //upload traffic
	 public static long getTotalTxBytes(Context ctx){
		    return TrafficStats.getUidTxBytes(ctx.getApplicationInfo().uid) ==TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalTxBytes() / 1024);
	 }
	 
	 /**
	  * Same computation as showSendNetSpeed, but it returns the KB-per-second figure as an int
	  * instead of a labelled string.
	  */
	 public static int getNetSpeed(Context context){
		 long totalTxBytes = getTotalTxBytes(context);
		 LogUtils.info("NetworkType_send", String.valueOf(totalTxBytes));
		 long nowTimeStamp = System.currentTimeMillis();
		 long speed = nowTimeStamp == tlastTimeStamp ? 0 : ((totalTxBytes - lastTotalTxBytes) * 1000 / (nowTimeStamp - tlastTimeStamp));
		 tlastTimeStamp = nowTimeStamp;
		 lastTotalTxBytes = totalTxBytes;
		 return (int)speed;
	 }
	
}
