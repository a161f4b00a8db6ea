/*
 * Handles one page of a room's black list for BlackListPresenter. Success with a non-null reply
 * updates the presenter's skip and passes the entries to the view's onMembersLoaded, while any
 * other result goes to onFailure. Each of these calls is skipped while the view is null.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.GetBigRoomBlackListResp;

import java.util.Arrays;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * description：黑名单列表
 */
public class BlackListCallback extends CacheHolder<GetBigRoomBlackListResp> {
    private final boolean refresh;
    private final BlackListPresenter presenter;

    public BlackListCallback(BlackListPresenter p, RefTracker caster, boolean refresh) {
        super(caster);
        this.presenter = p;
        this.refresh = refresh;
    }

    @Override public void onEvent2(int errCode, GetBigRoomBlackListResp resq) {
        if (errCode == 0 && resq != null) {
            // cursorChanged is computed before the store, so a reply whose iNextSkip equals the
            // current skip leaves skip as it is and reports false.
            boolean cursorChanged = BlackListPresenter.getSkip(presenter) != resq.iNextSkip;
            if (cursorChanged) {
                BlackListPresenter.setSkip(presenter, resq.iNextSkip);
            }
            if (BlackListPresenter.getView(presenter) != null) {
                BlackListPresenter.getView(presenter).onMembersLoaded(refresh, cursorChanged, Arrays.asList(resq.ptList));
            }
        } else {
            if (BlackListPresenter.getView(presenter) != null) {
                BlackListPresenter.getView(presenter).onFailure(errCode);
            }
        }
    }
}
