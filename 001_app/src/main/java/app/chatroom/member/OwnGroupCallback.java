package app.chatroom.member;

import com.syvitia.android.im.core.response.GetOwnGroupResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import c.q;

public class OwnGroupCallback extends CacheHolder<GetOwnGroupResp> {

    final OwnGroupPresenter presenter;

    public OwnGroupCallback(OwnGroupPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    /**
     * Nothing happens when the view is gone. On success the list is built by GroupListBuilder. The
     * flag is true while nextGetType, which the builder has just updated, is not 0.
     */
    @Override
    public void onResponse(int code, GetOwnGroupResp data) {
        if (presenter.getView() != null) {
            if (code == 0) {
                q.c(new GroupListBuilder(this, data)).a(r -> {
                    presenter.getView().onGroupsLoaded(r.getResult(), presenter.getNextGetType() != 0);
                    return null;
                }, q.pic);
            } else {
                presenter.getView().onGroupsLoadFailed(code);
            }
        }
    }
    
}
