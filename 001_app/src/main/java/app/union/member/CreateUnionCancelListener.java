/*
 * Dialog button handler that dismisses the dialog and then finishes the given CreateUnionActivity,
 * whichever button it is attached to, since which is ignored.
 */
package app.union.member;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.union.CreateUnionActivity;

public class CreateUnionCancelListener implements DialogInterface.OnClickListener {

    public final CreateUnionActivity activity;

    public CreateUnionCancelListener(CreateUnionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
