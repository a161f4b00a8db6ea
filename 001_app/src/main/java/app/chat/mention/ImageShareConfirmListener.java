/*
 * Send button of the image share dialog: with a submit listener set, passes it the dialog, share
 * type, typed text and image paths; the edit box is the one ShareViewInitializer cached. Without a
 * listener nothing happens.
 */
package app.chat.mention;

import android.content.DialogInterface;

public class ImageShareConfirmListener implements DialogInterface.OnClickListener {
    public final ShareHelper shareHelper;

    public ImageShareConfirmListener(ShareHelper shareActivity) {
        shareHelper = shareActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if( shareHelper.getSubmitListener() != null){
            String content = shareHelper.getContentEdit().getText().toString();
            shareHelper.getSubmitListener().onSubmit(dialogInterface,shareHelper.getShareType(),content,shareHelper.getImagePaths());
        }
    }
}
