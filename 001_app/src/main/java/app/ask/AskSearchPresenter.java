/*
 * Runs keyword searches page by page and keeps the offset between pages. search sends a request of
 * iTake items from iSkip. AskSearchCallback writes the returned skip back through setSkip and
 * delivers results through getView.
 */
package app.ask;

import android.text.TextUtils;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.ask.reply.view.AskSearchView;
import app.resources.strings.CoreProvider;

public class AskSearchPresenter extends ActivityDelegateImpl implements AskSearchView {
    public int iSkip = 0;
    /**
     * Page size for every request.
     */
    public int iTake = 10;

    public SearchResultCallback view;

    public AskSearchPresenter(SearchResultCallback view) {
        this.view = view;
    }

    public static int setSkip(AskSearchPresenter presenter, int skip) {
        presenter.iSkip = skip;
        return skip;
    }

    public void search(final String keyword, boolean append) {
        // An empty or null keyword sends no request, and the view gets no callback.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (!append) {
            // A new search starts at 0. An append continues from the skip saved by the last
            // successful response.
            iSkip = 0;
        }

        CoreProvider.getInstance().getAskRepository().searchAsks(keyword, iSkip, iTake, new AskSearchCallback(this, getRouter(), keyword, append));
    }

    public static SearchResultCallback getView(AskSearchPresenter presenter) {
        return presenter.view;
    }
}
