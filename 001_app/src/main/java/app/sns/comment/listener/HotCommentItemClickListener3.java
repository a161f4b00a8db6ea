/*
 * Turns an item click into a presenter request to delete a moment comment. It uses the moment id
 * stored on the activity and the comment id held by the wrapped HotCommentItemClickListener.
 */
package app.sns.comment.listener;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.sns.comment.SnsHotCommentActivity;

import app.chat.room.ConvertUtil;

/**
 * 热评条目
 */
public class HotCommentItemClickListener3 implements AdapterView.OnItemClickListener {
    public final HotCommentItemClickListener listener;

    public HotCommentItemClickListener3(final HotCommentItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The clicked row's id, not its position, is passed on, narrowed from long to int by
        // ConvertUtil.toInt.
        listener.activity.getPresenter().deleteMomentComment(SnsHotCommentActivity.getMomentId(listener.activity),
                listener.commentId, ConvertUtil.toInt(id));
    }
}
