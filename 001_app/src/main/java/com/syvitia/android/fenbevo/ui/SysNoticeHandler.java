/*
 * Handles system notices from the event bus on the main thread for one activity. Type 2 shows the
 * content as a toast. Type 1 shows an update dialog whose buttons either start the APK update or
 * just close it. Both handled types clear the stored notice afterwards, and other types are
 * ignored.
 */
package com.syvitia.android.fenbevo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.fenbevo.ui.login.PreLoginActivity;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.eventbus.model.SysNotice;
import com.syvitia.im.core.module.message.ChatMsgReceiver;
import com.syvitia.im.core.module.system.ConfigManager;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SysNoticeHandler {
    Activity activity;
    /**
     * Non-null from creation until either button is pressed; while it is set, new type 1 notices
     * reuse it instead of building another.
     */
    Dialog updateDialog;

    public SysNoticeHandler(Activity activity) {
        this.activity = activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SysNotice event) {

        switch (event.notifytype) {
            case 2:
                ToastUtil.showToast(event.content, 1);
                ChatMsgReceiver.clearSysNotice();
                LogUtils.log("SysNoticeEvent IGG_SYS_NOTIFYTYPE_POP");
                break;

            case 1:
                String desc = event.content;
                Activity a = activity;
                // No dialog is shown for a finishing activity or on the login screens, but the
                // notice is still cleared below.
                if(a != null && !a.isFinishing()){
                    String clsName = a.getClass().getName();
                    if(!LoginActivity.class.getName().equals(clsName) && !PreLoginActivity.class.getName().equals(clsName)) {
                        // The dialog keeps the message of the notice that created it; a later
                        // notice only shows it again.
                        if (updateDialog == null) {
                            updateDialog = DialogUtils.showNoticeDialogMsgRes(activity, desc, R.string.app_update_btn_now, R.string.btn_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ConfigManager configManager = ConfigManager.getInstance();
                                    long lVer = AppUtil.getVersionCode(activity);
                                    String sUrl = configManager.getString("app_update_url", null);
                                    // Falls back to the installed version code when no target
                                    // version is stored. Example: with version 120 installed and
                                    // no stored value, newVerLong is 120.
                                    long newVerLong = configManager.getLong("app_update_new_version_long", lVer);

                                    ClipboardUtils.updateApk(activity, newVerLong, sUrl);
                                    dialog.dismiss();
                                    // Clearing the field lets the next notice build a dialog with
                                    // its own text.
                                    updateDialog = null;
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    updateDialog = null;
                                }
                            });
                        }
                        // Not cancelable, so it closes only through one of its two buttons.
                        if(!updateDialog.isShowing()){
                            updateDialog.setCancelable(false);
                            updateDialog.show();
                        }

                    }
                }
                // Runs whether or not the dialog was shown.
                ChatMsgReceiver.clearSysNotice();
                LogUtils.log("SysNoticeEvent IGG_SYS_NOTIFYTYPE_CHECKUPDATE");
                break;

            default:
                break;
        }

    }
}
