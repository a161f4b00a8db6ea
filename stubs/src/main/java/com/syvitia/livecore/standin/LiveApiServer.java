/*
 * Stand-in for the live service's REST server (POST /api, the request named by its ACTION header),
 * which cannot be had. It listens on this machine only and answers from what earlier requests
 * stored: members (one per SIGNATURE header), their profiles and coin balances, and each member's
 * room (studio id = user id): its schedule, broadcast events (push address, begin, end,
 * heartbeat), uploaded covers (served under the base address that 0-1-8 gives) and the lucky bags
 * members send from their coins (listed as the member's spending; no settlements are kept), and the
 * room's admins, whom its anchor sets (5-3-5), and the viewers' reports. A room's audience (5-3-7)
 * is who is in it on the room server's stand-in (LiveImServer), and its admins and gagged members
 * (5-3-8) are the ones set here and gagged there; a member's access in a room holds ANCHOR for its
 * anchor and ADMIN for its admins. Sign-in hands out signatures; a member signed in with a user id
 * keeps that id. Purchases (3-7-5) are a billing service and are answered unpaid, so the recharge
 * list is empty and coins come to a member only from a test's own call (giveCoins); QR sign-in
 * (0-2-1, 0-2-2) is a sign-in service, and as no device here shows a code, every code is refused.
 * The voice list is the data file voices.json beside this class; the viewing history is the IM
 * stand-in's, which keeps no videos, so a delete removes none. The member configuration (5-1-2) is
 * the data file member-config.json beside this class (gifts, levels, guard prices and how long a
 * guard lasts, red packet limits, imtime); the gift pictures it names (images/gift/N.png) are the
 * plain files beside it, served under the base address. Gifts (5-2-2) and a room's guard (5-2-4)
 * cost coins from the sender's balance (80030, the app's "not enough coins", when it does not cover
 * them); the room server (LiveImServer) pushes a sent gift (20015) and a new guard (21002) to the
 * room's members. The stored gifts give the rankings (6-6-1: broadcasters by the coins their rooms
 * got, types 1-3, or senders by the coins they gave, 4-6, of the day, week or month in UTC), a
 * broadcaster's contribution list (6-3-4), its gift income (3-6-4, the balance's income, the room
 * info's total income); the guards give the room's guard (5-1-9, the room info) and its earlier
 * guards (5-3-6). A live member's user id is the chat account's uin: the IM stand-in registers each
 * account's user name (account), which 6-1-2 and the lists give. An action it has
 * no rule for is answered with an error code, never with made-up data. The live service's rooms are
 * listed by the IM server (the live lists): the stand-ins running in this JVM are kept in one
 * registry, and broadcasts() gives the rooms broadcasting on them (begun and not ended).
 */
package com.syvitia.livecore.standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syvitia.standin.StandInHttp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class LiveApiServer {

    public static final int OK = 0;
    public static final int ERR_UNSUPPORTED = 404;
    public static final int ERR_UNPAID = 402;
    public static final int ERR_NO_MEMBER = 1001;
    /** The room has no schedule yet (the app reads it as an offline room). */
    public static final int ERR_NO_ROOM = 80082;
    /** The broadcast event is not (or no longer) live. */
    public static final int ERR_LIVE_ENDED = 80143;
    /** The sender's balance does not cover the lucky bag, gift or guard (the app's NO_ENOUGH_COINS). */
    public static final int ERR_NO_COINS = 80030;
    /** No such gift in the member configuration, or no count of it. */
    public static final int ERR_NO_GIFT = 80009;
    /** A guard's price below the room's minimum, or below its guard's price and the markup. */
    public static final int ERR_GUARD_PRICE = 80146;
    /** The member is the room's guard already. */
    public static final int ERR_GUARD_AGAIN = 80147;
    /** No such lucky bag, or the member opened it already. */
    public static final int ERR_NO_BAG = 80102;
    /** A QR sign-in code that no device showed (the app reads -5 as a code out of date). */
    public static final int ERR_NO_QR_CODE = -5;
    /** The asker may not do it (a room's admins are set by its anchor only); the app's code for a refused authority. */
    public static final int ERR_NOT_ALLOWED = 80011;
    /** A member's access bits in a room, as the app reads them: the room's anchor, one of its admins. */
    public static final int ANCHOR = 0x100;
    public static final int ADMIN = 0x200;

    private final Gson gson = new Gson();
    private final Map<String, Map<String, Object>> members = new LinkedHashMap<>();
    private HttpServer server;
    private int nextUserId = 10001;
    private int nextEventId = 1;
    private int nextImage = 1;
    private int nextPacketId = 1;
    private final Map<Integer, Map<String, Object>> bags = new LinkedHashMap<>();
    /** The viewers' reports (5-2-1), as sent, with the reporter and the time. */
    private final List<Map<String, Object>> reports = new ArrayList<>();
    /** Each room's admins (user ids) by its studio id. */
    private final Map<Integer, Set<Integer>> admins = new LinkedHashMap<>();
    /** The uploaded pictures by path under the base address: their bytes and content type. */
    private final Map<String, Object[]> images = new HashMap<>();
    private String baseUrl;
    /** The live stand-ins running in this JVM, whose broadcasts the IM stand-in lists. */
    private static final List<LiveApiServer> RUNNING = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The gifts sent, oldest first: sender and room (user ids), gift id, type, count, coins, time (seconds). */
    private final List<Map<String, Object>> gifts = new ArrayList<>();
    /** Each room's guards by studio id, the latest last: userid, price, starttime, expire (seconds). */
    private final Map<Integer, List<Map<String, Object>>> guards = new HashMap<>();
    /** What the room server pushes once the request in hand is answered: studio id, MsgType, sender, content. */
    private final List<Object[]> roomPushes = new ArrayList<>();
    /** The chat accounts' user names by uin (a live member's user id), as the IM stand-in registers them. */
    private static final Map<Long, String> ACCOUNTS = new java.util.concurrent.ConcurrentHashMap<>();

    /** Starts on the loopback address; port 0 takes a free one. Returns the base URL. */
    public synchronized String start(int port) throws IOException {
        server = StandInHttp.start(null, port, "/api", this::handle);
        server.createContext("/images/", this::image);
        baseUrl = StandInHttp.url(server);
        RUNNING.add(this);
        return baseUrl;
    }

    /** Stops outside the lock: stop waits for the request in hand, whose handler may need it. */
    public void stop() {
        RUNNING.remove(this);
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestHeaders().getFirst("ACTION");
        String signature = exchange.getRequestHeaders().getFirst("SIGNATURE");
        Map<String, Object> reply;
        if ("0-1-3".equals(action)) {
            // a picture upload (the picture's bytes, of the body's type), not a JSON body
            byte[] picture = exchange.getRequestBody().readAllBytes();
            synchronized (this) {
                reply = picture.length == 0 ? reply(ERR_UNSUPPORTED, "empty upload", null)
                        : uploaded(picture, exchange.getRequestHeaders().getFirst("Content-Type"));
            }
        } else {
            Map<String, Object> params = readBody(exchange.getRequestBody());
            synchronized (this) {
                reply = answer(action, signature == null ? "" : signature, params);
            }
            if ("6-4-2".equals(action) || "6-4-3".equals(action)) {
                // the room server tells the room's members that the broadcast began or ended
                LiveImServer.get().broadcastsChanged();
            }
            if ("5-3-5".equals(action) && intOf(reply.get("code")) == OK) {
                // and that a member became or stopped being its admin
                LiveImServer.get().adminChanged(intOf(params.get("studioid")), intOf(params.get("userid")));
            }
            LiveImServer.get().pushToRooms(takeRoomPushes());
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        StandInHttp.send(exchange, "application/json; charset=utf-8", body);
    }

    /**
     * An uploaded picture under the base address (0-1-8's baseuri), as it was uploaded, or a gift's
     * picture (images/gift/, the files beside this class); 404 for none.
     */
    private void image(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Object[] picture;
        synchronized (this) {
            picture = images.get(path);
        }
        if (picture == null && path.startsWith("/images/gift/") && !path.contains("..")) {
            try (InputStream file = LiveApiServer.class.getResourceAsStream(path.substring(1))) {
                picture = file == null ? null : new Object[] {file.readAllBytes(), "image/png"};
            }
        }
        if (picture == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        } else {
            StandInHttp.send(exchange, (String) picture[1], (byte[]) picture[0]);
        }
    }

    private Map<String, Object> readBody(InputStream in) throws IOException {
        byte[] bytes = in.readAllBytes();
        Map<String, Object> params = bytes.length == 0 ? null
                : gson.fromJson(new String(bytes, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() { }.getType());
        return params == null ? new HashMap<>() : params;
    }

    private Map<String, Object> answer(String action, String signature, Map<String, Object> params) {
        if ("6-1-4".equals(action) || "3-3-5".equals(action)) {
            // the member's profile as the app sends it
            Map<String, Object> member = member(signature);
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (!"userid".equals(e.getKey()) && !"balance".equals(e.getKey())) {
                    member.put(e.getKey(), e.getValue());
                }
            }
            return reply(OK, "ok", "");
        }
        if ("3-3-1".equals(action)) {
            int userId = intOf(params.get("userid"));
            Map<String, Object> member = userId == 0 ? member(signature) : memberById(userId);
            if (member == null) {
                return reply(ERR_NO_MEMBER, "no such member", null);
            }
            Map<String, Object> data = new LinkedHashMap<>(member);
            data.remove("room");
            return reply(OK, "ok", data);
        }
        if ("3-3-6".equals(action)) {
            Map<String, Object> member = member(signature);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("balance", member.get("balance"));
            data.put("income", income(intOf(member.get("userid"))));
            return reply(OK, "ok", data);
        }
        if ("3-7-5".equals(action)) {
            return reply(ERR_UNPAID, "unpaid", null);
        }
        Map<String, Object> answer = answerLive(action, signature, params);
        answer = answer != null ? answer : answerRoomAdmin(action, signature, params);
        answer = answer != null ? answer : answerServices(action, signature, params);
        answer = answer != null ? answer : answerGifts(action, signature, params);
        return answer != null ? answer : reply(ERR_UNSUPPORTED, "unsupported action " + action, null);
    }

    /** Reports, the voice list, the viewing history, recharges and QR sign-in; null for another action. */
    private Map<String, Object> answerServices(String action, String signature, Map<String, Object> params) {
        switch (action) {
            case "5-2-1": {
                Map<String, Object> report = new LinkedHashMap<>(params);
                report.put("reporter", member(signature).get("userid"));
                report.put("stime", System.currentTimeMillis() / 1000);
                reports.add(report);
                return reply(OK, "ok", "");
            }
            case "6-4-8": {
                // the service's sound clips (a gift's, type 1 with the gift's id as tid; type 2 the
                // gift effect, tid 1, and a guard's entry, tid 2), as voices.json sets them
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("lang", params.get("lang"));
                data.put("datalist", dataFile("voices.json").get("datalist"));
                return reply(OK, "ok", data);
            }
            case "6-3-5":
                // the viewing history is the IM stand-in's, which keeps no videos (none is recorded):
                // there is nothing to remove
                return reply(OK, "ok", new LinkedHashMap<String, String>());
            case "6-2-1":
                // recharges are billing's, which answers unpaid (3-7-5): none was ever made
                return reply(OK, "ok", new ArrayList<>());
            case "0-2-1":
            case "0-2-2":
                // QR sign-in is a sign-in service: no device here shows a code, so none is known
                return reply(ERR_NO_QR_CODE, "no device shows this code", null);
            default:
                return null;
        }
    }

    /** Sign-in, studio settings and the broadcaster's room; null for an action without a rule here. */
    private Map<String, Object> answerLive(String action, String signature, Map<String, Object> params) {
        switch (action) {
            case "0-1-1": {
                // a visitor signature, before the member signs in
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("signature", "v-" + UUID.randomUUID());
                return reply(OK, "ok", data);
            }
            case "6-1-1": {
                int userId = intOf(params.get("uid"));
                if (userId == 0 || params.get("token") == null || params.get("token").toString().isEmpty()) {
                    return reply(ERR_NO_MEMBER, "user id and password wanted", null);
                }
                Map<String, Object> member = memberById(userId);
                String memberSignature = "s-" + UUID.randomUUID();
                if (member == null) {
                    member = new LinkedHashMap<>();
                    member.put("userid", userId);
                    member.put("studioid", userId);
                    member.put("balance", 0);
                } else {
                    members.values().remove(member);
                }
                members.put(memberSignature, member);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("userid", userId);
                data.put("signature", memberSignature);
                return reply(OK, "ok", data);
            }
            case "0-1-8": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("baseuri", baseUrl);
                data.put("currency", "USD");
                return reply(OK, "ok", data);
            }
            case "5-4-7": {
                // the stand-in streams over RTMP only (sdk_type 0), no RTC engine
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("sdk_type", 0);
                return reply(OK, "ok", data);
            }
            case "6-4-1": {
                Map<String, Object> room = room(member(signature));
                for (String key : new String[] {"title", "thumb", "gameid", "airtime", "sdk_type"}) {
                    room.put(key, params.get(key));
                }
                room.put("scheduled", true);
                return reply(OK, "ok", new LinkedHashMap<String, Object>());
            }
            case "5-1-1": {
                Map<String, Object> member = memberById(intOf(params.get("studioid")));
                if (member == null || member.get("room") == null) {
                    return reply(ERR_NO_ROOM, "no room", null);
                }
                Map<String, Object> data = new LinkedHashMap<>(room(member));
                data.remove("scheduled");
                data.put("studioid", member.get("userid"));
                data.put("userid", member.get("userid"));
                data.put("nickname", nick(member));
                data.put("avtar", member.get("avtar"));
                data.putAll(guardOf(intOf(member.get("userid"))));
                if (intOf(data.get("olstatus")) == 1) {
                    // viewers play the stream the broadcaster pushes
                    data.put("rtmp", java.util.Collections.singletonList(stream(member)));
                }
                return reply(OK, "ok", data);
            }
            case "5-6-1": {
                Map<String, Object> member = member(signature);
                Map<String, Object> room = room(member);
                int eventId = nextEventId++;
                room.put("eventid", eventId);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("eventid", eventId);
                data.put("rtmps", java.util.Collections.singletonList(stream(member)));
                data.put("sdk_type", 0);
                return reply(OK, "ok", data);
            }
            case "5-1-4": {
                Map<String, Object> member = member(signature);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("token", signature);
                data.put("iuin", String.valueOf(member.get("userid")));
                data.put("nick", nick(member));
                data.put("status", 0);
                return reply(OK, "ok", data);
            }
            case "6-4-2":
            case "6-4-3":
            case "5-6-4": {
                Map<String, Object> room = room(member(signature));
                if (room.get("eventid") == null || intOf(room.get("eventid")) != intOf(params.get("eventid"))) {
                    return reply(ERR_LIVE_ENDED, "no such broadcast", null);
                }
                if ("5-6-4".equals(action) && intOf(room.get("olstatus")) != 1) {
                    return reply(ERR_LIVE_ENDED, "broadcast ended", null);
                }
                if ("6-4-2".equals(action)) {
                    // where and when the broadcast begins
                    room.put("longitude", params.get("longitude"));
                    room.put("latitude", params.get("latitude"));
                    room.put("since", System.currentTimeMillis());
                }
                room.put("olstatus", "6-4-3".equals(action) ? 0 : 1);
                return reply(OK, "ok", "");
            }
            case "6-3-3": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String id : String.valueOf(params.get("userids")).split(",")) {
                    Map<String, Object> member = memberById(intOf(id.trim()));
                    if (member != null) {
                        list.add(audience(member, intOf(params.get("studioid"))));
                    }
                }
                return reply(OK, "ok", list);
            }
            case "6-4-4": {
                // no speed test server stands here
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("speed", new ArrayList<String>());
                return reply(OK, "ok", data);
            }
            case "6-4-7": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("sd", clarity("sd", 720, 480, 1217));
                data.put("hd", clarity("hd", 1280, 720, 2375));
                data.put("fhd", clarity("fhd", 1920, 1080, 3411));
                return reply(OK, "ok", data);
            }
            case "6-4-10": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("resolutions", java.util.Arrays.asList(360, 480, 720));
                data.put("fps", java.util.Arrays.asList(15, 20, 25, 30));
                return reply(OK, "ok", data);
            }
            case "6-4-9": {
                // no game area asks for an application here
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("h5sign", 0);
                data.put("h5flag", 0);
                data.put("gameid", 0);
                return reply(OK, "ok", data);
            }
            case "6-4-11":
                return reply(OK, "ok", new ArrayList<Object>());
            case "3-7-3": {
                // the member's spending: the lucky bags it sent, newest first, 25 from the offset
                Object sender = member(signature).get("userid");
                List<Map<String, Object>> spent = new ArrayList<>();
                for (Map<String, Object> bag : bags.values()) {
                    if (sender.equals(bag.get("senduser"))) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("refid", bag.get("packetid"));
                        item.put("nums", bag.get("nums"));
                        item.put("coinprice", intOf(bag.get("coins")) / intOf(bag.get("nums")));
                        item.put("stime", bag.get("stime"));
                        spent.add(0, item);
                    }
                }
                int from = Math.min(intOf(params.get("offset")), spent.size());
                return reply(OK, "ok", new ArrayList<>(spent.subList(from, Math.min(spent.size(), from + 25))));
            }
            case "6-2-3":
                // a broadcaster's settlements: no gift income is paid out here, so there are none
                return reply(OK, "ok", new ArrayList<>());
            case "6-5-1":
                return sendBag(member(signature), intOf(params.get("type")), intOf(params.get("num")));
            case "6-5-2":
                return openBag(member(signature), bags.get(intOf(params.get("packetid"))));
            case "6-5-3": {
                Map<String, Object> bag = bags.get(intOf(params.get("packetid")));
                if (bag == null) {
                    return reply(ERR_NO_BAG, "no such lucky bag", null);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                Map<String, Object> info = new LinkedHashMap<>(bag);
                info.remove("members");
                data.put("info", info);
                data.put("list", bag.get("members"));
                return reply(OK, "ok", data);
            }
            default:
                return null;
        }
    }

    /**
     * A room's admins, set or unset by its anchor (5-3-5); its audience, who is in it on the room
     * server (5-3-7); its admins and the members gagged there, each with when its gag ends (5-3-8).
     * Null for another action.
     */
    private Map<String, Object> answerRoomAdmin(String action, String signature, Map<String, Object> params) {
        int studioId = intOf(params.get("studioid"));
        switch (action) {
            case "5-3-5": {
                if (intOf(member(signature).get("userid")) != studioId) {
                    return reply(ERR_NOT_ALLOWED, "only the room's anchor sets its admins", null);
                }
                Set<Integer> roomAdmins = admins.computeIfAbsent(studioId, id -> new LinkedHashSet<>());
                if (intOf(params.get("ismanager")) == 1) {
                    roomAdmins.add(intOf(params.get("userid")));
                } else {
                    roomAdmins.remove(intOf(params.get("userid")));
                }
                return reply(OK, "ok", "");
            }
            case "5-3-7": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (long uin : LiveImServer.get().audience(studioId)) {
                    Map<String, Object> member = memberById((int) uin);
                    if (member != null) {
                        list.add(audience(member, studioId));
                    }
                }
                return reply(OK, "ok", list);
            }
            case "5-3-8": {
                List<Map<String, Object>> admin = new ArrayList<>();
                for (int userId : admins.getOrDefault(studioId, Collections.emptySet())) {
                    Map<String, Object> member = memberById(userId);
                    if (member != null) {
                        admin.add(audience(member, studioId));
                    }
                }
                List<Map<String, Object>> gag = new ArrayList<>();
                for (Map.Entry<Long, Long> gagged : LiveImServer.get().gags(studioId).entrySet()) {
                    Map<String, Object> member = memberById(gagged.getKey().intValue());
                    if (member != null) {
                        Map<String, Object> audience = audience(member, studioId);
                        audience.put("expire", gagged.getValue());
                        gag.add(audience);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("admin", admin);
                data.put("gag", gag);
                return reply(OK, "ok", data);
            }
            default:
                return null;
        }
    }

    /** A member as a room's audience: its user id (its uin in the room), profile and access in the room. */
    private Map<String, Object> audience(Map<String, Object> member, int studioId) {
        Map<String, Object> audience = new LinkedHashMap<>();
        audience.put("userid", member.get("userid"));
        audience.put("uin", member.get("userid"));
        audience.put("nickname", nick(member));
        audience.put("avtar", member.get("avtar") != null ? member.get("avtar") : "");
        audience.put("gender", member.get("gender"));
        audience.put("access", roomAccess(studioId, intOf(member.get("userid"))));
        return audience;
    }

    private int roomAccess(int studioId, int userId) {
        return (userId == studioId ? ANCHOR : 0) | (admins.getOrDefault(studioId, Collections.emptySet()).contains(userId) ? ADMIN : 0);
    }

    /** The member's access bits in the room, on the running live stand-in that holds the room; 0 for none. */
    static int access(int studioId, int userId) {
        for (LiveApiServer running : RUNNING) {
            synchronized (running) {
                Map<String, Object> anchor = running.memberById(studioId);
                if (anchor != null && anchor.get("room") != null) {
                    return running.roomAccess(studioId, userId);
                }
            }
        }
        return 0;
    }

    /** A lucky bag of coins in shares: the coins leave the sender's balance at once. */
    private Map<String, Object> sendBag(Map<String, Object> sender, int shares, int coins) {
        if (shares <= 0 || coins < shares) {
            return reply(ERR_NO_BAG, "a bag holds at least one coin a share", null);
        }
        if (intOf(sender.get("balance")) < coins) {
            return reply(ERR_NO_COINS, "not enough coins", null);
        }
        sender.put("balance", intOf(sender.get("balance")) - coins);
        Map<String, Object> bag = new LinkedHashMap<>();
        bag.put("packetid", nextPacketId);
        bag.put("senduser", sender.get("userid"));
        bag.put("nums", shares);
        bag.put("coins", coins);
        bag.put("stime", (int) (System.currentTimeMillis() / 1000));
        bag.put("receivenum", 0);
        bag.put("receivecoins", 0);
        bag.put("members", new ArrayList<Map<String, Object>>());
        bags.put(nextPacketId, bag);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("packetid", nextPacketId++);
        return reply(OK, "ok", data);
    }

    /**
     * The opener takes an even share of what is left (the last share takes the rest); once every
     * share is taken an opener gets 0 coins.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> openBag(Map<String, Object> opener, Map<String, Object> bag) {
        if (bag == null) {
            return reply(ERR_NO_BAG, "no such lucky bag", null);
        }
        List<Map<String, Object>> taken = (List<Map<String, Object>>) bag.get("members");
        for (Map<String, Object> m : taken) {
            if (intOf(m.get("userid")) == intOf(opener.get("userid"))) {
                return reply(ERR_NO_BAG, "opened already", null);
            }
        }
        int sharesLeft = intOf(bag.get("nums")) - intOf(bag.get("receivenum"));
        int coinsLeft = intOf(bag.get("coins")) - intOf(bag.get("receivecoins"));
        int coins = sharesLeft <= 0 ? 0 : (sharesLeft == 1 ? coinsLeft : coinsLeft / sharesLeft);
        if (coins > 0) {
            bag.put("receivenum", intOf(bag.get("receivenum")) + 1);
            bag.put("receivecoins", intOf(bag.get("receivecoins")) + coins);
            opener.put("balance", intOf(opener.get("balance")) + coins);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userid", opener.get("userid"));
            m.put("nickname", opener.get("nickname"));
            m.put("avtar", opener.get("avtar"));
            m.put("coins", coins);
            m.put("stime", System.currentTimeMillis() / 1000);
            taken.add(m);
        }
        Map<String, Object> sender = memberById(intOf(bag.get("senduser")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coins", coins);
        data.put("username", sender == null ? null : sender.get("nickname"));
        return reply(OK, "ok", data);
    }

    /** Gifts, guards and what is computed from them; null for an action without a rule here. */
    private Map<String, Object> answerGifts(String action, String signature, Map<String, Object> params) {
        int studioId = intOf(params.get("studioid"));
        switch (action) {
            case "5-1-2":
                return reply(OK, "ok", config());
            case "5-2-2":
                return sendGift(member(signature), intOf(params.get("giftid")), studioId, intOf(params.get("num")),
                        intOf(params.get("combo")));
            case "5-2-4":
                // the app sends the price it offers as the guard id
                return fightForGuard(member(signature), studioId, intOf(params.get("guardid")));
            case "5-1-9": {
                if (memberById(studioId) == null) {
                    return reply(ERR_NO_ROOM, "no room", null);
                }
                Map<String, Object> guard = guardOf(studioId);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("guarduser", guard.get("guarduser"));
                data.put("guardprice", guard.get("guardprice"));
                // the seconds it is left
                data.put("guardexpire", Math.max(0, intOf(guard.get("guardexpire")) - (int) (System.currentTimeMillis() / 1000)));
                data.put("username", guard.get("guardusername"));
                return reply(OK, "ok", data);
            }
            case "5-3-6": {
                if (memberById(studioId) == null) {
                    return reply(ERR_NO_ROOM, "no room", null);
                }
                // the room's guards, the latest first, 20 from the offset
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> guard : guards.getOrDefault(studioId, new ArrayList<>())) {
                    Map<String, Object> item = person(memberById(intOf(guard.get("userid"))));
                    item.put("coins", guard.get("price"));
                    item.put("starttime", guard.get("starttime"));
                    list.add(0, item);
                }
                return reply(OK, "ok", page(list, intOf(params.get("offset")), 20));
            }
            case "6-1-2": {
                String userName = userName(intOf(params.get("userid")));
                if (userName == null) {
                    return reply(ERR_NO_MEMBER, "no such member", null);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("uin", String.valueOf(intOf(params.get("userid"))));
                data.put("username", userName);
                return reply(OK, "ok", data);
            }
            case "6-6-1":
                return ranking(intOf(params.get("type")));
            case "6-3-4": {
                // the senders of the gifts the room got, who gave most first
                int room = intOf(params.get("userid"));
                List<Map<String, Object>> list = byCoins(gift -> intOf(gift.get("studioid")) == room, "userid");
                for (Map<String, Object> item : list) {
                    item.put("uin", item.get("userid"));
                    item.put("coin", item.remove("coins"));
                }
                return reply(OK, "ok", page(list, intOf(params.get("offset")), intOf(params.get("limit"))));
            }
            case "3-6-4": {
                // the gifts the asker's room got, the latest first, each with what it earned in coins
                int room = intOf(member(signature).get("userid"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> gift : gifts) {
                    if (intOf(gift.get("studioid")) == room) {
                        Map<String, Object> configured = gift(intOf(gift.get("giftid")));
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("userid", String.valueOf(gift.get("userid")));
                        item.put("nickname", nick(memberById(intOf(gift.get("userid")))));
                        item.put("reftype", gift.get("type"));
                        item.put("refid", gift.get("giftid"));
                        item.put("refname", configured.get("name"));
                        item.put("iconsrc", configured.get("icon"));
                        item.put("nums", gift.get("num"));
                        item.put("earning", gift.get("coins"));
                        item.put("stime", gift.get("stime"));
                        list.add(0, item);
                    }
                }
                return reply(OK, "ok", page(list, intOf(params.get("offset")), intOf(params.get("limit"))));
            }
            default:
                return null;
        }
    }

    /** A gift of the configuration sent count times into the room: its coins leave the sender's balance at once. */
    private Map<String, Object> sendGift(Map<String, Object> sender, int giftId, int studioId, int count, int combo) {
        Map<String, Object> configured = gift(giftId);
        Map<String, Object> room = memberById(studioId);
        if (room == null || room.get("room") == null) {
            return reply(ERR_NO_ROOM, "no room", null);
        }
        if (configured == null || count <= 0) {
            return reply(ERR_NO_GIFT, "no such gift", null);
        }
        int coins = intOf(configured.get("coin")) * count;
        if (intOf(sender.get("balance")) < coins) {
            return reply(ERR_NO_COINS, "not enough coins", null);
        }
        sender.put("balance", intOf(sender.get("balance")) - coins);
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("userid", sender.get("userid"));
        gift.put("studioid", studioId);
        gift.put("giftid", giftId);
        gift.put("type", intOf(configured.get("type")));
        gift.put("num", count);
        gift.put("coins", coins);
        gift.put("stime", (int) (System.currentTimeMillis() / 1000));
        gifts.add(gift);
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("uin", sender.get("userid"));
        push.put("gift", giftId);
        push.put("num", count);
        push.put("coin", sender.get("balance"));
        push.put("totalincome", income(studioId));
        push.put("index", combo);
        roomPushes.add(new Object[] {studioId, 20015, intOf(sender.get("userid")), gson.toJson(push)});
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coin", sender.get("balance"));
        return reply(OK, "ok", data);
    }

    /**
     * The member takes up the room's guard for the price it offers: at least the configured minimum,
     * or the guard's price and the markup while the room has one; it lasts the configured seconds.
     */
    private Map<String, Object> fightForGuard(Map<String, Object> member, int studioId, int price) {
        if (memberById(studioId) == null) {
            return reply(ERR_NO_ROOM, "no room", null);
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> set = (Map<String, Object>) config().get("guardset");
        Map<String, Object> guard = guardOf(studioId);
        int userId = intOf(member.get("userid"));
        if (intOf(guard.get("guarduser")) == userId) {
            return reply(ERR_GUARD_AGAIN, "the room's guard already", null);
        }
        int least = intOf(guard.get("guarduser")) == 0 ? intOf(set.get("minprice")) : intOf(guard.get("guardprice")) + intOf(set.get("markup"));
        if (price < least) {
            return reply(ERR_GUARD_PRICE, "the price is below " + least, null);
        }
        if (intOf(member.get("balance")) < price) {
            return reply(ERR_NO_COINS, "not enough coins", null);
        }
        member.put("balance", intOf(member.get("balance")) - price);
        int now = (int) (System.currentTimeMillis() / 1000);
        Map<String, Object> taken = new LinkedHashMap<>();
        taken.put("userid", userId);
        taken.put("price", price);
        taken.put("starttime", now);
        taken.put("expire", now + intOf(set.get("expire")));
        guards.computeIfAbsent(studioId, id -> new ArrayList<>()).add(taken);
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("userid", userId);
        push.put("price", price);
        push.put("expire", taken.get("expire"));
        push.put("coin", member.get("balance"));
        push.put("nickname", nick(member));
        push.put("avtar", member.get("avtar"));
        push.put("luser", guard.get("guarduser"));
        push.put("username", guard.get("guardusername"));
        roomPushes.add(new Object[] {studioId, 21002, userId, gson.toJson(push)});
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coin", member.get("balance"));
        data.put("expire", taken.get("expire"));
        return reply(OK, "ok", data);
    }

    /**
     * A ranking of the day (types 1 and 4), week (2, 5) or month (3, 6) in UTC, until its next
     * refresh (ntime): the broadcasters by the coins of the gifts their rooms got (1-3) or the
     * senders by the coins they gave (4-6), most first.
     */
    private Map<String, Object> ranking(int type) {
        if (type < 1 || type > 6) {
            return reply(ERR_UNSUPPORTED, "no such ranking", null);
        }
        java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
        java.time.LocalDate from = type % 3 == 1 ? today : type % 3 == 2
                ? today.with(java.time.temporal.TemporalAdjusters.previousOrSame(java.time.DayOfWeek.MONDAY)) : today.withDayOfMonth(1);
        java.time.LocalDate next = type % 3 == 1 ? from.plusDays(1) : type % 3 == 2 ? from.plusWeeks(1) : from.plusMonths(1);
        long since = from.atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond();
        List<Map<String, Object>> board = byCoins(gift -> intOf(gift.get("stime")) >= since, type <= 3 ? "studioid" : "userid");
        for (Map<String, Object> item : board) {
            @SuppressWarnings("unchecked")
            Map<String, Object> room = (Map<String, Object>) memberById(intOf(item.get("userid"))).get("room");
            item.put("studioid", item.remove("userid"));
            item.put("money", item.remove("coins"));
            item.put("olstatus", room == null ? 0 : intOf(room.get("olstatus")));
            item.put("thumb", room == null ? null : room.get("thumb"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ntime", next.atStartOfDay(java.time.ZoneOffset.UTC).toEpochSecond());
        data.put("board", board);
        return reply(OK, "ok", data);
    }

    /** The room's guard while it lasts, as the room info gives it (no guard: guarduser 0); and the room's total income. */
    private Map<String, Object> guardOf(int studioId) {
        List<Map<String, Object>> taken = guards.getOrDefault(studioId, new ArrayList<>());
        Map<String, Object> guard = taken.isEmpty() ? null : taken.get(taken.size() - 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalincome", income(studioId));
        if (guard != null && intOf(guard.get("expire")) > System.currentTimeMillis() / 1000) {
            Map<String, Object> member = memberById(intOf(guard.get("userid")));
            data.put("guarduser", guard.get("userid"));
            data.put("guardprice", guard.get("price"));
            data.put("guardexpire", guard.get("expire"));
            data.put("guardnickname", nick(member));
            data.put("guardusername", userName(intOf(guard.get("userid"))));
            data.put("guardavtar", member.get("avtar"));
        } else {
            data.put("guarduser", 0);
            data.put("guardprice", 0);
            data.put("guardexpire", 0);
        }
        return data;
    }

    /** The coins of the gifts the room got, all told. */
    private int income(int studioId) {
        int income = 0;
        for (Map<String, Object> gift : gifts) {
            income += intOf(gift.get("studioid")) == studioId ? intOf(gift.get("coins")) : 0;
        }
        return income;
    }

    /**
     * The members that the counted gifts name under key (the sender, userid, or the room, studioid),
     * each as person() gives it with the coins of those gifts, who has most first.
     */
    private List<Map<String, Object>> byCoins(java.util.function.Predicate<Map<String, Object>> counted, String key) {
        Map<Integer, Integer> coins = new LinkedHashMap<>();
        for (Map<String, Object> gift : gifts) {
            if (counted.test(gift)) {
                coins.merge(intOf(gift.get(key)), intOf(gift.get("coins")), Integer::sum);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> member : coins.entrySet()) {
            Map<String, Object> item = person(memberById(member.getKey()));
            item.put("coins", member.getValue());
            list.add(item);
        }
        list.sort((a, b) -> intOf(b.get("coins")) - intOf(a.get("coins")));
        return list;
    }

    /** The count items of the list from the offset on. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> list, int offset, int count) {
        int from = Math.min(Math.max(offset, 0), list.size());
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(count, 0))));
    }

    /** The gift of the member configuration with this id; null for none. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> gift(int giftId) {
        for (Map<String, Object> gift : (List<Map<String, Object>>) config().get("gifts")) {
            if (intOf(gift.get("id")) == giftId) {
                return gift;
            }
        }
        return null;
    }

    /** A member as the lists give it: userid, nickname, username (its chat account's) and avtar. */
    private static Map<String, Object> person(Map<String, Object> member) {
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("userid", member.get("userid"));
        person.put("nickname", nick(member));
        person.put("username", userName(intOf(member.get("userid"))));
        person.put("avtar", member.get("avtar"));
        return person;
    }

    private synchronized List<Object[]> takeRoomPushes() {
        List<Object[]> pushes = new ArrayList<>(roomPushes);
        roomPushes.clear();
        return pushes;
    }

    /** The IM stand-in registers a chat account: its uin (the live member's user id) and user name. */
    public static void account(long uin, String userName) {
        ACCOUNTS.put(uin, userName);
    }

    /** The user name of the chat account behind a live user id; null for none. */
    private static String userName(int userId) {
        return ACCOUNTS.get((long) userId);
    }

    /**
     * Gives coins to the member signed in with this user id on a running live stand-in. Only tests
     * call it: coins are bought (3-7-5), and purchases stay unpaid here.
     */
    public static void giveCoins(int userId, int coins) {
        for (LiveApiServer running : RUNNING) {
            synchronized (running) {
                Map<String, Object> member = running.memberById(userId);
                if (member != null) {
                    member.put("balance", intOf(member.get("balance")) + coins);
                    return;
                }
            }
        }
        throw new IllegalStateException("no live member " + userId);
    }

    /**
     * The rooms broadcasting now on the running live stand-ins, the latest begun first: each a copy
     * of the room (title, thumb, gameid, eventid, longitude, latitude, since) with its member's
     * userid (the studio id), nickname and avtar.
     */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> broadcasts() {
        List<Map<String, Object>> live = new ArrayList<>();
        for (LiveApiServer running : RUNNING) {
            synchronized (running) {
                for (Map<String, Object> member : running.members.values()) {
                    Map<String, Object> room = (Map<String, Object>) member.get("room");
                    if (room != null && intOf(room.get("olstatus")) == 1) {
                        Map<String, Object> broadcast = new LinkedHashMap<>(room);
                        broadcast.put("userid", member.get("userid"));
                        broadcast.put("nickname", member.get("nickname"));
                        broadcast.put("avtar", member.get("avtar"));
                        live.add(broadcast);
                    }
                }
            }
        }
        live.sort((a, b) -> Long.compare(((Number) b.get("since")).longValue(), ((Number) a.get("since")).longValue()));
        return live;
    }

    /**
     * The room of the member whose user id (studio id) is given, on the running live stand-ins: a
     * copy (olstatus 1 while it broadcasts, eventid the broadcast's) with its userid; null for none.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> room(int studioId) {
        for (LiveApiServer running : RUNNING) {
            synchronized (running) {
                Map<String, Object> member = running.memberById(studioId);
                if (member != null && member.get("room") != null) {
                    Map<String, Object> room = new LinkedHashMap<>((Map<String, Object>) member.get("room"));
                    room.put("userid", member.get("userid"));
                    return room;
                }
            }
        }
        return null;
    }

    /** The user id of the member signed in with the signature on a running live stand-in; 0 for none. */
    public static int userOf(String signature) {
        for (LiveApiServer running : RUNNING) {
            synchronized (running) {
                Map<String, Object> member = running.members.get(signature);
                if (member != null) {
                    return intOf(member.get("userid"));
                }
            }
        }
        return 0;
    }

    /** The address of the member's broadcast stream (the push and the play address alike). */
    @SuppressWarnings("unchecked")
    private static String stream(Map<String, Object> member) {
        return "rtmp://127.0.0.1/live/" + member.get("userid") + "_" + ((Map<String, Object>) member.get("room")).get("eventid");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> room(Map<String, Object> member) {
        Object room = member.get("room");
        if (room == null) {
            room = new LinkedHashMap<String, Object>();
            ((Map<String, Object>) room).put("olstatus", 0);
            member.put("room", room);
        }
        return (Map<String, Object>) room;
    }

    private static Map<String, Object> clarity(String name, int width, int height, int kbps) {
        Map<String, Object> resolution = new LinkedHashMap<>();
        resolution.put("width", width);
        resolution.put("height", height);
        Map<String, Object> clarity = new LinkedHashMap<>();
        clarity.put("name", name);
        clarity.put("resolution", resolution);
        clarity.put("fps", 30);
        clarity.put("bitrate", kbps * 1000);
        clarity.put("bandwidth", kbps);
        return clarity;
    }

    private Map<String, Object> uploaded(byte[] picture, String type) {
        images.put("/images/" + nextImage + ".png", new Object[] {picture, type == null ? "image/png" : type});
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", "images/" + nextImage++ + ".png");
        return reply(OK, "ok", data);
    }

    private Map<String, Object> member(String signature) {
        Map<String, Object> member = members.get(signature);
        if (member == null) {
            member = new LinkedHashMap<>();
            member.put("userid", nextUserId);
            member.put("studioid", nextUserId++);
            member.put("balance", 0);
            members.put(signature, member);
        }
        return member;
    }

    /** The member's nickname from its profile; a member that sent none goes by its user id. */
    private static Object nick(Map<String, Object> member) {
        return member.get("nickname") != null ? member.get("nickname") : String.valueOf(member.get("userid"));
    }

    private Map<String, Object> memberById(int userId) {
        for (Map<String, Object> m : members.values()) {
            if (intOf(m.get("userid")) == userId) {
                return m;
            }
        }
        return null;
    }

    /**
     * The service's member configuration, read from the data file member-config.json beside this
     * class (gifts, levels, guards, red packet limits, imtime: how long a gag and a kick last, in
     * seconds): the answer to 5-1-2, and the rules the stand-ins keep.
     */
    static Map<String, Object> config() {
        return dataFile("member-config.json");
    }

    /** A data file of the service's settings beside this class. */
    private static Map<String, Object> dataFile(String name) {
        try (java.io.Reader in = new java.io.InputStreamReader(
                LiveApiServer.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, new TypeToken<Map<String, Object>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException(name + " not readable", e);
        }
    }

    /** A JSON number (or its text) as an int; 0 for none. LiveImServer reads its requests with it too. */
    static int intOf(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : (int) Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    /** Runs the stand-in on its own: java ... LiveApiServer [port]. */
    public static void main(String[] args) throws IOException {
        String url = new LiveApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 18087);
        System.out.println("live API stand-in at " + url);
    }
}
