/*
 * Supports pulling the hot-comment list down to reload it. A pull is always allowed while the
 * adapter has no items. Otherwise the default handler's check decides. Starting a refresh asks the
 * presenter for comments with the flag set to true and 0 where load-more passes the last comment
 * id.
 */
package app.sns.comment.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.SnsHotCommentActivity;
import com.syvitia.im.core.dao.model.MomentComment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;

/**
 * 热评下拉刷新支持
 */
public class HotCommentPullToRefreshHandler extends PtrDefaultHandler {
    public final SnsHotCommentActivity activity;

    public HotCommentPullToRefreshHandler(final SnsHotCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The adapter must already exist, because getItems is called on it without a null check.
        List<MomentComment> items = SnsHotCommentActivity.getCommentAdapter(activity).getItems();
        return (items == null || items.isEmpty()) || super.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.getPresenter().updateComment(
                SnsHotCommentActivity.getMomentId(activity),
                0, 2, true, 0, 20, 0);
    }

}
