package app.moments.comment.presenter;

import com.syvitia.im.core.dao.model.MomentCommentMine;

import java.util.List;

import app.listener.sns.SnsListenerImpl;

public class CommentLoadListener extends SnsListenerImpl {
    public final BaseCommentPresenter presenter;

    public CommentLoadListener(BaseCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSnsVideoPublished(String mediaType, int seq, long cost, String viewUrl) {
        if (presenter.isLoadingMore) {
            presenter.pendingLoadCount--;
            presenter.updateViewState();
        }
    }

    @Override
    public void onSnsMediaUploaded(int seq, String mediaType, String mediaUrl, int errorCode, long id, String tip) {
        // 记录错误
        if (presenter.isLoadingMore) {
            presenter.hasLoadError = true;

            presenter.pendingLoadCount--;
            presenter.updateViewState();
        }
    }

    @Override
    public void onSnsCommentsLoaded(int seq, int ret, int commentType, boolean loading, boolean isDbLoad, List<MomentCommentMine> comments) {
        if (presenter.view != null) {
            presenter.view.showPage(seq, ret, commentType, loading, isDbLoad);
        }
        if (presenter.isPageRequested || (presenter.isRefreshing
                && (presenter.commentType != 7
                        && presenter.commentType != 1))) {
            BaseCommentPresenter.dispatchResult(presenter, seq, ret, commentType, loading, isDbLoad, comments);
            presenter.isPageRequested = false;
        }
    }

}
