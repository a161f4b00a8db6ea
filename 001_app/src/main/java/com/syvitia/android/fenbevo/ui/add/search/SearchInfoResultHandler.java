/*
 * UI-thread continuation for SearchInfoResultBuilder. It reports build errors to ACRA. When the
 * reply still matches the presenter's keyword and a view exists, it clears searchPending, replaces
 * results and shows them.
 */
package com.syvitia.android.fenbevo.ui.add.search;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.fenbevo.model.SearchInfoResult;
import com.syvitia.im.core.module.contact.model.ContactSearchWrapper;
import com.syvitia.util2.AppConfig;

import java.util.List;

import org.acra.ACRA;

final class SearchInfoResultHandler implements Continuation<List<SearchInfoResult>, Object> {
    final SearchInfoPresenter presenter;
    final ContactSearchWrapper wrapper;

    SearchInfoResultHandler(SearchInfoPresenter presenter, ContactSearchWrapper wrapper) {
        this.presenter = presenter;
        this.wrapper = wrapper;
    }

    @Override
    public final Object then(Task<List<SearchInfoResult>> task) throws Exception {
        Exception ex = task.getError();
        if (ex != null) {
            ACRA.getErrorReporter().handleException(ex, AppConfig.debug);
        }

        // A stale reply, whose searchStr differs from the current keyword, is dropped and leaves
        // searchPending set.
        if (presenter.keyword != null && wrapper.searchStr.equals(presenter.keyword) && presenter.view != null) {
            presenter.searchPending = false;
            presenter.results.clear();
            // A failed build has no result; it is only reported above.
            if (task.getResult() != null) {
                presenter.results.addAll(task.getResult());
                // newSearch is the negation of keywordSet, so it is true only while keywordSet is
                // false.
                presenter.view.onSearchResults(presenter.keyword, task.getResult(), !presenter.keywordSet);
            }
        }
        return null;
    }

}
