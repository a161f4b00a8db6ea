/*
 * Dialog button handler that closes the dialog and then finishes the edit activity. The button
 * index is not consulted, so every button wired to it exits.
 */
package app.vip.birthday;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.VipUserEditInfoActivity;

public class ExitDialogClickListener implements DialogInterface.OnClickListener {

    public final VipUserEditInfoActivity activity;

    public ExitDialogClickListener(VipUserEditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int которого) {
        dialog.dismiss();
        activity.finish();
    }
}
