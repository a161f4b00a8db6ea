/*
 * Turns a group clear event into a search start: after the base handler runs, the search
 * presenter's view, if set, gets onSearchStart.
 */
package findfriend.presenter;

import app.listener.group.GroupListenerBase;

public class SearchCallbackAdapter extends GroupListenerBase {

    private final SearchPresenter presenter;

    SearchCallbackAdapter(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGroupClear() {
        super.onGroupClear();
        if (presenter.view != null)
            presenter.view.onSearchStart();
    }
}
