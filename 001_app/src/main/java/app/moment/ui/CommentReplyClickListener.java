/*
 * Handles a pick in the comment report dialog. It shows a waiting indicator and stops with a
 * network toast when offline. Otherwise it passes the picked item's id, the moment id, the comment
 * and reply ids as text, and the reply text to the presenter's onLikeResult.
 */
package app.moment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.im.core.dao.model.MomentComment;

import app.chat.room.ConvertUtil;
import app.error.ErrorMessages;
import app.util.DeviceUtils;

public class CommentReplyClickListener implements AdapterView.OnItemClickListener {

    public final CommentActionListener outer;
    public final MomentComment comment;
    public final SnsReplyCommentInfo replyInfo;

    public CommentReplyClickListener(CommentActionListener outer, MomentComment comment, SnsReplyCommentInfo replyInfo) {
        this.outer = outer;
        this.comment = comment;
        this.replyInfo = replyInfo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The waiting indicator goes up first. Only the offline branch takes it down here, so on
        // the request path it stays up until other code hides it.
        outer.activity.showWaiting(true);
        if (!DeviceUtils.isNetworkConnected(outer.activity)) {
            ErrorMessages.toastNetErrorIfStale();
            outer.activity.showWaiting(false);
            return;
        }
        // The long item id is narrowed to an int by ConvertUtil.toInt. replyInfo's fields are read
        // directly, while the caller only checks the comment for null.
        outer.activity.getPresenter().onLikeResult(ConvertUtil.toInt(id),
                SnsDetailActivity.getMomentId(outer.activity),
                String.valueOf(comment.getCommentId()),
                String.valueOf(replyInfo.iReplyCommentId),
                replyInfo.pcContent, null);
    }
}
