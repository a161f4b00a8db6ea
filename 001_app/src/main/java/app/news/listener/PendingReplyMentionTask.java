/*
 * Posted with a 300 ms delay when a type 1 reply screen loads its comment. It opens the bottom
 * reply input, starting with an @ mention of the note nick when one is set.
 */
package app.news.listener;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;

import java.util.Locale;

public class PendingReplyMentionTask implements Runnable {
    public final CommentViewCallback viewCallback;

    public PendingReplyMentionTask(CommentViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    @Override
    public void run() {
        // A nick such as "Ann" gives "@Ann"; a null or empty nick opens the plain input.
        // Locale.ENGLISH keeps the formatting independent of the device locale.
        if (!TextUtils.isEmpty(NewsCommentMoreReplyActivity.getNoteNick(this.viewCallback.activity))) {
            NewsCommentMoreReplyActivity.getBottomFragment(this.viewCallback.activity).showCommentInputWith(true, String.format(Locale.ENGLISH, "@%s", new Object[]{NewsCommentMoreReplyActivity.getNoteNick(this.viewCallback.activity)}));
        } else {
            NewsCommentMoreReplyActivity.getBottomFragment(this.viewCallback.activity).showCommentInput(true);
        }
    }
}
