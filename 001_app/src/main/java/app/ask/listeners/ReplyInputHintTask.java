/*
 * Runnable that opens the bottom comment input, prefilled with an "@nick" mention when the
 * activity holds a non-empty note nick name.
 */
package app.ask.listeners;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.ask.AskCommentMoreReplyActivity;

import java.util.Locale;

public class ReplyInputHintTask implements Runnable {
    public final AskCommentReplyListener listener;

    public ReplyInputHintTask(AskCommentReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty treats null and "" alike, so both open the plain input. Locale.ENGLISH
        // keeps the formatting independent of the device locale; for example, nick "amy" gives
        // "@amy".
        if (!TextUtils.isEmpty(AskCommentMoreReplyActivity.getNoteNick(listener.activity)))
            AskCommentMoreReplyActivity.getBottomFragment(listener.activity).showCommentInputWith(true, String.format(Locale.ENGLISH, "@%s", AskCommentMoreReplyActivity.getNoteNick(listener.activity)));
        else
            AskCommentMoreReplyActivity.getBottomFragment(listener.activity).showCommentInput(true);
    }
}
