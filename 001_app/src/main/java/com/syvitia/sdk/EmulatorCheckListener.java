/*
 * Receives the emulator check result and chooses how the device id is made. Emulators get a
 * UUID-only id marked as emulator. The exception is the LEGACY strategy on a non-Kapou emulator,
 * which, like a real device, hands off to DeviceIdTask on a new thread.
 */
package com.syvitia.sdk;

import android.util.Log;

import com.syvitia.util.EmulatorDetector;

public final class EmulatorCheckListener implements EmulatorDetector.Callback {

    final IGGSDK sdk;
    final IGGDeviceStorage deviceStorage;
    final IGGSDK.InitCallback callback;

    public EmulatorCheckListener(IGGSDK sdk, IGGDeviceStorage deviceStorage, IGGSDK.InitCallback callback) {
        this.sdk = sdk;
        this.deviceStorage = deviceStorage;
        this.callback = callback;
    }

    @Override
    public final void onCheckFinished(boolean emulator, boolean isKapou) {
        Log.i("IGGSDK", "isEmulator:" + emulator);
        Log.i("IGGSDK", "isKapouEmulator:" + isKapou);

        if (emulator) {
            // LEGACY strategy keeps the emulator's device id, unless it is a Kapou emulator
            if (sdk.deviceIdStrategy == IGGSDKConstant.DeviceIdStrategy.LEGACY) {
                Log.i("IGGSDK", "deviceIdStrategy == IGGSDKConstant.DeviceIdStrategy.LEGACY");
            } else {
                Log.i("IGGSDK", "deviceIdStrategy != IGGSDKConstant.DeviceIdStrategy.LEGACY");
            }

            // The initial true is always replaced: the value is false only for LEGACY with isKapou
            // false, so STANDARD on any emulator gives true.
            boolean isGenerateFromUUID = true;
            if (sdk.deviceIdStrategy != IGGSDKConstant.DeviceIdStrategy.LEGACY || isKapou) {
                isGenerateFromUUID = true;
            } else {
                isGenerateFromUUID = false;
            }

            Log.i("IGGSDK", "isGenerateFromUUID:" + isGenerateFromUUID);
            if (isGenerateFromUUID) {
                Log.i("IGGSDK", "Emulator-uuid as deviceid");

                String uuid = (new DeviceIdsManager(sdk.application)).getOrCreateUuid();
                // A null uuid stores nothing and leaves sdk.deviceId unchanged, but finish is
                // still called.
                if (uuid != null) {
                    IGGSDK.DeviceId deviceId = new IGGSDK.DeviceId();
                    deviceId.isEmulator = true;
                    deviceId.uuid = uuid;
                    sdk.deviceId = deviceId;
                    this.deviceStorage.setDeviceUid(deviceId.toJson());
                    Log.i("IGGSDK", "Emulator-uuid=" + uuid);
                    // The emulator flag is written only on this path, after the id itself is
                    // stored.
                    deviceStorage.setEmulatorFlag(true);
                }

                // On this path finish runs on the caller's thread; on the DeviceIdTask paths it
                // runs, when it runs, on the new thread.
                this.callback.finish();
            } else {
                Log.i("IGGSDK", "Emulator-device id as deviceid");
                (new Thread(new DeviceIdTask(this.sdk, this.deviceStorage, this.callback))).start();
            }
        } else {
            (new Thread(new DeviceIdTask(this.sdk, this.deviceStorage, this.callback))).start();
        }

    }
}
