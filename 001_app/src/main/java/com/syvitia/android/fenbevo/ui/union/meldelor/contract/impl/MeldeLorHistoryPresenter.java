/*
 * Presenter behind the chat room history view: it derives a room ID from the talker ID, reports
 * the room's name and the current account's member flag, and manages that room's stored records.
 * reloadHistory marks the room's records read on a background task, then hands the fresh list to
 * the HistoryCallback; clearHistory asks the union manager to clear the room's history and reloads
 * on success. setTalkerId must run first, since chatRoomId and talkerId feed the other methods.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor.contract.impl;

import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.fenbevo.global.ErrorMessages;
import app.account.binding.BasePresenter;
import com.syvitia.android.fenbevo.ui.union.meldelor.contract.MeldeLorHistoryView;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.MeldeLorHistoryDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.MeldeLorHistory;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.eventbus.model.UnionEvent;
import com.syvitia.im.core.listener.ResultListener;
import com.syvitia.im.core.module.union.UnionManager;

import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

public final class MeldeLorHistoryPresenter extends BasePresenter implements MeldeLorHistoryView {

    private String talkerId;
    /**
     * May be null, in which case a reload still marks records read but delivers nothing.
     */
    MeldeLorHistoryView.HistoryCallback historyView;
    /**
     * Stays 0 until setTalkerId is called.
     */
    long chatRoomId;

    public MeldeLorHistoryPresenter(HistoryCallback view) {
        historyView = view;
    }

    @Override
    public void setTalkerId(String talkerId) {
        // 由聊天ID解析聊天室ID
        chatRoomId = ChatIdUtil.toChatRoomId(talkerId);
        this.talkerId = talkerId;
    }

    /**
     * Looks the ID up as a game room first and as a union second, so a game room wins if both
     * match; returns null when neither manager knows the ID.
     */
    @Override
    public String getChatRoomName(long llChatRoomID) {
        String name = null;
        if (ImCore.getInstance().getGameRoomManager().getGameRoom(llChatRoomID) != null) {
            name = ChatIdUtil.getGameRoomName(llChatRoomID);
        } else if (ImCore.getInstance().getUnionManager().getUnion(llChatRoomID) != null) {
            name = ChatIdUtil.getUnionName(llChatRoomID);
        }
        return name;
    }

    @Override
    public long getRoomId() {
        return chatRoomId;
    }

    @Override
    public final void clearHistory() {
        // Returns with no request and no feedback when isReadyToRequest(true) reports false.
        if (!isReadyToRequest(true)) {
            return;
        }
        ImCore.getInstance().getUnionManager().clearChatRoomHistory("0", chatRoomId, 0, true, new ResultListener(getModule()) {
            @Override
            public void onData(int errCode, Object errMsg) {
                // Stays null on success, so only a failure whose error text is non-empty produces
                // a toast.
                String errMsgtext = null;
                if (errCode == 0) {
                    reloadHistory();
                } else {
                    errMsgtext = ErrorMessages.getErrorText(errCode);
                }
                if (!TextUtils.isEmpty(errMsgtext)) {
                    ToastUtil.showShortText(errMsgtext);
                }
            }
        });
    }

    /**
     * Returns 0 when there is no account, when the talker ID is neither a union nor a game room
     * name, or when the account is not a member of the room; the union check comes first.
     */
    @Override
    public Long getMemberFlag() {
        AccountInfo accountInfo = ImCore.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return 0L;
        } else {
            if (ChatIdUtil.isUnionUserName(talkerId)) {
                UnionMemberInfo member = ImCore.getInstance().getUnionManager().getUnionMember(chatRoomId, accountInfo.getUserName());
                if (member != null) {
                    return member.getIFlag();
                }
            } else if (ChatIdUtil.isGameRoomUserName(talkerId)) {
                GameRoomMemberInfo member = ImCore.getInstance().getGameRoomManager().getGameRoomMember(chatRoomId, accountInfo.getUserName());
                if (member != null) {
                    return member.getIFlag();
                }
            }
            return 0L;
        }
    }

    @Override
    public void reloadHistory() {
        Task.callInBackground(new Callable() {
            @Override
            public Object call() throws Exception {
                UnionManager unionManager = ImCore.getInstance().getUnionManager();
                // chatRoomId is read when the task runs, not when reloadHistory is called.
                long roomId = chatRoomId;
                MeldeLorHistoryDao meldeLorHistoryDao = unionManager.coreModule.getSystemModule().sysModule.getDaoSet().meldeLorHistoryDao;
                // 将该聊天室的礼包记录标记为已读
                StringBuilder builder = new StringBuilder();
                builder.append("update ");
                builder.append(MeldeLorHistoryDao.TABLENAME);
                builder.append(" set ");
                builder.append(MeldeLorHistoryDao.Properties.IsRead.columnName).append("=1");
                builder.append(" where ");
                // For chatRoomId 42 the statement reads: update <table> set <IsRead column>=1
                // where <IChatRoomId column>='42'.
                builder.append(MeldeLorHistoryDao.Properties.IChatRoomId.columnName).append("='").append(roomId).append("'");
                meldeLorHistoryDao.executeUpdate(builder.toString());
                return null;
            }
        }).continueWith(new Continuation() {
            @Override
            public Object then(Task task) throws Exception {
                if (historyView != null) {
                    historyView.onHistoryLoaded(getHistoryList());
                }
                return null;
            }
        });
    }

    /**
     * Posts a UnionEvent so event bus subscribers can react, then returns the room's records from
     * UnionManager on the calling thread.
     */
    public List<MeldeLorHistory> getHistoryList() {
        UnionEvent event = new UnionEvent();
        event.action = 1003;
        event.subAction = 10005;
        EventBus.getDefault().post(event);
        return ImCore.getInstance().getUnionManager().getMeldeLorHistories(chatRoomId);
    }
}
