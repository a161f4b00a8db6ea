/*
 * Stand-in for the live service's room (IM) server, which the native LiveSocket library
 * (com.syvitia.android.liveim.jni.JavaCallC) talks to and which cannot be had. In-process, no
 * sockets: a connection (the library's one link of a phone) logs in as a live member (its uin and
 * the live sign-in signature that LiveApiServer handed out), and sends requests named by their
 * struct, in the JSON that com.syvitia.livecore.im.ImUtils builds; the answers and the pushes to a
 * room's members go back to the connection as JSON. The rooms are the live stand-ins' rooms
 * (LiveApiServer.room: a room is live from its broadcast's begin to its end, studio id = user id);
 * what members do in them is kept here for the broadcast in hand: who is in the room (a member
 * leaves on logout or when the connection logs in as another member), who has watched, the chat
 * messages, likes, the anchor's live status and members' settings. A broadcast's begin and end on
 * the live stand-in are pushed to the room's members, as are the gifts and guards the live
 * stand-in took (pushToRooms: 20015, 21002; the app sends gifts over the live stand-in, not as
 * SendGiftRequest). The room's anchor and admins (LiveApiServer's
 * 5-3-5) gag and kick members for as long as the service's settings say (imtime in
 * LiveApiServer.config(), in seconds): a gagged member's messages are refused until its gag ends, a
 * kicked member leaves the room and its entry is refused until its kick ends; both are pushed to
 * the room, and so is a change of the room's admins. A request it has no rule for is answered with
 * an error and printed.
 */
package com.syvitia.livecore.standin;

import static com.syvitia.livecore.standin.LiveApiServer.intOf;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public final class LiveImServer {

    public static final int OK = 0;
    public static final int ERR_UNSUPPORTED = -1;
    /** No recorded video is kept (the live stand-in receives no media). */
    public static final int ERR_NO_VIDEO = -2;
    /** The connection is not logged in with a live member's signature. */
    public static final int ERR_NOT_LOGGED_IN = -210;
    /** The asker is not in the room (or not its anchor, for the anchor's requests; nor an admin, to gag and kick). */
    public static final int ERR_NOT_IN_ROOM = -211;
    /** The member was kicked out of the room and may not enter it yet (the app's code for it). */
    public static final int ERR_KICKED = -214;
    /** The member is gagged in the room (the app's code for it). */
    public static final int ERR_GAGGED = -215;
    public static final int ERR_NO_ROOM = LiveApiServer.ERR_NO_ROOM;

    /** Push types (MsgType) the room's members get. */
    static final int MSG_TEXT = 1;
    static final int MSG_CHARM = 4;
    static final int MSG_BROADCAST_START = 20000;
    static final int MSG_BROADCAST_END = 20001;
    static final int MSG_MEMBER_IN = 20002;
    static final int MSG_MEMBER_OUT = 20003;
    static final int MSG_LIVE_STATUS = 10003;
    static final int MSG_GAG = 20005;
    static final int MSG_KICK = 20006;
    static final int MSG_ADMIN = 20019;

    private static final LiveImServer SERVER = new LiveImServer();

    private final Gson gson = new Gson();
    /** Concurrent, as are a room's members and gags: the live stand-in reads them (audience, gags) without this server's lock. */
    private final Map<Integer, Room> rooms = new ConcurrentHashMap<>();
    private int nextMsgId = 1;

    /** The stand-in of this JVM, which every LiveSocket library of it connects to. */
    public static LiveImServer get() {
        return SERVER;
    }

    /** Where a connection's pushes go: each a message of the room (JSON), in order. */
    public interface Link {
        void push(String json);
    }

    /** Opens a connection; it is not logged in until login. */
    public Connection connect(Link link) {
        return new Connection(link);
    }

    public final class Connection {
        private final Link link;
        private long uin;
        private boolean open = true;

        Connection(Link link) {
            this.link = link;
        }

        /** Logs in as the member whose live signature the key is; another member's login first leaves its rooms. */
        public boolean login(long uin, String key) {
            synchronized (LiveImServer.this) {
                if (this.uin != 0 && this.uin != uin) {
                    leaveAll(this);
                }
                this.uin = open && uin != 0 && LiveApiServer.userOf(key) == uin ? uin : 0;
                return this.uin != 0;
            }
        }

        public boolean isLoggedIn() {
            synchronized (LiveImServer.this) {
                return uin != 0;
            }
        }

        /** Logs out and closes: the member leaves the rooms it is in. */
        public void close() {
            synchronized (LiveImServer.this) {
                leaveAll(this);
                uin = 0;
                open = false;
            }
        }

        /** Sends the request (its struct's name and JSON); the answer (JSON) goes to answer before any push it causes. */
        public void send(String struct, String json, Consumer<String> answer) {
            synchronized (LiveImServer.this) {
                Map<String, Object> req = json == null ? null
                        : gson.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
                Map<String, Object> resp = new LinkedHashMap<>();
                List<Object[]> pushes = new ArrayList<>();
                int ret = uin == 0 ? ERR_NOT_LOGGED_IN
                        : answer(this, struct, req == null ? new HashMap<>() : req, resp, pushes);
                Map<String, Object> base = new LinkedHashMap<>();
                base.put("Ret", ret);
                base.put("Seq", 0);
                base.put("ErrMsg", buff(ret == ERR_UNSUPPORTED ? "not served: " + struct : ret == OK ? "ok" : "error " + ret));
                resp.put("BaseResponse", base);
                answer.accept(gson.toJson(resp));
                for (Object[] push : pushes) {
                    ((Connection) push[0]).link.push((String) push[1]);
                }
            }
        }
    }

    /** What members do in one room during its broadcast (eventid). */
    private static final class Room {
        final int studioId;
        long eventId = -1;
        boolean live;
        int status = 1;
        final Map<Long, Connection> members = Collections.synchronizedMap(new LinkedHashMap<>());
        final Set<Long> watched = new LinkedHashSet<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final Map<Long, Integer> likes = new HashMap<>();
        final Map<Long, Integer> settings = new HashMap<>();
        /** Gagged and kicked members: when the gag or the kick ends (seconds), whatever the broadcast. */
        final Map<Long, Long> gags = new ConcurrentHashMap<>();
        final Map<Long, Long> kicks = new HashMap<>();
        int charms;

        Room(int studioId) {
            this.studioId = studioId;
        }
    }

    /**
     * The live stand-in began or ended a broadcast: each room's members are told when its
     * broadcast began (20000, status 1) or ended (20001).
     */
    public void broadcastsChanged() {
        synchronized (this) {
            for (Room room : rooms.values()) {
                boolean wasLive = room.live;
                refresh(room);
                if (room.live != wasLive) {
                    String content = "";
                    int type = MSG_BROADCAST_END;
                    if (room.live) {
                        Map<String, Object> start = new LinkedHashMap<>();
                        start.put("EventId", room.eventId);
                        start.put("AnchorUin", room.studioId);
                        start.put("Status", 1);
                        content = gson.toJson(start);
                        type = MSG_BROADCAST_START;
                    }
                    pushAll(room, room.studioId, type, content, 0, null);
                }
            }
        }
    }

    /**
     * What the live stand-in took after answering a request (gifts sent, a guard taken): each
     * {studio id, MsgType, sender's uin, content JSON} pushed to the members in that room.
     */
    public void pushToRooms(List<Object[]> pushes) {
        synchronized (this) {
            for (Object[] push : pushes) {
                Room room = room((Integer) push[0]);
                if (room != null) {
                    pushAll(room, 0, (Integer) push[1], (String) push[3], (Integer) push[2], null);
                }
            }
        }
    }

    private int answer(Connection from, String struct, Map<String, Object> req, Map<String, Object> resp, List<Object[]> pushes) {
        long uin = from.uin;
        Room room = room(intOf(req.get("StudioId")));
        switch (struct) {
            case "EnterStudioRequest":
                return enter(from, room, intOf(req.get("VideoId")), resp, pushes);
            case "GetRecentChatMsgReq": {
                if (room == null) {
                    return ERR_NO_ROOM;
                }
                // the messages of the broadcast asked for, if it is the room's
                List<Map<String, Object>> list = room.eventId == intOf(req.get("EventId")) ? room.messages : new ArrayList<>();
                resp.put("MsgCount", list.size());
                resp.put("MsgList", list);
                return OK;
            }
            case "GetStudioMembersRequest": {
                if (room == null) {
                    return ERR_NO_ROOM;
                }
                long specify = intOf(req.get("SpecifyUin"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Long member : room.members.keySet()) {
                    if (specify == 0 || specify == member) {
                        list.add(member(room, member, false));
                    }
                }
                resp.put("ShowCount", list.size());
                resp.put("Count", list.size());
                resp.put("MemberList", list);
                return OK;
            }
            case "SendMsgRequest":
                return sendMessages(from, req, resp, pushes);
            case "SendCharmRequest": {
                if (room == null || room.members.get(uin) != from) {
                    return ERR_NOT_IN_ROOM;
                }
                resp.put("StudioId", room.studioId);
                if (intOf(req.get("CheckOnly")) == 0) {
                    room.charms++;
                    room.likes.merge(uin, 1, Integer::sum);
                    Map<String, Object> charm = new LinkedHashMap<>();
                    charm.put("Time", System.currentTimeMillis() / 1000);
                    charm.put("CharmCount", room.likes.get(uin));
                    charm.put("SendUin", uin);
                    charm.put("RecvUin", room.studioId);
                    charm.put("RecvUinCharm", room.charms);
                    queueAll(pushes, room, 0, MSG_CHARM, gson.toJson(charm), uin, null);
                }
                resp.put("UserCharm", room.likes.getOrDefault(uin, 0));
                return OK;
            }
            case "BatchSettingRequest": {
                if (room == null) {
                    return ERR_NO_ROOM;
                }
                for (Object pair : (List<?>) req.getOrDefault("SettingList", new ArrayList<>())) {
                    Map<?, ?> setting = (Map<?, ?>) pair;
                    room.settings.put(uin * 100 + intOf(setting.get("Key")), intOf(setting.get("Value")));
                }
                resp.put("StudioId", room.studioId);
                // the one setting the app sends: key 3, whether the member's location stays hidden
                resp.put("SwitchStatus", room.settings.getOrDefault(uin * 100 + 3, 0));
                return OK;
            }
            case "GagUserRequest":
                return gag(from, room, req, resp, pushes);
            case "KickOutUserRequest":
                return kick(from, room, intOf(req.get("OutUin")), resp, pushes);
            case "ChangeLiveStatusRequest": {
                Map<?, ?> status = (Map<?, ?>) req.get("LiveStatus");
                room = status == null ? null : room(intOf(status.get("StudioId")));
                if (room == null || room.studioId != uin || room.members.get(uin) != from || !room.live) {
                    return ERR_NOT_IN_ROOM;
                }
                room.status = intOf(status.get("LiveStatus"));
                Map<String, Object> changed = new LinkedHashMap<>();
                changed.put("StudioId", room.studioId);
                changed.put("LiveStatus", room.status);
                resp.put("LiveStatus", changed);
                queueAll(pushes, room, uin, MSG_LIVE_STATUS, gson.toJson(changed), 0, null);
                return OK;
            }
            default:
                System.out.println("not served by the live IM stand-in: " + struct);
                return ERR_UNSUPPORTED;
        }
    }

    /**
     * A member enters a room of the live stand-in (a recorded video is kept by none): status 1 (or
     * the status its anchor set) while it broadcasts, 2 once a broadcast ended, 0 before any; every
     * member (the one entering too) is told who entered, with the room's counts.
     */
    private int enter(Connection from, Room room, int videoId, Map<String, Object> resp, List<Object[]> pushes) {
        if (room == null) {
            return ERR_NO_ROOM;
        }
        if (videoId != 0) {
            return ERR_NO_VIDEO;
        }
        if (room.kicks.getOrDefault(from.uin, 0L) > System.currentTimeMillis() / 1000) {
            return ERR_KICKED;
        }
        room.members.put(from.uin, from);
        if (from.uin != room.studioId && room.live) {
            room.watched.add(from.uin);
        }
        resp.put("RecvRtmpCount", 0);
        resp.put("RecvRtmpList", new ArrayList<>());
        resp.put("EventId", Math.max(room.eventId, 0));
        resp.put("AnchorUin", room.studioId);
        resp.put("Status", room.live ? room.status : room.eventId > 0 ? 2 : 0);
        resp.put("SysTime", System.currentTimeMillis() / 1000);
        resp.put("StudioStatisticsInfo", counts(room));
        queueAll(pushes, room, 0, MSG_MEMBER_IN, gson.toJson(member(room, from.uin, true)), from.uin, null);
        return OK;
    }

    /** Text and other chat messages to the sender's room: kept for the broadcast, and pushed to the room's other members. */
    private int sendMessages(Connection from, Map<String, Object> req, Map<String, Object> resp, List<Object[]> pushes) {
        List<Map<String, Object>> sent = new ArrayList<>();
        for (Object item : (List<?>) req.getOrDefault("List", new ArrayList<>())) {
            Map<?, ?> msg = (Map<?, ?>) item;
            Room room = room(intOf(msg.get("StudioId")));
            if (room == null || room.members.get(from.uin) != from) {
                return ERR_NOT_IN_ROOM;
            }
            if (gagExpire(room, from.uin) != 0) {
                return ERR_GAGGED;
            }
            Map<String, Object> added = new LinkedHashMap<>();
            added.put("ClientMsgId", msg.get("ClientMsgId"));
            added.put("FromUin", from.uin);
            added.put("MsgType", intOf(msg.get("MsgType")));
            added.put("CreateTime", System.currentTimeMillis() / 1000);
            added.put("MsgContent", msg.get("MsgContent"));
            added.put("Ret", OK);
            added.put("StudioId", room.studioId);
            sent.add(added);
            if (room.live) {
                room.messages.add(added);
            }
            Map<?, ?> content = (Map<?, ?>) msg.get("MsgContent");
            queueAll(pushes, room, from.uin, intOf(msg.get("MsgType")), content == null ? "" : String.valueOf(content.get("Buff")),
                    from.uin, msg.get("EmojiFlag"));
        }
        resp.put("Count", sent.size());
        resp.put("List", sent);
        return OK;
    }

    /** May the member gag and kick in the room: its anchor or one of its admins (LiveApiServer's access bits). */
    private static boolean manages(Room room, long uin) {
        return (LiveApiServer.access(room.studioId, (int) uin) & (LiveApiServer.ANCHOR | LiveApiServer.ADMIN)) != 0;
    }

    /**
     * OpType 0 gags the member for the service's gagexpire, another OpType lifts its gag (as the
     * app's callers send and read it); the room (the asker too) is told, with the gag's length.
     */
    private int gag(Connection from, Room room, Map<String, Object> req, Map<String, Object> resp, List<Object[]> pushes) {
        if (room == null || !manages(room, from.uin)) {
            return ERR_NOT_IN_ROOM;
        }
        long gagUin = intOf(req.get("GagUin"));
        int opType = intOf(req.get("OpType"));
        int length = opType == 0 ? imtime("gagexpire") : 0;
        if (opType == 0) {
            room.gags.put(gagUin, System.currentTimeMillis() / 1000 + length);
        } else {
            room.gags.remove(gagUin);
        }
        resp.put("GagUin", gagUin);
        // the app's response reads the room under this key
        resp.put("StudoiId", room.studioId);
        resp.put("OpType", opType);
        resp.put("GagExpire", gagExpire(room, gagUin));
        resp.put("GagTimeLen", length);
        resp.put("AdminUin", from.uin);
        queueAll(pushes, room, 0, MSG_GAG, gson.toJson(resp), from.uin, null);
        return OK;
    }

    /**
     * The member may not enter the room for the service's kickexpire; the room (the member too) is
     * told, then the member leaves it and the others are told so, with the counts.
     */
    private int kick(Connection from, Room room, long outUin, Map<String, Object> resp, List<Object[]> pushes) {
        if (room == null || !manages(room, from.uin)) {
            return ERR_NOT_IN_ROOM;
        }
        int length = imtime("kickexpire");
        room.kicks.put(outUin, System.currentTimeMillis() / 1000 + length);
        Map<String, Object> kicked = new LinkedHashMap<>();
        kicked.put("KickOutUin", outUin);
        // in minutes, as the app's model has it
        kicked.put("KickOutTimeLen", length / 60);
        kicked.put("AdminUin", from.uin);
        queueAll(pushes, room, 0, MSG_KICK, gson.toJson(kicked), from.uin, null);
        if (room.members.remove(outUin) != null) {
            queueAll(pushes, room, 0, MSG_MEMBER_OUT, gson.toJson(member(room, outUin, true)), outUin, null);
        }
        resp.put("OutUin", outUin);
        resp.put("StudioId", room.studioId);
        return OK;
    }

    /** When the member's gag in the room ends (seconds); 0 for a member not gagged now. */
    private static long gagExpire(Room room, long uin) {
        long end = room.gags.getOrDefault(uin, 0L);
        return end > System.currentTimeMillis() / 1000 ? end : 0;
    }

    /** How long a gag or a kick lasts (gagexpire, kickexpire), in seconds: the service's settings. */
    private static int imtime(String key) {
        return intOf(((Map<?, ?>) LiveApiServer.config().get("imtime")).get(key));
    }

    /** Who is in the room now (its anchor too), in the order they entered. */
    public List<Long> audience(int studioId) {
        Room room = rooms.get(studioId);
        if (room == null) {
            return new ArrayList<>();
        }
        synchronized (room.members) {
            return new ArrayList<>(room.members.keySet());
        }
    }

    /** The room's members gagged now, each with when its gag ends (seconds). */
    public Map<Long, Long> gags(int studioId) {
        Map<Long, Long> gagged = new LinkedHashMap<>();
        Room room = rooms.get(studioId);
        for (Long uin : room == null ? new ArrayList<Long>() : room.gags.keySet()) {
            long end = gagExpire(room, uin);
            if (end != 0) {
                gagged.put(uin, end);
            }
        }
        return gagged;
    }

    /** The live stand-in made the member an admin of the room or unmade it: the room is told, with the member's access there. */
    public void adminChanged(int studioId, long userId) {
        synchronized (this) {
            Room room = rooms.get(studioId);
            if (room != null) {
                Map<String, Object> changed = new LinkedHashMap<>();
                changed.put("userid", userId);
                changed.put("access", LiveApiServer.access(studioId, (int) userId));
                pushAll(room, 0, MSG_ADMIN, gson.toJson(changed), studioId, null);
            }
        }
    }

    /** The room of the live stand-in, as its broadcast is now; null for none. */
    private Room room(int studioId) {
        if (LiveApiServer.room(studioId) == null) {
            return null;
        }
        Room room = rooms.computeIfAbsent(studioId, Room::new);
        refresh(room);
        return room;
    }

    /** Reads the room's broadcast from the live stand-in; a new broadcast starts afresh. */
    private void refresh(Room room) {
        Map<String, Object> record = LiveApiServer.room(room.studioId);
        long eventId = record == null || record.get("eventid") == null ? -1 : intOf(record.get("eventid"));
        if (eventId != room.eventId) {
            room.eventId = eventId;
            room.status = 1;
            room.watched.clear();
            room.messages.clear();
            room.likes.clear();
        }
        room.live = record != null && intOf(record.get("olstatus")) == 1;
    }

    /** The member leaves every room it is in on this connection; those left in them are told, with the counts. */
    private void leaveAll(Connection from) {
        for (Room room : rooms.values()) {
            if (from.uin != 0 && room.members.get(from.uin) == from) {
                room.members.remove(from.uin);
                pushAll(room, 0, MSG_MEMBER_OUT, gson.toJson(member(room, from.uin, true)), from.uin, null);
            }
        }
    }

    /** A member as the room gives it: its uin, its gag (status 2, gagged, until GagExpire), and with counts the room's. */
    private Map<String, Object> member(Room room, long uin, boolean withCounts) {
        Map<String, Object> member = new LinkedHashMap<>();
        long gagExpire = gagExpire(room, uin);
        member.put("Uin", uin);
        member.put("GagExpire", gagExpire);
        member.put("Status", gagExpire != 0 ? 2 : 0);
        if (withCounts) {
            member.put("StudioStatisticsInfo", counts(room));
        }
        return member;
    }

    /** The audience online (the members but the anchor) and the viewers of the broadcast so far. */
    private static Map<String, Object> counts(Room room) {
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("ShowOnLineCount", room.members.size() - (room.members.containsKey((long) room.studioId) ? 1 : 0));
        counts.put("TotalViewCount", room.watched.size());
        return counts;
    }

    private void pushAll(Room room, long except, int type, String content, long fromUin, Object emojiFlag) {
        List<Object[]> pushes = new ArrayList<>();
        queueAll(pushes, room, except, type, content, fromUin, emojiFlag);
        for (Object[] push : pushes) {
            ((Connection) push[0]).link.push((String) push[1]);
        }
    }

    /** One push (as the library hands it on: MsgId and MsgContent in Buff) to each member of the room but except. */
    private void queueAll(List<Object[]> pushes, Room room, long except, int type, String content, long fromUin, Object emojiFlag) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("MsgId", buff(String.valueOf(nextMsgId++)));
        msg.put("CreateTime", System.currentTimeMillis() / 1000);
        msg.put("EmojiFlag", intOf(emojiFlag));
        msg.put("FromUin", fromUin);
        msg.put("MsgContent", buff(content));
        msg.put("StudioId", room.studioId);
        msg.put("MsgType", type);
        msg.put("Private", 0);
        String json = gson.toJson(msg);
        for (Map.Entry<Long, Connection> member : room.members.entrySet()) {
            if (member.getKey() != except) {
                pushes.add(new Object[] {member.getValue(), json});
            }
        }
    }

    private static Map<String, Object> buff(String text) {
        Map<String, Object> buff = new LinkedHashMap<>();
        buff.put("Buff", text);
        return buff;
    }
}
