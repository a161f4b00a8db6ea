/*
 * Click handler for the update button of the update notice. It reads the download URL and target
 * version from ConfigManager, using the installed version code as the default version, and starts
 * the APK update. It then dismisses the dialog and clears the handler's reference so the next
 * notice builds a fresh dialog.
 */
package com.syvitia.android.fenbevo.ui;

import android.content.DialogInterface;

import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.im.core.module.system.ConfigManager;
import com.syvitia.util2.AppUtil;

final class SysNoticeHandler$3 implements DialogInterface.OnClickListener {
    final SysNoticeHandler handler;

    SysNoticeHandler$3(SysNoticeHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ConfigManager configManager = ConfigManager.getInstance();
        long lVer = AppUtil.getVersionCode(handler.activity);
        String sUrl = configManager.getString("app_update_url", null);
        long newVerLong = configManager.getLong("app_update_new_version_long", lVer);

        ClipboardUtils.updateApk(handler.activity, newVerLong, sUrl);
        dialog.dismiss();
        handler.updateDialog = null;
    }
}
