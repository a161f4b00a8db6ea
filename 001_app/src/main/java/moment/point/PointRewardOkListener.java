/*
 * OK handler for the reward dialog. After dismissing it, passes the points selected on owner to
 * the listener stored on dialog, which must be non-null.
 */
package moment.point;

import android.content.DialogInterface;

public class PointRewardOkListener implements DialogInterface.OnClickListener {

    public final PointRewardDialog owner;
    public final PointRewardDialog dialog;

    public PointRewardOkListener(final PointRewardDialog owner, final PointRewardDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        PointRewardDialog.getListener(this.dialog).onConfirm(PointRewardDialog.getSelectedPoints(owner));
    }
}
