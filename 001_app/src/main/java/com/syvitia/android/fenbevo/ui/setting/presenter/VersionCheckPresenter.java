/*
 * Presenter for the version check. onActivityReady registers on the upgrade module. Each version
 * event shows an update notice when the installed version code is lower than the announced one,
 * then forwards every detail to the listener; status events go to onError. isFeatureEnabled is a
 * static query on the feature manager.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import android.app.Activity;
import android.content.Context;

import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.common.DefaultCallbackAdapter;
import com.syvitia.util2.AppUtil;

public final class VersionCheckPresenter extends BaseSettingPresenter {
    VersionCheckListener listener;
    private Activity activity;

    public VersionCheckPresenter(Activity activity, VersionCheckListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onActivityReady() {
        // The application context, not the activity, is captured once and used by the event
        // callback.
        final Context context = getAppContext();
        registerModule(CoreModuleHolder.getInstance().getUpgradeModule(), new DefaultCallbackAdapter() {
            @Override
            public void onEvent(long lNewVersionDate, String ptUpdateIntro, int iIsRestricted, String ptDownloadUrl, String ptMD5CheckSum, long lSize) {
                // The announced value is compared directly with the installed version code:
                // installed 120 against announced 125 shows the notice, while announced 120 does
                // not.
                if (AppUtil.getVersionCode(context) < lNewVersionDate) {
                    ClipboardUtils.showUpdateNotice(context, lNewVersionDate, ptUpdateIntro);
                }
                if (listener != null) {
                    listener.onVersionInfo(lNewVersionDate, ptUpdateIntro, iIsRestricted, ptDownloadUrl, ptMD5CheckSum, lSize);
                }
            }

            @Override
            public void onStatus(int status, String data) {
                if (listener != null) {
                    listener.onError(status, data);
                }
            }
        }, 0);
    }

    // Always checks the fixed feature id 15000500, whatever is passed in.
    public static boolean isFeatureEnabled(long feature) {
        return CoreModuleHolder.getInstance().getDravavikManager().hasActiveDravavik(15000500L);
    }

    public interface VersionCheckListener {
        void onVersionInfo(long lNewVersionDate, String ptUpdateIntro, int iIsRestricted, String ptDownloadUrl,
                           String ptMD5CheckSum, long lSize);
        void onError(int status, String data);
    }
}
