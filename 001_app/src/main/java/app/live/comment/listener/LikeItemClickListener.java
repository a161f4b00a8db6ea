/*
 * Handles taps on rows of the like list. It looks up the item at the tapped position in the
 * activity's like adapter. It then calls one of two ModuleFacade methods, depending on whether
 * that item's user is the current user.
 */
package app.live.comment.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.live.comment.VideoLikeActivity;
import com.syvitia.android.im.core.model.VideoLikeItem;

import app.res.strings.ModuleFacade;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class LikeItemClickListener implements BaseListAdapter.ItemClickListener {
    public final VideoLikeActivity activity;

    public LikeItemClickListener(VideoLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        VideoLikeItem item = VideoLikeActivity.getLikeAdapter(activity).getItems().get(position);
        // A match calls onActivityStop with the activity only; any other user's pcUserName is
        // passed to onActivityEvent.
        boolean isCurrentUser = activity.getPresenter().isCurrentUser(item.pcUserName);
        if (isCurrentUser) {
            ModuleFacade.onActivityStop(activity);
        } else {
            ModuleFacade.onActivityEvent(activity, item.pcUserName);
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Long presses are not handled, so false is returned.
        return false;
    }
}
