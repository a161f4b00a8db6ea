/*
 * Receives the data URI that launches this activity, decrypts its last path segment with DesCipher
 * into a JSON object, copies the auth fields into an AuthResult and posts it on the default
 * EventBus to whatever subscriber is waiting for the login outcome. The activity shows no screen
 * of its own. It finishes after posting, or after any decrypt or parse failure.
 */
package com.syvitia.android.authlib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvitia.util2.LogUtils;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

/**
 * 回调 Activity
 */

public class AuthCallBackActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri uri = intent.getData();
        // Without a data URI nothing is decrypted or posted, and the method returns before
        // reaching either finish() call.
        if (uri==null) {
            return;
        }

        // 获取返回数据
        String ecyptString = uri.getLastPathSegment();
        // 实例化解码器
        DesCipher decryptor = new DesCipher("YOUR_AUTH_KEY");
        // Any exception from decryption or JSON parsing lands in the catch below, which logs and
        // finishes without posting, so subscribers receive no AuthResult in that case.
        try {
            String jsonString = decryptor.decrypt(ecyptString);

            JSONObject jsonObject = new JSONObject(jsonString);
            // optInt and optString return 0 and an empty string for missing keys, so an absent
            // field produces a result holding those defaults instead of throwing.
            int iRet = jsonObject.optInt("ERR_CODE");

            String token = jsonObject.optString("AUTH_TOKEN");
            String userAccountId = jsonObject.optString("AUTH_USERIGGID");
            String gameUserId = jsonObject.optString("AUTH_GAMEUSERID");
            String gameId = jsonObject.optString("AUTH_GAMEID");
            String packageName = jsonObject.optString("AUTH_PACKAGENAME");
            
            // the token itself is never written to the log
            LogUtils.debugLink("AuthToken = " + (TextUtils.isEmpty(token) ? "" : "***"));
            LogUtils.debugLink("AuthUserAccountId = " + userAccountId);
            LogUtils.debugLink("AuthGameUserId = " + gameUserId);
            LogUtils.debugLink("AuthGameId = " + gameId);
            LogUtils.debugLink("AuthPackageName = " + packageName);

            AuthResult authResult = new AuthResult();
            authResult.errorCode = iRet;
            authResult.token = token;
            authResult.gameId = gameId;
            authResult.gameUserId = gameUserId;
            authResult.userAccountId = userAccountId;
            authResult.packageName = packageName;

            // Subscribers get the result only through this post. Nothing is handed back through
            // setResult, so callers must be registered on the default bus before this runs.
            EventBus.getDefault().post(authResult);
            
            finish();
            LogUtils.errorLink("AuthCallBackActivity iRet = " + iRet + " T = " + (TextUtils.isEmpty(token) ? "" : "***") + " G = " + gameId);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.errorLink("AuthCallBackActivity authResult Exception = " + e.getMessage());
            finish();
        }
    }

}
