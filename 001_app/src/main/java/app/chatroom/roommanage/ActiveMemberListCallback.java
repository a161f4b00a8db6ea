/*
 * Handles the reply to an active-member page request made by ActiveMemberListPresenter. A non-zero
 * code goes to the view's onLoadFail. On success the reply's next-skip cursor is stored on the
 * presenter and the page is handed to the view's onMemberListLoaded.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.GetBigRoomActiveMemberListResp;

import java.util.ArrayList;
import java.util.Arrays;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * description：活跃成员列表
 */
public class ActiveMemberListCallback extends CacheHolder<GetBigRoomActiveMemberListResp> {
    private final boolean refresh;
    private final ActiveMemberListPresenter presenter;

    public ActiveMemberListCallback(ActiveMemberListPresenter presenter, RefTracker caster, boolean refresh) {
        super(caster);
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override public void onEvent2(int errCode, GetBigRoomActiveMemberListResp resq) {
        if (errCode != 0) {
            ActiveMemberListPresenter.getView(presenter).onLoadFail(errCode);
        } else {
            // The stored cursor is compared before setNextSkip overwrites it. For example, a
            // stored 0 and a reply of 30 give true; comparing after the store would always give
            // false.
            boolean cursorChanged = resq.iNextSkip != ActiveMemberListPresenter.getNextSkip(presenter);
            ActiveMemberListPresenter.setNextSkip(presenter, resq.iNextSkip);
            if (resq.ptMemberList != null) {
                ActiveMemberListPresenter.getView(presenter).onMemberListLoaded(refresh, resq.iLastUpdateTime, Arrays.asList(resq.ptMemberList), cursorChanged);
            } else {
                // A null member array becomes an empty list, so the view never receives null.
                ActiveMemberListPresenter.getView(presenter).onMemberListLoaded(refresh, resq.iLastUpdateTime, new ArrayList<>(), cursorChanged);
            }
        }
    }
}
