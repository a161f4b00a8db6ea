/*
 * Confirm handler for a dialog on the commented screen: it closes the dialog, clears the
 * presenter's data and then the adapter, and shows the empty view.
 */
package app.ask.listeners;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.ask.AskBeCommentedActivity;

public class AskBeCommentedDialogClickListener implements DialogInterface.OnClickListener {

    public final AskBeCommentedActivity owner;

    public AskBeCommentedDialogClickListener(AskBeCommentedActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.getPresenter().clearAll();
        owner.adapter.clear();
        // Passes true to show the empty state, because the list now holds no items.
        owner.showEmptyView(true);
    }

}
