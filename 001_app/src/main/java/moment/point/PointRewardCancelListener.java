/*
 * Cancel handler for the point reward dialog. It dismisses the dialog and ignores its owner, so no
 * choice is reported.
 */
package moment.point;

import android.content.DialogInterface;

public class PointRewardCancelListener implements DialogInterface.OnClickListener {

    public PointRewardCancelListener(final PointRewardDialog owner) {
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
