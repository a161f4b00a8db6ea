/*
 * Forwards CachedTranslator results to the presenter's view: successes go to onItemActionResult
 * and failures to onReplyResult, both with every "title" removed from the source tag.
 */
package app.feed.askobject;

import android.text.TextUtils;

import app.translate.CachedTranslator;
import app.moment.view.MomentView;

public class TitledEventForwarder implements CachedTranslator.ResultListener {

    public final SnsPresenter presenter;

    public TitledEventForwarder(SnsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int requestId, String from, long id, String value) {
        MomentView.MomentViewCallback view = presenter.view;
        if (view != null) {
            // replace removes every occurrence, so "titlecomment" becomes "comment".
            view.onItemActionResult(requestId, from.replace("title", ""), id, value, true);
        }
    }

    @Override
    public void onFailure(int requestId, String from, long id, String value) {
        // A failure whose from is null or "" is not forwarded.
        if (presenter.view != null && !TextUtils.isEmpty(from)) {
            presenter.view.onReplyResult(requestId, from.replace("title", ""), id, value, true);
        }
    }
}
