/*
 * Receives title translation results requested by MomentPresenter.uploadMomentContent and reports
 * them to the presenter's listener. It removes the "title" marker that was appended to the request
 * id. Success goes to onCommentSuccess and failure to onReplySuccess, both with the last flag
 * true.
 */
package app.moment.interact;

import android.text.TextUtils;

import app.translate.CachedTranslator;

public class TitleStripCallback implements CachedTranslator.ResultListener {

    private final MomentPresenter presenter;

    public TitleStripCallback(MomentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int msgType, String requestId, long extra, String result) {
        if (presenter.listener != null) {
            presenter.listener.onCommentSuccess(msgType, requestId.replace("title", ""), extra, result, true);
        }
    }

    @Override
    public void onFailure(int msgType, String requestId, long extra, String result) {
        // Failures with an empty request id are not reported.
        if (presenter.listener != null && !TextUtils.isEmpty(requestId)) {
            presenter.listener.onReplySuccess(msgType, requestId.replace("title", ""), extra, result, true);
        }
    }
}
