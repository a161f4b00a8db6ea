package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the getui push SDK's entry point. It records what the app registers; there is no
 * push server, so feedback is only accepted once the app has initialized it.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Class<?> pushService;
    private Class<?> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> serviceClass) {
        pushService = serviceClass;
    }

    public void registerPushIntentService(Context context, Class<?> serviceClass) {
        intentService = serviceClass;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return pushService != null && intentService != null && taskId != null && messageId != null;
    }

    public void stopService(Context context) {
        pushService = null;
        intentService = null;
    }
}
