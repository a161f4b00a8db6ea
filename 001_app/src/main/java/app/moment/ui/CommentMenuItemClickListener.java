/*
 * Handles a tap in a comment's popup list. Only the first row (index 0) does anything: it passes
 * the activity, comment, reply position and reply info unchanged to
 * SnsDetailActivity.onReplyItemClick, and every other index is ignored.
 */
package app.moment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.im.core.dao.model.MomentComment;

public class CommentMenuItemClickListener implements AdapterView.OnItemClickListener {
    public final SnsDetailActivity activity;
    public final MomentComment comment;
    public final int replyPosition;
    public final SnsReplyCommentInfo replyInfo;

    public CommentMenuItemClickListener(SnsDetailActivity activity, MomentComment comment, int replyPosition, SnsReplyCommentInfo replyInfo) {
        this.activity = activity;
        this.comment = comment;
        this.replyPosition = replyPosition;
        this.replyInfo = replyInfo;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int which, long id) {
        // Rows are matched by index, so row 0 of the list shown must be the reply entry.
        switch (which) {
            case 0:
                SnsDetailActivity.onReplyItemClick(activity, comment, replyPosition, replyInfo);
                break;
        }
    }
}
