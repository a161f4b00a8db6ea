/*
 * Receives the result of a member flag update and, ignoring both the error code and the response,
 * tells the presenter's listener through onSearchDone to refresh.
 */
package findfriend.presenter;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class SetMemberFlagCallback extends CacheHolder<Integer> {
    private final GroupMemberSearchPresenter presenter;

    SetMemberFlagCallback(GroupMemberSearchPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errCode, Integer response) {
        //修改用户权限刷新页面
        if (presenter.view != null)
            presenter.view.onSearchDone();
    }
}
