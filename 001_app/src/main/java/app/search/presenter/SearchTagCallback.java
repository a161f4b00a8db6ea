/*
 * Forwards a search tag request's result to the presenter's view: a non-zero error goes to
 * onRequestFailed and success passes the tags to onTagsLoaded. With no view attached, the result
 * is dropped.
 */
package app.search.presenter;

import com.syvitia.im.core.dao.model.SearchTagMode;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.List;

/** Search tag sub-callback */
public class SearchTagCallback extends CacheHolder<List<SearchTagMode>> {

    public final NetSearchPresenter presenter;

    public SearchTagCallback(NetSearchPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int error, List<SearchTagMode> tags) {
        if (0 != error) {
            if (null != presenter.view) {
                presenter.view.onRequestFailed(error);
            }
        } else {
            if (null != presenter.view) {
                presenter.view.onTagsLoaded(tags);
            }
        }
    }
}
