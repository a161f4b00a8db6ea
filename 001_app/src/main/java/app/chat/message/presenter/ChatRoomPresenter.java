/*
 * Drives a chat-room screen on top of the plain chat presenter. It reads cached room state from
 * the core chat-room manager and sends room requests for info, mode, status, members, users and
 * recommendations. Each request's result comes back through a callback object built with this
 * presenter and its router, and a few flags are written to persisted config. roomInfo is the
 * shared cache that loadRoomBean fills, and the recommend, report, event and member-paging methods
 * return early until it is set. Member paging keeps its offsets, counters and stage in public
 * fields; refreshMembers resets them and updatePagingLimits turns the stage into limits.
 */
package app.chat.message.presenter;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chat.model.ChatRoomBean;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.analytics.event.GameGroupPageEvent;
import app.analytics.event.ReportChatRoomEvent;
import app.analytics2.IGGAgent;
import app.chat.room.ChatRoomUtils;
import app.game.storage.MingleConfig;
import app.parse.util.StringUtils;
import app.resources.strings.CoreProvider;
import app.ui.util.LanguageUtils;
import app.util.TimeUtils;
import chat.view.contract.ChatMessageView;
import chat.view.contract.ChatRoomView;
import chat.view.contract.ChatSendView;

import java.util.Calendar;
import java.util.HashMap;

public class ChatRoomPresenter extends ChatMsgPresenter implements ChatRoomView {

    /**
     * Cached room for this screen. loadRoomBean sets it, needsShare and needsAddListPrompt fill it
     * lazily, and RecommendMomentCallback reads and updates it. It stays null until one of these
     * finds the room in the manager's cache.
     */
    public ChatRoomInfo roomInfo;
    /**
     * Receives the first recommended moment from RecommendMomentCallback; it may be null, and the
     * callback checks for that before using it.
     */
    public ChatRoomCallback recommendListener;

    /**
     * Cleared when refreshMembers restarts paging; nothing else in this class reads or writes it.
     */
    public HashMap<Long, Long> pageTokens ;
    public int ownerCounter;
    public int adminCounter;
    public int celebrityCounter;
    public long ownerLimit;
    public long adminLimit;
    public long pageSize;
    /**
     * Paging stage passed to requestRoomMembers. refreshMembers with isMore sets it to 2, and
     * updatePagingLimits maps stages 2, 3 and 4 to limits.
     */
    public int loadStage;
    /**
     * Skip offsets sent with each member request; all three are reset to 0 when paging restarts.
     */
    public long iOwnerRoomSkip;
    public long iAdminRoomSkip;
    public long iCelebrityRoomNextSkip;


    public ChatRoomPresenter(ChatSendView.ChatSendCallback chatSendCallback, ChatMessageView.ChatMessageCallback chatMessageCallback, ChatRoomCallback listener, String chatId, String userId) {
        super(chatSendCallback, chatMessageCallback, chatId, userId);
        this.pageTokens = new HashMap<>();
        this.recommendListener = listener;
    }

    /**
     * Returns a bean built from the cached room, or null when the room is not cached. A cache hit
     * also starts fetchRoomInfo so the server copy can be requested; a miss sends no request.
     */
    public ChatRoomBean loadRoomBean(String chatId, String userId) {
        roomInfo = CoreProvider.getInstance().chatRoomManager().getRoomInfo(chatId);
        if (roomInfo != null) {
            ChatRoomBean bean = new ChatRoomBean(roomInfo);
            fetchRoomInfo(chatId);
            return bean;
        }
        return null;
    }

    public boolean hasRoom(String chatId) {
        return CoreProvider.getInstance().chatRoomManager().hasRoom(chatId);
    }

    public boolean isRoomOwner(String chatId) {
        return CoreProvider.getInstance().chatRoomManager().isOwner(chatId);
    }

    /**
     * Stage 2 asks for owner rooms (60), admin rooms (50) and 8 per page. Stage 3 drops owners,
     * and stage 4 drops both owners and admins, so each later stage narrows the request. Any other
     * stage keeps the limits from the previous call, which start at 0.
     */
    public final void updatePagingLimits() {
        switch (loadStage) {
            case 2:
                ownerLimit = 60;
                adminLimit = 50;
                pageSize = 8;
                break;
            case 3:
                ownerLimit = 0;
                adminLimit = 50;
                pageSize = 8;
                break;
            case 4:
                ownerLimit = 0;
                adminLimit = 0;
                pageSize = 8;
                break;
            default:
                break;
        }
    }

    @Override
    public void clearRecent() {
        super.clearRecent();
        // Registers a fresh ChatRoomsLoadedCallback on the chat-room manager after the parent's
        // clearing has run.
        registerRoomsListener(CoreProvider.getInstance().chatRoomManager(), new ChatRoomsLoadedCallback(this));
    }

    /**
     * A room that is not joined gives false. Otherwise session seconds are compared
     * with the join time, e.g. joined at 1000, true from 2800 on. Unknown rooms give false.
     */
    public boolean isJoinedOverHalfHour(String chatId) {
        ChatRoomInfo cacheRoomInfo = CoreProvider.getInstance().chatRoomManager().getRoomInfo(chatId);
        if (cacheRoomInfo == null) {
            return false;
        }
        if (!CoreProvider.getInstance().chatRoomManager().isJoined(chatId)) {
            return false;
        }
        long joinTime = cacheRoomInfo.getIJoinTime();
        long now = CoreProvider.getInstance().getSessionInfo().currentSeconds();
        // Uses the session clock, not the device clock. For example, a join time of 1000 and a
        // current time of 2799 give 1799, which is false.
        return now - joinTime >= 1800;
    }

    /**
     * Returns true when the room is unknown or its isAlreadyShare flag is 1, and false for any
     * other flag value. A cache hit here also sets roomInfo.
     */
    public boolean needsShare(String chatId) {
        if (roomInfo == null) {
            roomInfo = CoreProvider.getInstance().chatRoomManager().getRoomInfo(chatId);
        }
        if (roomInfo == null) {
            return true;
        }
        return roomInfo.getIsAlreadyShare() == 1;
    }

    /**
     * Returns the announcement only when the room is cached, the text is non-empty and the
     * persisted key_chatroom_notice_is_show flag is still false. Once dismissNotice sets that
     * flag, every room returns null.
     */
    public String getAnnouncement(String chatId) {
        ChatRoomInfo cacheRoomInfo = CoreProvider.getInstance().chatRoomManager().getRoomInfo(chatId);
        if (cacheRoomInfo == null) {
            return null;
        }

        if (TextUtils.isEmpty(cacheRoomInfo.getPcAnnouncements())) {
            return null;
        }

        boolean isShow = MingleConfig.getInstance().getBoolean("key_chatroom_notice_is_show", false);
        if (isShow) {
            return null;
        }
        return cacheRoomInfo.getPcAnnouncements();
    }

    /**
     * Applies the needsShare rule to the isAlreadyShownAddList flag: an unknown room gives true,
     * flag 1 gives true, and any other value gives false.
     */
    public boolean needsAddListPrompt(String chatId) {
        if (roomInfo == null) {
            roomInfo = CoreProvider.getInstance().chatRoomManager().getRoomInfo(chatId);
        }
        if (roomInfo == null) {
            return true;
        }
        return roomInfo.getIsAlreadyShownAddList() == 1;
    }

    public final void fetchRoomInfo(String chatId) {
        CoreProvider.getInstance().chatRoomManager().requestRoomInfo(
                ChatRoomUtils.parseRoomId(chatId),
                new RoomInfoCallback(this, getRouter())
        );
    }

    /**
     * Stores one global flag rather than one per room, and commits it so getAnnouncement returns
     * null from then on.
     */
    public void dismissNotice(String chatId) {
        MingleConfig.getInstance().putBoolean2("key_chatroom_notice_is_show", true);
        MingleConfig.getInstance().commitChanges();
    }

    public void changeRoomMode(String chatId) {
        // Owners request mode 3, and everyone else requests mode 2.
        int mode = isRoomOwner(chatId) ? 3 : 2;
        CoreProvider.getInstance().chatRoomManager().changeRoomMode(
                ChatRoomUtils.parseRoomId(chatId),
                mode,
                new RoomOptCallback(this, getRouter())
        );
    }

    /**
     * Sets the flag to 1 on the cached object, then asks the manager to store that room. Does
     * nothing when the room is not cached.
     */
    public void markAddListShown(boolean isShow, String chatId) {
        ChatRoomInfo cacheRoomInfo = CoreProvider.getInstance().chatRoomManager().getRoomInfo(chatId);
        if (cacheRoomInfo == null) {
            return;
        }
        cacheRoomInfo.setIsAlreadyShownAddList(1);
        CoreProvider.getInstance().chatRoomManager().updateRoomInfo(ChatRoomUtils.parseRoomId(chatId));
    }

    // Request Recommendation
    public void requestRecommend() {
        if (roomInfo == null) {
            return;
        }
        // Only for room type 1000
        if (roomInfo.getIRoomType() != 1000) {
            return;
        }
        // Only between 8 and 18 o'clock
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour < 8 || hour > 18) {
            return;
        }

        long recentTime = roomInfo.getIRecommendRequestTime();
        // Compares calendar days as yyyy-MM-dd strings, so a stored time of 18:30 yesterday does
        // not block a request today. RecommendMomentCallback stores that time only after a usable
        // reply.
        String currentDate = StringUtils.formatDate("yyyy-MM-dd", TimeUtils.currentMillis());
        String recentDate = StringUtils.formatDate("yyyy-MM-dd", recentTime);
        // Only request once a day
        if (currentDate.equals(recentDate)) {
            return;
        }

        long gameId = roomInfo.getIGameBelong();
        // Asks the game manager for recommendations for the room's game with argument 2;
        // RecommendMomentCallback handles the reply.
        CoreProvider.getInstance().getGameManager().requestRecommendList(
                gameId,
                2,
                new RecommendMomentCallback(this, getRouter())
        );
    }

    public void reportRoomType() {
        if (roomInfo == null) {
            return;
        }

        // Room types other than 1000, 1001 and 1002 fall back to bigroom.
        String roomType = "bigroom";
        if (roomInfo.getIRoomType() == 1000) {
            roomType = "bigroom";
        } else if (roomInfo.getIRoomType() == 1001) {
            roomType = "bigroomAdmin";
        } else if (roomInfo.getIRoomType() == 1002) {
            roomType = "bigroomCelebrity";
        }
        GameGroupPageEvent.reportChat(roomInfo.getIGameBelong(), roomInfo.getRoomId(), roomType);
    }

    public void loadRoomMembers(long gameId) {
        // The current UI language key is sent along with the game id; GameDetailCallback handles
        // the reply.
        String language = LanguageUtils.getLanguageKey(getActivity());
        CoreProvider.getInstance().getUserManager().queryRoomMembers(
                gameId,
                language,
                new GameDetailCallback(this, getRouter(), gameId),
                true
        );
    }

    @Override public boolean isJoinedRoom(String chatId) {
        return CoreProvider.getInstance().chatRoomManager().isJoined(chatId);
    }

    @Override public void refreshMembers(boolean isMore) {
        if (roomInfo == null) {
            return;
        }

        // isMore true restarts paging from the beginning: all skip offsets, counters and page
        // tokens go back to zero and the stage goes to 2. With false, the current stage and
        // offsets are reused as they stand.
        if (isMore) {
            iAdminRoomSkip = 0;
            iCelebrityRoomNextSkip = 0;
            iOwnerRoomSkip = 0;
            pageTokens.clear();
            loadStage = 2;
            adminCounter = 0;
            celebrityCounter = 0;
            ownerCounter = 0;
        }

        // Limits must be derived from loadStage before the request is built. For example, right
        // after a reset, stage 2 sends owner 60, admin 50 and page 8, with all skips 0.
        updatePagingLimits();
        CoreProvider.getInstance().chatRoomManager().requestRoomMembers(
                loadStage,
                roomInfo.getIGameBelong(),
                iOwnerRoomSkip,
                ownerLimit,
                iAdminRoomSkip,
                adminLimit,
                iCelebrityRoomNextSkip,
                pageSize,
                new GameRoomListCallback(this, getRouter(), isMore)
        );
    }

    @Override public void sendRoomEvent(int roomEvent) {
        // Nothing is reported unless isUserLoggedIn(true) passes and a room is cached.
        if (!isUserLoggedIn(true)) {
            return;
        }

        if (roomInfo == null) {
            return;
        }
        ReportChatRoomEvent event = new ReportChatRoomEvent(
                String.valueOf(roomEvent),
                String.valueOf(roomInfo.getIGameBelong()),
                String.valueOf(roomInfo.getRoomId()),
                roomInfo.getIRoomType(),
                roomInfo.getPcChatRoomOwner()
        );

        // The session listener is attached before the event is handed to the analytics agent.
        event.setListener(new SessionListener(this));
        IGGAgent.getInstance().onEvent(event);
    }

    @Override public void quitRoom(String chatId) {
        // Sends status 4 for the parsed room id; RoomMemberStatusListener receives the reply.
        CoreProvider.getInstance().chatRoomManager().updateRoomStatus(
                ChatRoomUtils.parseRoomId(chatId), 4,
                new RoomMemberStatusListener(this, getRouter())
        );
    }

    @Override public boolean isMemberBanned(String chatId) {
        ChatRoomInfo cacheRoomInfo = CoreProvider.getInstance().chatRoomManager().getRoomInfo(chatId);
        if (cacheRoomInfo == null) {
            return false;
        }
        // Uses device wall-clock seconds, unlike isJoinedOverHalfHour. With a banned time of 5000,
        // the result is true at 4999 and false at 5000; unknown rooms are never banned.
        long curTime = System.currentTimeMillis() / 1000L;
        return curTime < cacheRoomInfo.getIMemberBannedTime();
    }

    @Override public void loadRoomUsers(long gameId, String chatId, long offset) {
        // Loads users from the given offset with the flag false; UserGameSetCallback receives the
        // results.
        CoreProvider.getInstance().getRoomUserManager().loadUsers(
                gameId,
                chatId,
                offset,
                false,
                new UserGameSetCallback(this, getRouter())
        );
    }


}
