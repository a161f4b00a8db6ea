/*
 * Dialog button handler that only dismisses the dialog; the activity it stores is not read by the
 * click.
 */
package app.moment.ui;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final SnsDetailActivity activity;

    public DismissDialogListener(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
