/*
 * Sends a report once the user picks a reason in the report dialog opened by
 * CommentMenuClickListener. Activity and commentId are read through the menu listener it wraps.
 */
package app.live.comment.listener;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;

import app.chat.room.ConvertUtil;

public class ReplyItemClickListener2 implements AdapterView.OnItemClickListener {

    public final CommentMenuClickListener menuListener;


    public ReplyItemClickListener2(CommentMenuClickListener listener) {
        this.menuListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item's id is the reason code, converted to int by ConvertUtil.toInt before
        // reportComment is called.
        menuListener.activity.getPresenter().reportComment(VideoCommentMoreReplyActivity.getRoomId(menuListener.activity), VideoCommentMoreReplyActivity.getVideoId(menuListener.activity), menuListener.commentId,
                ConvertUtil.toInt(Long.valueOf(id)));
    }
}
