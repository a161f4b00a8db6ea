/*
 * Send button of the text share dialog: with a submit listener set, passes it the dialog, share
 * type, typed text and image paths; the edit box is the one updateTextUi cached. Without a
 * listener nothing happens.
 */
package app.chat.mention;

import android.content.DialogInterface;

public class TextShareConfirmListener implements DialogInterface.OnClickListener {
    public final ShareHelper shareHelper;

    public TextShareConfirmListener(ShareHelper shareActivity) {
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
