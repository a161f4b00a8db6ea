/*
 * Declares ChatOperationListener, the callback set that ChatDetailPresenter and its callback
 * classes report to. It covers dice results, voice member counts, channel creation, room join and
 * exit, voice start, reports, nicknames, gift bag checks and votes. Failures carry either the
 * server's business error code or its message text.
 */
package com.syvitia.android.fenbevo.ui.chat.view;

import com.syvitia.android.fenbevo.ui.chat.meldelor.MeldeLorBaseHolder;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * ChatDetailPresenter implements this interface and keeps a ChatOperationListener in its listener
 * field.
 */
public interface ChatOperationView extends ActivityPresenter {

    interface ChatOperationListener {

        /**
         * Receives the room id and current points from a successful dice info request.
         */
        void onDiceResult(long roomId, long curPoints);

        /**
         * 加载语音成员数目。
         */
        void onMemberCount(long count);

        /**
         * Receives the nonzero room id from a successful admin channel creation.
         */
        void onChannelCreated(long chatRoomId);

        /**
         * Receives the room type quitGroup chose (2 for a flagged room, 1 otherwise) when the user
         * is not the room admin.
         */
        void onJoinRoomCount(long pcRoomNoiseType);

        void onVoipStarted();

        /**
         * 举报发言返回。
         */
        void onReportSuccess();

        /**
         * 举报发言次数超了。
         */
        void onReportLimited();

        /**
         * 加入频道成功。
         */
        void onJoinSuccess();
        /**
         * 移出频道成功。
         */
        void onExitSuccess();

        void onReportError(int bizErrCode);

        /**
         * 语音操作错误
         */
        void onVoipError(int bizErrCode);

        /**
         * Can receive 0 when a creation request succeeded but returned no room id.
         */
        void onChannelError(int bizErrCode);

        /**
         * 移出频道错误
         */
        void onExitError(int bizErrCode);

        /**
         * 加入频道错误
         */
        void onJoinError(int bizErrCode);

        void onReportBanned(String toUser);

        void onReportNotFound(String toUser);

        /**
         * onReportError3, 2 and 1 carry the server's message for accept types -391, -390 and -392.
         */
        void onReportError3(String msg);

        void onReportError2(String msg);

        void onReportError1(String msg);

        /**
         * 获取昵称
         */
        void onNickName(String nickName);

        void onGiftClaimed(ChatMsg msg, MeldeLorBaseHolder holder);

        void onGiftExpired(ChatMsg msg, MeldeLorBaseHolder holder);

        void onGiftReceived(ChatMsg msg, MeldeLorBaseHolder holder);

        void onGiftEmpty(ChatMsg msg, MeldeLorBaseHolder holder);

        /**
         *按钮有时间限制
         */
        void onGiftWait(ChatMsg msg, MeldeLorBaseHolder holder, long reason);

        /**
         * Receives 0 when receiveGift stopped before asking the server, and the accept type when
         * the server request failed.
         */
        void onGiftError(int bizErrCode, MeldeLorBaseHolder holder);

        void onMeldeLorFailed(int state);

        void onVoteTooFrequent(String votePrivate);

        void onVoteRepeated(String votePrivate);

        void onVoteLimited(String votePrivate);

        void onVoteFinished();

        void onVoteStarted(String jSteTime);

        void onMemberLeft(String dstUserName);
    }
}
