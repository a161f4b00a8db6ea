/*
 * Reports the result of the language focus update sent by AskLanguagePresenter.showLanguages to
 * the view, passing the event code with false and ignoring the response body.
 */
package app.ask;

import com.syvitia.android.im.core.response.AskObjectOpResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class AskLanguageFocusCallback extends CacheHolder<AskObjectOpResponse> {
    private final AskLanguagePresenter presenter;

    public AskLanguageFocusCallback(AskLanguagePresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int event, AskObjectOpResponse data) {
        if (presenter.view != null) {
            presenter.view.onLanguageUpdated(event, false);
        }
    }
}
