/*
 * Dialog button handler for the photo collection screen: any button reloads the activity's data
 * and then dismisses the dialog, whichever value which has.
 */
package app.chat.photo;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.photo.PhotoCollectActivity;

public class CollectDeleteClickListener implements DialogInterface.OnClickListener {
    public final PhotoCollectActivity activity;

    public CollectDeleteClickListener(PhotoCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.reloadData();
        dialog.dismiss();
    }
}
