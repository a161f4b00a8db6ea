/*
 * Relays every broadcast it receives to the engine's notifyNetworkChange without looking at the
 * intent's action or extras, so the registration filter decides what counts as a network change.
 */
package io.agora.rtc.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.ref.SoftReference;

public class ConnectionChangeBroadcastReceiver extends BroadcastReceiver {
    private SoftReference<RtcEngineImpl> mEngine;
    public ConnectionChangeBroadcastReceiver(RtcEngineImpl engine) {
        mEngine = new SoftReference<RtcEngineImpl>(engine);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        RtcEngineImpl engine = mEngine.get();

        // If the soft reference has been cleared, the change is dropped with only a warning.
        if (engine == null) {
            Log.w("AGORA_SDK", "rtc engine is not ready");
            return;
        }

        engine.notifyNetworkChange();

    }
}
