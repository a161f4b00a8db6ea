/*
 * Recognises, builds and resolves the text ids that name chat destinations: a numeric room id
 * followed by a type suffix such as "@group", "@chatroom", "@gameroom", "@adminchannel" or
 * "@fennevan". The suffix tests all use exact, case-sensitive endsWith checks, and parseRoomId
 * turns the part before the "@" back into a number. Most lookups take that number to the union
 * module for chat rooms and the game room module for game rooms, usually trying the union side
 * first. The same numeric id can therefore resolve either way, whatever its suffix. Other helpers
 * map ids to numeric room-type codes, derive the current user's role and member state from flag
 * bits, and count down a daily report allowance kept in MingleConfig.
 */
package com.syvitia.im.core.util;

import android.text.TextUtils;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.system.MingleConfig;

public final class ChatIdUtil {

    /**
     * 是否为房间id(Room Id) 包含管理频道id, 群组id，群聊id，游戏房间id，fennevan id
     *
     * @param chatId
     * @return
     */
    public static boolean isRoomId(String chatId) {
        // Matching is case-sensitive, so "12@Group" is not a room id; an empty or null id is never
        // one.
        return !TextUtils.isEmpty(chatId) && (chatId.endsWith("@adminchannel") || chatId.endsWith("@group") || chatId.endsWith("@chatroom") || chatId.endsWith("@gameroom") || chatId.endsWith("@fennevan"));
    }

    /**
     * 是否为群组ID
     *
     * @param chatId
     * @return
     */
    public static boolean isGroupId(String chatId) {
        return !TextUtils.isEmpty(chatId) && chatId.endsWith("@group");
    }

    /**
     * 是否为群聊ID(Chat Id)
     *
     * @param chatId
     * @return
     */
    public static boolean isChatRoomId(String chatId) {
        return !TextUtils.isEmpty(chatId) && chatId.endsWith("@chatroom");
    }

    /**
     * 是否为游戏房间ID
     *
     * @param chatId
     * @return
     */
    public static boolean isGameRoomId(String chatId) {
        return !TextUtils.isEmpty(chatId) && chatId.endsWith("@gameroom");
    }

    /**
     * Rooms that have no managers: discussion groups and talk rooms.
     */
    public static boolean isNoAdminRoomId(String chatId) {
        // Empty and null ids give false, because both checks reject them.
        return isGroupId(chatId) || isFenneVanId(chatId);
    }

    /**
     * 是否为talkroom ID
     *
     * @param chatId
     * @return
     */
    public static boolean isFenneVanId(String chatId) {
        return !TextUtils.isEmpty(chatId) && chatId.endsWith("@fennevan");
    }

    /**
     * 获取房间唯一ID
     *
     * @param chatId 房间ID，各种类型房间ID均可
     * @return
     */
    public static String getRoomUserName(String chatId) {
        // Only the numeric prefix is used, so "7@gameroom" still checks union 7 first; an
        // unparsable id becomes -1 and is looked up as such.
        final long roomId = parseRoomId(chatId);
        final UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(roomId);
        // A union counts only if its user name also has a contact type; otherwise the lookup falls
        // through to the game room with the same number.
        if (unionInfo != null && ContactModule.loadContactType(unionInfo.getUserName()) != null) {
            return unionInfo.getUserName();
        }
        // Null when neither module knows the number.
        final GameRoomInfo gameRoomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomById(roomId);
        return gameRoomInfo != null ? gameRoomInfo.getUserName() : null;
    }

    /**
     * 获取房间唯一ID
     *
     * @param id 房间ID，各种类型房间ID均可
     * @return
     */
    public static String getRoomUserNameById(long id) {
        String roomMd5 = null;
        // Unlike getRoomUserName, any union found here wins without the contact-type check, and
        // the game room is tried only when no union exists.
        final UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(id);
        if (unionInfo != null) {
            roomMd5 = unionInfo.getUserName();
        } else {
            final GameRoomInfo gameRoomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomById(id);
            if (gameRoomInfo != null) {
                roomMd5 = gameRoomInfo.getUserName();
            }
        }
        return roomMd5;
    }

    /**
     * 自己是否在房间中
     *
     * @param chatId
     * @return
     */
    public static boolean isSelfInRoom(String chatId) {
        // Only @chatroom and @gameroom ids are checked for membership. @group, @fennevan,
        // @adminchannel and empty ids give false. A @chatroom id is resolved through the union
        // module.
        if (!TextUtils.isEmpty(chatId)) {
            final boolean isChatRoom = isChatRoomId(chatId);
            final boolean isGameRoom = isGameRoomId(chatId);
            final String userName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
            if (isChatRoom) {//群聊
                return CoreModuleHolder.getInstance().getUnionModule().isInUnion(ChatIdUtil.parseRoomId(chatId), userName);
            } else if (isGameRoom) {//游戏房间
                return CoreModuleHolder.getInstance().getGameRoomModule().isInGameRoom(ChatIdUtil.parseRoomId(chatId), userName);
            }
        }
        return false;
    }

    /**
     * 根据房间ID获取管理频道ID
     *
     * @param chatId
     * @return
     */
    public static String getAdminChannelIdByRoom(String chatId) {
        String adminChannelId = null;
        final long id = parseRoomId(chatId);
        final UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfo(id);
        // A union whose admin channel id is 0 does not end the search; the cached game room with
        // the same number is tried next, e.g. admin id 55 gives "55@adminchannel".
        if (unionInfo != null && unionInfo.getIAdminChannelRoomId() != 0l) {
            adminChannelId = unionInfo.getIAdminChannelRoomId() + "@adminchannel";
        } else {
            // Only the game room cache is consulted here, not a full lookup by id.
            final GameRoomInfo gameRoomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getCachedGameRoom(id);
            adminChannelId = (gameRoomInfo != null && gameRoomInfo.getIAdminChannelRoomId() != 0l) ? (gameRoomInfo.getIAdminChannelRoomId() + "@adminchannel") : null;
        }
        return adminChannelId;
    }

    /**
     * 根据房间唯一ID获取管理频道ID
     *
     * @param roomUserName
     * @return 管理频道ID
     */
    public static String getAdminChannelIdByUserName(String roomUserName) {
        String adminChannelId = null;
        // Same order as getAdminChannelIdByRoom, but keyed by the room's user name instead of its
        // number.
        final UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfoByUserName(roomUserName);
        if (unionInfo != null && unionInfo.getIAdminChannelRoomId() != 0l) {
            adminChannelId = unionInfo.getIAdminChannelRoomId() + "@adminchannel";
        } else {
            final GameRoomInfo gameRoomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomByName(roomUserName);
            adminChannelId = (gameRoomInfo != null && gameRoomInfo.getIAdminChannelRoomId() != 0l) ? (gameRoomInfo.getIAdminChannelRoomId() + "@adminchannel") : null;
        }
        return adminChannelId;
    }

    /**
     * parse room id from chat id
     *
     * @param chatId 房间id，id前缀为真实id
     * @return
     */
    public static long parseRoomId(String chatId) {
        // -1 is returned when the id is empty, has no "@", or the text before the first "@" is not
        // a long, e.g. "123@chatroom" gives 123 while "abc@group" and "@group" give -1.
        long roomId = -1l;
        if (!TextUtils.isEmpty(chatId) && chatId.contains("@")) {
            // Only element 0 is read, so anything after a second "@" is ignored.
            final String[] split = chatId.split("@");
            try {
                roomId = Long.parseLong(split[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return roomId;
    }

    /**
     * 根据ID值判断群聊，游戏房间类型
     *
     * @param chatId
     * @return
     */
    public static int getRoomType(String chatId) {
        // The suffixes never overlap, so at most one flag is true. Codes: 0 chat room, 2 game
        // room, 1 group, 4 admin channel, and 3 for everything else, including @fennevan and empty
        // ids.
        if (!TextUtils.isEmpty(chatId)) {
            final boolean isChatRoom = isChatRoomId(chatId);
            final boolean isGroup = isGroupId(chatId);
            final boolean isGameRoom = isGameRoomId(chatId);
            final boolean isAdminChannel = isAdminChannelId(chatId);
            if (isChatRoom) {//群聊
                return 0;
            } else if (isGameRoom) {//游戏房间
                return 2;
            } else if (isGroup) {//普通群组
                return 1;
            } else if (isAdminChannel) {
                return 4;
            }
        }

        return 3;
    }

    /**
     * The id is printed in decimal with its sign, e.g. 42 gives "42@fennevan" and -1 gives
     * "-1@fennevan".
     */
    public static String buildFenneVanId(long id) {
        return String.format("%s%s", id, "@fennevan");
    }

    public static String buildGroupId(long id) {
        return String.format("%s%s", id, "@group");
    }

    public static String buildAdminChannelId(long id) {
        return String.format("%s%s", id, "@adminchannel");
    }

    public static String ensureChatRoomSuffix(String chatId) {
        // The suffix is appended unless the id already ends in "@chatroom", so "12" becomes
        // "12@chatroom" but "12@group" becomes "12@group@chatroom".
        return !isChatRoomId(chatId) ? String.format("%s%s", chatId, "@chatroom") : chatId;
    }

    public static String buildChatRoomId(long id) {
        return String.format("%s%s", id, "@chatroom");
    }

    public static String buildGameRoomId(long id) {
        return String.format("%s%s", id, "@gameroom");
    }

    public static boolean isAdminChannelId(String chatId) {
        return !TextUtils.isEmpty(chatId) && chatId.endsWith("@adminchannel");
    }

    /**
     * 将chat type 值转换为roomType
     *
     * @param chatType
     * @return
     */
    public static int convertChatType(final int chatType) {
        // Maps chat types onto the codes getRoomType returns: 1 to 1 (group), 2 to 2 (game room),
        // 3 to 4 (admin channel), and any other value, including 0, to 0 (chat room).
        switch (chatType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * 是否可以发送报告
     *
     * @return true为可以，反之所有投诉/举报功能不能使用
     */
    public static boolean canSendReport() {
        // Allows at most ten reports per user within a 24-hour window, stored as a start time in
        // seconds and a count under keys prefixed with the user name; the count is only read and
        // reset here.
        try {
            final AccountInfo userInfo = CoreModuleHolder.getInstance().getAccountInfo();
            if (userInfo != null) {
                final String dateKey = userInfo.getUserName() + "report_date";
                final String timesKey = userInfo.getUserName() + "report_times";
                long lastDate = MingleConfig.getInstance().getLong(dateKey, 0l);
                // A user with no stored window start is always allowed, and no window is opened at
                // this point.
                if (lastDate == 0) {
                    return true;
                }
                long now = System.currentTimeMillis() / 1000;
                // Once more than 86400 seconds separate now and the window start (abs covers a
                // clock set back), a new window starts now with its count reset to 0.
                if (Math.abs(now - lastDate) > 24 * 60 * 60) {//大于一天
                    MingleConfig.getInstance().putLong2(dateKey, now);
                    MingleConfig.getInstance().putInt2(timesKey, 0);
                    MingleConfig.getInstance().commit();

                    return true;
                } else {//同一天
                    int times = MingleConfig.getInstance().getInt(timesKey, 0);
                    // Inside the window, counts 0 to 9 allow a report and 10 or more block it.
                    return times < 10;
                }
            }
        } catch (Exception e) {
            // Any failure while reading or writing the config allows the report, while a missing
            // account blocks it at the end.
            return true;
        }
        return false;
    }

    /**
     * 获取群/游戏房间成员显示名称
     *
     * @param roomId
     * @param sender
     * @return
     */
    public static String getMemberDisplayName(String roomId, String sender) {
        // Within a game room or chat room, the member's display name wins over their nickname; the
        // contact nickname is used only when the room is of another type or the sender is not a
        // member.
        if (isGameRoomId(roomId)) {
            //游戏房间
            GameRoomMemberInfo roomMemberInfo = CoreModuleHolder.getInstance().getGameRoomModule()
                    .getMemberByUserName(ChatIdUtil.parseRoomId(roomId), sender);
            if (roomMemberInfo != null) {
                // A member whose display name is empty gets their nickname, even if that is empty
                // too.
                return TextUtils.isEmpty(roomMemberInfo.getTDisplayName()) ? roomMemberInfo.getTNickName() : roomMemberInfo.getTDisplayName();
            }
        } else if (isChatRoomId(roomId)) {
            //普通群聊
            UnionMemberInfo unionMemberInfo = CoreModuleHolder.getInstance().getUnionModule()
                    .findUnionMember(ChatIdUtil.parseRoomId(roomId), sender);
            if (unionMemberInfo != null) {
                return TextUtils.isEmpty(unionMemberInfo.getTDisplayName()) ? unionMemberInfo.getNickName() : unionMemberInfo.getTDisplayName();
            }
        }
        //账号名称或好友备注名
        final UserInfo accountInfo = CoreModuleHolder.getInstance().getContactListModule().getUserInfo(sender);
        // Null when the sender is unknown to the contact list as well.
        return accountInfo != null ? accountInfo.getNickName() : null;
    }

    /**
     * 获取本人房间中角色
     *
     * @return
     */
    public static int getSelfRole(String roomId) {
        // The role value comes from the union or game room module; 4 is returned for empty ids and
        // for every other room type.
        if (!TextUtils.isEmpty(roomId)) {
            final boolean isChatRoom = isChatRoomId(roomId);
            final boolean isGameRoom = isGameRoomId(roomId);
            final String userName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
            if (isChatRoom) {
                return CoreModuleHolder.getInstance().getUnionModule().getMemberRoleOf(ChatIdUtil.parseRoomId(roomId), userName);
            } else if (isGameRoom) {
                return CoreModuleHolder.getInstance().getGameRoomModule().getMemberRole(ChatIdUtil.parseRoomId(roomId), userName);
            }
        }

        return 4;
    }

    /**
     * 获取自己在房间中的状态。
     *
     * @param roomId
     * @return
     */
    public static int getSelfMemberState(String roomId) {
        // Chat rooms and game rooms are resolved the same way; any other id, and a missing member
        // record, gives -2.
        final String userName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();

        long iStatus;
        if (isChatRoomId(roomId)) {
            final UnionMemberInfo unionMemberInfo = CoreModuleHolder.getInstance().getUnionModule().findUnionMember(ChatIdUtil.parseRoomId(roomId), userName);
            if (unionMemberInfo == null) {
                return -2;
            }
            iStatus = unionMemberInfo.getIStatus();
        } else if (isGameRoomId(roomId)) {
            final GameRoomMemberInfo memberInfo = CoreModuleHolder.getInstance().getGameRoomModule().getMemberByUserName(ChatIdUtil.parseRoomId(roomId), userName);
            if (memberInfo == null) {
                return -2;
            }
            iStatus = memberInfo.getIStatus();
        } else {
            return -2;
        }

        // 根据状态位得出成员状态
        if (ValueUtils.hasFlag(iStatus, 2L) && ValueUtils.hasFlag(iStatus, 1L)) {
            return 2;
        } else if (!ValueUtils.hasFlag(iStatus, 64L)
                && !ValueUtils.hasFlag(iStatus, 4L)) {
            return 0;
        } else if (!ValueUtils.hasFlag(iStatus, 64L)
                && ValueUtils.hasFlag(iStatus, 4L)) {
            return 1;
        } else if (ValueUtils.hasFlag(iStatus, 64L)
                && !ValueUtils.hasFlag(iStatus, 4L)) {
            return -1;
        }

        return -2;
    }

    /**
     * 判断状态值是否为-1
     *
     * @param state
     * @return
     */
    public static boolean isUnknownState(int state) {
        // Only -1 yields true; 0, 1 and every other value, including -2, yield false.
        switch (state) {
            case 0:
            case 1:
                return false;
            case -1:
                return true;
        }
        return false;
    }
}
