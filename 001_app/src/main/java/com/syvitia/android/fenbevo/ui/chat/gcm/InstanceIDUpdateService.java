package com.syvitia.android.fenbevo.ui.chat.gcm;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.LogUtils;

public class InstanceIDUpdateService extends InstanceIDListenerService {

    /**
     * Called if the InstanceID token is updated. The stored GCM registration
     * is cleared and the token is bound again.
     */
    @Override
    public final void onTokenRefresh() {
        InstanceIdHelper helper = InstanceIdHelper.getInstance(this);
        LogUtils.debug("InstanceIdHelper", "onTokenRefresh");
        // Without Play Services nothing happens: the stored keys stay as they are and no new token
        // is requested.
        if (InstanceIdHelper.isPlayServicesAvailable(helper.mContext)) {
            MingleConfig settings = MingleConfig.getInstance();
            // Removing the stored id means registerGcmOnLogin finds it empty on the next login and
            // binds again.
            settings.remove2("gcm_registration_id");
            settings.remove2("gcm_need_notify");
            settings.apply();

            // Fetch the updated Instance ID token and register it again
            helper.bindGcm();
        }
    }

}
