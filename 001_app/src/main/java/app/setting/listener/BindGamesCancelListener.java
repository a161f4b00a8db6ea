/*
 * Dialog button handler whose click only dismisses the dialog it belongs to; the stored callback
 * is not touched in onClick.
 */
package app.setting.listener;

import android.content.DialogInterface;

public class BindGamesCancelListener implements DialogInterface.OnClickListener {
    public final ShowAllBindListener callback;

    public BindGamesCancelListener(ShowAllBindListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
