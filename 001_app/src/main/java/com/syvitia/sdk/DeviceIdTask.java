/*
 * Works out the device id on a worker thread, stores it, then signals the init callback. A UUID
 * found in storage or on the sdcard wins, and is paired with the Android id and MAC. Otherwise an
 * id already kept in device storage is reloaded and rewritten as JSON. On a first start a fresh id
 * is built from the Android id, the MAC and the advertising id, falling back to a UUID.
 */
package com.syvitia.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.syvitia.util.DeviceUtil;
import com.syvitia.util.PermissionUtils;

final class DeviceIdTask implements Runnable {

    final IGGSDK sdk;
    final IGGDeviceStorage deviceStorage;
    final IGGSDK.InitCallback callback;

    DeviceIdTask(IGGSDK sdk, IGGDeviceStorage deviceStorage, IGGSDK.InitCallback callback) {
        this.sdk = sdk;
        this.deviceStorage = deviceStorage;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A fresh manager, with its own device storage, is made on each run; the task's own
        // deviceStorage field is the one written below.
        DeviceIdsManager idMgr = new DeviceIdsManager(this.sdk.application);
        String uuid = idMgr.deviceStorage.getUuid();
        if (!TextUtils.isEmpty(uuid)) {
            Log.e("IGGIdsManager", "get UUID(IGGDeviceStorage):" + uuid);
        } else {
            // The sdcard is read only when the SDK allows external storage and the write
            // permission is not denied; otherwise the empty string sends control to the stored-id
            // path.
            if (IGGSDK.getInstance().externalStorageEnabled && !PermissionUtils.isPermissionDenied(idMgr.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                uuid = idMgr.readUuidFromSdcard();
            } else {
                uuid = "";
            }
        }

        // A null uuid ends the task without storing an id or calling finish.
        if (uuid == null) {
            return;
        }

        if (uuid.equals("")) {
            String currentDeviceUid = this.deviceStorage.getCurrentDeviceUid();
            if (currentDeviceUid.equals("")) {
                IGGSDK.DeviceId deviceId = new IGGSDK.DeviceId();
                deviceId.aid = DeviceUtil.getAndroidId(this.sdk.application, this.sdk.deviceIdStrategy);
                deviceId.mac = DeviceUtil.getMacAddress2(this.sdk.application, this.sdk.deviceIdStrategy);
                deviceId.gaid = idMgr.getOrCreateAdid();
                // The UUID is fetched only when no advertising id was found, so a first-start id
                // holds either gaid or uuid, next to aid and mac.
                if (TextUtils.isEmpty(deviceId.gaid)) {
                    deviceId.uuid = idMgr.getOrCreateUuid();
                }

                this.deviceStorage.setDeviceUid(deviceId.toJson());
                this.sdk.deviceId = deviceId;
                Log.i("IGGSDK", " first currentDeviceUID:" + this.deviceStorage.getCurrentDeviceUid());
            } else {
                // A stored value in either JSON or the older key=value form is parsed and saved
                // back as JSON.
                IGGSDK.DeviceId deviceId = IGGSDK.DeviceIdFactory.createDeviceId(this.sdk.application, currentDeviceUid);
                this.deviceStorage.setDeviceUid(deviceId.toJson());
                this.sdk.deviceId = deviceId;
            }

            this.callback.finish();
            Log.e("IGGSDK", " two currentDeviceUID:" + this.deviceStorage.getCurrentDeviceUid());
            IGGSDK sharedInstance = IGGSDK.getInstance();
            Log.e("IGGSDK", "FISRST IGGSDK.sharedInstance().getDeviceRegisterId():" + sharedInstance.deviceId.toJson());
        } else {
            Log.i("IGGSDK", "Not Emulator-uuid=" + uuid);
            IGGSDK.DeviceId deviceId = new IGGSDK.DeviceId();
            deviceId.uuid = uuid;
            deviceId.aid = DeviceUtil.getAndroidId(this.sdk.application, this.sdk.deviceIdStrategy);
            deviceId.mac = DeviceUtil.getMacAddress2(this.sdk.application, this.sdk.deviceIdStrategy);
            this.sdk.deviceId = deviceId;
            this.deviceStorage.setDeviceUid(deviceId.toJson());
            this.callback.finish();
        }

    }
}
