/*
 * Sends fixed 4096-byte blocks over TCP on its own thread: a start block, up to 510 data blocks
 * while tdpLife holds, and an end block. It then reads an 8-byte reply and passes a number decoded
 * from it to the listener. Calling setTdpLife from another thread stops the data loop, and the
 * listener instead gets the amount sent so far. Both reporting paths run under the object's lock
 * and test tdpLife, so whichever path reports first after clearing it silences the other.
 */
package com.syvitia.livecore.util;

import com.syvitia.util2.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

public class BroadCastTcp extends Thread{
	static final String TAG = "BroadCastTcp";
	private int tdpPort = 6061;
	private String hostIp = "203.0.113.10";
	private static final int LEN = 4096;
	private volatile boolean tdpLife = true;
	public TUdpListerence mITdpListerence;
	public interface TUdpListerence {
		void onRevFinish(int rcvCount);
	}
	private Socket mSocket;
	private OutputStream outputStream ;
	private InputStream inputStream;
	private boolean isSafe = true;
	public BroadCastTcp(String hostIp,int port,TUdpListerence revLisenter) {
		mITdpListerence = revLisenter;
		tdpPort = port;
		this.hostIp = hostIp; 
	}
	
	public boolean isTdpLife() {
		return tdpLife;
	}

	public synchronized void setTdpLife(boolean tdpLife,boolean isSafe) {
		if (this.tdpLife) {
			if (mITdpListerence != null && isSafe) {
				// count is the index of the last block written, so count*LEN/1024 equals count*4;
				// for example, count 100 reports 400.
				mITdpListerence.onRevFinish(count*LEN/1024);
			}else if(!isSafe){
				LogUtils.info(TAG, "tcp:cancle");
			}
		}
		this.tdpLife = tdpLife;
		this.isSafe = isSafe;
	}
	public int count = 0;
	
	@Override
	public void run() {
		try {
			int tmp = 0;
			mSocket = new Socket(hostIp, tdpPort);
			outputStream = mSocket.getOutputStream();
			inputStream = mSocket.getInputStream();
			byte[] startCmd = new byte[LEN];
			byte[] last = new byte[LEN];
			startCmd[0] = (byte) 0;
			startCmd[1] = (byte) 16;
			startCmd[2] = (byte) 1;
			startCmd[3] = (byte) 0;
			outputStream.write(startCmd);
			outputStream.flush();
			LogUtils.debug(TAG, "start:");
			byte[] send = new byte[LEN];
			send[0] = (byte) 0;
			send[1] = (byte) 16;
			send[2] = (byte) 2;
			send[3] = (byte) 0;
			for (int i = 0; i < 510; i++) {
				if (tdpLife) {
					outputStream.write(send);
					outputStream.flush();
					count = i;
				}else {
					LogUtils.debug(TAG, "count:"+count*LEN/1024);
					return;
				}
			}
			send[0] = (byte) 0;
			send[1] = (byte) 16;
			send[2] = (byte) 3;
			send[3] = (byte) 0;
			outputStream.write(send);
			outputStream.flush();
			
			int got = 0;
			while (got < 8) {
				// Reads until 8 bytes are gathered or the stream ends; any byte that is never
				// filled stays zero from the new array.
				int n = inputStream.read(last, got, LEN - got);
				if (n < 0) {
					break;
				}
				got += n;
			}
			LogUtils.debug(TAG, "end: "+last[4]+" "+last[5]+" "+last[6]+" "+last[7]);
			for (int i = 4; i > 0; i--) {
				// The loop walks last[7] down to last[4], so byte 7 ends up highest: bytes 4..7 of
				// 0x10,0x27,0,0 give 10000, and the listener then gets (10000/1000)*8 = 80.
				tmp = (tmp << 8) + (last[i + 3] & 0xFF);
			}
			LogUtils.debug(TAG, "end:tmp "+tmp);
			synchronized (this) {
			if (mITdpListerence != null && tdpLife) {
				tdpLife = false;
				mITdpListerence.onRevFinish((tmp/1000)*8);
			
			}
			}
		} catch (UnknownHostException e) {
		} catch (IOException e) {
			
		}finally {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}
	  
}
