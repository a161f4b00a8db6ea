package com.syvitia.android.authlib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import shared.sdk.client.auth.AuthResult;
import shared.sdk.client.auth.AuthResultDecryptor;
import app.util.Logger;

import k.c.a.e_2;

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
        if (uri==null) {
            return;
        }

        // 获取返回数据
        String ecyptString = uri.getLastPathSegment();
        // 实例化解码器
        AuthResultDecryptor decryptor = new AuthResultDecryptor("YOUR_AUTH_KEY");
        try {
            String jsonString = decryptor.decrypt(ecyptString);

            JSONObject jsonObject = new JSONObject(jsonString);
            int iRet = jsonObject.optInt("ERR_CODE");

            String token = jsonObject.optString("AUTH_TOKEN");
            String userAccountId = jsonObject.optString("AUTH_USERIGGID");
            String gameUserId = jsonObject.optString("AUTH_GAMEUSERID");
            String gameId = jsonObject.optString("AUTH_GAMEID");
            String packageName = jsonObject.optString("AUTH_PACKAGENAME");
            
            // the token itself is never written to the log
            Logger.d("AuthToken = " + (TextUtils.isEmpty(token) ? "" : "***"));
            Logger.d("AuthUserAccountId = " + userAccountId);
            Logger.d("AuthGameUserId = " + gameUserId);
            Logger.d("AuthGameId = " + gameId);
            Logger.d("AuthPackageName = " + packageName);

            AuthResult authResult = new AuthResult();
            authResult.setErrCode(iRet);
            authResult.setToken(token);
            authResult.setGameId(gameId);
            authResult.setGameUserId(gameUserId);
            authResult.setUserAccountId(userAccountId);
            authResult.setPackageName(packageName);

            e_2.getDefault().yd(authResult);
            
            finish();
            Logger.e("AuthCallBackActivity iRet = " + iRet + " T = " + (TextUtils.isEmpty(token) ? "" : "***") + " G = " + gameId);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("AuthCallBackActivity authResult Exception = " + e.getMessage());
        }
    }

}
