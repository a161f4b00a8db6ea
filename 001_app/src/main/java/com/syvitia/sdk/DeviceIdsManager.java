/*
 * Finds or creates the two ids a device is keyed on: a random UUID and the Google advertising id.
 * Each lookup tries the device-storage preferences first, then a file in an app-named folder on
 * external storage, and only then creates a value. A created value is saved to preferences and,
 * when external storage is enabled, the permission is not denied and the card is mounted, also
 * written to that file. The read helpers return an empty string rather than null on every failure,
 * so callers test results with TextUtils.isEmpty.
 */
package com.syvitia.sdk;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.syvitia.util.DeviceUtil;
import com.syvitia.util.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

public final class DeviceIdsManager {

    /**
     * Used for permission checks, the package name and building deviceStorage.
     */
    Context context;
    IGGDeviceStorage deviceStorage;

    public DeviceIdsManager(Context context){
        this.context = context;
        this.deviceStorage = new IGGDeviceStorage(context);
    }

    /**
     * An id found in the sdcard file is returned without being copied into preferences; only a
     * newly made UUID is saved there.
     */
    public final String getOrCreateUuid(){
        String uuid = this.deviceStorage.getUuid();

        if (!TextUtils.isEmpty(uuid)) {
            Log.e("IGGIdsManager", "create UUID(IGGDeviceStorage):" + uuid);
        } else {
            uuid = this.readUuidFromSdcard();
            if (!TextUtils.isEmpty(uuid)) {
                Log.e("IGGIdsManager", "create UUID(File ExternalStorage):" + uuid);
            } else {
                // A random version-4 UUID, a 36-character string of hex groups separated by
                // dashes.
                uuid = UUID.randomUUID().toString();
                this.deviceStorage.setUuid(uuid);
                if (IGGSDK.getInstance().externalStorageEnabled && !PermissionUtils.isPermissionDenied(this.context, "android.permission.WRITE_EXTERNAL_STORAGE") && !TextUtils.isEmpty(uuid) && Environment.getExternalStorageState().equals("mounted")) {
                    Log.i("IGGIdsManager", "sdcard path:" + Environment.getExternalStorageDirectory() + "/");
                    String sdcardPath = Environment.getExternalStorageDirectory().getPath() + "/" + DeviceUtil.getAppPackageName(this.context);
                    File file = new File(sdcardPath);
                    // mkdir makes only the last folder and its result is not checked, so a failure
                    // shows up later as a logged write failure.
                    if (!file.exists()) {
                        file.mkdir();
                    }

                    File uuidFile = this.getUuidFile();
                    // The file is rewritten only when it is absent or its text differs from the
                    // new id, so a matching file is left untouched.
                    if (!uuidFile.exists()) {
                        writeToFile(uuidFile, uuid);
                    } else {
                        boolean isEquals = TextUtils.equals(this.readUuidFromSdcard(), uuid);
                        if (!isEquals) {
                            writeToFile(uuidFile, uuid);
                        }
                    }
                }
            }
        }
        return uuid;
    }

    /**
     * Follows the same three-step order as getOrCreateUuid, with the advertising id from Google
     * Play services as the created value; nothing is stored when no id comes back.
     */
    public final String getOrCreateAdid(){
        // Reads the ADID key straight from the underlying store, not through a deviceStorage
        // getter.
        String adid = this.deviceStorage.storage.getValue("ADID");
        if (!TextUtils.isEmpty(adid)) {
            Log.e("IGGIdsManager", "create ADID(IGGDeviceStorage):" + adid);
        } else {
            adid = this.readAdidFromSdcard();
            if (!TextUtils.isEmpty(adid)) {
                Log.e("IGGIdsManager", "create ADID(File ExternalStorage):" + adid);
            } else {
                com.google.android.gms.ads.identifier.AdvertisingIdClient.Info adsInfo = DeviceUtil.getAdvertisingIdInfo(this.context);
                // Stays null when no advertising info is available, and that null is returned as
                // is.
                adid = null;
                if (adsInfo != null) {
                    adid = adsInfo.getId();
                }

                if (!TextUtils.isEmpty(adid)) {
                    // The advertising id is saved under the UUID key
                    this.deviceStorage.setUuid(adid);
                    if (IGGSDK.getInstance().externalStorageEnabled && !PermissionUtils.isPermissionDenied(this.context, "android.permission.WRITE_EXTERNAL_STORAGE") && !TextUtils.isEmpty(adid) && Environment.getExternalStorageState().equals("mounted")) {
                        Log.i("IGGIdsManager", "sdcard path:" + Environment.getExternalStorageDirectory() + "/");
                        String sdcardPath = Environment.getExternalStorageDirectory().getPath() + "/" + DeviceUtil.getAppPackageName(this.context);
                        File file = new File(sdcardPath);
                        if (!file.exists()) {
                            file.mkdir();
                        }

                        File adidFile = this.getAdidFile();
                        if (!adidFile.exists()) {
                            writeToFile(adidFile, adid);
                        } else {
                            boolean isEquals = TextUtils.equals(this.readAdidFromSdcard(), adid);
                            if (!isEquals) {
                                writeToFile(adidFile, adid);
                            }
                        }
                    }
                }
            }
        }
        return adid;
    }

    /**
     * Returns the whole file as text, or an empty string when the card is not mounted, the file is
     * missing or reading throws.
     */
    final String readUuidFromSdcard(){
        String uuid;
        if (Environment.getExternalStorageState().equals("mounted")) {
            Log.i("IGGIdsManager", "sdcard path:" + Environment.getExternalStorageDirectory() + "/");
            File file = this.getUuidFile();
            if (!file.exists()) {
                uuid = "";
            } else {
                try {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    try {
                        // The buffer is sized by available() and one read call is made into it;
                        // the bytes are decoded with the platform default charset.
                        byte[] buffer = new byte[fileInputStream.available()];
                        fileInputStream.read(buffer);
                        Log.i("IGGIdsManager", "restore uuid:" + new String(buffer));
                        uuid = new String(buffer);
                    } finally {
                        fileInputStream.close();
                    }
                } catch (Exception e) {
                    Log.e("IGGIdsManager", "restore uuid fail!");
                    e.printStackTrace();
                    uuid = "";
                }
            }
        } else {
            uuid = "";
        }

        return uuid;
    }

    /**
     * Same as readUuidFromSdcard, but for the advertising id file.
     */
    private String readAdidFromSdcard() {
        String adid;
        if (Environment.getExternalStorageState().equals("mounted")) {
            Log.i("IGGIdsManager", "sdcard path:" + Environment.getExternalStorageDirectory() + "/");
            File file = this.getAdidFile();
            if (!file.exists()) {
                adid = "";
            } else {
                try {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[fileInputStream.available()];
                        fileInputStream.read(buffer);
                        Log.i("IGGIdsManager", "restore adid:" + new String(buffer));
                        adid = new String(buffer);
                    } finally {
                        fileInputStream.close();
                    }
                } catch (Exception e) {
                    Log.e("IGGIdsManager", "restore adid fail!");
                    e.printStackTrace();
                    adid = "";
                }
            }
        } else {
            adid = "";
        }

        return adid;
    }

    /**
     * The doubled slash before the file name still resolves inside the package folder that the
     * writers create, since java.io.File collapses repeated separators.
     */
    private File getUuidFile() {
        StringBuilder path = new StringBuilder();
        path.append(Environment.getExternalStorageDirectory()).append("/").append(DeviceUtil.getAppPackageName(this.context)).append("//").append("gameinfo.properties");
        return new File(path.toString());
    }

    private File getAdidFile() {
        StringBuilder path = new StringBuilder();
        path.append(Environment.getExternalStorageDirectory()).append("/").append(DeviceUtil.getAppPackageName(this.context)).append("//").append("adid.info");
        return new File(path.toString());
    }

    /**
     * Overwrites the file with the id's bytes in the default charset; any exception is only
     * logged, so callers cannot tell whether the write happened.
     */
    private static void writeToFile(File file, String uuid) {
        try {
            FileOutputStream stream = new FileOutputStream(file);
            try {
                stream.write(uuid.getBytes());
            } finally {
                stream.close();
            }
            Log.i("IGGIdsManager", "save id success");
        } catch (Exception e) {
            e.getStackTrace();
            Log.e("IGGIdsManager", "save id failed");
        }
    }
}
