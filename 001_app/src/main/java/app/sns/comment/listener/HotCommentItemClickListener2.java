/*
 * Routes a tap on one row of a comment options list to an action on the hot-comment activity. The
 * menu layout is fixed by the type given at construction, and the tapped row index picks the
 * action.
 */
package app.sns.comment.listener;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.sns.comment.SnsHotCommentActivity;
import com.syvitia.im.core.dao.model.MomentComment;

public class HotCommentItemClickListener2 implements AdapterView.OnItemClickListener {

    private final SnsHotCommentActivity activity;
    private final int type;
    private final MomentComment comment;
    private final int position;
    /**
     * Reply receives this view captured at construction, not the tapped row; the onItemClick
     * parameter of the same name shadows it.
     */
    private final View view;

    public HotCommentItemClickListener2(SnsHotCommentActivity activity, int type, MomentComment comment, int position, View view) {
        this.activity = activity;
        this.type = type;
        this.comment = comment;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Type 0: row 0 deletes. Type 1: copy, reply, report. Type 2: reply, delete, report. Other
        // types and rows do nothing.
        switch (type) {
            case 0:
                if (pos == 0) {
                    SnsHotCommentActivity.deleteComment(activity, comment, position);
                }
                break;

            case 1:
                if (pos == 0) {
                    SnsHotCommentActivity.copyComment(activity, position);
                } else if (pos == 1) {
                    SnsHotCommentActivity.replyComment(activity, position, this.view);
                } else if (pos == 2) {
                    SnsHotCommentActivity.reportComment(activity, position);
                }
                break;

            case 2:
                if (pos == 0) {
                    SnsHotCommentActivity.replyComment(activity, position, this.view);
                } else if (pos == 1) {
                    SnsHotCommentActivity.deleteComment(activity, comment, position);
                } else if (pos == 2) {
                    SnsHotCommentActivity.reportComment(activity, position);
                }
                break;
        }
    }
}
