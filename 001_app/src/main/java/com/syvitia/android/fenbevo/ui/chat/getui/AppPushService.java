package com.syvitia.android.fenbevo.ui.chat.getui;

import com.igexin.sdk.PushService;

/**
 * The app's getui push service, handed to PushManager.initialize by GetuiHelper.initPush.
 */
public class AppPushService extends PushService {
}
