package com.belrito.newslibrary.util;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DeviceIdProvider {

    private static final String PM_SYSTEM_KEY = "com.belrito.deviceid0413";
    private static final String PM_SYSTEM_PRE_NAME = ".pm0413_cuid";
    private static final String PM_SYSTEM_PRE_SIGN = "PLACEHOLDER_KEY1";

    private static final String BAIDU_IMEI = "com.baidu";
    private static final String BAIDU_KEY = "com.baidu.deviceid";

    private static final String BAIDU_DIR = "baidu/";

    private static final String BAIDU_ON_NEW_SDCARD_NAME = BAIDU_DIR + ".cuid";
    private static final String BAIDU_ON_NEW_SDCARD_SIGN = "PLACEHOLDER_KEY2";

    private static final String BAIDU_ON_OLD_SDCARD_DIR = "backups/.SystemConfig/";
    private static final String BAIDU_ON_OLD_SDCARD_NAME = BAIDU_ON_OLD_SDCARD_DIR + ".cuid";
    private static final String BAIDU_ON_OLD_SDCARD_SIGN = "PLACEHOLDER_KEY2";

    private static String cachedDeviceId = null;

    public static String getDeviceId(Context context) {
        if (cachedDeviceId == null) {
            synchronized (DeviceIdProvider.class) {
                if (cachedDeviceId == null) {
                    String deviceId;
                    String oldId = null;
                    String temp = null;
                    String saveKey = null;

                    //播放没有的key，都保存公共存储
                    //1、获取播放的值
                    deviceId = getSystemSetting(context, PM_SYSTEM_KEY);
                    oldId = SettingsStore.getPrefs().getString(PM_SYSTEM_KEY, null);
                    if (!TextUtils.isEmpty(deviceId)) {
                        //播放已经存在了
                        File deviceInFile = new File(Environment.getExternalStorageDirectory(), "backups/.SystemConfig/" + PM_SYSTEM_PRE_NAME);
                        if (!deviceInFile.exists()) {
                            //存储已经删除，需要再次存一份文件
                            writeStoredValue(PM_SYSTEM_KEY, deviceId, PM_SYSTEM_PRE_SIGN, "backups/.SystemConfig/" + PM_SYSTEM_PRE_NAME);
                        }

                        if (TextUtils.isEmpty(oldId)) {
                            //display sdk中没有，需要再存一份
                            SettingsStore.putString3(PM_SYSTEM_KEY, deviceId);
                        }
                    } else {
                        //播放没有保存的key
                        saveKey = com.pelrivik.corsairsdk.Md5.getMD5(PM_SYSTEM_KEY).toUpperCase();
                        deviceId = getSystemSetting(context, saveKey);
                        //2、获取播放之前的key
                        if (!TextUtils.isEmpty(deviceId)) {
                            //旧的播放存在，但是新play没有保存
                            //需要把旧的播放key，保存到新的，方便之后的读取和存储
                            putSystemSetting(context, PM_SYSTEM_KEY, deviceId);
                            //需要把旧的播放key、val，在保存到公共存储
                            File tepFile = new File(Environment.getExternalStorageDirectory(), "backups/.SystemConfig/" + PM_SYSTEM_PRE_NAME);
                            if (!tepFile.exists()) {
                                writeStoredValue(PM_SYSTEM_KEY, deviceId, PM_SYSTEM_PRE_SIGN, "backups/.SystemConfig/" + PM_SYSTEM_PRE_NAME);
                            }

                            //display sdk中没有，需要再存一份
                            if (TextUtils.isEmpty(oldId)) {
                                SettingsStore.putString3(PM_SYSTEM_KEY, deviceId);
                            }
                        } else {
                            //播放也没保存
                            if (!TextUtils.isEmpty(oldId)) {
                                //display sdk保存的存在，则需要存在播放的里面和公共存储，以备后面的读取和存储
                                putSystemSetting(context, saveKey, oldId);
                                putSystemSetting(context, PM_SYSTEM_KEY, oldId);
                                File systemInfoFile = new File(Environment.getExternalStorageDirectory(), "backups/.SystemConfig/" + PM_SYSTEM_PRE_NAME);
                                //需要把sdk的key、val，保存在公共存储
                                if (!systemInfoFile.exists()) {
                                    writeStoredValue(PM_SYSTEM_KEY, oldId, PM_SYSTEM_PRE_SIGN, "backups/.SystemConfig/" + PM_SYSTEM_PRE_NAME);
                                }
                                deviceId = oldId;
                            } else {
                                //播放没有、display sdk也没有，则找存储的内容
                                deviceId = readStoredValue(PM_SYSTEM_KEY, PM_SYSTEM_PRE_SIGN, "backups/.SystemConfig/" + PM_SYSTEM_PRE_NAME);
                                if (!TextUtils.isEmpty(deviceId)) {
                                    putSystemSetting(context, saveKey, deviceId);
                                    putSystemSetting(context, PM_SYSTEM_KEY, deviceId);
                                    SettingsStore.putString3(PM_SYSTEM_KEY, deviceId);
                                } else {
                                    //都没有，重新生成，先查看百度的Imei、key
                                    deviceId = getSystemSetting(context, BAIDU_KEY);
                                    if (!TextUtils.isEmpty(deviceId)) {
                                        temp = deviceId;
                                        deviceId = saveDeviceId(context, saveKey, temp);
                                    } else {
                                        //5、获取百度的Imei、key，在百度的保存上找
                                        String baiduImei = "";
                                        String deviceIdInfo = "";
                                        String androidId = "";
                                        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                                        if (phone != null) {
                                            deviceIdInfo = phone.getDeviceId();
                                            if (TextUtils.isEmpty(deviceIdInfo)) {
                                                deviceIdInfo = "";
                                            }
                                        }

                                        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                                        if (TextUtils.isEmpty(androidId)) {
                                            androidId = "";
                                        }

                                        baiduImei = BAIDU_IMEI + deviceIdInfo + androidId;

                                        deviceId = getSystemSetting(context, com.pelrivik.corsairsdk.Md5.getMD5(baiduImei).toUpperCase());
                                        if (!TextUtils.isEmpty(deviceId)) {
                                            temp = deviceId;
                                            deviceId = saveDeviceId(context, saveKey, temp);
                                        } else {
                                            //6、获取百度的Imei、key，在sdk的sdcard自己上找
                                            deviceId = readStoredValue(deviceIdInfo, BAIDU_ON_NEW_SDCARD_SIGN, BAIDU_ON_NEW_SDCARD_NAME);
                                            if (!TextUtils.isEmpty(deviceId)) {
                                                temp = deviceId;
                                                deviceId = saveDeviceId(context, saveKey, temp);
                                            } else {
                                                //7、获取百度的Imei、key，在sdk的旧版本sdcard自己上找
                                                deviceId = readStoredValue(deviceIdInfo, BAIDU_ON_OLD_SDCARD_SIGN, BAIDU_ON_OLD_SDCARD_NAME);
                                                if (!TextUtils.isEmpty(deviceId)) {
                                                    temp = deviceId;
                                                    deviceId = saveDeviceId(context, saveKey, temp);
                                                } else {
                                                    //8、生成新的key
                                                    temp = com.pelrivik.corsairsdk.Md5.getMD5(deviceIdInfo + androidId + UUID.randomUUID().toString()).toUpperCase();
                                                    deviceId = saveDeviceId(context, saveKey, temp);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    cachedDeviceId = deviceId;
                }
            }
        }
        return cachedDeviceId;
    }

    private static String readStoredValue(String key, String sign, String path) {
        String value = "";
        if (TextUtils.isEmpty(key)) {
            return value;
        }

        File sdcard = Environment.getExternalStorageDirectory();
        File file = new File(sdcard, path);
        try {
            FileReader reader = new FileReader(file);
            BufferedReader br = new BufferedReader(reader);
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line);
                builder.append("\r\n");
            }
            br.close();
            byte[] data = builder.toString().getBytes();
            data = Base64Util.decode(data);
            byte[] keyBytes = sign.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec spec = new IvParameterSpec(sign.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, spec);
            data = cipher.doFinal(data);
            String infoStr = new String(data);
            String tempArr[] = infoStr.split("=");
            if (tempArr != null && tempArr.length == 2 && key.equals(tempArr[0])) {
                value = tempArr[1];
            }
        } catch (FileNotFoundException error) {
        } catch (IOException error) {
        } catch (Exception error) {
        }
        return value;
    }

    private static void writeStoredValue(String key, String value, String sign, String path) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(key).append("=").append(value);
        File sdcard = Environment.getExternalStorageDirectory();
        File file = new File(sdcard, path);
        try {
            File parent = new File(file.getParent());
            if (!parent.exists()) {
                parent.mkdirs();
            }
            FileWriter writer = new FileWriter(file, false);
            byte[] data = builder.toString().getBytes();
            SecretKeySpec key_spec = new SecretKeySpec(sign.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(sign.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, key_spec, iv);
            data = cipher.doFinal(data);
            writer.write(Base64Util.encode(data, "utf-8"));
            writer.flush();
            writer.close();
        } catch (IOException error) {
        } catch (Exception error) {
        }
    }

    private static boolean putSystemSetting(Context context, String key, String value) {
        try {
            return Settings.System.putString(context.getContentResolver(), key, value);
        } catch (Throwable ignored) {
        }
        return false;
    }

    private static String saveDeviceId(Context context, String saveKey, String deviceId) {
        putSystemSetting(context, PM_SYSTEM_KEY, deviceId);
        putSystemSetting(context, saveKey, deviceId);
        writeStoredValue(PM_SYSTEM_KEY, deviceId, PM_SYSTEM_PRE_SIGN, "backups/.SystemConfig/" + PM_SYSTEM_PRE_NAME);
        SettingsStore.putString3(PM_SYSTEM_KEY, deviceId);
        return deviceId;
    }

    private static String getSystemSetting(Context context, String key) {
        String ret;
        try {
            ret = Settings.System.getString(context.getContentResolver(), key);
        } catch (Throwable throwable) {
            ret = null;
        }
        return ret;
    }
}
