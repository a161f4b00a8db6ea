/*
 * Whenever a dialog it is attached to is dismissed, clears the hot-comment activity's menu-showing
 * flag through its static setter, so the activity no longer treats a menu as open.
 */
package app.sns.comment.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.comment.SnsHotCommentActivity;

public class HotCommentDismissListener implements DialogInterface.OnDismissListener {

    private final SnsHotCommentActivity activity;

    public HotCommentDismissListener(SnsHotCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SnsHotCommentActivity.setMenuShowing(activity, false);
    }
}
