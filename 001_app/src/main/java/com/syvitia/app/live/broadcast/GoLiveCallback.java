/*
 * Acts as the single shared listener for RTC engine events and forwards some of them to one of two
 * presenter listeners, chosen by the mode field. GoLiveSession sets the mode and listeners before
 * handing this object to the engine, so those fields must be set before events arrive. Events that
 * no listener takes are only logged, and each forward is skipped when its target listener is null.
 */
package com.syvitia.app.live.broadcast;

import com.syvitia.app.live.ui.golive.contract.impl.GoLivePresenter;
import com.syvitia.app.live.ui.live.presenter.impl.LiveVideoPresenter;
import com.syvitia.rtc.RtcEventHandler;
import com.syvitia.util2.LogUtils;

import java.util.Map;

public class GoLiveCallback implements RtcEventHandler.EventListener {

    LiveVideoPresenter.VideoEventCallback liveListener;
    GoLivePresenter.LiveEventListener goLiveListener;
    // mode 4 and 5 route events to the go-live listener, 6 to the live video listener
    public int mode;

    public static GoLiveCallback instance;

    public static GoLiveCallback getInstance() {
        if(instance == null) {
            synchronized (GoLiveCallback.class) {
                instance = new GoLiveCallback();
            }
        }
        return instance;
    }

    /**
     * A joined channel refreshes the go-live screen in modes 4 and 5 and triggers the viewer's
     * first setup in mode 6; other modes do nothing.
     */
    @Override
    public void onJoinSuccess() {
        LogUtils.debug("GoLiveCallBackInterface", "onJoinChannelSuccess");
        if (mode==4||mode==5) {
            if (goLiveListener != null) {
                goLiveListener.onSdkRefresh();
            }
            return;
        }
        if (mode == 6) {
            if (liveListener != null) {
                liveListener.onFirstSetup();
            }
            return;
        }
    }

    @Override
    public void onUserJoined2(int uid) {
        LogUtils.debug("GoLiveCallBackInterface", "onUserJoined" + ' ' + ':' + ' ' + uid);
    }

    /**
     * Only the go-live listener hears that a user went offline; in mode 6 this event is only
     * logged.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        LogUtils.debug("GoLiveCallBackInterface", "onUserOffline" + ' ' + ':' + ' ' + uid);
        if (mode == 4 || mode == 5) {
            if (goLiveListener != null) {
                goLiveListener.onUserOffline(uid, reason);
            }
        }
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        LogUtils.debug("GoLiveCallBackInterface", "onUserMuteVideo" + ' ' + ':' + ' ' + uid);
    }

    @Override
    public void onAudioVolume(Map<String, Integer> map) {
    }

    @Override
    public void onLeave() {
        LogUtils.debug("GoLiveCallBackInterface", "onLeaveChannel");
    }

    /**
     * Errors follow the same mode split as onJoinSuccess: go-live listener for 4 and 5, live video
     * listener for 6.
     */
    @Override
    public void onError(int err) {
        if (mode == 4 || mode == 5) {
            if (goLiveListener != null) {
                goLiveListener.onSdkError(err);
            }
            return;
        }
        if (mode == 6) {
            if (liveListener != null) {
                liveListener.onSdkError(err);
            }
            return;
        }
    }

    /**
     * Unlike the other events this one ignores mode: the decoded frame size goes to the live video
     * listener whenever it is set.
     */
    @Override
    public void onFirstVideoDecoded(int width, int height) {
        if ( liveListener != null) {
            liveListener.onScreenSize(width,height);
        }
    }

    /**
     * Mode 6 is accepted here, but only the go-live listener is called, and GoLiveSession clears
     * that listener when it selects mode 6, so a viewer session only logs this.
     */
    @Override
    public void onConnectionLost2() {
        LogUtils.debug("GoLiveCallBackInterface", "onDisconnectedChannel");
        if (mode == 4 || mode == 5 || mode==6) {
            if (goLiveListener != null) {
                goLiveListener.onNetworkRecovered();
            }
        }
    }

    /**
     * Every message is written to the debug log, but only codes below 400 are appended to the live
     * log, each ending in CRLF.
     */
    @Override
    public void onInfo(int code, String msg) {
        LogUtils.debug("GoLiveCallBackInterface", "GoLiveCallBackInterface" + ' ' + "onSdkLog" + ':' + "code" + ':' + code + ' ' + "msg" + ':' + msg);
        if (code < 400) {
            LiveLogManager.getInstance().log("livesdk:" + msg + "\r\n", false);
        }
    }

    /**
     * A live stop is reported to the go-live listener as an SDK refresh, the same call used when a
     * channel is joined.
     */
    @Override
    public void onLiveStop() {
        LogUtils.debug("GoLiveCallBackInterface", "onFirstSetupRtc");
        if (mode == 4 || mode == 5 || mode==6) {
            if (goLiveListener != null) {
                goLiveListener.onSdkRefresh();
            }
        }
    }

    /**
     * Network quality per user reaches the go-live listener only in modes 4 and 5, passed on as
     * frame statistics.
     */
    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        if (mode==4||mode==5) {
            if (goLiveListener!=null) {
                goLiveListener.onFrameStat(uid, txQuality, rxQuality);
            }
        }
    }
}
