/*
 * Stores one identifier string under the key UIID in a PreferenceStore file and reads it back;
 * writes are synchronized.
 */
package sdk.device;

import android.content.Context;
import android.util.Log;

import sdk.core.PreferenceStore;

public class DeviceUidStore {
    public PreferenceStore storage;

    public DeviceUidStore(Context context) {
        // A null context is only logged, and construction still goes ahead.
        if (context == null) Log.e("SdkDeviceStorage", "context： null");

        storage = new PreferenceStore(context, "IGGSDK_deviceUID_file");
    }

    public synchronized void setUiid(String uuid) {
        // A null value is written as an empty string.
        if (uuid == null) uuid = "";
        Log.i("SdkDeviceStorage", "Storage UIID： " + uuid);
        storage.putString("UIID", uuid);
    }

    public String getUiid() {
        return storage.getString("UIID");
    }
}
