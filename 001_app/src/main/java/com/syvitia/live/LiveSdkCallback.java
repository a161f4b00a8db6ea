/*
 * Receives callbacks from a LiveCast streaming engine, logs each one and forwards logs, errors and
 * connect events to an optional listener. On a drop it points liveCast at the next entry in
 * rtmpUrls, and once the list is used up it reports error 0. rtmpUrls and liveCast must be set
 * before a state 0 arrives.
 */
package com.syvitia.live;

import android.util.Log;

import com.syvitia.livesdk.ILiveCallback;
import com.syvitia.livesdk.LiveCast;

import java.util.ArrayList;

public final class LiveSdkCallback implements ILiveCallback {
	private final static String tag = "IggLiveSdkCallback";
	public LiveCallbackListener listener;
	public LiveCast liveCast;
	public ArrayList<String> rtmpUrls;
	private String currentUrl;
	private int selUrlIndex;
	public boolean running = false;
	private long lastErrorTime;

	public interface LiveCallbackListener {
		public void onLog(int level, String msg);

		public void onError(int error);

		public void onConnected();
	}

	public static int STATE_IDLE = 0;
	public static int STATE_CONNECTING = 1;
	public static int STATE_STREAMING = 2;
	public static int STATE_CONNECTED = 3;
	public static int STATE_STOPPED = 4;
	public static int FOURCC_NV21 = 3;

	public final void closeLiveCast() {
		Log.d(tag, "IggLiveSdkCallback closeLiveCast");
		running = false;
		if (liveCast != null) {
			// Stops the stream before releasing the engine; when liveCast is null only the flag is
			// cleared.
			liveCast.stop();
			liveCast.uninit();
		}
	}

	/** Logs a step of the live cast start that failed; the start stops at that step. */
	public static void reportError(String msg) {
		Log.e(tag, "IggLiveSdkCallback " + msg);
	}

	public static void log(String msg) {
		Log.d(tag,"IggLiveSdkCallback" + msg);
	}

	@Override
	public final void log_callback(int level, String msg) {
		Log.d(tag, "IggLiveSdkCallback log_callback:level:" + level + " msg:" + msg);
		if (listener != null) {
			listener.onLog(level, msg);
		}
	}

	@Override
	public final void state_callback(int state) {
		Log.d(tag, "IggLiveSdkCallback state_callback:state:" + state);
		// A connection resets the index, so the next drop moves on to rtmpUrls[1].
		if (state == LiveSdkCallback.STATE_CONNECTED) {
			selUrlIndex = 0;
			if (listener != null) {
				listener.onConnected();
			}
		} else if (state == 0) {
			// 当前地址断开，切换到下一个推流地址
			selUrlIndex++;
			Log.d(tag, "IggLiveSdkCallback state_callback0:state:" + state + " selUrlIndex:" + selUrlIndex + "  mRtmpUrlList.size: " + rtmpUrls.size());
			// Example with three URLs: drops move to index 1 and then 2, and the third drop gives
			// 3, which is not below size 3, so onError(0) is raised.
			if (selUrlIndex < rtmpUrls.size()){
				Log.d(tag, "IggLiveSdkCallback state_callback1:state:" + state);
				liveCast.set_stream_params(rtmpUrls.get(selUrlIndex), 1, 2000);
				currentUrl = rtmpUrls.get(selUrlIndex);
			}
			else
			{
				Log.d(tag, "IggLiveSdkCallback state_callback2:state:" + state);
				if (listener != null) {
					listener.onError(0);
				}
			}
		}
	}

	@Override
	public final void error_callback(int error, String msg) {
		Log.d(tag, "IggLiveSdkCallback error_callback:state:" + error + " msg:" + msg);
		if (listener != null) {
			listener.onError(error);
		}
		if (error == 14) {
			// lastErrorTime moves only when more than 15 seconds have passed since the last
			// recorded error 14.
			if (System.currentTimeMillis() - lastErrorTime > 15000) {
				lastErrorTime = System.currentTimeMillis();
			}
		}
	}

}
