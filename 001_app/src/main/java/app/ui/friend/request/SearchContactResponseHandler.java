package app.ui.friend.request;

import com.syvitia.im.core.module.contact.model.ContactSearchWrapper;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Listens to the response of the contact search network call.
 * </p> This handler is used in two places: {@link SearchPresenter#loadMore(String, int, int)} and 
 * {@link SearchPresenter#search(String, int, int)}. It responds to both.
 *
 */
public class SearchContactResponseHandler extends CacheHolder<ContactSearchWrapper> {
    public final SearchPresenter presenter;

    public SearchContactResponseHandler(SearchPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, ContactSearchWrapper contactData) {
        // Code 0 builds results from the response; any other code goes to the error path. Both
        // search and loadMore use this.
        if (errCode == 0) {
            SearchPresenter.handleResult(presenter, contactData);
        }
        else {
            SearchPresenter.handleError(presenter, errCode);
        }
    }
}
