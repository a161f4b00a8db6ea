/*
 * Relays translation results from CachedTranslator to the presenter's listener. Success goes to
 * onCommentSuccess and failure to onReplySuccess, each with its four values unchanged and false as
 * the last argument. Both are dropped when no listener is set.
 */
package app.moment.interact;

import app.translate.CachedTranslator;

public class CallbackRelay implements CachedTranslator.ResultListener {
    public final MomentPresenter presenter;

    public CallbackRelay(MomentPresenter momentPresenter) {
        presenter = momentPresenter;
    }

    @Override
    public void onSuccess(int position, String translatedString, long momentId, String message) {
        if (presenter.listener != null) {
            presenter.listener.onCommentSuccess(position, translatedString, momentId, message, false);
        }
    }

    @Override
    public void onFailure(int position, String message, long momentId, String savedTranslation) {
        if (presenter.listener != null) {
            presenter.listener.onReplySuccess(position, message, momentId, savedTranslation, false);
        }
    }
}
