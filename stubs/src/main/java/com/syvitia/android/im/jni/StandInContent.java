/*
 * Part of the stand-in IM server (StandInServer): the answers, replies and likes under questions,
 * the likes of news items and their comments, the comments and likes of videos, and what the
 * server's operators hold for the games' communities (top gamers and who may apply as one,
 * community admins, elite answers, recommended moments, a game's home page and tag collection),
 * which comes from the catalogue file (StandInCatalogue). Everything else is answered from what
 * the account's own requests stored; nothing is made up.
 */
package com.syvitia.android.im.jni;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StandInContent {

    /** An item (question, answer, comment, video comment) that is not stored. */
    static final int ERR_NO_ITEM = -2;
    /** An op on what the asker does not own or manage. */
    static final int ERR_NOT_ALLOWED = -1;
    /** The asker does not meet the top gamer conditions the catalogue gives. */
    static final int ERR_NOT_QUALIFIED = -361;

    /** An answer to a question (ask comment type 2), with its replies (type 3) and the users who like it (type 4). */
    static final class Answer {
        long id;
        String user;
        long privacy;
        long createTime;
        String clientId;
        Object content;
        boolean best;
        final Set<String> likers = new LinkedHashSet<>();
        final List<Reply> replies = new ArrayList<>();
    }

    /** A reply under an answer, to the user named in its with-list. */
    static final class Reply {
        long id;
        String user;
        String withUser;
        String clientId;
        long createTime;
        Object content;
    }

    /** A like of a news or video comment, kept in order for the liked user's mentions. */
    static final class Like {
        long seq;
        String itemId;
        StandInServer.InfoComment comment;
        String user;
        long createTime;
    }

    private final StandInServer server;
    private final StandInCatalogue catalogue;

    /** The answers of each question, oldest first; ids run across all questions. */
    private final Map<String, List<Answer>> answers = new HashMap<>();
    /** What each question's owner added to it (AskExPost), oldest first. */
    private final Map<String, List<Object>> additions = new HashMap<>();
    /** The ask topics (game ids) and languages each user follows. */
    private final Map<String, Set<Long>> focusTopics = new HashMap<>();
    private final Map<String, Set<String>> focusLangs = new HashMap<>();
    private long nextAnswerId = 1;

    /** The users who like each news item, by its id. */
    private final Map<String, Set<String>> itemLikers = new HashMap<>();
    /** The likes of news comments and of video comments, in the order given. */
    private final List<Like> infoLikes = new ArrayList<>();
    private final List<Like> videoLikes = new ArrayList<>();
    /** The highest news mention sequence each user has fetched, by user and mention type. */
    private final Map<String, Long> mentionsRead = new HashMap<>();
    private long nextLikeSeq = 1;

    /** The comments of each video ("live id/video id"), oldest first, and the users who like each video. */
    private final Map<String, List<StandInServer.InfoComment>> videoComments = new HashMap<>();
    private final Map<String, Set<String>> videoLikers = new HashMap<>();
    private long nextVideoCommentId = 1;

    /** Per game: the admins the catalogue names that were removed, and the community's black list. */
    private final Map<Long, Set<String>> removedAdmins = new HashMap<>();
    private final Map<Long, List<String>> blackLists = new HashMap<>();

    StandInContent(StandInServer server, StandInCatalogue catalogue) {
        this.server = server;
        this.catalogue = catalogue;
    }

    // ---- questions: answers, replies, likes ----

    private StandInServer.Ask ask(String id) {
        for (StandInServer.Ask q : server.asks) {
            if (q.id.equals(id)) {
                return q;
            }
        }
        return null;
    }

    private Answer answer(String askId, long id) {
        for (Answer a : answers.getOrDefault(askId, new ArrayList<>())) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    /**
     * An answer to a question (type 2), a reply under one of its answers (type 3, to the first
     * user of the with-list, else the answer's author) or the asker's like of an answer, taken
     * back when given again (type 4).
     */
    int askComment(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        String askId = StructCodec.str(req, "llId");
        long type = StructCodec.num(req, "iCommentType");
        if (ask(askId) == null) {
            return ERR_NO_ITEM;
        }
        Object content = content(StructCodec.get(req, "tCommentContent"));
        StructCodec.set(resp, "llId", askId);
        StructCodec.set(resp, "pcClientId", StructCodec.str(req, "pcClientId"));
        StructCodec.set(resp, "tCommentContent", content(content));
        if (type == 2) {
            Answer a = new Answer();
            a.id = nextAnswerId++;
            a.user = self;
            a.privacy = StructCodec.num(req, "iPrivacyFlag");
            a.createTime = StandInServer.now();
            a.clientId = StructCodec.str(req, "pcClientId");
            a.content = content;
            answers.computeIfAbsent(askId, k -> new ArrayList<>()).add(a);
            StructCodec.set(resp, "iCommentId", a.id);
            return StandInServer.OK;
        }
        Answer a = answer(askId, StructCodec.num(req, "iCommentId"));
        if (a == null || type != 3 && type != 4) {
            return a == null ? ERR_NO_ITEM : StandInServer.ERR_UNSUPPORTED;
        }
        StructCodec.set(resp, "iCommentId", a.id);
        if (type == 4) {
            if (!a.likers.remove(self)) {
                a.likers.add(self);
            }
            return StandInServer.OK;
        }
        Reply r = new Reply();
        r.id = nextAnswerId++;
        r.user = self;
        Object[] with = (Object[]) StructCodec.get(req, "ptWithUserList");
        r.withUser = with != null && with.length > 0 ? StructCodec.str(with[0], "pcBuff") : a.user;
        r.clientId = StructCodec.str(req, "pcClientId");
        r.createTime = StandInServer.now();
        r.content = content;
        a.replies.add(r);
        StructCodec.set(resp, "iReplyCommentId", r.id);
        return StandInServer.OK;
    }

    /** What the question's owner adds to it. */
    int askExPost(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        StandInServer.Ask q = ask(StructCodec.str(req, "llId"));
        if (q == null || !q.owner.equals(self)) {
            return q == null ? ERR_NO_ITEM : ERR_NOT_ALLOWED;
        }
        additions.computeIfAbsent(q.id, k -> new ArrayList<>()).add(content(StructCodec.get(req, "tContent")));
        return StandInServer.OK;
    }

    /**
     * Ops on questions: 1 marks the best answer (the question's owner), 2 reports an answer, 3
     * deletes an answer and 4 a reply (their author or the question's owner), 9 deletes the
     * owner's question; 5 and 6 follow and unfollow the topic iTopicId or those of the op list,
     * 7 and 8 set each listed topic or language followed (item op 1) or not (0).
     */
    int askObjectOp(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        long op = StructCodec.num(req, "iOpType");
        String askId = StructCodec.str(req, "llId");
        StructCodec.set(resp, "iOpType", op);
        StructCodec.set(resp, "llId", askId);
        StructCodec.set(resp, "iTopicId", StructCodec.num(req, "iTopicId"));
        Object[] items = (Object[]) StructCodec.get(req, "ptFocusOpList");
        items = items == null ? new Object[0] : items;
        if (op >= 5 && op <= 8) {
            Set<Long> topics = focusTopics.computeIfAbsent(self, k -> new LinkedHashSet<>());
            Set<String> langs = focusLangs.computeIfAbsent(self, k -> new LinkedHashSet<>());
            if (op <= 6 && StructCodec.num(req, "iTopicId") != 0) {
                follow(topics, StructCodec.num(req, "iTopicId"), op == 5);
            }
            for (Object item : items) {
                String name = StructCodec.str(item, "pcOpItem");
                boolean on = op == 5 || (op == 7 || op == 8) && StructCodec.num(item, "iOpType") == 1;
                if (op == 8) {
                    follow(langs, name, on);
                } else {
                    follow(topics, parse(name), on);
                }
            }
            return StandInServer.OK;
        }
        StandInServer.Ask q = ask(askId);
        if (q == null) {
            return ERR_NO_ITEM;
        }
        List<Answer> list = answers.computeIfAbsent(askId, k -> new ArrayList<>());
        if (op == 9) {
            if (!q.owner.equals(self)) {
                return ERR_NOT_ALLOWED;
            }
            server.asks.remove(q);
            answers.remove(askId);
            return StandInServer.OK;
        }
        Answer a = answer(askId, StructCodec.num(req, "iCommentId"));
        if (a == null) {
            return ERR_NO_ITEM;
        }
        if (op == 1) {
            if (!q.owner.equals(self)) {
                return ERR_NOT_ALLOWED;
            }
            for (Answer other : list) {
                other.best = other == a;
            }
        } else if (op == 3) {
            if (!a.user.equals(self) && !q.owner.equals(self)) {
                return ERR_NOT_ALLOWED;
            }
            list.remove(a);
        } else if (op == 4) {
            long replyId = StructCodec.num(req, "iReplyCommentId");
            for (Reply r : new ArrayList<>(a.replies)) {
                if (r.id == replyId) {
                    if (!r.user.equals(self) && !q.owner.equals(self)) {
                        return ERR_NOT_ALLOWED;
                    }
                    a.replies.remove(r);
                    return StandInServer.OK;
                }
            }
            return ERR_NO_ITEM;
        } else if (op != 2) {
            return StandInServer.ERR_UNSUPPORTED;
        }
        return StandInServer.OK;
    }

    /** A copy of the question's or answer's content, its lists empty where none were sent. */
    private static Object content(Object content) {
        Object copy = StandInServer.copy("AskContent", content);
        return copy == null ? null : StandInAccountPages.noItems(copy);
    }

    private static <T> void follow(Set<T> set, T item, boolean on) {
        if (on) {
            set.add(item);
        } else {
            set.remove(item);
        }
    }

    /**
     * The ask topics, one a catalogue game, with the count of stored questions of each: selector
     * 1 those the user follows, 2 all with the user's follow flag; selector 4 gives the languages
     * the user follows.
     */
    int askTopicInfo(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        String user = StructCodec.str(req, "pcUserName");
        long selector = StructCodec.num(req, "iSelector");
        Set<Long> followed = focusTopics.getOrDefault(user, new LinkedHashSet<>());
        List<Object> topics = new ArrayList<>();
        for (Object game : selector == 1 || selector == 2 ? catalogue.items("gameCategories", "GameCategory") : new ArrayList<>()) {
            long id = StructCodec.num(game, "iGameBelongId");
            if (selector == 2 || followed.contains(id)) {
                Object topic = StructCodec.newStruct("AskTopicInfo");
                StructCodec.set(topic, "iTopicId", id);
                StructCodec.set(topic, "pcTopicName", StructCodec.str(game, "tDefaultName.pcBuff"));
                StructCodec.set(topic, "cFoucs", followed.contains(id) ? 1 : 0);
                StructCodec.set(topic, "iCount", (long) askCount(id));
                Object[] attrs = (Object[]) StructCodec.get(game, "ptAttrList");
                Object[] names = StandInServer.newArray(topic, "ptList", attrs == null ? 0 : attrs.length);
                for (int i = 0; i < names.length; i++) {
                    names[i] = StandInServer.newElement(names);
                    StructCodec.set(names[i], "pcLang", StructCodec.str(attrs[i], "tLanguage.pcBuff"));
                    StructCodec.set(names[i], "pcTopicName", StructCodec.str(attrs[i], "tName.pcBuff"));
                }
                StructCodec.set(topic, "ptList", names);
                topics.add(StandInAccountPages.noItems(topic));
            }
        }
        StructCodec.set(resp, "ptTopicList", topics.toArray(StandInServer.newArray(resp, "ptTopicList", 0)));
        List<Object> langs = new ArrayList<>();
        for (String lang : selector == 4 ? focusLangs.getOrDefault(user, new LinkedHashSet<>()) : new LinkedHashSet<String>()) {
            Object s = StructCodec.newStruct("SKBuiltinString_t");
            StructCodec.set(s, "pcBuff", lang);
            langs.add(s);
        }
        StructCodec.set(resp, "ptFocusLangList", langs.toArray(StandInServer.newArray(resp, "ptFocusLangList", 0)));
        StructCodec.set(resp, "iFocusLangCount", (long) langs.size());
        return StandInServer.OK;
    }

    private int askCount(long topic) {
        int n = 0;
        for (StandInServer.Ask q : server.asks) {
            for (long t : q.topics) {
                n += t == topic ? 1 : 0;
            }
        }
        return n;
    }

    /** The elite answers, an editors' choice: the catalogue's, from iSkip on (iTake 0: all). */
    int askEliteLine(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        List<Object> elite = catalogue.items("eliteAsks", "AskInfo");
        int[] range = range(elite.size(), StructCodec.num(req, "iSkip"), StructCodec.num(req, "iTake"));
        List<Object> page = elite.subList(range[0], range[1]);
        StructCodec.set(resp, "ptList", page.toArray(StandInServer.newArray(resp, "ptList", 0)));
        StructCodec.set(resp, "iCount", (long) page.size());
        StructCodec.set(resp, "iSkip", (long) range[1]);
        return StandInServer.OK;
    }

    /** A question as the asker sees it, with all its answers, their replies and likes, and what its owner added. */
    int askProfile(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        StandInServer.Ask q = ask(StructCodec.str(req, "llId"));
        if (q == null) {
            return ERR_NO_ITEM;
        }
        Object info = StructCodec.newStruct("AskInfo");
        StructCodec.set(info, "llId", q.id);
        StructCodec.set(info, "pcUserName", q.owner);
        StructCodec.set(info, "pcNickName", server.nickOf(q.owner));
        StructCodec.set(info, "iCreateTime", q.createTime);
        StructCodec.set(info, "iPrivacyFlag", q.privacy);
        StructCodec.set(info, "iRewardPoints", q.reward);
        StructCodec.set(info, "tContent", content(q.content));
        Object[] topics = StandInServer.newArray(info, "ptTopicList", q.topics.length);
        for (int t = 0; t < topics.length; t++) {
            topics[t] = StandInAccountPages.noItems(StructCodec.newStruct("AskTopicInfo"));
            StructCodec.set(topics[t], "iTopicId", q.topics[t]);
        }
        StructCodec.set(info, "ptTopicList", topics);
        StructCodec.set(info, "iTopicCount", topics.length);
        List<Object> added = additions.getOrDefault(q.id, new ArrayList<>());
        Object[] ex = StandInServer.newArray(info, "ptContentExList", added.size());
        for (int i = 0; i < ex.length; i++) {
            ex[i] = content(added.get(i));
        }
        StructCodec.set(info, "ptContentExList", ex);
        StructCodec.set(info, "iContentExCount", ex.length);
        List<Answer> list = answers.getOrDefault(q.id, new ArrayList<>());
        Object[] comments = StandInServer.newArray(info, "ptCommentList", list.size());
        for (int i = 0; i < comments.length; i++) {
            comments[i] = fillAnswer(StandInServer.newElement(comments), list.get(i), self);
        }
        StructCodec.set(info, "ptCommentList", comments);
        StructCodec.set(info, "iCommentCount", comments.length);
        StructCodec.set(info, "iTotalCommentCount", comments.length);
        StructCodec.set(resp, "tAskInfo", info);
        return StandInServer.OK;
    }

    /** A page of a question's answers from iSkip on; iNextSkip equals iSkip once none are left. */
    int askCommentPage(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        if (ask(StructCodec.str(req, "llId")) == null) {
            return ERR_NO_ITEM;
        }
        List<Answer> list = answers.getOrDefault(StructCodec.str(req, "llId"), new ArrayList<>());
        int[] range = range(list.size(), StructCodec.num(req, "iSkip"), 0);
        Object[] out = StandInServer.newArray(resp, "ptCommentList", range[1] - range[0]);
        for (int i = range[0]; i < range[1]; i++) {
            out[i - range[0]] = fillAnswer(StandInServer.newElement(out), list.get(i), self);
        }
        StructCodec.set(resp, "ptCommentList", out);
        StructCodec.set(resp, "iSkip", (long) range[0]);
        StructCodec.set(resp, "iNextSkip", range[1]);
        return StandInServer.OK;
    }

    /** A page of an answer's replies from iSkip on. */
    int askReplyPage(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        Answer a = answer(StructCodec.str(req, "llId"), StructCodec.num(req, "iCommentId"));
        if (a == null) {
            return ERR_NO_ITEM;
        }
        int[] range = range(a.replies.size(), StructCodec.num(req, "iSkip"), 0);
        Object[] out = StandInServer.newArray(resp, "ptReplyList", range[1] - range[0]);
        for (int i = range[0]; i < range[1]; i++) {
            out[i - range[0]] = fillReply(StandInServer.newElement(out), a, a.replies.get(i));
        }
        StructCodec.set(resp, "ptReplyList", out);
        StructCodec.set(resp, "iSkip", (long) range[0]);
        StructCodec.set(resp, "iNextSkip", range[1]);
        return StandInServer.OK;
    }

    private Object fillAnswer(Object item, Answer a, String self) {
        StructCodec.set(item, "iCommentId", a.id);
        StructCodec.set(item, "pcUserName", a.user);
        StructCodec.set(item, "pcNickName", server.nickOf(a.user));
        StructCodec.set(item, "iPrivacyFlag", a.privacy);
        StructCodec.set(item, "iCreateTime", a.createTime);
        StructCodec.set(item, "tContent", content(a.content));
        StructCodec.set(item, "cIsBestComment", a.best ? 1 : 0);
        StructCodec.set(item, "iTotalLikeCount", a.likers.size());
        StructCodec.set(item, "iUserLikeFlag", a.likers.contains(self) ? 1 : 0);
        Object[] replies = StandInServer.newArray(item, "ptReplyList", a.replies.size());
        for (int i = 0; i < replies.length; i++) {
            replies[i] = fillReply(StandInServer.newElement(replies), a, a.replies.get(i));
        }
        StructCodec.set(item, "ptReplyList", replies);
        StructCodec.set(item, "iReplyCount", (long) replies.length);
        StructCodec.set(item, "iTotalReplyCount", replies.length);
        return item;
    }

    private Object fillReply(Object item, Answer a, Reply r) {
        StructCodec.set(item, "iCommentId", a.id);
        StructCodec.set(item, "iReplyCommentId", r.id);
        StructCodec.set(item, "pcUserName", r.user);
        StructCodec.set(item, "pcNickName", server.nickOf(r.user));
        StructCodec.set(item, "pcWithUserName", r.withUser);
        StructCodec.set(item, "pcWithNickName", server.nickOf(r.withUser));
        StructCodec.set(item, "pcClientId", r.clientId);
        StructCodec.set(item, "iCreateTime", r.createTime);
        StructCodec.set(item, "tContent", content(r.content));
        return item;
    }

    /** The count of the question's answers. */
    int answerCount(String askId) {
        return answers.getOrDefault(askId, new ArrayList<>()).size();
    }

    /**
     * The user's answers for the ask page, newest first, each a command (id 2) of the answer and
     * its question; counts[0] is the answers, counts[1] the likes they got, counts[2] the topics
     * the user follows.
     */
    List<Object> userAnswers(String user, long[] counts) {
        List<Object> items = new ArrayList<>();
        for (StandInServer.Ask q : server.asks) {
            for (Answer a : answers.getOrDefault(q.id, new ArrayList<>())) {
                if (!a.user.equals(user)) {
                    continue;
                }
                counts[0]++;
                counts[1] += a.likers.size();
                Object info = StructCodec.newStruct("UserAskCommentInfo");
                StructCodec.set(info, "llId", q.id);
                StructCodec.set(info, "tContent", content(q.content));
                StructCodec.set(info, "tCommentInfo", fillAnswer(StructCodec.newStruct("AskCommentInfo"), a, user));
                Object[] topics = StandInServer.newArray(info, "ptTopicList", q.topics.length);
                for (int t = 0; t < topics.length; t++) {
                    topics[t] = StandInAccountPages.noItems(StructCodec.newStruct("AskTopicInfo"));
                    StructCodec.set(topics[t], "iTopicId", q.topics[t]);
                }
                StructCodec.set(info, "ptTopicList", topics);
                StructCodec.set(info, "iTopicCount", topics.length);
                byte[] buf = StructCodec.pack(StandInAccountPages.noItems(info));
                Object item = StructCodec.newStruct("CmdItem");
                StructCodec.set(item, "iCmdId", 2L);
                StructCodec.set(item, "tCmdBuf.pcBuff", buf);
                StructCodec.set(item, "tCmdBuf.iLen", buf.length);
                items.add(0, item);
            }
        }
        counts[2] = focusTopics.getOrDefault(user, new LinkedHashSet<>()).size();
        return items;
    }

    // ---- news: likes of items and comments, special info comments, replies, mentions ----

    /** The asker's like of a news item (comment type 3) or of one of its comments (type 4); the answer gives the like count. */
    int infoLike(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        String infoId = StructCodec.str(req, "llInfoId");
        long type = StructCodec.num(req, "iCommentType");
        long count;
        if (type == 3) {
            Set<String> likers = itemLikers.computeIfAbsent(infoId, k -> new LinkedHashSet<>());
            likers.add(self);
            count = likers.size();
        } else if (type == 4) {
            StandInServer.InfoComment c = StandInServer.findInfoComment(server.infoComments.get(infoId), StructCodec.num(req, "iCommentId"));
            if (c == null) {
                return StandInServer.ERR_NO_COMMENT;
            }
            likeComment(infoLikes, infoId, c, self);
            count = c.likers.size();
        } else {
            return StandInServer.ERR_UNSUPPORTED;
        }
        StructCodec.set(resp, "llInfoId", infoId);
        StructCodec.set(resp, "iCommentId", StructCodec.num(req, "iCommentId"));
        StructCodec.set(resp, "iLikeCount", count);
        StructCodec.set(resp, "iCommentCount", server.infoComments.getOrDefault(infoId, new ArrayList<>()).size());
        return StandInServer.OK;
    }

    private void likeComment(List<Like> likes, String itemId, StandInServer.InfoComment c, String self) {
        if (c.likers.add(self)) {
            Like l = new Like();
            l.seq = nextLikeSeq++;
            l.itemId = itemId;
            l.comment = c;
            l.user = self;
            l.createTime = StandInServer.now();
            likes.add(l);
        }
    }

    private void unlikeComment(List<Like> likes, StandInServer.InfoComment c, String self) {
        c.likers.remove(self);
        likes.removeIf(l -> l.comment == c && l.user.equals(self));
    }

    /**
     * Ops on a news item: 1 likes and 2 takes back the like of the comment iCommentId (of the
     * item when it is 0), 3 takes back the like of the item, 6 likes the comment, 8 deletes the
     * asker's comment or, with iReplyCommentId, reply, 9 reports the comment or reply (a
     * report is accepted; nothing here reads it). The answer gives the like count.
     */
    int infoOp(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        String infoId = StructCodec.str(req, "llInfoId");
        long op = StructCodec.num(req, "iOpType");
        long commentId = StructCodec.num(req, "iCommentId");
        long replyId = StructCodec.num(req, "iReplyCommentId");
        List<StandInServer.InfoComment> comments = server.infoComments.getOrDefault(infoId, new ArrayList<>());
        StandInServer.InfoComment c = StandInServer.findInfoComment(comments, commentId);
        Set<String> likers = itemLikers.computeIfAbsent(infoId, k -> new LinkedHashSet<>());
        StructCodec.set(resp, "llInfoId", infoId);
        StructCodec.set(resp, "iCommentId", commentId);
        StructCodec.set(resp, "iReplyCommentId", replyId);
        if (op == 3 || (op == 1 || op == 2) && commentId == 0) {
            follow(likers, self, op == 1);
            StructCodec.set(resp, "iLikeCount", (long) likers.size());
            return StandInServer.OK;
        }
        if (c == null) {
            return StandInServer.ERR_NO_COMMENT;
        }
        if (op == 1 || op == 6) {
            likeComment(infoLikes, infoId, c, self);
        } else if (op == 2) {
            unlikeComment(infoLikes, c, self);
        } else if (op == 8) {
            StandInServer.InfoComment target = replyId == 0 ? c : StandInServer.findInfoComment(c.replies, replyId);
            if (target == null || !target.user.equals(self)) {
                return target == null ? StandInServer.ERR_NO_COMMENT : ERR_NOT_ALLOWED;
            }
            (replyId == 0 ? comments : c.replies).remove(target);
        } else if (op != 9 || replyId != 0 && StandInServer.findInfoComment(c.replies, replyId) == null) {
            return op == 9 ? StandInServer.ERR_NO_COMMENT : StandInServer.ERR_UNSUPPORTED;
        }
        StructCodec.set(resp, "iLikeCount", (long) c.likers.size());
        return StandInServer.OK;
    }

    /** A news item's detail from the catalogue (ret its answer) with its stored likes and comments as the asker sees them. */
    int infoDetail(int ret, Object resp, long uin) {
        Object info = StructCodec.get(resp, "tObject");
        String self = server.userNameOf(uin);
        if (ret == StandInServer.OK && info != null) {
            Set<String> likers = itemLikers.getOrDefault(StructCodec.str(info, "llId"), new LinkedHashSet<>());
            StructCodec.set(info, "iTotalLikeCount", StructCodec.num(info, "iTotalLikeCount") + likers.size());
            StructCodec.set(info, "iLikeFlag", likers.contains(self) ? 1L : 0L);
            StructCodec.set(info, "iTotalCommentCount", server.infoComments.getOrDefault(StructCodec.str(info, "llId"), new ArrayList<>()).size());
        }
        return ret;
    }

    /** One reply of a news comment. */
    int infoReplyById(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        StandInServer.InfoComment c = StandInServer.findInfoComment(
                server.infoComments.get(StructCodec.str(req, "llInfoId")), StructCodec.num(req, "iCommentId"));
        StandInServer.InfoComment r = c == null ? null : StandInServer.findInfoComment(c.replies, StructCodec.num(req, "iReplyCommentId"));
        if (r == null) {
            return StandInServer.ERR_NO_COMMENT;
        }
        fillReply(StructCodec.get(resp, "tReplyComment"), r);
        return StandInServer.OK;
    }

    private Object fillReply(Object reply, StandInServer.InfoComment r) {
        StructCodec.set(reply, "iReplyCommentId", r.id);
        StructCodec.set(reply, "pcUserName", r.user);
        StructCodec.set(reply, "pcNickName", server.nickOf(r.user));
        StructCodec.set(reply, "pcWithUsername", r.withUser);
        StructCodec.set(reply, "pcWithNickname", r.withUser == null ? null : server.nickOf(r.withUser));
        StructCodec.set(reply, "pcContent", r.content);
        StructCodec.set(reply, "iCreateTime", r.createTime);
        return reply;
    }

    /** The likes others gave the user's news comments below seq (0 or less: all), newest first, as mentions of type 2. */
    List<Object> infoLikeMentions(String self, long below) {
        List<Object> found = new ArrayList<>();
        for (Like l : infoLikes) {
            if (self.equals(l.comment.user) && !self.equals(l.user) && (below <= 0 || l.seq < below)) {
                Object m = StructCodec.newStruct("InfoMentionMsg");
                StructCodec.set(m, "iSeq", l.seq);
                StructCodec.set(m, "llInfoId", l.itemId);
                StructCodec.set(m, "iMentionType", 2L);
                mention(m, l);
                found.add(0, m);
            }
        }
        return found;
    }

    private void mention(Object m, Like l) {
        StructCodec.set(m, "tMsg.iCreateTime", l.createTime);
        StructCodec.set(m, "tMsg.pcFromUserName", l.user);
        StructCodec.set(m, "tMsg.pcFromNickName", server.nickOf(l.user));
        mentionDetail(m, "tReferMsg", l.comment);
    }

    private void mentionDetail(Object mention, String field, StandInServer.InfoComment c) {
        StructCodec.set(mention, field + ".iCommentId", c.id);
        StructCodec.set(mention, field + ".iCreateTime", c.createTime);
        StructCodec.set(mention, field + ".pcContent", c.content);
        StructCodec.set(mention, field + ".pcFromUserName", c.user);
        StructCodec.set(mention, field + ".pcFromNickName", server.nickOf(c.user));
    }

    /** Keeps the newest news mention the asker fetched (ret the list's answer) as read, for the unread counts. */
    int mentionsFetched(int ret, Object req, Object resp, long uin) {
        Object[] list = (Object[]) StructCodec.get(resp, "ptList");
        String key = server.userNameOf(uin) + "/" + StructCodec.num(req, "iMentionType");
        for (int i = 0; ret == StandInServer.OK && list != null && i < list.length; i++) {
            mentionsRead.put(key, Math.max(mentionsRead.getOrDefault(key, 0L), StructCodec.num(list[i], "iSeq")));
        }
        return ret;
    }

    /** The asker's news mentions of types 1 (replies) and 2 (likes) newer than the newest of each the asker fetched. */
    int unreadInfoMentions(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        Object[] out = StandInServer.newArray(resp, "ptList", 2);
        for (int type = 1; type <= 2; type++) {
            long read = mentionsRead.getOrDefault(self + "/" + type, 0L);
            long count = 0;
            for (Object m : type == 1 ? infoReplyMentions(self) : infoLikeMentions(self, 0)) {
                count += StructCodec.num(m, "iSeq") > read ? 1 : 0;
            }
            out[type - 1] = StandInServer.newElement(out);
            StructCodec.set(out[type - 1], "iType", (long) type);
            StructCodec.set(out[type - 1], "iCount", count);
        }
        StructCodec.set(resp, "ptList", out);
        return StandInServer.OK;
    }

    /** The replies others wrote to the user's news comments (their ids the mentions' sequence). */
    private List<Object> infoReplyMentions(String self) {
        List<Object> found = new ArrayList<>();
        for (List<StandInServer.InfoComment> comments : server.infoComments.values()) {
            for (StandInServer.InfoComment c : comments) {
                for (StandInServer.InfoComment r : c.replies) {
                    if (self.equals(r.withUser) && !self.equals(r.user)) {
                        Object m = StructCodec.newStruct("InfoMentionMsg");
                        StructCodec.set(m, "iSeq", r.id);
                        found.add(m);
                    }
                }
            }
        }
        return found;
    }

    /** How many catalogue news items in the language (none: any) are newer than iLastTime. */
    int checkNewInfos(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        String lang = StructCodec.str(req, "pcLang");
        long count = 0;
        for (Object info : catalogue.items("information", "InformationObject")) {
            count += StructCodec.num(info, "iCreateTime") > StructCodec.num(req, "iLastTime")
                    && (lang == null || lang.isEmpty() || lang.equals(StructCodec.str(info, "pcLang"))) ? 1 : 0;
        }
        StructCodec.set(resp, "iCount", count);
        return StandInServer.OK;
    }

    // ---- videos: comments, replies, likes, mentions ----

    private static String video(Object req) {
        return StructCodec.num(req, "iLiveId") + "/" + StructCodec.num(req, "iVideoId");
    }

    /**
     * A comment on a video (type 1), a reply to one (2, to pcWithUserName), the asker's like of
     * the video (3) or of a comment (4); the answer gives the ids, the comment count and the like
     * count of what was liked.
     */
    int videoComment(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        long type = StructCodec.num(req, "iCommentType");
        List<StandInServer.InfoComment> comments = videoComments.computeIfAbsent(video(req), k -> new ArrayList<>());
        StandInServer.InfoComment parent = StandInServer.findInfoComment(comments, StructCodec.num(req, "iCommentId"));
        if (type == 1 || type == 2) {
            if (type == 2 && parent == null) {
                return StandInServer.ERR_NO_COMMENT;
            }
            StandInServer.InfoComment c = new StandInServer.InfoComment();
            c.id = nextVideoCommentId++;
            c.user = self;
            c.content = StructCodec.str(req, "pcCommnectContent");
            c.createTime = StandInServer.now();
            if (type == 2) {
                c.withUser = StructCodec.str(req, "pcWithUserName");
                parent.replies.add(c);
                StructCodec.set(resp, "iCommentId", parent.id);
                StructCodec.set(resp, "iReplyCommentId", c.id);
            } else {
                comments.add(c);
                StructCodec.set(resp, "iCommentId", c.id);
            }
        } else if (type == 3) {
            Set<String> likers = videoLikers.computeIfAbsent(video(req), k -> new LinkedHashSet<>());
            likers.add(self);
            StructCodec.set(resp, "iLikeCount", (long) likers.size());
        } else if (type == 4 && parent != null) {
            likeComment(videoLikes, video(req), parent, self);
            StructCodec.set(resp, "iCommentId", parent.id);
            StructCodec.set(resp, "iLikeCount", (long) parent.likers.size());
        } else {
            return type == 4 ? StandInServer.ERR_NO_COMMENT : StandInServer.ERR_UNSUPPORTED;
        }
        StructCodec.set(resp, "iCommentCount", comments.size());
        return StandInServer.OK;
    }

    /**
     * Ops on a video: 0 takes back and 1 gives the asker's like of the comment iCommentId (of
     * the video when it is 0, as 3 takes it back), 4 reports a comment (accepted; nothing reads
     * it), 5 deletes the asker's comment or, with iReplyCommentId, reply.
     */
    int videoOp(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        long op = StructCodec.num(req, "iOpType");
        long commentId = StructCodec.num(req, "iCommentId");
        long replyId = StructCodec.num(req, "iReplyCommentId");
        List<StandInServer.InfoComment> comments = videoComments.computeIfAbsent(video(req), k -> new ArrayList<>());
        StandInServer.InfoComment c = StandInServer.findInfoComment(comments, commentId);
        for (String f : new String[]{"iVideoId", "iCommentId", "iReplyCommentId", "iOpType", "iReportReason", "pcClientId"}) {
            StructCodec.set(resp, f, StructCodec.get(req, f));
        }
        StructCodec.set(resp, "iRoomId", StructCodec.num(req, "iLiveId"));
        if (commentId == 0 && (op <= 1 || op == 3)) {
            Set<String> likers = videoLikers.computeIfAbsent(video(req), k -> new LinkedHashSet<>());
            follow(likers, self, op == 1);
            StructCodec.set(resp, "iLikeCount", (long) likers.size());
            return StandInServer.OK;
        }
        StandInServer.InfoComment target = c == null || replyId == 0 ? c : StandInServer.findInfoComment(c.replies, replyId);
        if (target == null) {
            return StandInServer.ERR_NO_COMMENT;
        }
        if (op == 0) {
            unlikeComment(videoLikes, c, self);
        } else if (op == 1) {
            likeComment(videoLikes, video(req), c, self);
        } else if (op == 5) {
            if (!target.user.equals(self)) {
                return ERR_NOT_ALLOWED;
            }
            (target == c ? comments : c.replies).remove(target);
        } else if (op != 4) {
            return StandInServer.ERR_UNSUPPORTED;
        }
        StructCodec.set(resp, "iLikeCount", (long) c.likers.size());
        return StandInServer.OK;
    }

    /** A page of a video's comments from iSkip on (iTake 0: all), oldest first, with the total. */
    int videoComments(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        List<StandInServer.InfoComment> comments = videoComments.getOrDefault(video(req), new ArrayList<>());
        int[] range = range(comments.size(), StructCodec.num(req, "iSkip"), StructCodec.num(req, "iTake"));
        Object[] out = StandInServer.newArray(resp, "ptCommentList", range[1] - range[0]);
        for (int i = range[0]; i < range[1]; i++) {
            out[i - range[0]] = server.fillInfoComment(StandInServer.newElement(out), comments.get(i), self);
        }
        StructCodec.set(resp, "ptCommentList", out);
        StructCodec.set(resp, "iSkip", (long) range[0]);
        StructCodec.set(resp, "iNextSkip", range[1]);
        StructCodec.set(resp, "iTotalCommentCount", comments.size());
        return StandInServer.OK;
    }

    /** A video comment by id, with its replies. */
    int videoCommentById(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        StandInServer.InfoComment c = StandInServer.findInfoComment(videoComments.get(video(req)), StructCodec.num(req, "iCommentId"));
        if (c == null) {
            return StandInServer.ERR_NO_COMMENT;
        }
        StructCodec.set(resp, "tComment.iCommentId", c.id);
        server.fillInfoComment(StructCodec.get(resp, "tComment"), c, self);
        return StandInServer.OK;
    }

    /** The users who like the comment iCommentId (the video when it is 0), from iSkip on (iTake 0: all), with the asker's flag. */
    int videoLikes(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        long commentId = StructCodec.num(req, "iCommentId");
        StandInServer.InfoComment c = StandInServer.findInfoComment(videoComments.get(video(req)), commentId);
        if (commentId != 0 && c == null) {
            return StandInServer.ERR_NO_COMMENT;
        }
        List<String> likers = new ArrayList<>(c != null ? c.likers : videoLikers.getOrDefault(video(req), new LinkedHashSet<>()));
        int[] range = range(likers.size(), StructCodec.num(req, "iSkip"), StructCodec.num(req, "iTake"));
        Object[] out = StandInServer.newArray(resp, "ptList", range[1] - range[0]);
        for (int i = range[0]; i < range[1]; i++) {
            out[i - range[0]] = StandInServer.newElement(out);
            StructCodec.set(out[i - range[0]], "pcUserName", likers.get(i));
            StructCodec.set(out[i - range[0]], "pcNickName", server.nickOf(likers.get(i)));
        }
        StructCodec.set(resp, "ptList", out);
        StructCodec.set(resp, "iSkip", (long) range[0]);
        StructCodec.set(resp, "iNextSkip", range[1]);
        StructCodec.set(resp, "iTotalLikeCount", (long) likers.size());
        StructCodec.set(resp, "iLikeFlag", likers.contains(self) ? 1L : 0L);
        return StandInServer.OK;
    }

    /** A page of a video comment's replies from iSkip on (iTake 0: all). */
    int videoReplies(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        StandInServer.InfoComment c = StandInServer.findInfoComment(videoComments.get(video(req)), StructCodec.num(req, "iCommentId"));
        if (c == null) {
            return StandInServer.ERR_NO_COMMENT;
        }
        int[] range = range(c.replies.size(), StructCodec.num(req, "iSkip"), StructCodec.num(req, "iTake"));
        Object[] out = StandInServer.newArray(resp, "ptReplyList", range[1] - range[0]);
        for (int i = range[0]; i < range[1]; i++) {
            out[i - range[0]] = fillReply(StandInServer.newElement(out), c.replies.get(i));
        }
        StructCodec.set(resp, "ptReplyList", out);
        StructCodec.set(resp, "iSkip", (long) range[0]);
        StructCodec.set(resp, "iNextSkip", range[1]);
        return StandInServer.OK;
    }

    /**
     * The asker's video mentions below iMentionMaxSeq (0 or less: all), newest first: type 1 the
     * replies others wrote to the asker (the reply's id its sequence), type 2 the likes others
     * gave the asker's comments.
     */
    int videoMentions(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        long below = StructCodec.num(req, "iMentionMaxSeq");
        long type = StructCodec.num(req, "iMentionType");
        List<Object> found = new ArrayList<>();
        for (Map.Entry<String, List<StandInServer.InfoComment>> e : videoComments.entrySet()) {
            for (StandInServer.InfoComment c : type == 1 ? e.getValue() : new ArrayList<StandInServer.InfoComment>()) {
                for (StandInServer.InfoComment r : c.replies) {
                    if (self.equals(r.withUser) && !self.equals(r.user) && (below <= 0 || r.id < below)) {
                        Object m = videoMention(e.getKey(), r.id, type);
                        mentionDetail(m, "tMsg", r);
                        mentionDetail(m, "tReferMsg", c);
                        found.add(m);
                    }
                }
            }
        }
        for (Like l : type == 2 ? videoLikes : new ArrayList<Like>()) {
            if (self.equals(l.comment.user) && !self.equals(l.user) && (below <= 0 || l.seq < below)) {
                Object m = videoMention(l.itemId, l.seq, type);
                mention(m, l);
                found.add(m);
            }
        }
        found.sort((a, b) -> Long.compare(StructCodec.num(b, "iSeq"), StructCodec.num(a, "iSeq")));
        StructCodec.set(resp, "ptList", found.toArray(StandInServer.newArray(resp, "ptList", 0)));
        return StandInServer.OK;
    }

    private static Object videoMention(String video, long seq, long type) {
        Object m = StructCodec.newStruct("VideoMentionMsgInfo");
        StructCodec.set(m, "iRoomId", parse(video.substring(0, video.indexOf('/'))));
        StructCodec.set(m, "iVideoId", parse(video.substring(video.indexOf('/') + 1)));
        StructCodec.set(m, "iSeq", seq);
        StructCodec.set(m, "iMentionType", type);
        return m;
    }

    // ---- the games' communities: top gamers, admins, home page, recommendations ----

    /** The catalogue's top gamers (of the game iGameId when the request names one), less the user asked for. */
    int topGamers(Object req, Object resp, long uin, String field) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        List<Object> found = new ArrayList<>();
        for (Object g : catalogue.itemsOfGame("topGamers", "TopGamer", StructCodec.num(req, "iGameId"))) {
            if (!StructCodec.str(g, "pcUserName").equals(StructCodec.str(req, "pcToUserName"))) {
                found.add(g);
            }
        }
        StructCodec.set(resp, field, found.toArray(StandInServer.newArray(resp, field, 0)));
        StructCodec.set(resp, "iCount", (long) found.size());
        StructCodec.set(resp, "iTopGamerCount", (long) found.size());
        return StandInServer.OK;
    }

    /**
     * Whether the asker may apply as a top gamer: the catalogue gives the least number of
     * moments posted and of likes they got; short of either the answer is -361.
     */
    int topGamerQualification(Object req, Object resp, long uin, StandInMoments moments) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        long[] posted = moments.postedAndLiked(self);
        return posted[0] >= catalogue.setting("topGamerMinMoments") && posted[1] >= catalogue.setting("topGamerMinLikes")
                ? StandInServer.OK : ERR_NOT_QUALIFIED;
    }

    /** The catalogue's recommended moments of the game (iGameId 0: all). */
    int recommendedMoments(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        List<Object> found = catalogue.itemsOfGame("recommendedMoments", "SnsObject", StructCodec.num(req, "iGameId"));
        StructCodec.set(resp, "ptObjectList", found.toArray(StandInServer.newArray(resp, "ptObjectList", 0)));
        StructCodec.set(resp, "iObjectCount", (long) found.size());
        return StandInServer.OK;
    }

    /** The catalogue's tag collection of the game. */
    int tagCollection(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        for (Object t : catalogue.itemsOfGame("tagCollections", "TagCollectionDescGetResponse", StructCodec.num(req, "iGameId"))) {
            for (String f : new String[]{"llTagId", "pcTagName", "pcCollectionDesc"}) {
                StructCodec.set(resp, f, StructCodec.get(t, f));
            }
            return StandInServer.OK;
        }
        return ERR_NO_ITEM;
    }

    /** The game's community admins: the catalogue's, less those removed, each with the asker's follow. */
    private List<Object> admins(long game, String asker) {
        List<Object> found = new ArrayList<>();
        for (Object a : catalogue.itemsOfGame("communityAdmins", "CommunityAdminInfo", game)) {
            if (!removedAdmins.getOrDefault(game, new LinkedHashSet<>()).contains(StructCodec.str(a, "pcUserName"))) {
                StructCodec.set(a, "iIsFollowed", server.groups.follows(asker, StructCodec.str(a, "pcUserName")) ? 1L : 0L);
                found.add(a);
            }
        }
        return found;
    }

    /** Whether the user is a community admin of a game of the catalogue (a user here, though no account). */
    boolean isCatalogueAdmin(String user) {
        return catalogue.items("communityAdmins", "CommunityAdminInfo").stream()
                .anyMatch(a -> StructCodec.str(a, "pcUserName").equals(user));
    }

    private boolean isAdmin(long game, String user) {
        for (Object a : admins(game, null)) {
            if (StructCodec.str(a, "pcUserName").equals(user)) {
                return true;
            }
        }
        return false;
    }

    /** A page of the game's community admins from iSkip on. */
    int communityAdmins(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        List<Object> found = admins(StructCodec.num(req, "iGameId"), server.userNameOf(uin));
        int[] range = range(found.size(), StructCodec.num(req, "iSkip"), 0);
        StructCodec.set(resp, "ptList", found.subList(range[0], range[1]).toArray(StandInServer.newArray(resp, "ptList", 0)));
        StructCodec.set(resp, "iCount", (long) (range[1] - range[0]));
        StructCodec.set(resp, "iNextSkip", range[1]);
        return StandInServer.OK;
    }

    /**
     * What a game's community admins do: remove an admin (admin op 3), open or close the
     * recruiting of admins (nothing here shows it), put a user on the community's black list
     * (content op 7) or take one off it (8), and list the black list, the applications and the reported moments. The asker
     * must be an admin of the game; an application (admin ops 1 and 2) must be stored, and no
     * request here stores one, so none is found.
     */
    int communityAdminOp(String name, Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        long game = StructCodec.num(req, "iGameId");
        if (!isAdmin(game, self)) {
            return ERR_NOT_ALLOWED;
        }
        String user = StructCodec.str(req, "pcUserName");
        long op = StructCodec.num(req, "CommunityContentOptRequest".equals(name) ? "iOpType" : "iOptType");
        List<String> black = blackLists.computeIfAbsent(game, k -> new ArrayList<>());
        switch (name) {
            case "CommunityAdminOptRequest":
                if (op == 3 && isAdmin(game, user)) {
                    removedAdmins.computeIfAbsent(game, k -> new LinkedHashSet<>()).add(user);
                    return StandInServer.OK;
                }
                return op == 1 || op == 2 || op == 3 ? ERR_NO_ITEM : StandInServer.ERR_UNSUPPORTED;
            case "CommunityAdminRecruitRequest":
                return StandInServer.OK;
            case "CommunityContentOptRequest":
                if (op == 7 && server.accountNamed(user) != null && !black.contains(user)) {
                    black.add(user);
                } else if (op != 8 || !black.remove(user)) {
                    return StandInServer.ERR_UNSUPPORTED;
                }
                return StandInServer.OK;
            case "GetGameCommunityBlackListReq": {
                int[] range = range(black.size(), StructCodec.num(req, "iSkip"), 0);
                Object[] out = StandInServer.newArray(resp, "ptList", range[1] - range[0]);
                for (int i = range[0]; i < range[1]; i++) {
                    StandInServer.Account a = server.accountNamed(black.get(i));
                    out[i - range[0]] = StandInServer.newElement(out);
                    StructCodec.set(out[i - range[0]], "pcUserName", black.get(i));
                    StructCodec.set(out[i - range[0]], "pcNickName", server.nickOf(black.get(i)));
                    StructCodec.set(out[i - range[0]], "iUin", a == null ? 0L : a.uin);
                }
                StructCodec.set(resp, "ptList", out);
                StructCodec.set(resp, "iCount", (long) out.length);
                StructCodec.set(resp, "iNextSkip", range[1]);
                return StandInServer.OK;
            }
            default:
                // the applications (none stored) and the reported moments (reporting a moment is not served)
                StandInAccountPages.noItems(resp);
                StructCodec.set(resp, "iNextSkip", StructCodec.num(req, "iSkip"));
                StructCodec.set(resp, "iGameId", game);
                return StandInServer.OK;
        }
    }

    /**
     * A game's home page: for each part iSelectBy asks for (bit 0x01 banners, 0x02 store items,
     * 0x04 top gamers, 0x08 community admins: data types 1 to 4) the catalogue's items of the game.
     */
    int gameHomePage(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        long game = StructCodec.num(req, "iGameId");
        long select = StructCodec.num(req, "iSelectBy");
        String[][] parts = {{"gameBanners", "GameBannerInfo"}, {"storeItems", "MeltaVikGiftSimpleInfo"},
                {"topGamers", "TopGamer"}, {"communityAdmins", "CommunityAdminInfo"}};
        List<Object> out = new ArrayList<>();
        for (int type = 1; type <= parts.length; type++) {
            if ((select & (1L << (type - 1))) == 0) {
                continue;
            }
            List<Object> items = type == 4 ? admins(game, server.userNameOf(uin)) : catalogue.itemsOfGame(parts[type - 1][0], parts[type - 1][1], game);
            Object data = StructCodec.newStruct("GameHomePageData");
            Object[] bufs = StandInServer.newArray(data, "ptList", items.size());
            for (int i = 0; i < bufs.length; i++) {
                byte[] buf = StructCodec.pack(items.get(i));
                bufs[i] = StandInServer.newElement(bufs);
                StructCodec.set(bufs[i], "pcBuff", buf);
                StructCodec.set(bufs[i], "iLen", buf.length);
            }
            StructCodec.set(data, "iDataType", (long) type);
            StructCodec.set(data, "iCount", (long) bufs.length);
            StructCodec.set(data, "ptList", bufs);
            out.add(data);
        }
        StructCodec.set(resp, "ptList", out.toArray(StandInServer.newArray(resp, "ptList", 0)));
        StructCodec.set(resp, "iCount", (long) out.size());
        return StandInServer.OK;
    }

    /** The object store's address of an uploaded video: the stand-in transcoder hands the input on unchanged, as already transcoded. */
    int transcode(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        String url = System.getProperty("object.store.url", "");
        String name = StructCodec.str(req, "pcInputObjectName");
        if (!url.contains("://") || name == null || name.isEmpty()) {
            return StandInServer.ERR_UNSUPPORTED;
        }
        StructCodec.set(resp, "pcInputObjectName", name);
        StructCodec.set(resp, "pcOutPutUrl", name.contains("://") ? name : url.replaceAll("/+$", "") + "/" + name.replaceAll("^/+", ""));
        StructCodec.set(resp, "iIsTransed", 1L);
        return StandInServer.OK;
    }

    /** The first and end index of a page of size items from skip on (take 0 or less: the rest). */
    static int[] range(int size, long skip, long take) {
        int from = (int) Math.min(Math.max(skip, 0), size);
        return new int[]{from, take <= 0 ? size : (int) Math.min(size, from + take)};
    }

    private static long parse(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
