package app.analytics2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.syvitia.util2.AppUtil;
import app.util.Logger;
import config.StatisticsConfig;
import app.sdk.analytics.common.IggUtils;
import app.sdk.analytics.common.StorageHelper;
import event.EventController;
import upload.ReportUploader;

public class IGGAgent {
    public static IGGAgent instance = new IGGAgent();
    public Context mContext;
    public String  userId;
    public String  appId;
    public String url;
    public String channel;
    public String language;
    public boolean  isGuest ;

    /**
     * Set by callers; start() clears it only after both uploads have been started.
     */
    public boolean initPending = false;

    public String serviceId = "09000002";

    public String productId = "09000001";


    /*
     * Return the single instance
     */
    public static IGGAgent getInstance() {
        return instance;
    }

    /**
     * Empty fields are skipped, so previously stored values stay in place; the guest flag is
     * always written.
     */
    public final void saveConfig(Context context){
        if (!TextUtils.isEmpty(appId)) {
            StorageHelper.putString(context, "app_id", appId);
        }
        if (!TextUtils.isEmpty(url)) {
            Logger.logDebug("IGGAgent", "setUrl, cache = " + url);
            StorageHelper.putString(context, "url", url);
        } else {
            Log.e("IGGAgent", "URL = null , you must init it");
        }

        if (!TextUtils.isEmpty(userId)) {
            StorageHelper.putString(context, "userId", userId);
        }
        if (!TextUtils.isEmpty(channel)) {
            StorageHelper.putString(context, "channel", channel);
        }
        if (!TextUtils.isEmpty(language)) {
            StorageHelper.putString(context, "language", language);
        }
        StorageHelper.putBoolean(context, "key_isguest", isGuest);
    }

    /**
     *  example getInstance().setGuest(false);
     * <br/><br/>This method sets the guest mode of the app to be true/false.
     * The guest status is false by default.
     */

    public void setGuest(boolean isGuest) {

        // The guard applies only while StatisticsConfig.enabled is set.
        if (mContext == null && StatisticsConfig.enabled) {
            Log.e("IGGAgent", "Must Transfer IGGAgent.init(Context mContext, String url, String language, String channel) before this");
            return;
        }
        this.isGuest = isGuest;
        saveConfig(mContext);
        if (StatisticsConfig.enabled) {
            Log.e("IGGAgent", "Account type isGuest " + this.isGuest);
        }
    }


    /*
     * Get the service ID
     */
    public String getServiceId() {
        return serviceId;
    }

    /*
     * Get the product identifier
     */
    public String getProductId() {
        return productId;
    }



    public IGGAgent() {
    }

    /**
     * example  getInstance().init(activity.getApplicationContext(),"your url","language","channel");
     * <br/><br/>This method stores the application context, reads the IGG_APPKEY and saves it
     * together with the url, language and channel.
     * @param context of application or activity
     * @param url url to save
     * @param language languagecode
     * @param channel channel to save
     */


    public void init(final Context context, String url, String language, String channel) {
        // The app key is read from the context as passed, not from the application context.
        this.mContext = AppUtil.getAppContext(context);
           this.appId =  IggUtils.getAppKey(context);
           this.url = url;
           this.language = language;
           this.channel = channel;
           saveConfig(context);

        if (StatisticsConfig.enabled) {
            Log.e("IGGAgent", "IGGAgent init success , please bind userIdentifier after login");
        }
    }
    public boolean getInitPending() {
        return initPending;
    }

    /**
     * use this method if you want to set  the init pending variable
     * @param  bool true or false
     */
    public void setInitPending(boolean bool) {
        initPending = bool;
    }


    /**
     * No user id check here; the event is recorded with whatever mContext holds, which is null
     * before init.
     */
    public void reportCount(String eventid, int count) {
        EventController.getInstance().recordFrameEvent(mContext, eventid, count);
    }

    /*
     * Throws if init was not called or no user id is bound or stored.
     */
    public final void ensureUserId() throws Exception {
        if (mContext == null && StatisticsConfig.enabled) {
            Log.e("IGGAgent", "Must Transfer IGGAgent.init(Context mContext, String mUrl, String language, String mChannel) before this");
            throw new Exception();
        }
        if (TextUtils.isEmpty(userId)) {
            userId = StorageHelper.getString3(mContext, "userId","");
            if (TextUtils.isEmpty(userId)) {
                Log.e("IGGAgent", "Must Transfer IGGAgent.bindUserIdentifier(String userid) before this");
                throw new Exception();
            }
        }
    }
    /*
     * Hands the context to the given uploader once a user id is available.
     *
     * @param reportUploader
     * a ReportUploader to upload data.
     */

    public void onEvent(ReportUploader reportUploader){
        // The upload is skipped silently when no user id can be resolved.
        try {
            ensureUserId();
        } catch (Exception e) {
            return;
        }
        reportUploader.upload(mContext);
    }

    /** The same for the reports built on the report module's uploader. */
    public void onEvent(com.syvitia.report.upload.ReportUploader reportUploader) {
        try {
            ensureUserId();
        } catch (Exception e) {
            return;
        }
        reportUploader.upload(mContext);
    }



    /**
     * example IGGAgent.getInstance().start();
     * <br/><br/>This method starts uploading the stored events and frame events.
     * </p>
     */
    public void start() {
        try {
            ensureUserId();
        } catch (Exception e) {
            return;
        }
        // Only the URL held in memory from init counts here; the stored URL is not consulted.
        if(TextUtils.isEmpty(IGGAgent.getInstance().url)) {
            Logger.logError("IGGAgent", "URL = null , You must init IGGAgent at Application:Oncreate");
            return;
        }
        // Stored events are sent before frame events.
        EventController.getInstance().uploadEvents(mContext);
        EventController.getInstance().uploadFrameEvents(mContext);

        if (initPending) {
            initPending = false;
        }
    }

    /**
     * example IGGAgent.getInstance().upload();
     * <br/><br/>This method saves the current event route.
     * </p>
     */

    public void upload() {
        EventController.getInstance().saveEventRoute(mContext);
    }

    /**
     * example IGGAgent.getInstance().clearUserId();
     * <br/><br/>This method unbinds User Identifier.
     * <br/></p>
     */


    public void clearUserId() {
        // The key is also removed from storage, because saveConfig never writes an empty userId
        // and would leave the old id stored.
        userId = "";
        StorageHelper.remove(mContext, "userId");
    }
    /**
     * example IGGAgent.getInstance().bindUserId("user123");
     * <br/><br/>This method binds User Identifier.
     * <br/></p>
     */
    public void bindUserId(String userid) {
        if (mContext == null && StatisticsConfig.enabled) {
            Log.e("IGGAgent", "Must Transfer IGGAgent.init(Context mContext, String url, String language, String channel) before this");
            return;
        }

        // An empty id is held in memory but not stored, since saveConfig skips empty values.
        this.userId = userid;
        saveConfig(mContext);
        if (StatisticsConfig.enabled) {
            Log.e("IGGAgent", "Bind userIdentifier success ");
        }
    }



    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }


    /**
     * example IGGAgent.getInstance().onEvent("SettingAPP");
     * <br/><br/> This method counts the event and records it in the event route.<br/>
     * </p>
     */


    public void onEvent(String id) {

        try {
            ensureUserId();
        } catch (Exception e) {
            return;
        }
        if (StatisticsConfig.enabled) {
            Log.d("IGGAgent", "event_id = " + id);
        }
        // The count is recorded before the route for the same id.
        EventController.getInstance().countEvent(mContext, id);
        EventController.getInstance().recordEventRoute(mContext, id);
    }

    /**
     * use this to record the event route only
     * @param id event
     */
    public void onEventRoute(String id) {
        // Unlike onEvent, this records the route without checking for a user id.
        EventController.getInstance().recordEventRoute(mContext, id);
    }

    /**
     * use this function to specify product id .
     * @param productId product id, 09000001 by default
     * <br/><br/>This method changes product id.
     */

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
