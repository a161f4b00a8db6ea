package com.syvitia.android.fenbevo.ui.chat.getui;

import com.igexin.sdk.PushService;

/**
 * The app's getui push service, which GetuiHelper hands to PushManager.initialize.
 */
public final class AppPushService extends PushService {
}
