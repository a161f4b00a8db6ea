/*
 * Backs the history screen for one room. setRoomName must be called first, because it sets both
 * the numeric room id and the room name that role lookup and every module call rely on. Reloading
 * refreshes stored history on a background thread, then posts a union event, reads the stored list
 * and hands it to the listener. Clearing sends a request through the union module, reloads on
 * success and shows an error toast otherwise. Role lookup chooses the union or game-room member
 * table based on the kind of room name.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor.presenter;

import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.fenbevo.ui.union.meldelor.contract.MeldeLorHistoryContract;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.MeldeLorHistory;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.eventbus.model.UnionEvent;
import com.syvitia.im.core.util.ChatIdUtil;

import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

public final class MeldeLorHistoryPresenter extends PresenterDelegate implements MeldeLorHistoryContract {
    /**
     * Derived from roomName in setRoomName; it stays 0 until that call.
     */
    long mRoomId;
    HistoryListener historyListener;
    private String roomName;

    public MeldeLorHistoryPresenter(HistoryListener historyListener) {
        this.historyListener = historyListener;
    }

    @Override
    public final void setRoomName(String roomName) {
        this.mRoomId = ChatIdUtil.toRoomId(roomName);
        this.roomName = roomName;
    }

    @Override
    public final String getRoomDisplayName(long chatRoomId) {
        // Game rooms are checked before unions, so an id known to both modules gets the game-room
        // name; the result is null when neither module knows the id.
        return CoreModuleHolder.getInstance().getGameRoomModule().getGameRoom(chatRoomId) != null
                ? ChatIdUtil.toGameRoomName(chatRoomId) : CoreModuleHolder.getInstance().getUnionModule().getUnion(chatRoomId) != null
                ? ChatIdUtil.toUnionName(chatRoomId) : null;
    }

    @Override
    public final long getRoomId() {
        return this.mRoomId;
    }

    @Override
    public final void requestClearHistory() {
        // Nothing is sent when the presenter is not ready for use.
        if (!isReadyToUse(true)) {
            return;
        }
        // On success the list is not edited in place; it is rebuilt by reloadHistory from the
        // module's stored data.
        CoreModuleHolder.getInstance().getUnionModule().requestGiftBags("0", mRoomId, 0, true, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int errCode, Object data) {
                // error stays null on success, so the toast appears only for a nonzero code whose
                // message is not empty.
                String error = null;
                if (errCode == 0) {
                    reloadHistory();
                } else {
                    error = ErrorMessages.getErrorMessage(errCode);
                }
                if (!TextUtils.isEmpty(error)) {
                    ToastUtil.showText(error);
                }
            }
        });
    }

    @Override
    public final Long getMyRole() {
        // Returns 0 when there is no account, when the room name is neither a union nor a game
        // room, or when the user has no member record; otherwise it returns that member's flag.
        Long iFlag;
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
        if (accountInfo == null) {
            iFlag = (long) 0;
        } else {
            if (ChatIdUtil.isUnion(roomName)) {
                UnionMemberInfo unionMemberInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionMember(mRoomId, accountInfo.getUserName());
                if (unionMemberInfo != null) {
                    return unionMemberInfo.getIFlag();
                }
            } else if (ChatIdUtil.isGameRoom(roomName)) {
                GameRoomMemberInfo gameRoomMemberInfo = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomMember(mRoomId, accountInfo.getUserName());
                if (gameRoomMemberInfo != null) {
                    return gameRoomMemberInfo.getIFlag();
                }
            }
            iFlag = (long) 0;
        }
        return iFlag;
    }

    @Override
    public final void reloadHistory() {
        Task.callInBackground(new Callable<Object>() {
            @Override
            public final Object call() throws Exception {
                // The update runs off the main thread, and continueWith runs after it whether or
                // not it threw, so the listener still receives whatever is stored.
                CoreModuleHolder.getInstance().getUnionModule().updateMeldeLorHistory(mRoomId);
                return null;
            }
        }).continueWith(new Continuation<Object, Object>() {
            @Override
            public final Object then(Task<Object> task) throws Exception {
                // With no executor given, this continuation is not moved to the main thread, so
                // the listener is called from the background thread.
                if (historyListener != null) {
                    historyListener.onHistoryLoaded(loadHistory());
                }
                return null;
            }
        });
    }

    public final List<MeldeLorHistory> loadHistory() {
        // The event is posted before the read, so subscribers are notified on every load; the
        // action codes are used as they stand.
        UnionEvent unionEvent = new UnionEvent();
        unionEvent.action = 1003;
        unionEvent.subAction = 10005;
        EventBus.getDefault().post(unionEvent);
        return CoreModuleHolder.getInstance().getUnionModule().getMeldeLorHistory(mRoomId);
    }
}
