/*
 * Cancel handler for the point payment dialog. It only dismisses the dialog and ignores the owner
 * it is given.
 */
package moment.point;

import android.content.DialogInterface;

public class PointPayCancelListener implements DialogInterface.OnClickListener {

    public PointPayCancelListener(final PointPayDialog owner) {
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
