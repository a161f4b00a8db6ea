/*
 * Drives pull-to-refresh on the reply list. Starting a refresh reloads replies through the reply
 * view. Whether a pull may begin depends on the adapter's current items.
 */
package app.ask.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskCommentMoreReplyActivity;
import com.syvitia.android.im.core.model.AskReplyCommentInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;

public class PullRefreshHandler extends PtrDefaultHandler {
    public final AskCommentMoreReplyActivity activity;

    public PullRefreshHandler(AskCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Uses the same ids as the load-more listener but passes true as the last argument.
        activity.getReplyCommentView().loadReplies(AskCommentMoreReplyActivity.getContentId(activity), AskCommentMoreReplyActivity.getCommentId(activity), true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        List<AskReplyCommentInfo> list = AskCommentMoreReplyActivity.getAdapter(activity).getItems();
        // A null or empty item list always allows a pull, so an empty screen can still be
        // refreshed; otherwise the superclass method a decides, with the same three arguments.
        if (list == null || list.isEmpty()) {
            return true;
        } else {
            return super.a(frame, content, header);
        }
    }
}
