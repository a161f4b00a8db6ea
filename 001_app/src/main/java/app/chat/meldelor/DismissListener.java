/*
 * When a dialog closes, removes the holder itself (the per-second countdown tick) from the
 * presenter's handler, so the closed dialog gets no more updates.
 */
package app.chat.meldelor;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnDismissListener {
    public final MeldeLorViewHolder holder;

    public DismissListener(MeldeLorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        MeldeLorViewHolder.getPresenterForDismissListener(holder).getHandler().removeCallbacks(holder);
    }
}
