/*
 * Part of the stand-in IM server (StandInServer): the call signalling of the voice and video calls
 * and of the unions' voice channels (war channels). The media engine is not rebuilt (io.agora.rtc
 * keeps its stand-in); this keeps each call's room key, engine key, caller, type and members with
 * their status, and answers each request from them. The other members learn of an invite or a
 * cancelled invite through their message sync (types 105 and 106), of a union channel opened or
 * closed through types 20021 and 20022, and of everything else through the call sync (VoipSyncReq),
 * which the call's notify (700016) asks for; a ringing invitee is told of the cancel (700010, kind 2).
 * Only the asker's session is connected to this in-process server, so these notifies are held for
 * the others' next sync check.
 */
package com.syvitia.android.im.jni;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StandInCalls {

    /** Member status: in the call (1), refused (2), ringing in a one-to-one call (3), not in it (4), busy (6), ringing in a room's call (12). */
    static final int JOINED = 1, REFUSED = 2, RINGING = 3, LEFT = 4, BUSY = 6, RINGING_IN_ROOM = 12;
    /** Engine type of the keys handed out: the voice engine the app's factory makes for 1. */
    static final int SDK_TYPE = 1;
    /** An invitee that is no account (the app tells the caller so for -307). */
    static final int ERR_NO_USER = -307;
    /** The call named is not the asker's, or the asker may not do this in it. */
    static final int ERR_NOT_MEMBER = -12;

    static final class Member {
        long uid;
        int status;
        int seq;
        long flags;
    }

    static final class Call {
        long roomId;
        String key;
        String sdkKey;
        String caller;
        long type;
        long createTime;
        boolean open = true;
        int seq;
        final Map<String, Member> members = new LinkedHashMap<>();
        final List<String> reports = new ArrayList<>();

        void set(String user, long uid, int status) {
            Member m = members.computeIfAbsent(user, u -> new Member());
            m.uid = uid;
            m.status = status;
            m.seq = ++seq;
        }

        int count(int status) {
            int n = 0;
            for (Member m : members.values()) {
                n += m.status == status ? 1 : 0;
            }
            return n;
        }
    }

    /** A notify the server pushes: its command (700016 call changed, 700010 invite pushes), its kind, the call's room. */
    static final class Notify {
        final long cmd;
        final long kind;
        final Object room;

        Notify(long cmd, long kind, Call c) {
            this.cmd = cmd;
            this.kind = kind;
            room = StructCodec.newStruct("SimpleVoipRoomInfo");
            StructCodec.set(room, "iRoomId", c.roomId);
            StructCodec.set(room, "pcRoomKey", c.key);
            StructCodec.set(room, "iRoomType", c.type);
        }
    }

    private static final java.util.Set<String> KINDS = new java.util.HashSet<>(Arrays.asList("VoipNewChannelReq",
            "VoipInviteReq", "VoipAnswerReq", "VoipCancelInviteReq", "VoipShutDownReq", "VoipSyncReq", "VoipReportReq",
            "ModVoipRoomReq", "QueryUserGroupsVoipReq", "NewCreateWarVoipChannelReq", "WarVoipChannelOpReq",
            "CloseWarVoipChannelReq"));

    private final StandInServer server;
    private final Map<String, Call> calls = new LinkedHashMap<>();
    /** Per account, the notifies held for its next sync check, one a call. */
    private final Map<String, Map<String, Notify>> notifies = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    StandInCalls(StandInServer server) {
        this.server = server;
    }

    static boolean serves(String requestStruct) {
        return KINDS.contains(requestStruct);
    }

    int handle(String kind, Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        if ("VoipNewChannelReq".equals(kind)) {
            return newChannel(resp, self, uin, 0L, 1L);
        } else if ("NewCreateWarVoipChannelReq".equals(kind)) {
            return createWarChannel(req, resp, self, uin);
        } else if ("QueryUserGroupsVoipReq".equals(kind)) {
            return userGroups(resp, self);
        }
        Call c = calls.get(StructCodec.str(req, "pcRoomKey"));
        if (c == null || c.roomId != StructCodec.num(req, "iRoomId")) {
            return StandInServer.ERR_NO_ROOM;
        }
        Member me = c.members.get(self);
        int seq = c.seq;
        List<String> inCall = new ArrayList<>();
        for (Map.Entry<String, Member> e : c.members.entrySet()) {
            if (!e.getKey().equals(self) && (e.getValue().status == JOINED || e.getValue().status == 8)) {
                inCall.add(e.getKey());
            }
        }
        int ret = handle(kind, c, me, req, resp, self, uin);
        // the others in a call (not a union's channel) hear of the change
        for (String user : c.seq != seq && c.type != 3 ? inCall : new ArrayList<String>()) {
            hold(user, new Notify(700016L, 1L, c));
        }
        return ret;
    }

    private int handle(String kind, Call c, Member me, Object req, Object resp, String self, long uin) {
        if ("CloseWarVoipChannelReq".equals(kind)) {
            return closeWarChannel(c, self);
        } else if ("VoipSyncReq".equals(kind)) {
            return me == null ? ERR_NOT_MEMBER : sync(c, req, resp);
        } else if ("WarVoipChannelOpReq".equals(kind)) {
            return warOp(c, req, resp, self, uin);
        } else if (me == null || !c.open) {
            return ERR_NOT_MEMBER;
        } else if ("VoipInviteReq".equals(kind)) {
            return invite(c, req, resp, self);
        } else if ("VoipAnswerReq".equals(kind)) {
            return answer(c, me, self, StructCodec.num(req, "iAnswerType"), resp);
        } else if ("ModVoipRoomReq".equals(kind)) {
            c.type = StructCodec.num(req, "iNewRoomType");
            long answer = StructCodec.num(req, "iAnswerType");
            return answer == 1 ? answer(c, me, self, answer, resp) : keep(c, self, me.uid, 8);
        } else if ("VoipCancelInviteReq".equals(kind)) {
            return cancel(c, req, resp, self);
        } else if ("VoipShutDownReq".equals(kind)) {
            leave(c, self, me.uid);
            StructCodec.set(resp, "iRoomId", c.roomId);
            StructCodec.set(resp, "pcRoomKey", c.key);
            return StandInServer.OK;
        } else {
            c.reports.add(self + " " + StructCodec.num(req, "iReportType") + " " + StructCodec.str(req, "tReportData.pcBuff"));
        }
        return StandInServer.OK;
    }

    private void hold(String user, Notify n) {
        notifies.computeIfAbsent(user, u -> new LinkedHashMap<>()).put(StructCodec.str(n.room, "pcRoomKey"), n);
    }

    /** The notifies held for the account since its last sync check. */
    List<Notify> takeNotifies(String user) {
        Map<String, Notify> held = user == null ? null : notifies.remove(user);
        return held == null ? new ArrayList<>() : new ArrayList<>(held.values());
    }

    /** A new call room with the asker in it; one-to-one calls have room id 0. */
    private int newChannel(Object resp, String self, long uin, long roomId, long type) {
        Call c = new Call();
        c.roomId = roomId;
        c.key = newKey();
        c.sdkKey = newKey();
        c.caller = self;
        c.type = type;
        c.createTime = StandInServer.now();
        c.set(self, uin, JOINED);
        calls.put(c.key, c);
        StructCodec.set(resp, "pcRoomKey", c.key);
        StructCodec.set(resp, "pcSdkKey", c.sdkKey);
        StructCodec.set(resp, "iSdkType", SDK_TYPE);
        StructCodec.set(resp, "iUid", uin);
        return StandInServer.OK;
    }

    private String newKey() {
        byte[] b = new byte[12];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    /** Rings each named account (not one already in the call) and hands it the invite through its sync. */
    private int invite(Call c, Object req, Object resp, String self) {
        c.type = StructCodec.num(req, "iInviteType");
        Object[] names = (Object[]) StructCodec.get(req, "ptToUserNameList");
        int n = names == null ? 0 : names.length;
        Object[] out = StandInServer.newArray(resp, "ptUserList", n);
        for (int i = 0; i < n; i++) {
            String user = StructCodec.str(names[i], "pcBuff");
            StandInServer.Account a = server.accountNamed(user);
            Object r = StandInServer.newElement(out);
            StructCodec.set(r, "pcUserName", user);
            Member m = c.members.get(user);
            if (a == null || user.equals(self)) {
                StructCodec.set(r, "iRet", ERR_NO_USER);
            } else if (m != null && m.status == JOINED) {
                StructCodec.set(r, "iRet", StandInServer.OK);
                StructCodec.set(r, "iUId", a.uin);
            } else {
                c.set(user, a.uin, c.roomId == 0 ? RINGING : RINGING_IN_ROOM);
                server.store(self, user, 105, "<voipinvitemsg><key>" + c.key + "</key><invitetype>" + c.type
                        + "</invitetype><sdktype>" + SDK_TYPE + "</sdktype><invitetime>" + StandInServer.now()
                        + "</invitetime><grouptype>0</grouptype><roomid>" + c.roomId + "</roomid></voipinvitemsg>", c.key + "_105_" + user, null);
                StructCodec.set(r, "iRet", StandInServer.OK);
                StructCodec.set(r, "iUId", a.uin);
            }
            out[i] = r;
        }
        StructCodec.set(resp, "iUserCount", n);
        StructCodec.set(resp, "ptUserList", out);
        StructCodec.set(resp, "iRoomId", c.roomId);
        StructCodec.set(resp, "pcRoomKey", c.key);
        StructCodec.set(resp, "llInviteTime", String.valueOf(StandInServer.now()));
        return StandInServer.OK;
    }

    /** A ringing member joins (1), refuses (2) or is busy (any other answer). */
    private int answer(Call c, Member me, String self, long type, Object resp) {
        if (me.status != RINGING && me.status != RINGING_IN_ROOM) {
            return ERR_NOT_MEMBER;
        }
        c.set(self, me.uid, type == 1 ? JOINED : type == 2 ? REFUSED : BUSY);
        if (type != 1 && c.roomId == 0) {
            close(c);
        }
        StructCodec.set(resp, "iAnswerType", type);
        return StandInServer.OK;
    }

    private int keep(Call c, String self, long uid, int status) {
        c.set(self, uid, status);
        return StandInServer.OK;
    }

    /** The caller stops ringing the named invitee (all ringing ones for an empty name), who is told and learns it through the sync. */
    private int cancel(Call c, Object req, Object resp, String self) {
        if (!self.equals(c.caller)) {
            return ERR_NOT_MEMBER;
        }
        String to = StructCodec.str(req, "pcToUserName");
        for (Map.Entry<String, Member> e : new ArrayList<>(c.members.entrySet())) {
            Member m = e.getValue();
            if ((m.status == RINGING || m.status == RINGING_IN_ROOM) && (to == null || to.isEmpty() || to.equals(e.getKey()))) {
                c.set(e.getKey(), m.uid, LEFT);
                hold(e.getKey(), new Notify(700010L, 2L, c));
                server.store(self, e.getKey(), 106, "<voipcancelinvitemsg><key>" + c.key + "</key><invitetype>" + c.type
                        + "</invitetype><cancelinvitetime>" + StandInServer.now() + "</cancelinvitetime><grouptype>0</grouptype><roomid>"
                        + c.roomId + "</roomid></voipcancelinvitemsg>", c.key + "_106_" + e.getKey(), null);
            }
        }
        if (c.roomId == 0 && c.count(JOINED) < 2) {
            close(c);
        }
        StructCodec.set(resp, "iRoomId", c.roomId);
        StructCodec.set(resp, "pcRoomKey", c.key);
        StructCodec.set(resp, "pcToUserName", to);
        return StandInServer.OK;
    }

    /** The member leaves; a one-to-one call, or a call nobody is left in, ends. */
    private void leave(Call c, String self, long uid) {
        c.set(self, uid, LEFT);
        if (c.roomId == 0 || c.count(JOINED) == 0) {
            close(c);
        }
    }

    /** The call ends: whoever is still in it or still ringing is out of it. */
    private void close(Call c) {
        for (Map.Entry<String, Member> e : c.members.entrySet()) {
            int s = e.getValue().status;
            if (s == JOINED || s == RINGING || s == RINGING_IN_ROOM || s == 8) {
                c.set(e.getKey(), e.getValue().uid, LEFT);
            }
        }
        c.open = false;
    }

    /** The call as stored, with the members changed after the sequence the asker holds (key 1 of its sync key). */
    private int sync(Call c, Object req, Object resp) {
        long since = 0;
        byte[] keyBuf = (byte[]) StructCodec.get(req, "tKeyBuf.pcBuff");
        Object key = keyBuf == null ? null : StructCodec.unpack("SyncKey", keyBuf);
        Object[] keys = key == null ? null : (Object[]) StructCodec.get(key, "ptKey");
        for (int i = 0; keys != null && i < keys.length; i++) {
            if (StructCodec.num(keys[i], "iKey") == 1) {
                since = StructCodec.num(keys[i], "iVal");
            }
        }
        StructCodec.set(resp, "iRoomId", c.roomId);
        StructCodec.set(resp, "pcRoomKey", c.key);
        StructCodec.set(resp, "pcSdkKey", c.sdkKey);
        StructCodec.set(resp, "pcCallerUserName", c.caller);
        StructCodec.set(resp, "iRoomType", c.type);
        StructCodec.set(resp, "iRoomStatus", c.open ? 1L : 0L);
        List<Object> items = new ArrayList<>();
        for (Map.Entry<String, Member> e : c.members.entrySet()) {
            if (e.getValue().seq > since) {
                byte[] buf = StructCodec.pack(status(e.getKey(), e.getValue()));
                Object item = StructCodec.newStruct("CmdItem");
                StructCodec.set(item, "iCmdId", 1);
                StructCodec.set(item, "iCmdSeq", e.getValue().seq);
                StructCodec.set(item, "tCmdBuf.pcBuff", buf);
                StructCodec.set(item, "tCmdBuf.iLen", buf.length);
                items.add(item);
            }
        }
        Object list = StructCodec.get(resp, "tCmdList");
        Object[] arr = StandInServer.newArray(list, "ptList", items.size());
        items.toArray(arr);
        StructCodec.set(list, "iCount", items.size());
        StructCodec.set(list, "ptList", arr);
        return StandInServer.OK;
    }

    private static Object status(String user, Member m) {
        Object s = StructCodec.newStruct("VoipStatusItem");
        StructCodec.set(s, "pcUsername", user);
        StructCodec.set(s, "iUId", m.uid);
        StructCodec.set(s, "iStatus", m.status);
        StructCodec.set(s, "iSequence", m.seq);
        StructCodec.set(s, "iFlag", m.flags);
        return s;
    }

    /** The open voice channel of the union, or null. */
    private Call warChannel(long roomId) {
        for (Call c : calls.values()) {
            if (c.open && c.type == 3 && c.roomId == roomId) {
                return c;
            }
        }
        return null;
    }

    /** Opens the union's voice channel (a member's request; an open one is given again) and tells the other members. */
    private int createWarChannel(Object req, Object resp, String self, long uin) {
        long roomId = StructCodec.num(req, "iRoomId");
        StandInServer.Room r = server.rooms.get(roomId);
        if (r == null) {
            return StandInServer.ERR_NO_ROOM;
        }
        if (!r.members.contains(self)) {
            return ERR_NOT_MEMBER;
        }
        Call c = warChannel(roomId);
        if (c == null) {
            newChannel(resp, self, uin, roomId, 3L);
            c = warChannel(roomId);
            String msg = "<msg optusername=\"" + self + "\" optnickname=\"" + xml(server.nickOf(self)) + "\" warchannelid=\"" + c.key + "\"></msg>";
            for (String member : r.members) {
                if (!member.equals(self)) {
                    server.store(roomId + "@chatroom", member, 20021, msg, c.key + "_20021_" + member, null);
                }
            }
        }
        StructCodec.set(resp, "pcRoomKey", c.key);
        StructCodec.set(resp, "pcSdkKey", c.sdkKey);
        StructCodec.set(resp, "iSdkType", (long) SDK_TYPE);
        return StandInServer.OK;
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    /**
     * Channel ops: a union member joins (1) or leaves (2); the channel's opener or the union's owner or
     * managers put a member's microphone on (3) or off (4), silence (5) or unsilence (6) a member
     * (flag bits 1 and 2), or take everyone out (7). The answer lists the members.
     */
    private int warOp(Call c, Object req, Object resp, String self, long uin) {
        StandInServer.Room r = server.rooms.get(c.roomId);
        long op = StructCodec.num(req, "iOpType");
        String user = StructCodec.str(req, "pcUserName");
        boolean runs = r != null && (self.equals(c.caller) || self.equals(r.owner) || r.managers.contains(self));
        if (r == null || c.type != 3 || !c.open || !r.members.contains(self) || op > 2 && !runs) {
            return ERR_NOT_MEMBER;
        }
        if (op == 1) {
            c.set(self, uin, JOINED);
        } else if (op == 2 && c.members.containsKey(self)) {
            c.set(self, uin, LEFT);
        } else if (op >= 3 && op <= 6 && c.members.containsKey(user)) {
            Member m = c.members.get(user);
            long bit = op <= 4 ? 1 : 2;
            m.flags = op == 3 || op == 5 ? m.flags | bit : m.flags & ~bit;
            m.seq = ++c.seq;
        } else if (op == 7) {
            for (Map.Entry<String, Member> e : c.members.entrySet()) {
                c.set(e.getKey(), e.getValue().uid, LEFT);
            }
        } else {
            return ERR_NOT_MEMBER;
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Member> e : c.members.entrySet()) {
            list.add(status(e.getKey(), e.getValue()));
        }
        Object[] out = StandInServer.newArray(resp, "ptSyncList", list.size());
        list.toArray(out);
        StructCodec.set(resp, "ptSyncList", out);
        StructCodec.set(resp, "iMemberCount", (long) out.length);
        StructCodec.set(resp, "pcRoomKey", c.key);
        StructCodec.set(resp, "pcSdkKey", c.sdkKey);
        StructCodec.set(resp, "iSdkType", (long) SDK_TYPE);
        StructCodec.set(resp, "pcUserName", user);
        return StandInServer.OK;
    }

    /** The channel's opener or the union's owner or managers close it; the other members learn it through their sync. */
    private int closeWarChannel(Call c, String self) {
        StandInServer.Room r = server.rooms.get(c.roomId);
        if (r == null || c.type != 3 || !(self.equals(c.caller) || self.equals(r.owner) || r.managers.contains(self))) {
            return ERR_NOT_MEMBER;
        }
        close(c);
        String msg = "<msg optusername=\"" + self + "\" optnickname=\"" + xml(server.nickOf(self)) + "\" creatorusername=\""
                + c.caller + "\" creatornickname=\"" + xml(server.nickOf(c.caller)) + "\" warchannelid=\"" + c.key + "\"></msg>";
        for (String member : r.members) {
            if (!member.equals(self)) {
                server.store(c.roomId + "@chatroom", member, 20022, msg, c.key + "_20022_" + member, null);
            }
        }
        return StandInServer.OK;
    }

    /** The asker's unions and rooms whose voice channel is open, with the count of members in it. */
    private int userGroups(Object resp, String self) {
        List<Object> list = new ArrayList<>();
        for (StandInServer.Room r : server.rooms.values()) {
            Call c = r.members.contains(self) ? warChannel(r.id) : null;
            if (c != null) {
                Object g = StructCodec.newStruct("GroupVoipInfo");
                StructCodec.set(g, "iRoomId", r.id);
                StructCodec.set(g, "pcRoomKey", c.key);
                StructCodec.set(g, "pcRoomName", r.name);
                StructCodec.set(g, "iMemberCount", c.count(JOINED));
                list.add(g);
            }
        }
        Object[] out = StandInServer.newArray(resp, "ptGroupList", list.size());
        list.toArray(out);
        StructCodec.set(resp, "ptGroupList", out);
        StructCodec.set(resp, "iGroupCount", (long) out.length);
        return StandInServer.OK;
    }
}
