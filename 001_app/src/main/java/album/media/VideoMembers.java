/*
 * Turns union, group and game room members into VideoMemberBean lists for video calls. It also
 * reports whether a chat still exists, who the other call participants are, and which uid belongs
 * to the signed-in user. Chats are given either as a name string classified by ChatRoomUtils or as
 * a numeric id plus a type code. List builders fetch members from the matching CoreProvider module
 * and convert each with a per-kind method. That method fills the avatar URL and names, and for
 * union and game room members a role flag.
 */
package album.media;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.VideoMemberBean;
import com.syvitia.android.im.core.model.VoipStatusItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import app.chat.room.ChatRoomUtils;
import app.group.module.GroupModule;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;

import java.util.ArrayList;
import java.util.List;

public class VideoMembers {
    public static List<VideoMemberBean> listMembersForChat(String groupId) {
        boolean isRoom = ChatRoomUtils.isChatRoom(groupId);
        boolean isGRom = ChatRoomUtils.isGameRoom(groupId);
        boolean isGroup = ChatRoomUtils.isGroup(groupId);
        boolean isAdmin = ChatRoomUtils.isAdminChannel(groupId);
        // All four kinds are computed first, but the first true one wins, in the order chat room,
        // game room, group, admin channel. A missing info or an unknown kind gives null, while a
        // found chat with no members gives an empty list.
        if (isRoom) {
            UnionInfo info = CoreProvider.getInstance().getUnionModule().getUnionInfoByName(groupId);
            if (info == null) return null;
            return listUnionMembers(info.getUnionId());
        }
        if (isGRom) {
            GameRoomInfo info = CoreProvider.getInstance().getGameRoomModule().getRoomByName(groupId);
            if (info == null) return null;
            return listGameRoomMembers(info.getRoomId());
        }
        if (isGroup) {
            GroupInfo info = CoreProvider.getInstance().getGroupModule().getGroupInfoByName(groupId);
            if (info == null) return null;
            return listGroupMembers(info.getGroupId());
        }
        if (isAdmin) {
            // Admin channels use the numeric id parsed from the name and go through
            // listMembersByChatId.
            return listMembersByChatId(ChatRoomUtils.parseRoomId(groupId));
        }
        return null;
    }

    public static boolean warnIfDissolved(String chatId) {
        boolean isRoom = ChatRoomUtils.isChatRoom(chatId);
        boolean isGRom = ChatRoomUtils.isGameRoom(chatId);
        boolean isGroup = ChatRoomUtils.isGroup(chatId);
        boolean isAdmin = ChatRoomUtils.isAdminChannel(chatId);
        // Returns true, meaning the chat cannot be used, after a short toast when the info for its
        // kind is missing.
        if (isRoom) {
            UnionInfo info = CoreProvider.getInstance().getUnionModule().getUnionInfoByName(chatId);
            if (info == null) {
                ToastUtil.showResShort(R.string.err_txt_dissolved);
                return true;
            }
            return false;
        }
        if (isGRom) {
            GameRoomInfo info = CoreProvider.getInstance().getGameRoomModule().getRoomByName(chatId);
            if (info == null) {
                ToastUtil.showResShort(R.string.err_txt_dissolved);
                return true;
            }
            return false;
        }
        if (isGroup) {
            GroupInfo info = CoreProvider.getInstance().getGroupModule().getGroupInfoByName(chatId);
            if (info == null) {
                ToastUtil.showResShort(R.string.err_txt_dissolved);
                return true;
            }
            return false;
        }
        // An admin channel counts as gone when no room user name can be resolved for it.
        if (isAdmin) {
            String username = ChatRoomUtils.getRoomUserName(chatId);
            if (TextUtils.isEmpty(username)) {
                ToastUtil.showResShort(R.string.err_txt_dissolved);
                return true;
            }
            return false;
        }
        // An id of no known kind also returns true, but without a toast.
        return true;
    }

    public static List<VideoMemberBean> listMembersByChatId(long chatId) {
        List<VideoMemberBean> beans = new ArrayList<>();
        // The chat id is mapped back to a name only to learn whether it is a union or a game room.
        // Members are then queried with the chat id itself, and any other kind yields an empty
        // list.
        String communityId = ChatRoomUtils.getUserNameById(chatId);
        boolean isRoom = ChatRoomUtils.isChatRoom(communityId);
        boolean isGRom = ChatRoomUtils.isGameRoom(communityId);
        if (isRoom) {
            List<UnionMemberInfo> members = CoreProvider.getInstance().getUnionModule().getMembersByJoinTime(chatId);
            if (members != null && members.size() > 0) {
                for (UnionMemberInfo m : members) {
                    VideoMemberBean bean = toUnionVideoMember(m);
                    beans.add(bean);
                }
            }
        } else if (isGRom) {
            List<GameRoomMemberInfo> members = CoreProvider.getInstance().getGameRoomModule().getSortedMembers(chatId);
            if (members != null && members.size() > 0) {
                for (GameRoomMemberInfo m : members) {
                    VideoMemberBean bean = toGameRoomVideoMember(m);
                    beans.add(bean);
                }
            }
        }

        return beans;
    }

    public static List<VideoMemberBean> listGameRoomMembers(long roomId) {
        List<VideoMemberBean> beans = new ArrayList<>();
        List<GameRoomMemberInfo> members = CoreProvider.getInstance().getGameRoomModule().getSortedMembers(roomId);
        if (members != null && members.size() > 0) {
            for (GameRoomMemberInfo m : members) {
                VideoMemberBean bean = toGameRoomVideoMember(m);
                beans.add(bean);
            }
        }
        return beans;
    }

    public static List<VideoMemberBean> listGroupMembers(long groupId) {
        List<VideoMemberBean> beans = new ArrayList<>();
        GroupModule groupModule = CoreProvider.getInstance().getGroupModule();
        List<GroupMemberInfo> members = CoreProvider.getInstance().getGroupModule().getGroupMembersByRoom(groupId);
        // Display names are filled into the fetched members before they are converted.
        groupModule.fillDisplayNames(members);
        if (members != null && members.size() > 0) {
            for (GroupMemberInfo m : members) {
                VideoMemberBean bean = toGroupVideoMember(m);
                beans.add(bean);
            }
        }
        return beans;
    }

    public static List<VideoMemberBean> listUnionMembers(long unionId) {
        List<VideoMemberBean> beans = new ArrayList<>();
        List<UnionMemberInfo> members = CoreProvider.getInstance().getUnionModule().getMembersByJoinTime(unionId);
        if (members != null && members.size() > 0) {
            for (UnionMemberInfo m : members) {
                VideoMemberBean bean = toUnionVideoMember(m);
                beans.add(bean);
            }
        }
        return beans;
    }

    public static VideoMemberBean toGroupVideoMember(GroupMemberInfo member) {
        VideoMemberBean bean = new VideoMemberBean();
        // A contact remark name, when set, replaces the member's own nick name. No role flag is
        // set for group members.
        String alias = CoreProvider.getInstance().getContactModule().getRemarkName(member.getUserName());
        if (!TextUtils.isEmpty(alias)) {
            bean.setNickName(alias);
        } else {
            bean.setNickName(member.getNickName());
        }
        bean.setSex(member.getSex());
        bean.setSmallImgUrl(member.getPcSmallImgUrl());
        bean.setUserName(member.getUserName());
        return bean;
    }

    /**
     * Joins the user names of all items except the signed-in user with #, so u1, me, u2 gives
     * u1#u2. A null array gives null, and an array holding only the user gives an empty string.
     * Each item's pcUsername must be non-null, since equals is called on it.
     */
    public static String joinOtherUserNames(VoipStatusItem[] members) {
        if (members == null) {
            return null;
        }
        StringBuilder userNames = new StringBuilder();
        String selfName = CoreProvider.getInstance().getAccountModule().getUserName();
        for (VoipStatusItem member : members) {
            if (!member.pcUsername.equals(selfName)) {
                userNames.append(member.pcUsername).append("#");
            }
        }
        if (userNames.length() > 0) {
            // Drops the trailing # left by the last append.
            userNames.deleteCharAt(userNames.length() - 1);
        }
        return userNames.toString();
    }

    /**
     * Removes the first member whose non-empty user name equals username, changing and returning
     * the given list. A null list gives a new empty one.
     */
    public static List<VideoMemberBean> removeMemberByName(List<VideoMemberBean> members, String username) {
        if (members == null) {
            return new ArrayList<>();
        }
        for (VideoMemberBean m : members) {
            if (!TextUtils.isEmpty(m.getUserName())) {
                if (m.getUserName().equals(username)) {
                    members.remove(m);
                    // Leaving the loop right after remove is required: continuing a for-each over
                    // a list changed this way can throw ConcurrentModificationException.
                    break;
                }
            }
        }
        return members;
    }

    /**
     * Filters by case-insensitive substring on nick name using the default locale, so star matches
     * Starlight and superSTAR. An empty nick keeps every member. The list must be non-null, and
     * when nick is not empty each nick name must be non-null.
     */
    public static List<VideoMemberBean> filterMembersByNick(List<VideoMemberBean> members, String nick) {
        List<VideoMemberBean> results = new ArrayList<>();
        for (VideoMemberBean m : members) {
            if (TextUtils.isEmpty(nick)) {
                results.add(m);
                continue;
            }
            String lowerNick = m.getNickName().toLowerCase();
            if (lowerNick.contains(nick.toLowerCase())) {
                results.add(m);
            }
        }
        return results;
    }

    /**
     * The avatar comes from GameRoomHelper. User name and nick name are set only when non-empty,
     * and the display name wins over the nick name, so either field can stay unset.
     */
    public static VideoMemberBean toGameRoomVideoMember(GameRoomMemberInfo member) {
        VideoMemberBean bean = new VideoMemberBean();
        bean.setSex(member.getISex());
        bean.setSmallImgUrl(GameRoomHelper.getMemberSmallHeadUrl(member));
        if (!TextUtils.isEmpty(member.getUserName())) {
            bean.setUserName(member.getUserName());
        }
        if (!TextUtils.isEmpty(member.getTDisplayName())) {
            bean.setNickName(member.getTDisplayName());
        } else if (!TextUtils.isEmpty(member.getTNickName())) {
            bean.setNickName(member.getTNickName());
        }

        bean.setRoleFlag(roleFlagOf(member.getIFlag()));
        return bean;
    }

    public static VideoMemberBean toUnionVideoMember(UnionMemberInfo member) {
        VideoMemberBean bean = new VideoMemberBean();
        bean.setSex(member.getSex());
        // The avatar follows AvatarUrls.memberAvatarSmallUrl: local thumbnail, then group small
        // head, then user small head.
        bean.setSmallImgUrl(AvatarUrls.memberAvatarSmallUrl(member));
        bean.setUserName(member.getUserName());
        bean.setNickName(member.getNickName());
        bean.setRoleFlag(roleFlagOf(member.getIFlag()));
        return bean;
    }

    /**
     * Codes are 0 union, 1 group, 2 game room and 4 lookup through the chat id. Any other type
     * gives null.
     */
    public static List<VideoMemberBean> listMembersByType(long chatId, int type) {
        List<VideoMemberBean> members = new ArrayList<>();
        switch (type) {
            case 0:
                return listUnionMembers(chatId);
            case 1:
                return listGroupMembers(chatId);
            case 2:
                return listGameRoomMembers(chatId);
            case 4:
                return listMembersByChatId(chatId);
            default:
                break;
        }
        return null;
    }

    public static int roleFlagOf(Long flag) {
        // Bits are checked in priority order 2, 4, 32, giving 1, 2 or 3, and 4 when none is set.
        // For example, flag 6 (bits 2 and 4) gives 1 and flag 36 gives 2. A null flag throws
        // NullPointerException when unboxed.
        if ((flag & 2L) != 0) {
            return 1;
        }
        if ((flag & 4L) != 0) {
            return 2;
        }
        if ((flag & 32L) != 0) {
            return 3;
        }
        return 4;
    }

    public static VideoMemberBean findMemberVideo(long chatId, String username, int type) {
        if (TextUtils.isEmpty(username)) return null;
        switch (type) {
            case 0:
                UnionMemberInfo unionMember = CoreProvider.getInstance().getUnionModule().getMemberInfo(chatId, username);
                if (unionMember != null) {
                    return toUnionVideoMember(unionMember);
                }
                break;
            case 1:
                GroupMemberInfo groupMember = CoreProvider.getInstance().getGroupModule().getGroupMember(chatId, username, false);
                if (groupMember != null) {
                    return toGroupVideoMember(groupMember);
                }
                break;
            case 2:
                GameRoomMemberInfo gameRoomMember = CoreProvider.getInstance().getGameRoomModule().findMember(chatId, username);
                if (gameRoomMember != null) {
                    return toGameRoomVideoMember(gameRoomMember);
                }
                break;
            // Type 4 maps the chat id to a name, parses the room id from it, and searches the
            // union or game room module by that room id.
            case 4:
                String communityId = ChatRoomUtils.getUserNameById(chatId);
                long roomId = ChatRoomUtils.parseRoomId(communityId);
                boolean isRoom = ChatRoomUtils.isChatRoom(communityId);
                boolean isGRom = ChatRoomUtils.isGameRoom(communityId);
                if (isRoom) {
                    UnionMemberInfo communityUnionMember = CoreProvider.getInstance().getUnionModule().getMemberInfo(roomId, username);
                    if (communityUnionMember != null) {
                        return toUnionVideoMember(communityUnionMember);
                    }
                } else if (isGRom) {
                    GameRoomMemberInfo communityGameRoomMember = CoreProvider.getInstance().getGameRoomModule().findMember(roomId, username);
                    if (communityGameRoomMember != null) {
                        return toGameRoomVideoMember(communityGameRoomMember);
                    }
                }
            // Type 4 falls through to default when no member is found, and default only breaks, so
            // the method returns null.
            default:
                break;
        }
        return null;
    }

    /**
     * Returns the uid of the item whose user name matches the signed-in user, cast to int. It
     * returns 0 when the array is null or no item matches.
     */
    public static int findSelfUid(VoipStatusItem[] members) {
        if (members == null) return 0;
        String selfName = CoreProvider.getInstance().getAccountModule().getUserName();
        for (VoipStatusItem member: members) {
            if (member.pcUsername.equals(selfName)) {
                return (int) member.iUId;
            }
        }
        return 0;
    }
}
