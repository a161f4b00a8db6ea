/*
 * Forwards a tapped list row to the detail activity's comment-click handler, passing the row
 * position and the tapped view; long presses return false and so are not consumed.
 */
package app.moment.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class CommentItemListener implements BaseListAdapter.ItemClickListener {
    public final SnsDetailActivity activity;

    public CommentItemListener(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        SnsDetailActivity.callOnCommentClick(activity, position, v);
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
