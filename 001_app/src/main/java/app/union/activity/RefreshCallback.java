/*
 * Group listener that re-checks the presenter's union membership whenever a group clear is
 * signalled, using the union id read from the presenter.
 */
package app.union.activity;

import app.listener.group.GroupListenerBase;

public class RefreshCallback extends GroupListenerBase {
    public final UnionActivityPresenter presenter;

    public RefreshCallback(UnionActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGroupClear() {
        this.presenter.checkUnionMember(UnionActivityPresenter.readUnionId(this.presenter));
    }
}
