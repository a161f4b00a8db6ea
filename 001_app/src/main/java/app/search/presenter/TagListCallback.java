/*
 * Receives the result of the tag-list request from loadTagList and passes it to the presenter's
 * view. A nonzero errCode goes to onRequestFailed and a zero goes to onTagsLoaded. The view is
 * looked up on each call, so a result that arrives after the view is gone is dropped.
 */
package app.search.presenter;

import com.syvitia.im.core.dao.model.SearchTagMode;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.List;

public class TagListCallback extends CacheHolder<List<SearchTagMode>> {
    public final SearchTagPresenter presenter;

    public TagListCallback(SearchTagPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, List<SearchTagMode> data) {
        if (errCode != 0) {
            if (SearchTagPresenter.getView(presenter) != null) {
                SearchTagPresenter.getView(presenter).onRequestFailed(errCode);
            }
            return;
        }
        if (SearchTagPresenter.getView(presenter) != null) {
            // The list goes to the view as received, with no filtering or copying.
            SearchTagPresenter.getView(presenter).onTagsLoaded(data);
        }
    }
}
