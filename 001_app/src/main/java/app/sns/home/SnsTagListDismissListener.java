/*
 * Dialog button handler whose only effect is to close the dialog it was clicked in.
 */
package app.sns.home;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.home.SnsTagListActivity;

public class SnsTagListDismissListener implements DialogInterface.OnClickListener {

    final SnsTagListActivity activity;


    public SnsTagListDismissListener(SnsTagListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
