/*
 * Turns an ACTION_VIEW broadcast into an AuthResult event. The last path segment of the intent's
 * data URI is read as hex, decrypted with a DesCipher built from a fixed key, and parsed as JSON.
 * The fields are then copied into an AuthResult, which is posted on the default EventBus. Failures
 * in decoding, decryption or parsing are caught and logged, and no event is posted in that case.
 */
package com.syvitia.android.authlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvitia.util2.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 授权结果广播接收器
 * 
 */
public class AuthReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Other actions are ignored, and a null action would throw here, outside the try.
        if (intent.getAction().equals(Intent.ACTION_VIEW)) {
            final String authResult = intent.getData().getLastPathSegment();
            final DesCipher desCipher = new DesCipher("YOUR_AUTH_KEY");
            try {
                // hexStringToBytes needs an even number of hex digits; for example "0aff" gives
                // the bytes 0x0a and 0xff.
                final byte[] byteMi = DesCipher.hexStringToBytes(authResult);
                final byte[] byteMing = desCipher.decryptCipher.doFinal(byteMi);
                final String strMing = new String(byteMing);
                final JSONObject jsonObject  = new JSONObject(strMing);
                // optInt and optString fall back to 0 and "" when a key is absent, so a payload
                // with missing fields still yields an event.
                final int iRet = jsonObject.optInt("ERR_CODE");
                final String authToken = jsonObject.optString("AUTH_TOKEN");
                final String useraccount_id = jsonObject.optString("AUTH_USERIGGID");
                final String gameuser_id = jsonObject.optString("AUTH_GAMEUSERID");
                final String game_id = jsonObject.optString("AUTH_GAMEID");
                final String package_name = jsonObject.optString("AUTH_PACKAGENAME");
                // Only the token's length is logged, not its value.
                LogUtils.debugLink("AuthToken length = " + authToken.length());
                LogUtils.debugLink("AuthUserAccountId = " + useraccount_id);
                LogUtils.debugLink("AuthGameUserId = " + gameuser_id);
                LogUtils.debugLink("AuthGameId = " + game_id);
                LogUtils.debugLink("AuthPackageName = " + package_name);
                final AuthResult data = new AuthResult();
                data.errorCode = iRet;
                data.token = authToken;
                data.gameId = game_id;
                data.gameUserId = gameuser_id;
                data.userAccountId = useraccount_id;
                data.packageName = package_name;
                EventBus.getDefault().post(data);
    			LogUtils.errorLink("AuthReceiver iRet = " + iRet + " G = " + game_id);
			} catch (Exception e) {
				e.printStackTrace();
    			LogUtils.errorLink("AuthReceiver authResult Exception = " + e.getMessage());
			}
        }
    }
}
