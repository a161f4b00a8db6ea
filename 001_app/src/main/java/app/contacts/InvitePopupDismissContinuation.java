/*
 * Completes the invite popup's delayed dismiss after the task delay in InvitePopupDialog.dismiss
 * finishes.
 */
package app.contacts;

import bolts.Continuation;
import bolts.Task;

public class InvitePopupDismissContinuation implements Continuation<Void, Void> {
    public final InvitePopupDialog dialog;

    public InvitePopupDismissContinuation(InvitePopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override // bolts.Continuation
    public Void then(Task<Void> task) throws Exception {
        // Removes the dialog without replaying its closing animations; the task's result is
        // ignored.
        InvitePopupDialog.finishDismiss(this.dialog);
        return null;
    }
}
