/*
 * Part of the stand-in IM server (StandInServer): the cards, the points that tasks earn, invites,
 * the gift store and stickers. What the server's operators hold (the card pool and the draw rule,
 * the albums, the tasks and what each is worth, the invite scheme, the store's gift bags and their
 * codes, the stickers) is read from the catalogue (catalogue.json, StandInCatalogue);
 * what an account did (its draws and cards, the albums it collected, the points it earned or spent,
 * its invitor, the gifts it took, its stickers) is kept here in memory, and each answer is made of
 * the two. Points are booked in StandInAccountPages, beside the sign-ins that earn them too.
 */
package com.syvitia.android.im.jni;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class StandInCards {

    /** The requests answered here. */
    static final Set<String> SERVED = new HashSet<>(java.util.Arrays.asList(
            "GetCurDrawCardRuleReq", "DrawCardReq", "FetchUserCardListReq", "GetCardPoolListReq",
            "GetRecentDrawCardListReq", "GetCardAlbumlistReq", "CollectAllCardReq", "MergeChipCardReq",
            "GetCardRankListReq", "GetMyGameCardReq", "ReportAddPointsRequest", "ResetOnLineTimerRequest",
            "GetUserTaskInfoReq", "GetInviteStatsRequest", "SetInvitorRequest",
            "GetMeltaVikMeldeLorProfileRequest", "ReceiveMeltaVikGiftRequest", "CheckMeltaVikGiftRequest",
            "CheckMeltaVikNewGiftBagsRequest", "GetMeltaVikWithGameByPageRequest", "NewMeldeLorSubscribeRequest",
            "GetUserMeltaVikRecordRequest", "UpdateDecalsInfoRequest", "GetMyDecalsListRequest",
            "ReportDecalsTaskProgressReq", "CheckDecalsTaskProgressReq"));

    /** A draw refused: the day's draws are used up, or the draw asked for is not the one the rule gives now. */
    static final int ERR_DRAW_LIMIT = -422;
    /** A paid draw refused: the asker's points are fewer than it costs. */
    static final int ERR_POINTS = -423;
    /** An invite code that names no other account. */
    static final int ERR_NO_INVITOR = -381;
    /** An invitor who joined after the asker. */
    static final int ERR_EARLY_USER = -382;

    /** Gift receive statuses: taken, gone from the store, one a user, none left, too few points. */
    static final long GIFT_TAKEN = 0;
    static final long GIFT_REMOVED = 1;
    static final long GIFT_ONLY_ONE = 2;
    static final long GIFT_NONE_LEFT = 3;
    static final long GIFT_POINTS = 4;

    private final StandInServer server;
    private final StandInAccountPages pages;
    private final StandInCatalogue catalogue;
    private final Random random = new Random();

    /** A card drawn: by whom, when, free or paid, and the card as it came (whole or a chip). */
    static final class Draw {
        String user;
        long time;
        boolean free;
        Object card;
    }

    private final List<Draw> draws = new ArrayList<>();
    /** Each user's cards: card id to {whole cards, chips}, in the order first drawn. */
    private final Map<String, Map<Long, long[]>> held = new HashMap<>();
    /** The albums each user collected. */
    private final Map<String, Set<Long>> collected = new HashMap<>();
    /** Invitee to invitor, in the order the invitors were set. */
    private final Map<String, String> invitors = new LinkedHashMap<>();

    /** A gift bag's code taken from the store: by whom, when. */
    static final class Taken {
        String itemId;
        String user;
        String code;
        long time;
    }

    private final List<Taken> taken = new ArrayList<>();
    /** Each user's subscriptions to new gift bags: game id to 1 (subscribed) or 0. */
    private final Map<String, Map<Long, Long>> subscriptions = new HashMap<>();
    /** Each user's stickers as the app reported them: sticker id to {status, source, time}, in the order reported. */
    private final Map<String, Map<Long, long[]>> decals = new HashMap<>();
    /** Each user's reports of a sticker task: task type to how often it was reported. */
    private final Map<String, Map<Long, Long>> decalTasks = new HashMap<>();

    StandInCards(StandInServer server, StandInAccountPages pages) {
        this.server = server;
        this.pages = pages;
        this.catalogue = pages.catalogue;
    }

    /** Answers one of the requests in SERVED. */
    int answer(String name, Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        switch (name) {
            case "GetCurDrawCardRuleReq":
                StructCodec.set(resp, "tCurDrawCardRule", drawRule(self));
                return StandInServer.OK;
            case "DrawCardReq":
                return drawCard(self, req, resp);
            case "FetchUserCardListReq":
                return userCards(self, req, resp);
            case "GetCardPoolListReq":
                return cardPool(self, req, resp);
            case "GetRecentDrawCardListReq":
                return recentDraws(resp);
            case "GetCardAlbumlistReq":
                return albums(self, req, resp);
            case "CollectAllCardReq":
                return collectAlbum(self, req, resp);
            case "MergeChipCardReq":
                return mergeChips(self, req, resp);
            case "GetCardRankListReq":
                return cardRanks(resp);
            case "GetMyGameCardReq":
                return gameCards(resp);
            case "ReportAddPointsRequest":
                return reportPoints(self, req, resp);
            case "ResetOnLineTimerRequest":
                StructCodec.set(resp, "iLeftLenForResetTimer", StandInAccountPages.leftToday());
                StructCodec.set(resp, "iSysTime", StandInServer.now());
                return StandInServer.OK;
            case "GetUserTaskInfoReq":
                return tasks(self, req, resp);
            case "GetInviteStatsRequest":
                return inviteStats(self, req, resp);
            case "SetInvitorRequest":
                return setInvitor(self, req, resp);
            case "GetMeltaVikMeldeLorProfileRequest":
                return giftProfile(self, req, resp);
            case "ReceiveMeltaVikGiftRequest":
                return receiveGift(self, req, resp);
            case "CheckMeltaVikGiftRequest":
                return takenCodes(req, resp);
            case "CheckMeltaVikNewGiftBagsRequest":
                return newGiftBags(req, resp);
            case "GetMeltaVikWithGameByPageRequest":
                return giftsOfGame(self, req, resp);
            case "NewMeldeLorSubscribeRequest":
                subscriptions.computeIfAbsent(self, k -> new HashMap<>())
                        .put(StructCodec.num(req, "iGameId"), StructCodec.num(req, "iNewMeldeLorSubscribe") == 1 ? 1L : 0L);
                StructCodec.set(resp, "iNewMeldeLorSubscribe", StructCodec.num(req, "iNewMeldeLorSubscribe") == 1 ? 1L : 0L);
                return StandInServer.OK;
            case "GetUserMeltaVikRecordRequest":
                return giftRecords(self, req, resp);
            case "UpdateDecalsInfoRequest":
                return updateDecal(self, req, resp);
            case "GetMyDecalsListRequest":
                return myDecals(self, req, resp);
            case "ReportDecalsTaskProgressReq":
                return reportDecalTask(self, req, resp);
            case "CheckDecalsTaskProgressReq":
                return decalTaskProgress(self, req, resp);
            default:
                return StandInServer.ERR_UNSUPPORTED;
        }
    }

    // ---- cards ----

    private List<Object> cards() {
        return catalogue.items("cards", "CardInfo");
    }

    private Object card(long id) {
        return StandInCatalogue.first(cards(), "iCardId", String.valueOf(id));
    }

    private Map<Long, long[]> heldBy(String user) {
        return held.getOrDefault(user, Collections.emptyMap());
    }

    private long[] heldOf(String user, long cardId) {
        return held.computeIfAbsent(user, k -> new LinkedHashMap<>()).computeIfAbsent(cardId, k -> new long[2]);
    }

    /** A copy of the catalogue's card as a whole card (type 0) or a chip (type 1), with the count held. */
    private static Object cardAs(Object card, boolean chip, long count) {
        Object c = StandInServer.copy("CardInfo", card);
        StructCodec.set(c, "iCardType", chip ? 1L : 0L);
        StructCodec.set(c, "iUnUseCount", count);
        return c;
    }

    private static long num(JsonElement e) {
        return e == null ? 0 : e.getAsLong();
    }

    /**
     * The user's draw rule now: a free draw (type 0) once the catalogue's interval has passed since
     * the last free one, else a paid one at the catalogue's cost; the day's draws (UTC) up to the
     * catalogue's limit. iFreeDrawTimeSect is the seconds until the next free draw, or, once the
     * day's draws are used up, until the next day.
     */
    private Object drawRule(String user) {
        long now = StandInServer.now();
        long lastFree = -1;
        long today = 0;
        for (Draw d : draws) {
            if (d.user.equals(user)) {
                lastFree = d.free ? d.time : lastFree;
                today += d.time / 86400 == now / 86400 ? 1 : 0;
            }
        }
        long freeAt = lastFree < 0 ? now : lastFree + catalogue.setting("cardFreeDrawSeconds");
        boolean canDraw = today < catalogue.setting("cardDailyDraws");
        Object rule = StructCodec.newStruct("DrawCardRule");
        StructCodec.set(rule, "iDrawCardType", freeAt <= now ? 0L : 1L);
        StructCodec.set(rule, "iDrawCardCost", catalogue.setting("cardDrawCost"));
        StructCodec.set(rule, "iCanDrawCard", canDraw ? 1L : 0L);
        StructCodec.set(rule, "iFreeDrawTimeSect", canDraw ? Math.max(freeAt - now, 0) : StandInAccountPages.leftToday());
        StructCodec.set(rule, "iNextFreeDrawTime", Math.max(freeAt, now));
        return rule;
    }

    /**
     * Draws one card of the pool at random, of the type the rule gives now (a paid one takes its
     * cost off the asker's points): a card that is combined from chips (iNeedCount above 0) comes as
     * one chip, any other as the whole card. The asker holds it, and it leads the recent draws.
     */
    private int drawCard(String self, Object req, Object resp) {
        Object rule = drawRule(self);
        StructCodec.set(resp, "tNextDrawCardRule", rule);
        long type = StructCodec.num(rule, "iDrawCardType");
        if (StructCodec.num(rule, "iCanDrawCard") == 0 || StructCodec.num(req, "iDrawCardType") != type) {
            return ERR_DRAW_LIMIT;
        }
        List<Object> pool = cards();
        if (pool.isEmpty()) {
            return StandInCatalogue.ERR_NO_ITEM;
        }
        long cost = StructCodec.num(rule, "iDrawCardCost");
        if (type != 0 && pages.availablePoints(self) < cost) {
            return ERR_POINTS;
        }
        if (type != 0) {
            pages.addPoints(self, -cost, 0, catalogue.text("cardDrawDesc"));
        }
        Object card = pool.get(random.nextInt(pool.size()));
        boolean chip = StructCodec.num(card, "iNeedCount") > 0;
        long[] mine = heldOf(self, StructCodec.num(card, "iCardId"));
        mine[chip ? 1 : 0]++;
        Draw d = new Draw();
        d.user = self;
        d.time = StandInServer.now();
        d.free = type == 0;
        d.card = cardAs(card, chip, mine[chip ? 1 : 0]);
        draws.add(d);
        StructCodec.set(resp, "tDrawedCardInfo", StandInServer.copy("CardInfo", d.card));
        StructCodec.set(resp, "tNextDrawCardRule", drawRule(self));
        return StandInServer.OK;
    }

    /** The cards the user (pcUserName) holds, in the pool's order, the whole ones and the chips apart, from iSkip on. */
    private int userCards(String self, Object req, Object resp) {
        String user = StructCodec.str(req, "pcUserName");
        user = user == null || user.isEmpty() ? self : user;
        if (server.accountNamed(user) == null) {
            return StandInServer.ERR_NO_ACCOUNT;
        }
        List<Object> out = new ArrayList<>();
        for (Object card : cards()) {
            long[] n = heldBy(user).get(StructCodec.num(card, "iCardId"));
            if (n != null && n[0] > 0) {
                out.add(cardAs(card, false, n[0]));
            }
            if (n != null && n[1] > 0) {
                out.add(cardAs(card, true, n[1]));
            }
        }
        long skip = StructCodec.num(req, "iSkip");
        List<Object> page = StandInCatalogue.page(out, skip, 0);
        StandInCatalogue.put(resp, "ptCardList", page);
        StructCodec.set(resp, "iNextSkip", skip + page.size());
        StructCodec.set(resp, "iToBeContinue", 0L);
        return StandInServer.OK;
    }

    /** The pools and their cards from iSkip on, each whole, with the count of it the asker holds. */
    private int cardPool(String self, Object req, Object resp) {
        List<Object> out = new ArrayList<>();
        for (Object card : cards()) {
            long[] n = heldBy(self).get(StructCodec.num(card, "iCardId"));
            out.add(cardAs(card, false, n == null ? 0 : n[0]));
        }
        long skip = StructCodec.num(req, "iSkip");
        List<Object> page = StandInCatalogue.page(out, skip, 0);
        StandInCatalogue.put(resp, "ptAboutCardPoolList", catalogue.items("cardPools", "CardPoolInfo"));
        StandInCatalogue.put(resp, "ptCardList", page);
        StructCodec.set(resp, "iNextSkip", skip + page.size());
        StructCodec.set(resp, "iToBeContinue", 0L);
        return StandInServer.OK;
    }

    /** Everyone's draws, newest first, as many as the catalogue's rule shows (0: all). */
    private int recentDraws(Object resp) {
        long shown = catalogue.setting("cardRecentDraws");
        List<Object> out = new ArrayList<>();
        for (int i = draws.size() - 1; i >= 0 && (shown <= 0 || out.size() < shown); i--) {
            Draw d = draws.get(i);
            Object info = StructCodec.newStruct("DrawCardInfo");
            StructCodec.set(info, "pcUserName", d.user);
            StructCodec.set(info, "pcNickName", server.nickOf(d.user));
            StructCodec.set(info, "tCardInfo", StandInServer.copy("CardInfo", d.card));
            out.add(info);
        }
        StandInCatalogue.put(resp, "ptList", out);
        return StandInServer.OK;
    }

    /**
     * The catalogue's album for the user: each of its cards with the count of it the user holds
     * (one is needed), and its status: 2 collected, 1 every card held (it can be collected), 4 not yet.
     */
    private Object album(Object album, String user) {
        Object[] list = (Object[]) StructCodec.get(album, "ptCardList");
        boolean all = true;
        for (int i = 0; i < list.length; i++) {
            Object card = card(StructCodec.num(list[i], "iCardId"));
            long[] n = heldBy(user).get(StructCodec.num(list[i], "iCardId"));
            long count = n == null ? 0 : n[0];
            all &= count > 0;
            list[i] = cardAs(card == null ? list[i] : card, false, count);
            StructCodec.set(list[i], "iNeedCount", 1L);
        }
        long id = StructCodec.num(album, "iCardAlbumId");
        StructCodec.set(album, "iCardCount", (long) list.length);
        StructCodec.set(album, "iCollectStatus", collected.getOrDefault(user, new HashSet<>()).contains(id) ? 2L : all ? 1L : 4L);
        return album;
    }

    /**
     * The user's albums whose status is in the asked mask (iCollectStatus, 0: all): those that can
     * be collected first, then those not yet, then the collected ones, after iLastCardAlbumId.
     */
    private int albums(String self, Object req, Object resp) {
        String user = StructCodec.str(req, "pcUserName");
        user = user == null || user.isEmpty() ? self : user;
        long mask = StructCodec.num(req, "iCollectStatus");
        List<Object> all = catalogue.items("cardAlbums", "CardAlbumInfo");
        List<Object> found = new ArrayList<>();
        for (Object a : all) {
            album(a, user);
        }
        for (long status : new long[]{1, 4, 2}) {
            for (Object a : all) {
                if (StructCodec.num(a, "iCollectStatus") == status && (mask == 0 || (mask & status) != 0)) {
                    found.add(a);
                }
            }
        }
        long after = StructCodec.num(req, "iLastCardAlbumId");
        for (int i = 0; after != 0 && i < found.size(); i++) {
            if (StructCodec.num(found.get(i), "iCardAlbumId") == after) {
                found = new ArrayList<>(found.subList(i + 1, found.size()));
                break;
            }
        }
        StandInCatalogue.put(resp, "ptAlbumList", found);
        StructCodec.set(resp, "iToBeContinue", 0L);
        StructCodec.set(resp, "iCollectedCount", (long) collected.getOrDefault(user, new HashSet<>()).size());
        StructCodec.set(resp, "iAllAlbumCount", (long) all.size());
        return StandInServer.OK;
    }

    /** Collects an album whose every card the asker holds: one of each is used up, and its points reward is booked. */
    private int collectAlbum(String self, Object req, Object resp) {
        Object a = StandInCatalogue.first(catalogue.items("cardAlbums", "CardAlbumInfo"), "iCardAlbumId",
                String.valueOf(StructCodec.num(req, "iCardAlbumId")));
        if (a == null) {
            return StandInCatalogue.ERR_NO_ITEM;
        }
        if (StructCodec.num(album(a, self), "iCollectStatus") != 1) {
            return StandInServer.ERR_UNSUPPORTED;
        }
        for (Object card : (Object[]) StructCodec.get(a, "ptCardList")) {
            heldOf(self, StructCodec.num(card, "iCardId"))[0]--;
        }
        collected.computeIfAbsent(self, k -> new HashSet<>()).add(StructCodec.num(a, "iCardAlbumId"));
        if (StructCodec.num(a, "iPointsReward") > 0) {
            pages.addPoints(self, StructCodec.num(a, "iPointsReward"), 0, StructCodec.str(a, "pcAlbumName"));
        }
        StructCodec.set(resp, "tCardAlbumInfo", album(a, self));
        return StandInServer.OK;
    }

    /** Combines iNeedCount of the asker's chips of the card into one whole card. */
    private int mergeChips(String self, Object req, Object resp) {
        Object card = card(StructCodec.num(req, "iCardId"));
        if (card == null) {
            return StandInCatalogue.ERR_NO_ITEM;
        }
        long need = StructCodec.num(card, "iNeedCount");
        long[] mine = heldBy(self).get(StructCodec.num(card, "iCardId"));
        if (need <= 0 || mine == null || mine[1] < need) {
            return StandInServer.ERR_UNSUPPORTED;
        }
        mine[1] -= need;
        mine[0]++;
        StructCodec.set(resp, "tCardInfo", cardAs(card, false, mine[0]));
        return StandInServer.OK;
    }

    /** Everyone who holds cards, most albums collected first, then most whole cards held. */
    private int cardRanks(Object resp) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Map<Long, long[]>> e : held.entrySet()) {
            long whole = 0;
            for (long[] n : e.getValue().values()) {
                whole += n[0];
            }
            Object item = StructCodec.newStruct("CardRankItem");
            StructCodec.set(item, "pcUserName", e.getKey());
            StructCodec.set(item, "pcNickName", server.nickOf(e.getKey()));
            StructCodec.set(item, "pcHeadImg", "");
            StructCodec.set(item, "iCollectedAlbumCount", (long) collected.getOrDefault(e.getKey(), new HashSet<>()).size());
            StructCodec.set(item, "iUnUseCardCount", whole);
            out.add(item);
        }
        out.sort((a, b) -> StructCodec.num(a, "iCollectedAlbumCount") != StructCodec.num(b, "iCollectedAlbumCount")
                ? Long.compare(StructCodec.num(b, "iCollectedAlbumCount"), StructCodec.num(a, "iCollectedAlbumCount"))
                : Long.compare(StructCodec.num(b, "iUnUseCardCount"), StructCodec.num(a, "iUnUseCardCount")));
        StandInCatalogue.put(resp, "ptRankList", out);
        StructCodec.set(resp, "iCount", (long) out.size());
        return StandInServer.OK;
    }

    /**
     * The catalogue's game cards by game. They are won in the games' activities, and no activity
     * here awards one, so none is the asker's (status 0: the app asks to take part).
     */
    private int gameCards(Object resp) {
        List<Object> games = catalogue.items("gameCards", "GameCardArray");
        for (Object game : games) {
            StructCodec.set(game, "iCount", (long) ((Object[]) StructCodec.get(game, "ptGameCardList")).length);
        }
        StandInCatalogue.put(resp, "ptGameCardArrayList", games);
        StructCodec.set(resp, "iCount", (long) games.size());
        StructCodec.set(resp, "iNextSkip", 0L);
        return StandInServer.OK;
    }

    // ---- points earned by tasks ----

    /** The catalogue's tasks, each with its score type, points and period (once, daily or week) beside the app's fields. */
    private List<JsonObject> taskRules() {
        return catalogue.raw("tasks");
    }

    /** Whether the user booked the task's score type in its period (UTC days, weeks from Monday). */
    private boolean done(String user, JsonObject task) {
        long day = StandInServer.now() / 86400;
        String period = task.has("period") ? task.get("period").getAsString() : "";
        for (StandInAccountPages.PointRecord r : pages.pointRecords(user)) {
            if (r.scoreType == num(task.get("iScoreType"))) {
                long then = r.time / 86400;
                if ("once".equals(period) || ("daily".equals(period) && then == day)
                        || ("week".equals(period) && (then + 3) / 7 == (day + 3) / 7)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Books the points of the task with the reported score type, once in its period; a type no task names earns none. */
    private int reportPoints(String self, Object req, Object resp) {
        long type = StructCodec.num(req, "iScoreType");
        for (JsonObject task : taskRules()) {
            if (type != 0 && num(task.get("iScoreType")) == type && !done(self, task)) {
                pages.addPoints(self, num(task.get("iScore")), type, task.get("pcTaskDesc").getAsString());
            }
        }
        StructCodec.set(resp, "iLeftLenForResetTimer", StandInAccountPages.leftToday());
        StructCodec.set(resp, "iSysTime", StandInServer.now());
        return StandInServer.OK;
    }

    /**
     * The asker's tasks of the asked kinds (iTaskType bits: 1 once, 2 daily, 4 week), each finished
     * when its points were booked in its period; the sign-in task (show type 1) when the asker
     * signed in today, with the days of the round. Also the asker's level and points.
     */
    private int tasks(String self, Object req, Object resp) {
        long kinds = StructCodec.num(req, "iTaskType");
        Map<String, List<Object>> lists = new HashMap<>();
        long[] signIn = pages.signedInToday(self);
        for (JsonObject rule : taskRules()) {
            Object task = StructCodec.newStruct("TaskInfo");
            for (Map.Entry<String, JsonElement> e : rule.entrySet()) {
                if (e.getValue().isJsonPrimitive() && !e.getKey().equals("iScoreType")) {
                    StructCodec.set(task, e.getKey(), e.getValue().getAsJsonPrimitive().isNumber()
                            ? e.getValue().getAsLong() : e.getValue().getAsString());
                }
            }
            boolean signInTask = num(rule.get("iShowType")) == 1;
            StructCodec.set(task, "iIsFinish", (signInTask ? signIn[0] > 0 : done(self, rule)) ? 1L : 0L);
            if (signInTask) {
                StructCodec.set(task, "iSignDays", signIn[1]);
            }
            lists.computeIfAbsent(rule.has("period") ? rule.get("period").getAsString() : "", k -> new ArrayList<>())
                    .add(StandInAccountPages.noItems(task));
        }
        StandInCatalogue.put(resp, "ptOnceTaskInfoList", (kinds & 1) != 0 ? lists.getOrDefault("once", new ArrayList<>()) : new ArrayList<>());
        StandInCatalogue.put(resp, "ptDailyTaskInfoList", (kinds & 2) != 0 ? lists.getOrDefault("daily", new ArrayList<>()) : new ArrayList<>());
        StandInCatalogue.put(resp, "ptWeekTaskInfoList", (kinds & 4) != 0 ? lists.getOrDefault("week", new ArrayList<>()) : new ArrayList<>());
        long now = StandInServer.now();
        long earned = pages.earnedPoints(self);
        Object level = pages.level(earned);
        long grade = 0;
        for (Object l : catalogue.items("pointLevels", "GetUserPointsResponse")) {
            grade += earned >= StructCodec.num(l, "iCurLevelMaxPoints") ? 1 : 0;
        }
        StructCodec.set(resp, "iSysTime", now);
        StructCodec.set(resp, "iLeftLenForResetTimer", StandInAccountPages.leftToday());
        StructCodec.set(resp, "iLeftLenForResetWeekTimer", ((now / 86400 + 3) / 7 * 7 + 4) * 86400 - now);
        StructCodec.set(resp, "iUserGrade", level == null ? 0L : Math.min(grade + 1, catalogue.items("pointLevels", "GetUserPointsResponse").size()));
        StructCodec.set(resp, "iUserAvailablePoints", pages.availablePoints(self));
        StructCodec.set(resp, "iDiffExps", level == null ? 0L : Math.max(StructCodec.num(level, "iCurLevelMaxPoints") - earned, 0));
        return StandInServer.OK;
    }

    // ---- invites ----

    private Object inviteUser(String user) {
        Object u = StructCodec.newStruct("InviteUser");
        StructCodec.set(u, "pcUserName", user);
        StructCodec.set(u, "pcNickName", server.nickOf(user));
        StructCodec.set(u, "pcSmallImg", "");
        StructCodec.set(u, "pcBigImg", "");
        return u;
    }

    /**
     * The asker's invites: the invite code (the asker's user name), the invitor set, and the
     * accounts that set the asker as theirs from iSkip on, with the points these earned.
     */
    private int inviteStats(String self, Object req, Object resp) {
        List<Object> invitees = new ArrayList<>();
        for (Map.Entry<String, String> e : invitors.entrySet()) {
            if (e.getValue().equals(self)) {
                invitees.add(inviteUser(e.getKey()));
            }
        }
        StandInCatalogue.put(resp, "ptInviteeList", StandInCatalogue.page(invitees, StructCodec.num(req, "iSkip"), 0));
        StructCodec.set(resp, "iIsOpen", catalogue.setting("inviteOpen"));
        StructCodec.set(resp, "iIsInvitorSet", invitors.containsKey(self) ? 1L : 0L);
        StructCodec.set(resp, "tInvitor", invitors.containsKey(self) ? inviteUser(invitors.get(self)) : null);
        StructCodec.set(resp, "pcInviteCode", self);
        StructCodec.set(resp, "iInviteeTotalCount", (long) invitees.size());
        StructCodec.set(resp, "iPoints", invitees.size() * catalogue.setting("invitePoints"));
        StructCodec.set(resp, "iNextSkip", 0L);
        return StandInServer.OK;
    }

    /**
     * Op 1 looks the invite code's account up for the asker to confirm; op 2 sets it as the asker's
     * invitor (once), which books the catalogue's invite points for the invitor. The code must name
     * another account that joined before the asker.
     */
    private int setInvitor(String self, Object req, Object resp) {
        String code = StructCodec.str(req, "pcInviteCode");
        StandInServer.Account invitor = code == null ? null : server.accountNamed(code.trim());
        if (catalogue.setting("inviteOpen") != 1) {
            return StandInServer.ERR_UNSUPPORTED;
        }
        if (invitor == null || invitor.userName.equals(self)) {
            return ERR_NO_INVITOR;
        }
        if (invitor.uin > server.accountNamed(self).uin) {
            return ERR_EARLY_USER;
        }
        if (invitors.containsKey(self)) {
            return StandInServer.ERR_UNSUPPORTED;
        }
        long points = catalogue.setting("invitePoints");
        if (StructCodec.num(req, "iOp") == 2) {
            invitors.put(self, invitor.userName);
            pages.addPoints(invitor.userName, points, 0, catalogue.text("inviteDesc"));
        }
        StructCodec.set(resp, "tInvitor", inviteUser(invitor.userName));
        StructCodec.set(resp, "iPoints", points);
        return StandInServer.OK;
    }

    // ---- the gift store ----

    private List<JsonObject> storeRaw() {
        return catalogue.raw("storeItems");
    }

    private JsonObject storeItem(String id) {
        for (JsonObject item : storeRaw()) {
            if (item.get("llMeldeLorId").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    private List<Taken> takenOf(String itemId) {
        List<Taken> out = new ArrayList<>();
        for (Taken t : taken) {
            if (t.itemId.equals(itemId)) {
                out.add(t);
            }
        }
        return out;
    }

    private Taken takenBy(String itemId, String user) {
        for (Taken t : takenOf(itemId)) {
            if (t.user.equals(user)) {
                return t;
            }
        }
        return null;
    }

    /** The item as a struct of the kind, its counts from its codes and those taken, and the asker's own take. */
    private Object storeStruct(JsonObject item, String struct, String self) {
        String id = item.get("llMeldeLorId").getAsString();
        Object s = StandInCatalogue.first(catalogue.items("storeItems", struct), "llMeldeLorId", id);
        int codes = item.has("codes") ? item.getAsJsonArray("codes").size() : 0;
        Taken mine = takenBy(id, self);
        StructCodec.set(s, "iReceivedMeldeLorNum", (long) takenOf(id).size());
        StructCodec.set(s, "iLeftMeldeLorNum", (long) Math.max(codes - takenOf(id).size(), 0));
        StructCodec.set(s, "iUserReceiveStatus", mine == null ? 0L : 1L);
        return s;
    }

    private static Object giftInfo(String code) {
        Object g = StructCodec.newStruct("GiftInfo");
        StructCodec.set(g, "pcRewordCode", code);
        return g;
    }

    /** Up to three of the codes others took of the item, at random (each ask may show others). */
    private List<Object> takenSample(String itemId) {
        List<Taken> all = takenOf(itemId);
        Collections.shuffle(all, random);
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < Math.min(3, all.size()); i++) {
            out.add(giftInfo(all.get(i).code));
        }
        return out;
    }

    /** A gift bag of the store, with its counts, the codes others took and the asker's own take. */
    private int giftProfile(String self, Object req, Object resp) {
        String id = StructCodec.str(req, "llMeldeLorId");
        JsonObject item = id == null ? null : storeItem(id);
        if (item == null) {
            return StandInCatalogue.ERR_NO_ITEM;
        }
        Object s = storeStruct(item, "GetMeltaVikMeldeLorProfileResponse", self);
        for (java.lang.reflect.Field f : s.getClass().getFields()) {
            if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !f.getName().equals("tBaseResponse")) {
                StructCodec.set(resp, f.getName(), StructCodec.get(s, f.getName()));
            }
        }
        Taken mine = takenBy(id, self);
        StandInCatalogue.put(resp, "ptLeftGiftList", takenSample(id));
        StructCodec.set(resp, "iLeftGiftCount", (long) takenOf(id).size());
        StructCodec.set(resp, "iMyReceiveTime", mine == null ? 0L : mine.time);
        StructCodec.set(resp, "tMyGiftContent", giftInfo(mine == null ? "" : mine.code));
        StructCodec.set(resp, "iSysTime", StandInServer.now());
        return StandInServer.OK;
    }

    /** Takes the item's next code for the asker (one a user), for the points it costs. */
    private int receiveGift(String self, Object req, Object resp) {
        String id = StructCodec.str(req, "llMeldeLorId");
        JsonObject item = id == null ? null : storeItem(id);
        StructCodec.set(resp, "llMeldeLorId", id);
        long status;
        if (item == null) {
            status = GIFT_REMOVED;
        } else if (takenBy(id, self) != null) {
            status = GIFT_ONLY_ONE;
        } else if (!item.has("codes") || takenOf(id).size() >= item.getAsJsonArray("codes").size()) {
            status = GIFT_NONE_LEFT;
        } else if (pages.availablePoints(self) < num(item.get("iPointsSpent"))) {
            status = GIFT_POINTS;
        } else {
            Taken t = new Taken();
            t.itemId = id;
            t.user = self;
            t.code = item.getAsJsonArray("codes").get(takenOf(id).size()).getAsString();
            t.time = StandInServer.now();
            taken.add(t);
            if (num(item.get("iPointsSpent")) > 0) {
                pages.addPoints(self, -num(item.get("iPointsSpent")), 0, item.get("pcMeldeLorName").getAsString());
            }
            StructCodec.set(resp, "tGiftContent", giftInfo(t.code));
            StructCodec.set(resp, "iGameBelongId", num(item.get("iGameBelongId")));
            StructCodec.set(resp, "pcGamePkgId", item.has("pcGamePkgId") ? item.get("pcGamePkgId").getAsString() : "");
            status = GIFT_TAKEN;
        }
        StructCodec.set(resp, "iReceiveStatus", status);
        return StandInServer.OK;
    }

    private int takenCodes(Object req, Object resp) {
        String id = StructCodec.str(req, "llMeldeLorId");
        if (id == null || storeItem(id) == null) {
            return StandInCatalogue.ERR_NO_ITEM;
        }
        StandInCatalogue.put(resp, "ptLeftGiftList", takenSample(id));
        return StandInServer.OK;
    }

    /** How many items were shelved after the asker's last shelve time, and the newest shelve time. */
    private int newGiftBags(Object req, Object resp) {
        long since = StructCodec.num(req, "iLastShelveTime");
        long count = 0;
        long newest = since;
        for (JsonObject item : storeRaw()) {
            count += num(item.get("iShelveTime")) > since ? 1 : 0;
            newest = Math.max(newest, num(item.get("iShelveTime")));
        }
        StructCodec.set(resp, "iNewCount", count);
        StructCodec.set(resp, "iLastShelveTime", newest);
        return StandInServer.OK;
    }

    /** A page (index from 0, size; 0 is all) of the game's items, and whether the asker subscribed to its new ones. */
    private int giftsOfGame(String self, Object req, Object resp) {
        long game = StructCodec.num(req, "iGameId");
        List<Object> found = new ArrayList<>();
        for (JsonObject item : storeRaw()) {
            if (num(item.get("iGameBelongId")) == game) {
                found.add(storeStruct(item, "MeltaVikGiftSimpleInfo", self));
            }
        }
        long size = StructCodec.num(req, "iPageSize");
        long index = Math.max(StructCodec.num(req, "iPageIndex"), 0);
        List<Object> page = StandInCatalogue.page(found, index * size, size);
        StandInCatalogue.put(resp, "ptMeldeLorList", page);
        StructCodec.set(resp, "iPageIndex", index);
        StructCodec.set(resp, "iPageSize", size);
        StructCodec.set(resp, "iCount", (long) page.size());
        StructCodec.set(resp, "iGameId", game);
        StructCodec.set(resp, "llLastMeldeLorId", page.isEmpty() ? "" : StructCodec.str(page.get(page.size() - 1), "llMeldeLorId"));
        StructCodec.set(resp, "iNewMeldeLorSubscribed", subscriptions.getOrDefault(self, new HashMap<>()).getOrDefault(game, 0L));
        return StandInServer.OK;
    }

    /** A page (index from 0, size; 0 is all) of the gifts the asker took, newest first. */
    private int giftRecords(String self, Object req, Object resp) {
        List<Object> found = new ArrayList<>();
        for (int i = taken.size() - 1; i >= 0; i--) {
            Taken t = taken.get(i);
            JsonObject item = storeItem(t.itemId);
            if (t.user.equals(self) && item != null) {
                Object r = StandInCatalogue.first(catalogue.items("storeItems", "MeltaVikReceiveRecord"), "llMeldeLorId", t.itemId);
                StructCodec.set(r, "iReceiveTime", t.time);
                StructCodec.set(r, "tGiftContent", giftInfo(t.code));
                found.add(r);
            }
        }
        long size = StructCodec.num(req, "iPageSize");
        long index = Math.max(StructCodec.num(req, "iPageIndex"), 0);
        List<Object> page = StandInCatalogue.page(found, index * size, size);
        StandInCatalogue.put(resp, "ptRecordList", page);
        StructCodec.set(resp, "iCount", (long) page.size());
        StructCodec.set(resp, "iPageIndex", index);
        StructCodec.set(resp, "llLastMeldeLorId", page.isEmpty() ? "" : StructCodec.str(page.get(page.size() - 1), "llMeldeLorId"));
        return StandInServer.OK;
    }

    // ---- stickers ----

    /** Stores the sticker's status and source as the app reports them (after a download, or a delete). */
    private int updateDecal(String self, Object req, Object resp) {
        long id = StructCodec.num(req, "iEmojiID");
        Map<Long, long[]> mine = decals.computeIfAbsent(self, k -> new LinkedHashMap<>());
        mine.remove(id);
        mine.put(id, new long[]{StructCodec.num(req, "iStatus"), StructCodec.num(req, "iSource"), StandInServer.now()});
        StructCodec.set(resp, "iEmojiID", id);
        StructCodec.set(resp, "iStatus", StructCodec.num(req, "iStatus"));
        return StandInServer.OK;
    }

    /** The user's stickers, last reported first, as the catalogue describes them, with the status and source stored; paged. */
    private int myDecals(String self, Object req, Object resp) {
        String user = StructCodec.str(req, "pcUserName");
        List<Object> found = new ArrayList<>();
        List<Map.Entry<Long, long[]>> mine = new ArrayList<>(decals.getOrDefault(
                user == null || user.isEmpty() ? self : user, new LinkedHashMap<>()).entrySet());
        Collections.reverse(mine);
        for (Map.Entry<Long, long[]> e : mine) {
            Object d = StandInCatalogue.first(catalogue.items("decals", "GetMyDecalsListResp"), "iID", String.valueOf(e.getKey()));
            d = d == null ? StandInAccountPages.noItems(StructCodec.newStruct("GetMyDecalsListResp")) : d;
            StructCodec.set(d, "iID", e.getKey());
            StructCodec.set(d, "iStatus", e.getValue()[0]);
            StructCodec.set(d, "iSource", e.getValue()[1]);
            StructCodec.set(d, "iCreateTime", e.getValue()[2]);
            found.add(d);
        }
        List<Object> page = StandInCatalogue.page(found, StructCodec.num(req, "iStartIdx"), StructCodec.num(req, "iCountPerReq"));
        StandInCatalogue.put(resp, "ptEmojiItem", page);
        StructCodec.set(resp, "iEmojiItemCount", (long) page.size());
        StructCodec.set(resp, "iTotalCount", (long) found.size());
        return StandInServer.OK;
    }

    /** The catalogue's stickers won by a task, with the task type and how often it must be reported beside the app's fields. */
    private List<JsonObject> decalRules() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : catalogue.raw("decals")) {
            if (d.has("iTaskType")) {
                out.add(d);
            }
        }
        return out;
    }

    /**
     * Counts one report of the task type for the asker; the answer's task type is 1 when this
     * report completed the task of a catalogue sticker, with those stickers' names.
     */
    private int reportDecalTask(String self, Object req, Object resp) {
        long type = StructCodec.num(req, "iTaskType");
        long count = decalTasks.computeIfAbsent(self, k -> new HashMap<>()).merge(type, 1L, Long::sum);
        List<Object> done = new ArrayList<>();
        for (JsonObject d : decalRules()) {
            if (num(d.get("iTaskType")) == type && num(d.get("iTaskCount")) == count) {
                Object name = StructCodec.newStruct("SKBuiltinString_t");
                StructCodec.set(name, "pcBuff", d.has("pcName") ? d.get("pcName").getAsString() : "");
                done.add(name);
            }
        }
        StandInCatalogue.put(resp, "ptAboutInfoList", done);
        StructCodec.set(resp, "iTaskType", done.isEmpty() ? 0L : 1L);
        return StandInServer.OK;
    }

    /** The asker's progress in the task of a catalogue sticker: reports made of those it needs. */
    private int decalTaskProgress(String self, Object req, Object resp) {
        long id = StructCodec.num(req, "iEmojiID");
        for (JsonObject d : decalRules()) {
            if (num(d.get("iID")) == id) {
                long count = decalTasks.getOrDefault(self, new HashMap<>()).getOrDefault(num(d.get("iTaskType")), 0L);
                StructCodec.set(resp, "iEmojiID", id);
                StructCodec.set(resp, "pcProgressDec", Math.min(count, num(d.get("iTaskCount"))) + "/" + num(d.get("iTaskCount")));
                return StandInServer.OK;
            }
        }
        return StandInCatalogue.ERR_NO_ITEM;
    }
}
