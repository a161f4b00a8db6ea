/*
 * Controls pull-to-refresh on the reply list of MomentCommentReplyActivity. A pull is always
 * allowed while the adapter holds no replies, and otherwise the default handler's check decides.
 * Starting a refresh calls the presenter with the activity's content id, its comment id and a true
 * flag.
 */
package app.sns.comment.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;

/**
 * 评论回复 下拉刷新支持
 */
public class ReplyPullToRefreshHandler extends PtrDefaultHandler {
    public final MomentCommentReplyActivity activity;

    public ReplyPullToRefreshHandler(final MomentCommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The adapter must exist, because getItems is called on it directly. A null or empty list
        // counts as empty and allows the pull.
        final List<SnsReplyCommentInfo> items = MomentCommentReplyActivity.getAdapter(activity).getItems();
        return (items == null || items.isEmpty()) || super.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh goes through setCommentLiked with the stored moment and comment ids.
        activity.getPresenter().setCommentLiked(MomentCommentReplyActivity.getContentId(activity),
                MomentCommentReplyActivity.getCommentId(activity), true);
    }

}
