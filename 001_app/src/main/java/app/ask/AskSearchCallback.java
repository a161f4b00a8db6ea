/*
 * Turns a search response into a call to the view's onSearchResult. On a non-empty success it
 * saves the response's skip in the presenter and reports whether more hits remain. Any other
 * outcome gets no list and no further page.
 */
package app.ask;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.im.core.model.SearchAskItem;
import com.syvitia.android.im.core.response.AskSearchResponse;

import java.util.ArrayList;
import java.util.Arrays;

public class AskSearchCallback extends CacheHolder<AskSearchResponse> {

    public final AskSearchPresenter presenter;
    public final String keyword;
    /**
     * Tells the view whether to add this page to the shown results. When it is false, the
     * presenter started from skip 0.
     */
    public final boolean append;

    public AskSearchCallback(AskSearchPresenter presenter, RefTracker tracker, String keyword, boolean append) {
        super(tracker);
        this.presenter = presenter;
        this.keyword = keyword;
        this.append = append;
    }

    @Override
    public void onEvent2(int errCode, AskSearchResponse response) {
        // A successful response with no items goes down the error path. The view then gets null
        // and no further page, but still error code 0.
        if (errCode == 0 && response != null && response.ptList != null && response.ptList.length > 0) {
            // For example, iHitCount 25 with iSkip 20 gives true, and 20 with 20 gives false.
            boolean nextPage = response.iHitCount > response.iSkip;
            // The stored skip is where the next append search starts. It is set even if the view
            // is gone.
            AskSearchPresenter.setSkip(presenter, response.iSkip);
            if (AskSearchPresenter.getView(presenter) != null) {
                ArrayList<SearchAskItem> list = new ArrayList<>(Arrays.asList(response.ptList));
                AskSearchPresenter.getView(presenter).onSearchResult(keyword, append, errCode, list, nextPage);
            }
        } else {
            if (AskSearchPresenter.getView(presenter) != null) {
                AskSearchPresenter.getView(presenter).onSearchResult(keyword, append, errCode, null, false);
            }
        }
    }
}
