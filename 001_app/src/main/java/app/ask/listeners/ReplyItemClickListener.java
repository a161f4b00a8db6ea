/*
 * Takes the reason picked in the report dialog opened by AskCommentMenuListener and sends the
 * presenter's deleteReply request with the page's content id, that listener's comment id and the
 * picked item's id as int.
 */
package app.ask.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.chat.room.ConvertUtil;

import com.syvitia.android.fenbevo.ui.ask.AskCommentMoreReplyActivity;

public class ReplyItemClickListener implements AdapterView.OnItemClickListener {

    private final AskCommentMenuListener askCommentMenuListener;

    public ReplyItemClickListener(AskCommentMenuListener askCommentMenuListener) {
        this.askCommentMenuListener = askCommentMenuListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike AskDetailSelectListener, no loading state is shown before the request.
        askCommentMenuListener.activity.getPresenter()
                .deleteReply(AskCommentMoreReplyActivity.getContentId(askCommentMenuListener.activity),
                        askCommentMenuListener.commentId, ConvertUtil.toInt(id));
    }
}
