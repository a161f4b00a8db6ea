/*
 * Dialog button handler that dismisses the dialog and then asks PermissionChecker to request the
 * floating-window permission for the activity.
 */
package war.channel.ui.listeners;

import android.content.DialogInterface;

import com.syvitia.app.framework.util.permission.checker.PermissionChecker;

import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceActivity;

public class OpenWarSettingsClickListener implements DialogInterface.OnClickListener {
    public final WarVoiceActivity activity;

    public OpenWarSettingsClickListener(WarVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PermissionChecker.requestFloatPermission(activity);
    }
}
