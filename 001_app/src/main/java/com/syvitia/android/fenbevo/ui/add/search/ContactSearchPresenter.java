package com.syvitia.android.fenbevo.ui.add.search;

import bolts.Task;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.model.SearchResult;
import com.syvitia.android.im.core.model.GroupStatisItem;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.event.ClientErrorReport;
import com.syvitia.im.core.module.contact.model.ContactSearchWrapper;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;

import com.syvitia.im.core.module.union.UnionModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact search over four categories, indexed 0 to 3 by type as laid out in
 * ContactSearchResultBuilder. Results holds the lists for the latest accepted keyword.
 */
public final class ContactSearchPresenter extends PresenterDelegate {
    ContactSearchView view;
    private ResultCallback<ContactSearchWrapper> searchCallback;

    public String keyword;
    public boolean keywordSet;
    public ArrayList<SearchResult> results = new ArrayList<>();
    public int type;

    /**
     * Set when a request is issued and cleared when ContactSearchResultHandler accepts a reply for
     * the current keyword or when a request fails. While set, hasMoreResults is false.
     */
    boolean searchPending;

    public interface ContactSearchView {
        void onGroupStatisLoaded(List<GroupStatisItem> results);

        void onSearchError(int error);

        void onSearchResults(String keyword, List<SearchResult> results);
    }

    public ContactSearchPresenter(ContactSearchView view) {
        this.view = view;
    }

    /**
     * False while a search is pending or when type is out of range. Otherwise true as long as the
     * selected category's skip count differs from its hit count.
     */
    public final boolean hasMoreResults() {
        return searchPending ? false :
                type >= 0 ? results.size() > type ? results.get(type).skipCount != results.get(type).hitCount : false : false;
    }

    /**
     * Created lazily and reused, so every search shares one callback bound to this presenter's
     * ApiRecycler.
     */
    public final ResultCallback<ContactSearchWrapper> getSearchCallback() {
        if (searchCallback == null) {
            searchCallback = new ResultCallback<ContactSearchWrapper>(getApiRecycler()) {

                @Override
                public void onResult(int error, ContactSearchWrapper wrapper) {
                    if (error == 0) {
                        // Builds the lists and then hands them to ContactSearchResultHandler,
                        // which drops replies for an older keyword.
                        Task.callInBackground(new ContactSearchResultBuilder(ContactSearchPresenter.this, wrapper)).continueWith(new ContactSearchResultHandler(ContactSearchPresenter.this, wrapper),
                                Task.UI_THREAD_EXECUTOR, null);
                    } else {
                        searchPending = false;
                        // The view hears about errors only once a search has stored a keyword. The
                        // error report below is sent in every case.
                        if (keyword != null) {
                            if (view != null) {
                                view.onSearchError(error);
                            }
                        }
                        ClientErrorReport errorReport = new ClientErrorReport();
                        errorReport.location = "search";
                        errorReport.errorType = "common";
                        errorReport.code = error;
                        errorReport.info = "text";
                        errorReport.stack = "";
                        IggAgent.getInstance().onEvent(errorReport);
                    }
                }
            };
        }

        return searchCallback;
    }

    public final void search(String keyword, int limit, int type) {
        // A type of -1 is ignored. The keyword is stored first so the handler can match the reply
        // against it. The page offset is that category's skipCount, or 0 for a type with no loaded
        // list.
        if (type != -1) {
            searchPending = true;
            this.keyword = keyword;
            keywordSet = true;

            if (type >= 0) {
                CoreModuleHolder.getInstance().getContactModule().searchContact(keyword,
                        results.size() > type ? results.get(type).skipCount : 0,
                        limit, type, getSearchCallback());
            }
        }
    }

    /** Asks the server for the hot games; GameStatisCallback hands them to the view. */
    public final void loadGameStatis() {
        UnionModule.queryGameStatis(new GameStatisCallback(this, getApiRecycler()));
    }
}
