/*
 * Part of the stand-in IM server (StandInServer): the pages of an account that read what the server
 * stored, its questions, news comment replies and mentions, points, daily sign-ins, invites, tasks,
 * cards, and the video lists. This server keeps no videos, cards, tasks or invites and no request
 * earns points here, so those answers hold no items; nothing is made up (live rooms: StandInLive).
 */
package com.syvitia.android.im.jni;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StandInAccountPages {

    /** Sync-style command id under which a question goes out in a user's ask page (the app's id 1). */
    static final int CMD_ASK = 1;

    /** The requests for a kind of item the server keeps none of, answered by none(). */
    static final java.util.Set<String> NONE_KEPT = new java.util.HashSet<>(java.util.Arrays.asList(
            "GetHistoryVideReq",
            "GetUserPointsDetailsRequest", "GetInviteStatsRequest", "GetUserTaskInfoReq", "FetchUserCardListReq",
            "GetCardAlbumlistReq", "GetCardRankListReq", "GetRecentDrawCardListReq",
            "GetCardPoolListReq"));

    private final StandInServer server;

    /** Each account's daily sign-ins: user name and game id to the sign-in times, one a day (UTC). */
    private final Map<String, List<Long>> signIns = new HashMap<>();

    StandInAccountPages(StandInServer server) {
        this.server = server;
    }

    /** Sets each array field that is still null to an empty array, so a list with no items reads as one. */
    static Object noItems(Object struct) {
        for (Field f : struct.getClass().getFields()) {
            try {
                if (f.getType().isArray() && !Modifier.isStatic(f.getModifiers()) && f.get(struct) == null) {
                    f.set(struct, java.lang.reflect.Array.newInstance(f.getType().getComponentType(), 0));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(f.getName(), e);
            }
        }
        return struct;
    }

    /**
     * A request for a kind of item the server keeps none of (videos, cards, tasks,
     * point records, invitees): a success with empty lists and the asked skip.
     */
    int none(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        noItems(resp);
        long skip = StructCodec.num(req, "iSkip");
        StructCodec.set(resp, "iSkip", skip);
        StructCodec.set(resp, "iNextSkip", skip);
        StructCodec.set(resp, "iSkipCount", StructCodec.num(req, "iSkipCount"));
        StructCodec.set(resp, "iSysTime", StandInServer.now());
        // 1 tells the live list that nothing is left to fetch
        StructCodec.set(resp, "iEndFlag", 1L);
        return StandInServer.OK;
    }

    /** A user's live profile by uin: the account must exist; no live room, cover or follows are kept. */
    int liveProfile(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        return server.userNameOf(StructCodec.num(req, "iUserId")) == null ? StandInServer.ERR_NO_ACCOUNT : StandInServer.OK;
    }

    // ---- questions ----

    /**
     * A user's ask page: selectors 1 and 2 list the user's questions, newest first, one command
     * (id 1) each, selector 3 the user's answers (id 2, StandInContent); the counts give the
     * user's questions, answers, the likes those got and the topics the user follows.
     */
    int askUserPage(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        String user = StructCodec.str(req, "pcUserName");
        long selector = StructCodec.num(req, "iSelector");
        long[] counts = new long[3];
        List<Object> answers = server.content.userAnswers(user, counts);
        List<Object> items = selector == 3 ? answers : new ArrayList<>();
        long total = 0;
        for (int i = server.asks.size() - 1; i >= 0; i--) {
            StandInServer.Ask q = server.asks.get(i);
            if (!q.owner.equals(user)) {
                continue;
            }
            total++;
            if (selector != 1 && selector != 2) {
                continue;
            }
            Object info = StructCodec.newStruct("SimpleAskInfo");
            StructCodec.set(info, "llId", q.id);
            StructCodec.set(info, "iCreateTime", q.createTime);
            StructCodec.set(info, "tContent", StandInServer.copy("AskContent", q.content));
            Object[] topics = StandInServer.newArray(info, "ptTopicList", q.topics.length);
            for (int t = 0; t < topics.length; t++) {
                topics[t] = noItems(StructCodec.newStruct("AskTopicInfo"));
                StructCodec.set(topics[t], "iTopicId", q.topics[t]);
            }
            StructCodec.set(info, "ptTopicList", topics);
            StructCodec.set(info, "iTopicCount", topics.length);
            StructCodec.set(info, "iTotalCommentCount", server.content.answerCount(q.id));
            noItems(info);
            byte[] buf = StructCodec.pack(info);
            Object item = StructCodec.newStruct("CmdItem");
            StructCodec.set(item, "iCmdId", CMD_ASK);
            StructCodec.set(item, "tCmdBuf.pcBuff", buf);
            StructCodec.set(item, "tCmdBuf.iLen", buf.length);
            items.add(item);
        }
        Object list = StructCodec.get(resp, "tCmdList");
        Object[] arr = StandInServer.newArray(list, "ptList", items.size());
        items.toArray(arr);
        StructCodec.set(list, "ptList", arr);
        StructCodec.set(list, "iCount", (long) arr.length);
        StructCodec.set(resp, "iSelector", selector);
        StructCodec.set(resp, "iTotalAskCount", total);
        StructCodec.set(resp, "iTotalCommentCount", counts[0]);
        StructCodec.set(resp, "iTotalLikedCount", counts[1]);
        StructCodec.set(resp, "iFoucsCount", counts[2]);
        return StandInServer.OK;
    }

    // ---- news comments: replies and mentions ----

    /** A page of the replies to a news comment from iSkip on (iTake 0: all); iNextSkip equals iSkip once none are left. */
    int infoCommentReplies(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        StandInServer.InfoComment c = StandInServer.findInfoComment(
                server.infoComments.get(StructCodec.str(req, "llInfoId")), StructCodec.num(req, "iCommentId"));
        if (c == null) {
            return StandInServer.ERR_NO_COMMENT;
        }
        long take = StructCodec.num(req, "iTake");
        int from = (int) Math.min(Math.max(StructCodec.num(req, "iSkip"), 0), c.replies.size());
        int to = take <= 0 ? c.replies.size() : (int) Math.min(c.replies.size(), from + take);
        Object[] out = StandInServer.newArray(resp, "ptReplyList", to - from);
        for (int i = from; i < to; i++) {
            StandInServer.InfoComment r = c.replies.get(i);
            Object reply = StandInServer.newElement(out);
            StructCodec.set(reply, "iReplyCommentId", r.id);
            StructCodec.set(reply, "pcUserName", r.user);
            StructCodec.set(reply, "pcNickName", server.nickOf(r.user));
            StructCodec.set(reply, "pcWithUsername", r.withUser);
            StructCodec.set(reply, "pcWithNickname", r.withUser == null ? null : server.nickOf(r.withUser));
            StructCodec.set(reply, "pcContent", r.content);
            StructCodec.set(reply, "iCreateTime", r.createTime);
            out[i - from] = reply;
        }
        StructCodec.set(resp, "ptReplyList", out);
        StructCodec.set(resp, "iSkip", (long) from);
        StructCodec.set(resp, "iNextSkip", to);
        return StandInServer.OK;
    }

    /**
     * The asker's news mentions below iMentionMaxSeq (0 or less: all), newest first. Type 1 is the
     * replies others wrote to the asker (each with the comment it went under); type 2 the likes
     * others gave the asker's comments (StandInContent).
     */
    int infoMentions(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        long below = StructCodec.num(req, "iMentionMaxSeq");
        long type = StructCodec.num(req, "iMentionType");
        List<Object> found = new ArrayList<>();
        for (Map.Entry<String, List<StandInServer.InfoComment>> e : server.infoComments.entrySet()) {
            for (StandInServer.InfoComment c : e.getValue()) {
                for (StandInServer.InfoComment r : type == 1 ? c.replies : new ArrayList<StandInServer.InfoComment>()) {
                    if (self.equals(r.withUser) && !self.equals(r.user) && (below <= 0 || r.id < below)) {
                        Object m = StructCodec.newStruct("InfoMentionMsg");
                        StructCodec.set(m, "iSeq", r.id);
                        StructCodec.set(m, "llInfoId", e.getKey());
                        StructCodec.set(m, "iMentionType", type);
                        mentionDetail(m, "tMsg", r);
                        mentionDetail(m, "tReferMsg", c);
                        found.add(m);
                    }
                }
            }
        }
        found.addAll(type == 2 ? server.content.infoLikeMentions(self, below) : new ArrayList<>());
        found.sort((a, b) -> Long.compare(StructCodec.num(b, "iSeq"), StructCodec.num(a, "iSeq")));
        Object[] out = StandInServer.newArray(resp, "ptList", found.size());
        found.toArray(out);
        StructCodec.set(resp, "ptList", out);
        return StandInServer.OK;
    }

    private void mentionDetail(Object mention, String field, StandInServer.InfoComment c) {
        StructCodec.set(mention, field + ".iCommentId", c.id);
        StructCodec.set(mention, field + ".iCreateTime", c.createTime);
        StructCodec.set(mention, field + ".pcContent", c.content);
        StructCodec.set(mention, field + ".pcFromUserName", c.user);
        StructCodec.set(mention, field + ".pcFromNickName", server.nickOf(c.user));
    }

    // ---- points and daily sign-in ----

    /**
     * The asker's points: no request earns points here (what an action is worth is a rule no file
     * gives), so the total and the available points are 0, at no level.
     */
    int userPoints(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        StructCodec.set(resp, "iUserTotalPoints", 0L);
        StructCodec.set(resp, "iUserAvailablePoints", 0L);
        StructCodec.set(resp, "iSysTime", StandInServer.now());
        return StandInServer.OK;
    }

    /**
     * The asker's daily sign-ins for the game (iGameId, 0 for none), oldest first, with their
     * count and the last one's time; iSignIn 1 signs in first. No file gives the gifts of the
     * sign-in days, so the day list is empty.
     */
    int dailySignIns(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        long game = StructCodec.num(req, "iGameId");
        if (StructCodec.num(req, "iSignIn") == 1) {
            signIn(self, game);
        }
        List<Long> times = signIns.getOrDefault(self + "/" + game, new ArrayList<>());
        Object[] out = StandInServer.newArray(resp, "ptSignInList", times.size());
        for (int i = 0; i < out.length; i++) {
            out[i] = signInItem(StandInServer.newElement(out), i, times.get(i));
        }
        StructCodec.set(resp, "ptSignInList", out);
        StructCodec.set(resp, "iSignInCount", out.length);
        StructCodec.set(resp, "iLastSignInTime", times.isEmpty() ? 0L : times.get(times.size() - 1));
        noItems(resp);
        return StandInServer.OK;
    }

    /** Signs the asker in for today (once a day: a second time gives today's sign-in again); no gift is given. */
    int dailySignIn(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        List<Long> times = signIn(self, 0);
        StructCodec.set(resp, "tSignInInfo", signInItem(StructCodec.newStruct("DailySignInItem"),
                times.size() - 1, times.get(times.size() - 1)));
        return StandInServer.OK;
    }

    private List<Long> signIn(String user, long game) {
        List<Long> times = signIns.computeIfAbsent(user + "/" + game, k -> new ArrayList<>());
        long now = StandInServer.now();
        if (times.isEmpty() || times.get(times.size() - 1) / 86400 != now / 86400) {
            times.add(now);
        }
        return times;
    }

    private static Object signInItem(Object item, int index, long time) {
        StructCodec.set(item, "iIndex", (long) index + 1);
        StructCodec.set(item, "iSignInTime", time);
        return item;
    }
}
