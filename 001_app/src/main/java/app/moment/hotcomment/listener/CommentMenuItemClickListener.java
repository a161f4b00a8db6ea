/*
 * Routes a tap in a comment's popup menu by menu type and entry index. For types 13 and 15, index
 * 0 deletes the comment through the presenter with an empty string, but only when the network is
 * connected. For all other types, only index 0 opens the reply screen. The comment and its row
 * position are fixed when the listener is created.
 */
package app.moment.hotcomment.listener;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.moment.comment.MomentHotCommentActivity;
import com.syvitia.im.core.dao.model.MomentComment;

import app.util.DeviceUtils;

public class CommentMenuItemClickListener implements AdapterView.OnItemClickListener {
    public final MomentHotCommentActivity activity;
    public final int menuType;
    public final MomentComment comment;
    public final int position;

    public CommentMenuItemClickListener(MomentHotCommentActivity act, int menuType, MomentComment comment, int position) {
        this.activity = act;
        this.menuType = menuType;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> p, View view, int pos, long id) {
        // Menu types 13 and 15 have an extra first entry, so the reply entry moves to index 1
        if (menuType != 13 && menuType != 15) {
            // Any other index in this menu does nothing.
            if (pos == 0) {
                MomentHotCommentActivity.openReply(activity, comment, position);
            }
            return;
        }

        if (pos == 0) {
            // Without a connection the tap is dropped quietly: no delete request is made and no
            // message is shown.
            if (!DeviceUtils.isNetworkConnected(activity)) {
                return;
            }
            activity.getPresenter().deleteComment(comment, "");
        } else if (pos == 1) {
            MomentHotCommentActivity.openReply(activity, comment, position);
        }
    }
}
