/*
 * Handles one page of fuzzy member search results for ChatRoomMemberPresenter. On success it
 * stores the reply's next skip. A non-empty member array then goes to applyMembers with the
 * search's openId; an empty or null array makes it tell the listener directly with a null
 * grouping. Errors and null replies go to onError.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.FuzzySearchBigRoomMemberResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class FuzzySearchMemberCallback extends CacheHolder<FuzzySearchBigRoomMemberResp> {
    private final ChatRoomMemberPresenter presenter;
    private final boolean refresh;
    private final String openId;

    public FuzzySearchMemberCallback(ChatRoomMemberPresenter p, RefTracker caster, boolean refresh, String openId) {
        super(caster);
        this.presenter = p;
        this.refresh = refresh;
        this.openId = openId;
    }

    @Override public void onEvent2(int errCode, FuzzySearchBigRoomMemberResp resq) {
        if (errCode == 0 && resq != null) {
            // The comparison runs before setNextSkip stores the new value; comparing afterwards
            // would always give false.
            boolean cursorChanged = ChatRoomMemberPresenter.getNextSkip(presenter) != resq.iNextSkip;
            ChatRoomMemberPresenter.setNextSkip(presenter, resq.iNextSkip);
            if (resq.ptMemberList != null && resq.ptMemberList.length > 0) {
                ChatRoomMemberPresenter.applyMembers(presenter, refresh, openId, cursorChanged, resq.ptMemberList);
            } else {
                if (ChatRoomMemberPresenter.getListener(presenter) != null) {
                    ChatRoomMemberPresenter.getListener(presenter).onMemberListLoaded(refresh, openId, cursorChanged, null);
                }
            }
        } else {
            if (ChatRoomMemberPresenter.getListener(presenter) != null) {
                ChatRoomMemberPresenter.getListener(presenter).onError(errCode);
            }
        }
    }
}
