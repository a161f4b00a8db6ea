/*
 * Part of the stand-in IM server (StandInServer): the live rooms, which the live service keeps and
 * the IM server lists. The rooms are those broadcasting now on the live stand-in
 * (LiveApiServer.broadcasts(): a member's room from the broadcast's begin to its end); a live
 * member's user id is the chat account's uin. A room's tag is its game, named as the catalogue
 * names it and followed when the asker follows the game (SetUserGameRequest). Every signed-in account
 * may broadcast from the phone. No recorded videos are kept (the live stand-in receives no media)
 * and no follows of broadcasters, so no video is found and a broadcaster's new fans count 0.
 */
package com.syvitia.android.im.jni;

import com.syvitia.livecore.standin.LiveApiServer;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StandInLive {

    /** The requests answered here (SearchLiveReq is answered by search). */
    static final Set<String> SERVED = new HashSet<>(Arrays.asList("CheckLiveByMobileRequest",
            "GetLiveListRequest", "GetLiveTagPageRequest", "LbsLiveRoomRequest", "RecommendLiveReq",
            "FansListRequest", "CheckLiveVideoReq", "LiveVideoViewRequest"));

    /** A video the server does not hold (none is kept). */
    static final int ERR_NO_VIDEO = -2;

    /** The list kinds (GetLiveListRequest's iSelectBy) that the app asks for by name. */
    private static final long LIST_FOLLOWED = 4;
    private static final long LIST_HOT = 6;

    private final StandInServer server;

    StandInLive(StandInServer server) {
        this.server = server;
    }

    /** Answers one live request; follows are the games each user name follows, catalogue names the games. */
    int answer(String name, Object req, Object resp, long uin, Map<String, List<StandInServer.FollowedGame>> follows,
               StandInCatalogue catalogue) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        Set<Long> followed = new HashSet<>();
        for (StandInServer.FollowedGame g : follows.getOrDefault(self, new ArrayList<>())) {
            followed.add(g.gameId);
        }
        List<Map<String, Object>> live = LiveApiServer.broadcasts();
        switch (name) {
            case "CheckLiveByMobileRequest":
                StructCodec.set(resp, "iAllow", 1L);
                return StandInServer.OK;
            case "GetLiveListRequest":
                return liveList(req, resp, live, followed, catalogue);
            case "GetLiveTagPageRequest":
                return tags(resp, live, followed, catalogue);
            case "LbsLiveRoomRequest":
                return nearby(req, resp, live, followed, catalogue);
            case "RecommendLiveReq": {
                // the other rooms of the game the room shows
                List<Map<String, Object>> same = new ArrayList<>();
                for (Map<String, Object> b : live) {
                    if (game(b) == StructCodec.num(req, "iTagId") && num(b.get("userid")) != StructCodec.num(req, "iCAUId")) {
                        same.add(b);
                    }
                }
                put(resp, "ptRoomList", items(same, followed, catalogue));
                return StandInServer.OK;
            }
            case "FansListRequest":
                return fans(resp, live);
            case "CheckLiveVideoReq":
                StructCodec.set(resp, "iIsExist", 0L);
                return StandInServer.OK;
            default:
                // LiveVideoViewRequest: a view of a video, and none is kept
                return ERR_NO_VIDEO;
        }
    }

    /**
     * The live rooms of a list: a tag (iTagId) keeps that game's rooms; the followed list the rooms
     * of the games the asker follows, or, when none of them is live, every room as a recommendation
     * (iRecommendFlag 1); the hot list the followed games' rooms first, each game's together. Rooms
     * from iSkip on, latest begun first; every room is in the one page (iEndFlag 1); no videos.
     */
    private int liveList(Object req, Object resp, List<Map<String, Object>> live, Set<Long> followed,
                         StandInCatalogue catalogue) {
        long by = StructCodec.num(req, "iSelectBy");
        long tag = StructCodec.num(req, "iTagId");
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (Map<String, Object> b : live) {
            if ((tag == 0 || game(b) == tag) && (by != LIST_FOLLOWED || followed.contains(game(b)))) {
                rooms.add(b);
            }
        }
        if (by == LIST_FOLLOWED && rooms.isEmpty()) {
            rooms.addAll(live);
            StructCodec.set(resp, "iRecommendFlag", live.isEmpty() ? 0L : 1L);
        }
        if (by == LIST_HOT) {
            rooms.sort((a, b) -> followed.contains(game(a)) != followed.contains(game(b))
                    ? (followed.contains(game(a)) ? -1 : 1)
                    : (followed.contains(game(a)) ? Long.compare(game(a), game(b)) : 0));
        }
        int from = (int) Math.min(Math.max(StructCodec.num(req, "iSkip"), 0), rooms.size());
        put(resp, "ptRoomList", items(rooms.subList(from, rooms.size()), followed, catalogue));
        put(resp, "ptVideoList", new ArrayList<>());
        StructCodec.set(resp, "iEndFlag", 1L);
        return StandInServer.OK;
    }

    /** The game tags (type 1): the catalogue's games, each with its live rooms counted and the asker's follow flag. */
    private int tags(Object resp, List<Map<String, Object>> live, Set<Long> followed, StandInCatalogue catalogue) {
        List<Object> tags = new ArrayList<>();
        for (Object g : catalogue.games()) {
            long id = StructCodec.num(g, "iGameBelongId");
            Object tag = tag(StructCodec.newStruct("GameLiveTagInfo"), id, followed, catalogue);
            long count = 0;
            for (Map<String, Object> b : live) {
                count += game(b) == id ? 1 : 0;
            }
            StructCodec.set(tag, "iLiveRoomCount", count);
            tags.add(tag);
        }
        Object item = StructCodec.newStruct("GameLiveTagItem");
        StructCodec.set(item, "iType", 1L);
        StructCodec.set(item, "iCount", (long) tags.size());
        put(item, "ptList", tags);
        put(resp, "ptTagList", Arrays.asList(item));
        return StandInServer.OK;
    }

    /**
     * The live rooms whose broadcast began at a known place (the phone sent one), nearest to the
     * asker first, iFetchCount from iSkipCount on; iSkipCount answers where the next page starts.
     */
    private int nearby(Object req, Object resp, List<Map<String, Object>> live, Set<Long> followed,
                       StandInCatalogue catalogue) {
        double lat = ((Number) StructCodec.get(req, "dLatitude")).doubleValue();
        double lon = ((Number) StructCodec.get(req, "dLongitude")).doubleValue();
        List<Map<String, Object>> placed = new ArrayList<>();
        for (Map<String, Object> b : live) {
            if (dbl(b.get("latitude")) != 0 || dbl(b.get("longitude")) != 0) {
                placed.add(b);
            }
        }
        placed.sort((a, b) -> Double.compare(distance(a, lat, lon), distance(b, lat, lon)));
        int from = (int) Math.min(Math.max(StructCodec.num(req, "iSkipCount"), 0), placed.size());
        int to = (int) Math.min(placed.size(), from + Math.max(StructCodec.num(req, "iFetchCount"), 0));
        put(resp, "ptRoomList", items(placed.subList(from, to), followed, catalogue));
        StructCodec.set(resp, "iCount", (long) (to - from));
        StructCodec.set(resp, "iSkipCount", (long) to);
        return StandInServer.OK;
    }

    /**
     * The broadcasters live now with the fans they gained (none: no follows of broadcasters are
     * kept), and when the week (Monday) and the month start anew, UTC.
     */
    private int fans(Object resp, List<Map<String, Object>> live) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : live) {
            String user = server.userNameOf(num(b.get("userid")));
            Object fan = StructCodec.newStruct("FansItem");
            StructCodec.set(fan, "pcUserName", user);
            StructCodec.set(fan, "pcNickName", user == null ? b.get("nickname") : server.nickOf(user));
            StructCodec.set(fan, "pcHeadImg", b.get("avtar"));
            StructCodec.set(fan, "iRoomID", num(b.get("userid")));
            StructCodec.set(fan, "iRoomStatus", 1L);
            StructCodec.set(fan, "pcRoomCover", b.get("thumb"));
            out.add(fan);
        }
        put(resp, "ptList", out);
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        StructCodec.set(resp, "iNextWeekTime",
                today.with(TemporalAdjusters.next(DayOfWeek.MONDAY)).atStartOfDay().toEpochSecond(ZoneOffset.UTC));
        StructCodec.set(resp, "iNextMonthTime",
                today.with(TemporalAdjusters.firstDayOfNextMonth()).atStartOfDay().toEpochSecond(ZoneOffset.UTC));
        return StandInServer.OK;
    }

    /**
     * The live search: the users as StandInServer.searchLive finds them, and the live rooms whose
     * title or broadcaster's nick or user name holds the word (any case), paged by the live page
     * index and size.
     */
    int search(Object req, Object resp, long uin, Map<String, List<StandInServer.FollowedGame>> follows,
               StandInCatalogue catalogue) {
        int ret = server.searchLive(req, resp, uin);
        if (ret != StandInServer.OK) {
            return ret;
        }
        String word = StructCodec.str(req, "pcKeyWord") == null ? "" : StructCodec.str(req, "pcKeyWord").toLowerCase();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> b : LiveApiServer.broadcasts()) {
            String user = server.userNameOf(num(b.get("userid")));
            String text = b.get("title") + "\n" + (user == null ? b.get("nickname") : user + "\n" + server.nickOf(user));
            if (text.toLowerCase().contains(word)) {
                found.add(b);
            }
        }
        Set<Long> followed = new HashSet<>();
        for (StandInServer.FollowedGame g : follows.getOrDefault(server.userNameOf(uin), new ArrayList<>())) {
            followed.add(g.gameId);
        }
        long size = Math.max(StructCodec.num(req, "iLivePageSize"), 0);
        int from = (int) Math.min(Math.max(StructCodec.num(req, "iLivePageIndex"), 0) * size, found.size());
        int to = (int) Math.min(found.size(), from + size);
        Object list = StructCodec.get(resp, "tLiveInfoList");
        put(list, "ptRoomList", items(found.subList(from, to), followed, catalogue));
        put(list, "ptVideoList", new ArrayList<>());
        StructCodec.set(resp, "iLiveTotalCount", (long) found.size());
        StructCodec.set(resp, "iLivePageMark", StructCodec.num(req, "iLivePageMark"));
        return StandInServer.OK;
    }

    /** Each broadcast as the app's live room item: the room (studio id) is the broadcaster's, status 1 (live). */
    private List<Object> items(List<Map<String, Object>> broadcasts, Set<Long> followed, StandInCatalogue catalogue) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : broadcasts) {
            long userId = num(b.get("userid"));
            String user = server.userNameOf(userId);
            Object item = StructCodec.newStruct("GameLiveRoomItem");
            StructCodec.set(item, "iRoomID", userId);
            StructCodec.set(item, "iCAUid", userId);
            StructCodec.set(item, "iStatus", 1L);
            StructCodec.set(item, "pcAdminUserName", user);
            StructCodec.set(item, "pcAdminNickName", user == null ? b.get("nickname") : server.nickOf(user));
            StructCodec.set(item, "pcAdminHeadImg", b.get("avtar"));
            StructCodec.set(item, "pcRoomName", b.get("title"));
            StructCodec.set(item, "pcRoomCover", b.get("thumb"));
            tag(StructCodec.get(item, "tRoomTag"), game(b), followed, catalogue);
            out.add(item);
        }
        return out;
    }

    private static Object tag(Object tag, long game, Set<Long> followed, StandInCatalogue catalogue) {
        StructCodec.set(tag, "iTagId", game);
        StructCodec.set(tag, "iFollowed", followed.contains(game) ? 1L : 0L);
        for (Object g : catalogue.games()) {
            if (StructCodec.num(g, "iGameBelongId") == game) {
                StructCodec.set(tag, "pcTagName", StructCodec.str(g, "tDefaultName.pcBuff"));
                StructCodec.set(tag, "pcTagIconUrl", StructCodec.str(g, "tIconThumb.pcBuff"));
            }
        }
        return tag;
    }

    private static long game(Map<String, Object> broadcast) {
        return num(broadcast.get("gameid"));
    }

    /** Degrees apart on the globe (the great-circle angle), from the broadcast's place to the point. */
    private static double distance(Map<String, Object> b, double lat, double lon) {
        double p1 = Math.toRadians(dbl(b.get("latitude")));
        double p2 = Math.toRadians(lat);
        double cos = Math.sin(p1) * Math.sin(p2)
                + Math.cos(p1) * Math.cos(p2) * Math.cos(Math.toRadians(dbl(b.get("longitude")) - lon));
        return Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos))));
    }

    private static void put(Object struct, String field, List<Object> items) {
        Object[] arr = StandInServer.newArray(struct, field, items.size());
        items.toArray(arr);
        StructCodec.set(struct, field, arr);
    }

    private static long num(Object value) {
        return (long) dbl(value);
    }

    private static double dbl(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
