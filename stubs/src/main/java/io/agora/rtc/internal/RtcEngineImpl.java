package io.agora.rtc.internal;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

/**
 * Stand-in for the Agora engine's implementation class (the native voice and video engine is not
 * rebuilt here). It takes the device and network events that the SDK's broadcast receivers report
 * and keeps the audio route they imply; no audio is routed.
 */
public class RtcEngineImpl {

    /** -1: no headset, 0: headset with microphone, 2: headset without one. */
    private int headsetType = -1;
    private boolean bluetoothConnected;
    private int networkChanges;

    public void logInfo(String message) {
        Log.i("AGORA_SDK", message);
    }

    public void notifyHeadsetEvent(int type) {
        headsetType = type;
    }

    public void notifyBluetoothDeviceEvent(boolean connected, BluetoothDevice device) {
        bluetoothConnected = connected;
    }

    public void notifyNetworkChange() {
        networkChanges++;
    }
}
