/*
 * Dialog button handler for the game selection screen that only closes the dialog and leaves the
 * selection as it was.
 */
package app.union.member;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.union.UnionSelectGameActivity;

public class UnionSelectGameDismissListener implements DialogInterface.OnClickListener {
    public final UnionSelectGameActivity activity;

    public UnionSelectGameDismissListener(final UnionSelectGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
