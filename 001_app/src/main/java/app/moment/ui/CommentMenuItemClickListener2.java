/*
 * Turns a click in a comment's popup menu into an activity action. The `type` field chooses which
 * set of rows the menu has, and the clicked row index picks the action within that set. Any type
 * or row not matched does nothing.
 */
package app.moment.ui;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.im.core.dao.model.MomentComment;

public class CommentMenuItemClickListener2 implements AdapterView.OnItemClickListener {
    public final SnsDetailActivity activity;
    public final int type;
    public final MomentComment comment;
    /**
     * This is the comment's index in the list. The `position` parameter of onItemClick is a
     * different value: the menu row that was clicked.
     */
    public final int position;
    public final View itemView;

    public CommentMenuItemClickListener2(SnsDetailActivity activity, int type, MomentComment comment, int position, View itemView) {
        this.activity = activity;
        this.type = type;
        this.comment = comment;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with type 2, row 1 asks for confirmation to delete the comment at
        // this.position. With type 1, row 1 calls the comment-click action instead, and delete is
        // not offered at all.
        switch (type) {
            // Type 0 has a single row, delete.
            case 0:
                if (position == 0) {
                    SnsDetailActivity.callConfirmDeleteComment(activity, comment, this.position);
                }
                break;
            // Type 1 rows in order: copy, comment click, report.
            case 1:
                if (position == 0) {
                    SnsDetailActivity.copyComment(activity, this.position);
                } else if (position == 1) {
                    SnsDetailActivity.callOnCommentClick(activity, this.position, itemView);
                } else if (position == 2) {
                    SnsDetailActivity.callReportComment(activity, this.position);
                }
                break;
            // Type 2 rows in order: comment click, delete, report.
            case 2:
                if (position == 0) {
                    SnsDetailActivity.callOnCommentClick(activity, this.position, itemView);
                } else if (position == 1) {
                    SnsDetailActivity.callConfirmDeleteComment(activity, comment, this.position);
                } else if (position == 2) {
                    SnsDetailActivity.callReportComment(activity, this.position);
                }
                break;
        }
    }
}
