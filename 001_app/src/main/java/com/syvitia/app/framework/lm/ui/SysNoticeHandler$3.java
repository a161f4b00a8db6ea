/*
 * Click listener for the update button. It reads the update URL and target version from
 * MingleConfig and passes them, with the handler's activity, to ClipboardUtils.updateApk. It then
 * dismisses the dialog and nulls the handler's updateDialog so the next notice builds a new one.
 */
package com.syvitia.app.framework.lm.ui;

import android.content.DialogInterface;

import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.AppUtil;

final class SysNoticeHandler$3 implements DialogInterface.OnClickListener {

    final SysNoticeHandler handler;

    SysNoticeHandler$3(SysNoticeHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MingleConfig mingleConfig = MingleConfig.getInstance();
        long currentVCode = AppUtil.getVersionCode(handler.activity);

        String updateUrl = mingleConfig.getString("app_update_url", null);
        // When no target version is stored, the installed version code is the default.
        long newVCode = mingleConfig.getLong("app_update_new_version_long", currentVCode);

        ClipboardUtils.updateApk(handler.activity, newVCode, updateUrl);
        dialog.dismiss();
        handler.updateDialog = null;
    }
}
