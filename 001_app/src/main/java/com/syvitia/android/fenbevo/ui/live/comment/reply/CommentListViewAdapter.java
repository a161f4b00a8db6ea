/*
 * Gives an empty body to each CommentListView callback, so a subclass can stand in as the view
 * without writing them all.
 */
package com.syvitia.android.fenbevo.ui.live.comment.reply;

import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.model.VideoLikeItem;

import java.util.List;

public class CommentListViewAdapter implements CommentListPresenter.CommentListView {

    @Override
    public final void onCommentsLoaded(List<InformationComment> comments, long totalCount, boolean reset, boolean hasMore) {

    }

    /**
     * This is the only callback left non-final, so onLikesLoaded is the one result a subclass can
     * react to; the other seven are fixed as no-ops.
     */
    @Override
    public void onLikesLoaded(int resultCode, List<VideoLikeItem> likes, long totalCount, long likeFlag, boolean reset, boolean hasMore) {

    }

    @Override
    public final void onError(int errorCode) {

    }

    @Override
    public final void onReplyPosted(InformationComment comment) {

    }

    @Override
    public final void onCommentPosted(int resultCode, InformationComment comment) {

    }

    @Override
    public final void onLikeResult(int resultCode, long commentId, long likeCount) {

    }

    @Override
    public final void onCommentDeleted(int resultCode, long deletedId) {

    }

    @Override
    public final void onReplyDeleted(int resultCode) {

    }

}
