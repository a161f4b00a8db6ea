/*
 * Opens the bottom input prefilled with a mention of the activity's note nickname; a null or empty
 * nickname shows the leave tips instead.
 */
package app.live.comment.listener;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;

import java.util.Locale;

public class MentionRunnable implements Runnable {

    public final ReplyCommentListener owner;

    public MentionRunnable(ReplyCommentListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(VideoCommentMoreReplyActivity.getNoteNick(owner.activity))) {
            // The mention is an at sign plus the nickname, e.g. "abc" gives "@abc". Locale.ENGLISH
            // keeps that formatting independent of the device locale.
            VideoCommentMoreReplyActivity.getBottomFragment(owner.activity).showCommentInputWithHint(true,
                    String.format(Locale.ENGLISH, "@%s", VideoCommentMoreReplyActivity.getNoteNick(owner.activity)));
        } else {
            VideoCommentMoreReplyActivity.getBottomFragment(owner.activity).showLeaveTips(true);
        }
    }
}
