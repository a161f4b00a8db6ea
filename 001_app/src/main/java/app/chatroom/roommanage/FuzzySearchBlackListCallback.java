/*
 * Handles one page of fuzzy black-list search results for BlackListPresenter, in the same way as
 * BlackListCallback. Success with a non-null reply moves the presenter's skip to the reply's
 * iNextSkip and passes the matches to onMembersLoaded. Anything else goes to onFailure.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.FuzzySearchBigRoomBlackResp;

import java.util.Arrays;
import java.util.Collections;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class FuzzySearchBlackListCallback extends CacheHolder<FuzzySearchBigRoomBlackResp> {
    private final boolean refresh;
    private final BlackListPresenter presenter;

    public FuzzySearchBlackListCallback(BlackListPresenter p, RefTracker caster, boolean refresh) {
        super(caster);
        this.presenter = p;
        this.refresh = refresh;
    }

    @Override public void onEvent2(int errCode, FuzzySearchBigRoomBlackResp resq) {
        if (errCode == 0 && resq != null) {
            boolean cursorChanged = BlackListPresenter.getSkip(presenter) != resq.iNextSkip;
            if (cursorChanged) {
                BlackListPresenter.setSkip(presenter, resq.iNextSkip);
            }
            if (BlackListPresenter.getView(presenter) != null) {
                // A null member array becomes an empty list, so a search with no matches yields
                // zero rows rather than null.
                BlackListPresenter.getView(presenter).onMembersLoaded(refresh, cursorChanged,
                        resq.ptMemberList != null ? Arrays.asList(resq.ptMemberList) : Collections.emptyList());
            }
        } else {
            if (BlackListPresenter.getView(presenter) != null) {
                BlackListPresenter.getView(presenter).onFailure(errCode);
            }
        }
    }
}
