/*
 * Confirms a pending notice change from UnionNameInputListener's dialog. The saved text goes to
 * the presenter's updateNotice, and the waiting dialog shows only when that call returns true. The
 * confirm dialog is dismissed either way.
 */
package app.union.profile.listener;

import android.content.DialogInterface;

import union.profile.view.UnionProfileView;

public class ConfirmRenameClickListener implements DialogInterface.OnClickListener {
    public final UnionNameInputListener listener;
    public final UnionProfileView presenter;
    public final String text;

    public ConfirmRenameClickListener(UnionNameInputListener listener, UnionProfileView presenter, String text) {
        this.listener = listener;
        this.presenter = presenter;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (presenter.updateNotice(text)) {
            listener.activity.showWaitingDialog(true);
        }
        dialog.dismiss();
    }
}
