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

        void onLiveStarted();

        Intent createShareIntent();

        void onShareStart();

        void onShareEnd();

        void onCheckIdentity();

        void onChatCleared();

        /**
         * num and type echo what was sent, so the view can show the gift without a further lookup.
         */
        void onMeldeLorSent(MeldeLorResponse meldeLorResponse, int num, int type, String sUserName);
        void onMeldeLorReceived(MeldeLorResponse meldeLorResponse);
        void onMeldeLorState(int type, boolean isShow);

        void onRoomUpdated(LiveRoomModel liveRoomModel);

        void onGiftCount(int type, int num);

        void onSendResult(boolean success, String failCode);
        void onMuteChanged(boolean hasMuteList);
    }
}
