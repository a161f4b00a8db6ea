/*
 * Pull-to-refresh handler for the reply list. It decides whether a pull may start and, once one
 * starts, asks the presenter to reload the replies of the current comment as a refresh.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;
import com.syvitia.android.im.core.model.InformationReplyCommentInfo;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class CommentMoreReplyRefreshHandler extends PtrDefaultHandler {
    public final NewsCommentMoreReplyActivity activity;

    public CommentMoreReplyRefreshHandler(NewsCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        List<InformationReplyCommentInfo> infos = NewsCommentMoreReplyActivity.getCommentAdapter(this.activity).getItems();
        // A null or empty reply list always allows the pull; otherwise the base handler decides.
        if (infos != null && !infos.isEmpty()) {
            return super.a(frame, content, header);
        }
        return true;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Passes the activity's news ID and comment ID with true, the same call onReplyAdded makes
        // after a reply is posted.
        activity.getPresenter().loadCommentList(NewsCommentMoreReplyActivity.getNewsId(this.activity), NewsCommentMoreReplyActivity.getCommentId(this.activity), true);
    }
}
