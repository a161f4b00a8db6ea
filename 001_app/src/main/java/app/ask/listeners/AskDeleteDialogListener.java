/*
 * Confirms the dialog by closing it, showing progress and passing the ask id and stored comment id
 * to the ask view's collectAsk.
 */
package app.ask.listeners;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;

public class AskDeleteDialogListener implements DialogInterface.OnClickListener {

    private final AskDetailActivity activity;
    private final long commentId;

    public AskDeleteDialogListener(final AskDetailActivity activity, final long commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed first, so the progress indicator is not shown behind it.
        dialog.dismiss();
        activity.showProgress(true);
        activity.getAskView().collectAsk(AskDetailActivity.getAskId(activity), commentId);
    }
}
