/*
 * Confirm handler for removing a member title. It closes the dialog, shows the waiting dialog on
 * the listener's activity and asks that activity's presenter to delete the stored title.
 */
package app.union.member;

import android.content.DialogInterface;

import com.syvitia.im.core.dao.model.UnionMemberTitle;

public class UnionMemberTitleRemoveListener implements DialogInterface.OnClickListener {
    public final UnionTitleItemListener listener;
    public final UnionMemberTitle title;

    public UnionMemberTitleRemoveListener(final UnionTitleItemListener listener,
            final UnionMemberTitle title) {
        this.listener = listener;
        this.title = title;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        listener.activity.showWaitingDialog(true);
        // The delete request is sent only when a title was given.
        if (title != null) {
            listener.activity.getPresenter().deleteTitle(title);
        }
    }
}
