/*
 * OK button of the kick-out dialog. It holds the logout code captured when the dialog was built
 * and picks the follow-up action from that code.
 */
package app.dialog;

import android.content.DialogInterface;

import app.res.strings.ModuleFacade;
import app.ui.util.ActivityStack;

public class KickDialogClickListener implements DialogInterface.OnClickListener {
    public final KickOutHandler kickOutHandler;
    public final int code;

    public KickDialogClickListener(KickOutHandler kickOutHandler, int code) {
        this.kickOutHandler = kickOutHandler;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Codes -51 and -447 close every activity
        if (code == -51 || code == -447) {
            ActivityStack.getInstance().finishAll();
        } else {
            // Any other code hands the handler's activity to ModuleFacade.onActivityCreate instead
            // of closing activities.
            ModuleFacade.onActivityCreate(KickOutHandler.getActivity(kickOutHandler));
        }
    }
}
