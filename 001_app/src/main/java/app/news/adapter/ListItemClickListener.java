/*
 * Turns a tap on a reply menu row into a reply callback: the row index goes through
 * ChatRoomUtils.mapStatusCode and is sent with the stored comment to the callback that
 * ReplyCommentAdapter returns for the menu listener's innerClass.
 */
package app.news.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.chat.room.ChatRoomUtils;

public class ListItemClickListener implements AdapterView.OnItemClickListener {

    public final ReplyMenuItemListener replyMenuListener;

    public ListItemClickListener(ReplyMenuItemListener replyMenuListener) {
        this.replyMenuListener = replyMenuListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long position) {
        // Nothing happens when no callback is returned; the clicked view and the row id are not
        // used.
        if (ReplyCommentAdapter.getCallback(replyMenuListener.innerClass) != null) {
            ReplyCommentAdapter.getCallback(replyMenuListener.innerClass).onReplyClicked(replyMenuListener.comment, ChatRoomUtils.mapStatusCode(pos));
        }
    }
}
