package app.moments.comment.presenter;

import app.translate.CachedTranslator;

public class RemoteCommentListener implements CachedTranslator.ResultListener {
    public final LikeCommentPresenter presenter;

    public RemoteCommentListener(LikeCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int status, String unionId, long id, String translation) {
        if (presenter.view != null) {
            presenter.view.showToast(unionId, translation);
        }
    }

    @Override
    public void onFailure(int status, String unionId, long id, String reason) {
        if (presenter.view != null) {
            presenter.view.showUserInfo(unionId, reason);
        }
    }

}
