/*
 * Continuation run on the UI thread after ContactSearchResultBuilder finishes. It reports any
 * build error to ACRA. Then, only when the reply's search string still equals the presenter's
 * current keyword and a view is attached, it clears searchPending, replaces the presenter's
 * results and hands the new list to the view.
 */
package com.syvitia.android.fenbevo.ui.add.search;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.fenbevo.model.SearchResult;
import com.syvitia.im.core.module.contact.model.ContactSearchWrapper;
import com.syvitia.util2.AppConfig;

import java.util.List;

import org.acra.ACRA;

final class ContactSearchResultHandler implements Continuation<List<SearchResult>, Object> {
    final ContactSearchPresenter presenter;
    final ContactSearchWrapper wrapper;

    ContactSearchResultHandler(ContactSearchPresenter presenter, ContactSearchWrapper wrapper) {
        this.presenter = presenter;
        this.wrapper = wrapper;
    }

    @Override
    public final Object then(Task<List<SearchResult>> task) throws Exception {
        Exception ex = task.getError();
        if (ex != null) {
            ACRA.getErrorReporter().handleException(ex, AppConfig.debug);
        }

        // Drops stale replies: if the user searched "ab" and then "abc", a late reply for "ab"
        // fails the equals check and leaves results and searchPending untouched.
        if (presenter.keyword != null && wrapper.searchStr.equals(presenter.keyword) && presenter.view != null) {
            presenter.searchPending = false;
            presenter.results.clear();
            // A failed build has no result; it is only reported above.
            if (task.getResult() != null) {
                presenter.results.addAll(task.getResult());
                presenter.view.onSearchResults(presenter.keyword, task.getResult());
            }
        }
        return null;
    }

}
