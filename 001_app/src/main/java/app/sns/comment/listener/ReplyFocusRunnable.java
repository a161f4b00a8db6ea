/*
 * Shows the input bar of the reply screen's bottom fragment, and does nothing if that fragment is
 * null. With a non-empty note nick the bar opens as a reply prefixed with "@"; otherwise it opens
 * as a plain comment bar.
 */
package app.sns.comment.listener;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;

import java.util.Locale;

/**
 * description: 获得焦点
 */
public class ReplyFocusRunnable implements Runnable {
    public final MomentCommentReplyActivity activity;

    public ReplyFocusRunnable(MomentCommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MomentCommentReplyActivity.getBottomFragment(activity) != null) {
            if (!TextUtils.isEmpty(MomentCommentReplyActivity.getNoteNick(activity))) {
                // Locale.ENGLISH keeps the formatting independent of the device locale. For
                // example, nick "Ann" gives the text "@Ann".
                MomentCommentReplyActivity.getBottomFragment(activity).showReplyBar(true, String.format(Locale.ENGLISH,
                        "@%s", MomentCommentReplyActivity.getNoteNick(activity)));
            } else {
                MomentCommentReplyActivity.getBottomFragment(activity).showCommentBar(true);
            }
        }
    }
}
