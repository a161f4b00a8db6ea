/*
 * Confirm button of the update dialog from showUpdateDialog. It starts the APK download, then
 * dismisses the dialog and clears the handler's reference so the next update notice creates a new
 * one.
 */
package app.dialog;

import android.content.DialogInterface;

import app.ui.util.IntentUtils;
import com.syvitia.util2.AppUtil;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;

public class UpdateConfirmListener implements DialogInterface.OnClickListener {

    public final SysNoticeHandler sysNoticeHandler;

    public UpdateConfirmListener(SysNoticeHandler handler) {
        this.sysNoticeHandler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsConfig config = MingleConfig.getInstance();
        long versionCode = AppUtil.getVersionCode(SysNoticeHandler.getActivity(sysNoticeHandler));
        String updateUrl = config.getString("app_update_url", null);
        // When no new version is stored, the installed version code read above is passed instead;
        // the URL defaults to null.
        long newVersion = config.getLong("app_update_new_version_long", versionCode);
        IntentUtils.downloadApk(SysNoticeHandler.getActivity(sysNoticeHandler), newVersion, updateUrl);
        dialog.dismiss();
        SysNoticeHandler.setUpdateDialog(sysNoticeHandler, null);
    }
}
