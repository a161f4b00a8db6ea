/*
 * Cancel button of the link share dialog: dismisses the dialog and finishes the hosting activity,
 * ending the share without calling the submit listener.
 */
package app.chat.mention;

import android.content.DialogInterface;

public class UrlShareCancelListener implements DialogInterface.OnClickListener {
    public final ShareHelper shareHelper;

    public UrlShareCancelListener(ShareHelper shareActivity) {
        shareHelper = shareActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        shareHelper.getActivity().finish();
    }
}
