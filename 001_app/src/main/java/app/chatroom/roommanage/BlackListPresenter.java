/*
 * Loads a room's black list ten entries at a time, either as a plain page or, when a search key is
 * given, as a fuzzy search. It also sends member operations on black-list entries. The skip field
 * is the shared cursor: both list callbacks update it through setSkip, and a refresh resets it to
 * 0 before the next request.
 */
package app.chatroom.roommanage;

import android.text.TextUtils;

import app.chatroom.view.BigRoomActionView;
import app.chatroom.view.BigRoomActionView.BigRoomMemberCallback;
import app.resources.strings.CoreProvider;
import app.lifecycle.delegate.ActivityDelegateImpl;

/**
 * description：黑名单
 */
public class BlackListPresenter extends ActivityDelegateImpl implements BigRoomActionView {
    public final long iTake = 10;
    public long skip = 0;
    public BigRoomMemberCallback view;

    public BlackListPresenter(final BigRoomMemberCallback v) {
        this.view = v;
    }

    public static long getSkip(BlackListPresenter presenter) {
        return presenter.skip;
    }

    public static BigRoomMemberCallback getView(BlackListPresenter presenter) {
        return presenter.view;
    }

    public static long setSkip(BlackListPresenter presenter, long skip) {
        presenter.skip = skip;
        return skip;
    }

    @Override
    public void loadMemberList(boolean refresh, long roomId, String searchKey) {
        if (refresh) {
            skip = 0;
        }
        // TextUtils.isEmpty treats null and an empty key alike, so either one falls back to the
        // plain list request.
        if (!TextUtils.isEmpty(searchKey)) {
            searchBlackList(refresh, roomId, searchKey);
        } else {
            CoreProvider.getInstance().getBigRoomModule().requestRoomBlackList(roomId, skip, iTake, new BlackListCallback(this, getRouter(), refresh));
        }
    }

    /**
     * Sends the current skip as it stands. loadMemberList zeroes it first on refresh, but a direct
     * call here continues from the last cursor.
     */
    public final void searchBlackList(boolean update, long roomId, String searchKey) {
        CoreProvider.getInstance().getBigRoomModule().searchRoomBlackList(roomId, skip, iTake, searchKey, new FuzzySearchBlackListCallback(this, getRouter(), update));
    }

    @Override
    public void onMemberAction(long roomId, String openId) {
        CoreProvider.getInstance().getBigRoomModule().sendMemberOperation(
                roomId, 6L, openId,
                new BlackListOptCallback(this, getRouter(), openId));
    }

}
