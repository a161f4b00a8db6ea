/*
 * Builds room addresses by appending a kind suffix such as "@group" or "@gameroom" to a numeric
 * id, recognises the kind again by its suffix, and parses the number back out with parseRoomId.
 * Most lookups branch on that kind. "@chatroom" addresses go to the union manager, "@gameroom"
 * addresses to the game room manager and "@bigroom" addresses to the chat room module, all reached
 * through the CoreProvider singleton and usually for the current account's user name. A per-user
 * counter kept in MingleConfig limits daily reports. canReportToday is the only place its 24-hour
 * window restarts, so it is meant to be called before recordDailyReport.
 */
package app.chat.room;

import android.text.TextUtils;

import app.game.storage.MingleConfig;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;
import app.util.TimeUtils;

import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;

public class ChatRoomUtils {

    /**
     * Each make* method yields the decimal id followed by its suffix, so 42 gives
     * "42@adminchannel"; parseRoomId turns such an address back into 42.
     */
    public static String makeAdminChannelId(long id) {
        return String.format("%s%s", id, "@adminchannel");
    }

    public static String makeGroupId(long id) {
        return String.format("%s%s", id, "@group");
    }

    public static String makeChatRoomId(long id) {
        return String.format("%s%s", id, "@chatroom");
    }

    public static String makeBigRoomId(long id) {
        return String.format("%s%s", id, "@bigroom");
    }

    public static String makeGameRoomId(long roomId) {
        return String.format("%s%s", roomId, "@gameroom");
    }

    public static String makeFenneVanId(long talkId) {
        return String.format("%s%s", talkId, "@fennevan");
    }

    public static String toGroupId(String roomId) {
        if (isGroup(roomId)) {
            return roomId;
        }
        return String.format("%s%s", roomId, "@group");
    }

    public static String toChatRoomId(String roomId) {
        if (isChatRoom(roomId)) {
            return roomId;
        }
        return String.format("%s%s", roomId, "@chatroom");
    }

    public static long parseRoomId(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return -1L;
        }
        if (!roomId.contains("@")) {
            return -1L;
        }

        // Only the part before the first "@" is used and the suffix is not checked here, so every
        // kind of address parses the same way.
        String[] split = roomId.split("@");
        String strRoomId = split[0];
        try {
            return Long.parseLong(strRoomId);
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }
    }

    /**
     * 群聊或聊天室ID以@adminchannel、@group、@chatroom、@gameroom、@bigroom或@talkroom结尾
     */
    public static boolean isRoomId(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return false;
        }
        // The six suffixes accepted are exactly those the make* methods append, and an address
        // counts as a room id only if it ends with one of them.
        return roomId.endsWith("@adminchannel") || roomId.endsWith("@group") || roomId.endsWith("@chatroom")
                || roomId.endsWith("@gameroom") || roomId.endsWith("@bigroom") || roomId.endsWith("@fennevan");
    }

    public static boolean isAdminChannel(String roomId) {
        return !TextUtils.isEmpty(roomId) && roomId.endsWith("@adminchannel");
    }

    public static boolean isGroup(String roomId) {
        return !TextUtils.isEmpty(roomId) && roomId.endsWith("@group");
    }

    public static boolean isChatRoom(String roomId) {
        return !TextUtils.isEmpty(roomId) && roomId.endsWith("@chatroom");
    }

    public static boolean isBigRoom(String roomId) {
        return !TextUtils.isEmpty(roomId) && roomId.endsWith("@bigroom");
    }

    public static boolean isGameRoom(String roomId) {
        return !TextUtils.isEmpty(roomId) && roomId.endsWith("@gameroom");
    }

    public static boolean isFenneVan(String roomId) {
        return !TextUtils.isEmpty(roomId) && roomId.endsWith("@fennevan");
    }

    /**
     * Maps 1 to 1, 2 to 2 and 3 to 4; every other code, including 0 and negatives, yields 0.
     */
    public static int mapStatusCode(int statusCode) {
        int status = 0;
        switch (statusCode) {
            case 1:
                status = 1;
                break;
            case 2:
                status = 2;
                break;
            case 3:
                status = 4;
                break;
        }
        return status;
    }

    /**
     * No address can end with more than one of these suffixes, so at most one branch applies. Chat
     * rooms ask the union manager by parsed id, game rooms ask the game room manager by parsed id,
     * and big rooms ask the chat room module by the full address without the user name. Any other
     * kind, and null or empty input, gives false.
     */
    public static boolean isCurrentUserMember(String roomId) {
        if (!TextUtils.isEmpty(roomId)) {
            boolean room = isChatRoom(roomId);
            boolean groupRoom = isGameRoom(roomId);
            boolean bigRoom = isBigRoom(roomId);

            // The account's user name is read for every non-empty address, before its kind decides
            // whether the name is needed.
            String member = CoreProvider.getInstance().getAccountInfo().getUserName();
            if (room) {
                return CoreProvider.getInstance().getUnionManager().isMember(parseRoomId(roomId), member);
            } else {
                if (groupRoom) {
                    return CoreProvider.getInstance().getGameRoomManager().isInGameRoom(parseRoomId(roomId), member);
                } else {
                    if (bigRoom) {
                        return CoreProvider.getInstance().getChatRoomModule().isMemberStatus1ByName(roomId);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Game rooms take precedence. If the game room manager has info for this id, its membership
     * answer is final even when a union with the same id exists; otherwise the union manager
     * decides.
     */
    public static boolean isRoomMember(long roomId, String user) {
        GameRoomInfo gameRoomInfo = CoreProvider.getInstance().getGameRoomManager().getRoomInfo(roomId);
        if (gameRoomInfo != null) {
            return CoreProvider.getInstance().getGameRoomManager().isInGameRoom(roomId, user);
        }
        return CoreProvider.getInstance().getUnionManager().isMember(roomId, user);
    }

    /**
     * Admin here means union manager for chat rooms, super admin for game rooms and the admin flag
     * for big rooms; other kinds and empty input give false.
     */
    public static boolean isCurrentUserAdmin(String roomId) {
        if (!TextUtils.isEmpty(roomId)) {
            boolean chatRoom = isChatRoom(roomId);
            boolean room = isGameRoom(roomId);
            boolean bigRoom = isBigRoom(roomId);

            String member = CoreProvider.getInstance().getAccountInfo().getUserName();
            if (chatRoom) {
               return CoreProvider.getInstance().getUnionManager().isMemberManager(parseRoomId(roomId), member);
            } else {
                if (room) {
                    return CoreProvider.getInstance().getGameRoomManager().isSuperAdmin(parseRoomId(roomId), member);
                } else {
                    if (bigRoom) {
                        return CoreProvider.getInstance().getChatRoomModule().hasAdminFlagByName(roomId);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same precedence as isRoomMember: a known game room is checked for super admin only, and any
     * other id is checked with the union manager.
     */
    public static boolean isRoomAdmin(long roomId, String user) {
        GameRoomInfo gameRoomInfo = CoreProvider.getInstance().getGameRoomManager().getRoomInfo(roomId);
        if (gameRoomInfo != null) {
            return CoreProvider.getInstance().getGameRoomManager().isSuperAdmin(roomId, user);
        }
        return CoreProvider.getInstance().getUnionManager().isMemberManager(roomId, user);
    }

    /**
     * The checks run in this order. An admin caller can manage anyone. Otherwise the caller may
     * not act on someone who is already a member. Otherwise the answer is whether the caller is a
     * member at all. So a plain member facing a non-member gets true, and facing another member
     * gets false.
     */
    public static boolean canManageRoom(long roomId, String member) {
        //当前用户对这个群聊天是否有管理权限
        String user = CoreProvider.getInstance().getAccountInfo().getUserName();
        if (isRoomAdmin(roomId, user)) {
            return true;
        }
        if (isRoomMember(roomId, member)) {
            return false;
        }
        return isRoomMember(roomId, user);
    }

    /**
     * Works like isCurrentUserMember but for a given user. The big room branch passes only the
     * address to the chat room module, so user does not affect that answer.
     */
    public static boolean isMemberOfRoom(String roomId, String user) {
        if (!TextUtils.isEmpty(roomId)) {
            boolean chatRoom = isChatRoom(roomId);
            boolean room = isGameRoom(roomId);
            boolean bigRoom = isBigRoom(roomId);

            if (chatRoom) {
                return CoreProvider.getInstance().getUnionManager().isMember(parseRoomId(roomId), user);
            } else {
                if (room) {
                    return CoreProvider.getInstance().getGameRoomManager().isInGameRoom(parseRoomId(roomId), user);
                } else {
                    if (bigRoom) {
                        return CoreProvider.getInstance().getChatRoomModule().isMemberStatus1ByName(roomId);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Chat rooms return the current user's union member flag type and game rooms the game member
     * level; big rooms, other kinds and empty input all return 4.
     */
    public static int getMemberRole(String roomId) {
        if (!TextUtils.isEmpty(roomId)) {
            boolean room = isChatRoom(roomId);
            boolean game = isGameRoom(roomId);
            String user = CoreProvider.getInstance().getAccountInfo().getUserName();
            if (room) {
                return CoreProvider.getInstance().getUnionManager().getMemberFlagType(parseRoomId(roomId), user);
            } else {
                if (game) {
                    return CoreProvider.getInstance().getGameRoomManager().getMemberLevel(parseRoomId(roomId), user);
                }
            }
        }
        return 4;
    }

    // 仅当值为-1时返回true
    public static boolean isDeniedResult(int result) {
        return result != 0 && result != 1 && result == -1;
    }

    // 仅当值为-1时返回true
    public static boolean isDeniedCode(int code) {
        return code != 0 && code != 1 && code == -1;
    }

    /**
     * 根据当前用户在房间中的成员状态位返回权限码, 找不到成员时返回-2
     */
    public static int getRoomPermission(String roomId) {
        long iStatus;
        String user = CoreProvider.getInstance().getAccountInfo().getUserName();
        // Only chat and game rooms carry a member status here. Any other kind, or a member that
        // cannot be found, returns -2 before any flag is looked at.
        if (isChatRoom(roomId)) {
            UnionMemberInfo memberInfo = CoreProvider.getInstance().getUnionManager().getMemberInfo(parseRoomId(roomId), user);
            if (memberInfo == null) {
                return -2;
            } else {
                iStatus = memberInfo.getIStatus();
            }
        } else if (isGameRoom(roomId)) {
            GameRoomMemberInfo memberInfo = CoreProvider.getInstance().getGameRoomManager().findMemberByUserName(parseRoomId(roomId), user);
            if (memberInfo == null) {
                return -2;
            } else {
                iStatus = memberInfo.getIStatus();
            }
        } else {
            return -2;
        }
        // The checks run in this order. Flags 1 and 2 both present give 2, whatever else is
        // present. Neither 64 nor 4 gives 0. Flag 4 without 64 gives 1. Flag 64 without 4 gives
        // -1. Flags 64 and 4 together fall through to -2.
        if (ConvertUtil.hasFlag(iStatus, 2L) &&
                ConvertUtil.hasFlag(iStatus, 1L)) {
            return 2;
        }
        if (!ConvertUtil.hasFlag(iStatus, 64L) &&
                !ConvertUtil.hasFlag(iStatus, 4L)) {
            return 0;
        }
        if (!ConvertUtil.hasFlag(iStatus, 64L) &&
                ConvertUtil.hasFlag(iStatus, 4L)) {
            return 1;
        }
        if (ConvertUtil.hasFlag(iStatus, 64L) &&
                !ConvertUtil.hasFlag(iStatus, 4L)) {
            return -1;
        }
        return -2;
    }

    public static int getRoomType(String roomId) {
        if (!TextUtils.isEmpty(roomId)) {
            boolean chatRoom = isChatRoom(roomId);
            boolean group = isGroup(roomId);
            boolean game = isGameRoom(roomId);
            boolean channel = isAdminChannel(roomId);
            boolean bigRoom = isBigRoom(roomId);

            if (chatRoom) {
                return 0;
            } else {
                if (game) {
                    return 2;
                } else {
                    if (group) {
                        return 1;
                    } else {
                        if (bigRoom) {
                            return 4;
                        } else {
                            if (channel) {
                                return 4;
                            }
                        }
                    }
                }
            }
        }
        return 3;
    }

    /**
     * 根据房间地址中的ID获取管理频道地址
     */
    public static String getAdminChannelAddressFromId(String roomId) {
        // The parsed id is tried against unions first, then game rooms, and a stored admin channel
        // id of 0 counts as none and moves on. The result has the form makeAdminChannelId builds;
        // null means neither source has a channel.
        long longRoomId = parseRoomId(roomId);
        UnionInfo room = CoreProvider.getInstance().getUnionManager().getUnionInfo(longRoomId);
        if (room != null && room.getIAdminChannelRoomId() != 0) {
            return room.getIAdminChannelRoomId() + "@adminchannel";
        }
        GameRoomInfo gameRoom = CoreProvider.getInstance().getGameRoomManager().getRoomInfo(longRoomId);
        if (gameRoom != null && gameRoom.getIAdminChannelRoomId() != 0) {
            return gameRoom.getIAdminChannelRoomId() + "@adminchannel";
        }
        return null;
    }

    /**
     * 获取一条聊天室地址(管理频道)
     */
    public static String getAdminChannelAddress(String roomAddress) {
        // Unlike getAdminChannelAddressFromId, both lookups use the full address as a name rather
        // than the parsed number. The same union-first order and zero-means-none rule apply.
        UnionInfo room = CoreProvider.getInstance().getUnionManager().getUnionInfoByName(roomAddress);
        if (room != null && room.getIAdminChannelRoomId() != 0) {
            return room.getIAdminChannelRoomId() + "@adminchannel";
        }
        GameRoomInfo gameRoom = CoreProvider.getInstance().getGameRoomManager().getRoomByName(roomAddress);
        if (gameRoom != null && gameRoom.getIAdminChannelRoomId() != 0) {
            return gameRoom.getIAdminChannelRoomId() + "@adminchannel";
        }
        return null;
    }

    /**
     * A room-specific display name wins, then that member's nickname. The contact module's
     * nickname is used only when the room is neither kind or the member is not found. A found
     * member whose names are both empty returns the empty nickname rather than falling through;
     * null means no source knew the user.
     */
    public static String getMemberDisplayName(String roomId, String userName) {
        if (isGameRoom(roomId)) {
            GameRoomMemberInfo memberInfo = CoreProvider.getInstance().getGameRoomManager().findMemberByUserName(parseRoomId(roomId), userName);
            if (memberInfo != null) {
                return TextUtils.isEmpty(memberInfo.getTDisplayName()) ? memberInfo.getTNickName() : memberInfo.getTDisplayName();
            }
        } else {
            if (isChatRoom(roomId)) {
                UnionMemberInfo memberInfo = CoreProvider.getInstance().getUnionManager().getMemberInfo(parseRoomId(roomId), userName);
                if (memberInfo != null) {
                    return TextUtils.isEmpty(memberInfo.getTDisplayName()) ? memberInfo.getNickName() : memberInfo.getTDisplayName();
                }
            }
        }
        UserInfo last = CoreProvider.getInstance().getContactModule().findUserByName(userName);
        if (last != null) {
            return last.getNickName();
        }
        return null;
    }

    /**
     * Looks up the room by full address, in the union for chat rooms or the game room for game
     * rooms; other kinds or unknown rooms give null.
     */
    public static String getRoomGameId(String roomId) {
        if (isChatRoom(roomId)) {
            UnionInfo unionInfo = CoreProvider.getInstance().getUnionManager().getUnionInfoByName(roomId);
            if (unionInfo != null) {
                return unionInfo.getTGameId();
            }
        } else {
            if (isGameRoom(roomId)) {
                GameRoomInfo gameRoomInfo = CoreProvider.getInstance().getGameRoomManager().getRoomByName(roomId);
                if (gameRoomInfo != null) {
                    return gameRoomInfo.getTGameId();
                }
            }
        }
        return null;
    }

    /**
     * Chat rooms use the union's chat room name and game rooms the game room's group name; other
     * kinds or unknown rooms give null.
     */
    public static String getRoomDisplayName(String roomId) {
        if (isChatRoom(roomId)) {
            UnionInfo unionInfo = CoreProvider.getInstance().getUnionManager().getUnionInfoByName(roomId);
            if (unionInfo != null) {
                return unionInfo.getPcChatRoomName();
            }
        } else {
            if (isGameRoom(roomId)) {
                GameRoomInfo gameRoomInfo = CoreProvider.getInstance().getGameRoomManager().getRoomByName(roomId);
                if (gameRoomInfo != null) {
                    return gameRoomInfo.getTGroupName();
                }
            }
        }
        return null;
    }

    /**
     * A union with this id is used only if the logger reports a contact type for its user name;
     * otherwise the game room with the same id is tried. getUserNameById below accepts the union
     * without that check.
     */
    public static String getRoomUserName(String roomId) {
        long longRoomId = parseRoomId(roomId);
        UnionInfo unionInfo = CoreProvider.getInstance().getUnionManager().getUnionInfo(longRoomId);
        if (unionInfo != null && CoreProvider.getInstance().getLogger().getContactType(unionInfo.getUserName()) != null) {
            return unionInfo.getUserName();
        }
        GameRoomInfo gameRoomInfo = CoreProvider.getInstance().getGameRoomManager().getRoomInfo(longRoomId);
        if (gameRoomInfo != null) {
            return gameRoomInfo.getUserName();
        }
        return null;
    }

    /**
     * 根据房间ID获取房间的用户名
     */
    public static String getUserNameById(long tTalkId) {
        // Unions take precedence over game rooms sharing the same id; null when neither exists.
        UnionInfo unionInfo = CoreProvider.getInstance().getUnionManager().getUnionInfo(tTalkId);
        if (unionInfo != null) {
            return unionInfo.getUserName();
        } else {
            GameRoomInfo gameRoomInfo = CoreProvider.getInstance().getGameRoomManager().getRoomInfo(tTalkId);
            if (gameRoomInfo != null) {
                return gameRoomInfo.getUserName();
            }
        }
        return null;
    }

    /**
     * Chat rooms update the current member's union flags and game rooms the member war status,
     * both by parsed id. For any other kind nothing is sent and listener is not called here.
     */
    public static void updateRoomStatus(int status, String roomId, CacheHolder<Integer> listener) {
        if (isChatRoom(roomId)) {
            CoreProvider.getInstance().getUnionManager().updateMyFlags(status, parseRoomId(roomId), listener);
        } else {
            if (isGameRoom(roomId)) {
                CoreProvider.getInstance().getGameRoomManager().setMemberWarStatus(status, parseRoomId(roomId), listener);
            }
        }
    }

    /**
     * 每天最多上报10次, 超过一天后重新计数
     *
     * @return 今天是否还可以上报
     */
    public static boolean canReportToday() {
        // Returns false only when there is no account, or when 10 or more reports fall inside the
        // current 24-hour window. A missing record, an expired window or any exception all return
        // true.
        try {
            AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
            if (accountInfo == null) {
                return false;
            }
            // Each key is the user name with a fixed suffix appended, so every account keeps its
            // own date and count.
            String recordKey = accountInfo.getUserName() + "report_date";
            String countKey = accountInfo.getUserName() + "report_times";
            long lastRecordDate = MingleConfig.getInstance().getLong(recordKey, 0L);
            if (lastRecordDate == 0) {
                //从未上报数据
                return true;
            }
            long currentDate = TimeUtils.currentSeconds();
            // The window lasts 86400 seconds from the stored start, not a calendar day, and
            // Math.abs also restarts it if the clock moved back more than a day. With a start of
            // T, a time of T+90000 resets the count to 0 and the start to now, while T+3600 keeps
            // the stored count.
            if (Math.abs(currentDate - lastRecordDate) > 1 * 60 * 60 * 24) {
                MingleConfig.getInstance().putLong2(recordKey, currentDate);
                MingleConfig.getInstance().putInt2(countKey, 0);
                MingleConfig.getInstance().commitChanges();
                return true;
            } else {
                int times = MingleConfig.getInstance().getInt(countKey, 0);
                // A count of 9 still allows one more report. recordDailyReport raises it to 10,
                // after which this returns false until the window restarts.
                if (times >= 10) {
                    return false;
                }
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Sets the window start only when none is stored, then increments the count and commits both.
     * It never resets the count itself, so an expired window restarts only through a preceding
     * canReportToday call. Failures are swallowed, so a report may go uncounted.
     */
    public static void recordDailyReport() {
        try {
            AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
            if (accountInfo == null) {
                return;
            }
            String userName = accountInfo.getUserName();
            String recordKey = userName + "report_date";
            String countKey = userName + "report_times";
            long lastRecordDate = MingleConfig.getInstance().getLong(recordKey, 0L);
            if (lastRecordDate == 0) {
                long currentDate = TimeUtils.currentSeconds();
                MingleConfig.getInstance().putLong2(recordKey, currentDate);
            }
            int times = MingleConfig.getInstance().getInt(countKey, 0);
            times++;
            MingleConfig.getInstance().putInt2(countKey, times);
            MingleConfig.getInstance().commitChanges();
        } catch (Exception e) {
        }
    }

    /**
     * Chats whose text messages get no convert entry in the message menu: discussion groups, the
     * one kind of room without managers.
     */
    public static boolean isExcludedChat(String roomId) {
        // Same result as isGroup, so null or empty input is not excluded.
        return isGroup(roomId);
    }

    /**
     * Chats whose GIFs cannot be saved to the collection: public accounts and offline names, the
     * chats that keep nothing in the collection.
     */
    public static boolean isTranslateExcluded(String roomId) {
        // Either check alone is enough to exclude the chat.
        return app.contact.helper.ContactHelper.isPublicName(roomId) || app.contact.helper.ContactHelper.isOfflineName(roomId);
    }
}
