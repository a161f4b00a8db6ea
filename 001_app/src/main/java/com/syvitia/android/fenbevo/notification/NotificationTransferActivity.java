/*
 * Turns a push notification payload into navigation. It parses the JSON extra into PushRouteInfo
 * with Gson, may record a click analytics event, and then opens an in-app jump page, a web page or
 * the main screen. Every path ends in finish(), so this activity never remains on screen.
 */
package com.syvitia.android.fenbevo.notification;

import app.analytics2.IGGAgent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.im.core.module.chat.model.JumpParam;
import com.pelvobex.appres.base.BaseActivity;

import app.analytics.event.PushMsgClickEvent;
import app.push.PushRouteInfo;
import com.syvitia.im.core.util.ValueUtils;

public class NotificationTransferActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String payload = getIntent().getStringExtra("extrs_bundle");
        if (TextUtils.isEmpty(payload)) {
            finish();
            return;
        }

        PushRouteInfo payloadBean = null;
        try {
            // Malformed JSON is swallowed here and leaves payloadBean null, which the check below
            // turns into an immediate finish.
            Gson gson = new Gson();
            payloadBean = gson.fromJson(payload, PushRouteInfo.class);
        } catch (JsonSyntaxException e) {
        }

        if (payloadBean == null) {
            finish();
            return;
        }

        // The click event is sent only when paramEight parses to 1, with paramOne passed into the
        // event.
        if (ValueUtils.parseInt(payloadBean.paramEight) == 1) {
            IGGAgent.getInstance().onEvent(new PushMsgClickEvent(this, payloadBean.paramOne, "click"));
        }

        int jumpType = ValueUtils.parseInt(payloadBean.paramFive);
        // A positive jump type takes priority over a URL in paramFour. For example, paramFive "3"
        // with a URL opens in-app jump page 3, while paramFive "0" with a URL opens the browser.
        if (jumpType <= 0 && TextUtils.isEmpty(payloadBean.paramFour)) {
            MainActivity.startMain(this);
            finish();
            return;
        }

        if (jumpType > 0) {
            JumpParam jumpParam = new JumpParam();
            jumpParam.jumpPage = String.valueOf(jumpType);
            // paramSix and paramSeven become the jump's two arguments.
            jumpParam.jumpParam1 = payloadBean.paramSix;
            jumpParam.jumpParam2 = payloadBean.paramSeven;
            MainActivity.startWithAction(this, jumpParam);
        } else {
            if (!TextUtils.isEmpty(payloadBean.paramFour)) {
                BrowserWebActivity.start(this, payloadBean.title, payloadBean.paramFour);
            } else {
                MainActivity.startMain(this);
            }
        }

        finish();
    }
}
