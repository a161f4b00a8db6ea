/*
 * Handles a tap in a comment menu by asking the reply screen's presenter to delete a comment. It
 * uses the activity's content id, the moment id held by the wrapping CommentMenuItemClickListener,
 * and the tapped row id as an int.
 */
package app.sns.comment.listener;

import android.view.View;
import android.widget.AdapterView;

import app.chat.room.ConvertUtil;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;

/**
 * description: 菜单项点击
 */
public class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    public final CommentMenuItemClickListener menuListener;

    public ReplyItemClickListener(CommentMenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is boxed to Long and converted with ConvertUtil.toInt; the list position
        // plays no part.
        menuListener.activity.getPresenter().deleteComment(MomentCommentReplyActivity.getContentId(menuListener.activity), menuListener.momentId, ConvertUtil.toInt(Long.valueOf(id)));
    }
}
