/*
 * Background job for leaveChannelAsync: leaves the channel, destroys the engine and nulls the
 * shared static field so a later setupEngine builds a new one; does nothing when the field is
 * already null.
 */
package app.rtc;

import android.util.Log;

import io.agora.rtc.RtcEngine;

public class LeaveChannelTask implements Runnable {
    public final AgoraRtcController controller;

    public LeaveChannelTask(AgoraRtcController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (AgoraRtcController.engine != null) {
            Log.v("AgoraSdkUtil", "onLeaveChannel1 ");
            AgoraRtcController.engine.leaveChannel();
            RtcEngine.destroy();
            AgoraRtcController.engine = null;
        }
    }
}
