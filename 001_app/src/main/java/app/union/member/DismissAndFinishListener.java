/*
 * Dialog button handler that dismisses the dialog before finishing the notice template screen, so
 * the dialog window is closed ahead of its activity.
 */
package app.union.member;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.union.NoticeTempAddActivity;

public class DismissAndFinishListener implements DialogInterface.OnClickListener {
    public final NoticeTempAddActivity activity;

    public DismissAndFinishListener(NoticeTempAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
