/*
 * When the group listener reports onGroupClear, tells the search presenter's view to start a
 * search again, if a view is attached.
 */
package findfriend.presenter;

import app.listener.group.GroupListenerBase;

public class ReloadCallback extends GroupListenerBase {

    public final GroupMemberSearchPresenter presenter;

    public ReloadCallback(GroupMemberSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGroupClear() {
        if (presenter.view != null) {
            presenter.view.onSearchStart();
        }
    }
}
