/*
 * Declares the contract for a live room session screen, which adds no methods beyond
 * ActivityPresenter and nests the callback set a session reports through. LiveRoomSessionListener
 * covers room, user, audience, gift, seat, chat, timing and state events in one interface. None of
 * its methods has a default, so an implementer must supply every one.
 */
package com.syvitia.app.live.ui.live.presenter;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.livecore.im.bean.respones.MeldeLorResponse;
import com.syvitia.livecore.model.ChatMsgBean;
import com.syvitia.livecore.model.Gifts;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.RoomAudienceModel;
import com.syvitia.livecore.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public interface LiveRoomSessionView extends ActivityPresenter {

    public interface LiveRoomSessionListener
    {
        void onGiftSelected(final int p0, final Gifts p1, final int p2);

        void onMeldeLorResult(final MeldeLorResponse response);

        void onLevelUpdated(final int count);

        void onMeldeLorLoaded(final MeldeLorResponse response);

        void onAudienceToggled(final RoomAudienceModel audienceModel, final boolean isShowGuard);

        void onRoomLoaded(final LiveRoomModel liveRoomModel);

        void onNoticeShown(final String notice, final boolean isShowGuard);

        void onMuteChanged(final boolean showTip);

        void onGiftReceived(final RoomAudienceModel p0, final Gifts p1, final int p2, final int p3);

        void onUserLoaded(final UserModel userModel);

        void onLiveListLoaded(final boolean p0, final ArrayList<LiveListBean> p1);

        void onPanelOpen();

        void onPanelClose();

        void onRefreshStart();

        void onRefreshEnd();

        void onMeldeLorSent(final MeldeLorResponse p0, final int p1, final int p2, final String p3);

        void onAudienceUpdated(final int type, final RoomAudienceModel audienceModel);

        void onSeatUpdated(final int seatId);

        void onSeatStateUpdated(final int p0);

        void onSessionStart();

        void onSessionStop();

        void onStateChanged(final boolean isShowTip, final int loadingTipRes, final int waitingTipRes);

        void onSessionUpdated(final int messageId, final int messageType, final String content, final boolean updateMedia);

        void onRankUpdated(final int p0);

        void onRoomEnded(final LiveRoomModel liveRoomModel);

        void onRoomChanged(final LiveRoomModel liveRoomModel);

        void onCountUpdated(final int count);

        /**
         * Has the same shape as ChatListener.onMessagesFlushed in LiveChatMsgManager, so a batch
         * can be passed on unchanged. The manager clears that list after its callback, so any
         * entries kept here must be copied.
         */
        void onMessagesUpdated(final boolean hasHistory, final List<ChatMsgBean> chatMsgBeans);

        void onTextShown(final String text);

        /**
         * Matches ChatListener.onUserClicked, which carries the uid of a tapped nickname span.
         */
        void onUserClicked(final int uid);

        void onTimeUpdated(final long serverAlive, final long serverTotal, final long tickTsMs);

        /** The screen's handler for a room info value; nothing sends it yet. */
        void onRoomInfoUpdated(final int value);
    }
}
