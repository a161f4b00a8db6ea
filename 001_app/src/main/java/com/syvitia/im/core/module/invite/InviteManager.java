/*
 * Sends the two invite requests through ApiManager. It also keeps the user's own invite code and a
 * first-time flag in the private SharedPreferences file INVITE_INFO. Each request method fills a
 * request object and wraps the caller's ResultCallback in an IdentityCallback, so results arrive
 * asynchronously through that callback. The readers catch any exception and return a fallback
 * value. Writes go through setEntryPreference, which commits synchronously and picks the put
 * method from the value's runtime type.
 */
package com.syvitia.im.core.module.invite;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.GetInviteStatsRequest;
import com.syvitia.android.im.core.request.SetInvitorRequest;
import com.syvitia.android.im.core.response.GetInviteStatsResponse;
import com.syvitia.android.im.core.response.SetInvitorResponse;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.util2.LogUtils;

import java.util.Set;

/**
 * 邀请控制器
 *
 */
public class InviteManager extends ListenerModule {

    /**
     * iSkip is copied into the request unchanged; no range check is made here.
     */
    public static void getInviteStats(int iSkip, ResultCallback<GetInviteStatsResponse> callback) {
        GetInviteStatsRequest request = new GetInviteStatsRequest();
        request.iSkip = iSkip;
        ApiManager.getInstance().sendRequest(
                NetCmd.MM_GetInviteStats,
                request,
                new IdentityCallback<>(callback));
    }

    /**
     * The code and iOp go out unchanged; a null code is not rejected locally.
     */
    public static void setInvitor(String pcInviteCode, int iOp, ResultCallback<SetInvitorResponse> callback) {
        SetInvitorRequest request = new SetInvitorRequest();
        request.pcInviteCode = pcInviteCode;
        request.iOp = iOp;
        ApiManager.getInstance().sendRequest(
                NetCmd.MM_SetInvitor,
                request,
                new IdentityCallback<>(callback));
    }

    private static boolean getBooleanPreference(Context context, String key, boolean defValue) {
        boolean result = true;
        try {
            // The file is opened on every call, so this class holds no preference state. Any
            // exception leaves the initial true in place and is only printed.
            SharedPreferences preferences = context.getSharedPreferences("INVITE_INFO", Context.MODE_PRIVATE);
            result = preferences.getBoolean(key, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String getStringPreference(Context context, String key, String defValue) {
        // Starting from defValue means a failure to open or read the file returns defValue, just
        // as getString does for a missing key.
        String result = defValue;
        try {
            SharedPreferences preferences = context.getSharedPreferences("INVITE_INFO", Context.MODE_PRIVATE);
            result = preferences.getString(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns "" until a code has been saved.
     */
    public static String getMyInviteCode(Context context) {
        return getStringPreference(context, "key_my_invite_code", "");
    }

    /**
     * A null code matches no instanceof branch in setEntryPreference, so nothing is written,
     * though commit still runs.
     */
    public static void saveMyInviteCode(Context context, String myInviteCode) {
        setEntryPreference(context, "key_my_invite_code", myInviteCode);
    }

    public static boolean isInviteFirst(Context context) {
        return getBooleanPreference(context, "key_my_invite_first", true);
    }

    public static void setInviteFirst(Context context, boolean value) {
        setEntryPreference(context, "key_my_invite_first", false);
    }

    /**
     * The suppression covers the cast to Set<String>; instanceof can only confirm a raw Set.
     */
    @SuppressWarnings("unchecked")
    private static boolean setEntryPreference(Context ctx, String strKey, Object objData) {
        // The file name must match "INVITE_INFO" used by the readers.
        SharedPreferences settings = ctx.getSharedPreferences("INVITE_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // At most one put runs, chosen in this order. For example, an Integer goes to putInt and
        // never to putLong. A value of any other type, or null, writes nothing.
        if (objData instanceof String) {
            editor.putString(strKey, String.valueOf(objData));
            LogUtils.debug("REGESTER New Signature wrote", "Sucess");
        } else if (objData instanceof Integer) {
            editor.putInt(strKey, (Integer) objData);
        } else if (objData instanceof Boolean) {
            editor.putBoolean(strKey, (Boolean) objData);
        } else if (objData instanceof Long) {
            editor.putLong(strKey, (Long) objData);
        } else if (objData instanceof Float) {
            editor.putFloat(strKey, (Float) objData);
        } else if (objData instanceof Set && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            editor.putStringSet(strKey, (Set<String>) objData);
        }
        // commit writes synchronously and returns whether the write succeeded; neither caller in
        // this class reads the result.
        return editor.commit();
    }

}
