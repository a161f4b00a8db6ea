/*
 * Delivers the language list to the view after AskLanguagePresenter.clearList asks the server for
 * topic info.
 */
package app.ask;

import com.syvitia.android.im.core.response.AskTopicInfoResponse;
import com.syvitia.im.core.dao.model.AskLanguageEntity;

import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.List;

public class AskLanguageListCallback extends CacheHolder<AskTopicInfoResponse> {
    private final AskLanguagePresenter presenter;
    /**
     * The list read from the repository when the request was made; it is shown when the event is
     * not 0.
     */
    private final List languages;

    public AskLanguageListCallback(AskLanguagePresenter presenter, RefTracker tracker, List languages) {
        super(tracker);
        this.presenter = presenter;
        this.languages = languages;
    }

    @Override
    public void onEvent2(int event, AskTopicInfoResponse data) {
        if (event == 0) {
            // On event 0 the list is read again from the repository rather than taken from the
            // response.
            List<AskLanguageEntity> list = CoreProvider.getInstance().getAskRepository().getLanguageList();
            if (presenter.view != null) {
                presenter.view.onLanguagesLoaded(list);
            }
        } else if (presenter.view != null) {
            presenter.view.onLanguagesLoaded(languages);
        }
    }
}
