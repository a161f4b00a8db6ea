/*
 * Reports the comment held by its CommentMenuListener once a reason is picked. It passes the row
 * id, converted to an int, as the type and 0 as the second id; nothing happens without a callback.
 */
package app.news.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.chat.room.ConvertUtil;

public class CommentReportListener implements AdapterView.OnItemClickListener {

    private final CommentMenuListener menuListener;

    public CommentReportListener(CommentMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(menuListener.commentAdapter.mCallback != null) {
            menuListener.commentAdapter.mCallback.onReport(menuListener.comment.iCommentId, 0L, ConvertUtil.toInt(l));
        }
    }
}
