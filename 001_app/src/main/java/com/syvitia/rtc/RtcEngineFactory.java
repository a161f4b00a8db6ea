/*
 * Every Agora type returns the same shared AgoraRtcManager, while type 3 builds a fresh
 * LiveCastEngine on each call.
 */
package com.syvitia.rtc;

/**
 * 3 selects LiveCast, any other type selects Agora.
 */

public final class RtcEngineFactory {

    public static RtcEngineApi createEngine(int type) {
        RtcEngineApi rtcManager = null;
        switch (type) {
            case 3:
                rtcManager = LiveCastEngine.newInstance();
                break;
            case 1:
            default:
                rtcManager = AgoraRtcManager.getInstance();
        }
        return rtcManager;
    }


}
