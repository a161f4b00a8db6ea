/*
 * Cancel button of AutoBindCallback's already-connected dialog; it only dismisses the dialog, so
 * nothing is re-sent and the held callback goes unused.
 */
package app.setting.listener;

import android.content.DialogInterface;

public class AutoBindCancelListener implements DialogInterface.OnClickListener {
    public final AutoBindCallback callback;

    public AutoBindCancelListener(AutoBindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
