/*
 * Handles a dialog button by only closing the dialog, whichever button was pressed, with no
 * further action.
 */
package app.sns.home;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.home.SnsBaseFragment;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final SnsBaseFragment fragment;

    public DismissDialogListener(SnsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
