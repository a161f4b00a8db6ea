/*
 * Dialog button handler that only dismisses the dialog; SkipBindResultListener passes it as the
 * cancel-button action of its account-conflict notice.
 */
package app.setting.listener;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    private final SkipBindResultListener callback;

    public DismissDialogListener(SkipBindResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
