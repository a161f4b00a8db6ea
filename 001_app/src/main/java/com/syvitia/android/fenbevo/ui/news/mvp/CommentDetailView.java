/*
 * Comment list contract extended with scrolling to a given comment id.
 */
package com.syvitia.android.fenbevo.ui.news.mvp;

public interface CommentDetailView extends CommentListView {

    void scrollToComment(long commentId);
}
