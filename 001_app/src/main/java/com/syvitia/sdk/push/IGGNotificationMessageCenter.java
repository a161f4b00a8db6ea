/*
 * Keeps push notification state: a static instance, a registered flag, a Context, and a map of
 * business listeners keyed by PushMessageBusinessType. Its BroadcastReceiver copies the intent's
 * msg, m_qid, m_display and m_state extras into an IGGPushCommonMessageInfo, then picks a listener
 * entry by the m_crm extra.
 */
package com.syvitia.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.bean.IGGPushCommonMessageInfo;

import java.util.Map;

/**
 * 通知管理类
 */
public final class IGGNotificationMessageCenter {

    public static IGGNotificationMessageCenter instance;

    private NotificationLock lock = new NotificationLock();

    /**
     * Empty marker type, so the instance held in lock carries no state.
     */
    public static final class NotificationLock {
    }

    public BroadcastCodeReceiver receiver = new BroadcastCodeReceiver();

    public class BroadcastCodeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("IGGNotificationCenter", "BroadcastCodeReceiver");
            Bundle b = intent.getExtras();
            IGGPushCommonMessageInfo message = new IGGPushCommonMessageInfo();
            message.message = intent.getExtras().getString("msg");
            message.mqId = intent.getExtras().getString("m_qid");
            message.display = intent.getExtras().getString("m_display");
            message.messageState = intent.getExtras().getString("m_state");
            // m_crm decides the route: a non-empty value selects the CRM entry and a null or empty
            // one selects the SDK entry, so at most one of the two keys matches per broadcast.
            String crm = b.getString("m_crm");
            for (IGGSDKConstant.PushMessageBusinessType keyType : businessListeners.keySet()) {
                if (keyType == IGGSDKConstant.PushMessageBusinessType.CRM) {
                    if (crm != null && !crm.equals("")) {
                        businessListeners.get(IGGSDKConstant.PushMessageBusinessType.CRM);
                    }
                } else if (keyType == IGGSDKConstant.PushMessageBusinessType.SDK) {
                    if (crm == null || crm.equals("")) {
                        businessListeners.get(IGGSDKConstant.PushMessageBusinessType.SDK);
                    }
                }
            }
        }
    }

    /**
     * These public fields keep their defaults here; the receiver reads businessListeners on every
     * broadcast.
     */
    public boolean registered;
    public Map<IGGSDKConstant.PushMessageBusinessType, Object> businessListeners;
    public Context context;
}
