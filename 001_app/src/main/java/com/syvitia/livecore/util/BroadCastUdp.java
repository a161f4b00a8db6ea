/*
 * Times UDP round trips. send() packs a numeric key built from ip and index into a 20-byte packet,
 * records the send time under that key in mTimeMap, and sends the packet from the instance's
 * socket. run() decodes the key from each reply, drops repeated keys and adds the elapsed time for
 * keys it has a send time for. At the end the listener gets the summed milliseconds and the count
 * of distinct replies.
 */
package com.syvitia.livecore.util;

import com.syvitia.util2.LogUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Thread that receives replies on its own socket until 10 distinct ones arrive or udpLife is
 * cleared, then reports them.
 */
public class BroadCastUdp extends Thread{
	static final String TAG = "BroadCastUdp";
	private int udpPort = 6060;
	private String hostIp = "203.0.113.10";
	private volatile boolean udpLife = true;
	public IUdpListerence mIUdpListerence;
	public interface IUdpListerence {
		void onRevFinish(int totalTime,int rcvCount);
	}
	/**
	 * Each instance owns its own socket.
	 */
	private DatagramSocket socket = null;
	private DatagramPacket packetSend;
	private DatagramPacket packetRcv;
	private byte[] msgRcv = new byte[1024];
	private List<Long> mRcvList = new ArrayList<Long>();
	private int totalTime = 0;
	private volatile boolean isSafe = true;
	private Map<String, Long> mTimeMap;
	public BroadCastUdp(String ip,int port,IUdpListerence iUdpListerence) {
		
		try {
			socket = new DatagramSocket();
			// With a 3-second timeout, an idle receive() throws SocketTimeoutException, which is
			// an IOException, so run() gets back to re-check udpLife instead of blocking forever.
			socket.setSoTimeout(3000);
		} catch (SocketException e) {
			LogUtils.info(TAG, "建立接收数据报失败");
			e.printStackTrace();
		}
		isSafe = true;
		udpLife = true;
		mRcvList.clear();
		mIUdpListerence =iUdpListerence;
		mTimeMap = Collections.synchronizedMap(new HashMap<String, Long>());
		udpPort = port;
		hostIp = ip;
	}
	
	public boolean isUdpLife() {
		return udpLife;
	}

	public void setUdpLife(boolean tdpLife,boolean isSafe) {
		this.udpLife = tdpLife;
		this.isSafe = isSafe;
	}

	public void send(String ip,int index){
		InetAddress hostIP = null;  
		try {
			// The destination is always the hostIp field; the ip argument only feeds the payload
			// key.
			hostIP = InetAddress.getByName(hostIp);
		} catch (UnknownHostException e) {
			LogUtils.info(TAG, "未找到服务器");
			e.printStackTrace();
		}
		byte[] sendMsg = getByteData(ip,index);
		packetSend = new DatagramPacket(sendMsg, sendMsg.length,hostIP,udpPort);  
		try {
			socket.send(packetSend);
			LogUtils.info(TAG, "发送成功:"+ip+index);
		} catch (IOException e) {
			e.printStackTrace();
			LogUtils.info(TAG, "发送失败");
			
		}
	}
	@Override
	public void run() {
		byte[] buf = new byte[100];
		packetRcv = new DatagramPacket(buf, buf.length);
		while (udpLife) {
			try {
				socket.receive(packetRcv);
				LogUtils.info(TAG, "接收服务端数据： "+buf[4]+" "+buf[5]+" "+buf[6]+" "+buf[7]+"  tmp:"+byteTolong(buf)+" ");
				verifyList(buf);
				if (mRcvList.size() >= 10) {
					udpLife = false;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		LogUtils.info(TAG, "UDP监听关闭");
		socket.close();
		// When isSafe is false (set through setUdpLife), the report is suppressed, so a caller can
		// stop the loop without getting a callback.
		if (mIUdpListerence != null&& isSafe) {
			mIUdpListerence.onRevFinish(totalTime,mRcvList.size());
		}else if(!isSafe) {
			LogUtils.info(TAG, "UDP:cancle");
		}
	}
	
	public byte[] getByteData(String ip,int index){
		byte[] udpData = new byte[20];
		udpData[0] = (byte) 0;
		udpData[1] = (byte) 1;
		udpData[2] = (byte) 0;
		udpData[3] = (byte) 0;
		String key = ip+index;
		// ip+index must be all digits or Long.valueOf throws NumberFormatException; for example,
		// ip "10" and index 3 give the key 103.
		long tmp = Long.valueOf(key);
		mTimeMap.put(key, System.currentTimeMillis());
		// 时间戳低位在前，高位在后
		for (int i = 0; i < 7; i++) {
			// Only the low 7 bytes of the key are written, so a key must be below 2^56 to decode
			// back unchanged; the clock reading goes into mTimeMap, not into the packet.
			udpData[i + 4] = (byte) (tmp >> (i * 8));
		}
		return udpData;
		
	}

	/** 验证接收到的握手包是不是翻过去的，如果是过去就忽略此包
	 * @param reply 接收到的握手包
	 */
	public void verifyList(byte[] reply) {
		long key = byteTolong(reply);
		if (!mRcvList.isEmpty()) {
			for (int i = 0; i < mRcvList.size(); i++) {
				if (mRcvList.get(i) == key) {
					return;
				}
			}
		}
		mRcvList.add(key);
		// A key with no recorded send time still counts toward the ten but adds nothing to
		// totalTime.
		String mapKey = String.valueOf(key);
		if (mTimeMap != null && mTimeMap.get(mapKey) != null) {
			long startTime = mTimeMap.get(mapKey);
			totalTime +=System.currentTimeMillis() - startTime;
		}
	}
	/** 
	 * byte[]中下标4~10的字节（低位在前）转long
	 */
	public long byteTolong(byte[] b) {
		long times = 0;
		// The loop reads b[10] first and b[4] last, so b[4] is the lowest byte: bytes 4..10 of
		// 103,0,0,0,0,0,0 give 103. Negative bytes get 256 added to undo sign extension.
		for (int i = 7; i > 0; i--) {
			if (b[i + 3]<0) {
				times = (times << 8) + (b[i + 3]+256);
			}else {
				times = (times << 8) + b[i + 3];
			}
		}
		return times;
	}
}
