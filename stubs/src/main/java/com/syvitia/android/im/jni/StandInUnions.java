/*
 * Part of the stand-in IM server (StandInServer): the union and room requests that read what the
 * server stored, a room's profile, the union activity lists, a room's points and the admin channel.
 * Each answer comes from the stored rooms, members, titles and activities; nothing is made up.
 */
package com.syvitia.android.im.jni;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StandInUnions {

    private final StandInServer server;

    /** The admin channel of each union: parent room id to channel room id. */
    private final Map<Long, Long> adminChannels = new HashMap<>();
    /** What each union's creation request gave beside its name: room id to the request. */
    final Map<Long, Object> created = new HashMap<>();

    StandInUnions(StandInServer server) {
        this.server = server;
    }

    /** Keeps the texts and pictures the union was created with, which its profile gives back. */
    void unionCreated(long roomId, Object req) {
        created.put(roomId, req);
    }

    /**
     * A room's profile: the room as stored (its name, owner, game, titles, admin channel or parent,
     * and the texts it was created with) and its first iTakeMember members (0: all) with their
     * flags (owner 2, manager 4, and a flag set for them) and titles.
     */
    int roomProfile(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        StandInServer.Room r = server.rooms.get(StructCodec.num(req, "iChatRoomId"));
        if (r == null) {
            return StandInServer.ERR_NO_ROOM;
        }
        Object info = StructCodec.get(resp, "tRoomInfo");
        StructCodec.set(info, "iChatRoomId", r.id);
        StructCodec.set(info, "pcChatRoomName", r.name);
        StructCodec.set(info, "pcOwnerUserName", r.owner);
        StructCodec.set(info, "iRoomType", r.type);
        StructCodec.set(info, "pcGameId", String.valueOf(r.gameId));
        StructCodec.set(info, "iGameBelongId", r.gameId);
        StructCodec.set(info, "iMemberCount", (long) r.members.size());
        StructCodec.set(info, "iAdminChannelRoomId", adminChannels.getOrDefault(r.id, 0L));
        for (Map.Entry<Long, Long> e : adminChannels.entrySet()) {
            if (e.getValue() == r.id) {
                StructCodec.set(info, "iParentRoomId", e.getKey());
            }
        }
        Object made = created.get(r.id);
        if (made != null) {
            StructCodec.set(info, "pcIntroduce", StructCodec.str(made, "tIntroDuce.pcBuff"));
            StructCodec.set(info, "pcGameName", StructCodec.str(made, "tGameName.pcBuff"));
            StructCodec.set(info, "pcGameSmallHeadImgUrl", StructCodec.str(made, "tGameSmallHeadImgUrl.pcBuff"));
            StructCodec.set(info, "pcGameBigHeadImgUrl", StructCodec.str(made, "tGameBigHeadImgUrl.pcBuff"));
        }
        Map<Long, String> roomTitles = server.titles.getOrDefault(r.id, new HashMap<>());
        Object titleList = StructCodec.get(info, "tMemberTitle");
        Object[] titles = StandInServer.newArray(titleList, "ptTitleList", roomTitles.size());
        int t = 0;
        for (Map.Entry<Long, String> e : roomTitles.entrySet()) {
            titles[t] = StandInServer.newElement(titles);
            StructCodec.set(titles[t], "iTitleType", e.getKey());
            StructCodec.set(titles[t], "tTitleInfo.pcBuff", e.getValue());
            StructCodec.set(titles[t], "iSortIndex", (long) t);
            t++;
        }
        StructCodec.set(titleList, "ptTitleList", titles);
        StructCodec.set(titleList, "iCount", (long) titles.length);
        long take = StructCodec.num(req, "iTakeMember");
        putMembers(resp, r, take <= 0 ? r.members.size() : (int) Math.min(take, r.members.size()));
        return StandInServer.OK;
    }

    /** The room's first n members, with flags and titles where the list's struct holds them. */
    private void putMembers(Object resp, StandInServer.Room r, int n) {
        Map<Long, String> roomTitles = server.titles.getOrDefault(r.id, new HashMap<>());
        Map<String, Long> memberTitles = server.memberTitles.getOrDefault(r.id, new HashMap<>());
        Map<String, Long> flags = server.memberFlags.getOrDefault(r.id, new HashMap<>());
        Object[] out = StandInServer.newArray(resp, "ptMemberList", n);
        for (int i = 0; i < n; i++) {
            String name = r.members.get(i);
            Object item = StandInServer.newElement(out);
            long title = memberTitles.getOrDefault(name, 0L);
            StructCodec.set(item, "tMemberName.pcBuff", name);
            StructCodec.set(item, "tNickName.pcBuff", server.nickOf(name));
            StructCodec.set(item, "tDisplayName.pcBuff", server.nickOf(name));
            StructCodec.set(item, "iFlag", (name.equals(r.owner) ? 2L : r.managers.contains(name) ? 4L : 0L)
                    | flags.getOrDefault(name, 0L));
            StructCodec.set(item, "iTitleType", title);
            StructCodec.set(item, "pcTitleInfo", roomTitles.get(title));
            out[i] = item;
        }
        StructCodec.set(resp, "ptMemberList", out);
        StructCodec.set(resp, "iMemberCount", (long) n);
    }

    /**
     * The admin channel of a union, for its owner and managers: a room of the union's owner and
     * managers, made at the first request and given again afterwards.
     */
    int createAdminChannel(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        long parentId = StructCodec.num(req, "iParentRoomId");
        StandInServer.Room parent = server.rooms.get(parentId);
        if (parent == null) {
            return StandInServer.ERR_NO_ROOM;
        }
        if (!self.equals(parent.owner) && !parent.managers.contains(self)) {
            return StandInServer.ERR_UNSUPPORTED;
        }
        StandInServer.Room channel = server.rooms.get(adminChannels.getOrDefault(parentId, 0L));
        if (channel == null) {
            channel = new StandInServer.Room();
            channel.id = server.newRoomId();
            channel.name = parent.name;
            channel.gameId = parent.gameId;
            channel.owner = parent.owner;
            channel.members.add(parent.owner);
            for (String manager : parent.managers) {
                channel.members.add(manager);
                channel.managers.add(manager);
            }
            server.rooms.put(channel.id, channel);
            adminChannels.put(parentId, channel.id);
        }
        putMembers(resp, channel, channel.members.size());
        StructCodec.set(resp, "iChatRoomId", channel.id);
        StructCodec.set(resp, "iParentRoomId", parentId);
        return StandInServer.OK;
    }

    /**
     * A page of a room's activities, newest first, after llCurActivityId ("0" or none: from the
     * newest), with each one's applicant count and the asker's own apply flag.
     */
    int groupActivities(Object req, Object resp, long uin) {
        String self = server.userNameOf(uin);
        if (self == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        long roomId = StructCodec.num(req, "iChatRoomId");
        List<StandInServer.GroupActivity> all = new ArrayList<>();
        for (StandInServer.GroupActivity a : server.groupActivities.values()) {
            if (a.roomId == roomId) {
                all.add(0, a);
            }
        }
        List<StandInServer.GroupActivity> page = pageAfter(all, StructCodec.str(req, "llCurActivityId"),
                StructCodec.num(req, "iPageSize"));
        Object[] out = StandInServer.newArray(resp, "ptActivityInfoList", page.size());
        for (int i = 0; i < out.length; i++) {
            StandInServer.GroupActivity a = page.get(i);
            java.util.Set<String> applicants = server.activityApplicants.getOrDefault(a.id, new java.util.HashSet<>());
            out[i] = StandInServer.newElement(out);
            StructCodec.set(out[i], "llActivityId", a.id);
            StructCodec.set(out[i], "iGroupId", a.roomId);
            StructCodec.set(out[i], "iBeginTime", a.beginTime);
            StructCodec.set(out[i], "iApplyLimitCount", a.applyLimit);
            StructCodec.set(out[i], "iApplyCount", (long) applicants.size());
            StructCodec.set(out[i], "iMyApplyFlag", applicants.contains(self) ? 1L : 0L);
            StructCodec.set(out[i], "iActivityStatus", a.status);
            StructCodec.set(out[i], "tTopic.pcBuff", a.topic);
        }
        StructCodec.set(resp, "ptActivityInfoList", out);
        StructCodec.set(resp, "iCount", (long) out.length);
        StructCodec.set(resp, "iTotalCount", (long) all.size());
        return StandInServer.OK;
    }

    /** A page of the activities the named user (none: the asker) applied to, newest first, as the room list pages them. */
    int userActivities(Object req, Object resp, long uin) {
        String user = StructCodec.str(req, "tUserName.pcBuff");
        if (user == null || user.isEmpty()) {
            user = server.userNameOf(uin);
        }
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        List<StandInServer.GroupActivity> all = new ArrayList<>();
        for (StandInServer.GroupActivity a : server.groupActivities.values()) {
            if (server.activityApplicants.getOrDefault(a.id, new java.util.HashSet<>()).contains(user)) {
                all.add(0, a);
            }
        }
        List<StandInServer.GroupActivity> page = pageAfter(all, StructCodec.str(req, "llCurActivityId"),
                StructCodec.num(req, "iPageSize"));
        Object[] out = StandInServer.newArray(resp, "ptActivityInfoList", page.size());
        for (int i = 0; i < out.length; i++) {
            StandInServer.GroupActivity a = page.get(i);
            out[i] = StandInServer.newElement(out);
            StructCodec.set(out[i], "llActivityId", a.id);
            StructCodec.set(out[i], "iChatRoomId", a.roomId);
            StructCodec.set(out[i], "iGroupId", a.roomId);
            StructCodec.set(out[i], "iBeginTime", a.beginTime);
            StructCodec.set(out[i], "tTopic.pcBuff", a.topic);
        }
        StructCodec.set(resp, "ptActivityInfoList", out);
        StructCodec.set(resp, "iCount", (long) out.length);
        StructCodec.set(resp, "llNewCurActivityId", page.isEmpty() ? StructCodec.str(req, "llCurActivityId") : page.get(page.size() - 1).id);
        return StandInServer.OK;
    }

    /** The activities after the one named (none or "0": from the first), at most size of them (0: all). */
    private static List<StandInServer.GroupActivity> pageAfter(List<StandInServer.GroupActivity> all, String cur, long size) {
        boolean after = cur == null || cur.isEmpty() || "0".equals(cur);
        List<StandInServer.GroupActivity> page = new ArrayList<>();
        for (StandInServer.GroupActivity a : all) {
            if (after && (size <= 0 || page.size() < size)) {
                page.add(a);
            }
            after |= a.id.equals(cur);
        }
        return page;
    }

    /**
     * A room's points: no request earns a room points here (what an action is worth is a rule no
     * file gives), so the total is 0, at no level; the room must exist.
     */
    int roomPoints(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        if (!server.rooms.containsKey(StructCodec.num(req, "iRoomId"))) {
            return StandInServer.ERR_NO_ROOM;
        }
        StructCodec.set(resp, "iRoomTotalPoints", 0L);
        return StandInServer.OK;
    }

    /** The members' points ranking of a room: as no member earns points here, no one is ranked. */
    int roomPointsRankings(Object req, Object resp, long uin) {
        if (server.userNameOf(uin) == null) {
            return StandInServer.ERR_NOT_LOGGED_IN;
        }
        if (!server.rooms.containsKey(StructCodec.num(req, "iRoomId"))) {
            return StandInServer.ERR_NO_ROOM;
        }
        StructCodec.set(resp, "ptList", StandInServer.newArray(resp, "ptList", 0));
        return StandInServer.OK;
    }
}
