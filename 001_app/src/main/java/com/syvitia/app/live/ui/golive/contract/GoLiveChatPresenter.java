package com.syvitia.app.live.ui.golive.contract;

import android.content.Intent;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.livecore.im.bean.respones.MeldeLorResponse;
import com.syvitia.livecore.model.ChatMsgBean;
import com.syvitia.livecore.model.LiveRoomModel;

import java.util.List;

/**
 * Contract for the chat side of the go-live screen. The view gets messages, counts, live start and
 * stop, sharing and gift events through it.
 */
public interface GoLiveChatPresenter extends ActivityPresenter {

    interface GoLiveChatView {
        void onTextReceived(String content);

        void onChatMsgs(List<ChatMsgBean> imMsgDatas);

        void onOnlineCountChanged(int count);

        void onIncomeChanged(int count);

        void onMeldeLorCountChanged(int count);
        void onViewCount4(int count);
        void onMeldeLorRemaining(int count);
        void onLiveStatusChanged(int count);

        void onStartLive();

        void onStopLive();

        /** Closes the live screen (the floating assistant's stop button ends the live from outside it). */
        void onCloseLive();

        void onLiveStarted();

        Intent createShareIntent();

        void onShareStart();

        void onShareEnd();

        void onChatRefresh();

        void onChatSendFailed();

        void onLiveTimeout();

        /** The result of following a bag's sender; 1 when followed. */
        void onFollowResult(int followed);

        void onChatCleared();

        /**
         * A bag opened with coins: the opener's follow state of the sender and the sender's name
         * come along, so the dialog can offer to follow.
         */
        void showMeldeLorDialog(MeldeLorResponse meldeLorResponse, int coins, int followed, String userName);
        void onMeldeLorReceived(MeldeLorResponse meldeLorResponse);
        void onMeldeLorState(int type, boolean isShow);

        void onRoomUpdated(LiveRoomModel liveRoomModel);

        void onGiftCount(int type, int num);

        /** A tick of the continue-live countdown; finished once it reaches zero. */
        void onContinueCountdown(boolean finished, String timeText);
        void onMuteChanged(boolean hasMuteList);
    }
}
