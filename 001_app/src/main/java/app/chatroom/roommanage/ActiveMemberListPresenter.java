/*
 * Pages through a big room's active members 30 at a time and looks up a room's display name in the
 * big-room module. The skip cursor lives in iNextSkip: loadMemberList sends it, and
 * ActiveMemberListCallback reads and replaces it through the static getNextSkip and setNextSkip
 * helpers before passing the page to view.
 */
package app.chatroom.roommanage;

import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.chatroom.view.BigRoomMemberView;
import app.chatroom.view.BigRoomMemberView.BigRoomMemberListener;
import app.resources.strings.CoreProvider;
import app.lifecycle.delegate.ActivityDelegateImpl;

public class ActiveMemberListPresenter extends ActivityDelegateImpl implements BigRoomMemberView {
    public BigRoomMemberListener view;

    public long iNextSkip;

    public ActiveMemberListPresenter(BigRoomMemberListener view) {
        this.view = view;
    }

    public static BigRoomMemberListener getView(ActiveMemberListPresenter presenter) {
        return presenter.view;
    }

    public static long getNextSkip(ActiveMemberListPresenter presenter) {
        return presenter.iNextSkip;
    }

    /**
     * Returns an empty string when the module has no info for this id, and the room's name
     * otherwise.
     */
    @Override public String getNickName(long groupId) {
        ChatRoomInfo info = CoreProvider.getInstance().getBigRoomModule().getChatRoomInfo(groupId);
        if (info == null) {
            return "";
        }
        return info.getChatRoomName();
    }

    public static long setNextSkip(ActiveMemberListPresenter presenter, long iNextSkip) {
        presenter.iNextSkip = iNextSkip;
        return iNextSkip;
    }

    @Override
    public void loadMemberList(boolean refresh, long groupId) {
        // A refresh restarts at skip 0; otherwise the cursor from the last reply is sent.
        if (refresh) {
            iNextSkip = 0;
        }
        CoreProvider.getInstance().getBigRoomModule().requestRoomMemberActive(
                groupId, iNextSkip, 30, new ActiveMemberListCallback(this, getRouter(), refresh));
    }
}
