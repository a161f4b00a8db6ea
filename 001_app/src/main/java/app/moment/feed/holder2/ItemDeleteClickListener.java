/*
 * Dialog button handler tied to a list position. It closes the dialog, then calls
 * playVideoFromList on the presenter's action listener with that position. It does nothing more
 * when no listener is set.
 */
package app.moment.feed.holder2;

import android.content.DialogInterface;

public class ItemDeleteClickListener implements DialogInterface.OnClickListener {
    public final MomentItemPresenter presenter;
    public final int                 position;

    public ItemDeleteClickListener(MomentItemPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The listener is read at click time, so it reflects whatever the presenter holds when the
        // button is pressed.
        MomentItemPresenter.MomentActionListener actionListener = presenter.mActionListener;
        if (actionListener != null) {
            actionListener.playVideoFromList(position);
        }
    }
}
