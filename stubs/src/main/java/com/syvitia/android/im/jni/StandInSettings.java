/*
 * Part of the stand-in IM server (StandInServer): the account, game and settings requests. The
 * followed games, collections and player cards are the server's own stores (handed in by
 * StandInServer); an account's settings and location are kept here in memory. The URL and client
 * configuration are what the operators hold: the catalogue (catalogue.json).
 */
package com.syvitia.android.im.jni;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StandInSettings {

    /** The requests answered here. */
    static final Set<String> SERVED = new HashSet<>(Arrays.asList(
            "GetUrlConfigReq", "GetClientConfigReq", "GetServerTimeRequest", "BatchSyncSettingRequest",
            "SetUserGamesRequest", "SyncPlayerCardReq", "LbsRequest", "BatchModCollectionReq"));

    private final StandInServer server;
    private final Map<String, List<StandInServer.FollowedGame>> follows;
    private final Map<Long, StandInServer.Collection> collections;
    private final Map<String, StandInServer.PlayerCard> playerCards;
    private final StandInCatalogue catalogue = new StandInCatalogue();

    /** Each account's settings as last synced: key to value. */
    private final Map<String, Map<Long, Long>> settings = new HashMap<>();
    /** Each account's last reported location: latitude, longitude, time; in the order first reported. */
    private final Map<String, double[]> locations = new LinkedHashMap<>();

    StandInSettings(StandInServer server, Map<String, List<StandInServer.FollowedGame>> follows,
                    Map<Long, StandInServer.Collection> collections, Map<String, StandInServer.PlayerCard> playerCards) {
        this.server = server;
        this.follows = follows;
        this.collections = collections;
        this.playerCards = playerCards;
    }

    /** Answers one of the requests in SERVED. */
    int answer(String name, Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        switch (name) {
            case "GetUrlConfigReq": {
                List<Object> items = catalogue.items("urlConfigs", "GetUrlConfigItem");
                StandInCatalogue.put(resp, "ptList", items);
                StructCodec.set(resp, "iCount", (long) items.size());
                return StandInServer.OK;
            }
            case "GetClientConfigReq":
                return clientConfig(req, resp);
            case "GetServerTimeRequest":
                StructCodec.set(resp, "iServerTime", StandInServer.now());
                return StandInServer.OK;
            case "BatchSyncSettingRequest": {
                Map<Long, Long> mine = settings.computeIfAbsent(self, k -> new HashMap<>());
                for (Object pair : list(req, "ptSettingList")) {
                    mine.put(StructCodec.num(pair, "iKey"), StructCodec.num(pair, "iValue"));
                }
                return StandInServer.OK;
            }
            case "SetUserGamesRequest":
                return setUserGames(self, req);
            case "SyncPlayerCardReq":
                return syncPlayerCard(req, resp);
            case "LbsRequest":
                return nearby(self, req, resp);
            case "BatchModCollectionReq":
                return modCollections(self, req, resp);
            default:
                return StandInServer.ERR_UNSUPPORTED;
        }
    }

    private static Object[] list(Object req, String field) {
        Object[] items = (Object[]) StructCodec.get(req, field);
        return items == null ? new Object[0] : items;
    }

    /** The catalogue's configuration text of the type, its "{id}" and "{game}" filled with the request's. */
    private int clientConfig(Object req, Object resp) {
        for (JsonObject config : catalogue.raw("clientConfigs")) {
            if (config.get("iType").getAsLong() == StructCodec.num(req, "iType")) {
                String text = config.get("pcConfigDesc").getAsString();
                String id = StructCodec.str(req, "llSnsId");
                StructCodec.set(resp, "pcConfigDesc", text.replace("{id}", id == null ? "" : id)
                        .replace("{game}", String.valueOf(StructCodec.num(req, "iGameId"))));
                return StandInServer.OK;
            }
        }
        return StandInCatalogue.ERR_NO_ITEM;
    }

    /**
     * Sets the asker's followed games from the list: op 2 adds them, op 1 makes them the whole list
     * (those followed before keep their time). An entry of type 1 whose package id is a number is
     * the game of that id, any other a package followed by its id alone, as SetUserGameRequest does.
     */
    private int setUserGames(String self, Object req) {
        long op = StructCodec.num(req, "iOpType");
        if (op != 1 && op != 2) {
            return StandInServer.ERR_UNSUPPORTED;
        }
        Object[] pkgs = list(req, "ptGamePkgId");
        long[] types = (long[]) StructCodec.get(req, "piGameTypeList");
        List<StandInServer.FollowedGame> before = follows.getOrDefault(self, new ArrayList<>());
        List<StandInServer.FollowedGame> games = op == 2 ? new ArrayList<>(before) : new ArrayList<>();
        for (int i = 0; i < pkgs.length; i++) {
            String pkg = StructCodec.str(pkgs[i], "pcBuff");
            if (pkg == null || pkg.isEmpty()) {
                continue;
            }
            StandInServer.FollowedGame g = null;
            for (StandInServer.FollowedGame old : before) {
                g = old.pkgId.equals(pkg) ? old : g;
            }
            games.remove(g);
            if (g == null) {
                g = new StandInServer.FollowedGame();
                g.pkgId = pkg;
                g.gameId = types != null && i < types.length && types[i] == 1 && pkg.matches("[0-9]+") ? Long.parseLong(pkg) : 0;
                g.joinTime = StandInServer.now();
            }
            games.add(g);
        }
        follows.put(self, games);
        return StandInServer.OK;
    }

    /** The player card as it is stored (the game's own data is not fetched: that server is not rebuilt). */
    private int syncPlayerCard(Object req, Object resp) {
        StandInServer.PlayerCard card = playerCards.get(StructCodec.str(req, "llPlayerCardId"));
        if (card == null) {
            return StandInServer.ERR_NO_CARD;
        }
        Object[] items = card.items == null ? new Object[0] : card.items;
        StructCodec.set(resp, "llPlayerCardId", card.id);
        StructCodec.set(resp, "iPlayerCardCreateTime", card.createTime);
        StructCodec.set(resp, "iPlayerCardItemCount", (long) items.length);
        StructCodec.set(resp, "ptPlayerCardItemList", Arrays.asList(items));
        return StandInServer.OK;
    }

    /** The followed games' ids of the user (those followed by package alone have none). */
    private List<Long> gameIds(String user) {
        List<Long> ids = new ArrayList<>();
        for (StandInServer.FollowedGame g : follows.getOrDefault(user, new ArrayList<>())) {
            if (g.gameId != 0) {
                ids.add(g.gameId);
            }
        }
        return ids;
    }

    /** Metres between two points on the earth (haversine). */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * People nearby. Op 1 stores the asker's location and lists the others who gave one, nearest
     * first, from iSkipCount on (iFetchCount of them; 0: all), those following one of the focus
     * games (pcFocusGame, ids joined by commas; empty: any); no one's sex is kept, so a sex asked
     * for (iIndex) finds no one. Op 2 counts the others who gave a location.
     */
    private int nearby(String self, Object req, Object resp) {
        long op = StructCodec.num(req, "iOpCode");
        if (op == 2) {
            StructCodec.set(resp, "iContactCount", (long) (locations.size() - (locations.containsKey(self) ? 1 : 0)));
            return StandInServer.OK;
        }
        if (op != 1) {
            return StandInServer.ERR_UNSUPPORTED;
        }
        double lat = (Double) StructCodec.get(req, "dLatitude");
        double lng = (Double) StructCodec.get(req, "dLongitude");
        locations.remove(self);
        locations.put(self, new double[]{lat, lng, StandInServer.now()});
        String focus = StructCodec.str(req, "pcFocusGame");
        List<Long> focusGames = new ArrayList<>();
        for (String id : focus == null ? new String[0] : focus.split(",")) {
            if (id.trim().matches("[0-9]+")) {
                focusGames.add(Long.parseLong(id.trim()));
            }
        }
        List<Map.Entry<String, double[]>> found = new ArrayList<>();
        for (Map.Entry<String, double[]> e : locations.entrySet()) {
            boolean inGame = focusGames.isEmpty();
            for (long id : gameIds(e.getKey())) {
                inGame |= focusGames.contains(id);
            }
            if (!e.getKey().equals(self) && inGame && StructCodec.num(req, "iIndex") == 0) {
                found.add(e);
            }
        }
        found.sort((a, b) -> Double.compare(metres(lat, lng, a.getValue()[0], a.getValue()[1]), metres(lat, lng, b.getValue()[0], b.getValue()[1])));
        long skip = Math.max(StructCodec.num(req, "iSkipCount"), 0);
        long fetch = StructCodec.num(req, "iFetchCount");
        List<Object> contacts = new ArrayList<>();
        Map<Long, Object> games = new LinkedHashMap<>();
        for (int i = (int) Math.min(skip, found.size()); i < found.size() && (fetch <= 0 || contacts.size() < fetch); i++) {
            String user = found.get(i).getKey();
            double m = metres(lat, lng, found.get(i).getValue()[0], found.get(i).getValue()[1]);
            Object c = StandInAccountPages.noItems(StructCodec.newStruct("LbsContactInfo"));
            List<Long> ids = gameIds(user);
            long[] idArray = new long[ids.size()];
            for (int g = 0; g < idArray.length; g++) {
                idArray[g] = ids.get(g);
                Object game = StructCodec.newStruct("LbsGameItem");
                StructCodec.set(game, "iGameBelongId", ids.get(g));
                StructCodec.set(game, "pcGameSmallImgUrl", "");
                games.putIfAbsent(ids.get(g), game);
            }
            StructCodec.set(c, "pcUserName", user);
            StructCodec.set(c, "pcNickName", server.nickOf(user));
            StructCodec.set(c, "pcSmallImgUrl", "");
            StructCodec.set(c, "pcDistance", m < 1000 ? Math.round(m) + " m" : String.format(java.util.Locale.ROOT, "%.1f km", m / 1000));
            StructCodec.set(c, "piGameIdList", idArray);
            contacts.add(c);
        }
        StandInCatalogue.put(resp, "ptContactList", contacts);
        StandInCatalogue.put(resp, "ptGameInfoList", new ArrayList<>(games.values()));
        StructCodec.set(resp, "iContactCount", (long) contacts.size());
        StructCodec.set(resp, "iIndex", StructCodec.num(req, "iIndex"));
        StructCodec.set(resp, "iSkipCount", skip + contacts.size());
        return StandInServer.OK;
    }

    /**
     * Changes several of the asker's collections: mod type 0 deletes them, 1 changes their tags
     * (tag mod type 2 removes the tag, any other adds it). Each gets its result, the space used after.
     */
    private int modCollections(String self, Object req, Object resp) {
        long type = StructCodec.num(req, "iCollectionModType");
        if (type != 0 && type != 1) {
            return StandInServer.ERR_UNSUPPORTED;
        }
        long[] ids = (long[]) StructCodec.get(req, "piColIdList");
        List<Object> results = new ArrayList<>();
        for (long id : ids == null ? new long[0] : ids) {
            StandInServer.Collection c = collections.get(id);
            boolean mine = c != null && c.owner.equals(self);
            if (mine && type == 0) {
                collections.remove(id);
            } else if (mine) {
                for (Object tag : list(req, "ptModTagList")) {
                    String name = StructCodec.str(tag, "pcTag");
                    c.tags.remove(name);
                    if (StructCodec.num(tag, "iTagModType") != 2) {
                        c.tags.add(name);
                    }
                }
                c.updateTime = StandInServer.now();
            }
            Object r = StructCodec.newStruct("ModCollectionResult");
            StructCodec.set(r, "iCollectionId", id);
            StructCodec.set(r, "iResult", mine ? StandInServer.OK : StandInServer.ERR_NO_COLLECTION);
            results.add(r);
        }
        long used = 0;
        for (StandInServer.Collection c : collections.values()) {
            for (StandInServer.Message m : c.owner.equals(self) ? c.items : new ArrayList<StandInServer.Message>()) {
                used += m.content == null ? 0 : m.content.getBytes(StandardCharsets.UTF_8).length;
            }
        }
        StandInCatalogue.put(resp, "ptList", results);
        StructCodec.set(resp, "iCostSpace", used);
        StructCodec.set(resp, "iTotalSpace", StandInServer.COLLECTION_SPACE);
        StructCodec.set(resp, "iUpdateTime", StandInServer.now());
        return StandInServer.OK;
    }
}
