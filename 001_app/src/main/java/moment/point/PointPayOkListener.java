/*
 * OK handler for the point payment dialog. It dismisses the dialog, then calls onConfirm on the
 * listener held by the given PointPayDialog, which must be non-null.
 */
package moment.point;

import android.content.DialogInterface;

public class PointPayOkListener implements DialogInterface.OnClickListener {

    public final PointPayDialog dialog;

    public PointPayOkListener(final PointPayDialog owner, final PointPayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        PointPayDialog.getListener(this.dialog).onConfirm();
    }
}
