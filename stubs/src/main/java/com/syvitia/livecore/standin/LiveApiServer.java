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
 * list is empty; QR sign-in (0-2-1, 0-2-2) is a sign-in service, and as no device here shows a
 * code, every code is refused. The voice list is the data file voices.json beside this class; the
 * viewing history is the IM stand-in's, which keeps no videos, so a delete removes none. An action it has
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
    /** The sender's balance does not cover the lucky bag. */
    public static final int ERR_NO_COINS = 80101;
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
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        StandInHttp.send(exchange, "application/json; charset=utf-8", body);
    }

    /** An uploaded picture under the base address (0-1-8's baseuri), as it was uploaded; 404 for none. */
    private void image(HttpExchange exchange) throws IOException {
        Object[] picture;
        synchronized (this) {
            picture = images.get(exchange.getRequestURI().getPath());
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
            return reply(OK, "ok", data);
        }
        if ("3-7-5".equals(action)) {
            return reply(ERR_UNPAID, "unpaid", null);
        }
        Map<String, Object> answer = answerLive(action, signature, params);
        answer = answer != null ? answer : answerRoomAdmin(action, signature, params);
        answer = answer != null ? answer : answerServices(action, signature, params);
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
                // a broadcaster's settlements: no gift income is kept here, so there are none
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
