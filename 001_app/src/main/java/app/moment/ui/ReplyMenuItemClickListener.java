/*
 * Handles taps in a reply's popup menu, where the meaning of each row depends on menuType. For
 * types 13 and 15, row 0 shows the comment through the activity's presenter, or raises a
 * network-error toast when offline, and row 1 asks to confirm deleting the comment at the stored
 * position. For every other type, only row 0 acts, and it asks to confirm the delete.
 */
package app.moment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.im.core.dao.model.MomentComment;

import app.error.ErrorMessages;
import app.util.DeviceUtils;

public class ReplyMenuItemClickListener implements AdapterView.OnItemClickListener {
    public final SnsDetailActivity activity;
    public final int menuType;
    public final MomentComment comment;
    public final int position;

    public ReplyMenuItemClickListener(SnsDetailActivity activity, int menuType, MomentComment comment, int position) {
        this.activity = activity;
        this.menuType = menuType;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int which, long id) {
        // For example, menuType 15 with row 1 reaches callConfirmDeleteComment, while menuType 2
        // with row 1 does nothing.
        if (menuType == 13 || menuType == 15) {
            if (which == 0) {
                // The connectivity check comes first, so showComment is never called while
                // offline.
                if (DeviceUtils.isNetworkConnected(activity)) {
                    activity.getPresenter().showComment(comment);
                } else {
                    ErrorMessages.toastNetErrorIfStale();
                }
            } else if (which == 1) {
                SnsDetailActivity.callConfirmDeleteComment(activity, comment, position);
            }
        } else if (which == 0) {
            SnsDetailActivity.callConfirmDeleteComment(activity, comment, position);
        }
    }
}
