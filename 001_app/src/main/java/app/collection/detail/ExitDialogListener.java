/*
 * Dismisses the dialog and then finishes the CollectionTextEditActivity, whichever button was
 * pressed.
 */
package app.collection.detail;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.collection.CollectionTextEditActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final CollectionTextEditActivity owner;

    public ExitDialogListener(CollectionTextEditActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        owner.finish();
    }
}
