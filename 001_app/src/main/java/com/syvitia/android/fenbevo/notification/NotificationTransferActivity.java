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

import shared.sdk.client.app.push.notify.bean.NotificationPayload;
import shared.sdk.messaging.core.event.ClickStatEvent;
import shared.sdk.messaging.core.module.navigation.jump.JumpTypeUtil;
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

        NotificationPayload payloadBean = null;
        try {
            Gson gson = new Gson();
            payloadBean = gson.fromJson(payload, NotificationPayload.class);
        } catch (JsonSyntaxException e) {
        }

        if (payloadBean == null) {
            finish();
            return;
        }

        if (ValueUtils.parseInt(payloadBean.statFlag) == 1) {
            IGGAgent.getInstance().onEvent(new ClickStatEvent(this, payloadBean.statKey, "click"));
        }

        int jumpType = ValueUtils.parseInt(payloadBean.jumpType);
        if (!JumpTypeUtil.isPageJump(jumpType) && TextUtils.isEmpty(payloadBean.url)) {
            MainActivity.openMain(this);
            finish();
            return;
        }

        if (JumpTypeUtil.isPageJump(jumpType)) {
            JumpParam jumpParam = new JumpParam();
            jumpParam.jumpPage = String.valueOf(jumpType);
            jumpParam.jumpParam1 = payloadBean.jumpParam1;
            jumpParam.jumpParam2 = payloadBean.jumpParam2;
            MainActivity.openJumpPage(this, jumpParam);
        } else {
            if (!TextUtils.isEmpty(payloadBean.url)) {
                BrowserWebActivity.openUrl(this, payloadBean.title, payloadBean.url);
            } else {
                MainActivity.openMain(this);
            }
        }

        finish();
    }
}
