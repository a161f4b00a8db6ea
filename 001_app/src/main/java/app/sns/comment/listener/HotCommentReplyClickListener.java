/*
 * Handles a tap in the options list shown for one reply. Only row 0 acts: it opens the activity's
 * delete-reply confirmation with the comment, position and reply info captured at construction.
 * Taps on any other row are ignored, so the list is expected to show the delete entry first.
 */
package app.sns.comment.listener;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.sns.comment.SnsHotCommentActivity;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.im.core.dao.model.MomentComment;

public class HotCommentReplyClickListener implements AdapterView.OnItemClickListener {

    private final SnsHotCommentActivity activity;
    private final MomentComment comment;
    private final int position;
    private final SnsReplyCommentInfo replyInfo;

    public HotCommentReplyClickListener(SnsHotCommentActivity activity, MomentComment comment, int position, SnsReplyCommentInfo replyInfo) {
        this.activity = activity;
        this.comment = comment;
        this.position = position;
        this.replyInfo = replyInfo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if (pos == 0) {
            SnsHotCommentActivity.showDeleteReplyDialog(activity, comment, position, replyInfo);
        }
    }
}
