/*
 * Turns wired-headset plug broadcasts into numeric headset event codes for an engine held through
 * a soft reference. The checks run in order: action, then engine availability, then whether the
 * state extra is present. Only after all three pass are the state and microphone extras mapped to
 * a code.
 */
package io.agora.rtc.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.ref.SoftReference;

public class HeadsetBroadcastReceiver extends BroadcastReceiver {
    private SoftReference<RtcEngineImpl> mEngine;
    public HeadsetBroadcastReceiver(RtcEngineImpl engine) {
        mEngine = new SoftReference<RtcEngineImpl>(engine);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        
        // The action is compared case-insensitively. Other actions are rejected before the engine
        // is even looked up.
        if (!intent.getAction().equalsIgnoreCase( Intent.ACTION_HEADSET_PLUG)) { return ;}

        RtcEngineImpl engine = mEngine.get();

        if (engine == null) {
            Log.w("AGORA_SDK", "rtc engine is not ready");
            return ;
        }

        // If the broadcast has no state extra, it is ignored silently, with no log line.
        if (!intent.hasExtra("state")) { return; }

        int state = intent.getIntExtra("state", -1);
        if (state == 1) {
            // A missing microphone extra reads as -1 and is treated as a headset without a mic.
            // For example, state 1 with microphone 1 gives code 0, and state 1 with no microphone
            // extra gives code 2.
            if (intent.getIntExtra("microphone", -1) == 1) {
                engine.logInfo("Headset w/ mic connected");
                engine.notifyHeadsetEvent(0);
            } else {
                engine.logInfo("Headset w/o mic connected");
                engine.notifyHeadsetEvent(2);
            }
        } else if( state == 0 ) {
            engine.logInfo("Headset disconnected");
            // An unplug maps to -1, next to 0 (with mic) and 2 (without mic).
            engine.notifyHeadsetEvent(-1);
        } else {
            // Any other state value is logged only, so the engine's headset status is left
            // unchanged.
            engine.logInfo("Headset unknown event detected, state=" + state);
        }
    }
}
