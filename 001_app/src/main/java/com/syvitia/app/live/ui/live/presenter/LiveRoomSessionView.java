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

/**
 * Presenter contract whose only member is the LiveRoomSessionListener callback set.
 */
public interface LiveRoomSessionView extends ActivityPresenter {

    /**
     * Session events for the live room screen: gifts and gift bags, room and user loads, audience,
     * seats, panels, refresh, chat and timing.
     */
    public interface LiveRoomSessionListener
    {
        void onGiftSelected(final int p0, final Gifts p1, final int p2);

        void onMeldeLorResult(final MeldeLorResponse p0);

        void onLevelUpdated(final int p0);

        void onMeldeLorLoaded(final MeldeLorResponse p0);

        void onAudienceToggled(final RoomAudienceModel p0, final boolean p1);

        void onRoomLoaded(final LiveRoomModel p0);

        void onNoticeShown(final String p0, final boolean p1);

        void onMuteChanged(final boolean p0);

        void onGiftReceived(final RoomAudienceModel p0, final Gifts p1, final int p2, final int p3);

        void onUserLoaded(final UserModel p0);

        void onLiveListLoaded(final boolean p0, final ArrayList<LiveListBean> p1);

        void onPanelOpen();

        void onPanelClose();

        void onRefreshStart();

        void onRefreshEnd();

        void onMeldeLorSent(final MeldeLorResponse p0, final int p1, final int p2, final String p3);

        void onAudienceUpdated(final int p0, final RoomAudienceModel p1);

        void onSeatUpdated(final int p0);

        void onSeatStateUpdated(final int p0);

        void onSessionStart();

        void onSessionStop();

        void onStateChanged(final boolean p0, final int p1, final int p2);

        void onSessionUpdated(final int p0, final int p1, final String p2, final boolean p3);

        void onRankUpdated(final int p0);

        void onRoomEnded(final LiveRoomModel p0);

        void onRoomChanged(final LiveRoomModel p0);

        void onCountUpdated(final int p0);

        /**
         * Same shape as LiveChatMsgManager.ChatListener.onMessagesFlushed. A list passed on from
         * there is cleared right after that callback returns, so copy it before keeping it.
         */
        void onMessagesUpdated(final boolean p0, final List<ChatMsgBean> p1);

        void onTextShown(final String p0);

        /**
         * Matches ChatListener.onUserClicked, which passes the uid of a clicked nickname.
         */
        void onUserClicked(final int p0);

        void onTimeUpdated(final long p0, final long p1, final long p2);

        /** The screen's handler for a room info value; nothing sends it yet. */
        void onRoomInfoUpdated(final int p0);
    }
}
