/*
 * Handles actions on the comment list. Content taps share handleCommentClick with
 * MomentDetailActivity$12. Long presses open the comment menu, and the content variant also hides
 * the translate prompt. Image taps preview the comment's single picture. The load-more row asks
 * the presenter for comments by the id of the comment at loadMorePosition.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.view.View;

import com.syvitia.android.fenbevo.moment.adapter.MomentCommentAdapter;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.im.core.module.sns.model.CommentPicBean;

final class MomentDetailActivity$22 implements MomentCommentAdapter.OnCommentActionListener {
    final MomentDetailActivity activity;

    MomentDetailActivity$22(MomentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContentClick(int groupPosition, View view) {
        MomentDetailActivity.handleCommentClick(activity, groupPosition, view);
    }

    @Override
    public final void onContentLongClick(int groupPosition, View view) {
        if (activity.translatePromptView.isShown()) {
            activity.translatePromptView.setVisibility(View.GONE);
        }
        activity.showCommentMenu(groupPosition, view);
    }

    @Override
    public final void onImageClick(View view) {
        // The tapped view carries its MomentComment as a tag. pcImg is parsed into one URL and one
        // thumbnail. A null parse result or any exception skips the preview without telling the
        // user.
        MomentComment comment = (MomentComment) view.getTag();
        String[] urls = new String[1];
        String[] thumbs = new String[1];
        try {
            CoreModuleHolder.getInstance().getSnsModule();
            CommentPicBean bean = SnsModule.parseCommentPic(comment.getPcImg());
            if (bean != null) {
                urls[0] = bean.url;
                thumbs[0] = bean.thumburl;
                // The comment's showUrlFileType, turned into a string, is what goes into the
                // momentId argument of previewCommentPic.
                String momentId = comment.showUrlFileType + "";
                MomentDetailActivity.previewCommentPic(activity, comment, 0, urls, thumbs, momentId);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onLoadMoreClick(int groupPosition, View view) {
        // loadMorePosition must be a valid index here; a value of -1, as onCommentLoaded can set
        // it, would make get throw.
        MomentComment comment = activity.commentAdapter.getItems().get(activity.commentAdapter.loadMorePosition);
        ((MomentPresenter) activity.getPresenter()).loadCommentById(activity.momentId, comment.getCommentId(), 20, 0);
    }

    @Override
    public final boolean onItemLongClick(View view, int groupPosition) {
        activity.showCommentMenu(groupPosition, view);
        // Returns false after opening the menu, so the long press is not reported as consumed.
        return false;
    }
}
