/*
 * Stand-in for the IM server's own catalogue (games, information, special infos, top gamers, the
 * store, skins, decals, activities, service categories, game assistants, the live search's hot
 * keywords, official accounts): what no request of the app stores. It is
 * read from the data file catalogue.json on the class path (stubs/src/main/resources), whose items
 * carry the field names of the app's structs, and each request gets the items it asks for, filtered
 * and paged by the request's own fields. A kind the file holds none of is answered with no items.
 * What belongs to a user (followed games, own topics, VIP data) comes from the stand-in server's
 * stored state. Rules that no file gives (dice games, which are never started here) are not
 * served: those requests get an error.
 */
package com.syvitia.android.im.jni;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StandInCatalogue {

    /** The requests answered here. */
    private static final Set<String> SERVED = new HashSet<>(Arrays.asList(
            "GetGameListRequest", "GetGameCategoryListRequest", "GetGameCategoryListForInfoRequest",
            "GameAttrListRequest", "GetGameProfileReq", "GetGamePackListReq", "QueryGameStatisRequest",
            "GongLveRequest", "GetInformationModulesReq", "InformationTimeLineReq", "InformationDetailReq",
            "GetSpecialInfoListReq", "GetSpecialInfoProfileReq", "GetTopicListReq", "GetTopGamerListReq",
            "GetLatestTopGamerReq", "QueryLastBirthVipUsersRequest",
            "GetMeltaVikAllGameRequest", "GetMeltaVikByPageRequest",
            "SkinRequest", "GetDecalsListInfoRequest", "GetActivityCenterReq", "QueryServiceCategoryRequest",
            "AppNewUpdateRequest", "GetPluginListReq", "AddPluginReq", "GetLiveHotSearchReq"));

    /** An information item or special info the catalogue does not hold. */
    static final int ERR_NO_ITEM = -2;

    private final JsonObject data;
    /** Scans added to each information item (InformationDetailReq's iAddScanCount). */
    private final Map<String, Long> scans = new HashMap<>();

    StandInCatalogue() {
        JsonObject read = new JsonObject();
        try (Reader in = new InputStreamReader(
                StandInCatalogue.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            read = new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            // no data file: every kind holds nothing
        }
        data = read;
    }

    static boolean serves(String requestStruct) {
        return SERVED.contains(requestStruct);
    }

    /**
     * Answers one catalogue request. me is the logged-in account (null: not logged in), follows the
     * games each user name follows, rooms and unions the stored rooms, topics the stored game topics.
     */
    int answer(String name, Object req, Object resp, StandInServer.Account me,
               Map<String, List<StandInServer.FollowedGame>> follows, Collection<StandInServer.Room> rooms,
               Set<Long> unions, List<StandInServer.Topic> topics) {
        if (me == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        Set<Long> followed = new HashSet<>();
        for (StandInServer.FollowedGame g : follows.getOrDefault(me.userName, new ArrayList<>())) {
            followed.add(g.gameId);
        }
        switch (name) {
            case "GetGameListRequest": {
                List<Object> games = items("games", "GameInfoItem");
                put(resp, "ptGameList", games);
                StructCodec.set(resp, "iCount", (long) games.size());
                return StandInServer.OK;
            }
            case "GetGameCategoryListRequest":
                return gameCategories(req, resp, followed, follows);
            case "GetGameCategoryListForInfoRequest": {
                List<Object> found = new ArrayList<>();
                for (Object c : categories(followed, follows)) {
                    if ((StructCodec.num(req, "iUserFollowed") == 0 || followed.contains(StructCodec.num(c, "iGameBelongId")))
                            && hasInformation(StructCodec.num(c, "iGameBelongId"), StructCodec.str(req, "pcInfoLang"))) {
                        found.add(c);
                    }
                }
                put(resp, "ptGameCategoryList", found);
                return StandInServer.OK;
            }
            case "GameAttrListRequest": {
                // the game's attributes changed after the asker's sequence, and the newest sequence
                long seq = StructCodec.num(req, "iSequence");
                List<Object> found = new ArrayList<>();
                for (Object a : byNum(items("gameAttrs", "SimpleGameAttr"), "iGameBeloneId", StructCodec.num(req, "iGameBelongId"))) {
                    if (StructCodec.num(a, "iSequence") > seq) {
                        found.add(a);
                    }
                }
                long newest = seq;
                for (Object a : found) {
                    newest = Math.max(newest, StructCodec.num(a, "iSequence"));
                }
                put(resp, "ptList", found);
                StructCodec.set(resp, "iCount", (long) found.size());
                StructCodec.set(resp, "iNewSequence", newest);
                return StandInServer.OK;
            }
            case "GetGameProfileReq":
                return gameProfile(req, resp, me, followed, follows, rooms, topics);
            case "GetGamePackListReq": {
                List<Object> page = page(items("gamePacks", "GamePackBelongItem"), StructCodec.num(req, "iSkip"), StructCodec.num(req, "iTake"));
                put(resp, "ptList", page);
                StructCodec.set(resp, "iCount", (long) page.size());
                StructCodec.set(resp, "iNextSkip", StructCodec.num(req, "iSkip") + page.size());
                return StandInServer.OK;
            }
            case "QueryGameStatisRequest":
                return gameStatis(resp, rooms, unions);
            case "GongLveRequest":
                put(resp, "ptList", items("guides", "GongLve"));
                return StandInServer.OK;
            case "GetInformationModulesReq":
                put(resp, "ptList", items("infoModules", "InformationModule"));
                return StandInServer.OK;
            case "InformationTimeLineReq":
                return timeline(req, resp);
            case "InformationDetailReq": {
                String id = StructCodec.str(req, "llInfoId");
                Object info = first(information(), "llId", id);
                if (info == null) {
                    return ERR_NO_ITEM;
                }
                long added = scans.getOrDefault(id, 0L) + Math.max(StructCodec.num(req, "iAddScanCount"), 0);
                scans.put(id, added);
                StructCodec.set(info, "iScannedCount", StructCodec.num(info, "iScannedCount") + added);
                StructCodec.set(resp, "tObject", info);
                return StandInServer.OK;
            }
            case "GetSpecialInfoListReq": {
                List<Object> page = page(items("specialInfos", "SpecialInfoObject"), StructCodec.num(req, "iSkip"), StructCodec.num(req, "iTake"));
                put(resp, "ptSpecialInfoList", page);
                StructCodec.set(resp, "iNextSkip", StructCodec.num(req, "iSkip") + page.size());
                return StandInServer.OK;
            }
            case "GetSpecialInfoProfileReq": {
                Object info = first(items("specialInfos", "SpecialInfoObject"), "llId", StructCodec.str(req, "llInfoId"));
                if (info == null) {
                    return ERR_NO_ITEM;
                }
                StructCodec.set(resp, "tObject", info);
                return StandInServer.OK;
            }
            case "GetTopicListReq":
                return topicList(req, resp, topics);
            case "GetTopGamerListReq": {
                List<Object> gamers = items("topGamers", "TopGamer");
                put(resp, "ptList", gamers);
                StructCodec.set(resp, "iNextSkip", (long) gamers.size());
                return StandInServer.OK;
            }
            case "GetLatestTopGamerReq":
                put(resp, "ptList", items("topGamers", "TopGamer"));
                return StandInServer.OK;
            case "QueryLastBirthVipUsersRequest":
                // no birthdays are stored
                put(resp, "ptList", new ArrayList<>());
                return StandInServer.OK;
            case "GetMeltaVikAllGameRequest":
                put(resp, "ptLeftGiftList", byNum(items("storeGames", "GBCSimpleGameInfo"), "iGameId", StructCodec.num(req, "iGameId")));
                return StandInServer.OK;
            case "GetMeltaVikByPageRequest":
                return storePage(req, resp);
            case "SkinRequest": {
                List<Object> skins = items("skins", "Skin");
                put(resp, "ptList", skins);
                StructCodec.set(resp, "iCount", (long) skins.size());
                return StandInServer.OK;
            }
            case "GetDecalsListInfoRequest": {
                List<Object> all = items("decals", "GetDecalsListInfoResp");
                List<Object> page = page(all, StructCodec.num(req, "iStartIdx"), StructCodec.num(req, "iCountPerReq"));
                put(resp, "ptEmojiItem", page);
                StructCodec.set(resp, "iEmojiItemCount", (long) page.size());
                StructCodec.set(resp, "iTotalCount", (long) all.size());
                return StandInServer.OK;
            }
            case "GetActivityCenterReq": {
                List<Object> page = page(byLang(items("activities", "ActivityCenterItem"), StructCodec.str(req, "pcLang")),
                        StructCodec.num(req, "iSkip"), 0);
                put(resp, "ptActivityList", page);
                StructCodec.set(resp, "iNextSkip", StructCodec.num(req, "iSkip") + page.size());
                StructCodec.set(resp, "pcKeywords", "");
                return StandInServer.OK;
            }
            case "QueryServiceCategoryRequest":
                put(resp, "ptCategoryList", items("serviceCategories", "ServiceCategoryItem"));
                StructCodec.set(resp, "pcServiceTokenId", "");
                return StandInServer.OK;
            case "AppNewUpdateRequest": {
                // the release the file names, if any; without one no newer version is known (0)
                Object update = data.has("appUpdate") ? fill(resp, data.getAsJsonObject("appUpdate")) : resp;
                complete(update);
                return StandInServer.OK;
            }
            case "GetPluginListReq": {
                // the game assistants, when the asker's sequence is older than the file's (the app keeps what it got)
                long seq = data.has("seq") ? data.get("seq").getAsLong() : 0L;
                List<Object> plugins = StructCodec.num(req, "iSeq") < seq ? items("plugins", "Plugin") : new ArrayList<>();
                put(resp, "ptList", plugins);
                StructCodec.set(resp, "iCount", (long) plugins.size());
                StructCodec.set(resp, "iNewSeq", seq);
                return StandInServer.OK;
            }
            case "AddPluginReq":
                // adding or removing one of the catalogue's assistants (the app keeps the asker's own list)
                return first(items("plugins", "Plugin"), "iId", String.valueOf(StructCodec.num(req, "iId"))) == null
                        ? ERR_NO_ITEM : StandInServer.OK;
            case "GetLiveHotSearchReq":
                put(resp, "ptKeyList", items("liveHotSearch", "SKBuiltinString_t"));
                return StandInServer.OK;
            default:
                return StandInServer.ERR_UNSUPPORTED;
        }
    }

    /**
     * The categories paged by skip and take (iUserNotFollowed: only those the asker does not follow), and
     * the followed ones apart; all of them whatever the asker's sequence (iNewSeq tells the current one):
     * the app replaces its whole stored table with each answer.
     */
    private int gameCategories(Object req, Object resp, Set<Long> followed, Map<String, List<StandInServer.FollowedGame>> follows) {
        long seq = data.has("seq") ? data.get("seq").getAsLong() : 0L;
        List<Object> all = new ArrayList<>();
        List<Object> mine = new ArrayList<>();
        for (Object c : categories(followed, follows)) {
            boolean isFollowed = StructCodec.num(c, "iIsFollowed") != 0;
            if (isFollowed) {
                mine.add(c);
            }
            if (!isFollowed || StructCodec.num(req, "iUserNotFollowed") == 0) {
                all.add(c);
            }
        }
        List<Object> page = page(all, StructCodec.num(req, "iSkip"), StructCodec.num(req, "iTake"));
        List<Object> minePage = page(mine, StructCodec.num(req, "iFollowSkip"), StructCodec.num(req, "iFollowTake"));
        put(resp, "ptGameCategoryList", page);
        put(resp, "ptFollowGameCategoryList", minePage);
        StructCodec.set(resp, "iNextSkip", StructCodec.num(req, "iSkip") + page.size());
        StructCodec.set(resp, "iFollowNextSkip", StructCodec.num(req, "iFollowSkip") + minePage.size());
        StructCodec.set(resp, "iNewSeq", seq);
        return StandInServer.OK;
    }

    /** The catalogue's categories with the asker's follow flag and the count of users following each. */
    private List<Object> categories(Set<Long> followed, Map<String, List<StandInServer.FollowedGame>> follows) {
        List<Object> list = items("gameCategories", "GameCategory");
        for (Object c : list) {
            long game = StructCodec.num(c, "iGameBelongId");
            StructCodec.set(c, "iIsFollowed", followed.contains(game) ? 1L : 0L);
            StructCodec.set(c, "iFollowNum", (long) followers(follows, game));
            StructCodec.set(c, "iInformationCount", (long) byNum(information(), "iGameId", game).size());
        }
        return list;
    }

    private static int followers(Map<String, List<StandInServer.FollowedGame>> follows, long game) {
        int n = 0;
        for (List<StandInServer.FollowedGame> games : follows.values()) {
            for (StandInServer.FollowedGame g : games) {
                if (g.gameId == game) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    private boolean hasInformation(long game, String lang) {
        return !byLang(byNum(information(), "iGameId", game), lang).isEmpty();
    }

    /** A game's detail from the catalogue, with the asker's follow flag and the counts of what is stored for it. */
    private int gameProfile(Object req, Object resp, StandInServer.Account me, Set<Long> followed,
                            Map<String, List<StandInServer.FollowedGame>> follows,
                            Collection<StandInServer.Room> rooms, List<StandInServer.Topic> topics) {
        long game = StructCodec.num(req, "iGameBeloneId");
        List<Object> found = byNum(items("gameDetails", "GameDetailInfo"), "iGameBelongId", game);
        if (found.isEmpty()) {
            return ERR_NO_ITEM;
        }
        Object info = found.get(0);
        StructCodec.set(info, "iFollowFlag", followed.contains(game) ? 1L : 0L);
        StructCodec.set(info, "iFansCount", (long) followers(follows, game));
        long roomCount = 0;
        for (StandInServer.Room r : rooms) {
            roomCount += r.gameId == game ? 1 : 0;
        }
        long topicCount = 0;
        for (StandInServer.Topic t : topics) {
            topicCount += t.gameId == game ? 1 : 0;
        }
        StructCodec.set(info, "iRoomCount", roomCount);
        StructCodec.set(info, "iTopicCount", topicCount);
        StructCodec.set(resp, "tGameDetailInfo", info);
        return StandInServer.OK;
    }

    /** Each catalogue game with the counts of stored unions and other rooms of that game, and of the file's talk rooms. */
    private int gameStatis(Object resp, Collection<StandInServer.Room> rooms, Set<Long> unions) {
        List<Object> out = new ArrayList<>();
        for (Object c : items("gameCategories", "GameCategory")) {
            long game = StructCodec.num(c, "iGameBelongId");
            long groups = 0;
            long bigRooms = 0;
            for (StandInServer.Room r : rooms) {
                if (r.gameId == game) {
                    groups += unions.contains(r.id) ? 1 : 0;
                    bigRooms += unions.contains(r.id) ? 0 : 1;
                }
            }
            Object item = StructCodec.newStruct("GroupStatisItem");
            StructCodec.set(item, "iGameBelongId", game);
            StructCodec.set(item, "pcGameName", StructCodec.str(c, "tDefaultName.pcBuff"));
            StructCodec.set(item, "pcGameHeadImgUrl", StructCodec.str(c, "tIcon.pcBuff"));
            StructCodec.set(item, "iGroupsCount", groups);
            StructCodec.set(item, "iBigRoomsCount", bigRooms);
            StructCodec.set(item, "iTalkRoomsCount", (long) byNum(items("talkRooms", "FenneVan"), "iGameId", game).size());
            out.add(complete(item));
        }
        put(resp, "ptList", out);
        StructCodec.set(resp, "iCount", (long) out.size());
        return StandInServer.OK;
    }

    /** Information items of the game, module, language and author asked for (0 or empty: any), newest first, paged. */
    private int timeline(Object req, Object resp) {
        List<Object> found = byLang(byNum(byNum(information(), "iGameId", StructCodec.num(req, "iGameId")),
                "iModuleId", StructCodec.num(req, "iModuleId")), StructCodec.str(req, "pcLang"));
        String user = StructCodec.str(req, "pcUserName");
        if (user != null && !user.isEmpty()) {
            found = byStr(found, "pcUsername", user);
        }
        found.sort((a, b) -> Long.compare(StructCodec.num(b, "iCreateTime"), StructCodec.num(a, "iCreateTime")));
        long skip = StructCodec.num(req, "iSkip");
        List<Object> page = page(found, skip, StructCodec.num(req, "iTake"));
        put(resp, "ptInformationList", page);
        put(resp, "ptBannerList", items("infoBanners", "BannerItem"));
        StructCodec.set(resp, "iSkip", skip);
        StructCodec.set(resp, "iNextSkip", (int) (skip + page.size()));
        StructCodec.set(resp, "iNewestTime", found.isEmpty() ? 0L : StructCodec.num(found.get(0), "iCreateTime"));
        StructCodec.set(resp, "iUserTotalInfoCount", user == null || user.isEmpty() ? 0L : (long) found.size());
        return StandInServer.OK;
    }

    /** The game's stored topics (SetTopicReq) from skip on, as the tag JSON the app reads. */
    private int topicList(Object req, Object resp, List<StandInServer.Topic> topics) {
        List<Object> found = new ArrayList<>();
        for (StandInServer.Topic t : topics) {
            if (t.gameId != StructCodec.num(req, "iGameId")) {
                continue;
            }
            JsonObject content = new JsonObject();
            content.addProperty("language", "");
            content.addProperty("content", t.name);
            content.addProperty("introduce", t.introduce);
            content.addProperty("coverurl", t.coverUrl);
            JsonArray contents = new JsonArray();
            contents.add(content);
            JsonObject tag = new JsonObject();
            tag.addProperty("id", t.id);
            tag.add("content", contents);
            Object item = complete(StructCodec.newStruct("TopicItem"));
            StructCodec.set(item, "tTagJson.pcBuff", tag.toString());
            found.add(item);
        }
        long skip = StructCodec.num(req, "iSkip");
        List<Object> page = page(found, skip, 0);
        put(resp, "ptList", page);
        StructCodec.set(resp, "iCount", (long) page.size());
        StructCodec.set(resp, "iNextSkip", skip + page.size());
        return StandInServer.OK;
    }

    /** A page of the store's items (page index from 0, page size; 0 is all), those set on top also as banners. */
    private int storePage(Object req, Object resp) {
        List<Object> all = items("storeItems", "MeltaVikGiftSimpleInfo");
        long size = StructCodec.num(req, "iPageSize");
        long index = Math.max(StructCodec.num(req, "iPageIndex"), 0);
        List<Object> page = page(all, index * size, size);
        put(resp, "ptMeldeLorList", page);
        put(resp, "ptBannerMeldeLorList", byNum(items("storeItems", "MeltaVikGiftSimpleInfo"), "iBeTop", 1));
        StructCodec.set(resp, "iSysTime", System.currentTimeMillis() / 1000L);
        StructCodec.set(resp, "iPageIndex", index);
        StructCodec.set(resp, "iPageSize", size);
        StructCodec.set(resp, "iCount", (long) page.size());
        StructCodec.set(resp, "llLastMeldeLorId", page.isEmpty() ? "" : StructCodec.str(page.get(page.size() - 1), "llMeldeLorId"));
        long shelved = 0;
        for (Object o : all) {
            shelved = Math.max(shelved, StructCodec.num(o, "iShelveTime"));
        }
        StructCodec.set(resp, "iLastShelveTime", shelved);
        return StandInServer.OK;
    }

    private List<Object> information() {
        List<Object> list = items("information", "InformationObject");
        for (Object o : list) {
            Long added = scans.get(StructCodec.str(o, "llId"));
            if (added != null) {
                StructCodec.set(o, "iScannedCount", StructCodec.num(o, "iScannedCount") + added);
            }
        }
        return list;
    }

    /** The catalogue's games (GameCategory: belong id, default name), the live rooms' tags. */
    List<Object> games() {
        return items("gameCategories", "GameCategory");
    }

    // ---- reading the data file ----

    /** The objects of the file's list under key as they stand (none: empty), for rules that no struct of the app carries. */
    List<JsonObject> raw(String key) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (int i = 0; data.has(key) && i < data.getAsJsonArray(key).size(); i++) {
            out.add(data.getAsJsonArray(key).get(i).getAsJsonObject());
        }
        return out;
    }

    /** A number the server's operators set (the file's roomSettings, or the file's own seq; 0 where none). */
    long setting(String name) {
        JsonObject settings = data.has("roomSettings") ? data.getAsJsonObject("roomSettings") : new JsonObject();
        return settings.has(name) ? settings.get(name).getAsLong() : data.has(name) ? data.get(name).getAsLong() : 0;
    }

    /** A text the server's operators set (the file's roomSettings, or the file's own; empty where none). */
    String text(String name) {
        JsonObject settings = data.has("roomSettings") ? data.getAsJsonObject("roomSettings") : new JsonObject();
        return settings.has(name) ? settings.get(name).getAsString() : data.has(name) ? data.get(name).getAsString() : "";
    }

    /** The items under key whose "iGameId" in the file is game (0: all of them), as new structs of the given kind. */
    List<Object> itemsOfGame(String key, String struct, long game) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : data.has(key) ? data.getAsJsonArray(key) : new JsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (game == 0 || o.has("iGameId") && o.get("iGameId").getAsLong() == game) {
                out.add(complete(fill(StructCodec.newStruct(struct), o)));
            }
        }
        return out;
    }

    /** New structs of the given kind, one for each item the file holds under key. */
    List<Object> items(String key, String struct) {
        List<Object> out = new ArrayList<>();
        if (data.has(key)) {
            for (JsonElement e : data.getAsJsonArray(key)) {
                out.add(complete(fill(StructCodec.newStruct(struct), e.getAsJsonObject())));
            }
        }
        return out;
    }

    /** Sets the struct's fields from the item: numbers, strings, nested structs (a string fills pcBuff and its length iLen) and arrays. */
    private static Object fill(Object struct, JsonObject item) {
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            Field f = field(struct.getClass(), e.getKey());
            if (f != null) {
                try {
                    f.set(struct, value(f.getType(), e.getValue()));
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(e.getKey(), ex);
                }
            }
        }
        return struct;
    }

    private static Object value(Class<?> t, JsonElement v) throws ReflectiveOperationException {
        if (t == String.class) {
            return v.getAsString();
        } else if (t == long.class || t == Long.class) {
            return v.getAsLong();
        } else if (t == int.class || t == Integer.class) {
            return v.getAsInt();
        } else if (t == byte.class || t == Byte.class) {
            return v.getAsByte();
        } else if (t == float.class || t == Float.class) {
            return v.getAsFloat();
        } else if (t == double.class || t == Double.class) {
            return v.getAsDouble();
        } else if (t.isArray()) {
            JsonArray a = v.getAsJsonArray();
            Object out = Array.newInstance(t.getComponentType(), a.size());
            for (int i = 0; i < a.size(); i++) {
                Array.set(out, i, value(t.getComponentType(), a.get(i)));
            }
            return out;
        }
        Object struct = t.getDeclaredConstructor().newInstance();
        if (v.isJsonPrimitive()) {
            StructCodec.set(struct, "pcBuff", v.getAsString());
            StructCodec.set(struct, "iLen", v.getAsString().getBytes(StandardCharsets.UTF_8).length);
            return complete(struct);
        }
        return complete(fill(struct, v.getAsJsonObject()));
    }

    /** Gives the struct's missing strings and arrays empty values, as an answer carries them. */
    private static Object complete(Object struct) {
        for (Field f : struct.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            try {
                if (f.get(struct) == null && f.getType() == String.class) {
                    f.set(struct, "");
                } else if (f.get(struct) == null && f.getType().isArray()) {
                    f.set(struct, Array.newInstance(f.getType().getComponentType(), 0));
                }
            } catch (IllegalAccessException e) {
                // left as it is
            }
        }
        return struct;
    }

    private static Field field(Class<?> c, String name) {
        try {
            return c.getField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    // ---- filters and pages ----

    /** The items whose field has the value; 0 keeps all. */
    private static List<Object> byNum(List<Object> items, String field, long value) {
        List<Object> out = new ArrayList<>();
        for (Object o : items) {
            if (value == 0 || StructCodec.num(o, field) == value) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<Object> byStr(List<Object> items, String field, String value) {
        List<Object> out = new ArrayList<>();
        for (Object o : items) {
            if (value.equals(StructCodec.str(o, field))) {
                out.add(o);
            }
        }
        return out;
    }

    /** The items in the language (pcLang, any case); an empty language, or an item with none, matches all. */
    private static List<Object> byLang(List<Object> items, String lang) {
        List<Object> out = new ArrayList<>();
        for (Object o : items) {
            String own = StructCodec.str(o, "pcLang");
            if (lang == null || lang.isEmpty() || own == null || own.isEmpty() || lang.equalsIgnoreCase(own)) {
                out.add(o);
            }
        }
        return out;
    }

    static Object first(List<Object> items, String field, String value) {
        List<Object> found = value == null ? new ArrayList<>() : byStr(items, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The items from skip on, take of them (0 or less: all). */
    static List<Object> page(List<Object> items, long skip, long take) {
        int from = (int) Math.min(Math.max(skip, 0), items.size());
        int to = take <= 0 ? items.size() : (int) Math.min(items.size(), from + take);
        return new ArrayList<>(items.subList(from, to));
    }

    /** Sets an array field of the answer to the structs. */
    static void put(Object resp, String field, List<Object> items) {
        Field f = field(resp.getClass(), field);
        if (f != null) {
            Object a = Array.newInstance(f.getType().getComponentType(), items.size());
            for (int i = 0; i < items.size(); i++) {
                Array.set(a, i, items.get(i));
            }
            StructCodec.set(resp, field, a);
        }
    }
}
