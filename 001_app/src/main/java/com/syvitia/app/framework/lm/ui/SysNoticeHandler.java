/*
 * Reacts on the main thread to system notices by type. Type 1 shows a non-cancelable update dialog
 * with an update-now button and an OK button, type 2 shows the content as a toast, and type 3
 * shows it with PointToast on the held activity. The dialog is built once and kept in
 * updateDialog. Both buttons dismiss it and set the field back to null, which lets the next notice
 * build a new dialog with new text. Types 1 and 2 clear the stored notice afterwards, type 3 does
 * not, and other types are ignored.
 */
package com.syvitia.app.framework.lm.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.PointToast;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.eventbus.model.SysNotice;
import com.syvitia.im.core.module.message.ChatMsgReceiver;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SysNoticeHandler {

    Activity activity;
    /**
     * Null while no update dialog exists; package-private, and the SysNoticeHandler$3 and $4
     * listeners reset it too.
     */
    Dialog updateDialog;

    public SysNoticeHandler(Activity activity) {
        this.activity = activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(SysNotice e) {
        switch (e.notifytype) {
            case 1: {
                final String notice = e.content;

                // A missing or finishing activity skips the dialog, but the notice is still
                // cleared below.
                if (activity != null && !activity.isFinishing()) {
                    String facilityName = activity.getClass().getName();
                    // Activity classes matched by either SdkManager check get no dialog, yet the
                    // notice is still cleared.
                    if (!SdkManager.isFeatureEnabled(facilityName) && !SdkManager.isFeatureAllowed(facilityName)) {
                        // An existing dialog keeps its first text, so a new notice arriving while
                        // it exists does not change the message.
                        if (updateDialog == null) {
                            updateDialog = DialogUtils.createNoticeDialog(activity, notice,
                                    R.string.app_update_btn_now, R.string.btn_ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            MingleConfig mingleConfig = MingleConfig.getInstance();
                                            long currentVCode = AppUtil.getVersionCode(activity);

                                            String updateUrl = mingleConfig.getString("app_update_url", null);
                                            // Falls back to the installed version code when no
                                            // target version is stored.
                                            long newVCode = mingleConfig.getLong("app_update_new_version_long", currentVCode);

                                            ClipboardUtils.updateApk(activity, newVCode, updateUrl);
                                            dialog.dismiss();
                                            updateDialog = null;
                                        }
                                    },
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            updateDialog = null;
                                        }
                                    });
                        }
                        // Non-cancelable leaves only the two buttons able to close the dialog, and
                        // each of them resets updateDialog.
                        if (!updateDialog.isShowing()) {
                            updateDialog.setCancelable(false);
                            updateDialog.show();
                        }
                    }
                }
                CoreModuleHolder.getInstance().getChatMsgReceiver();
                // Runs whether or not the dialog was shown.
                ChatMsgReceiver.clearSysNotice();
                LogUtils.debugLink("SysNoticeEvent IGG_SYS_NOTIFYTYPE_CHECKUPDATE");
            }
            break;
            case 2: {
                ToastUtil.showTextWithDuration(e.content, 1);
                CoreModuleHolder.getInstance().getChatMsgReceiver();
                ChatMsgReceiver.clearSysNotice();
                LogUtils.debugLink("SysNoticeEvent IGG_SYS_NOTIFYTYPE_POP");
            }
            break;
            case 3: {
                String value = e.content;
                // Unlike types 1 and 2, this branch neither checks the activity state nor clears
                // the stored notice.
                PointToast.show(activity, value);
                LogUtils.debugLink("SysNoticeEvent IGG_SYS_NOTIFYTYPE_POINS");
            }
            break;
        }
    }
}
