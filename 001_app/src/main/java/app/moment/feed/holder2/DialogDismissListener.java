/*
 * Clears the presenter's dialog-showing flag through MomentItemPresenter.accessSetDialogShowing
 * whenever the attached dialog is dismissed.
 */
package app.moment.feed.holder2;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MomentItemPresenter presenter;

    public DialogDismissListener(MomentItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        MomentItemPresenter.accessSetDialogShowing(presenter, false);
    }
}
