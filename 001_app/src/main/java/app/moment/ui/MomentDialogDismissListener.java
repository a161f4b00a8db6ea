/*
 * When the dialog closes, clears the copy-menu-showing flag on the held head view holder, so the
 * holder no longer treats its copy menu as open.
 */
package app.moment.ui;

import android.content.DialogInterface;

public class MomentDialogDismissListener implements DialogInterface.OnDismissListener {
    public final MomentDetailHeadViewHolder headViewHolder;

    public MomentDialogDismissListener(MomentDetailHeadViewHolder headViewHolder) {
        this.headViewHolder = headViewHolder;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        MomentDetailHeadViewHolder.setCopyMenuShowing(headViewHolder, false);
    }
}
