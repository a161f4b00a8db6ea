/*
 * Part of the stand-in IM server (StandInServer): what members do in unions and rooms. A union's
 * members are invited (a ticket each invitee accepts), removed, quit, and the union is transferred
 * or closed; child rooms are made of a union's members; the union's photos, notice reads,
 * sign-ins, reports and speaker counts are kept. Each union change goes to its members through
 * their sync as the app reads it: the union (command 20) with its member sequence, whose changes
 * the member sync (SyncGroupMemberRequest) hands out, a union the member left (command 3), and
 * the messages sent to the union or a talk room the member is in (command 4). Also the big rooms'
 * settings, bans, history and share links, the talk rooms (the catalogue's, entered and left),
 * union activities' edits and groups, and the dice game. Every answer comes from what earlier
 * requests stored or from the catalogue file; nothing is made up.
 */
package com.syvitia.android.im.jni;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class StandInRooms {

    /** The requests answered here. */
    static final Set<String> SERVED = new HashSet<>(Arrays.asList(
            "InviteChatRoomMemberRequest", "BatchVerifyChatRoomRequest", "DelChatRoomMemberRequest",
            "QuitChatRoomRequest", "CloseChatRoomRequest", "TransferChatRoomRequest", "CreateChildChatRoomRequest",
            "AddChildChatRoomMemberRequest", "SyncGroupMemberRequest", "ChatRoomPhotoPostRequest",
            "ReportGroupRequest", "GetGroupNoticeReadFlagRequest", "SendNoticeUnReadNotifyRequest",
            "SyncGroupSignInRecordRequest", "GetMedalDetailInfoRequest", "CheckUserOperateTimesRequest",
            "BigRoomOptReq", "ModBigRoomInfoReq", "ModBigRoomMemberStatusReq", "BigRoomBanUserReq",
            "GetBigRoomHistoryMsgReq", "GetBigRoomShareShortUrlReq", "DecodeBigRoomShareShortUrlReq",
            "SyncTalkRoomsRequest", "EnterFenneVanRequest", "QuitFenneVanRequest", "FenneVanHeartbeatRequest",
            "UpdateFenneVanMemberRequest", "GetFenneVanHistoryMsgRequest", "FenneVanReportRequest",
            "SendGameRoomInviteMsgRequest", "UpdateGroupActivityRequest", "DeleteActivityRequest",
            "UpdateUserActivityExtInfoRequest", "EnterActivityGroupRequest", "GetActivityBoxContentReq",
            "GetDiceGameProfileRequest", "BetDiceRequest", "GetDiceGameBetInfoRequest", "GetDiceGameSimpleInfoRequest"));

    /** An op the asker may not do (not the owner or a manager, not a member). */
    static final int ERR_NOT_ALLOWED = -1;
    /** Something the request names that the server does not hold (a ticket, medal, activity, talk room). */
    static final int ERR_NONE = -2;
    /** An invite ticket that is not (or no longer) valid: the app drops the invite. */
    static final int ERR_BAD_TICKET = -49;
    /** The asker signed in to the union today already. */
    static final int ERR_SIGNED_IN = -92;
    /** The dice round is over. */
    static final int ERR_DICE_OVER = -139;
    /** The member bet the round's bets already. */
    static final int ERR_DICE_BET_LIMIT = -140;
    /** The member's points do not pay for a bet. */
    static final int ERR_DICE_POINTS = -144;
    /** Sync commands: a contact (here a union) dropped, a union's state, a message. */
    static final int CMD_DEL_CONTACT = 3;
    static final int CMD_MOD_CHATROOM = 20;
    /** Message types: a union notice, a union invite, the speaker's text and voice messages. */
    static final int MSG_NOTICE = 73;
    static final int MSG_INVITE = 63;
    static final long MSG_SPEAKER_TEXT = 126;
    static final long MSG_SPEAKER_VOICE = 127;

    private final StandInServer server;

    StandInRooms(StandInServer server) {
        this.server = server;
    }

    // ---- union members and their sync ----

    /** A member's last change in a union: its sequence, whether it left, and when it joined. */
    private static final class Change {
        long seq;
        long joinSeq;
        long joinTime;
        boolean removed;
    }

    /** A union a user left (or was removed from, or that was closed), as that user's sync hands it out. */
    private static final class Removal {
        long seq;
        String user;
        long roomId;
    }

    /** Each union's member changes: room id to user name to its last change. */
    private final Map<Long, Map<String, Change>> memberLog = new HashMap<>();
    /** Each union's newest change (members or the union itself): its member sequence. */
    private final Map<Long, Long> roomSeqs = new HashMap<>();
    private final List<Removal> removals = new ArrayList<>();
    /** Child rooms of unions: child room id to parent union id. */
    private final Map<Long, Long> children = new LinkedHashMap<>();

    /**
     * Brings the union's member log up to its member list, whoever changed it (the members it
     * first finds have been in it from the start); returns the union's member sequence.
     */
    private long touch(StandInServer.Room r) {
        boolean first = !memberLog.containsKey(r.id);
        Map<String, Change> log = memberLog.computeIfAbsent(r.id, k -> new LinkedHashMap<>());
        for (String m : r.members) {
            Change c = log.get(m);
            if (c == null || c.removed) {
                mark(r, m, false);
                log.get(m).joinSeq = first ? 0 : log.get(m).joinSeq;
            }
        }
        for (Map.Entry<String, Change> e : new ArrayList<>(log.entrySet())) {
            if (!e.getValue().removed && !r.members.contains(e.getKey())) {
                mark(r, e.getKey(), true);
            }
        }
        return roomSeqs.getOrDefault(r.id, 0L);
    }

    /** Logs a change of one member (joined, left, or its flags changed) under a new sequence. */
    private void mark(StandInServer.Room r, String user, boolean removed) {
        Map<String, Change> log = memberLog.computeIfAbsent(r.id, k -> new LinkedHashMap<>());
        Change c = log.get(user);
        long seq = server.nextSeq();
        if (c == null || c.removed) {
            c = new Change();
            c.joinSeq = seq;
            c.joinTime = StandInServer.now();
            log.put(user, c);
        }
        c.seq = seq;
        c.removed = removed;
        roomSeqs.put(r.id, seq);
        if (removed) {
            Removal d = new Removal();
            d.seq = seq;
            d.user = user;
            d.roomId = r.id;
            removals.add(d);
        }
    }

    /** The union itself changed (owner, photos): its members' next sync hands it out again. */
    private void roomChanged(StandInServer.Room r) {
        touch(r);
        roomSeqs.put(r.id, server.nextSeq());
    }

    /** The unions and child rooms whose members sync them. */
    private List<StandInServer.Room> syncedRooms() {
        List<StandInServer.Room> out = new ArrayList<>();
        for (long id : server.unions) {
            out.add(server.rooms.get(id));
        }
        for (long id : children.keySet()) {
            if (server.rooms.containsKey(id)) {
                out.add(server.rooms.get(id));
            }
        }
        return out;
    }

    /**
     * Adds to a user's sync what changed in the user's unions and rooms after since: the unions
     * the user left (command 3), each union whose members or state changed (command 20), and the
     * messages others sent to a union or talk room the user was in then (command 4). Returns the
     * newest sequence handed out.
     */
    long addSyncCmds(String self, long since, List<Object> items) {
        long newest = since;
        for (Removal d : removals) {
            if (d.seq > since && d.user.equals(self)) {
                Object del = StructCodec.newStruct("DelContact");
                StructCodec.set(del, "tUserName.pcBuff", d.roomId + "@chatroom");
                items.add(cmd(CMD_DEL_CONTACT, del));
                newest = Math.max(newest, d.seq);
            }
        }
        for (StandInServer.Room r : syncedRooms()) {
            long seq = touch(r);
            if (seq > since && r.members.contains(self)) {
                items.add(cmd(CMD_MOD_CHATROOM, modChatRoom(r, self, seq)));
                newest = Math.max(newest, seq);
            }
        }
        for (StandInServer.Message m : server.messages) {
            if (m.seq > since && !m.from.equals(self) && memberAt(m.to, self, m.seq)) {
                Object add = roomMessage(m);
                StructCodec.set(add, "tToUserName.pcBuff", self);
                items.add(cmd(StandInServer.CMD_ADD_MSG, add));
                newest = Math.max(newest, m.seq);
            }
        }
        return newest;
    }

    /** Whether the user's sync has union or room changes newer than since. */
    boolean hasNewFor(String self, long since) {
        return self != null && addSyncCmds(self, since, new ArrayList<>()) > since;
    }

    private static Object cmd(int id, Object struct) {
        byte[] buf = StructCodec.pack(struct);
        Object item = StructCodec.newStruct("CmdItem");
        StructCodec.set(item, "iCmdId", id);
        StructCodec.set(item, "tCmdBuf.pcBuff", buf);
        StructCodec.set(item, "tCmdBuf.iLen", buf.length);
        return item;
    }

    /** Whether the user was in the union or talk room named (its "N@chatroom" or "N@fennevan") when the message was sent. */
    private boolean memberAt(String to, String user, long seq) {
        if (to == null) {
            return false;
        }
        if (to.endsWith("@chatroom")) {
            Change c = memberLog.getOrDefault(roomId(to), new HashMap<>()).get(user);
            return c != null && !c.removed && c.joinSeq < seq;
        }
        if (to.endsWith("@fennevan")) {
            Long entered = talkMembers.getOrDefault(roomId(to), new HashMap<>()).get(user);
            return entered != null && entered < seq;
        }
        return false;
    }

    private static long roomId(String name) {
        String id = name.substring(0, name.indexOf('@'));
        return id.matches("\\d{1,18}") ? Long.parseLong(id) : -1;
    }

    /** A message sent to a room as its members get it: from the room, the sender in the message source. */
    private Object roomMessage(StandInServer.Message m) {
        Object add = StandInServer.fillMessage(StructCodec.newStruct("AddMsg"), m);
        StructCodec.set(add, "tFromUserName.pcBuff", m.to);
        StructCodec.set(add, "pcMsgSource", m.from + ":" + server.nickOf(m.from));
        StructCodec.set(add, "pcPushContent", m.clientMsgId);
        StructCodec.set(add, "iSeq", m.seq);
        return add;
    }

    /** The union as a member's sync hands it out: its state, owner, titles and member sequence. */
    private Object modChatRoom(StandInServer.Room r, String self, long seq) {
        Object mod = StructCodec.newStruct("ModChatRoom");
        StructCodec.set(mod, "tUserName.pcBuff", r.id + "@chatroom");
        StructCodec.set(mod, "tGroupName.pcBuff", r.name);
        StructCodec.set(mod, "pcChatRoomOwner", r.owner);
        StructCodec.set(mod, "iRoomMemberCount", (long) r.members.size());
        StructCodec.set(mod, "iMemberMaxSeq", seq);
        StructCodec.set(mod, "iUpdateTime", StandInServer.now());
        StructCodec.set(mod, "iRoomType", r.type);
        StructCodec.set(mod, "pcGameId", String.valueOf(r.gameId));
        StructCodec.set(mod, "iGameBelong", r.gameId);
        StructCodec.set(mod, "iParentRoomId", children.getOrDefault(r.id, 0L));
        // bit 2: a union the user is in
        StructCodec.set(mod, "iBitMask", 2L);
        StructCodec.set(mod, "iBitVal", 2L);
        Change c = memberLog.get(r.id).get(self);
        StructCodec.set(mod, "iJoinTime", c == null ? 0L : c.joinTime);
        StructCodec.set(mod, "pcSmallHeadImgUrl", r.smallHeadImg);
        StructCodec.set(mod, "pcBigHeadImgUrl", r.bigHeadImg);
        StructCodec.set(mod, "pcSmallBgImgUrl", r.smallBgImg);
        StructCodec.set(mod, "pcBigBgImgUrl", r.bigBgImg);
        Object made = server.unionPages.created.get(r.id);
        if (made != null) {
            StructCodec.set(mod, "tTopic.pcBuff", StructCodec.str(made, "tIntroDuce.pcBuff"));
            StructCodec.set(mod, "pcGameName", StructCodec.str(made, "tGameName.pcBuff"));
            StructCodec.set(mod, "pcGameSmallHeadImgUrl", StructCodec.str(made, "tGameSmallHeadImgUrl.pcBuff"));
            StructCodec.set(mod, "pcGameBigHeadImgUrl", StructCodec.str(made, "tGameBigHeadImgUrl.pcBuff"));
        }
        Map<Long, String> roomTitles = server.titles.getOrDefault(r.id, new HashMap<>());
        Object[] titles = StandInServer.newArray(StructCodec.get(mod, "tMemberTitle"), "ptTitleList", roomTitles.size());
        int t = 0;
        for (Map.Entry<Long, String> e : roomTitles.entrySet()) {
            titles[t] = StandInServer.newElement(titles);
            StructCodec.set(titles[t], "iTitleType", e.getKey());
            StructCodec.set(titles[t], "tTitleInfo.pcBuff", e.getValue());
            StructCodec.set(titles[t], "iSortIndex", (long) t++);
        }
        StructCodec.set(mod, "tMemberTitle.ptTitleList", titles);
        StructCodec.set(mod, "tMemberTitle.iCount", (long) titles.length);
        StructCodec.set(mod, "tMedals.ptMedalList", StandInServer.newArray(StructCodec.get(mod, "tMedals"), "ptMedalList", 0));
        return mod;
    }

    /**
     * The member changes of each asked union after the key's member sequence (0: all members, the
     * union reset), for unions the asker is in: each member with its flags and title, or a
     * member who left (mod type 2); a key of group type 1 is a discussion group's, whose members
     * StandInGroups gives.
     */
    private int syncMembers(Object req, Object resp, String self) {
        Object key = StructCodec.unpack("GroupMemberSyncKey", (byte[]) StructCodec.get(req, "tMemberKeyBuf.pcBuff"));
        Object[] keys = key == null ? null : (Object[]) StructCodec.get(key, "ptMemberKeyList");
        List<Object> out = new ArrayList<>();
        for (int i = 0; keys != null && i < keys.length; i++) {
            if (StructCodec.num(keys[i], "iGroupType") == 1) {
                // a discussion group's (StandInGroups)
                Object item = server.groups.memberItem(keys[i], self);
                if (item != null) {
                    out.add(item);
                }
                continue;
            }
            StandInServer.Room r = server.rooms.get(StructCodec.num(keys[i], "iGroupId"));
            if (r == null || !r.members.contains(self)) {
                continue;
            }
            long seq = touch(r);
            long since = StructCodec.num(keys[i], "iMemberSeq");
            Map<Long, String> roomTitles = server.titles.getOrDefault(r.id, new HashMap<>());
            Map<String, Long> memberTitles = server.memberTitles.getOrDefault(r.id, new HashMap<>());
            Map<String, Long> flags = server.memberFlags.getOrDefault(r.id, new HashMap<>());
            List<Object> members = new ArrayList<>();
            for (Map.Entry<String, Change> e : memberLog.get(r.id).entrySet()) {
                Change c = e.getValue();
                if (c.seq <= since || (since == 0 && c.removed)) {
                    continue;
                }
                String name = e.getKey();
                Object m = StructCodec.newStruct("SimpleChatRoomMember");
                StructCodec.set(m, "tUserName.pcBuff", name);
                StructCodec.set(m, "iModType", c.removed ? 2L : 1L);
                if (!c.removed) {
                    long title = memberTitles.getOrDefault(name, 0L);
                    StructCodec.set(m, "tNickName.pcBuff", server.nickOf(name));
                    StructCodec.set(m, "tDisplayName.pcBuff", server.nickOf(name));
                    StructCodec.set(m, "iFlag", (name.equals(r.owner) ? 2L : r.managers.contains(name) ? 4L : 0L)
                            | flags.getOrDefault(name, 0L));
                    StructCodec.set(m, "iTitleType", title);
                    StructCodec.set(m, "pcTitleInfo", roomTitles.get(title));
                    StructCodec.set(m, "iJoinTime", c.joinTime);
                }
                byte[] buf = StructCodec.pack(m);
                Object b = StructCodec.newStruct("SKBuiltinBuffer_t");
                StructCodec.set(b, "pcBuff", buf);
                StructCodec.set(b, "iLen", buf.length);
                members.add(b);
            }
            Object item = StructCodec.newStruct("GroupMemberItem");
            StructCodec.set(item, "iRoomId", r.id);
            StructCodec.set(item, "cType", StructCodec.num(keys[i], "iGroupType"));
            StructCodec.set(item, "iFlag", StructCodec.num(keys[i], "iFlag"));
            StructCodec.set(item, "iResetFlag", since == 0 ? 1L : 0L);
            StructCodec.set(item, "iCurMemberKey", seq);
            StructCodec.set(item, "iMaxMemberSeq", seq);
            Object[] list = StandInServer.newArray(item, "ptMemberList", members.size());
            StructCodec.set(item, "ptMemberList", members.toArray(list));
            StructCodec.set(item, "iCount", (long) members.size());
            out.add(item);
        }
        Object[] rooms = StandInServer.newArray(resp, "ptRoomList", out.size());
        StructCodec.set(resp, "ptRoomList", out.toArray(rooms));
        return StandInServer.OK;
    }

    private static boolean manages(StandInServer.Room r, String user) {
        return user.equals(r.owner) || r.managers.contains(user);
    }

    /** A union (or child room) the asker is in, its member log brought up to date before a change, or null. */
    private StandInServer.Room unionOf(long id, String self) {
        StandInServer.Room r = server.rooms.get(id);
        if (r == null || !(server.unions.contains(id) || children.containsKey(id)) || !r.members.contains(self)) {
            return null;
        }
        touch(r);
        return r;
    }

    // ---- invites ----

    /** An invite not yet taken: the union and the user it lets in. */
    private static final class Invite {
        long roomId;
        String user;
        String inviter;
    }

    private final Map<String, Invite> invites = new HashMap<>();

    /**
     * Opcode 1: a member invites the listed registered users; each gets the union's invite (a
     * message from the union with a ticket). Opcode 2: the invitee takes the ticket and joins.
     */
    private int invite(Object req, Object resp, String self) {
        long id = StructCodec.num(req, "iChatRoomId");
        StructCodec.set(resp, "iChatRoomId", id);
        StructCodec.set(resp, "iOpcode", StructCodec.num(req, "iOpcode"));
        StructCodec.set(resp, "pcUserName", StructCodec.str(req, "pcUserName"));
        if (StructCodec.num(req, "iOpcode") == 2) {
            return take(StructCodec.str(req, "pcInviteMemberTicket"), id, self, self);
        }
        StandInServer.Room r = unionOf(id, self);
        if (r == null || StructCodec.num(req, "iOpcode") != 1) {
            return r == null ? StandInServer.ERR_NO_ROOM : ERR_NOT_ALLOWED;
        }
        Object[] users = (Object[]) StructCodec.get(req, "ptUserList");
        for (int i = 0; users != null && i < users.length; i++) {
            String user = StructCodec.str(users[i], "pcBuff");
            if (server.accountNamed(user) == null || r.members.contains(user)) {
                continue;
            }
            Invite inv = new Invite();
            inv.roomId = r.id;
            inv.user = user;
            inv.inviter = self;
            String ticket = UUID.randomUUID().toString();
            invites.put(ticket, inv);
            String xml = "<msg chatroomname=\"" + esc(r.name) + "\" smallhadurl=\"" + esc(r.smallHeadImg)
                    + "\" fromusername=\"" + esc(self) + "\" fromnickname=\"" + esc(server.nickOf(self))
                    + "\" content=\"" + esc(StructCodec.str(req, "pcInviteContent")) + "\" ticket=\"" + ticket
                    + "\" opcode=\"1\" />";
            server.store(r.id + "@chatroom", user, MSG_INVITE, xml, ticket, "");
        }
        return StandInServer.OK;
    }

    /** Takes an invite's ticket for the union: the user it names joins; the asker must be that user or manage the union. */
    private int take(String ticket, long roomId, String user, String self) {
        Invite inv = ticket == null ? null : invites.get(ticket);
        StandInServer.Room r = inv == null ? null : server.rooms.get(inv.roomId);
        if (r == null || inv.roomId != roomId || !server.unions.contains(r.id) || !(inv.user.equals(user))) {
            return ERR_BAD_TICKET;
        }
        if (!inv.user.equals(self) && !manages(r, self)) {
            return ERR_NOT_ALLOWED;
        }
        invites.remove(ticket);
        touch(r);
        if (!r.members.contains(inv.user)) {
            r.members.add(inv.user);
            touch(r);
        }
        return StandInServer.OK;
    }

    /** Opcode 2 takes each listed invite (its ticket, for the user it names), 3 refuses it. */
    private int batchVerify(Object req, String self) {
        Object[] list = (Object[]) StructCodec.get(req, "ptRoomList");
        long op = StructCodec.num(req, "iOpcode");
        int ret = StandInServer.OK;
        for (int i = 0; list != null && i < list.length; i++) {
            String ticket = StructCodec.str(list[i], "pcVerifyMemberTicket");
            Invite inv = ticket == null ? null : invites.get(ticket);
            int r;
            if (op == 2) {
                r = take(ticket, StructCodec.num(list[i], "iChatRoomId"), inv == null ? null : inv.user, self);
            } else if (op == 3 && inv != null && (inv.user.equals(self) || inv.inviter.equals(self))) {
                invites.remove(ticket);
                r = StandInServer.OK;
            } else {
                r = inv == null ? ERR_BAD_TICKET : ERR_NOT_ALLOWED;
            }
            ret = ret == StandInServer.OK ? r : ret;
        }
        return ret;
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- removing, quitting, closing, transferring ----

    /** The owner or a manager removes the listed members (not the owner, a manager only by the owner). */
    private int deleteMembers(Object req, Object resp, String self) {
        long id = StructCodec.num(req, "iChatRoomId");
        StandInServer.Room r = unionOf(id, self);
        if (r == null) {
            return StandInServer.ERR_NO_ROOM;
        }
        Object[] in = (Object[]) StructCodec.get(req, "ptMemberList");
        Object[] out = StandInServer.newArray(resp, "ptMemberList", in == null ? 0 : in.length);
        for (int i = 0; i < out.length; i++) {
            String user = StructCodec.str(in[i], "tMemberName.pcBuff");
            boolean may = manages(r, self) && r.members.contains(user) && !user.equals(r.owner)
                    && (!r.managers.contains(user) || self.equals(r.owner));
            if (may) {
                r.members.remove(user);
                r.managers.remove(user);
            }
            out[i] = StandInServer.newElement(out);
            StructCodec.set(out[i], "tMemberName.pcBuff", user);
            StructCodec.set(out[i], "iRet", may ? StandInServer.OK : ERR_NOT_ALLOWED);
        }
        touch(r);
        StructCodec.set(resp, "iChatRoomId", id);
        StructCodec.set(resp, "ptMemberList", out);
        return StandInServer.OK;
    }

    /** A member leaves the union; its owner may not (it transfers or closes the union). */
    private int quit(Object req, Object resp, String self) {
        long id = StructCodec.num(req, "tQuitChatRoom.iChatRoomId");
        StructCodec.set(resp, "tQuitChatRoom.iChatRoomId", id);
        StructCodec.set(resp, "tQuitChatRoom.tUserName.pcBuff", self);
        StandInServer.Room r = unionOf(id, self);
        if (r == null) {
            return StandInServer.ERR_NO_ROOM;
        }
        if (self.equals(r.owner)) {
            return ERR_NOT_ALLOWED;
        }
        r.members.remove(self);
        r.managers.remove(self);
        touch(r);
        return StandInServer.OK;
    }

    /**
     * The owner closes the union (with the account's password where the account has a bound email,
     * as the app asks for it only then): every member loses it, with its child rooms.
     */
    private int close(Object req, Object resp, String self) {
        long id = StructCodec.num(req, "iChatRoomId");
        StructCodec.set(resp, "iChatRoomId", id);
        StandInServer.Room r = unionOf(id, self);
        if (r == null) {
            return StandInServer.ERR_NO_ROOM;
        }
        if (!self.equals(r.owner)) {
            return ERR_NOT_ALLOWED;
        }
        StandInServer.Account me = server.accountNamed(self);
        if (me.email != null && !me.email.isEmpty() && !me.password.equals(StructCodec.str(req, "tPwd.pcBuff"))) {
            return StandInServer.ERR_WRONG_PASSWORD;
        }
        for (Map.Entry<Long, Long> e : new ArrayList<>(children.entrySet())) {
            if (e.getValue() == id && server.rooms.containsKey(e.getKey())) {
                drop(server.rooms.get(e.getKey()));
            }
        }
        drop(r);
        return StandInServer.OK;
    }

    private void drop(StandInServer.Room r) {
        r.members.clear();
        r.managers.clear();
        touch(r);
        server.rooms.remove(r.id);
        server.unions.remove(r.id);
        children.remove(r.id);
    }

    /** The owner hands the union to a member, who becomes its owner; the old owner stays a member (op type 1) or leaves (2). */
    private int transfer(Object req, Object resp, String self) {
        long id = StructCodec.num(req, "iChatRoomId");
        StructCodec.set(resp, "iChatRoomId", id);
        StandInServer.Room r = unionOf(id, self);
        String to = StructCodec.str(req, "tMemberName.pcBuff");
        if (r == null) {
            return StandInServer.ERR_NO_ROOM;
        }
        long op = StructCodec.num(req, "iOptType");
        if (!self.equals(r.owner) || !r.members.contains(to) || to.equals(self) || (op != 1 && op != 2)) {
            return ERR_NOT_ALLOWED;
        }
        r.owner = to;
        r.managers.remove(to);
        if (op == 2) {
            r.members.remove(self);
        }
        touch(r);
        if (op == 1) {
            mark(r, self, false);
        }
        mark(r, to, false);
        return StandInServer.OK;
    }

    // ---- child rooms ----

    /** The union's owner or a manager makes a room of the union's listed members (the asker in it too). */
    private int createChild(Object req, Object resp, String self) {
        long parentId = StructCodec.num(req, "iParentRoomId");
        StandInServer.Room parent = unionOf(parentId, self);
        if (parent == null || children.containsKey(parentId)) {
            return StandInServer.ERR_NO_ROOM;
        }
        if (!manages(parent, self)) {
            return ERR_NOT_ALLOWED;
        }
        StandInServer.Room r = new StandInServer.Room();
        r.id = server.newRoomId();
        r.name = StructCodec.str(req, "tChatRoomName.pcBuff");
        r.gameId = parent.gameId;
        r.owner = self;
        r.members.add(self);
        server.rooms.put(r.id, r);
        children.put(r.id, parentId);
        StructCodec.set(resp, "iChatRoomId", r.id);
        StructCodec.set(resp, "iParentRoomId", parentId);
        StructCodec.set(resp, "tChatRoomName.pcBuff", r.name);
        StructCodec.set(resp, "tGameId.pcBuff", String.valueOf(r.gameId));
        Object made = server.unionPages.created.get(parentId);
        if (made != null) {
            StructCodec.set(resp, "tGameName.pcBuff", StructCodec.str(made, "tGameName.pcBuff"));
        }
        return addChildMembers(req, resp, r, parent);
    }

    /** Adds the listed members of the parent union to the child room; others get status 1 (not added). */
    private int addChild(Object req, Object resp, String self) {
        StandInServer.Room r = unionOf(StructCodec.num(req, "iChatRoomId"), self);
        if (r == null || StructCodec.num(req, "iParentRoomId") != children.getOrDefault(r.id, -1L)) {
            return StandInServer.ERR_NO_ROOM;
        }
        if (!manages(r, self)) {
            return ERR_NOT_ALLOWED;
        }
        StructCodec.set(resp, "iChatRoomId", r.id);
        return addChildMembers(req, resp, r, server.rooms.get(children.get(r.id)));
    }

    private int addChildMembers(Object req, Object resp, StandInServer.Room r, StandInServer.Room parent) {
        Object[] in = (Object[]) StructCodec.get(req, "ptMemberList");
        Object[] out = StandInServer.newArray(resp, "ptMemberList", in == null ? 0 : in.length);
        for (int i = 0; i < out.length; i++) {
            String user = StructCodec.str(in[i], "tMemberName.pcBuff");
            boolean added = parent != null && parent.members.contains(user) && !r.members.contains(user);
            if (added) {
                r.members.add(user);
            }
            out[i] = StandInServer.newElement(out);
            StructCodec.set(out[i], "tMemberName.pcBuff", user);
            StructCodec.set(out[i], "tNickName.pcBuff", server.nickOf(user));
            StructCodec.set(out[i], "iJoinTime", StandInServer.now());
            StructCodec.set(out[i], "iMemberStatus", added ? 0L : 1L);
        }
        touch(r);
        StructCodec.set(resp, "ptMemberList", out);
        return StandInServer.OK;
    }

    // ---- photos, reports, notices, sign-ins, medals, speaker ----

    /** The owner or a manager sets the union's head image (post type 1) or background (2) to the first photo posted. */
    private int postPhoto(Object req, Object resp, String self) {
        long id = StructCodec.num(req, "iChatRoomId");
        StandInServer.Room r = unionOf(id, self);
        Object[] photos = (Object[]) StructCodec.get(req, "ptPhotos");
        long type = StructCodec.num(req, "iPostType");
        if (r == null) {
            return StandInServer.ERR_NO_ROOM;
        }
        if (!manages(r, self) || photos == null || photos.length == 0 || (type != 1 && type != 2)) {
            return ERR_NOT_ALLOWED;
        }
        String small = StructCodec.str(photos[0], "tThumbUrls.pcUrl");
        String big = StructCodec.str(photos[0], "tBufferUrl.pcUrl");
        if (type == 1) {
            r.smallHeadImg = small;
            r.bigHeadImg = big;
        } else {
            r.smallBgImg = small;
            r.bigBgImg = big;
        }
        roomChanged(r);
        for (Object p : photos) {
            StructCodec.set(p, "iEditTime", StandInServer.now());
            StructCodec.set(p, "pcEditor", self);
            StructCodec.set(p, "pcEditorNickName", server.nickOf(self));
        }
        StructCodec.set(resp, "iChatRoomId", id);
        StructCodec.set(resp, "iPostType", type);
        StructCodec.set(resp, "ptPhotos", photos);
        return StandInServer.OK;
    }

    /** Reports of unions and talk rooms as sent: who reported what, why and when. */
    private final List<String[]> reports = new ArrayList<>();

    /** The notice id each member read last: room id to user name to notice id. */
    private final Map<Long, Map<String, Long>> noticeReads = new HashMap<>();

    private StandInServer.RoomNotice latestNotice(long roomId) {
        List<StandInServer.RoomNotice> all = server.roomNotices.getOrDefault(roomId, new ArrayList<>());
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private boolean hasRead(long roomId, String user, StandInServer.RoomNotice n) {
        return user.equals(n.creator) || noticeReads.getOrDefault(roomId, new HashMap<>()).getOrDefault(user, 0L) >= n.id;
    }

    /** Read flag 1 marks the union's newest notice read by the asker; the answer lists each member with its read flag. */
    private int noticeReadFlags(Object req, Object resp, String self) {
        long id = StructCodec.num(req, "iChatRoomId");
        StandInServer.Room r = unionOf(id, self);
        StandInServer.RoomNotice n = latestNotice(id);
        if (r == null) {
            return StandInServer.ERR_NO_ROOM;
        }
        if (n == null) {
            return ERR_NONE;
        }
        if (StructCodec.num(req, "iReadFlag") == 1) {
            noticeReads.computeIfAbsent(id, k -> new HashMap<>()).put(self, n.id);
        }
        Object[] out = StandInServer.newArray(resp, "ptMemberList", r.members.size());
        for (int i = 0; i < out.length; i++) {
            String user = r.members.get(i);
            out[i] = StandInServer.newElement(out);
            StructCodec.set(out[i], "pcUserName", user);
            StructCodec.set(out[i], "pcNickName", server.nickOf(user));
            StructCodec.set(out[i], "iReadFlag", hasRead(id, user, n) ? 1L : 0L);
        }
        StructCodec.set(resp, "ptMemberList", out);
        return StandInServer.OK;
    }

    /** The owner or a manager reminds the members who have not read the newest notice: each gets it again (a notice message). */
    private int remindUnread(Object req, String self) {
        long id = StructCodec.num(req, "iChatRoomId");
        StandInServer.Room r = unionOf(id, self);
        StandInServer.RoomNotice n = latestNotice(id);
        if (r == null) {
            return StandInServer.ERR_NO_ROOM;
        }
        if (!manages(r, self)) {
            return ERR_NOT_ALLOWED;
        }
        if (n == null) {
            return ERR_NONE;
        }
        String xml = "<msg title=\"" + esc(n.title) + "\" opType=\"1\" fromusername=\"" + esc(n.creator)
                + "\" fromnickname=\"" + esc(server.nickOf(n.creator)) + "\" noticeid=\"" + n.id + "\" />";
        for (String user : r.members) {
            if (!hasRead(id, user, n)) {
                // a client id of each reminder's own: the app drops a second one under the same id as a repeat
                StandInServer.Message m = server.store(id + "@chatroom", user, MSG_NOTICE, xml, null, "");
                m.clientMsgId = "notice-" + m.msgId;
            }
        }
        return StandInServer.OK;
    }

    /** Each union's sign-ins: room id to user name to the days (UTC day numbers) signed in, in order. */
    private final Map<Long, Map<String, List<Long>>> signIns = new HashMap<>();

    /**
     * Sign-in flag 2 signs the asker in for today (once a day: -92). Query flag 1 lists today's
     * sign-ins, newest first, each with the member's days signed in; the score list is empty and
     * the scores 0, as no sign-in earns points here (what it is worth is a rule no file gives).
     */
    private int signIn(Object req, Object resp, String self) {
        long id = StructCodec.num(req, "iChatRoomId");
        if (unionOf(id, self) == null) {
            return StandInServer.ERR_NO_ROOM;
        }
        long today = StandInServer.now() / 86400;
        Map<String, List<Long>> room = signIns.computeIfAbsent(id, k -> new LinkedHashMap<>());
        List<Long> mine = room.computeIfAbsent(self, k -> new ArrayList<>());
        boolean signedToday = !mine.isEmpty() && mine.get(mine.size() - 1) == today;
        if (StructCodec.num(req, "iSignInFlag") == 2 && !signedToday) {
            mine.add(today);
            room.remove(self);
            room.put(self, mine);
        }
        List<String> todays = new ArrayList<>();
        for (Map.Entry<String, List<Long>> e : room.entrySet()) {
            if (!e.getValue().isEmpty() && e.getValue().get(e.getValue().size() - 1) == today) {
                todays.add(0, e.getKey());
            }
        }
        long skip = StructCodec.num(req, "iSignRecordSkip");
        int from = (int) Math.min(Math.max(skip, 0), todays.size());
        int to = (int) Math.min(todays.size(), from + Math.max(StructCodec.num(req, "iSignRecordTake"), 0));
        Object[] out = StandInServer.newArray(resp, "ptSignInList", to - from);
        for (int i = from; i < to; i++) {
            String user = todays.get(i);
            out[i - from] = StandInServer.newElement(out);
            StructCodec.set(out[i - from], "pcUserName", user);
            StructCodec.set(out[i - from], "pcNickName", server.nickOf(user));
            StructCodec.set(out[i - from], "iSignInDays", (long) room.get(user).size());
        }
        StructCodec.set(resp, "ptSignInList", out);
        StructCodec.set(resp, "iSignRecordNextSkip", (long) to);
        StructCodec.set(resp, "ptScoreList", StandInServer.newArray(resp, "ptScoreList", 0));
        StructCodec.set(resp, "iSignScoreNextSkip", StructCodec.num(req, "iSignScoreSkip"));
        StructCodec.set(resp, "iTodaySignCount", (long) todays.size());
        StructCodec.set(resp, "iMySignInTime", mine.isEmpty() ? 0L : mine.get(mine.size() - 1) * 86400);
        return StructCodec.num(req, "iSignInFlag") == 2 && signedToday ? ERR_SIGNED_IN : StandInServer.OK;
    }

    /** On how many days the user signed in to the union. */
    long signInDays(long roomId, String user) {
        return signIns.getOrDefault(roomId, new HashMap<>()).getOrDefault(user, new ArrayList<>()).size();
    }

    /**
     * Operate type 1 (the union speaker): how many speaker messages (types 126 and 127) the asker
     * sent the union today (UTC), of the daily count the catalogue's operators set.
     */
    private int operateTimes(Object req, Object resp, String self) {
        long id = StructCodec.num(req, "iGroupId");
        if (unionOf(id, self) == null) {
            return StandInServer.ERR_NO_ROOM;
        }
        if (StructCodec.num(req, "iOperateType") != 1) {
            return ERR_NONE;
        }
        long today = StandInServer.now() / 86400;
        long used = 0;
        for (StandInServer.Message m : server.messages) {
            if (m.from.equals(self) && (id + "@chatroom").equals(m.to) && m.createTime / 86400 == today
                    && (m.type == MSG_SPEAKER_TEXT || m.type == MSG_SPEAKER_VOICE)) {
                used++;
            }
        }
        StructCodec.set(resp, "iTotalCount", server.catalogue.setting("iSpeakerTimesPerDay"));
        StructCodec.set(resp, "iUsedCount", used);
        return StandInServer.OK;
    }

    // ---- big rooms ----

    /** Op 1: the owner dismisses the room; 2 and 3: the owner or a manager mutes (status 128) and unmutes it. */
    private int bigRoomOpt(Object req, String self) {
        StandInServer.Room r = server.rooms.get(StructCodec.num(req, "iRoomId"));
        long op = StructCodec.num(req, "iOpCode");
        if (r == null || server.unions.contains(r.id)) {
            return StandInServer.ERR_NO_ROOM;
        }
        if (op == 1 && self.equals(r.owner)) {
            server.rooms.remove(r.id);
        } else if ((op == 2 || op == 3) && manages(r, self)) {
            r.status = op == 2 ? r.status | 128 : r.status & ~128L;
        } else {
            return ERR_NOT_ALLOWED;
        }
        return StandInServer.OK;
    }

    /** The owner or a manager edits the room: flag 1 its name, 2 its head images, 4 who may join, 8 its password. */
    private int modBigRoom(Object req, String self) {
        StandInServer.Room r = server.rooms.get(StructCodec.num(req, "iRoomId"));
        long flag = StructCodec.num(req, "iEditFlag");
        if (r == null || server.unions.contains(r.id)) {
            return StandInServer.ERR_NO_ROOM;
        }
        if (!manages(r, self)) {
            return ERR_NOT_ALLOWED;
        }
        if ((flag & 1) != 0) {
            r.name = StructCodec.str(req, "tRoomName.pcBuff");
        }
        if ((flag & 2) != 0) {
            r.smallHeadImg = StructCodec.str(req, "tSamllHeadImgUrl.pcBuff");
            r.bigHeadImg = StructCodec.str(req, "tBigHeadImgUrl.pcBuff");
        }
        if ((flag & 4) != 0) {
            r.notAllowJoin = StructCodec.num(req, "iNotAllowJoin");
        }
        if ((flag & 8) != 0) {
            r.password = StructCodec.str(req, "pcPassWord");
        }
        return StandInServer.OK;
    }

    /** Each member's own status in each big room (1: no alerts, 128: out of the message list): room id to user to status. */
    private final Map<Long, Map<String, Long>> memberStatuses = new HashMap<>();

    /** A member sets its own status: op 1 and 2 set and clear bit 1, 3 and 4 set and clear bit 128. */
    private int bigRoomMemberStatus(Object req, String self) {
        StandInServer.Room r = server.rooms.get(StructCodec.num(req, "iRoomId"));
        long op = StructCodec.num(req, "iOpType");
        if (r == null || !r.members.contains(self)) {
            return StandInServer.ERR_NO_ROOM;
        }
        if (op < 1 || op > 4) {
            return ERR_NOT_ALLOWED;
        }
        long bit = op <= 2 ? 1 : 128;
        Map<String, Long> statuses = memberStatuses.computeIfAbsent(r.id, k -> new HashMap<>());
        long status = statuses.getOrDefault(self, 0L);
        statuses.put(self, op % 2 == 1 ? status | bit : status & ~bit);
        return StandInServer.OK;
    }

    /** The owner or a manager bans a member from talking for the given seconds; the answer gives when it ends. */
    private int ban(Object req, Object resp, String self) {
        StandInServer.Room r = server.rooms.get(StructCodec.num(req, "iRoomId"));
        String user = StructCodec.str(req, "pcUserName");
        if (r == null) {
            return StandInServer.ERR_NO_ROOM;
        }
        if (!manages(r, self) || !r.members.contains(user) || user.equals(r.owner)) {
            return ERR_NOT_ALLOWED;
        }
        long end = StandInServer.now() + Math.max(0, StructCodec.num(req, "iBanDuration"));
        r.bannedUntil.put(user, end);
        StructCodec.set(resp, "iBanEndTime", end);
        return StandInServer.OK;
    }

    /**
     * The messages sent to each asked big room: get type 2 those after the asked sequence, type 1
     * those before it (a message's sequence is its id); all that match, so each room is complete.
     */
    private int bigRoomHistory(Object req, Object resp, String self) {
        Object[] asked = (Object[]) StructCodec.get(req, "ptRoomMsgGetList");
        long type = StructCodec.num(req, "iRoomMsgGetType");
        List<Object> out = new ArrayList<>();
        for (int i = 0; asked != null && i < asked.length; i++) {
            StandInServer.Room r = server.rooms.get(StructCodec.num(asked[i], "iRoomId"));
            if (r == null || !r.members.contains(self)) {
                continue;
            }
            long seq = StructCodec.num(asked[i], "iMsgSeq");
            List<Object> msgs = new ArrayList<>();
            for (StandInServer.Message m : server.messages) {
                if ((r.id + "@bigroom").equals(m.to) && (type == 1 ? m.msgId < seq : m.msgId > seq)) {
                    Object b = StructCodec.newStruct("BigRoomMsg");
                    StructCodec.set(b, "tFromUserName.pcBuff", m.from);
                    StructCodec.set(b, "tToUserName.pcBuff", m.to);
                    StructCodec.set(b, "tContent.pcBuff", m.content);
                    StructCodec.set(b, "iMsgType", m.type);
                    StructCodec.set(b, "iMsgId", m.msgId);
                    StructCodec.set(b, "iCreateTime", m.createTime);
                    StructCodec.set(b, "pcClientMsgId", m.clientMsgId);
                    StructCodec.set(b, "pcFromNickName", server.nickOf(m.from));
                    StructCodec.set(b, "iIdentity", m.from.equals(r.owner) ? 2L : r.managers.contains(m.from) ? 4L : 0L);
                    msgs.add(b);
                }
            }
            Object item = StructCodec.newStruct("BigRoomMsgReturnItem");
            StructCodec.set(item, "iRoomId", r.id);
            StructCodec.set(item, "ptMsgList", msgs.toArray(StandInServer.newArray(item, "ptMsgList", msgs.size())));
            StructCodec.set(item, "iMsgCount", (long) msgs.size());
            StructCodec.set(item, "iIsAdequate", 1L);
            out.add(item);
        }
        StructCodec.set(resp, "ptRoomMsgReturnList", out.toArray(StandInServer.newArray(resp, "ptRoomMsgReturnList", out.size())));
        return StandInServer.OK;
    }

    /** Share keys given out: key to the room and the member who shared it. */
    private final Map<String, Object[]> shareKeys = new HashMap<>();

    /** A member's share link of the room: the catalogue's share address with a new key ("k"). */
    private int shareUrl(Object req, Object resp, String self) {
        StandInServer.Room r = server.rooms.get(StructCodec.num(req, "iRoomId"));
        if (r == null || !r.members.contains(self)) {
            return StandInServer.ERR_NO_ROOM;
        }
        String key = Long.toString(Math.abs(UUID.randomUUID().getMostSignificantBits()), 36);
        shareKeys.put(key, new Object[]{r.id, self});
        String url = server.catalogue.text("pcRoomShareUrl") + key;
        StructCodec.set(resp, "pcShortUrl", url);
        StructCodec.set(resp, "pcShareTxt", r.name + " " + url);
        StructCodec.set(resp, "iNeedPwd", r.password == null || r.password.isEmpty() ? 0L : 1L);
        return StandInServer.OK;
    }

    /** The room and the sharer a share key names. */
    private int decodeShare(Object req, Object resp) {
        Object[] shared = shareKeys.get(StructCodec.str(req, "pcShortUrl"));
        StandInServer.Room r = shared == null ? null : server.rooms.get((Long) shared[0]);
        if (r == null) {
            return StandInServer.ERR_NO_ROOM;
        }
        StructCodec.set(resp, "pcShareUserName", shared[1]);
        StructCodec.set(resp, "pcShareNickName", server.nickOf((String) shared[1]));
        StandInServer.fillRoom(StructCodec.get(resp, "tBigRoomItem"), r);
        return StandInServer.OK;
    }

    // ---- talk rooms ----

    /** Who is in each talk room: room id to user name to the sequence at which the user entered. */
    private final Map<Long, Map<String, Long>> talkMembers = new HashMap<>();
    /** Each talk room's members who switched the member function on (UpdateFenneVanMember op 1). */
    private final Map<Long, Set<String>> talkSwitches = new HashMap<>();

    /** The catalogue's talk rooms, each with its member count and the asker's status and switch. */
    private List<Object> talkRooms(String self) {
        List<Object> rooms = server.catalogue.items("talkRooms", "FenneVan");
        for (Object t : rooms) {
            long id = StructCodec.num(t, "iFenneVanId");
            Map<String, Long> members = talkMembers.getOrDefault(id, new HashMap<>());
            StructCodec.set(t, "iMemberCount", (long) members.size());
            StructCodec.set(t, "iMemberStatus", members.containsKey(self) ? 1L : 0L);
            StructCodec.set(t, "iMemberFuncSwitchStatus", talkSwitches.getOrDefault(id, new HashSet<>()).contains(self) ? 1L : 0L);
        }
        return rooms;
    }

    /** The game's talk rooms, as the asker sees them. */
    List<Object> talkRoomsOf(long gameId, String self) {
        List<Object> out = new ArrayList<>();
        for (Object t : talkRooms(self)) {
            if (StructCodec.num(t, "iGameId") == gameId) {
                out.add(t);
            }
        }
        return out;
    }

    private Object talkRoom(long id, String self) {
        for (Object t : talkRooms(self)) {
            if (StructCodec.num(t, "iFenneVanId") == id) {
                return t;
            }
        }
        return null;
    }

    /** The enter (op 1), quit (op 2), switch on and off (3, 4) of a talk room by the asker; the answer carries the room. */
    private int talk(Object req, Object resp, String self, int op) {
        long id = StructCodec.num(req, "iFenneVanId");
        StructCodec.set(resp, "iFenneVanId", id);
        if (talkRoom(id, self) == null) {
            return ERR_NONE;
        }
        Map<String, Long> members = talkMembers.computeIfAbsent(id, k -> new LinkedHashMap<>());
        Set<String> switches = talkSwitches.computeIfAbsent(id, k -> new HashSet<>());
        if (op == 1 && !members.containsKey(self)) {
            members.put(self, server.nextSeq());
        } else if (op == 2) {
            members.remove(self);
        } else if (op == 3) {
            switches.add(self);
        } else if (op == 4) {
            switches.remove(self);
        }
        Object t = talkRoom(id, self);
        StructCodec.set(resp, "iMemberCount", StructCodec.num(t, "iMemberCount"));
        StructCodec.set(resp, "iMemberFuncSwitchStatus", StructCodec.num(t, "iMemberFuncSwitchStatus"));
        return StandInServer.OK;
    }

    /** The messages sent to a talk room the asker is in, oldest first, as its members get them. */
    private int talkHistory(Object req, Object resp, String self) {
        long id = StructCodec.num(req, "iFenneVanId");
        if (!talkMembers.getOrDefault(id, new HashMap<>()).containsKey(self)) {
            return talkRoom(id, self) == null ? ERR_NONE : ERR_NOT_ALLOWED;
        }
        List<Object> out = new ArrayList<>();
        for (StandInServer.Message m : server.messages) {
            if ((id + "@fennevan").equals(m.to)) {
                Object add = roomMessage(m);
                StructCodec.set(add, "tToUserName.pcBuff", self);
                out.add(add);
            }
        }
        StructCodec.set(resp, "ptMsgList", out.toArray(StandInServer.newArray(resp, "ptMsgList", out.size())));
        StructCodec.set(resp, "iMsgCount", (long) out.size());
        return StandInServer.OK;
    }

    /** The heartbeat of the talk rooms the asker is in: each asked room as it stands, with the list's version. */
    private int heartbeat(Object req, Object resp, String self) {
        long[] ids = (long[]) StructCodec.get(req, "piUinList");
        List<Object> out = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.length; i++) {
            Object t = talkRoom(ids[i], self);
            if (t != null) {
                out.add(t);
            }
        }
        StructCodec.set(resp, "iNewVersion", server.catalogue.setting("seq"));
        StructCodec.set(resp, "ptFenneVanList", out.toArray(StandInServer.newArray(resp, "ptFenneVanList", out.size())));
        return StandInServer.OK;
    }

    // ---- union activities ----

    /** Op 1: the activity's poster or a manager of its union edits it; op 2: the same cancel it (status 5, shown as cancelled). */
    private int updateActivity(Object req, String self) {
        StandInServer.GroupActivity a = server.groupActivities.get(StructCodec.str(req, "llActivityId"));
        StandInServer.Room r = a == null ? null : server.rooms.get(a.roomId);
        long op = StructCodec.num(req, "iOpType");
        if (r == null || a.roomId != StructCodec.num(req, "iChatRoomId")) {
            return ERR_NONE;
        }
        if (!self.equals(a.creator) && !manages(r, self)) {
            return ERR_NOT_ALLOWED;
        }
        if (op == 1) {
            a.topic = StructCodec.str(req, "tTopic.pcBuff");
            a.introduce = StructCodec.str(req, "tIntroduce.pcBuff");
            a.beginTime = StructCodec.num(req, "iBeginTime");
            a.remindTime = StructCodec.num(req, "iRemindTime");
            a.applyLimit = StructCodec.num(req, "iApplyLimitCount");
            a.extFlag = StructCodec.num(req, "iExtFlag");
            a.extContent = StructCodec.str(req, "tExtContent.pcBuff");
        } else if (op == 2) {
            a.status = 5;
        } else {
            return ERR_NOT_ALLOWED;
        }
        return StandInServer.OK;
    }

    /** The union's owner or managers, or each activity's poster, delete the listed activities of the union. */
    private int deleteActivities(Object req, String self) {
        long roomId = StructCodec.num(req, "iChatRoomId");
        StandInServer.Room r = server.rooms.get(roomId);
        String[] ids = (String[]) StructCodec.get(req, "pllActivityList");
        if (r == null) {
            return StandInServer.ERR_NO_ROOM;
        }
        int ret = StandInServer.OK;
        for (int i = 0; ids != null && i < ids.length; i++) {
            StandInServer.GroupActivity a = server.groupActivities.get(ids[i]);
            if (a == null || a.roomId != roomId) {
                ret = ERR_NONE;
            } else if (!self.equals(a.creator) && !manages(r, self)) {
                ret = ERR_NOT_ALLOWED;
            } else {
                server.groupActivities.remove(a.id);
                server.activityApplicants.remove(a.id);
            }
        }
        return ret;
    }

    /** What each applicant wrote to an activity: activity id to user name to the text. */
    final Map<String, Map<String, String>> activityTexts = new HashMap<>();

    /** An applicant of the activity keeps a text (its note) with its application. */
    private int activityText(Object req, String self) {
        StandInServer.GroupActivity a = server.groupActivities.get(StructCodec.str(req, "llActivityId"));
        if (a == null || a.roomId != StructCodec.num(req, "iChatRoomId")) {
            return ERR_NONE;
        }
        if (!server.activityApplicants.getOrDefault(a.id, new HashSet<>()).contains(self)) {
            return ERR_NOT_ALLOWED;
        }
        activityTexts.computeIfAbsent(a.id, k -> new HashMap<>()).put(self, StructCodec.str(req, "tExtContent.pcBuff"));
        return StandInServer.OK;
    }

    /** Each activity's group: activity id to the discussion group's id (StandInGroups). */
    private final Map<String, Long> activityGroups = new HashMap<>();

    /**
     * The activity's poster or an applicant enters the activity's group (a discussion group of its
     * poster and those who entered, made at the first entry): the answer names it, its owner and its members.
     */
    private int enterActivityGroup(Object req, Object resp, String self) {
        StandInServer.GroupActivity a = server.groupActivities.get(StructCodec.str(req, "llActivityId"));
        if (a == null || a.roomId != StructCodec.num(req, "iChatRoomId")) {
            return ERR_NONE;
        }
        if (!self.equals(a.creator) && !server.activityApplicants.getOrDefault(a.id, new HashSet<>()).contains(self)) {
            return ERR_NOT_ALLOWED;
        }
        StandInGroups.Group g = server.groups.enterActivityGroup(activityGroups.getOrDefault(a.id, 0L), a.topic, a.creator, self);
        activityGroups.put(a.id, g.id);
        StructCodec.set(resp, "iGroupId", g.id);
        StructCodec.set(resp, "tIntroDuce.pcBuff", g.name);
        StructCodec.set(resp, "tOwnerUserName.pcBuff", g.owner);
        Object[] out = StandInServer.newArray(resp, "ptMemberList", g.members.size());
        int i = 0;
        for (Map.Entry<String, Long> m : g.members.entrySet()) {
            out[i] = StandInServer.newElement(out);
            StructCodec.set(out[i], "tMemberName.pcBuff", m.getKey());
            StructCodec.set(out[i], "tNickName.pcBuff", server.nickOf(m.getKey()));
            StructCodec.set(out[i++], "iJoinTime", m.getValue());
        }
        StructCodec.set(resp, "ptMemberList", out);
        StructCodec.set(resp, "iMemberCount", (long) out.length);
        return StandInServer.OK;
    }

    /** The box of a catalogue activity: its title, text, button text and jump parameter. */
    private int activityBox(Object req, Object resp) {
        for (Object a : server.catalogue.items("activities", "ActivityCenterItem")) {
            if (StructCodec.num(a, "iActivityId") == StructCodec.num(req, "iActivityId")) {
                StructCodec.set(resp, "tBoxMsg.tTitleText.pcBuff", StructCodec.str(a, "pcTitle"));
                StructCodec.set(resp, "tBoxMsg.tBodyText.pcBuff", StructCodec.str(a, "pcContent"));
                StructCodec.set(resp, "tBoxMsg.tBntText.pcBuff", StructCodec.str(a, "pcJumpText"));
                StructCodec.set(resp, "tBoxMsg.tExt.pcBuff", StructCodec.str(a, "pcJumpParam"));
                return StandInServer.OK;
            }
        }
        return ERR_NONE;
    }

    // ---- the dice game ----

    /** A round of a union's dice game: its id, start, pot and each member's bet (user to dice, points, time). */
    private static final class DiceRound {
        String id;
        long roomId;
        long createTime;
        long pot;
        final Map<String, long[]> bets = new LinkedHashMap<>();
    }

    private final Map<String, DiceRound> diceRounds = new HashMap<>();
    private final java.util.Random dice = new java.util.Random();

    /**
     * The round asked for, or (none asked) the union's open round, a new one once the last is
     * over. A round lasts the catalogue's play time; a bet costs its points.
     */
    private DiceRound round(long roomId, String id) {
        if (id != null && !id.isEmpty() && !"0".equals(id)) {
            DiceRound d = diceRounds.get(id);
            return d != null && d.roomId == roomId ? d : null;
        }
        DiceRound open = null;
        for (DiceRound d : diceRounds.values()) {
            if (d.roomId == roomId && leftTime(d) > 0) {
                open = d;
            }
        }
        if (open == null) {
            open = new DiceRound();
            open.id = String.valueOf(server.nextSeq());
            open.roomId = roomId;
            open.createTime = StandInServer.now();
            diceRounds.put(open.id, open);
        }
        return open;
    }

    private long leftTime(DiceRound d) {
        return Math.max(0, d.createTime + server.catalogue.setting("iDicePlayTime") - StandInServer.now());
    }

    /** The round's bets, in the order made; when the round is over, the highest dice (the first to throw it) wins the pot. */
    private Object[] diceMembers(Object resp, DiceRound d) {
        String winner = null;
        long best = 0;
        for (Map.Entry<String, long[]> e : d.bets.entrySet()) {
            if (leftTime(d) == 0 && e.getValue()[0] > best) {
                best = e.getValue()[0];
                winner = e.getKey();
            }
        }
        Object[] out = StandInServer.newArray(resp, "ptMemberList", d.bets.size());
        int i = 0;
        for (Map.Entry<String, long[]> e : d.bets.entrySet()) {
            out[i] = StandInServer.newElement(out);
            StructCodec.set(out[i], "pcUserName", e.getKey());
            StructCodec.set(out[i], "pcNickName", server.nickOf(e.getKey()));
            StructCodec.set(out[i], "iDice", e.getValue()[0]);
            StructCodec.set(out[i], "iPointSpent", e.getValue()[1]);
            StructCodec.set(out[i], "iCreateTime", e.getValue()[2]);
            StructCodec.set(out[i++], "iWinStatus", e.getKey().equals(winner) ? 1L : 0L);
        }
        return out;
    }

    /**
     * The dice game of a union the asker is in. Profile: the round with its pot, time left,
     * bets, the points a bet needs and the asker's points (none are earned here, so 0). Bet: one
     * throw a member a round, paid from the asker's points. Bet info: the bets and the winner's
     * points once the round is over. Simple info: the open round's pot.
     */
    private int diceGame(String name, Object req, Object resp, String self) {
        long roomId = StructCodec.num(req, "iRoomId");
        if (unionOf(roomId, self) == null) {
            return StandInServer.ERR_NO_ROOM;
        }
        DiceRound d = round(roomId, "GetDiceGameSimpleInfoRequest".equals(name) ? null : StructCodec.str(req, "llDiceGameId"));
        if (d == null) {
            return ERR_DICE_OVER;
        }
        long need = server.catalogue.setting("iDiceNeedPoint");
        long[] mine = d.bets.get(self);
        if ("BetDiceRequest".equals(name)) {
            if (leftTime(d) == 0) {
                return ERR_DICE_OVER;
            } else if (mine != null) {
                return ERR_DICE_BET_LIMIT;
            } else if (need > 0) {
                return ERR_DICE_POINTS;
            }
            mine = new long[]{1 + dice.nextInt(6), need, StandInServer.now()};
            d.bets.put(self, mine);
            d.pot += need;
            StructCodec.set(resp, "iDice", mine[0]);
            StructCodec.set(resp, "iMyPointSpent", need);
            StructCodec.set(resp, "iWinStatus", 0L);
        }
        StructCodec.set(resp, "llDiceGameId", d.id);
        StructCodec.set(resp, "iRoomId", roomId);
        StructCodec.set(resp, "iCreateTime", d.createTime);
        StructCodec.set(resp, "iCurPoints", d.pot);
        StructCodec.set(resp, "iLeftPlayTime", leftTime(d));
        StructCodec.set(resp, "iMemberCount", (long) d.bets.size());
        StructCodec.set(resp, "iMyPointSpent", mine == null ? 0L : mine[1]);
        StructCodec.set(resp, "iNeedPoint", need);
        StructCodec.set(resp, "iAvailablePoints", 0L);
        StructCodec.set(resp, "iDataOverTime", d.createTime + server.catalogue.setting("iDicePlayTime"));
        StructCodec.set(resp, "iWinPoints", leftTime(d) == 0 && !d.bets.isEmpty() ? d.pot : 0L);
        StructCodec.set(resp, "ptMemberList", diceMembers(resp, d));
        return StandInServer.OK;
    }

    // ---- dispatch ----

    /** Answers one of the requests in SERVED for the logged-in asker. */
    int answer(String name, Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        switch (name) {
            case "InviteChatRoomMemberRequest":
                return invite(req, resp, self);
            case "BatchVerifyChatRoomRequest":
                return batchVerify(req, self);
            case "DelChatRoomMemberRequest":
                return deleteMembers(req, resp, self);
            case "QuitChatRoomRequest":
                return quit(req, resp, self);
            case "CloseChatRoomRequest":
                return close(req, resp, self);
            case "TransferChatRoomRequest":
                return transfer(req, resp, self);
            case "CreateChildChatRoomRequest":
                return createChild(req, resp, self);
            case "AddChildChatRoomMemberRequest":
                return addChild(req, resp, self);
            case "SyncGroupMemberRequest":
                return syncMembers(req, resp, self);
            case "ChatRoomPhotoPostRequest":
                return postPhoto(req, resp, self);
            case "ReportGroupRequest":
            case "FenneVanReportRequest": {
                long id = StructCodec.num(req, name.startsWith("Report") ? "iChatRoomId" : "iFenneVanId");
                if (name.startsWith("Report") ? unionOf(id, self) == null : talkRoom(id, self) == null) {
                    return name.startsWith("Report") ? StandInServer.ERR_NO_ROOM : ERR_NONE;
                }
                reports.add(new String[]{self, name, String.valueOf(id), String.valueOf(StructCodec.num(req, "iReportReason")),
                        StructCodec.str(req, "pcUserName"), String.valueOf(StandInServer.now())});
                return StandInServer.OK;
            }
            case "GetGroupNoticeReadFlagRequest":
                return noticeReadFlags(req, resp, self);
            case "SendNoticeUnReadNotifyRequest":
                return remindUnread(req, self);
            case "SyncGroupSignInRecordRequest":
                return signIn(req, resp, self);
            case "GetMedalDetailInfoRequest":
                // no medals are kept: no request gives a union one
                return ERR_NONE;
            case "CheckUserOperateTimesRequest":
                return operateTimes(req, resp, self);
            case "BigRoomOptReq":
                return bigRoomOpt(req, self);
            case "ModBigRoomInfoReq":
                return modBigRoom(req, self);
            case "ModBigRoomMemberStatusReq":
                return bigRoomMemberStatus(req, self);
            case "BigRoomBanUserReq":
                return ban(req, resp, self);
            case "GetBigRoomHistoryMsgReq":
                return bigRoomHistory(req, resp, self);
            case "GetBigRoomShareShortUrlReq":
                return shareUrl(req, resp, self);
            case "DecodeBigRoomShareShortUrlReq":
                return decodeShare(req, resp);
            case "SyncTalkRoomsRequest": {
                List<Object> rooms = talkRooms(self);
                StructCodec.set(resp, "ptFenneVanList", rooms.toArray(StandInServer.newArray(resp, "ptFenneVanList", rooms.size())));
                StructCodec.set(resp, "iCount", (long) rooms.size());
                StructCodec.set(resp, "iVersion", server.catalogue.setting("seq"));
                StructCodec.set(resp, "iUpdateRoomsTimespan", server.catalogue.setting("iUpdateRoomsTimespan"));
                return StandInServer.OK;
            }
            case "EnterFenneVanRequest":
                return talk(req, resp, self, 1);
            case "QuitFenneVanRequest":
                return talk(req, resp, self, 2);
            case "UpdateFenneVanMemberRequest":
                return talk(req, resp, self, StructCodec.num(req, "iOpType") == 1 ? 3 : 4);
            case "GetFenneVanHistoryMsgRequest":
                return talkHistory(req, resp, self);
            case "FenneVanHeartbeatRequest":
                return heartbeat(req, resp, self);
            case "SendGameRoomInviteMsgRequest":
                // game rooms are the games' own (their servers make them); none is kept here
                return StandInServer.ERR_NO_ROOM;
            case "UpdateGroupActivityRequest":
                return updateActivity(req, self);
            case "DeleteActivityRequest":
                return deleteActivities(req, self);
            case "UpdateUserActivityExtInfoRequest":
                return activityText(req, self);
            case "EnterActivityGroupRequest":
                return enterActivityGroup(req, resp, self);
            case "GetActivityBoxContentReq":
                return activityBox(req, resp);
            default:
                return diceGame(name, req, resp, self);
        }
    }
}
