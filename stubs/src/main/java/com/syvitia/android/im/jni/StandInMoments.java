/*
 * Part of the stand-in IM server (StandInServer): the moments (posted, listed by union, author,
 * tag, game and timeline, opened, liked and deleted), the people requests (profile, presence,
 * follows, tags, system head images, an official account's messages) and the upload credentials
 * for the object store. It answers from what earlier requests stored; a kind of thing it holds
 * none of is answered with a success and no items.
 */
package com.syvitia.android.im.jni;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class StandInMoments {

    /** A moment that does not exist (or was deleted). */
    static final int ERR_NO_MOMENT = -2;
    /** An op the asker may not do (another's moment or comment), or one the stand-in has no rule for. */
    static final int ERR_NOT_ALLOWED = -1;
    /** Like type of a moment comment (SnsCommentRequest). */
    private static final long LIKE = 1;
    /** Ext flag bit of a moment shown in its union's moments (the union list reads flags 16 and 24). */
    private static final long IN_UNION = 16;

    /** A posted moment, as the posting request sent it. */
    static final class Moment {
        long id;
        String author;
        String clientId;
        long roomId;
        long gameId;
        long type;
        long privacy;
        long viewPrice;
        /** Ext flags: 16 shows it in its union's moments (set on a union post), 8 the other flag ops 9 and 10 set. */
        long extFlag;
        long createTime;
        String activityId;
        String referId;
        byte[] desc;
        byte[] contentEx;
        final List<Long> tagIds = new ArrayList<>();
    }

    /** A tag: a custom tag (id "0" in the post) is stored with its JSON under a new id. */
    static final class Tag {
        long id;
        String json;
        long gameId;
    }

    private final StandInServer server;
    private final Map<Long, Moment> moments = new LinkedHashMap<>();
    private final Map<Long, Tag> tags = new LinkedHashMap<>();
    /** Moment ids all have one width, as the server's 64-bit ids: the app orders and pages moments by their id as text. */
    private long nextMomentId = 1_000_000_001L;
    private long nextTagId = 1;
    private final SecureRandom random = new SecureRandom();

    StandInMoments(StandInServer server) {
        this.server = server;
    }

    /** Stores the asker's moment (its union, game, tags, privacy and description) and answers it as stored. */
    int post(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        Moment m = new Moment();
        m.id = nextMomentId++;
        m.author = self;
        m.clientId = StructCodec.str(req, "pcClientId");
        m.roomId = StructCodec.num(req, "iRoomId");
        m.gameId = StructCodec.num(req, "iGameId");
        m.type = StructCodec.num(req, "iSnsObjectType");
        m.privacy = StructCodec.num(req, "iPrivacy");
        m.viewPrice = StructCodec.num(req, "iViewPrice");
        m.activityId = StructCodec.str(req, "llActivityId");
        m.referId = StructCodec.str(req, "llReferId");
        m.desc = bytes(StructCodec.get(req, "tObjectDesc.pcBuff"));
        // the server names the moment in its description: the app posts id 0 and files the pictures under the id it reads back
        m.desc = m.desc == null ? null : new String(m.desc, StandardCharsets.UTF_8).replaceFirst("<id>0</id>", "<id>" + m.id + "</id>").getBytes(StandardCharsets.UTF_8);
        m.contentEx = bytes(StructCodec.get(req, "tContentEx.pcBuff"));
        m.createTime = StandInServer.now();
        String[] ids = (String[]) StructCodec.get(req, "pllTagId");
        Object[] jsons = (Object[]) StructCodec.get(req, "ptTag");
        long count = Math.min(StructCodec.num(req, "iTagCount"), ids == null ? 0 : ids.length);
        for (int i = 0; i < count; i++) {
            long id = parse(ids[i]);
            if (id == 0 && jsons != null && i < jsons.length) {
                Tag t = new Tag();
                t.id = nextTagId++;
                t.json = StructCodec.str(jsons[i], "pcBuff");
                t.gameId = m.gameId;
                tags.put(t.id, t);
                id = t.id;
            }
            if (tags.containsKey(id)) {
                m.tagIds.add(id);
            }
        }
        m.extFlag = m.roomId != 0 ? IN_UNION : 0;
        moments.put(m.id, m);
        StructCodec.set(resp, "pcClientId", m.clientId);
        fill(StructCodec.get(resp, "tSnsObject"), m, self);
        return StandInServer.OK;
    }

    /** The moment by id (SnsObjectDetail and NewContentDetail). */
    int detail(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        Moment m = moments.get(parse(StructCodec.str(req, "llId")));
        if (m == null) {
            return ERR_NO_MOMENT;
        }
        fill(StructCodec.get(resp, "tObject"), m, self);
        return StandInServer.OK;
    }

    /**
     * A user page: "N@chatroom" names union N and lists its moments, any other name lists that
     * user's moments; newest first, those older than llMaxId ("0": from the newest).
     */
    int userPage(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        String name = StructCodec.str(req, "pcUsername");
        String suffix = "@chatroom";
        long room = name != null && name.endsWith(suffix) ? parse(name.substring(0, name.length() - suffix.length())) : -1;
        List<Moment> found = new ArrayList<>();
        for (Moment m : moments.values()) {
            if (room >= 0 ? m.roomId == room : m.author.equals(name)) {
                found.add(m);
            }
        }
        Object[] out = page(resp, "ptObjectList", found, StructCodec.str(req, "llMaxId"), self);
        StructCodec.set(resp, "ptObjectList", out);
        StructCodec.set(resp, "iObjectTotalCount", (long) found.size());
        StructCodec.set(resp, "iNewRequestTime", StandInServer.now());
        return StandInServer.OK;
    }

    /** The asker's timeline: the asker's moments, their friends' and those of the unions they are in. */
    int timeline(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        List<Moment> found = new ArrayList<>();
        for (Moment m : moments.values()) {
            StandInServer.Room r = server.rooms.get(m.roomId);
            if (m.author.equals(self) || isFriend(self, m.author) || (r != null && r.members.contains(self))) {
                found.add(m);
            }
        }
        Object[] out = page(resp, "ptObjectList", found, StructCodec.str(req, "llMaxId"), self);
        StructCodec.set(resp, "ptObjectList", out);
        StructCodec.set(resp, "iObjectCount", (long) out.length);
        StructCodec.set(resp, "iNewRequestTime", StandInServer.now());
        return StandInServer.OK;
    }

    private boolean isFriend(String self, String user) {
        for (StandInServer.ContactUpdate u : server.contactUpdates) {
            if (u.owner.equals(self) && u.contact.equals(user)) {
                return true;
            }
        }
        return false;
    }

    /** The moments carrying the tag (of the user, when one is named), older than llMaxId. */
    int tagPage(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        long tag = parse(StructCodec.str(req, "llTagId"));
        String user = StructCodec.str(req, "pcUserName");
        List<Moment> found = new ArrayList<>();
        for (Moment m : moments.values()) {
            if (m.tagIds.contains(tag) && (user == null || user.isEmpty() || user.equals(m.author))) {
                found.add(m);
            }
        }
        Object[] out = page(resp, "ptObjectList", found, StructCodec.str(req, "llMaxId"), self);
        StructCodec.set(resp, "ptObjectList", out);
        StructCodec.set(resp, "iObjectCount", (long) out.length);
        return StandInServer.OK;
    }

    /** The stored tags whose JSON holds the keyword (any case), from iSkip on (iTake 0: all); none are recommended. */
    int searchTags(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        String key = StructCodec.str(req, "pcKeyword");
        key = key == null ? "" : key.toLowerCase();
        long game = StructCodec.num(req, "iGameBelongId");
        List<Tag> found = new ArrayList<>();
        for (Tag t : tags.values()) {
            if (t.json != null && t.json.toLowerCase().contains(key) && (game == 0 || game == t.gameId)) {
                found.add(t);
            }
        }
        int from = (int) Math.min(Math.max(StructCodec.num(req, "iSkip"), 0), found.size());
        long take = StructCodec.num(req, "iTake");
        int to = take <= 0 ? found.size() : (int) Math.min(found.size(), from + take);
        Object[] out = StandInServer.newArray(resp, "ptList", to - from);
        for (int i = from; i < to; i++) {
            out[i - from] = StandInServer.newElement(out);
            StructCodec.set(out[i - from], "pcJson", found.get(i).json);
            StructCodec.set(out[i - from], "iGameBelongId", found.get(i).gameId);
        }
        StructCodec.set(resp, "ptList", out);
        StructCodec.set(resp, "ptRecommedTagList", StandInServer.newArray(resp, "ptRecommedTagList", 0));
        StructCodec.set(resp, "iHitCount", (long) found.size());
        StructCodec.set(resp, "iNextSkip", to);
        return StandInServer.OK;
    }

    /**
     * The new-content list: the stored moments (of the game when iGameId is set, of the user when
     * one is named), newest first, each as item type 1. Sequence pages (get types 2 and 6) go on
     * below llLastSequence, the others from iSkip on; list types and sort orders are not told apart,
     * but for the high-quality list (get type 10), which holds none: which posts are high quality is
     * an editors' choice that no file gives.
     */
    int contentList(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        long game = StructCodec.num(req, "iGameId");
        String user = StructCodec.str(req, "pcUserName");
        List<Moment> found = new ArrayList<>();
        long getType = StructCodec.num(req, "iGetType");
        for (Moment m : moments.values()) {
            if (getType != 10 && (game == 0 || game == m.gameId) && (user == null || user.isEmpty() || user.equals(m.author))) {
                found.add(0, m);
            }
        }
        String seq = StructCodec.str(req, "llLastSequence");
        long skip = StructCodec.num(req, "iSkip");
        List<Moment> pageItems = new ArrayList<>();
        for (int i = 0; i < found.size(); i++) {
            Moment m = found.get(i);
            boolean bySeq = getType == 2 || getType == 6;
            long below = parse(seq);
            if (bySeq ? below == 0 || m.id < below : i >= skip) {
                pageItems.add(m);
            }
        }
        Object[] out = StandInServer.newArray(resp, "ptNewContentItemList", pageItems.size());
        for (int i = 0; i < out.length; i++) {
            Object obj = fill(StructCodec.newStruct("SnsObject"), pageItems.get(i), self);
            byte[] buf = StructCodec.pack(obj);
            out[i] = StandInServer.newElement(out);
            StructCodec.set(out[i], "iType", 1L);
            StructCodec.set(out[i], "tNewContentBuf.pcBuff", buf);
            StructCodec.set(out[i], "tNewContentBuf.iLen", buf.length);
        }
        StructCodec.set(resp, "ptNewContentItemList", out);
        StructCodec.set(resp, "iCount", (long) out.length);
        StructCodec.set(resp, "iNextSkip", (int) (Math.max(skip, 0) + out.length));
        StructCodec.set(resp, "llNextSequence", pageItems.isEmpty() ? seq : String.valueOf(pageItems.get(pageItems.size() - 1).id));
        return StandInServer.OK;
    }

    /** A moment's comments (likes left out), oldest first, from iSkip on (iTake 0: all); none are hot. */
    int comments(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        String id = StructCodec.str(req, "llId");
        List<StandInServer.MomentComment> found = new ArrayList<>();
        for (StandInServer.MomentComment c : server.momentComments.getOrDefault(id, new ArrayList<>())) {
            if (c.type != LIKE) {
                found.add(c);
            }
        }
        int from = (int) Math.min(Math.max(StructCodec.num(req, "iSkip"), 0), found.size());
        long take = StructCodec.num(req, "iTake");
        int to = take <= 0 ? found.size() : (int) Math.min(found.size(), from + take);
        Object[] out = StandInServer.newArray(resp, "ptCommentList", to - from);
        for (int i = from; i < to; i++) {
            out[i - from] = server.fillMomentComment(StandInServer.newElement(out), found.get(i));
        }
        StructCodec.set(resp, "llId", id);
        StructCodec.set(resp, "ptCommentList", out);
        StructCodec.set(resp, "iCommentCount", (long) out.length);
        StructCodec.set(resp, "iTotalCommentCount", (long) found.size());
        StructCodec.set(resp, "iNextSkip", (long) to);
        StructCodec.set(resp, "ptHotCommentList", StandInServer.newArray(resp, "ptHotCommentList", 0));
        StructCodec.set(resp, "iHotSkip", StructCodec.num(req, "iHotSkip"));
        StructCodec.set(resp, "iNextHotSkip", StructCodec.num(req, "iHotSkip"));
        return StandInServer.OK;
    }

    /**
     * Ops on moments, each answered in piOpRetList: 1 deletes the asker's own moment, 4 a comment
     * (the asker's, or any on the asker's moment; its id in the op's SnsObjectOpDeleteComment),
     * 5 takes back the asker's like; 9 to 12 set and clear a union moment's flags (its union's
     * owner or managers only). Other ops have no rule here and get an error.
     */
    int op(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        Object[] ops = (Object[]) StructCodec.get(req, "ptOpList");
        int[] rets = new int[ops == null ? 0 : ops.length];
        for (int i = 0; i < rets.length; i++) {
            String id = StructCodec.str(ops[i], "llId");
            Moment m = moments.get(parse(id));
            long type = StructCodec.num(ops[i], "iOpType");
            List<StandInServer.MomentComment> list = server.momentComments.getOrDefault(id, new ArrayList<>());
            if (m == null) {
                rets[i] = ERR_NO_MOMENT;
            } else if (type == 1) {
                rets[i] = m.author.equals(self) ? StandInServer.OK : ERR_NOT_ALLOWED;
                if (rets[i] == StandInServer.OK) {
                    moments.remove(m.id);
                    server.momentComments.remove(id);
                }
            } else if (type == 4) {
                byte[] ext = bytes(StructCodec.get(ops[i], "tExt.pcBuff"));
                Object del = ext == null ? null : StructCodec.unpack("SnsObjectOpDeleteComment", ext);
                long commentId = StructCodec.num(del, "iCommentId");
                rets[i] = StandInServer.ERR_NO_COMMENT;
                for (StandInServer.MomentComment c : new ArrayList<>(list)) {
                    if (c.id == commentId) {
                        rets[i] = c.user.equals(self) || m.author.equals(self) ? StandInServer.OK : ERR_NOT_ALLOWED;
                        if (rets[i] == StandInServer.OK) {
                            list.remove(c);
                        }
                    }
                    for (StandInServer.MomentComment r : new ArrayList<>(c.replies)) {
                        if (r.id == commentId) {
                            rets[i] = r.user.equals(self) || m.author.equals(self) ? StandInServer.OK : ERR_NOT_ALLOWED;
                            if (rets[i] == StandInServer.OK) {
                                c.replies.remove(r);
                            }
                        }
                    }
                }
            } else if (type >= 9 && type <= 12) {
                // as the app's SnsObjectOptTask applies them: 9 sets 8, 10 clears 8, 11 sets 16, 12 clears 16
                StandInServer.Room r = server.rooms.get(m.roomId);
                boolean manages = r != null && (self.equals(r.owner) || r.managers.contains(self));
                rets[i] = manages ? StandInServer.OK : ERR_NOT_ALLOWED;
                long bit = type <= 10 ? 8 : IN_UNION;
                if (manages) {
                    m.extFlag = type % 2 == 1 ? m.extFlag | bit : m.extFlag & ~bit;
                }
            } else if (type == 5) {
                list.removeIf(c -> c.type == LIKE && c.user.equals(self));
                rets[i] = StandInServer.OK;
            } else {
                rets[i] = ERR_NOT_ALLOWED;
            }
            if (m != null && moments.containsKey(m.id)) {
                StructCodec.set(resp, "tSnsObject", fill(StructCodec.newStruct("SnsObject"), m, self));
            }
        }
        StructCodec.set(resp, "piOpRetList", rets);
        return StandInServer.OK;
    }

    /**
     * The moments sync: the stand-in keeps no sync commands for moments (comments and likes are
     * read from the moments), so it answers no items and hands the key back as sent.
     */
    int sync(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        Object list = StructCodec.get(resp, "tCmdList");
        StructCodec.set(list, "iCount", 0);
        StructCodec.set(list, "ptList", StandInServer.newArray(list, "ptList", 0));
        byte[] key = bytes(StructCodec.get(req, "tKeyBuf.pcBuff"));
        StructCodec.set(resp, "tKeyBuf.pcBuff", key);
        StructCodec.set(resp, "tKeyBuf.iLen", key == null ? 0 : key.length);
        StructCodec.set(resp, "iInitFlag", 0L);
        StructCodec.set(resp, "iContinueFlag", 0L);
        return StandInServer.OK;
    }

    /** Fills the SnsObject with the moment of that id as the asker sees it, when it is stored (then true). */
    boolean fill(Object o, String id, String self) {
        Moment m = moments.get(parse(id));
        if (m != null) {
            fill(o, m, self);
        }
        return m != null;
    }

    /** Fills a SnsObject from the stored moment, its comments and likes as the asker sees them. */
    private Object fill(Object o, Moment m, String self) {
        StructCodec.set(o, "llId", String.valueOf(m.id));
        StructCodec.set(o, "pcUsername", m.author);
        StructCodec.set(o, "pcNickname", server.nickOf(m.author));
        StructCodec.set(o, "llActivityId", m.activityId);
        StructCodec.set(o, "llReferId", m.referId);
        StructCodec.set(o, "iRoomId", m.roomId);
        StructCodec.set(o, "iCreateTime", m.createTime);
        StructCodec.set(o, "iSnsObjectType", m.type);
        StructCodec.set(o, "iViewPrice", m.viewPrice);
        StructCodec.set(o, "iExtFlag", m.extFlag);
        StructCodec.set(o, "tObjectDesc.pcBuff", m.desc);
        StructCodec.set(o, "tObjectDesc.iLen", m.desc == null ? 0 : m.desc.length);
        StructCodec.set(o, "tContentEx.pcBuff", m.contentEx);
        StructCodec.set(o, "tContentEx.iLen", m.contentEx == null ? 0 : m.contentEx.length);
        List<Object> likes = new ArrayList<>();
        List<Object> comments = new ArrayList<>();
        long likeFlag = 0;
        long last = 0;
        for (StandInServer.MomentComment c : server.momentComments.getOrDefault(String.valueOf(m.id), new ArrayList<>())) {
            Object info = server.fillMomentComment(StructCodec.newStruct("SnsCommentInfo"), c);
            (c.type == LIKE ? likes : comments).add(info);
            likeFlag |= c.type == LIKE && c.user.equals(self) ? 1 : 0;
            last = c.type == LIKE ? last : Math.max(last, c.createTime);
        }
        StructCodec.set(o, "ptLikeUserList", likes.toArray(StandInServer.newArray(o, "ptLikeUserList", 0)));
        StructCodec.set(o, "ptCommentUserList", comments.toArray(StandInServer.newArray(o, "ptCommentUserList", 0)));
        StructCodec.set(o, "iLikeCount", (long) likes.size());
        StructCodec.set(o, "iCommentCount", (long) comments.size());
        StructCodec.set(o, "iLikeFlag", likeFlag);
        StructCodec.set(o, "iLastCommentTime", last);
        long[] tagIds = new long[m.tagIds.size()];
        Object[] tagJson = StandInServer.newArray(o, "ptTagJson", tagIds.length);
        for (int i = 0; i < tagIds.length; i++) {
            tagIds[i] = m.tagIds.get(i);
            tagJson[i] = StandInServer.newElement(tagJson);
            StructCodec.set(tagJson[i], "pcBuff", tags.get(tagIds[i]).json);
        }
        StructCodec.set(o, "iTagCount", (long) tagIds.length);
        StructCodec.set(o, "pllTagId", tagIds);
        StructCodec.set(o, "ptTagJson", tagJson);
        // the moment it forwards, as stored (a SnsReferObject holds none); none once that is deleted
        Moment source = moments.get(parse(m.referId));
        if (source != null && StructCodec.get(o, "iReferObjectCount") != null) {
            Object[] refer = StandInServer.newArray(o, "ptReferObject", 1);
            refer[0] = fill(StandInServer.newElement(refer), source, self);
            StructCodec.set(o, "ptReferObject", refer);
            StructCodec.set(o, "iReferObjectCount", 1L);
        }
        return o;
    }

    /** The moments newest first, those with an id below maxId ("0" or none: all). */
    private Object[] page(Object resp, String field, List<Moment> found, String maxId, String self) {
        long below = parse(maxId);
        List<Object> out = new ArrayList<>();
        for (int i = found.size() - 1; i >= 0; i--) {
            if (below == 0 || found.get(i).id < below) {
                out.add(fill(StructCodec.newStruct("SnsObject"), found.get(i), self));
            }
        }
        return out.toArray(StandInServer.newArray(resp, field, 0));
    }

    // ---- activity, hot and tag pages by hotness, comments around one, comment likes ----

    /** The moments posted for the activity llActivityId, newest first, below llMaxId. */
    int activityPage(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        String activity = StructCodec.str(req, "llActivityId");
        List<Moment> found = new ArrayList<>();
        for (Moment m : moments.values()) {
            if (activity != null && activity.equals(m.activityId)) {
                found.add(m);
            }
        }
        StructCodec.set(resp, "ptObjectList", page(resp, "ptObjectList", found, StructCodec.str(req, "llMaxId"), self));
        StructCodec.set(resp, "iObjectTotalCount", (long) found.size());
        return StandInServer.OK;
    }

    /** The moments with the most likes and comments first, the newest first among equals. */
    private List<Moment> byHotness(List<Moment> found) {
        List<Moment> out = new ArrayList<>(found);
        out.sort((a, b) -> hotness(b) != hotness(a) ? Integer.compare(hotness(b), hotness(a)) : Long.compare(b.id, a.id));
        return out;
    }

    private int hotness(Moment m) {
        return server.momentComments.getOrDefault(String.valueOf(m.id), new ArrayList<>()).size();
    }

    /** Fills the page of moments from iSkip on (no page size is sent: the rest) and its next skip. */
    private int skipPage(Object req, Object resp, List<Moment> found, String self) {
        int from = (int) Math.min(Math.max(StructCodec.num(req, "iSkip"), 0), found.size());
        Object[] out = StandInServer.newArray(resp, "ptObjectList", found.size() - from);
        for (int i = from; i < found.size(); i++) {
            out[i - from] = fill(StructCodec.newStruct("SnsObject"), found.get(i), self);
        }
        StructCodec.set(resp, "ptObjectList", out);
        StructCodec.set(resp, "iNextSkip", found.size());
        return out.length;
    }

    /**
     * The hot moments: all stored moments, those with the most likes and comments first, from
     * iSkip on; with the hot tags, the stored tags carried by the most moments first (none
     * highlighted, no icon).
     */
    int hotPage(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        skipPage(req, resp, byHotness(new ArrayList<>(moments.values())), self);
        List<Tag> hot = new ArrayList<>(tags.values());
        hot.sort((a, b) -> Integer.compare(carriers(b), carriers(a)));
        hot.removeIf(t -> carriers(t) == 0);
        String[] ids = new String[hot.size()];
        Object[] json = StandInServer.newArray(resp, "ptTagJson", ids.length);
        Object[] info = StandInServer.newArray(resp, "ptSnsHotTagInfo", ids.length);
        for (int i = 0; i < ids.length; i++) {
            ids[i] = String.valueOf(hot.get(i).id);
            json[i] = StandInServer.newElement(json);
            StructCodec.set(json[i], "pcBuff", hot.get(i).json);
            info[i] = StandInServer.newElement(info);
            StructCodec.set(info[i], "pcImg", "");
        }
        StructCodec.set(resp, "pllTagId", ids);
        StructCodec.set(resp, "ptTagJson", json);
        StructCodec.set(resp, "ptSnsHotTagInfo", info);
        return StandInServer.OK;
    }

    private int carriers(Tag t) {
        int n = 0;
        for (Moment m : moments.values()) {
            n += m.tagIds.contains(t.id) ? 1 : 0;
        }
        return n;
    }

    /** The moments carrying the tag (of the user, when one is named), hottest first, from iSkip on, with the tag. */
    int tagPageByHotness(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        Tag tag = tags.get(parse(StructCodec.str(req, "llTagId")));
        if (tag == null) {
            return StandInServer.ERR_NO_COMMENT;
        }
        String user = StructCodec.str(req, "pcUserName");
        List<Moment> found = new ArrayList<>();
        for (Moment m : moments.values()) {
            if (m.tagIds.contains(tag.id) && (user == null || user.isEmpty() || user.equals(m.author))) {
                found.add(m);
            }
        }
        StructCodec.set(resp, "iObjectCount", (long) skipPage(req, resp, byHotness(found), self));
        StructCodec.set(resp, "tTagJson.pcBuff", tag.json);
        StructCodec.set(resp, "iGameId", tag.gameId);
        return StandInServer.OK;
    }

    /** A moment's comments of one type (1 likes, else comments) from iSkip on, oldest first. */
    int commentsOfType(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        String id = StructCodec.str(req, "llId");
        long type = StructCodec.num(req, "iType");
        List<StandInServer.MomentComment> found = new ArrayList<>();
        for (StandInServer.MomentComment c : server.momentComments.getOrDefault(id, new ArrayList<>())) {
            if (type == LIKE ? c.type == LIKE : c.type != LIKE) {
                found.add(c);
            }
        }
        int from = (int) Math.min(Math.max(StructCodec.num(req, "iSkip"), 0), found.size());
        Object[] out = StandInServer.newArray(resp, "ptCommentList", found.size() - from);
        for (int i = from; i < found.size(); i++) {
            out[i - from] = server.fillMomentComment(StandInServer.newElement(out), found.get(i));
        }
        StructCodec.set(resp, "llId", id);
        StructCodec.set(resp, "iType", type);
        StructCodec.set(resp, "ptCommentList", out);
        StructCodec.set(resp, "iNextSkip", found.size());
        return StandInServer.OK;
    }

    /**
     * The comments around one of a moment's (its likes left out), oldest first: the comment
     * with up to iForwardsTake (iBeforeTake) comments before it and iBackTake (iAfterTake) after;
     * iBackMore tells whether more follow.
     */
    int commentsAround(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        String id = StructCodec.str(req, "llSnsId") != null ? StructCodec.str(req, "llSnsId") : StructCodec.str(req, "llId");
        List<StandInServer.MomentComment> found = new ArrayList<>();
        int at = -1;
        for (StandInServer.MomentComment c : server.momentComments.getOrDefault(id, new ArrayList<>())) {
            at = c.id == StructCodec.num(req, "iCommentId") ? found.size() : at;
            if (c.type != LIKE) {
                found.add(c);
            }
        }
        if (at < 0) {
            return StandInServer.ERR_NO_COMMENT;
        }
        int from = (int) Math.max(0, at - StructCodec.num(req, "iForwardsTake") - StructCodec.num(req, "iBeforeTake"));
        int to = (int) Math.min(found.size(), at + 1 + StructCodec.num(req, "iBackTake") + StructCodec.num(req, "iAfterTake"));
        Object[] out = StandInServer.newArray(resp, "ptCommentList", to - from);
        for (int i = from; i < to; i++) {
            out[i - from] = server.fillMomentComment(StandInServer.newElement(out), found.get(i));
        }
        StructCodec.set(resp, "ptCommentList", out);
        StructCodec.set(resp, "iCommentCount", (long) out.length);
        StructCodec.set(resp, "iBackMore", to < found.size() ? 1L : 0L);
        return StandInServer.OK;
    }

    /**
     * The asker's like of a moment's comment or reply (new-content comment type 1), taken back by
     * new-content op 13; the answer gives its like count. Other types and ops have no rule here.
     */
    int commentLike(Object req, Object resp, long uin, boolean like) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        if (like ? StructCodec.num(req, "iCommentType") != 1 : StructCodec.num(req, "iOpType") != 13) {
            return StandInServer.ERR_UNSUPPORTED;
        }
        String id = StructCodec.str(req, "llContentId");
        long commentId = StructCodec.num(req, "iCommentId");
        StandInServer.MomentComment target = null;
        for (StandInServer.MomentComment c : server.momentComments.getOrDefault(id, new ArrayList<>())) {
            target = c.id == commentId ? c : target;
            for (StandInServer.MomentComment r : c.replies) {
                target = r.id == commentId ? r : target;
            }
        }
        if (target == null) {
            return StandInServer.ERR_NO_COMMENT;
        }
        if (like) {
            target.likers.add(self);
        } else {
            target.likers.remove(self);
        }
        StructCodec.set(resp, "llContentId", id);
        StructCodec.set(resp, "iCommentId", commentId);
        StructCodec.set(resp, "iLikeCount", (long) target.likers.size());
        return StandInServer.OK;
    }

    /** The number of moments the user posted and of the likes they got. */
    long[] postedAndLiked(String user) {
        long[] counts = new long[2];
        for (Moment m : moments.values()) {
            if (m.author.equals(user)) {
                counts[0]++;
                for (StandInServer.MomentComment c : server.momentComments.getOrDefault(String.valueOf(m.id), new ArrayList<>())) {
                    counts[1] += c.type == LIKE ? 1 : 0;
                }
            }
        }
        return counts;
    }

    // ---- people and presence ----

    /** The stored account of the user name: its uin, names, sign-up time, the likes its moments got; the bound email only to its owner. */
    int profile(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        StandInServer.Account a = server.accountNamed(StructCodec.str(req, "pcUserName"));
        if (a == null) {
            return StandInServer.ERR_NO_ACCOUNT;
        }
        long likes = 0;
        for (Moment m : moments.values()) {
            for (StandInServer.MomentComment c : m.author.equals(a.userName)
                    ? server.momentComments.getOrDefault(String.valueOf(m.id), new ArrayList<>()) : new ArrayList<StandInServer.MomentComment>()) {
                likes += c.type == LIKE ? 1 : 0;
            }
        }
        Object info = StructCodec.get(resp, "tUserInfo");
        StructCodec.set(info, "iUin", a.uin);
        StructCodec.set(info, "tUserName.pcBuff", a.userName);
        StructCodec.set(info, "tNickName.pcBuff", a.nickName);
        StructCodec.set(info, "tBindEmail.pcBuff", a.userName.equals(self) ? a.email : null);
        StructCodec.set(info, "iRegTime", a.regTime);
        StructCodec.set(info, "iPostGainLikeNum", likes);
        StructCodec.set(info, "pcLinkId", server.groups.linkIdOf(a.userName));
        return StandInServer.OK;
    }

    /** Each named user's presence: online (1) while the account holds a session. */
    int onlineInfo(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        Object[] names = (Object[]) StructCodec.get(req, "ptUserNameList");
        Object[] out = StandInServer.newArray(resp, "ptList", names == null ? 0 : names.length);
        for (int i = 0; i < out.length; i++) {
            String name = StructCodec.str(names[i], "pcBuff");
            StandInServer.Account a = server.accountNamed(name);
            out[i] = StandInServer.newElement(out);
            StructCodec.set(out[i], "pcUserName", name);
            StructCodec.set(out[i], "iOnline", a != null && a.sessionKey != null ? 1 : 0);
        }
        StructCodec.set(resp, "ptList", out);
        StructCodec.set(resp, "iCount", (long) out.length);
        return StandInServer.OK;
    }

    /** User tags and system head images are not stored: a success with none. */
    int none(Object req, Object resp, long uin, String list) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        StructCodec.set(resp, list, StandInServer.newArray(resp, list, 0));
        StructCodec.set(resp, "iNewSkip", StructCodec.num(req, "iSkip"));
        return StandInServer.OK;
    }

    /** The messages the named (official) user sent the asker, oldest first, from iSkip on. */
    int pubUserHistory(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        String from = StructCodec.str(req, "pcUserName");
        List<StandInServer.Message> found = new ArrayList<>();
        for (StandInServer.Message m : server.messages) {
            if (self.equals(m.to) && m.from.equals(from)) {
                found.add(m);
            }
        }
        int skip = (int) Math.min(Math.max(StructCodec.num(req, "iSkip"), 0), found.size());
        Object[] out = StandInServer.newArray(resp, "ptMsgList", found.size() - skip);
        for (int i = skip; i < found.size(); i++) {
            out[i - skip] = StandInServer.fillMessage(StandInServer.newElement(out), found.get(i));
        }
        StructCodec.set(resp, "ptMsgList", out);
        StructCodec.set(resp, "iNextSkip", found.size());
        return StandInServer.OK;
    }

    // ---- upload credentials ----

    /**
     * Temporary credentials for the object store that the setting "object.store.url" (a system
     * property: the bucket's address, its last path part the bucket's name) names: a new key pair
     * and token for each request, and for each object a new name under the asker's user name. The
     * server is given no media type names, so each object is typed application/octet-stream. No
     * setting: no store to hand out, an error.
     */
    int credentials(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        String url = System.getProperty("object.store.url", "");
        String bucketUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        String bucket = bucketUrl.substring(bucketUrl.lastIndexOf('/') + 1);
        if (bucket.isEmpty() || !bucketUrl.contains("://")) {
            return StandInServer.ERR_UNSUPPORTED;
        }
        StructCodec.set(resp, "pcAccessId", secret(10));
        StructCodec.set(resp, "pcAccessKey", secret(20));
        StructCodec.set(resp, "pcToken", secret(32));
        StructCodec.set(resp, "pcBucket", bucket);
        StructCodec.set(resp, "pcUrlPrefix", bucketUrl + "/");
        Object[] objects = (Object[]) StructCodec.get(req, "ptS3ObjList");
        Object[] out = StandInServer.newArray(resp, "ptS3ObjList", objects == null ? 0 : objects.length);
        for (int i = 0; i < out.length; i++) {
            out[i] = StandInServer.newElement(out);
            StructCodec.set(out[i], "pcObjName", self + "/" + UUID.randomUUID());
            StructCodec.set(out[i], "pcObjTypeStr", "application/octet-stream");
        }
        StructCodec.set(resp, "ptS3ObjList", out);
        return StandInServer.OK;
    }

    private String secret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }

    private static byte[] bytes(Object v) {
        return v instanceof byte[] ? ((byte[]) v).clone() : v instanceof String ? ((String) v).getBytes(StandardCharsets.UTF_8) : null;
    }

    private static long parse(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
