package app.moments.comment.presenter;

import app.translate.CachedTranslator;

public class UnreadCommentListener implements CachedTranslator.ResultListener {
    public final ReadCommentPresenter presenter;

    public UnreadCommentListener(ReadCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int seq, String unionId, long id, String sourceType) {
        if (presenter.view != null) {
            presenter.view.showToast(unionId, sourceType);
        }
    }

    @Override
    public void onFailure(int seq, String unionId, long id, String sourceType) {
        if (presenter.view != null) {
            presenter.view.showUserInfo(unionId, sourceType);
        }
    }
}
