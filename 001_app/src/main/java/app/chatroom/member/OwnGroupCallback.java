/*
 * Receives a page of the user's own groups. On success it hands the response to GroupListBuilder
 * on a background thread, then on the UI thread gives the built list to the view together with
 * whether nextGetType is non-zero; errors reach the view with their code. With no view attached,
 * the response is dropped and the cursors stay unchanged.
 */
package app.chatroom.member;

import com.syvitia.android.im.core.response.GetOwnGroupResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import bolts.Task;

public class OwnGroupCallback extends CacheHolder<GetOwnGroupResp> {

    final OwnGroupPresenter presenter;

    public OwnGroupCallback(OwnGroupPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, GetOwnGroupResp data) {
        if (presenter.getView() != null) {
            if (code == 0) {
                Task.callInBackground(new GroupListBuilder(this, data)).continueWith(r -> {
                    presenter.getView().onGroupsLoaded(r.getResult(), presenter.getNextGetType() != 0);
                    return null;
                }, Task.UI_THREAD_EXECUTOR);
            } else {
                presenter.getView().onGroupsLoadFailed(code);
            }
        }
    }
    
}
