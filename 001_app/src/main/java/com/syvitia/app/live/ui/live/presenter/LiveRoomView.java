/*
 * Declares the presenter contract for a live room screen. It covers room entry and exit, pause and
 * resume, sending and showing chat, gifts, seats, contribution and audience queries. Results come
 * back through the LiveRoomListener registered with setListener, and audience picks come back
 * through an AudienceSelectListener passed with each call. In LiveRoomListener only onLiveStarted
 * and onContributionRefresh have empty defaults, so implementers must supply every other method.
 */
package com.syvitia.app.live.ui.live.presenter;

import android.app.Activity;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.live.ui.live.presenter.model.RecvGiftModel;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.livecore.model.ChatMsgBean;
import com.syvitia.livecore.model.Gifts;
import com.syvitia.livecore.model.GuardModel;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.NewContributionTop;
import com.syvitia.livecore.model.RoomAudienceModel;
import com.syvitia.livecore.model.UserModel;

import java.util.List;

public interface LiveRoomView extends ActivityPresenter
{
    RecvGiftModel buildRecvGift(final RoomAudienceModel p0, final Gifts p1, final int p2, final int p3);

    void enterRoom(final LiveRoomModel p0, final RoomAudienceModel p1);

    void enterRoomWithState(final LiveRoomModel p0, final RoomAudienceModel p1, final boolean p2);

    void exitRoom(final LiveRoomModel p0, final RoomAudienceModel p1, final boolean p2);

    void onRankChanged(int p0);

    List<ChatMsgBean> getChatMessages();

    List<Gifts> getGifts2();

    LiveRoomModel getLiveRoomModel();

    int getOnlineCount();

    int getMeldeLorCount();

    RoomAudienceModel getCurrentAudience();

    UserModel getUserModel();

    void leaveRoom();

    void pauseLive();

    /**
     * The select listener is passed with each call, as in showAudienceList, rather than registered
     * once like LiveRoomListener.
     */
    void queryAudience(RoomAudienceModel p0, AudienceSelectListener p1);

    void resumeLive();

    void sendChatMessage(String p0, int p1, int p2);

    void sendGift2(Gifts p0);

    void setMicEnabled(boolean p0);

    void showChatMessages(List<ChatMsgBean> p0);

    /**
     * Registers the listener that receives the events declared in LiveRoomListener.
     */
    void setListener(LiveRoomListener p0);

    void setLiveRoomModel(LiveRoomModel p0);

    void showNotice(String p0);

    void setUserModel(UserModel p0);

    void shareLive(Activity p0, String p1);

    void showAudienceList(int p0, AudienceSelectListener p1);

    void onLevelChanged(int p0);

    void updateContribution(int p0, int p1, int p2);

    void updateSeat(int p0, int p1);

    void updateSeatState(int p0, int p1);

    public interface LiveRoomListener
    {
        void onGuardInfo(int p0, String p1, GuardModel p2);

        void onGiftsLoaded(List<Gifts> p0);

        void onGuardUpdated(int p0, String p1);

        void onMessageReceived(int p0, String p1, int p2);

        /**
         * Has an empty default, so implementers that ignore this event need not override it.
         */
        default void onLiveStarted() {
        }

        /** Too few coins for the gift being sent: the screen offers a recharge. */
        void onBalanceShortage();


        void onLiveStopped();

        void onLiveResumed();

        void onGiftSent(RecvGiftModel p0);

        void onLiveListUpdated(int p0, List<LiveListBean> p1);

        void onAudienceListUpdated(List<RoomAudienceModel> p0);

        void onAudienceJoined(int p0, RoomAudienceModel p1);

        void onSeatChanged(int p0, int p1);

        void onGiftReceived(RecvGiftModel p0);

        void onUserUpdated(long p0, String p1);

        void onNoticeReceived(String p0);

        void onCountChanged(int p0);

        /**
         * onContributionTop, onContributionRefresh and onContributionMore take the same four
         * arguments, so one handler can serve all three.
         */
        void onContributionTop(int p0, String p1, List<NewContributionTop> p2, boolean p3);

        default void onContributionRefresh(int p0, String p1, List<NewContributionTop> p2, boolean p3) {
        }

        /** A further page of the contribution list (err, message, the page, whether it is the last). */
        void onContributionMore(int p0, String p1, List<NewContributionTop> p2, boolean p3);

        void onStatusChanged(int p0);
    }

    /**
     * Has a single method, so a lambda can stand in for it.
     */
    public interface AudienceSelectListener
    {
        void onAudienceSelected(RoomAudienceModel p0);
    }
}
