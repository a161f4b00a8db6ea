/*
 * Cancel button of the image share dialog: dismisses the dialog and finishes the hosting activity,
 * ending the share without calling the submit listener.
 */
package app.chat.mention;

import android.content.DialogInterface;

public class ImageShareCancelListener implements DialogInterface.OnClickListener {
    public final ShareHelper shareHelper;

    public ImageShareCancelListener(ShareHelper shareActivity) {
        shareHelper = shareActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        shareHelper.getActivity().finish();
    }
}
