/*
 * Forwards Bluetooth headset broadcasts to an engine that is held through a soft reference.
 * onReceive first looks up the engine and drops the broadcast with a warning if it has been
 * cleared. Otherwise it branches on the intent action and logs each state through the engine. Only
 * headset connection changes to connected or disconnected reach notifyBluetoothDeviceEvent;
 * audio-link and SCO updates are only logged, and other actions are ignored.
 */
package io.agora.rtc.internal;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import java.lang.ref.SoftReference;

public class BluetoothHeadsetBroadcastReceiver extends BroadcastReceiver{
    /**
     * The collector may clear a soft reference under memory pressure, so every get() call must
     * handle null.
     */
    private SoftReference<RtcEngineImpl> mEngine;
    public BluetoothHeadsetBroadcastReceiver(RtcEngineImpl engine) {
        mEngine = new SoftReference<RtcEngineImpl>(engine);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        RtcEngineImpl engine = mEngine.get();
        // This check runs before any extras are read, so a cleared engine means nothing is logged
        // through it, only the Log.w warning.
        if (engine == null) {
            Log.w("AGORA_SDK", "rtc engine is not ready");
            return;
        }

        if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
            // If EXTRA_STATE is missing, the default makes the broadcast count as a disconnect, so
            // the engine still gets notifyBluetoothDeviceEvent(false, device).
            int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED);
            // The device may be null if the extra is absent; string concatenation then logs it as
            // "null".
            BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (state) {
            case BluetoothHeadset.STATE_CONNECTED:
                engine.logInfo("Bluetooth device " + device + " connected");
                engine.notifyBluetoothDeviceEvent(true, device);
                break;
            // Transitional states are logged but not forwarded, so the engine only sees settled
            // connect and disconnect events.
            case BluetoothHeadset.STATE_CONNECTING:
                engine.logInfo("Bluetooth device " + device + " connecting");
                break;
            case BluetoothHeadset.STATE_DISCONNECTED:
                engine.logInfo("Bluetooth device " + device + " disconnected");
                engine.notifyBluetoothDeviceEvent(false, device);
                break;
            case BluetoothHeadset.STATE_DISCONNECTING:
                engine.logInfo("Bluetooth device " + device + " disconnecting");
                break;
            default:
                engine.logInfo("Bluetooth device " + device + " unknown event, state=" + state);
            }
        } else if (action.equals(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)) {
            // A missing state here defaults to audio disconnected, which only produces a log line.
            int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
            BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (state) {
            case BluetoothHeadset.STATE_AUDIO_CONNECTED:
                engine.logInfo("Bluetooth audio device " + device + " connected");
                break;
            case BluetoothHeadset.STATE_AUDIO_CONNECTING:
                engine.logInfo("Bluetooth audio device " + device + " connecting");
                break;
            case BluetoothHeadset.STATE_AUDIO_DISCONNECTED:
                engine.logInfo("Bluetooth audio device " + device + " disconnected");
                break;
            default:
                engine.logInfo("Bluetooth audio device " + device + " unknown event, state=" + state);
            }
        } else if (action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
            // SCO updates come from AudioManager and carry no device extra, so the logs name no
            // device.
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
            switch (state) {
            case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                engine.logInfo("Bluetooth SCO device connected");
                break;
            case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                engine.logInfo("Bluetooth SCO device connecting");
                break;
            case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                engine.logInfo("Bluetooth SCO device disconnected");
                break;
            // An SCO error is logged like the other states and is not passed to the engine.
            case AudioManager.SCO_AUDIO_STATE_ERROR:
                engine.logInfo("Bluetooth SCO device error");
                break;
            default:
                engine.logInfo("Bluetooth SCO device unknown event, state=" + state);
            }
        }
    }
}
