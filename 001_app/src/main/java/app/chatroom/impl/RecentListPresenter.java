package app.chatroom.impl;

import android.text.TextUtils;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.chat.chatroom.model.RecentListGroup;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatRoomInfo;
import com.syvitia.im.core.dao.model.NewGameCategoryInfo;
import com.syvitia.im.core.dao.model.RecentMsg;

import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.chatroom.ChatRoomModule;
import app.chat.send.RecentChatPresenter;
import app.chatroom.contract.RecentListContract;
import app.game.storage.MingleConfig;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the recent room list: one group per game, with a parent room when one exists, followed by
 * marker rows used as separators and bottoms.
 */
public class RecentListPresenter extends ActivityDelegateImpl
        implements RecentListContract {

    private RecentListCallback view;

    private List<RecentListGroup> groups;

    public RecentListPresenter(RecentListCallback view) {
        this.view = view;
    }

    @Override
    public void clearRecent() {
        super.clearRecent();

        // 监听最近会话列表
        addRequest(CoreProvider.getInstance().getRecentMsgModule(), new RecentMsgCallback(this));
    }

    @Override
    public void clearRemindCount() {
        CoreProvider.getInstance().getRecentMsgModule().clearUnreadByChatType(8);
    }

    @Override
    public void removeFromRemindList(String username) {
        // username is a room user name. parseRoomId turns it into the numeric id that
        // setMemberStatus takes.
        long cid = ChatRoomUtils.parseRoomId(username);
        CoreProvider.getInstance().getChatRoomModule().setMemberStatus(cid, 3,
                new MemberStatusCallback(this, getRouter()));
    }

    @Override
    public boolean isInRemindList(String roomId) {
        return CoreProvider.getInstance().getChatRoomModule().isNotStatus128ByName(roomId);
    }

    @Override
    public Boolean checkRoomAvailable(String username, boolean isCreated) {
        ChatRoomModule cm = CoreProvider.getInstance().getChatRoomModule();

        // A cached room allows entry unless its member flag has flag64 enabled. A missing cached
        // room falls through to the stored lookup.
        ChatRoomInfo roomInfo = cm.getChatRoomInfoByName(username);
        if (roomInfo != null) {
            if (CoreProvider.getInstance().getChatRoomModule().isFlag64Enabled(
                    roomInfo.getIMemberFlag())) {
                view.showError(
                        getAppContext().getString(R.string.chatroom_rejectinto));
                return false;
            }
            return true;
        } else {
            LogUtils.errorLink("isInChatRoom roomInfo == null");
        }
        // Every path from here returns false. A stored room only selects the message: status bit 2
        // picks the delete text, anything else the kick-out text. No stored room means no message
        // at all.
        ChatRoomInfo info = cm.queryChatRoomInfoByName(username);
        if (info != null) {
            if (ConvertUtil.hasFlag(info.getIStatus(), 2L)) {
                view.showError(
                        getAppContext().getString(R.string.chatroom_inchat_delete,
                                info.getChatRoomName()));
            } else {
                view.showError(
                        getAppContext().getString(R.string.chatroom_list_kickout));
            }
            return false;
        }
        return false;
    }

    @Override
    public void loadCache() {
        CoreProvider.getInstance().getChatRoomModule().reloadRoomCaches();
    }

    @Override
    public void clearRecentList() {
        // Chat type 4 messages are cleared before the rebuild, so the new groups read counts
        // without them.
        CoreProvider.getInstance().getRecentMsgModule().removeByChatType(4);

        loadRecentList();
    }

    @Override
    public void addToRemindList(String username) {
        long cid = ChatRoomUtils.parseRoomId(username);
        CoreProvider.getInstance().getChatRoomModule().setMemberStatus(cid, 4,
                new MemberMuteCallback(this, getRouter()));
    }

    @Override
    public void loadRecentList() {
        ChatRoomModule cm = CoreProvider.getInstance().getChatRoomModule();
        List<ChatRoomInfo> roomList = cm.getRoomList();
        final LinkedHashMap<Long, List<ChatRoomInfo>> itemHashMap
                = cm.getRoomsByGame();
        // With no rooms at all, type 8 recent entries are removed and the empty state is shown.
        // groups is left as it was, and showRecentList is not called.
        if (roomList.size() == 0 && itemHashMap.size() == 0) {
            CoreProvider.getInstance().getRecentMsgModule().removeByChatType(8);
            view.showEmptyView();
            return;
        }

        // The list is built inside Task.callInBackground and handed to the view in the follow-up passed with Task.UI_THREAD_EXECUTOR.
        Task.callInBackground(() -> {
            // groups is cleared and reused rather than replaced, so RecentMsgCallback and the view
            // keep seeing the same list instance.
            if (groups == null) {
                groups = new ArrayList<>();
            }
            groups.clear();

            // 获取room是否有新的消息
            List<RecentMsg> recentMsgList = RecentChatPresenter.fetchRecent(
                    CoreProvider.getInstance().getRecentMsgModule(), false, false);
            Map<String, RecentMsg> recentMsgMap = new HashMap<>();
            for (RecentMsg recentMsg : recentMsgList) {
                recentMsgMap.put(recentMsg.getUserName(), recentMsg);
            }

            // Rooms are keyed by game id. If two rooms share a game, the later one in roomList
            // becomes the parent.
            HashMap<Long, ChatRoomInfo> childRoom = new HashMap<>();
            ChatRoomInfo parentRoom;
            for (ChatRoomInfo info : roomList) {
                childRoom.put(info.getIGameBelong(), info);
            }

            RecentListGroup group;
            for (Map.Entry<Long, List<ChatRoomInfo>> entry : itemHashMap.entrySet()) {
                parentRoom = childRoom.get(entry.getKey());
                List<ChatRoomInfo> subRooms = entry.getValue();
                if (parentRoom == null) {
                    group = new RecentListGroup(subRooms, null);
                    // 没有父房间时，用游戏名作为组名
                    if (subRooms != null && !subRooms.isEmpty()) {
                        String gameName = findGameName(subRooms.get(0).getIGameBelong());
                        if (TextUtils.isEmpty(gameName)) {
                            gameName = subRooms.get(0).getPcGameName();
                            if (TextUtils.isEmpty(gameName) && subRooms.size() > 1) {
                                gameName = subRooms.get(1).getPcGameName();
                            }
                            if (TextUtils.isEmpty(gameName) && subRooms.size() > 2) {
                                gameName = subRooms.get(2).getPcGameName();
                            }
                        }
                        group.gameName = gameName;
                    }
                } else {
                    RecentMsg recentMsg = recentMsgMap.get(parentRoom.getTUserName());
                    if (recentMsg != null) {
                        parentRoom.msgCount = recentMsg.getNewCount();
                    }
                    String gameName = findGameName(
                            parentRoom.getIGameBelong());
                    if (!TextUtils.isEmpty(gameName)) {
                        // A parent's stored game name is replaced only by a non-empty category
                        // name.
                        parentRoom.setPcGameName(gameName);
                    }
                    group = new RecentListGroup(subRooms, parentRoom);
                }

                if (group.childRoomList != null && group.childRoomList.size() > 0) {
                    for (ChatRoomInfo info : group.childRoomList) {
                        RecentMsg recentMsg = recentMsgMap.get(info.getTUserName());
                        if (recentMsg != null) {
                            info.msgCount = recentMsg.getNewCount();
                        }
                    }
                }

                groups.add(group);
                // A game without a parent room gets an extra empty bottom row after its group.
                if (parentRoom == null) {
                    group = new RecentListGroup(new ArrayList<>(), null);
                    group.isBottom = true;
                    groups.add(group);
                }

                // Every game group is followed by an empty line row that acts as a separator.
                group = new RecentListGroup(new ArrayList<>(), null);
                group.isLine = true;
                groups.add(group);
            }
            // The trailing separator is dropped, so the list never ends with a line row.
            if (groups.get(groups.size() - 1).isLine) {
                groups.remove(groups.size() - 1);
            }
            return null;
        }).continueWith(task -> {
            // The view receives the same list instance that RecentMsgCallback later patches in
            // place.
            view.showRecentList(groups);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Looks up the game name in the current language. Returns null when no category info exists
     * for that game and language.
     */
    public final String findGameName(Long gameId) {
        String code = MingleConfig.getLanguageCode();
        NewGameCategoryInfo categoryInfo = CoreProvider.getInstance()
                .getGameAssistantModule().findNewGameCategory(gameId, code);
        if (categoryInfo != null) {
            return categoryInfo.getGameName();
        }
        return null;
    }

    public List<RecentListGroup> getGroups() {
        return groups;
    }

    public RecentListCallback getView() {
        return view;
    }
}
