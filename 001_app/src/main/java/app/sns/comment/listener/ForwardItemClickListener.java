/*
 * Bound to a single comment, this passes the tapped position in a menu list to
 * NewNoticeForwardActivity.onMenuItemSelected, which decides what that position does. The clicked
 * view and the row id are ignored.
 */
package app.sns.comment.listener;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeForwardActivity;
import com.syvitia.im.core.dao.model.MomentCommentMine;

public class ForwardItemClickListener implements AdapterView.OnItemClickListener {

    public final NewNoticeForwardActivity activity;
    public final MomentCommentMine comment;

    public ForwardItemClickListener(NewNoticeForwardActivity activity, MomentCommentMine comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NewNoticeForwardActivity.onMenuItemSelected(activity, comment, position);
    }
}
