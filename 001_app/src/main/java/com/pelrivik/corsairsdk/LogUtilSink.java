/*
 * Forwards each WebRTC log message to LogUtil at info level under the tag webrtc.
 */
package com.pelrivik.corsairsdk;

import org.webrtc.LogSink;

public class LogUtilSink implements LogSink {

    @Override
    public void onMessage(String msg) {
        LogUtil.i("webrtc", msg);
    }
}
