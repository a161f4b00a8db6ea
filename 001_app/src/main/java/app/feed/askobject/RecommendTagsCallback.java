/*
 * Delivers suggestion tags to the presenter's callback when the request succeeds with a non-null
 * list; errors and null lists are dropped without notice.
 */
package app.feed.askobject;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.List;

public class RecommendTagsCallback extends CacheHolder<List<String>> {

    public final RecommendPresenter presenter;

    public RecommendTagsCallback(RecommendPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int error, List<String> tags) {
        if (error == 0 && tags != null) {
            presenter.callback.onSuggestionsLoaded(tags);
        }
    }
}
