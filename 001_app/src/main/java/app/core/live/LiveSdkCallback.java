/*
 * Bridges the live SDK's LiveCast to the app: it receives the SDK's error, log and state callbacks
 * and passes them to an optional LiveStateListener. On a retry state it points the stream at the
 * next RTMP URL in rtmpUrlList. initLiveCast fetches the LiveCast instance and registers this
 * object as its callback; it must run, with rtmpUrlList filled, before a retry arrives, because
 * that branch uses both. closeLiveCast stops and uninitializes the stream.
 */
package app.core.live;

import android.util.Log;

import com.syvitia.livesdk.ILiveCallback;
import com.syvitia.livesdk.LiveCast;

import java.util.ArrayList;

public class LiveSdkCallback implements ILiveCallback {

    /**
     * Has no initializer, so a retry is signalled by state 0 as long as this public, non-final
     * field keeps its default.
     */
    public static int STATE_RETRY;
    public static int STATE_CONNECTED = 3;     //已经连接直播服务器

    public interface LiveStateListener {
        void onConnected();

        void onError2(int errorCode);

        void onLog(int level, String logs);
    }


    public ArrayList<String> rtmpUrlList;
    public LiveStateListener listener;
    public boolean liveCastActive = false;//直播状态，false为停止。
    public LiveCast liveCast;
    public long lastErrorTime;

    public int selUrlIndex; //当前使用的rtmp地址在列表中的索引
    public String currentUrl;


    public void setListener(LiveStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void error_callback(int i, String s) {
        Log.d("IggLiveSdkCallback", "IggLiveSdkCallback error_callback:state:" + i + " msg:" + s);
        if (listener != null) {
            listener.onError2(i);
        }
        // For error code 14 the timestamp only moves when more than 15 seconds (15000 ms) have
        // passed since the stored one, so repeated errors inside that window keep the earlier
        // time.
        if (i == 14) {
            if (System.currentTimeMillis() - lastErrorTime > 15000) {
                lastErrorTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void log_callback(int i, String msg) {
        Log.d("IggLiveSdkCallback", "IggLiveSdkCallback log_callback:level:" + i + " msg:" + msg);
        if (listener != null) {
            listener.onLog(i, msg);
        }
    }

    @Override
    public void state_callback(int state) {
        Log.d("IggLiveSdkCallback", "IggLiveSdkCallback state_callback:state:" + state);
        if (state == LiveSdkCallback.STATE_CONNECTED) {
            // A successful connection resets the rotation, so the next run of failures starts
            // again from the first URL.
            selUrlIndex = 0;
            if (listener != null) {
                listener.onConnected();
            }
        } else if (state == LiveSdkCallback.STATE_RETRY) {
            // Each retry advances to the next URL. With three URLs the index goes 0→1→2; the third
            // retry makes it 3, which equals the size, so control falls through to onError2(0).
            selUrlIndex++;
            Log.d("IggLiveSdkCallback", "IggLiveSdkCallback state_callback0:state:" + state + " selUrlIndex:" + selUrlIndex + "  mRtmpUrlList.size: " + rtmpUrlList.size());
            if (selUrlIndex < rtmpUrlList.size()) {
                Log.d("IggLiveSdkCallback", "IggLiveSdkCallback state_callback1:state:" + state);
                liveCast.set_stream_params(rtmpUrlList.get(selUrlIndex), 1, 2000);//连接下一个流地址
                currentUrl = rtmpUrlList.get(selUrlIndex);
            } else {
                Log.d("IggLiveSdkCallback", "IggLiveSdkCallback state_callback2:state:" + state);
                //所有地址都已尝试过
                if (listener != null) {
                    listener.onError2(0);
                }
            }
        }
    }


    public void closeLiveCast() {
        Log.e("IggLiveSdkCallback", "IggLiveSdkCallback closeLiveCast");
        // The flag is cleared before stopping, so it already reads false even if stop or uninit
        // throws.
        liveCastActive = false;
        if (liveCast != null) {
            Log.e("IggLiveSdkCallback", "IggLiveSdkCallback closeLiveCast 1");
            liveCast.stop();
            Log.e("IggLiveSdkCallback", "IggLiveSdkCallback closeLiveCast 2");
            liveCast.uninit();
            Log.e("IggLiveSdkCallback", "IggLiveSdkCallback closeLiveCast 3");
        }
    }

    public void initLiveCast() {
        this.liveCast = LiveCast.get_instance();
        LiveCast.set_callback(this);
    }
}
