/*
 * Confirm handler that dismisses the dialog and then calls ChatPhotoBrowseFragment.deletePhoto on
 * the fragment.
 */
package app.chat.photo;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.photo.ChatPhotoBrowseFragment;

public class PhotoDeleteDialogListener implements DialogInterface.OnClickListener {
    public final ChatPhotoBrowseFragment fragment;
    public PhotoDeleteDialogListener(ChatPhotoBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The dialog is dismissed first, so it is gone whatever the deletion does.
        ChatPhotoBrowseFragment.deletePhoto(fragment);
    }
}
