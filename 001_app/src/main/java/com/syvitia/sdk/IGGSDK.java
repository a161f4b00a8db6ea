/*
 * Holds process-wide SDK state behind a lazily created singleton, which other classes read and
 * write directly. That state covers the application, the device-id strategy, the external-storage
 * switch, the resulting DeviceId, and the payment and key settings. DeviceIdFactory turns a stored
 * device-uid string, in JSON or the older comma-separated key=value form, into a DeviceId.
 * DeviceId serializes itself to and from JSON with only its non-empty fields. InitCallback.finish
 * is called when the device-id flow ends.
 */
package com.syvitia.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class IGGSDK {

    private static IGGSDK instance;

    /**
     * Must be set before the device-id flow or AppProfile runs, since both pass it on as the
     * Context.
     */
    public Application application = null;
    public IGGSDKConstant.IGGFamily family = null;
    public IGGSDKConstant.IGGIDC idc;
    public IGGSDKConstant.IGGIDC secondaryIdc;
    /**
     * STANDARD unless changed; with LEGACY, emulators that are not Kapou get a regular device id
     * instead of a UUID-only one.
     */
    public IGGSDKConstant.DeviceIdStrategy deviceIdStrategy = IGGSDKConstant.DeviceIdStrategy.STANDARD;
    /**
     * Filled in by DeviceIdTask and EmulatorCheckListener.
     */
    public DeviceId deviceId;
    public String gameId;
    public String channel;
    public String clientKey;
    public String serverUrl;
    public String appKey;
    public String packageName;
    public SdkDataSource dataSource;
    /**
     * Gates every sdcard write in DeviceIdsManager and the sdcard read in DeviceIdTask;
     * getOrCreateUuid and getOrCreateAdid still read the files without it.
     */
    public boolean externalStorageEnabled;
    private List<Object> listeners = new ArrayList();
    public boolean deviceIdFromEmulator;
    private boolean initialized = false;
    public IGGSDKMarker sdkMarker;
    /**
     * NEW_STRATEGY unless changed.
     */
    public PaymentStrategy paymentStrategy = PaymentStrategy.NEW_STRATEGY;
    /** The session, identity and custom info that purchase payloads carry; null when none is set. */
    public sdk.device.DeviceInfoProvider deviceInfoProvider;

    /**
     * Private, so getInstance is the only way to obtain the SDK.
     */
    private IGGSDK() {}

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized IGGSDK getInstance(){
        if(instance == null){
            instance = new IGGSDK();
        }
        return instance;
    }

    public static IGGSDK sharedInstance() {
        return getInstance();
    }

    public final Application getApplication() {
        return application;
    }

    /** Sets a named SDK parameter; "gameId" is the game id that getGameId returns. */
    public final void setParam(String name, String value) {
        // Other names are ignored.
        if ("gameId".equals(name)) {
            gameId = value;
        }
    }

    public final String getGameId() {
        return gameId;
    }

    public final sdk.device.DeviceInfoProvider getDeviceInfoProvider() {
        return deviceInfoProvider;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public final void notifyListeners(String notifyMethod, String notifyTitle){
        for(int i = 0; i < this.listeners.size(); i++){
            Object listener = this.listeners.get(i);
        }
    }

    public static enum PaymentStrategy{
        LEGACY_STRATEGY,
        NEW_STRATEGY;

        private PaymentStrategy(){}
    }

    public static final class DeviceIdFactory {

        /**
         * Returns a blank DeviceId for null or empty input and the parsed object for JSON;
         * otherwise it rebuilds one from the legacy form.
         */
        public static IGGSDK.DeviceId createDeviceId(Context context, String currentDeviceUid){
            IGGSDK.DeviceId ent = null;
            if(TextUtils.isEmpty(currentDeviceUid)){
                Log.i("IGGSDK", "createNewFormatDeviceId:");
                ent = new IGGSDK.DeviceId();
            } else {
                boolean shouldBuRescure = false;

                // Parsing only probes whether the text is JSON; the object itself is discarded.
                try{
                    JSONObject str = new JSONObject(currentDeviceUid);
                } catch (JSONException e){
                    shouldBuRescure = true;
                }

                if(!shouldBuRescure){
                    ent = IGGSDK.DeviceId.fromJson(currentDeviceUid);
                } else {
                    // Not JSON: parse the legacy "key=value,key=value" format
                    String uuid = "";
                    String guestGa = "";
                    String guestAid = "";
                    String guestMac = "";
                    // For example "uuid=u1,aid=a1,mac=m1" gives uuid u1, aid a1 and mac m1, while
                    // text with neither a comma nor an equals sign, such as "m1", is kept whole as
                    // the mac.
                    if(currentDeviceUid.indexOf(",") != -1 || currentDeviceUid.indexOf("=") != -1){
                        String guestParamMarker = currentDeviceUid;
                        String[] idList = guestParamMarker.split(",");
                        for(int keyValue = 0; keyValue < idList.length; ++keyValue){
                            String resource = idList[keyValue];
                            String[] data = resource.split("=");
                            String key = data[0];
                            // A key with no value, such as "gaid=", yields an empty string; text
                            // after a second equals sign is dropped.
                            String value = data.length > 1 ? data[1] : "";
                            if("uuid".equals(key)){
                                uuid = value;
                            }

                            if("gaid".equals(key)){
                                guestGa = value;
                            }

                            if("aid".equals(key)){
                                guestAid = value;
                            }

                            if("mac".equals(key)){
                                guestMac = value;
                            }
                        }
                        // The parsed mac replaces the whole input, so ent.mac below is that value
                        // or empty.
                        currentDeviceUid = guestMac;
                    } else if(currentDeviceUid.indexOf("mac=") != -1){
                        currentDeviceUid = currentDeviceUid.replaceAll("mac=", "");
                    }

                    // Without a parsed gaid, the advertising id is looked up or fetched; only if
                    // that is empty too is uuid replaced by getOrCreateUuid, possibly overwriting
                    // a parsed one.
                    if(TextUtils.isEmpty(guestGa)){
                        DeviceIdsManager mgr = new DeviceIdsManager(context);
                        guestGa = mgr.getOrCreateAdid();
                        if(TextUtils.isEmpty(guestGa)){
                            uuid = mgr.getOrCreateUuid();
                        }
                    }

                    ent = new IGGSDK.DeviceId();
                    ent.gaid = guestGa;
                    ent.uuid = uuid;
                    ent.aid = guestAid;
                    ent.mac = currentDeviceUid;
                    StringBuilder sb = new StringBuilder("createNewFormatDeviceId:");
                    // Builds the log text with gaid first when present, else uuid, else aid and
                    // mac; for example gaid g1, aid a1 and an empty mac give "gaid=g1,aid=a1".
                    StringBuilder stringBuilder = new StringBuilder("");
                    if(ent.isEmulator){
                        stringBuilder.append("uuid=").append(ent.uuid);
                    } else if(!TextUtils.isEmpty(ent.gaid)){
                        stringBuilder.append("gaid=").append(ent.gaid);
                        IGGSDK.DeviceId.appendIds(stringBuilder, ent.aid, ent.mac);
                    } else if(!TextUtils.isEmpty(ent.uuid)){
                        stringBuilder.append("uuid=").append(ent.uuid);
                        IGGSDK.DeviceId.appendIds(stringBuilder, ent.aid, ent.mac);
                    } else {
                        String aid = ent.aid;
                        String mac = ent.mac;
                        if(!TextUtils.isEmpty(aid)){
                            stringBuilder.append("aid=").append(aid);
                            if(!TextUtils.isEmpty(mac)){
                                stringBuilder.append(",mac=").append(mac);
                            }
                        } else if(!TextUtils.isEmpty(mac)){
                            stringBuilder.append("mac=").append(mac);
                        }
                    }
                    Log.i("IGGSDK", "toGuestDeviceId:" + stringBuilder.toString());
                    Log.i("IGGSDK", sb.append(stringBuilder.toString()).toString());
                }
            }
            return ent;
        }
    }

    /**
     * Holds the four id strings and an emulator flag; which of them are filled depends on the path
     * that built it.
     */
    public static final class DeviceId {

        public boolean isEmulator = false;
        public String uuid;
        public String gaid;
        public String aid;
        public String mac;

        public DeviceId(){}

        /**
         * is_emulator is always written, and the strings appear only when non-empty, so an id with
         * only uuid u1 gives {"is_emulator":false,"uuid":"u1"}.
         */
        public final String toJson() {
            JSONObject json = new JSONObject();

            try {
                json.put("is_emulator", this.isEmulator);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(this.uuid)) {
                try {
                    json.put("uuid", this.uuid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(this.gaid)) {
                try {
                    json.put("gaid", this.gaid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(this.aid)) {
                try {
                    json.put("aid", this.aid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(this.mac)) {
                try {
                    json.put("mac", this.mac);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return json.toString();
        }

        /**
         * Absent keys leave fields at their defaults; on a parse or type error the fields read so
         * far are kept and the rest stay default, so the result is never null.
         */
        public static IGGSDK.DeviceId fromJson(String json) {
            IGGSDK.DeviceId deviceId = new IGGSDK.DeviceId();

            try {
                JSONObject jsonObj = new JSONObject(json);

                if (jsonObj.has("is_emulator")) {
                    deviceId.isEmulator = jsonObj.getBoolean("is_emulator");
                }

                if (jsonObj.has("uuid")) {
                    deviceId.uuid = jsonObj.getString("uuid");
                }

                if (jsonObj.has("gaid")) {
                    deviceId.gaid = jsonObj.getString("gaid");
                }

                if (jsonObj.has("aid")) {
                    deviceId.aid = jsonObj.getString("aid");
                }

                if (jsonObj.has("mac")) {
                    deviceId.mac = jsonObj.getString("mac");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return deviceId;
        }

        /**
         * Appends ",aid=" and ",mac=" pairs for the non-empty values, after a first pair that the
         * caller has written.
         */
        static void appendIds(StringBuilder stringBuilder, String aid, String mac) {
            if (!TextUtils.isEmpty(aid)) {
                stringBuilder.append(",aid=").append(aid);
            }

            if (!TextUtils.isEmpty(mac)) {
                stringBuilder.append(",mac=").append(mac);
            }

        }
    }

    /**
     * Implemented by the init caller; finish takes no result, so the chosen id is read from
     * IGGSDK.deviceId.
     */
    public interface InitCallback {
        void finish();
    }

    /**
     * A null family counts as IGG, so PayUrlBuilder's FP checks are false until FP is set.
     */
    public final IGGSDKConstant.IGGFamily getFamily() {
        return this.family == null ? IGGSDKConstant.IGGFamily.IGG : this.family;
    }

    /** The store's public key for the app (base64), with which its billing answers are checked. */
    public String channelPublicKey;

    /** The billing public key that SdkInitializer stores as channelPublicKey. */
    public final String getToken() {
        return channelPublicKey;
    }

    /** The app key, with which the payment gateway's requests are signed. */
    public final String getSecretKey() {
        return appKey;
    }
}
