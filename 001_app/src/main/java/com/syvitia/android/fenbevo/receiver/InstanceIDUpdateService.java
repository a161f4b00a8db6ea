/*
 * Runs when the instance ID token is refreshed. If Play Services is available, it clears the
 * stored registration id and notify flag and then asks the GCM manager to register a new token.
 */
package com.syvitia.android.fenbevo.receiver;

import com.google.android.gms.iid.InstanceIDListenerService;
import app.util.Logger;
import com.syvitia.android.fenbevo.ui.chat.actions.GcmManager;
import com.syvitia.im.core.module.system.ConfigManager;

public class InstanceIDUpdateService extends InstanceIDListenerService {

    @Override
    public final void onTokenRefresh() {
        GcmManager gcmManager = GcmManager.getInstance(this);
        Logger.d("GcmUtil", "updateGcmId");
        if (GcmManager.isPlayServicesAvailable(gcmManager.mContext)) {
            ConfigManager prefs = ConfigManager.getInstance();
            prefs.removeKey("gcm_registration_id");
            prefs.removeKey("gcm_need_notify");
            // Both removals are applied to the stored settings before registerToken is called.
            prefs.applyEditor();
            gcmManager.registerToken();
        }
    }
}
