/*
 * Part of the stand-in IM server (StandInServer): the discussion groups ("N@group": create, invite,
 * remove, quit, profile, join by QR code, member sync) and union activities' groups, the message
 * requests beside sending (recall, read receipts, voice and emoji messages, the history sync, a
 * user's presence, cached translations, push tokens, the function check), forwarding
 * (JavaCallC.RelayMsg), the account id (JavaCallC.ModUserName), follows, VIP user info and the
 * official accounts. Each answer comes from what earlier requests stored (the official accounts
 * from the catalogue); what a request changes reaches the other members through their sync: a
 * group as contact command 17 (ModGroup) or, once left, 3 (DelContact), messages as AddMsg (a
 * group's copy from the group, its sender in the source).
 */
package com.syvitia.android.im.jni;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StandInGroups {

    static final Set<String> SERVED = new HashSet<>(Arrays.asList(
            "CreateGroupRequest", "AddGroupMemberRequest", "DelGroupMemberRequest", "QuitGroupRequest",
            "GetGroupProfileRequest", "EnterGroupByQrcodeRequest", "RecallMsgRequest", "MsgReadReceiptRequest",
            "UploadVoiceRequest", "UploadEmojiRequest", "CheckFunctionReq", "TokenRegReq", "SyncHistoryMsgRequest",
            "GetOnlineInfoRequest", "QueryTranslateInfoRequest", "SetTranslateInfoRequest", "FollowUserRequest",
            "GetFollowedUserRequest", "GetFollowingUserRequest", "EditVipUserInfoRequest", "GetVipUserInfoRequest",
            "AddPubUserRequest", "GetPubUserProfileRequest", "ClickPubUserMenuRequest", "ReportPubUserRequest",
            "ReportPubUserMsgRequest"));

    /** Sync command ids the app's handlers take: a group on the contact list, a contact removed. */
    static final int CMD_MOD_GROUP = 17;
    static final int CMD_DEL_CONTACT = 3;
    /** Message types: a recall notice, members added to or removed from a group, voice, emoji. */
    static final int MSG_RECALL = 102;
    static final int MSG_MEMBERS_ADDED = 20000;
    static final int MSG_MEMBERS_REMOVED = 20004;
    static final int MSG_VOICE = 34;
    static final int MSG_EMOJI = 47;
    /** A message, translation or official account that is not stored (or not the asker's). */
    static final int ERR_NOT_FOUND = -2;
    /** The asker may not do this in the group (not a member, or not its owner). */
    static final int ERR_NOT_MEMBER = -3;
    /** Members status in a create or invite answer: added (0), or not the inviter's friend (4). */
    static final long MEMBER_NOT_FRIEND = 4;

    /** A discussion group: its owner and members with their join times, in the order they joined. */
    static final class Group {
        long id;
        String name;
        String owner;
        long memberSeq;
        final Map<String, Long> members = new LinkedHashMap<>();

        String userName() {
            return id + "@group";
        }
    }

    /** A group as one member's sync hands it out: on the contact list, or gone from it. */
    static final class GroupCmd {
        long seq;
        String member;
        long groupId;
        boolean gone;
    }

    private final StandInServer server;
    private final Map<Long, Group> groups = new LinkedHashMap<>();
    private final List<GroupCmd> groupCmds = new ArrayList<>();
    private long nextGroupId = 1;
    /** Follows in the order they were made: {follower, followed}. */
    private final List<String[]> follows = new ArrayList<>();
    /** Translations by source text MD5 and target language: {source language, text}. */
    private final Map<String, String[]> translations = new HashMap<>();
    private final Map<String, String> pushTokens = new HashMap<>();
    /** The last message range each user read in each chat: "user chat" to {begin, end}. */
    private final Map<String, long[]> readReceipts = new HashMap<>();
    private final Map<String, Object> vipInfos = new HashMap<>();
    /** Account ids (link ids) set through ModUserName: user name to id. */
    private final Map<String, String> linkIds = new HashMap<>();
    /** Official accounts each user added: user name to official account names. */
    private final Map<String, Set<String>> pubUsersAdded = new HashMap<>();
    /** Reports of official accounts and their messages, kept as sent: {reporter, account, reason, message id or description}. */
    private final List<String[]> pubUserReports = new ArrayList<>();
    private final Map<String, Long> menuClicks = new HashMap<>();

    StandInGroups(StandInServer server) {
        this.server = server;
    }

    int answer(String kind, Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        switch (kind) {
            case "CreateGroupRequest": return create(req, resp, self);
            case "AddGroupMemberRequest": return addMembers(req, resp, self);
            case "DelGroupMemberRequest": return delMembers(req, resp, self);
            case "QuitGroupRequest": return quit(req, resp, self);
            case "GetGroupProfileRequest": return profile(req, resp, self);
            case "EnterGroupByQrcodeRequest": return enterByQrcode(req, self);
            case "RecallMsgRequest": return recall(req, self);
            case "MsgReadReceiptRequest": return readReceipt(req, resp, self);
            case "UploadVoiceRequest": return uploadVoice(req, resp, self);
            case "UploadEmojiRequest": return uploadEmoji(req, resp, self);
            case "CheckFunctionReq": return StandInServer.OK;
            case "TokenRegReq": return tokenReg(req, self);
            case "SyncHistoryMsgRequest": return history(resp, self);
            case "GetOnlineInfoRequest": return onlineInfo(req, resp, self);
            case "QueryTranslateInfoRequest": return queryTranslation(req, resp);
            case "SetTranslateInfoRequest": return setTranslation(req);
            case "FollowUserRequest": return follow(req, self);
            case "GetFollowedUserRequest": return followList(req, resp, self, true);
            case "GetFollowingUserRequest": return followList(req, resp, self, false);
            case "EditVipUserInfoRequest": return editVipInfo(req, self);
            case "GetVipUserInfoRequest": return vipInfo(req, resp, self);
            default: return pubUser(kind, req, resp, self);
        }
    }

    // ---- groups ----

    private boolean isFriend(String self, String user) {
        for (StandInServer.ContactUpdate u : server.contactUpdates) {
            if (u.owner.equals(self) && u.contact.equals(user)) {
                return true;
            }
        }
        return false;
    }

    /** The group of the id that the user is a member of, or null. */
    private Group memberGroup(long id, String self) {
        Group g = groups.get(id);
        return g != null && g.members.containsKey(self) ? g : null;
    }

    /**
     * Adds the listed users who are the inviter's friends and not yet members, each with its
     * status in the answer list (0 added, 4 not a friend); answers the names added.
     */
    private List<String> addFriends(Group g, String inviter, Object req, Object resp) {
        Object[] asked = (Object[]) StructCodec.get(req, "ptMemberList");
        List<String> added = new ArrayList<>();
        List<Object> out = new ArrayList<>();
        Object[] type = StandInServer.newArray(resp, "ptMemberList", 0);
        for (Object m : asked == null ? new Object[0] : asked) {
            String name = StructCodec.str(m, "tMemberName.pcBuff");
            if (name == null || g.members.containsKey(name)) {
                continue;
            }
            boolean friend = isFriend(inviter, name);
            if (friend) {
                g.members.put(name, StandInServer.now());
                added.add(name);
            }
            out.add(memberResp(StandInServer.newElement(type), name, friend ? 0 : MEMBER_NOT_FRIEND, g));
        }
        StructCodec.set(resp, "ptMemberList", out);
        StructCodec.set(resp, "iMemberCount", (long) out.size());
        return added;
    }

    private Object memberResp(Object m, String name, long status, Group g) {
        StructCodec.set(m, "tMemberName.pcBuff", name);
        StructCodec.set(m, "tNickName.pcBuff", server.nickOf(name));
        StructCodec.set(m, "iMemberStatus", status);
        StructCodec.set(m, "iJoinTime", g.members.getOrDefault(name, 0L));
        StructCodec.set(m, "tMemberLinkId.pcBuff", linkIds.get(name));
        return m;
    }

    /** The group on each member's contact list again (its owner and count changed), and a notice of the change. */
    private void changed(Group g, String operator, List<String> who, int noticeType) {
        g.memberSeq++;
        for (String member : g.members.keySet()) {
            groupCmd(member, g, false);
        }
        StringBuilder xml = new StringBuilder("<msg optusername=\"").append(esc(operator))
                .append("\" optnickname=\"").append(esc(server.nickOf(operator)))
                .append("\" chatroomname=\"").append(g.userName()).append("\">");
        for (String name : who) {
            xml.append("<member userName=\"").append(esc(name)).append("\" nickname=\"")
                    .append(esc(server.nickOf(name))).append("\" smallhadurl=\"\"/>");
        }
        xml.append("</msg>");
        Set<String> to = new HashSet<>(g.members.keySet());
        if (noticeType == MSG_MEMBERS_REMOVED) {
            to.addAll(who);
        }
        long msgId = server.newMsgId();
        for (String member : to) {
            copy(g.userName(), member, noticeType, xml.toString(), null, msgId, "");
        }
    }

    private void groupCmd(String member, Group g, boolean gone) {
        GroupCmd c = new GroupCmd();
        c.seq = server.takeSeq();
        c.member = member;
        c.groupId = g.id;
        c.gone = gone;
        groupCmds.add(c);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private Object modGroup(Group g) {
        Object mod = StructCodec.newStruct("ModGroup");
        StructCodec.set(mod, "tUserName.pcBuff", g.userName());
        StructCodec.set(mod, "tGroupName.pcBuff", g.name);
        StructCodec.set(mod, "pcChatRoomOwner", g.owner);
        StructCodec.set(mod, "iRoomMemberCount", (long) g.members.size());
        StructCodec.set(mod, "iMemberMaxSeq", g.memberSeq);
        // bit 2: a group on the contact list
        StructCodec.set(mod, "iBitMask", 2L);
        StructCodec.set(mod, "iBitVal", 2L);
        return mod;
    }

    /** Creates a group of the asker and the listed friends (at least one); each member's sync lists it. */
    private int create(Object req, Object resp, String self) {
        Group g = new Group();
        g.id = nextGroupId++;
        g.name = StructCodec.str(req, "tIntroDuce.pcBuff");
        g.owner = self;
        g.members.put(self, StandInServer.now());
        List<String> added = addFriends(g, self, req, resp);
        if (added.isEmpty()) {
            nextGroupId--;
            return (int) MEMBER_NOT_FRIEND;
        }
        groups.put(g.id, g);
        StructCodec.set(resp, "iChatRoomId", g.id);
        StructCodec.set(resp, "tIntroDuce.pcBuff", g.name);
        changed(g, self, added, MSG_MEMBERS_ADDED);
        return StandInServer.OK;
    }

    /** A member invites friends into the group. */
    private int addMembers(Object req, Object resp, String self) {
        Group g = memberGroup(StructCodec.num(req, "iChatRoomId"), self);
        if (g == null) {
            return groups.containsKey(StructCodec.num(req, "iChatRoomId")) ? ERR_NOT_MEMBER : StandInServer.ERR_NO_ROOM;
        }
        List<String> added = addFriends(g, self, req, resp);
        StructCodec.set(resp, "iChatRoomId", g.id);
        if (!added.isEmpty()) {
            changed(g, self, added, MSG_MEMBERS_ADDED);
        }
        return StandInServer.OK;
    }

    /** The owner removes members: the group leaves their contact lists. */
    private int delMembers(Object req, Object resp, String self) {
        Group g = memberGroup(StructCodec.num(req, "iChatRoomId"), self);
        if (g == null || !g.owner.equals(self)) {
            return g == null && !groups.containsKey(StructCodec.num(req, "iChatRoomId")) ? StandInServer.ERR_NO_ROOM : ERR_NOT_MEMBER;
        }
        Object[] asked = (Object[]) StructCodec.get(req, "ptMemberList");
        Object[] out = StandInServer.newArray(resp, "ptMemberList", asked == null ? 0 : asked.length);
        List<String> removed = new ArrayList<>();
        for (int i = 0; i < out.length; i++) {
            String name = StructCodec.str(asked[i], "tMemberName.pcBuff");
            boolean member = name != null && !name.equals(self) && g.members.remove(name) != null;
            if (member) {
                removed.add(name);
                groupCmd(name, g, true);
            }
            out[i] = StandInServer.newElement(out);
            StructCodec.set(out[i], "tMemberName.pcBuff", name);
            StructCodec.set(out[i], "iRet", member ? StandInServer.OK : ERR_NOT_MEMBER);
        }
        StructCodec.set(resp, "ptMemberList", out);
        StructCodec.set(resp, "iMemberCount", (long) out.length);
        if (!removed.isEmpty()) {
            changed(g, self, removed, MSG_MEMBERS_REMOVED);
        }
        return StandInServer.OK;
    }

    /** The asker leaves the group; an owner leaving hands it to the member who joined next, the last one ends it. */
    private int quit(Object req, Object resp, String self) {
        long id = StructCodec.num(req, "tQuitChatRoom.iChatRoomId");
        Group g = memberGroup(id, self);
        if (g == null) {
            return groups.containsKey(id) ? ERR_NOT_MEMBER : StandInServer.ERR_NO_ROOM;
        }
        g.members.remove(self);
        groupCmd(self, g, true);
        if (g.members.isEmpty()) {
            groups.remove(id);
        } else {
            if (g.owner.equals(self)) {
                g.owner = g.members.keySet().iterator().next();
            }
            changed(g, self, java.util.Collections.singletonList(self), MSG_MEMBERS_REMOVED);
        }
        StructCodec.set(resp, "tQuitChatRoom.iChatRoomId", id);
        StructCodec.set(resp, "tQuitChatRoom.tUserName.pcBuff", self);
        return StandInServer.OK;
    }

    /** A group's profile and members: for its members, or for anyone holding its QR code (a creation time given). */
    private int profile(Object req, Object resp, String self) {
        Group g = groups.get(StructCodec.num(req, "iChatRoomId"));
        if (g == null) {
            return StandInServer.ERR_NO_ROOM;
        }
        if (!g.members.containsKey(self) && StructCodec.num(req, "iCreateQrcodeTime") == 0) {
            return ERR_NOT_MEMBER;
        }
        StructCodec.set(resp, "tGroupInfo", modGroup(g));
        Object[] out = StandInServer.newArray(resp, "ptMemberList", g.members.size());
        int i = 0;
        for (String name : g.members.keySet()) {
            out[i++] = memberResp(StandInServer.newElement(out), name, 0, g);
        }
        StructCodec.set(resp, "ptMemberList", out);
        StructCodec.set(resp, "iMemberCount", (long) out.length);
        return StandInServer.OK;
    }

    /** Joins the group from a member's QR code (the inviter must still be a member). */
    private int enterByQrcode(Object req, String self) {
        Group g = groups.get(StructCodec.num(req, "iChatRoomId"));
        if (g == null) {
            return StandInServer.ERR_NO_ROOM;
        }
        if (!g.members.containsKey(StructCodec.str(req, "pcInviteUserName"))) {
            return ERR_NOT_MEMBER;
        }
        if (g.members.putIfAbsent(self, StandInServer.now()) == null) {
            changed(g, StructCodec.str(req, "pcInviteUserName"), java.util.Collections.singletonList(self), MSG_MEMBERS_ADDED);
        }
        return StandInServer.OK;
    }

    /**
     * A union activity's group (EnterActivityGroupRequest, which the room requests' part serves):
     * the group of the id, or one of the activity's poster made under the name; the user joins it.
     */
    Group enterActivityGroup(long id, String name, String poster, String self) {
        Group g = groups.get(id);
        if (g == null) {
            g = new Group();
            g.id = nextGroupId++;
            g.name = name;
            g.owner = poster;
            g.members.put(poster, StandInServer.now());
            groups.put(g.id, g);
        }
        if (g.members.putIfAbsent(self, StandInServer.now()) == null) {
            changed(g, self, java.util.Collections.singletonList(self), MSG_MEMBERS_ADDED);
        }
        return g;
    }

    /** True when a group command newer than since waits for the user. */
    boolean hasNewFor(String self, long since) {
        for (GroupCmd c : groupCmds) {
            if (c.seq > since && c.member.equals(self)) {
                return true;
            }
        }
        return false;
    }

    /** Adds the user's group commands newer than since; answers the newest sequence handed out. */
    long addCmds(String self, long since, List<Object> items) {
        long newest = since;
        for (GroupCmd c : groupCmds) {
            if (c.seq <= since || !c.member.equals(self)) {
                continue;
            }
            Group g = groups.get(c.groupId);
            Object cmd;
            if (c.gone || g == null) {
                cmd = StructCodec.newStruct("DelContact");
                StructCodec.set(cmd, "tUserName.pcBuff", c.groupId + "@group");
            } else {
                cmd = modGroup(g);
            }
            byte[] buf = StructCodec.pack(cmd);
            Object item = StructCodec.newStruct("CmdItem");
            StructCodec.set(item, "iCmdId", c.gone || g == null ? CMD_DEL_CONTACT : CMD_MOD_GROUP);
            StructCodec.set(item, "tCmdBuf.pcBuff", buf);
            StructCodec.set(item, "tCmdBuf.iLen", buf.length);
            items.add(item);
            newest = Math.max(newest, c.seq);
        }
        return newest;
    }

    /**
     * The member sync's answer for a key of group type 1 (SyncGroupMemberRequest, which the room
     * requests' part serves): the group's whole member list as one reset item at the group's member
     * sequence; null for a group the asker is not in.
     */
    Object memberItem(Object key, String self) {
        Group g = memberGroup(StructCodec.num(key, "iGroupId"), self);
        if (g == null) {
            return null;
        }
        Object item = StructCodec.newStruct("GroupMemberItem");
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : g.members.entrySet()) {
            Object m = StructCodec.newStruct("SimpleGroupMember");
            StructCodec.set(m, "tUserName.pcBuff", e.getKey());
            StructCodec.set(m, "tNickName.pcBuff", server.nickOf(e.getKey()));
            StructCodec.set(m, "iJoinTime", e.getValue());
            StructCodec.set(m, "iModType", 1L);
            Object buf = StructCodec.newStruct("SKBuiltinBuffer_t");
            byte[] packed = StructCodec.pack(m);
            StructCodec.set(buf, "pcBuff", packed);
            StructCodec.set(buf, "iLen", packed.length);
            list.add(buf);
        }
        StructCodec.set(item, "iRoomId", g.id);
        StructCodec.set(item, "cType", 1);
        StructCodec.set(item, "iResetFlag", 1L);
        StructCodec.set(item, "iCurMemberKey", g.memberSeq);
        StructCodec.set(item, "iMaxMemberSeq", g.memberSeq);
        StructCodec.set(item, "iCount", (long) list.size());
        StructCodec.set(item, "ptMemberList", list);
        return item;
    }

    // ---- messages ----

    /** A stored copy of a message for one receiver; a notice the server makes gets a client id of its own, as the app drops a message without one. */
    private StandInServer.Message copy(String from, String to, int type, String content, String clientMsgId, long msgId, String source) {
        StandInServer.Message c = new StandInServer.Message();
        c.seq = server.takeSeq();
        c.msgId = msgId;
        c.from = from;
        c.to = to;
        c.type = type;
        c.content = content;
        c.clientMsgId = clientMsgId != null ? clientMsgId : "notice-" + msgId;
        c.source = source;
        c.createTime = StandInServer.now();
        server.messages.add(c);
        return c;
    }

    /**
     * A message a member sent to a group goes to each other member as the group's message, its
     * sender and nick in the source ("user:nick"), with the same ids; a non-member's goes nowhere.
     */
    void fanOut(StandInServer.Message m) {
        Group g = m.to == null || !m.to.endsWith("@group") ? null : groups.get(StandInServer.parseId(m.to));
        if (g == null || !g.members.containsKey(m.from)) {
            return;
        }
        for (String member : g.members.keySet()) {
            if (!member.equals(m.from)) {
                StandInServer.Message c = copy(g.userName(), member, m.type, m.content, m.clientMsgId, m.msgId,
                        m.from + ":" + server.nickOf(m.from));
                c.createTime = m.createTime;
            }
        }
    }

    /**
     * The sender recalls its message: it is gone from the server (the receivers' copies too), and
     * each receiver gets a recall notice naming it, from the friend or the group.
     */
    private int recall(Object req, String self) {
        long msgId = StructCodec.num(req, "iMsgId");
        String to = StructCodec.str(req, "tToUserName.pcBuff");
        StandInServer.Message original = null;
        for (StandInServer.Message m : server.messages) {
            if (m.msgId == msgId && self.equals(m.from) && m.to != null && m.to.equals(to)) {
                original = m;
            }
        }
        if (original == null) {
            return ERR_NOT_FOUND;
        }
        List<String> receivers = new ArrayList<>();
        for (Iterator<StandInServer.Message> it = server.messages.iterator(); it.hasNext(); ) {
            StandInServer.Message m = it.next();
            if (m.msgId == msgId && (m == original || m.from.equals(to) && m.clientMsgId != null
                    && m.clientMsgId.equals(original.clientMsgId))) {
                it.remove();
                receivers.add(m.to);
            }
        }
        String xml = "<recall uin=\"" + esc(self) + "\" nick=\"" + Base64.getEncoder().encodeToString(
                server.nickOf(self).getBytes(StandardCharsets.UTF_8)) + "\" client_msgid=\"" + esc(original.clientMsgId)
                + "\" msgid=\"" + msgId + "\"/>";
        long noticeId = server.newMsgId();
        boolean group = to.endsWith("@group");
        for (String receiver : receivers) {
            if (group && !receiver.equals(to)) {
                copy(to, receiver, MSG_RECALL, xml, null, noticeId, self + ":" + server.nickOf(self));
            } else if (!group) {
                copy(self, receiver, MSG_RECALL, xml, null, noticeId, "");
            }
        }
        return StandInServer.OK;
    }

    private int readReceipt(Object req, Object resp, String self) {
        long begin = StructCodec.num(req, "iBeginMsgId");
        long end = StructCodec.num(req, "iEndMsgId");
        readReceipts.put(self + " " + StructCodec.str(req, "tToUserName.pcBuff"), new long[]{begin, end});
        StructCodec.set(resp, "iBeginMsgId", begin);
        StructCodec.set(resp, "iEndMsgId", end);
        return StandInServer.OK;
    }

    /** Voice data of messages still being uploaded, by client message id. */
    private final Map<String, java.io.ByteArrayOutputStream> voiceParts = new HashMap<>();

    /**
     * A voice message's data, at its offset; with the end flag the whole file goes to the object
     * store (JavaCallC.putToStore) and the message, naming its address, is stored for the receiver.
     */
    private int uploadVoice(Object req, Object resp, String self) {
        String id = StructCodec.str(req, "pcClientMsgId");
        if (StructCodec.num(req, "iCancelFlag") != 0) {
            voiceParts.remove(id);
            return StandInServer.OK;
        }
        java.io.ByteArrayOutputStream data = voiceParts.computeIfAbsent(id, k -> new java.io.ByteArrayOutputStream());
        if (StructCodec.num(req, "iOffset") != data.size()) {
            return ERR_NOT_FOUND;
        }
        byte[] part = (byte[]) StructCodec.get(req, "tData.pcBuff");
        data.write(part == null ? new byte[0] : part, 0, part == null ? 0 : part.length);
        StructCodec.set(resp, "pcClientMsgId", id);
        if (StructCodec.num(req, "iEndFlag") == 0) {
            return StandInServer.OK;
        }
        voiceParts.remove(id);
        String url;
        try {
            url = JavaCallC.putToStore("voice/" + java.net.URLEncoder.encode(id, "UTF-8"), data.toByteArray());
        } catch (java.io.IOException e) {
            return StandInServer.ERR_UNSUPPORTED;
        }
        if (url == null) {
            return StandInServer.ERR_UNSUPPORTED;
        }
        StandInServer.Message m = server.store(self, StructCodec.str(req, "pcToUserName"), MSG_VOICE,
                "<msg><voicemsg voicelength=\"" + StructCodec.num(req, "iVoiceLength") + "\" voiceurl=\"" + esc(url) + "\"/></msg>",
                id, StructCodec.str(req, "pcMsgSource"));
        StructCodec.set(resp, "iMsgId", m.msgId);
        StructCodec.set(resp, "iCreateTime", m.createTime);
        StructCodec.set(resp, "pcMediaInfo", url);
        return StandInServer.OK;
    }

    /** An emoji message names the emoji by its MD5 (the app sends no data: each side keeps its emoji). */
    private int uploadEmoji(Object req, Object resp, String self) {
        Object[] items = (Object[]) StructCodec.get(req, "ptEmojiItem");
        Object[] out = StandInServer.newArray(resp, "ptEmojiItem", items == null ? 0 : items.length);
        for (int i = 0; i < out.length; i++) {
            String md5 = StructCodec.str(items[i], "pcMD5");
            StandInServer.Message m = server.store(self, StructCodec.str(items[i], "pcToUserName"), MSG_EMOJI,
                    "<msg><emoji md5=\"" + esc(md5) + "\" emojiurl=\"\"/></msg>", StructCodec.str(items[i], "pcClientMsgID"),
                    StructCodec.str(items[i], "pcMsgSource"));
            out[i] = StandInServer.newElement(out);
            StructCodec.set(out[i], "pcClientMsgID", m.clientMsgId);
            StructCodec.set(out[i], "pcMD5", md5);
            StructCodec.set(out[i], "iMsgID", m.msgId);
            StructCodec.set(out[i], "iCreateTime", m.createTime);
        }
        StructCodec.set(resp, "ptEmojiItem", out);
        return StandInServer.OK;
    }

    private int tokenReg(Object req, String self) {
        if (StructCodec.num(req, "iOpType") == 2) {
            pushTokens.remove(self);
        } else {
            pushTokens.put(self, StructCodec.str(req, "pcToken"));
        }
        return StandInServer.OK;
    }

    /** Every stored message to the asker, in one page (the sync's own key then goes on from the newest). */
    private int history(Object resp, String self) {
        List<Object> items = new ArrayList<>();
        for (StandInServer.Message m : server.messages) {
            if (self.equals(m.to)) {
                Object add = StandInServer.fillMessage(StructCodec.newStruct("AddMsg"), m);
                StructCodec.set(add, "iSeq", m.seq);
                byte[] buf = StructCodec.pack(add);
                Object item = StructCodec.newStruct("CmdItem");
                StructCodec.set(item, "iCmdId", StandInServer.CMD_ADD_MSG);
                StructCodec.set(item, "tCmdBuf.pcBuff", buf);
                StructCodec.set(item, "tCmdBuf.iLen", buf.length);
                items.add(item);
            }
        }
        Object list = StructCodec.get(resp, "tCmdList");
        StructCodec.set(list, "ptList", items);
        StructCodec.set(list, "iCount", items.size());
        StructCodec.set(resp, "iContinueFlag", 0L);
        return StandInServer.OK;
    }

    /**
     * A user's presence: online while the account holds a session, else the seconds since the last
     * message it sent (or its sign-up); relation bits 1 and 2 while the two are friends.
     */
    private int onlineInfo(Object req, Object resp, String self) {
        String name = StructCodec.str(req, "tUserName.pcBuff");
        StandInServer.Account a = server.accountNamed(name);
        if (a == null) {
            return StandInServer.ERR_NO_ACCOUNT;
        }
        long last = a.regTime;
        for (StandInServer.Message m : server.messages) {
            if (name.equals(m.from)) {
                last = Math.max(last, m.createTime);
            }
        }
        StructCodec.set(resp, "iOnline", a.sessionKey != null ? 1 : 0);
        StructCodec.set(resp, "iUpdateTime", a.sessionKey != null ? 0L : StandInServer.now() - last);
        StructCodec.set(resp, "iContactRelation", isFriend(self, name) ? 3L : 0L);
        return StandInServer.OK;
    }

    private int queryTranslation(Object req, Object resp) {
        String[] t = translations.get(StructCodec.str(req, "pcFromStringMD5") + " " + StructCodec.str(req, "pcToLang"));
        if (t == null) {
            return ERR_NOT_FOUND;
        }
        StructCodec.set(resp, "pcSrcLang", t[0]);
        StructCodec.set(resp, "pcToStringInfo", t[1]);
        return StandInServer.OK;
    }

    private int setTranslation(Object req) {
        translations.put(StructCodec.str(req, "pcFromStringMD5") + " " + StructCodec.str(req, "pcToLang"),
                new String[]{StructCodec.str(req, "pcSrcLang"), StructCodec.str(req, "pcToStringInfo")});
        return StandInServer.OK;
    }

    /**
     * Forwards a message the user can see (sent or received, or in a group it is in) to another
     * user or group under a new client id; answers the stored copy, or null.
     */
    StandInServer.Message relay(String self, long msgId, String to, String clientMsgId) {
        if (self == null || to == null) {
            return null;
        }
        for (StandInServer.Message m : new ArrayList<>(server.messages)) {
            if (m.msgId == msgId && (self.equals(m.to) || self.equals(m.from)) && m.type != MSG_RECALL) {
                return server.store(self, to, m.type, m.content, clientMsgId, "");
            }
        }
        return null;
    }

    /** Sets the user's account id; one another user holds is refused. */
    boolean setLinkId(String self, String id) {
        if (self == null || id == null || id.isEmpty() || linkIds.containsValue(id) && !id.equals(linkIds.get(self))) {
            return false;
        }
        linkIds.put(self, id);
        return true;
    }

    String linkIdOf(String userName) {
        return linkIds.get(userName);
    }

    // ---- people ----

    /** Flag 0 follows the user (or the listed users), 1 stops following. */
    private int follow(Object req, String self) {
        List<String> names = new ArrayList<>();
        names.add(StructCodec.str(req, "pcUserName"));
        Object[] list = (Object[]) StructCodec.get(req, "ptUserNameList");
        for (Object o : list == null ? new Object[0] : list) {
            names.add(StructCodec.str(o, "pcBuff"));
        }
        for (String name : names) {
            if (name == null || name.isEmpty()) {
                continue;
            }
            if (name.equals(self) || server.accountNamed(name) == null && !server.content.isCatalogueAdmin(name)) {
                return StandInServer.ERR_NO_ACCOUNT;
            }
            follows.removeIf(f -> f[0].equals(self) && f[1].equals(name));
            if (StructCodec.num(req, "iFlags") == 0) {
                follows.add(new String[]{self, name});
            }
        }
        return StandInServer.OK;
    }

    boolean follows(String follower, String followed) {
        for (String[] f : follows) {
            if (f[0].equals(follower) && f[1].equals(followed)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The users the named user follows (followed true) or who follow it, newest first, paged by
     * skip and take; each with the asker's follow either way.
     */
    private int followList(Object req, Object resp, String self, boolean followed) {
        String user = StructCodec.str(req, "pcUserName");
        List<String> names = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            String[] f = follows.get(i);
            if (f[followed ? 0 : 1].equals(user)) {
                names.add(f[followed ? 1 : 0]);
            }
        }
        int skip = (int) Math.min(StructCodec.num(req, "iSkip"), names.size());
        long take = StructCodec.num(req, "iTake");
        int to = take <= 0 ? names.size() : (int) Math.min(names.size(), skip + take);
        Object[] out = StandInServer.newArray(resp, "ptList", to - skip);
        for (int i = skip; i < to; i++) {
            Object c = StandInServer.newElement(out);
            StructCodec.set(c, "pcUserName", names.get(i));
            StructCodec.set(c, "pcNickName", server.nickOf(names.get(i)));
            StructCodec.set(c, "iFollowed", follows(self, names.get(i)) ? 1L : 0L);
            StructCodec.set(c, "iFollowing", follows(names.get(i), self) ? 1L : 0L);
            out[i - skip] = c;
        }
        StructCodec.set(resp, "ptList", out);
        StructCodec.set(resp, "iTotalCount", (long) names.size());
        StructCodec.set(resp, "iNextSkip", (long) to);
        return StandInServer.OK;
    }

    /** The asker's VIP info for an official account's service, stored as sent, each edit counted. */
    private int editVipInfo(Object req, String self) {
        Object info = StructCodec.get(req, "tUserInfo");
        Object before = vipInfos.get(self);
        StructCodec.set(info, "pcUserName", self);
        StructCodec.set(info, "iEditTimes", (before == null ? 0 : StructCodec.num(before, "iEditTimes")) + 1);
        vipInfos.put(self, info);
        return StandInServer.OK;
    }

    private int vipInfo(Object req, Object resp, String self) {
        String user = StructCodec.str(req, "pcUserName");
        user = user == null || user.isEmpty() ? self : user;
        Object info = vipInfos.get(user);
        if (info == null) {
            info = StructCodec.newStruct("VipUserInfo");
            StructCodec.set(info, "pcUserName", user);
        }
        StructCodec.set(resp, "tUserInfo", info);
        return StandInServer.OK;
    }

    /** The official accounts: the catalogue's ("pubUsers"); added, their menus clicked and reported by users. */
    private int pubUser(String kind, Object req, Object resp, String self) {
        String name = StructCodec.str(req, "pcUserName");
        Object attr = null;
        for (Object p : server.catalogue.items("pubUsers", "PubUserAttr")) {
            if (name != null && name.equals(StructCodec.str(p, "pcUserName"))) {
                attr = p;
            }
        }
        if (attr == null) {
            return StandInServer.ERR_NO_ACCOUNT;
        }
        switch (kind) {
            case "GetPubUserProfileRequest":
                StructCodec.set(resp, "tAttr", attr);
                return StandInServer.OK;
            case "AddPubUserRequest":
                if (StructCodec.num(req, "iOpCode") == 0) {
                    pubUsersAdded.computeIfAbsent(self, k -> new HashSet<>()).add(name);
                } else {
                    pubUsersAdded.getOrDefault(self, new HashSet<>()).remove(name);
                }
                return StandInServer.OK;
            case "ClickPubUserMenuRequest": {
                String menu = StructCodec.str(attr, "pcMenu");
                String id = String.valueOf(StructCodec.num(req, "iMenuId"));
                if (menu == null || !java.util.regex.Pattern.compile("\"id\"\\s*:\\s*" + id + "\\b").matcher(menu).find()) {
                    return ERR_NOT_FOUND;
                }
                menuClicks.merge(name + " " + id, 1L, Long::sum);
                return StandInServer.OK;
            }
            case "ReportPubUserRequest":
                pubUserReports.add(new String[]{self, name, String.valueOf(StructCodec.num(req, "iReason")), StructCodec.str(req, "pcDescription")});
                return StandInServer.OK;
            default:
                pubUserReports.add(new String[]{self, name, String.valueOf(StructCodec.num(req, "iReason")), StructCodec.str(req, "pcMsgId")});
                return StandInServer.OK;
        }
    }
}
