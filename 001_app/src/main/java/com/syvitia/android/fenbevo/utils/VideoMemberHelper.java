/*
 * Builds lists of VideoMemberBean for video-call member display from the member records of unions,
 * groups, game rooms and admin-channel rooms, which it fetches through the modules held by
 * CoreModuleHolder. Public entry points pick the source either from a chat id string or from a
 * numeric id plus a type code (0 union, 1 group, 2 game room, 4 room). They then hand off to
 * private loaders, which walk the module's member list and convert each record with one of three
 * converters. Two further helpers drop a member from a list and find the current user's uid among
 * VoIP status items.
 */
package com.syvitia.android.fenbevo.utils;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.VideoMemberBean;
import com.syvitia.android.im.core.model.VoipStatusItem;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.GroupInfo;
import com.syvitia.im.core.dao.model.GroupMemberInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.module.contact.GroupModule;
import com.syvitia.im.core.util.ChatIdUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no state; every method is static, so calls need no setup or ordering.
 */
public final class VideoMemberHelper {
    /**
     * The nick name prefers the contact remark for the member's user name and falls back to the
     * member's own nick name when the remark is empty; the role flag is not set here, unlike the
     * union and game room converters.
     */
    private static VideoMemberBean groupMemberToBean(GroupMemberInfo memberInfo) {
        VideoMemberBean bean = new VideoMemberBean();
        CoreModuleHolder.getInstance().getContactModule();
        String displayName = ContactModule.getRemark(memberInfo.getUserName());
        if (!TextUtils.isEmpty(displayName)) {
            bean.setNickName(displayName);
        } else {
            bean.setNickName(memberInfo.getNickName());
        }

        bean.setSex(memberInfo.getSex());
        bean.setSmallImgUrl(memberInfo.getPcSmallImgUrl());
        bean.setUserName(memberInfo.getUserName());
        return bean;
    }

    /**
     * Takes the nick name as stored, with no remark lookup; the avatar URL is built by
     * UnionUrlHelper and the role code comes from the member's flag bits.
     */
    private static VideoMemberBean unionMemberToBean(UnionMemberInfo memberInfo) {
        VideoMemberBean bean = new VideoMemberBean();
        bean.setSex(memberInfo.getSex());
        bean.setSmallImgUrl(UnionUrlHelper.getMemberSmallHeadUrl(memberInfo));
        bean.setUserName(memberInfo.getUserName());
        bean.setNickName(memberInfo.getNickName());
        bean.setRoleFlag(VideoMemberHelper.getRoleFlag(memberInfo.getIFlag()));
        return bean;
    }

    /**
     * User name and nick name are copied only when non-empty; the nick name prefers the display
     * name, then the nick name, and stays unset when both are empty.
     */
    private static VideoMemberBean gameRoomMemberToBean(GameRoomMemberInfo memberInfo) {
        VideoMemberBean bean = new VideoMemberBean();
        bean.setSex(memberInfo.getISex());
        bean.setSmallImgUrl(GameRoomHelper.getMemberSmallAvatarUrl(memberInfo));
        if(!TextUtils.isEmpty(memberInfo.getUserName())) {
            bean.setUserName(memberInfo.getUserName());
        }

        if(!TextUtils.isEmpty(memberInfo.getTDisplayName())) {
            bean.setNickName(memberInfo.getTDisplayName());
        } else if(!TextUtils.isEmpty(memberInfo.getTNickName())) {
            bean.setNickName(memberInfo.getTNickName());
        }

        bean.setRoleFlag(VideoMemberHelper.getRoleFlag(memberInfo.getIFlag()));
        return bean;
    }

    /**
     * Returns null when the id matches none of the four kinds, or when the union, game room or
     * group record is not found; otherwise it returns a list that may be empty. The checks run in
     * order, so an id that satisfied two predicates would take the first branch.
     */
    public static List<VideoMemberBean> getMembersByChatId(String chatId) {
        List<VideoMemberBean> members = null;
        // The kind of chat is told by the chat id itself
        boolean isChatRoom = ChatIdUtil.isChatRoomId(chatId);
        boolean isGameRoom = ChatIdUtil.isGameRoomId(chatId);
        boolean isGroup = ChatIdUtil.isGroupId(chatId);
        boolean isAdminChannel = ChatIdUtil.isAdminChannelId(chatId);
        UnionInfo unionInfo;
        if(isChatRoom) {
            unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfoByUserName(chatId);
            if(unionInfo != null) {
                members = VideoMemberHelper.getUnionMembers(unionInfo.getUnionId());
            }
        } else if(isGameRoom) {
            GameRoomInfo gameRoomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomByName(chatId);
            if(gameRoomInfo != null) {
                members = VideoMemberHelper.getGameRoomMembers(gameRoomInfo.getRoomId());
            }
        } else if(isGroup) {
            GroupInfo groupInfo = CoreModuleHolder.getInstance().getGroupModule().getGroupInfoByUserName(chatId);
            if(groupInfo != null) {
                members = VideoMemberHelper.getGroupMembers(groupInfo.getGroupId());
            }
        } else if(isAdminChannel) {
            // The admin channel id is parsed to a numeric room id, and getRoomMembers then works
            // out from that id whether it is a union or a game room.
            members = VideoMemberHelper.getRoomMembers(ChatIdUtil.parseRoomId(chatId));
        }

        return members;
    }

    /**
     * Type 3 falls through to default and gives null, as does any unknown code; case 4 is last, so
     * it needs no break. For example, id 42 with type 1 loads the members of group 42.
     */
    public static List<VideoMemberBean> getMembersByType(long id, int type) {
        List<VideoMemberBean> members = new ArrayList<>();
        switch(type) {
            case 0:
                members = VideoMemberHelper.getUnionMembers(id);
                break;
            case 1:
                members = VideoMemberHelper.getGroupMembers(id);
                break;
            case 2:
                members = VideoMemberHelper.getGameRoomMembers(id);
                break;
            case 3:
            default:
                members = null;
                break;
            case 4:
                members = VideoMemberHelper.getRoomMembers(id);
        }

        return (List)members;
    }

    /**
     * Returns an empty list, not null, when the module gives null or no members; the order follows
     * getSortedMembers.
     */
    private static List<VideoMemberBean> getUnionMembers(long unionId) {
        ArrayList beans = new ArrayList();
        List memberInfos = CoreModuleHolder.getInstance().getUnionModule().getSortedMembers(unionId);
        if(memberInfos != null && memberInfos.size() > 0) {
            Iterator iterator = memberInfos.iterator();

            while(iterator.hasNext()) {
                UnionMemberInfo memberInfo = (UnionMemberInfo)iterator.next();
                VideoMemberBean bean = VideoMemberHelper.unionMemberToBean(memberInfo);
                beans.add(bean);
            }
        }

        return beans;
    }

    /**
     * Same contract as the union loader: an empty list when there are no members, kept in the
     * module's sorted order.
     */
    private static List<VideoMemberBean> getGameRoomMembers(long roomId) {
        ArrayList beans = new ArrayList();
        List memberInfos = CoreModuleHolder.getInstance().getGameRoomModule().getMembersSorted(roomId);
        if(memberInfos != null && memberInfos.size() > 0) {
            Iterator iterator = memberInfos.iterator();

            while(iterator.hasNext()) {
                GameRoomMemberInfo memberInfo = (GameRoomMemberInfo)iterator.next();
                VideoMemberBean bean = VideoMemberHelper.gameRoomMemberToBean(memberInfo);
                beans.add(bean);
            }
        }

        return beans;
    }

    /**
     * The group list is passed through GroupModule.fillDisplayNames before conversion, and
     * groupMemberToBean may still replace the name with a contact remark; an empty list comes back
     * when there are no members.
     */
    private static List<VideoMemberBean> getGroupMembers(long groupId) {
        ArrayList beans = new ArrayList();
        CoreModuleHolder.getInstance().getGroupModule();
        List memberInfos = GroupModule.fillDisplayNames(CoreModuleHolder.getInstance().getGroupModule().getGroupMembers(Long.valueOf(groupId)));
        if(memberInfos != null && memberInfos.size() > 0) {
            Iterator iterator = memberInfos.iterator();

            while(iterator.hasNext()) {
                GroupMemberInfo memberInfo = (GroupMemberInfo)iterator.next();
                VideoMemberBean bean = VideoMemberHelper.groupMemberToBean(memberInfo);
                beans.add(bean);
            }
        }

        return beans;
    }

    /**
     * The room id is turned into a room user name only to decide whether it is a chat room or a
     * game room; the member lookups themselves use the numeric roomId. An id of neither kind
     * yields an empty list.
     */
    private static List<VideoMemberBean> getRoomMembers(long roomId) {
        ArrayList beans = new ArrayList();
        String roomUserName = ChatIdUtil.getRoomUserNameById(roomId);
        boolean isChatRoom = ChatIdUtil.isChatRoomId(roomUserName);
        boolean isGameRoom = ChatIdUtil.isGameRoomId(roomUserName);
        Iterator iterator;
        UnionMemberInfo unionMemberInfo;
        List memberInfos;
        if(isChatRoom) {
            memberInfos = CoreModuleHolder.getInstance().getUnionModule().getSortedMembers(roomId);
            if(memberInfos.size() > 0) {
                iterator = memberInfos.iterator();

                while(iterator.hasNext()) {
                    unionMemberInfo = (UnionMemberInfo)iterator.next();
                    VideoMemberBean bean = VideoMemberHelper.unionMemberToBean(unionMemberInfo);
                    beans.add(bean);
                }
            }
        } else if(isGameRoom) {
            memberInfos = CoreModuleHolder.getInstance().getGameRoomModule().getMembersSorted(roomId);
            if(memberInfos.size() > 0) {
                iterator = memberInfos.iterator();

                while(iterator.hasNext()) {
                    GameRoomMemberInfo gameRoomMemberInfo = (GameRoomMemberInfo)iterator.next();
                    VideoMemberBean bean = VideoMemberHelper.gameRoomMemberToBean(gameRoomMemberInfo);
                    beans.add(bean);
                }
            }
        }

        return beans;
    }

    /**
     * A null list gives a new empty list; otherwise the given list is changed in place and
     * returned. Only the first bean whose non-empty user name equals userName is removed, and a
     * null userName removes nothing.
     */
    public static List<VideoMemberBean> removeMemberByUserName(List<VideoMemberBean> members, String userName) {
        if(members == null) {
            members = new ArrayList();
        } else {
            Iterator iterator = members.iterator();

            while(iterator.hasNext()) {
                VideoMemberBean bean = (VideoMemberBean)iterator.next();
                if(!TextUtils.isEmpty(bean.getUserName()) && bean.getUserName().equals(userName)) {
                    // The break right after removing is required, because removing through the
                    // list while its iterator is live would make the next call to next() throw
                    // ConcurrentModificationException on an ArrayList.
                    members.remove(bean);
                    break;
                }
            }
        }

        return members;
    }

    /**
     * A null or empty userName returns null without any lookup. The type codes match
     * getMembersByType, and the method returns null when the member is not found or the type is 3
     * or unknown.
     */
    public static VideoMemberBean getMember(long id, String userName, int type) {
        VideoMemberBean bean = null;
        if(!TextUtils.isEmpty(userName)) {
            switch(type) {
                case 0:
                    UnionMemberInfo unionMemberInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(id, userName);
                    if(unionMemberInfo != null) {
                        bean = unionMemberToBean(unionMemberInfo);
                    }
                    break;
                case 1:
                    GroupMemberInfo groupMemberInfo = CoreModuleHolder.getInstance().getGroupModule().getGroupMember(id, userName, false);
                    if(groupMemberInfo != null) {
                        bean = groupMemberToBean(groupMemberInfo);
                    }
                    break;
                case 2:
                    GameRoomMemberInfo gameRoomMemberInfo = CoreModuleHolder.getInstance().getGameRoomModule().getMemberByUserName(id, userName);
                    if(gameRoomMemberInfo != null) {
                        bean = gameRoomMemberToBean(gameRoomMemberInfo);
                    }
                    break;
                case 3:
                default:
                    break;
                case 4:
                    // For type 4 the id becomes a room user name, which is parsed back into the
                    // room id used for the lookup; the room kind chooses between the union and
                    // game room modules.
                    String roomUserName = ChatIdUtil.getRoomUserNameById(id);
                    long roomId = ChatIdUtil.parseRoomId(roomUserName);
                    boolean isChatRoom = ChatIdUtil.isChatRoomId(roomUserName);
                    boolean isGameRoom = ChatIdUtil.isGameRoomId(roomUserName);
                    UnionMemberInfo roomUnionMember;
                    if(isChatRoom) {
                        roomUnionMember = CoreModuleHolder.getInstance().getUnionModule().getUnionMemberInfo(roomId, userName);
                        if(roomUnionMember != null) {
                            bean = unionMemberToBean(roomUnionMember);
                        }
                    } else if(isGameRoom) {
                        GameRoomMemberInfo roomGameMember = CoreModuleHolder.getInstance().getGameRoomModule().getMemberByUserName(roomId, userName);
                        if(roomGameMember != null) {
                            bean = gameRoomMemberToBean(roomGameMember);
                        }
                    }
            }
        }

        return bean;
    }

    /**
     * Scans the items in array order for the first one whose pcUsername equals the current user's
     * user name; it returns 0 when the array is empty or nothing matches.
     */
    public static int getSelfUId(VoipStatusItem[] items) {
        List itemList = Arrays.asList(items);
        String selfUserName = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
        Iterator iterator = itemList.iterator();

        VoipStatusItem item;
        do {
            // hasNext is checked before each next(), so the loop ends with 0 instead of reading
            // past the last item.
            if(!iterator.hasNext()) {
                return 0;
            }

            item = (VoipStatusItem)iterator.next();
        } while(!item.pcUsername.equals(selfUserName));

        // The narrowing cast keeps only the low 32 bits of iUId.
        return (int)item.iUId;
    }

    // Maps member flag bits to a role: 0x2 -> 1, 0x4 -> 2, 0x20 -> 3, otherwise 4
    private static int getRoleFlag(Long flag) {
        byte roleFlag;
        // The bits are tested in priority order, so a flag with several bits set takes the first
        // match: flag 6 (0x2 and 0x4) gives 1, flag 0x24 gives 2, and flag 0 gives 4.
        if((flag.longValue() & 2L) != 0L) {
            roleFlag = 1;
        } else if((flag.longValue() & 4L) != 0L) {
            roleFlag = 2;
        } else if((flag.longValue() & 32L) != 0L) {
            roleFlag = 3;
        } else {
            roleFlag = 4;
        }

        return roleFlag;
    }
}
