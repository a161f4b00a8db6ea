/*
 * Persists the device id JSON, the UUID and an emulator flag in a dedicated PrefsStore, and reads
 * the first two back. The setters are synchronized on the instance, and null values are stored as
 * empty strings.
 */
package com.syvitia.sdk;

import android.content.Context;
import android.util.Log;

import com.syvitia.util.PrefsStore;

public final class IGGDeviceStorage {

    PrefsStore storage;

    public IGGDeviceStorage(Context context) {
        // A null context is only logged; it is still passed to PrefsStore.
        if (context == null) {
            Log.e("IGGDeviceStorage", "context： null");
        }

        this.storage = new PrefsStore(context, "IGGSDK_deviceUID_file");
    }

    public final String getCurrentDeviceUid() {
        // The value is read twice, once for the log and once for the result.
        Log.i("IGGDeviceStorage", "Read current storage DeviceUID： " + this.storage.getValue("deviceUID"));
        return this.storage.getValue("deviceUID");
    }

    public final synchronized void setDeviceUid(String deviceUid) {
        if (deviceUid == null) {
            deviceUid = "";
        }

        Log.i("IGGDeviceStorage", "Storage setDeviceUID： " + deviceUid);
        this.storage.putValue("deviceUID", deviceUid);
    }

    /**
     * Also written by getOrCreateAdid, with the advertising id.
     */
    public final synchronized void setUuid(String uuid) {
        if (uuid == null) {
            uuid = "";
        }

        Log.i("IGGDeviceStorage", "Storage uuid： " + uuid);
        this.storage.putValue("UUID", uuid);
    }

    public final String getUuid() {
        return this.storage.getValue("UUID");
    }

    // The flag is always stored as true, whatever the argument
    public final synchronized void setEmulatorFlag(boolean isEmulator) {
        Log.i("IGGDeviceStorage", "Storage setEmulatorFlag： " + true);
        this.storage.prefs.edit().putBoolean("EmulatorFlag", true).commit();
    }
}
