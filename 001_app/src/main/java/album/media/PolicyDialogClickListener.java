/*
 * Handles the terms dialog's agree button: logs an analytics event, records acceptance through
 * TermsDialog.markTermsDialogShown, dismisses the dialog, then calls the dialog's callback if one
 * was given.
 */
package album.media;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;


public class PolicyDialogClickListener implements DialogInterface.OnClickListener {
    public final TermsDialog termsDialog;

    public PolicyDialogClickListener(TermsDialog termsDialog) {
        this.termsDialog = termsDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        IGGAgent.getInstance().onEvent("04100104");
        TermsDialog.markTermsDialogShown();
        dialog.dismiss();
        if (TermsDialog.getCallback(termsDialog) != null) {
            TermsDialog.getCallback(termsDialog).onConfirm();
        }
    }
}
