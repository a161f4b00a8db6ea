/*
 * Handles a choice in the comment menu list by asking the presenter to delete the menu's comment
 * within the current article.
 */
package app.news.listener;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;

import app.chat.room.ConvertUtil;

public class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    public final CommentMenuListener menuListener;

    public ReplyItemClickListener(CommentMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The chosen item's adapter ID is converted to int by ConvertUtil and sent as the third
        // argument; the position is not used.
        this.menuListener.activity.getPresenter().deleteComment(NewsCommentMoreReplyActivity.getNewsId(this.menuListener.activity), this.menuListener.commentId, ConvertUtil.toInt(Long.valueOf(id)));
    }
}
