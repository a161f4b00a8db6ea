/*
 * A dialog button handler that logs a fixed tracking event, tells the MediaFragment's bottom
 * callback that the action was confirmed, and then closes the dialog.
 */
package app.chat.extend.listeners;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.extend.MediaFragment;

public class CloseConfirmListener implements DialogInterface.OnClickListener {

    public final MediaFragment fragment;

    public CloseConfirmListener(MediaFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MediaFragment.trackCloseConfirmEvent("04020305");
        MediaFragment.getBottomCallback(fragment).onConfirmed();
        dialog.dismiss();
    }
}
