/*
 * Handles the type 2 tag request from saveTags. On failure it reports the code with
 * onDeleteFailed. On success it turns each tag into its content string and sends the list to
 * onTagNamesLoaded.
 */
package app.search.presenter;

import com.syvitia.im.core.dao.model.SearchTagMode;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;
import java.util.List;

public class TagNameCallback extends CacheHolder<List<SearchTagMode>> {
    public final SearchTagPresenter presenter;

    public TagNameCallback(SearchTagPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, List<SearchTagMode> data) {
        if (errCode != 0) {
            if (SearchTagPresenter.getView(presenter) != null) {
                SearchTagPresenter.getView(presenter).onDeleteFailed(errCode);
            }
            return;
        }
        if (SearchTagPresenter.getView(presenter) != null) {
            // The names keep the order of data, so tags with contents "a" and "b" give ["a", "b"],
            // and an empty result gives an empty list. The list is built only when a view exists.
            ArrayList<String> names = new ArrayList<>();
            for (SearchTagMode tag : data) {
                names.add(tag.getContent());
            }
            SearchTagPresenter.getView(presenter).onTagNamesLoaded(names);
        }
    }
}
