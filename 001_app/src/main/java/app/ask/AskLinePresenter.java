/*
 * Requests pages of the ask line and keeps the paging offset between requests. setLoadingVisible
 * starts each load. AskLineCallback2 writes the returned skip back through setSkip and reads the
 * view through getView.
 */
package app.ask;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.ask.reply.view.AskListView;
import app.resources.strings.CoreProvider;

public class AskLinePresenter extends ActivityDelegateImpl implements AskListView {
    /**
     * Offset for the next request. It is 0 for a fresh load and is replaced by the skip in each
     * successful response.
     */
    public int iSkip = 0;

    public AskListCallback view;

    public AskLinePresenter(AskListCallback view) {
        this.view = view;
    }

    public static int setSkip(AskLinePresenter presenter, int skip) {
        presenter.iSkip = skip;
        return skip;
    }

    @Override
    public void setLoadingVisible(boolean refresh) {
        if (!refresh) {
            // Without the flag the load starts over from the first item. With it, the load
            // continues from the skip of the last successful page.
            iSkip = 0;
        }
        // Passes 3 and a page size of 20. The callback compares the returned count against that
        // same 20.
        CoreProvider.getInstance().getAskRepository().requestAskLineDefault(3, iSkip, 20, new AskLineCallback2(this, getRouter(), refresh));
    }

    public static AskListCallback getView(AskLinePresenter presenter) {
        return presenter.view;
    }
}
