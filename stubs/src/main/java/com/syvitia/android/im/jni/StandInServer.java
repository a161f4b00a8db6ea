/*
 * Stand-in for the IM servers that the native IM library talks to. They cannot be had; this keeps
 * accounts, sessions, messages, sync keys, chat rooms and collections in memory and answers each request from what
 * earlier requests stored. A request it has no rule for is answered with an error (iRet 1), never with
 * made-up data.
 */
package com.syvitia.android.im.jni;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class StandInServer {

    /** Return codes of the stand-in: 0 success, the rest errors. */
    static final int OK = 0;
    static final int ERR_UNSUPPORTED = 1;
    static final int ERR_NO_ACCOUNT = -4;
    static final int ERR_WRONG_PASSWORD = -3;
    static final int ERR_ACCOUNT_EXISTS = -7;
    static final int ERR_NOT_LOGGED_IN = -13;

    /** Sync command id under which a new message is handed out (the app's AddMsg handler). */
    static final int CMD_ADD_MSG = 4;

    static final class Account {
        long uin;
        String account;
        String password;
        String userName;
        String nickName;
        String email;
        long regTime;
        byte[] sessionKey;
    }

    static final class Message {
        long seq;
        long msgId;
        String from;
        String to;
        int type;
        String content;
        String clientMsgId;
        String source;
        long createTime;
    }

    /** A chat room ("big room"): created by one account, joined by others. */
    static final class Room {
        long id;
        long gameId;
        long type;
        long notAllowJoin;
        String name;
        String password;
        String owner;
        final List<String> members = new ArrayList<>();
        final java.util.Set<String> managers = new java.util.HashSet<>();
        /** Room status (128: all muted), its head and background images, and when each banned member may talk again. */
        long status;
        String smallHeadImg;
        String bigHeadImg;
        String smallBgImg;
        String bigBgImg;
        final Map<String, Long> bannedUntil = new HashMap<>();
    }

    /** Member titles of each union room: title type to title text, in the order they were added. */
    final Map<Long, Map<Long, String>> titles = new HashMap<>();
    private final Map<Long, Long> lastTitleType = new HashMap<>();
    /** Permissions of each union room: permission type to the title type holding it (-1 none). */
    private final Map<Long, Map<Long, Long>> permissions = new HashMap<>();

    /** Return code of a room request naming a room that does not exist (the app drops it then). */
    static final int ERR_NO_ROOM = -35;
    /** A room's password is missing or wrong; the app then asks for it. */
    static final int ERR_ROOM_PASSWORD = -453;

    /** A collection: copies of chat messages, or one item the app wrote (source 2 and 4), kept for its owner. */
    static final class Collection {
        long id;
        long type;
        long source;
        String sourceUser;
        String owner;
        long createTime;
        long updateTime;
        final List<String> tags = new ArrayList<>();
        final List<Message> items = new ArrayList<>();
    }

    /** A collection or a collected message that does not exist (or is not the asker's). */
    static final int ERR_NO_COLLECTION = -2;
    /** Space each account has for its collections, in bytes of content. */
    static final long COLLECTION_SPACE = 100L * 1024 * 1024;

    private final Map<Long, Collection> collections = new java.util.LinkedHashMap<>();
    private long nextCollectionId = 1;
    final StandInUnions unionPages = new StandInUnions(this);
    private final StandInRooms roomKinds = new StandInRooms(this);
    private final StandInAccountPages accountPages = new StandInAccountPages(this);
    private final StandInCards cards = new StandInCards(this, accountPages);
    private final StandInLive live = new StandInLive(this);

    private final Map<String, Account> accountsByName = new HashMap<>();
    final Map<Long, Room> rooms = new java.util.LinkedHashMap<>();
    private long nextRoomId = 1;
    private final Map<Long, Account> accountsByUin = new HashMap<>();
    final List<Message> messages = new ArrayList<>();
    private long nextUin = 10001;
    private long nextSeq = 1;
    private long nextMsgId = 1;
    private final StandInMoments moments = new StandInMoments(this);
    private final StandInCalls calls = new StandInCalls(this);
    final StandInGroups groups = new StandInGroups(this);

    /** Answers one request packet: fills the response struct named by the packet and returns it. */
    synchronized Object handle(String requestStruct, String responseStruct, Object request, long uin) {
        Object resp = StructCodec.newStruct(responseStruct);
        if (resp == null) {
            return null;
        }
        int ret;
        String err = "";
        if ("NewRegRequest".equals(requestStruct)) {
            ret = register(request, resp);
        } else if ("AuthRequest".equals(requestStruct)) {
            ret = auth(request, resp);
        } else if ("NewReauthRequest".equals(requestStruct)) {
            ret = reauth(request, resp);
        } else if ("DelUserRequest".equals(requestStruct)) {
            ret = delUser(request, uin);
        } else if ("ModPwdRequest".equals(requestStruct)) {
            ret = modPwd(request, uin);
        } else if ("SetEmailRequest".equals(requestStruct)) {
            ret = setEmail(request, uin);
        } else if ("VerifyPwdRequest".equals(requestStruct)) {
            ret = verifyPwd(request, uin);
        } else if ("BindGameRequest".equals(requestStruct)) {
            ret = bindGame(request, uin);
        } else if ("EmailOptRequest".equals(requestStruct)) {
            ret = emailOpt(request, uin);
        } else if (("InformationCommentReq".equals(requestStruct) || "SpecialInfoCommentReq".equals(requestStruct))
                && StructCodec.num(request, "iCommentType") >= 3) {
            ret = content.infoLike(request, resp, uin);
        } else if ("SpecialInfoCommentReq".equals(requestStruct)) {
            ret = addInfoComment(request, resp, uin);
        } else if ("InformationOpReq".equals(requestStruct)) {
            ret = content.infoOp(request, resp, uin);
        } else if ("InformationDetailReq".equals(requestStruct)) {
            ret = content.infoDetail(catalogue.answer(requestStruct, request, resp, accountsByUin.get(uin), follows,
                    rooms.values(), unions, topics), resp, uin);
        } else if ("GetInfoSpecifyReplyCommentReq".equals(requestStruct)) {
            ret = content.infoReplyById(request, resp, uin);
        } else if ("GetUnReadInfoMentionCountReq".equals(requestStruct)) {
            ret = content.unreadInfoMentions(request, resp, uin);
        } else if ("CheckNewInfosRequest".equals(requestStruct)) {
            ret = content.checkNewInfos(request, resp, uin);
        } else if ("AskCommentRequest".equals(requestStruct)) {
            ret = content.askComment(request, resp, uin);
        } else if ("AskExPostRequest".equals(requestStruct)) {
            ret = content.askExPost(request, resp, uin);
        } else if ("AskObjectOpRequest".equals(requestStruct)) {
            ret = content.askObjectOp(request, resp, uin);
        } else if ("AskTopicInfoRequest".equals(requestStruct)) {
            ret = content.askTopicInfo(request, resp, uin);
        } else if ("AskEliteLineRequest".equals(requestStruct)) {
            ret = content.askEliteLine(request, resp, uin);
        } else if ("GetAskProfileRequest".equals(requestStruct)) {
            ret = content.askProfile(request, resp, uin);
        } else if ("GetAskCommentPageRequest".equals(requestStruct)) {
            ret = content.askCommentPage(request, resp, uin);
        } else if ("GetAskReplyCommentPageRequest".equals(requestStruct)) {
            ret = content.askReplyPage(request, resp, uin);
        } else if ("VideoCommentReq".equals(requestStruct)) {
            ret = content.videoComment(request, resp, uin);
        } else if ("VideoOpReq".equals(requestStruct)) {
            ret = content.videoOp(request, resp, uin);
        } else if ("GetVideoCommentsReq".equals(requestStruct)) {
            ret = content.videoComments(request, resp, uin);
        } else if ("GetVideoSpecifyCommentReq".equals(requestStruct)) {
            ret = content.videoCommentById(request, resp, uin);
        } else if ("GetVideoLikeListReq".equals(requestStruct)) {
            ret = content.videoLikes(request, resp, uin);
        } else if ("GetVideoReplyCommentsReq".equals(requestStruct)) {
            ret = content.videoReplies(request, resp, uin);
        } else if ("GetVideoMentionMsgReq".equals(requestStruct)) {
            ret = content.videoMentions(request, resp, uin);
        } else if ("GetHistoryVideoItemReq".equals(requestStruct)) {
            ret = userNameOf(uin) == null ? ERR_NOT_LOGGED_IN : StandInContent.ERR_NO_ITEM;
        } else if ("GetRecommendTopGamerRequest".equals(requestStruct)) {
            ret = content.topGamers(request, resp, uin, "ptTopGamerList");
        } else if ("RecommendTopGamerReq".equals(requestStruct) || "RecommendTopGamerByGameIdRequest".equals(requestStruct)) {
            ret = content.topGamers(request, resp, uin, "ptList");
        } else if ("TopGamerQualificationReq".equals(requestStruct)) {
            ret = content.topGamerQualification(request, resp, uin, moments);
        } else if ("GetRecommendSnsReq".equals(requestStruct)) {
            ret = content.recommendedMoments(request, resp, uin);
        } else if ("TagCollectionDescGetRequest".equals(requestStruct)) {
            ret = content.tagCollection(request, resp, uin);
        } else if ("CommunityAdminGetRequest".equals(requestStruct)) {
            ret = content.communityAdmins(request, resp, uin);
        } else if (java.util.Arrays.asList("CommunityAdminOptRequest", "CommunityAdminRecruitRequest", "CommunityContentOptRequest",
                "GetCommunityAdminApplyRequest", "GetCommunityReportInfoRequest", "GetGameCommunityBlackListReq").contains(requestStruct)) {
            ret = content.communityAdminOp(requestStruct, request, resp, uin);
        } else if ("GetGameHomePageReq".equals(requestStruct)) {
            ret = content.gameHomePage(request, resp, uin);
        } else if ("CreateTranscoderJobRequest".equals(requestStruct)) {
            ret = content.transcode(request, resp, uin);
        } else if ("SnsActivityPageRequest".equals(requestStruct)) {
            ret = moments.activityPage(request, resp, uin);
        } else if ("SnsHotPageRequest".equals(requestStruct)) {
            ret = moments.hotPage(request, resp, uin);
        } else if ("SnsTagPageByHotnessRequest".equals(requestStruct)) {
            ret = moments.tagPageByHotness(request, resp, uin);
        } else if ("SnsGetCommentRequest".equals(requestStruct)) {
            ret = moments.commentsOfType(request, resp, uin);
        } else if ("GetCommentByCommentIdReq".equals(requestStruct) || "GetNewContentNearByCommentRequest".equals(requestStruct)) {
            ret = moments.commentsAround(request, resp, uin);
        } else if ("NewContentCommentRequest".equals(requestStruct) || "NewContentOpRequest".equals(requestStruct)) {
            ret = moments.commentLike(request, resp, uin, "NewContentCommentRequest".equals(requestStruct));
        } else if ("ContentSyncRequest".equals(requestStruct)) {
            ret = moments.sync(request, resp, uin);
        } else if ("InformationCommentReq".equals(requestStruct)) {
            ret = addInfoComment(request, resp, uin);
        } else if ("GetInformationCommentsReq".equals(requestStruct)) {
            ret = listInfoComments(request, resp, uin);
        } else if ("GetInfoSpecifyCommentReq".equals(requestStruct)) {
            ret = infoCommentById(request, resp, uin);
        } else if ("SendMsgRequest".equals(requestStruct)) {
            ret = sendMsg(request, resp, uin);
        } else if ("NewSendMsgRequest".equals(requestStruct)) {
            ret = newSendMsg(request, resp, uin);
        } else if ("NewSyncDataRequest".equals(requestStruct) || "NewInitDataRequest".equals(requestStruct)) {
            ret = sync(request, resp, uin);
        } else if ("CreateBigRoomReq".equals(requestStruct)) {
            ret = createRoom(request, resp, uin);
        } else if ("GetBigRoomReq".equals(requestStruct)) {
            ret = listRooms(request, resp, uin);
        } else if ("GetBigRoomByRoomIdReq".equals(requestStruct)) {
            ret = roomById(request, resp, uin);
        } else if ("BigRoomMemberOptReq".equals(requestStruct) && StructCodec.num(request, "iOpCode") >= 5) {
            ret = roomBlackListOpt(request, resp, uin);
        } else if ("AddChatRoomNoticeRequest".equals(requestStruct)) {
            ret = addRoomNotice(request, resp, uin);
        } else if ("SyncChatRoomNoticeByPageRequest".equals(requestStruct)) {
            ret = roomNotices(request, resp, uin);
        } else if ("PostGroupActivityRequest".equals(requestStruct)) {
            ret = postGroupActivity(request, resp, uin);
        } else if ("GetActivityInfoRequest".equals(requestStruct)) {
            ret = groupActivityInfo(request, resp, uin);
        } else if ("GetBigRoomUserCardReq".equals(requestStruct)) {
            ret = roomUserCard(request, resp, uin);
        } else if ("FuzzySearchBigRoomMemberReq".equals(requestStruct)) {
            ret = searchRoomMembers(request, resp, uin);
        } else if ("GetBigRoomBlackListReq".equals(requestStruct) || "FuzzySearchBigRoomBlackReq".equals(requestStruct)) {
            ret = roomBlackList(request, resp, uin);
        } else if ("BigRoomMemberOptReq".equals(requestStruct)) {
            ret = roomMemberOpt(request, resp, uin);
        } else if ("GetBigRoomMemberListReq".equals(requestStruct)) {
            ret = roomMembers(request, resp, uin);
        } else if ("EditMemberTitleListRequest".equals(requestStruct)) {
            ret = editMemberTitles(request, resp, uin);
        } else if ("UpdateGroupPermissionRequest".equals(requestStruct)) {
            ret = updatePermissions(request, resp, uin);
        } else if ("AddCollectionReq".equals(requestStruct)) {
            ret = addCollection(request, resp, uin);
        } else if ("GetCollectionReq".equals(requestStruct)) {
            ret = getCollection(request, resp, uin);
        } else if ("ModCollectionReq".equals(requestStruct)) {
            ret = modCollection(request, resp, uin);
        } else if ("GetCollectionListReq".equals(requestStruct)) {
            ret = listCollections(request, resp, uin);
        } else if ("VerifyUserRequest".equals(requestStruct)) {
            ret = verifyUsers(request, resp, uin);
        } else if ("GetBigRoomActiveMemberListReq".equals(requestStruct)) {
            ret = activeRoomMembers(request, resp, uin);
        } else if ("SetMemberRoomFlagRequest".equals(requestStruct)) {
            ret = setMemberRoomFlags(request, resp, uin);
        } else if ("SendMeldeLorRequest".equals(requestStruct)) {
            ret = sendGiftBag(request, resp, uin);
        } else if ("SearchMeldeLorByPageRequest".equals(requestStruct)) {
            ret = searchGiftBags(request, resp, uin);
        } else if ("UpdateMeldeLorRequest".equals(requestStruct)) {
            ret = updateGiftBag(request, resp, uin);
        } else if ("SetPlayerCardReq".equals(requestStruct)) {
            ret = setPlayerCard(request, resp, uin);
        } else if ("DelPlayerCardReq".equals(requestStruct)) {
            ret = delPlayerCard(request, uin);
        } else if ("PlayerCardLikeOptReq".equals(requestStruct)) {
            ret = likePlayerCard(request, uin);
        } else if ("SnsCommentRequest".equals(requestStruct)) {
            ret = commentMoment(request, resp, uin);
        } else if ("GetNewContentSpecifyCommentRequest".equals(requestStruct)) {
            ret = momentCommentById(request, resp, uin);
        } else if ("GetNewContentReplyCommentsRequest".equals(requestStruct)) {
            ret = momentCommentReplies(request, resp, uin);
        } else if ("GetNewContentSpecifyReplyCommentRequest".equals(requestStruct)) {
            ret = momentCommentReplyById(request, resp, uin);
        } else if ("AskPostRequest".equals(requestStruct)) {
            ret = postAsk(request, resp, uin);
        } else if ("AskLineRequest".equals(requestStruct)) {
            ret = askLine(request, resp, uin);
        } else if ("AskSearchRequest".equals(requestStruct)) {
            ret = searchAsks(request, resp, uin);
        } else if ("OpGameEvaluationReq".equals(requestStruct)) {
            ret = opEvaluation(request, uin);
        } else if ("GetGameEvaluationReq".equals(requestStruct)) {
            ret = listEvaluations(request, resp, uin);
        } else if ("SetTopicReq".equals(requestStruct)) {
            ret = setTopic(request, resp, uin);
        } else if ("SearchContactRequest".equals(requestStruct)) {
            ret = searchContacts(request, resp, uin);
        } else if ("CreateChatRoomRequest".equals(requestStruct)) {
            ret = createUnion(request, resp, uin);
        } else if ("WartimeMeetingRequest".equals(requestStruct) && StructCodec.num(request, "iOptType") == 3) {
            ret = setWartimeStatuses(request, resp, uin);
        } else if ("ApplyActivityRequest".equals(requestStruct)) {
            ret = applyGroupActivity(request, uin);
        } else if ("GetGroupActivityStatRequest".equals(requestStruct)) {
            ret = groupActivityStat(request, resp, uin);
        } else if ("GetMeldeLorReceiveInfoRequest".equals(requestStruct)) {
            ret = receiveGiftBag(request, resp, uin);
        } else if ("QueryRecommendGroupsRequest".equals(requestStruct)) {
            ret = recommendUnions(request, resp, uin);
        } else if ("FuzzySearchChatRoomRequest".equals(requestStruct)) {
            ret = searchUnions(request, resp, uin);
        } else if (StandInCatalogue.serves(requestStruct)) {
            ret = catalogue.answer(requestStruct, request, resp, accountsByUin.get(uin), follows, rooms.values(), unions, topics);
            err = ret == OK || ret == ERR_NOT_LOGGED_IN ? "" : "not in the stand-in's catalogue: " + requestStruct;
        } else if ("QueryGroupsByGameRequest".equals(requestStruct)) {
            ret = unionsByGame(request, resp, uin);
        } else if ("VerifyChatRoomMemberRequest".equals(requestStruct) && StructCodec.num(request, "iOpcode") == 1) {
            ret = joinUnion(request, resp, uin);
        } else if ("SetUserGameRequest".equals(requestStruct)) {
            ret = followGame(request, uin);
        } else if ("GetChatRoomProfileRequest".equals(requestStruct)) {
            ret = unionPages.roomProfile(request, resp, uin);
        } else if ("GetGroupActivityListRequest".equals(requestStruct)) {
            ret = unionPages.groupActivities(request, resp, uin);
        } else if ("GetUserActivityListRequest".equals(requestStruct)) {
            ret = unionPages.userActivities(request, resp, uin);
        } else if ("GetRoomPointsRequest".equals(requestStruct)) {
            ret = unionPages.roomPoints(request, resp, uin);
        } else if ("GetRoomPointsRankingsRequest".equals(requestStruct)) {
            ret = unionPages.roomPointsRankings(request, resp, uin);
        } else if ("CreateAdminChannelRequest".equals(requestStruct)) {
            ret = unionPages.createAdminChannel(request, resp, uin);
        } else if ("AskUserPageRequest".equals(requestStruct)) {
            ret = accountPages.askUserPage(request, resp, uin);
        } else if ("GetInformationReplyCommentsReq".equals(requestStruct)) {
            ret = accountPages.infoCommentReplies(request, resp, uin);
        } else if ("GetInfoMentionMsgReq".equals(requestStruct)) {
            ret = content.mentionsFetched(accountPages.infoMentions(request, resp, uin), request, resp, uin);
        } else if ("GetUserPointsRequest".equals(requestStruct)) {
            ret = accountPages.userPoints(request, resp, uin);
        } else if ("GetDailySignInRequest".equals(requestStruct)) {
            ret = accountPages.dailySignIns(request, resp, uin);
        } else if ("DailySignInRequest".equals(requestStruct)) {
            ret = accountPages.dailySignIn(request, resp, uin);
        } else if ("GetUserPointsDetailsRequest".equals(requestStruct)) {
            ret = accountPages.pointsDetails(request, resp, uin);
        } else if (StandInCards.SERVED.contains(requestStruct)) {
            ret = cards.answer(requestStruct, request, resp, uin);
        } else if (StandInSettings.SERVED.contains(requestStruct)) {
            ret = settings.answer(requestStruct, request, resp, uin);
        } else if ("GetLiveProfileRequest".equals(requestStruct)) {
            ret = accountPages.liveProfile(request, resp, uin);
        } else if (StandInLive.SERVED.contains(requestStruct)) {
            ret = live.answer(requestStruct, request, resp, uin, follows, catalogue);
        } else if (StandInAccountPages.NONE_KEPT.contains(requestStruct)) {
            ret = accountPages.none(request, resp, uin);
        } else if ("SearchLiveReq".equals(requestStruct)) {
            ret = live.search(request, resp, uin, follows, catalogue);
        } else if ("GetUserGamesRequest".equals(requestStruct)) {
            ret = followedGames(request, resp, uin);
        } else if ("SnsPostRequest".equals(requestStruct)) {
            ret = moments.post(request, resp, uin);
        } else if ("SnsObjectDetailRequest".equals(requestStruct) || "NewContentDetailRequest".equals(requestStruct)) {
            ret = moments.detail(request, resp, uin);
        } else if ("SnsUserPageRequest".equals(requestStruct)) {
            ret = moments.userPage(request, resp, uin);
        } else if ("SnsTimeLineRequest".equals(requestStruct)) {
            ret = moments.timeline(request, resp, uin);
        } else if ("SnsTagPageRequest".equals(requestStruct)) {
            ret = moments.tagPage(request, resp, uin);
        } else if ("SnsSearchTagRequest".equals(requestStruct)) {
            ret = moments.searchTags(request, resp, uin);
        } else if ("GetNewContentListRequest".equals(requestStruct)) {
            ret = moments.contentList(request, resp, uin);
        } else if ("GetNewContentCommentRequest".equals(requestStruct)) {
            ret = moments.comments(request, resp, uin);
        } else if ("SnsObjectOpRequest".equals(requestStruct)) {
            ret = moments.op(request, resp, uin);
        } else if ("SnsSyncRequest".equals(requestStruct)) {
            ret = moments.sync(request, resp, uin);
        } else if ("GetProfileRequest".equals(requestStruct)) {
            ret = moments.profile(request, resp, uin);
        } else if ("BatchGetOnlineInfoRequest".equals(requestStruct)) {
            ret = moments.onlineInfo(request, resp, uin);
        } else if ("GetUserTagListReq".equals(requestStruct)) {
            ret = moments.none(request, resp, uin, "ptTagList");
        } else if ("GetSysHeadImgRequest".equals(requestStruct)) {
            ret = moments.none(request, resp, uin, "ptGameList");
        } else if ("GetPubUserMsgHistoryRequest".equals(requestStruct)) {
            ret = moments.pubUserHistory(request, resp, uin);
        } else if ("GetAwsTempCredentialsRequest".equals(requestStruct)) {
            ret = moments.credentials(request, resp, uin);
        } else if (StandInCalls.serves(requestStruct)) {
            ret = calls.handle(requestStruct, request, resp, uin);
        } else if (StandInGroups.SERVED.contains(requestStruct)) {
            ret = groups.answer(requestStruct, request, resp, uin);
        } else if (StandInRooms.SERVED.contains(requestStruct)) {
            ret = roomKinds.answer(requestStruct, request, resp, uin);
        } else {
            ret = ERR_UNSUPPORTED;
            err = "not served by the stand-in server: " + requestStruct;
            System.out.println(err);
        }
        if (ret == ERR_WRONG_PASSWORD) {
            err = "wrong password";
        } else if (ret == ERR_NO_ACCOUNT) {
            err = "no such account";
        } else if (ret == ERR_ACCOUNT_EXISTS) {
            err = "account exists";
        } else if (ret == ERR_NOT_LOGGED_IN) {
            err = "not logged in";
        } else if (ret == ERR_NO_ROOM) {
            err = "no such room";
        } else if (ret == ERR_ROOM_PASSWORD) {
            err = "room password needed";
        } else if (ret == ERR_NO_COLLECTION) {
            err = "no such collection or message";
        } else if (ret == ERR_NO_CARD) {
            err = "no such player card";
        }
        StructCodec.set(resp, "tBaseResponse.iRet", ret);
        StructCodec.set(resp, "tBaseResponse.tErrMsg.pcBuff", err);
        return resp;
    }

    private int register(Object req, Object resp) {
        String name = StructCodec.str(req, "tAccount.pcBuff");
        String pwd = StructCodec.str(req, "tPwd.pcBuff");
        if (name == null || name.isEmpty()) {
            return ERR_NO_ACCOUNT;
        }
        if (accountsByName.containsKey(name)) {
            return ERR_ACCOUNT_EXISTS;
        }
        Account a = new Account();
        a.uin = nextUin++;
        a.account = name;
        a.password = pwd == null ? "" : pwd;
        a.userName = "u" + a.uin;
        String nick = StructCodec.str(req, "tNickName.pcBuff");
        a.nickName = nick == null || nick.isEmpty() ? name : nick;
        a.regTime = now();
        accountsByName.put(name, a);
        accountsByUin.put(a.uin, a);
        // the live service knows the account by its uin (a live member's user id)
        com.syvitia.livecore.standin.LiveApiServer.account(a.uin, a.userName);
        fillSession(a, resp);
        return OK;
    }

    private int auth(Object req, Object resp) {
        Account a = accountsByName.get(StructCodec.str(req, "tAccount.pcBuff"));
        if (a == null) {
            return ERR_NO_ACCOUNT;
        }
        String pwd = StructCodec.str(req, "tPwd.pcBuff");
        if (!passwordMatches(a, pwd)) {
            return ERR_WRONG_PASSWORD;
        }
        fillSession(a, resp);
        return OK;
    }

    /** Logs the session of the base request in again: its uin and key must be the ones last given. */
    private int reauth(Object req, Object resp) {
        long uin = StructCodec.num(req, "tBaseRequest.iUin");
        byte[] key = (byte[]) StructCodec.get(req, "tBaseRequest.sSessionKey");
        if (!isSession(uin, key)) {
            return ERR_NOT_LOGGED_IN;
        }
        StructCodec.set(resp, "iUin", uin);
        StructCodec.set(resp, "sSessionKey", key.clone());
        StructCodec.set(resp, "iSysTime", now());
        return OK;
    }

    /** Deletes the logged-in account when its password is given. */
    private int delUser(Object req, long uin) {
        Account a = accountsByUin.get(uin);
        if (a == null) {
            return ERR_NOT_LOGGED_IN;
        }
        String pwd = StructCodec.str(req, "tPwd.pcBuff");
        if (!passwordMatches(a, pwd)) {
            return ERR_WRONG_PASSWORD;
        }
        accountsByUin.remove(uin);
        accountsByName.remove(a.account);
        return OK;
    }

    /** A logged-in account's password change: the old one must match. */
    private int modPwd(Object req, long uin) {
        Account a = accountsByUin.get(uin);
        if (a == null) {
            return ERR_NOT_LOGGED_IN;
        }
        String old = StructCodec.str(req, "pcOldPwd");
        if (!passwordMatches(a, old)) {
            return ERR_WRONG_PASSWORD;
        }
        String pwd = StructCodec.str(req, "pcNewPwd");
        a.password = pwd == null ? "" : pwd;
        return OK;
    }

    /** A password as sent (a missing one is empty) against the account's. */
    private static boolean passwordMatches(Account a, String pwd) {
        return a.password.equals(pwd == null ? "" : pwd);
    }

    /** Whether another account logs in with the address or has it bound. */
    private boolean addressTaken(Account a, String email) {
        for (Account other : accountsByUin.values()) {
            if (other != a && (other.account.equals(email) || email.equals(other.email))) {
                return true;
            }
        }
        return false;
    }

    /** Binds an address to the logged-in account; its password must match and no other account may use the address. */
    private int setEmail(Object req, long uin) {
        Account a = accountsByUin.get(uin);
        if (a == null) {
            return ERR_NOT_LOGGED_IN;
        }
        String pwd = StructCodec.str(req, "pcPwd");
        if (!passwordMatches(a, pwd)) {
            return ERR_WRONG_PASSWORD;
        }
        String email = StructCodec.str(req, "pcEmail");
        if (addressTaken(a, email)) {
            return ERR_ACCOUNT_EXISTS;
        }
        a.email = email;
        return OK;
    }

    /** The logged-in account's password, checked before its login address may change. */
    private int verifyPwd(Object req, long uin) {
        Account a = accountsByUin.get(uin);
        if (a == null) {
            return ERR_NOT_LOGGED_IN;
        }
        String pwd = StructCodec.str(req, "tPwd.pcBuff");
        return passwordMatches(a, pwd) ? OK : ERR_WRONG_PASSWORD;
    }

    /**
     * Mail operations on an account's address; no mail leaves this machine. Code 4 (password
     * reset) needs a registered account, code 3 (the verification mail once more) the logged-in
     * account's own address, code 1 (a new login address, which takes effect once verified) an
     * address no other account uses. Other codes are not served.
     */
    private int emailOpt(Object req, long uin) {
        long code = StructCodec.num(req, "iOptCode");
        String email = StructCodec.str(req, "pcEmail");
        if (code == 3 || code == 1) {
            Account a = accountsByUin.get(uin);
            if (a == null) {
                return ERR_NOT_LOGGED_IN;
            }
            if (code == 3) {
                return email != null && email.equals(a.email) ? OK : ERR_NO_ACCOUNT;
            }
            return addressTaken(a, email) ? ERR_ACCOUNT_EXISTS : OK;
        }
        if (code != 4) {
            return ERR_UNSUPPORTED;
        }
        return accountsByName.containsKey(email) ? OK : ERR_NO_ACCOUNT;
    }

    /** A new session key for the account, and the account's profile, as the auth and reg replies carry them. */
    private void fillSession(Account a, Object resp) {
        a.sessionKey = UUID.randomUUID().toString().replace("-", "").getBytes(StandardCharsets.UTF_8);
        StructCodec.set(resp, "iUin", a.uin);
        StructCodec.set(resp, "sSessionKey", a.sessionKey.clone());
        StructCodec.set(resp, "iSysTime", now());
        StructCodec.set(resp, "tAccount.pcBuff", a.account);
        StructCodec.set(resp, "tPwd.pcBuff", a.password);
        StructCodec.set(resp, "tUserInfo.tUserName.pcBuff", a.userName);
        StructCodec.set(resp, "tUserInfo.tNickName.pcBuff", a.nickName);
        StructCodec.set(resp, "tUserInfo.iRegTime", a.regTime);
        StructCodec.set(resp, "tUserInfo.iUin", a.uin);
        StructCodec.set(resp, "iFuncFlag", catalogue.setting("iFuncFlag"));
    }

    boolean isSession(long uin, byte[] key) {
        Account a;
        synchronized (this) {
            a = accountsByUin.get(uin);
        }
        return a != null && a.sessionKey != null && key != null && java.util.Arrays.equals(a.sessionKey, key);
    }

    synchronized String userNameOf(long uin) {
        Account a = accountsByUin.get(uin);
        return a == null ? null : a.userName;
    }

    private int sendMsg(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        Object[] items = (Object[]) StructCodec.get(req, "ptList");
        int n = items == null ? 0 : items.length;
        Object[] out = newArray(resp, "ptList", n);
        for (int i = 0; i < n; i++) {
            Message m = store(self, StructCodec.str(items[i], "tToUserName.pcBuff"),
                    (int) StructCodec.num(items[i], "iType"), StructCodec.str(items[i], "pcContent"),
                    StructCodec.str(items[i], "pcClientMsgId"), StructCodec.str(items[i], "pcMsgSource"));
            Object r = newElement(out);
            StructCodec.set(r, "iRet", OK);
            StructCodec.set(r, "pcClientMsgId", m.clientMsgId);
            StructCodec.set(r, "iMsgId", m.msgId);
            StructCodec.set(r, "iCreateTime", m.createTime);
            StructCodec.set(r, "iType", m.type);
            StructCodec.set(r, "tFromUserName.pcBuff", m.from);
            StructCodec.set(r, "tToUserName.pcBuff", m.to);
            out[i] = r;
        }
        StructCodec.set(resp, "iCount", n);
        StructCodec.set(resp, "ptList", out);
        return OK;
    }

    private int newSendMsg(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        Message m = store(self, StructCodec.str(req, "tToUserName.pcBuff"), (int) StructCodec.num(req, "iMsgType"),
                StructCodec.str(req, "tMediaData.pcMediaUrl"), StructCodec.str(req, "pcClientMsgId"),
                StructCodec.str(req, "pcMsgSource"));
        StructCodec.set(resp, "pcClientMsgId", m.clientMsgId);
        StructCodec.set(resp, "iMsgId", m.msgId);
        StructCodec.set(resp, "iCreateTime", m.createTime);
        StructCodec.set(resp, "iMsgType", m.type);
        StructCodec.set(resp, "tToUserName.pcBuff", m.to);
        return OK;
    }

    Message store(String from, String to, int type, String content, String clientMsgId, String source) {
        Message m = new Message();
        m.seq = nextSeq++;
        m.msgId = nextMsgId++;
        m.from = from;
        m.to = to;
        m.type = type;
        m.content = content;
        m.clientMsgId = clientMsgId;
        m.source = source;
        m.createTime = now();
        messages.add(m);
        groups.fanOut(m);
        return m;
    }

    /** JavaCallC.RelayMsg: forwards a message the user sent or received (StandInGroups.relay). */
    synchronized Message relay(long uin, long msgId, String to, String clientMsgId) {
        return groups.relay(userNameOf(uin), msgId, to, clientMsgId);
    }

    /** JavaCallC.ModUserName: sets the user's account id (StandInGroups.setLinkId). */
    synchronized boolean setLinkId(long uin, String id) {
        return groups.setLinkId(userNameOf(uin), id);
    }

    long takeSeq() {
        return nextSeq++;
    }

    long newMsgId() {
        return nextMsgId++;
    }

    /** The number before the "@" of a room's or group's user name, or -1. */
    static long parseId(String userName) {
        try {
            return Long.parseLong(userName.substring(0, userName.indexOf('@')));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** True when a message newer than the given sync value waits for the user. */
    synchronized boolean hasNewFor(long uin, long since) {
        String self = userNameOf(uin);
        for (Message m : messages) {
            if (m.seq > since && self != null && self.equals(m.to)) {
                return true;
            }
        }
        return hasContactFor(self, since) || groups.hasNewFor(self, since) || roomKinds.hasNewFor(self, since);
    }

    /** The call notifies held for the user since its last sync check (StandInCalls). */
    synchronized List<StandInCalls.Notify> takeCallNotifies(long uin) {
        return calls.takeNotifies(userNameOf(uin));
    }

    /** Fills the struct (AddMsg, a history element) with the stored message; returns it. */
    static Object fillMessage(Object add, Message m) {
        StructCodec.set(add, "tFromUserName.pcBuff", m.from);
        StructCodec.set(add, "tToUserName.pcBuff", m.to);
        StructCodec.set(add, "iMsgType", m.type);
        StructCodec.set(add, "tContent.pcBuff", m.content);
        StructCodec.set(add, "iMsgId", m.msgId);
        StructCodec.set(add, "iCreateTime", m.createTime);
        StructCodec.set(add, "pcMsgSource", m.source);
        // the sender's client id goes on with the message: the app drops a message without one as a repeat
        StructCodec.set(add, "pcPushContent", m.clientMsgId);
        return add;
    }

    /**
     * Hands out the messages to the user newer than the smallest value of the sent sync key, and
     * a sync key whose every value is the newest message sequence the user may see.
     */
    private int sync(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        byte[] keyBuf = (byte[]) StructCodec.get(req, "tKeyBuf.pcBuff");
        if (keyBuf == null) {
            keyBuf = (byte[]) StructCodec.get(req, "tCurrentSynckey.pcBuff");
        }
        Object key = keyBuf == null ? null : StructCodec.unpack("SyncKey", keyBuf);
        Object[] keys = key == null ? null : (Object[]) StructCodec.get(key, "ptKey");
        long since = Long.MAX_VALUE;
        if (keys != null) {
            for (Object k : keys) {
                since = Math.min(since, StructCodec.num(k, "iVal"));
            }
        }
        if (since == Long.MAX_VALUE) {
            since = 0;
        }
        List<Object> items = new ArrayList<>();
        long newest = since;
        for (Message m : messages) {
            if (m.seq <= since || !self.equals(m.to)) {
                continue;
            }
            Object add = fillMessage(StructCodec.newStruct("AddMsg"), m);
            StructCodec.set(add, "iSeq", m.seq);
            byte[] buf = StructCodec.pack(add);
            Object item = StructCodec.newStruct("CmdItem");
            StructCodec.set(item, "iCmdId", CMD_ADD_MSG);
            StructCodec.set(item, "tCmdBuf.pcBuff", buf);
            StructCodec.set(item, "tCmdBuf.iLen", buf.length);
            items.add(item);
            newest = Math.max(newest, m.seq);
        }
        newest = Math.max(newest, addContactCmds(self, since, items));
        newest = Math.max(newest, groups.addCmds(self, since, items));
        newest = Math.max(newest, roomKinds.addSyncCmds(self, since, items));
        Object list = StructCodec.newStruct("CmdList");
        Object[] arr = list == null ? null : newArray(list, "ptList", items.size());
        if (arr != null) {
            items.toArray(arr);
            StructCodec.set(list, "iCount", items.size());
            StructCodec.set(list, "ptList", arr);
        }
        StructCodec.set(resp, "tCmdList", list);
        StructCodec.set(resp, "ptCmdList", arr);
        StructCodec.set(resp, "iContinueFlag", 0);
        if (key != null && keys != null) {
            for (Object k : keys) {
                StructCodec.set(k, "iVal", newest);
            }
            byte[] out = StructCodec.pack(key);
            for (String f : new String[]{"tKeyBuf", "tCurrentSynckey"}) {
                StructCodec.set(resp, f + ".pcBuff", out);
                StructCodec.set(resp, f + ".iLen", out.length);
            }
        }
        // The client's own changes (the op log) are taken as sent: each command is answered
        // with its id and OK, as the app reads the first answer as the change's result.
        Object[] ops = (Object[]) StructCodec.get(req, "tOplog.ptList");
        if (ops != null && ops.length > 0) {
            Object opList = StructCodec.newStruct("OpCmdRespList");
            Object[] answers = newArray(opList, "ptList", ops.length);
            if (answers != null) {
                for (int i = 0; i < ops.length; i++) {
                    Object answer = StructCodec.newStruct("OpCmdResp");
                    StructCodec.set(answer, "iCmdId", StructCodec.num(ops[i], "iCmdId"));
                    StructCodec.set(answer, "iRet", OK);
                    answers[i] = answer;
                }
                StructCodec.set(opList, "ptList", answers);
                StructCodec.set(opList, "iCount", ops.length);
                StructCodec.set(resp, "tOpCmdResp", opList);
            }
        }
        return OK;
    }

    private int createRoom(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        Room r = new Room();
        r.id = nextRoomId++;
        r.gameId = StructCodec.num(req, "iGameId");
        r.type = StructCodec.num(req, "iCreateType");
        r.notAllowJoin = StructCodec.num(req, "iNotAllowJoin");
        r.name = StructCodec.str(req, "tChatRoomName.pcBuff");
        r.password = StructCodec.str(req, "pcPassWord");
        r.owner = self;
        r.members.add(self);
        rooms.put(r.id, r);
        fillRoom(StructCodec.get(resp, "tBigRoomItem"), r);
        return OK;
    }

    /**
     * Rooms of the asked game (any game for id 0) go out as the user-made list, or, when the
     * request names an owner, the rooms that owner created. There are no operated rooms here.
     */
    private int listRooms(Object req, Object resp, long uin) {
        if (userNameOf(uin) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        long ownerUin = StructCodec.num(req, "iGetByOwnUin");
        String owner = ownerUin == 0 ? null : userNameOf(ownerUin);
        long gameId = StructCodec.num(req, "iGameId");
        List<Room> found = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (ownerUin != 0 ? r.owner.equals(owner) : (gameId == 0 || r.gameId == gameId)) {
                found.add(r);
            }
        }
        String list = ownerUin != 0 ? "ptOwnerRoomList" : "ptCelebrityRoomList";
        long skip = StructCodec.num(req, ownerUin != 0 ? "iOwnerRoomSkip" : "iCelebrityRoomSkip");
        long take = StructCodec.num(req, ownerUin != 0 ? "iOwnerRoomTake" : "iCelebrityRoomTake");
        int from = (int) Math.min(Math.max(skip, 0), found.size());
        int to = take <= 0 ? found.size() : (int) Math.min(found.size(), from + take);
        Object[] out = newArray(resp, list, to - from);
        for (int i = from; i < to; i++) {
            out[i - from] = newElement(out);
            fillRoom(out[i - from], found.get(i));
        }
        StructCodec.set(resp, list, out);
        StructCodec.set(resp, ownerUin != 0 ? "iOwnerRoomCount" : "iCelebrityRoomCount", (long) found.size());
        StructCodec.set(resp, ownerUin != 0 ? "iOwnerRoomNextSkip" : "iCelebrityRoomNextSkip", (long) to);
        StructCodec.set(resp, "ptAdminRoomList", newArray(resp, "ptAdminRoomList", 0));
        // 1 tells the app that nothing is left to fetch.
        StructCodec.set(resp, "iNextGetType", to < found.size() ? (int) StructCodec.num(req, "iGetType") : 1);
        return OK;
    }

    private int roomById(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        Room r = rooms.get(StructCodec.num(req, "iRoomId"));
        if (r == null) {
            return ERR_NO_ROOM;
        }
        fillRoom(StructCodec.get(resp, "tBigRoomItem"), r);
        return OK;
    }

    /** The id for a new room. */
    long newRoomId() {
        return nextRoomId++;
    }

    /** The next sync sequence, for a change that a user's sync hands out. */
    long nextSeq() {
        return nextSeq++;
    }

    /** Op 1 joins the named user (the password must match when the room has one), op 2 removes one. */
    private int roomMemberOpt(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        Room r = rooms.get(StructCodec.num(req, "iRoomId"));
        if (r == null) {
            return ERR_NO_ROOM;
        }
        String user = StructCodec.str(req, "pcUserName");
        if (user == null || user.isEmpty()) {
            user = self;
        }
        long op = StructCodec.num(req, "iOpCode");
        if (op == 1) {
            if (r.password != null && !r.password.isEmpty() && !r.password.equals(StructCodec.str(req, "pcPassWord"))) {
                return ERR_ROOM_PASSWORD;
            }
            if (!r.members.contains(user)) {
                r.members.add(user);
            }
        } else if (op == 2) {
            if (!user.equals(self) && !self.equals(r.owner)) {
                return ERR_UNSUPPORTED;
            }
            r.members.remove(user);
            r.managers.remove(user);
        } else if (op == 4) {
            // the owner makes a member a manager
            if (!self.equals(r.owner) || !r.members.contains(user)) {
                return ERR_UNSUPPORTED;
            }
            r.managers.add(user);
        } else {
            return ERR_UNSUPPORTED;
        }
        fillRoom(StructCodec.get(resp, "tBigRoomItem"), r);
        return OK;
    }

    /**
     * A page of a room's members, for its members only, in the order they joined: the owner
     * flagged 2, managers 4. The next-page cursor stays the asked one when nothing is left.
     */
    private int roomMembers(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        Room r = rooms.get(StructCodec.num(req, "iRoomId"));
        if (r == null) {
            return ERR_NO_ROOM;
        }
        if (!r.members.contains(self)) {
            return ERR_UNSUPPORTED;
        }
        long take = StructCodec.num(req, "iTake");
        int from = (int) Math.min(Math.max(StructCodec.num(req, "iSkip"), 0), r.members.size());
        int to = take <= 0 ? r.members.size() : (int) Math.min(r.members.size(), from + take);
        Object[] out = newArray(resp, "ptMemberList", to - from);
        for (int i = from; i < to; i++) {
            String name = r.members.get(i);
            Object item = newElement(out);
            StructCodec.set(item, "tUserName.pcBuff", name);
            StructCodec.set(item, "tNickName.pcBuff", nickOf(name));
            StructCodec.set(item, "tDisplayName.pcBuff", nickOf(name));
            StructCodec.set(item, "iFlag", name.equals(r.owner) ? 2L : r.managers.contains(name) ? 4L : 0L);
            out[i - from] = item;
        }
        StructCodec.set(resp, "ptMemberList", out);
        StructCodec.set(resp, "iMemberCount", (long) (to - from));
        StructCodec.set(resp, "iNextSkip", (long) to);
        String seq = StructCodec.str(req, "llSeq");
        StructCodec.set(resp, "llNextSeq", to < r.members.size() ? String.valueOf(to) : seq);
        StructCodec.set(resp, "iNextGetType", 1L);
        return OK;
    }

    /** The account of the user name, or null. */
    Account accountNamed(String userName) {
        for (Account a : accountsByUin.values()) {
            if (a.userName.equals(userName)) {
                return a;
            }
        }
        return null;
    }

    String nickOf(String userName) {
        Account a = accountNamed(userName);
        return a == null ? userName : a.nickName;
    }

    /** The accounts whose nick or user name holds the word (any case; none: all), in the order they registered. */
    private List<Account> accountsNamedLike(String word) {
        String key = word == null ? "" : word.toLowerCase();
        List<Account> found = new ArrayList<>();
        for (Account a : accountsByUin.values()) {
            if (a.nickName.toLowerCase().contains(key) || a.userName.toLowerCase().contains(key)) {
                found.add(a);
            }
        }
        found.sort((a, b) -> Long.compare(a.uin, b.uin));
        return found;
    }

    static void fillRoom(Object item, Room r) {
        StructCodec.set(item, "iGroupId", r.id);
        StructCodec.set(item, "iGameId", r.gameId);
        StructCodec.set(item, "iRoomType", r.type);
        StructCodec.set(item, "iNotAllowJoin", r.notAllowJoin);
        StructCodec.set(item, "iNeedPassWord", r.password == null || r.password.isEmpty() ? 0L : 1L);
        StructCodec.set(item, "iMemberCount", (long) r.members.size());
        StructCodec.set(item, "pcRoomName", r.name);
        StructCodec.set(item, "iStatus", r.status);
        StructCodec.set(item, "pcSmallHeadImgUrl", r.smallHeadImg);
        StructCodec.set(item, "pcBigHeadImgUrl", r.bigHeadImg);
    }

    /**
     * A union's member titles: edit type 1 adds each title under the room's next title type, 2
     * removes the given types, 3 renames them. The answer lists the titles as they now stand.
     */
    private int editMemberTitles(Object req, Object resp, long uin) {
        if (userNameOf(uin) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        long roomId = StructCodec.num(req, "iChatRoomId");
        long editType = StructCodec.num(req, "iEditType");
        Object[] in = (Object[]) StructCodec.get(req, "ptTitleList");
        Map<Long, String> roomTitles = titles.computeIfAbsent(roomId, k -> new java.util.LinkedHashMap<>());
        int n = in == null ? 0 : in.length;
        Object[] out = newArray(resp, "ptTitleList", n);
        for (int i = 0; i < n; i++) {
            long type = StructCodec.num(in[i], "iTitleType");
            String text = StructCodec.str(in[i], "tTitleInfo.pcBuff");
            if (editType == 1) {
                type = lastTitleType.merge(roomId, 1L, Long::sum);
                roomTitles.put(type, text);
            } else if (editType == 2) {
                text = roomTitles.remove(type);
                if (text == null) {
                    return ERR_UNSUPPORTED;
                }
            } else if (editType == 3 && roomTitles.containsKey(type)) {
                roomTitles.put(type, text);
            } else {
                return ERR_UNSUPPORTED;
            }
            Object item = newElement(out);
            StructCodec.set(item, "iTitleType", type);
            StructCodec.set(item, "tTitleInfo.pcBuff", text);
            out[i] = item;
        }
        StructCodec.set(resp, "iChatRoomId", roomId);
        StructCodec.set(resp, "iEditType", editType);
        StructCodec.set(resp, "ptTitleList", out);
        return OK;
    }

    /**
     * Hands a permission (2 owner, 4 admin) to one of the room's titles, or takes it away with title
     * type -1; a title the room does not have is refused.
     */
    private int updatePermissions(Object req, Object resp, long uin) {
        if (userNameOf(uin) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        long roomId = StructCodec.num(req, "iChatRoomId");
        Map<Long, String> roomTitles = titles.get(roomId);
        Object[] in = (Object[]) StructCodec.get(req, "ptList");
        Map<Long, Long> roomPermissions = permissions.computeIfAbsent(roomId, k -> new HashMap<>());
        for (int i = 0; in != null && i < in.length; i++) {
            long titleType = StructCodec.num(in[i], "iTitleType");
            if (titleType != -1 && (roomTitles == null || !roomTitles.containsKey(titleType))) {
                return ERR_UNSUPPORTED;
            }
            roomPermissions.put(StructCodec.num(in[i], "iPermissionType"), titleType);
        }
        StructCodec.set(resp, "iChatRoomId", roomId);
        return OK;
    }

    /**
     * Source 2 and 4 carry the item itself in pcResource; any other source names collected messages,
     * "id" or "id:from:type" separated by commas, which must be the asker's own or sent to them.
     */
    private int addCollection(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        Collection c = new Collection();
        c.type = StructCodec.num(req, "iCollectionType");
        c.source = StructCodec.num(req, "iSource");
        c.sourceUser = StructCodec.str(req, "pcSourceUserName");
        c.owner = self;
        c.createTime = c.updateTime = now();
        String resource = StructCodec.str(req, "pcResource");
        if (c.source == 2 || c.source == 4) {
            Message item = new Message();
            item.from = self;
            item.type = (int) c.type;
            item.content = resource;
            item.createTime = c.createTime;
            c.items.add(item);
        } else {
            for (String token : (resource == null ? "" : resource).split(",")) {
                String[] parts = token.split(":");
                Message found = null;
                for (Message m : messages) {
                    if (String.valueOf(m.msgId).equals(parts[0]) && (self.equals(m.from) || self.equals(m.to))) {
                        found = m;
                    }
                }
                if (found == null) {
                    return ERR_NO_COLLECTION;
                }
                Message item = new Message();
                item.from = parts.length > 1 ? parts[1] : found.from;
                item.type = parts.length > 2 ? Integer.parseInt(parts[2]) : (int) c.type;
                item.content = found.content;
                item.createTime = found.createTime;
                c.items.add(item);
            }
        }
        Object[] tags = (Object[]) StructCodec.get(req, "ptTagList");
        for (int i = 0; tags != null && i < tags.length; i++) {
            c.tags.add(StructCodec.str(tags[i], "pcBuff"));
        }
        c.id = nextCollectionId++;
        collections.put(c.id, c);
        StructCodec.set(resp, "iCollectionId", c.id);
        StructCodec.set(resp, "iCostSpace", usedSpace(self));
        StructCodec.set(resp, "iTotalSpace", COLLECTION_SPACE);
        return OK;
    }

    private int getCollection(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        Collection c = collections.get(StructCodec.num(req, "iCollectionId"));
        if (c == null || !c.owner.equals(self)) {
            return ERR_NO_COLLECTION;
        }
        Object info = StructCodec.get(resp, "tCollectionInfo");
        StructCodec.set(info, "iCollectionId", c.id);
        StructCodec.set(info, "iCollectionType", c.type);
        StructCodec.set(info, "pcSourceUserName", c.sourceUser);
        StructCodec.set(info, "iUin", uin);
        StructCodec.set(info, "iSource", c.source);
        StructCodec.set(info, "iCreateTime", c.createTime);
        StructCodec.set(info, "iUpdateTime", c.updateTime);
        StructCodec.set(info, "ptAboutUserList", newArray(info, "ptAboutUserList", 0));
        Object[] items = newArray(info, "ptChildItemList", c.items.size());
        for (int i = 0; i < items.length; i++) {
            Message m = c.items.get(i);
            items[i] = newElement(items);
            StructCodec.set(items[i], "pcFromUserName", m.from);
            StructCodec.set(items[i], "iCollectionType", m.type);
            StructCodec.set(items[i], "pcContent", m.content);
            StructCodec.set(items[i], "iCteateTime", m.createTime);
        }
        StructCodec.set(info, "iChildItemCount", items.length);
        StructCodec.set(info, "ptChildItemList", items);
        describeUsers(info, c);
        Object[] tags = newArray(info, "ptTagList", c.tags.size());
        for (int i = 0; i < tags.length; i++) {
            tags[i] = newElement(tags);
            StructCodec.set(tags[i], "pcBuff", c.tags.get(i));
        }
        StructCodec.set(info, "iTagCount", tags.length);
        StructCodec.set(info, "ptTagList", tags);
        return OK;
    }

    /** Mod type 0 removes the collection, 2 all of the asker's, 3 puts new text in its items; tag edits are not served. */
    private int modCollection(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        long type = StructCodec.num(req, "iCollectionModType");
        if (type == 2) {
            collections.values().removeIf(c -> c.owner.equals(self));
        } else {
            Collection c = collections.get(StructCodec.num(req, "iCollectionId"));
            if (c == null || !c.owner.equals(self)) {
                return ERR_NO_COLLECTION;
            }
            if (type == 0) {
                collections.remove(c.id);
            } else if (type == 3) {
                for (Message m : c.items) {
                    m.content = StructCodec.str(req, "pcModContent");
                }
                c.updateTime = now();
                StructCodec.set(resp, "iUpdateTime", c.updateTime);
            } else {
                return ERR_UNSUPPORTED;
            }
        }
        StructCodec.set(resp, "iCostSpace", usedSpace(self));
        StructCodec.set(resp, "iTotalSpace", COLLECTION_SPACE);
        return OK;
    }

    private long usedSpace(String owner) {
        long used = 0;
        for (Collection c : collections.values()) {
            for (Message m : c.items) {
                used += c.owner.equals(owner) && m.content != null ? m.content.getBytes(StandardCharsets.UTF_8).length : 0;
            }
        }
        return used;
    }

    /** A player card: what its owner filled in for one game, and who likes it. */
    static final class PlayerCard {
        String id;
        String owner;
        long gameId;
        String screenshotUrl;
        long createTime;
        Object[] items;
        final java.util.Set<String> likers = new java.util.HashSet<>();
    }

    /** A player card request naming a card that does not exist (or, to change it, is not the asker's). */
    static final int ERR_NO_CARD = -5;

    private final Map<String, PlayerCard> playerCards = new HashMap<>();
    private long nextPlayerCardId = 1;

    /**
     * Saves the asker's card: the card the request names when it is the asker's, else a new one
     * (an unknown or empty id). The reply gives the card's id and creation time.
     */
    private int setPlayerCard(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        PlayerCard card = playerCards.get(StructCodec.str(req, "llPlayerCardId"));
        if (card != null && !card.owner.equals(self)) {
            return ERR_NO_CARD;
        }
        if (card == null) {
            card = new PlayerCard();
            card.id = String.valueOf(nextPlayerCardId++);
            card.owner = self;
            card.createTime = now();
            playerCards.put(card.id, card);
        }
        card.gameId = StructCodec.num(req, "iGameId");
        card.screenshotUrl = StructCodec.str(req, "pcScreenshotUrl");
        card.items = (Object[]) StructCodec.get(req, "ptPlayerCardItemList");
        StructCodec.set(resp, "llPlayerCardId", card.id);
        StructCodec.set(resp, "iPlayerCardCreateTime", card.createTime);
        return OK;
    }

    /** Deletes the asker's card. */
    private int delPlayerCard(Object req, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        PlayerCard card = playerCards.get(StructCodec.str(req, "llPlayerCardId"));
        if (card == null || !card.owner.equals(self)) {
            return ERR_NO_CARD;
        }
        playerCards.remove(card.id);
        return OK;
    }

    /** Opt 1 adds the asker's like to a card, 0 takes it back. */
    private int likePlayerCard(Object req, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        PlayerCard card = playerCards.get(StructCodec.str(req, "llPlayerCardId"));
        if (card == null) {
            return ERR_NO_CARD;
        }
        if (StructCodec.num(req, "iOpt") == 1) {
            card.likers.add(self);
        } else {
            card.likers.remove(self);
        }
        return OK;
    }

    static Object[] newArray(Object struct, String field, int n) {
        try {
            Class<?> t = struct.getClass().getField(field).getType().getComponentType();
            return (Object[]) java.lang.reflect.Array.newInstance(t, n);
        } catch (NoSuchFieldException e) {
            return new Object[n];
        }
    }

    /** A new struct of the array's element type. */
    static Object newElement(Object[] array) {
        return StructCodec.newStruct(array.getClass().getComponentType().getSimpleName());
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    /** Game accounts bound to each account: game id to the game's account id. */
    private final Map<Long, Map<String, String>> gameBindings = new HashMap<>();

    /**
     * Op 0 binds a game account and 3 replaces the game's binding (the game's own sign-in token is
     * taken as given: that service is not rebuilt); op 1 unbinds a bound game and needs the
     * account's password. Other ops are not served.
     */
    private int bindGame(Object req, long uin) {
        Account a = accountsByUin.get(uin);
        if (a == null) {
            return ERR_NOT_LOGGED_IN;
        }
        Map<String, String> bound = gameBindings.computeIfAbsent(uin, k -> new HashMap<>());
        String gameId = StructCodec.str(req, "pcGameId");
        long op = StructCodec.num(req, "iOptCode");
        if (op == 0 || op == 3) {
            bound.put(gameId, StructCodec.str(req, "pcAccountId"));
            return OK;
        }
        if (op != 1) {
            return ERR_UNSUPPORTED;
        }
        if (!bound.containsKey(gameId)) {
            return ERR_NO_ACCOUNT;
        }
        String pwd = StructCodec.str(req, "pcToken");
        if (!passwordMatches(a, pwd)) {
            return ERR_WRONG_PASSWORD;
        }
        bound.remove(gameId);
        return OK;
    }

    // ---- friend requests ----

    /** Friend requests sent and not yet answered: target user name to the requests it got. */
    private final Map<String, List<Message>> friendRequests = new HashMap<>();

    /**
     * Opcode 2 sends a friend request with the verify text to each listed user; each must be an
     * account other than the asker's (else -4 for it and the reply). Other opcodes are not served.
     */
    private int verifyUsers(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        long opcode = StructCodec.num(req, "iOpcode");
        if (opcode == 3) {
            return acceptFriends(req, resp, self);
        }
        if (opcode != 2) {
            return ERR_UNSUPPORTED;
        }
        Object[] users = (Object[]) StructCodec.get(req, "ptVerifyUserList");
        Object[] out = newArray(resp, "ptVerifyUserResultList", users == null ? 0 : users.length);
        int ret = OK;
        for (int i = 0; i < out.length; i++) {
            String target = StructCodec.str(users[i], "pcValue");
            long r = target == null || target.equals(self)
                    || accountNamed(target) == null ? ERR_NO_ACCOUNT : OK;
            if (r == OK) {
                Message m = new Message();
                m.from = self;
                m.to = target;
                m.content = StructCodec.str(req, "pcVerifyContent");
                m.source = StructCodec.str(users[i], "pcSource");
                m.createTime = now();
                friendRequests.computeIfAbsent(target, k -> new ArrayList<>()).add(m);
            } else {
                ret = ERR_NO_ACCOUNT;
            }
            Object item = newElement(out);
            StructCodec.set(item, "iRet", r);
            StructCodec.set(item, "pcUserName", target);
            out[i] = item;
        }
        StructCodec.set(resp, "iOpcode", opcode);
        StructCodec.set(resp, "ptVerifyUserResultList", out);
        return ret;
    }

    /** Title type of each union room's members: room to member name to title type (0 none). */
    final Map<Long, Map<String, Long>> memberTitles = new HashMap<>();

    /**
     * Member flags of a union room; only opt type 1 (member titles) is served: each listed member
     * gets one of the room's titles, or none with type 0; a title the room does not have gives -1
     * for that member and the reply.
     */
    private int setMemberRoomFlags(Object req, Object resp, long uin) {
        if (userNameOf(uin) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        long optType = StructCodec.num(req, "iOptType");
        if (optType == 8) {
            return setMemberFlags(req, resp);
        }
        if (optType != 1) {
            return ERR_UNSUPPORTED;
        }
        long roomId = StructCodec.num(req, "iChatRoomId");
        Map<Long, String> roomTitles = titles.getOrDefault(roomId, new HashMap<>());
        Map<String, Long> roomMembers = memberTitles.computeIfAbsent(roomId, k -> new HashMap<>());
        Object[] in = (Object[]) StructCodec.get(req, "ptRoomList");
        Object[] out = newArray(resp, "ptRoomList", in == null ? 0 : in.length);
        int ret = OK;
        for (int i = 0; i < out.length; i++) {
            String member = StructCodec.str(in[i], "tMemberName.pcBuff");
            long type = StructCodec.num(in[i], "iTitleType");
            long r = type == 0 || roomTitles.containsKey(type) ? OK : ERR_UNSUPPORTED;
            if (r == OK) {
                roomMembers.put(member, type);
            } else {
                ret = ERR_UNSUPPORTED;
            }
            Object item = newElement(out);
            StructCodec.set(item, "iRet", r);
            StructCodec.set(item, "tMemberName.pcBuff", member);
            out[i] = item;
        }
        StructCodec.set(resp, "iChatRoomId", roomId);
        StructCodec.set(resp, "ptRoomList", out);
        return ret;
    }

    /** A comment on a news item, or a reply to one (then withUser is the user answered). */
    static final class InfoComment {
        long id;
        String user;
        String withUser;
        String content;
        long createTime;
        final java.util.Set<String> likers = new java.util.HashSet<>();
        final List<InfoComment> replies = new ArrayList<>();
    }

    /** A comment that the news item does not have. */
    static final int ERR_NO_COMMENT = -2;

    /** The comments of each news item, newest first. */
    final Map<String, List<InfoComment>> infoComments = new HashMap<>();
    private long nextInfoCommentId = 1;

    /**
     * A new comment on a news item (type 1), or a reply (type 2) to its comment iCommentId; the
     * answer names the comment and, for a reply, the reply's id.
     */
    private int addInfoComment(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        String infoId = StructCodec.str(req, "llInfoId");
        List<InfoComment> comments = infoComments.computeIfAbsent(infoId, k -> new ArrayList<>());
        InfoComment c = new InfoComment();
        c.id = nextInfoCommentId++;
        c.user = self;
        c.content = StructCodec.str(req, "pcCommnectContent");
        c.createTime = now();
        long commentId = c.id;
        if (StructCodec.num(req, "iCommentType") == 2) {
            InfoComment parent = findInfoComment(comments, StructCodec.num(req, "iCommentId"));
            if (parent == null) {
                return ERR_NO_COMMENT;
            }
            c.withUser = StructCodec.str(req, "pcWithUserName");
            parent.replies.add(c);
            commentId = parent.id;
            StructCodec.set(resp, "iReplyCommentId", c.id);
        } else {
            comments.add(0, c);
        }
        StructCodec.set(resp, "llInfoId", infoId);
        StructCodec.set(resp, "iCommentId", commentId);
        StructCodec.set(resp, "iCommentCount", comments.size());
        return OK;
    }

    /** A page of the item's comments from iSkip on; iNextSkip equals iSkip once none are left. */
    private int listInfoComments(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        List<InfoComment> comments = infoComments.getOrDefault(StructCodec.str(req, "llInfoId"), new ArrayList<>());
        long skip = StructCodec.num(req, "iSkip");
        long take = StructCodec.num(req, "iTake");
        int from = (int) Math.min(Math.max(skip, 0), comments.size());
        int to = take <= 0 ? comments.size() : (int) Math.min(comments.size(), from + take);
        Object[] out = newArray(resp, "ptCommentList", to - from);
        for (int i = from; i < to; i++) {
            out[i - from] = fillInfoComment(newElement(out), comments.get(i), self);
        }
        StructCodec.set(resp, "ptCommentList", out);
        StructCodec.set(resp, "iSkip", (long) from);
        StructCodec.set(resp, "iNextSkip", (long) to);
        return OK;
    }

    private int infoCommentById(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        InfoComment c = findInfoComment(infoComments.get(StructCodec.str(req, "llInfoId")), StructCodec.num(req, "iCommentId"));
        if (c == null) {
            return ERR_NO_COMMENT;
        }
        Object item = StructCodec.get(resp, "tComment");
        if (item == null) {
            StructCodec.set(resp, "tComment.iCommentId", c.id);
            item = StructCodec.get(resp, "tComment");
        }
        fillInfoComment(item, c, self);
        return OK;
    }

    static InfoComment findInfoComment(List<InfoComment> comments, long id) {
        for (int i = 0; comments != null && i < comments.size(); i++) {
            if (comments.get(i).id == id) {
                return comments.get(i);
            }
        }
        return null;
    }

    /** Writes a comment as the asker sees it: its like flag is the asker's, with all its replies. */
    Object fillInfoComment(Object item, InfoComment c, String self) {
        StructCodec.set(item, "iCommentId", c.id);
        StructCodec.set(item, "pcUserName", c.user);
        StructCodec.set(item, "pcNickName", nickOf(c.user));
        StructCodec.set(item, "pcContent", c.content);
        StructCodec.set(item, "iCreateTime", c.createTime);
        StructCodec.set(item, "iTotalLikeCount", (long) c.likers.size());
        StructCodec.set(item, "iUserLikeFlag", c.likers.contains(self) ? 1L : 0L);
        StructCodec.set(item, "iReplyCount", (long) c.replies.size());
        StructCodec.set(item, "iTotalReplyCount", (long) c.replies.size());
        Object[] replies = newArray(item, "ptReplyList", c.replies.size());
        for (int i = 0; i < replies.length; i++) {
            InfoComment r = c.replies.get(i);
            Object reply = newElement(replies);
            StructCodec.set(reply, "iReplyCommentId", r.id);
            StructCodec.set(reply, "pcUserName", r.user);
            StructCodec.set(reply, "pcNickName", nickOf(r.user));
            StructCodec.set(reply, "pcWithUsername", r.withUser);
            StructCodec.set(reply, "pcWithNickname", r.withUser == null ? null : nickOf(r.withUser));
            StructCodec.set(reply, "pcContent", r.content);
            StructCodec.set(reply, "iCreateTime", r.createTime);
            replies[i] = reply;
        }
        StructCodec.set(item, "ptReplyList", replies);
        return item;
    }

    // ---- moments: comments on moments and replies to them (SnsComment and the new-content comment requests) ----

    /** A comment on a moment (a like is one of type 1), or a reply to one, kept in its comment's replies. */
    static final class MomentComment {
        long id;
        long type;
        String user;
        String content;
        String clientId;
        String withUser;
        long createTime;
        final List<MomentComment> replies = new ArrayList<>();
        final java.util.Set<String> likers = new java.util.HashSet<>();
    }

    /** The comments of each moment (by moment id), oldest first; ids run across all moments. */
    final Map<String, List<MomentComment>> momentComments = new HashMap<>();
    private long nextMomentCommentId = 1;

    /**
     * Stores the action the asker sends on a moment. One that answers a stored comment or one of
     * its replies (iReplyCommentId) goes under that comment, naming the answered user; the answer
     * gives the new id (iCommentId) and the comment it went under (iReplyCommentId, 0 for none).
     */
    private int commentMoment(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        List<MomentComment> comments = momentComments.computeIfAbsent(StructCodec.str(req, "tAction.llId"), k -> new ArrayList<>());
        MomentComment c = new MomentComment();
        c.id = nextMomentCommentId++;
        c.type = StructCodec.num(req, "tAction.tCurrentAction.iType");
        c.user = self;
        c.content = StructCodec.str(req, "tAction.tCurrentAction.pcContent");
        c.clientId = StructCodec.str(req, "tAction.pcClientId");
        c.createTime = now();
        long answered = StructCodec.num(req, "tAction.tCurrentAction.iReplyCommentId");
        MomentComment parent = null;
        for (MomentComment m : comments) {
            for (MomentComment r : m.replies) {
                parent = r.id == answered ? m : parent;
            }
            parent = m.id == answered ? m : parent;
        }
        if (answered != 0 && parent != null) {
            c.withUser = StructCodec.str(req, "tAction.tCurrentAction.pcToUsername");
            parent.replies.add(c);
            StructCodec.set(resp, "iReplyCommentId", parent.id);
        } else {
            comments.add(c);
        }
        StructCodec.set(resp, "iCommentId", c.id);
        StructCodec.set(resp, "pcClientId", c.clientId);
        Object moment = StructCodec.newStruct("SnsObject");
        if (moments.fill(moment, StructCodec.str(req, "tAction.llId"), self)) {
            StructCodec.set(resp, "tSnsObject", moment);
        }
        return OK;
    }

    private MomentComment findMomentComment(String momentId, long id) {
        for (MomentComment c : momentComments.getOrDefault(momentId, new ArrayList<>())) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** A comment of a moment with all its replies. */
    private int momentCommentById(Object req, Object resp, long uin) {
        if (userNameOf(uin) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        MomentComment c = findMomentComment(StructCodec.str(req, "llContentId"), StructCodec.num(req, "iCommentId"));
        if (c == null) {
            return ERR_NO_COMMENT;
        }
        fillMomentComment(StructCodec.get(resp, "tComment"), c);
        return OK;
    }

    /** A page of a comment's replies from iSkip on (iTake 0: all); iNextSkip equals iSkip once none are left. */
    private int momentCommentReplies(Object req, Object resp, long uin) {
        if (userNameOf(uin) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        MomentComment c = findMomentComment(StructCodec.str(req, "llContentId"), StructCodec.num(req, "iCommentId"));
        if (c == null) {
            return ERR_NO_COMMENT;
        }
        long skip = StructCodec.num(req, "iSkip");
        long take = StructCodec.num(req, "iTake");
        int from = (int) Math.min(Math.max(skip, 0), c.replies.size());
        int to = take <= 0 ? c.replies.size() : (int) Math.min(c.replies.size(), from + take);
        Object[] out = newArray(resp, "ptReplyList", to - from);
        for (int i = from; i < to; i++) {
            out[i - from] = fillMomentReply(newElement(out), c.replies.get(i));
        }
        StructCodec.set(resp, "ptReplyList", out);
        StructCodec.set(resp, "iSkip", (long) from);
        StructCodec.set(resp, "iNextSkip", (long) to);
        Object comment = StructCodec.newStruct("SnsCommentInfo");
        StructCodec.set(resp, "tSnsComment", fillMomentComment(comment, c));
        return OK;
    }

    /** A reply, named by its comment and its own id (the two ids in either field). */
    private int momentCommentReplyById(Object req, Object resp, long uin) {
        if (userNameOf(uin) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        String momentId = StructCodec.str(req, "llContentId");
        long a = StructCodec.num(req, "iCommentId");
        long b = StructCodec.num(req, "iReplyCommentId");
        for (long[] ids : new long[][]{{a, b}, {b, a}}) {
            MomentComment c = findMomentComment(momentId, ids[0]);
            for (MomentComment r : c == null ? new ArrayList<MomentComment>() : c.replies) {
                if (r.id == ids[1]) {
                    fillMomentReply(StructCodec.get(resp, "tReplyComment"), r);
                    return OK;
                }
            }
        }
        return ERR_NO_COMMENT;
    }

    Object fillMomentComment(Object item, MomentComment c) {
        StructCodec.set(item, "iCommentId", c.id);
        StructCodec.set(item, "iType", c.type);
        StructCodec.set(item, "pcUsername", c.user);
        StructCodec.set(item, "pcNickname", nickOf(c.user));
        StructCodec.set(item, "pcContent", c.content);
        StructCodec.set(item, "pcClientId", c.clientId);
        StructCodec.set(item, "iCreateTime", c.createTime);
        StructCodec.set(item, "iReplyCount", (long) c.replies.size());
        StructCodec.set(item, "iTotalReplyCount", (long) c.replies.size());
        StructCodec.set(item, "iTotalLikeCount", (long) c.likers.size());
        Object[] replies = newArray(item, "ptReplyList", c.replies.size());
        for (int i = 0; i < replies.length; i++) {
            replies[i] = fillMomentReply(newElement(replies), c.replies.get(i));
        }
        StructCodec.set(item, "ptReplyList", replies);
        return item;
    }

    private Object fillMomentReply(Object reply, MomentComment r) {
        StructCodec.set(reply, "iReplyCommentId", r.id);
        StructCodec.set(reply, "pcUserName", r.user);
        StructCodec.set(reply, "pcNickName", nickOf(r.user));
        StructCodec.set(reply, "pcWithUsername", r.withUser);
        StructCodec.set(reply, "pcWithNickname", r.withUser == null ? null : nickOf(r.withUser));
        StructCodec.set(reply, "pcContent", r.content);
        StructCodec.set(reply, "pcClientId", r.clientId);
        StructCodec.set(reply, "iCreateTime", r.createTime);
        return reply;
    }

    // ---- moments: end ----

    // ---- job tests (groups): member flags, ... ----

    /** Flags of each union room's members as last set: room to member name to flag. */
    final Map<Long, Map<String, Long>> memberFlags = new HashMap<>();

    /** Opt type 8 of the member flags: each listed member's flag is stored as sent. */
    private int setMemberFlags(Object req, Object resp) {
        long roomId = StructCodec.num(req, "iChatRoomId");
        Map<String, Long> roomFlags = memberFlags.computeIfAbsent(roomId, k -> new HashMap<>());
        Object[] in = (Object[]) StructCodec.get(req, "ptRoomList");
        Object[] out = newArray(resp, "ptRoomList", in == null ? 0 : in.length);
        for (int i = 0; i < out.length; i++) {
            String member = StructCodec.str(in[i], "tMemberName.pcBuff");
            roomFlags.put(member, StructCodec.num(in[i], "iFlag"));
            Object item = newElement(out);
            StructCodec.set(item, "iRet", OK);
            StructCodec.set(item, "tMemberName.pcBuff", member);
            StructCodec.set(item, "iFlag", roomFlags.get(member));
            out[i] = item;
        }
        StructCodec.set(resp, "iChatRoomId", roomId);
        StructCodec.set(resp, "ptRoomList", out);
        return OK;
    }

    // ---- job tests (groups): chat room active members ----

    /**
     * A room's active members: the members who joined it and have not left, paged as the member
     * list is (the stand-in keeps no other presence), with the time of the answer.
     */
    private int activeRoomMembers(Object req, Object resp, long uin) {
        int ret = roomMembers(req, resp, uin);
        StructCodec.set(resp, "iLastUpdateTime", now());
        return ret;
    }

    // ---- job tests (groups): chat room black lists ----

    /** Each room's black list, in the order members were put on it. */
    private final Map<Long, List<String>> roomBlackLists = new HashMap<>();

    /**
     * Member ops 5 and 6 of the owner or a manager: 5 puts a member on the room's black list (and
     * out of the room), 6 takes a name off it.
     */
    private int roomBlackListOpt(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        Room r = rooms.get(StructCodec.num(req, "iRoomId"));
        if (r == null) {
            return ERR_NO_ROOM;
        }
        String user = StructCodec.str(req, "pcUserName");
        if (!self.equals(r.owner) && !r.managers.contains(self) || user == null || user.equals(r.owner)) {
            return ERR_UNSUPPORTED;
        }
        List<String> black = roomBlackLists.computeIfAbsent(r.id, k -> new ArrayList<>());
        long op = StructCodec.num(req, "iOpCode");
        if (op == 5) {
            r.members.remove(user);
            r.managers.remove(user);
            if (!black.contains(user)) {
                black.add(user);
            }
        } else if (op == 6) {
            if (!black.remove(user)) {
                return ERR_UNSUPPORTED;
            }
        } else {
            return ERR_UNSUPPORTED;
        }
        fillRoom(StructCodec.get(resp, "tBigRoomItem"), r);
        return OK;
    }

    /** A page of a room's black list for its owner and managers; with a key, the names whose nick holds it. */
    private int roomBlackList(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        Room r = rooms.get(StructCodec.num(req, "iRoomId"));
        if (r == null) {
            return ERR_NO_ROOM;
        }
        if (!self.equals(r.owner) && !r.managers.contains(self)) {
            return ERR_UNSUPPORTED;
        }
        String key = StructCodec.str(req, "pcKey");
        List<String> found = new ArrayList<>();
        for (String name : roomBlackLists.getOrDefault(r.id, new ArrayList<>())) {
            if (key == null || key.isEmpty() || nickOf(name).toLowerCase().contains(key.toLowerCase())) {
                found.add(name);
            }
        }
        long take = StructCodec.num(req, "iTake");
        int from = (int) Math.min(Math.max(StructCodec.num(req, "iSkip"), 0), found.size());
        int to = take <= 0 ? found.size() : (int) Math.min(found.size(), from + take);
        String field = hasField(resp, "ptList") ? "ptList" : "ptMemberList";
        Object[] out = newArray(resp, field, to - from);
        for (int i = from; i < to; i++) {
            String name = found.get(i);
            Object item = newElement(out);
            StructCodec.set(item, "tUserName.pcBuff", name);
            StructCodec.set(item, "tNickName.pcBuff", nickOf(name));
            StructCodec.set(item, "tDisplayName.pcBuff", nickOf(name));
            out[i - from] = item;
        }
        StructCodec.set(resp, field, out);
        StructCodec.set(resp, "iMemberCount", (long) (to - from));
        StructCodec.set(resp, "iNextSkip", (long) to);
        return OK;
    }

    /** A page of a room's members whose nick holds the key, for its members, flagged as in the member list. */
    private int searchRoomMembers(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        Room r = rooms.get(StructCodec.num(req, "iRoomId"));
        if (r == null) {
            return ERR_NO_ROOM;
        }
        if (!r.members.contains(self)) {
            return ERR_UNSUPPORTED;
        }
        String key = StructCodec.str(req, "pcKey");
        List<String> found = new ArrayList<>();
        for (String name : r.members) {
            if (key == null || key.isEmpty() || nickOf(name).toLowerCase().contains(key.toLowerCase())) {
                found.add(name);
            }
        }
        long take = StructCodec.num(req, "iTake");
        int from = (int) Math.min(Math.max(StructCodec.num(req, "iSkip"), 0), found.size());
        int to = take <= 0 ? found.size() : (int) Math.min(found.size(), from + take);
        Object[] out = newArray(resp, "ptMemberList", to - from);
        for (int i = from; i < to; i++) {
            String name = found.get(i);
            Object item = newElement(out);
            StructCodec.set(item, "tUserName.pcBuff", name);
            StructCodec.set(item, "tNickName.pcBuff", nickOf(name));
            StructCodec.set(item, "tDisplayName.pcBuff", nickOf(name));
            StructCodec.set(item, "iFlag", name.equals(r.owner) ? 2L : r.managers.contains(name) ? 4L : 0L);
            out[i - from] = item;
        }
        StructCodec.set(resp, "ptMemberList", out);
        StructCodec.set(resp, "iMemberCount", (long) (to - from));
        StructCodec.set(resp, "iNextSkip", (long) to);
        return OK;
    }

    /**
     * A room member's card: the user's and the asker's flags in the room (owner 2, manager 4,
     * blocked 64), the user's nick and uin.
     */
    private int roomUserCard(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        Room r = rooms.get(StructCodec.num(req, "iRoomId"));
        if (r == null) {
            return ERR_NO_ROOM;
        }
        String user = StructCodec.str(req, "pcUserName");
        StructCodec.set(resp, "iUserIdentifyFlag", roomFlag(r, user));
        StructCodec.set(resp, "iMyIdentifyFlag", roomFlag(r, self));
        StructCodec.set(resp, "pcUserNickName", nickOf(user));
        StructCodec.set(resp, "iUserBannedTime", r.bannedUntil.getOrDefault(user, 0L));
        Account account = accountNamed(user);
        if (account != null) {
            StructCodec.set(resp, "iUserUin", account.uin);
        }
        return OK;
    }

    private long roomFlag(Room r, String user) {
        if (roomBlackLists.getOrDefault(r.id, new ArrayList<>()).contains(user)) {
            return 64L;
        }
        return user.equals(r.owner) ? 2L : r.managers.contains(user) ? 4L : 0L;
    }

    private static boolean hasField(Object struct, String field) {
        try {
            struct.getClass().getField(field);
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }

    // ---- job tests (groups): union notices ----

    /** A room's notice as posted. */
    static final class RoomNotice {
        long id;
        long roomId;
        String creator;
        String title;
        long time;
    }

    /** Each room's notices, oldest first. */
    final Map<Long, List<RoomNotice>> roomNotices = new HashMap<>();
    private long nextNoticeId = 1;

    private int addRoomNotice(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        RoomNotice n = new RoomNotice();
        n.id = nextNoticeId++;
        n.roomId = StructCodec.num(req, "iChatRoomId");
        n.creator = self;
        n.title = StructCodec.str(req, "tTitle.pcBuff");
        n.time = now();
        roomNotices.computeIfAbsent(n.roomId, k -> new ArrayList<>()).add(n);
        StructCodec.set(resp, "iChatRoomId", n.roomId);
        StructCodec.set(resp, "iNoticeId", n.id);
        return OK;
    }

    /** A page of the room's notices, newest first. */
    private int roomNotices(Object req, Object resp, long uin) {
        if (userNameOf(uin) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        long roomId = StructCodec.num(req, "iChatRoomId");
        List<RoomNotice> all = roomNotices.getOrDefault(roomId, new ArrayList<>());
        long size = StructCodec.num(req, "iPageSize");
        int count = (int) (size <= 0 ? all.size() : Math.min(size, all.size()));
        Object[] out = newArray(resp, "ptList", count);
        for (int i = 0; i < count; i++) {
            RoomNotice n = all.get(all.size() - 1 - i);
            Object item = newElement(out);
            StructCodec.set(item, "iChatRoomId", n.roomId);
            StructCodec.set(item, "iNoticeId", n.id);
            StructCodec.set(item, "pcCreator", n.creator);
            StructCodec.set(item, "pcNickName", nickOf(n.creator));
            StructCodec.set(item, "pcTitle", n.title);
            StructCodec.set(item, "iCreateTime", n.time);
            StructCodec.set(item, "iUpdateTime", n.time);
            out[i] = item;
        }
        StructCodec.set(resp, "ptList", out);
        return OK;
    }

    // ---- job tests (groups): union activities ----

    /** A union activity as posted: its room, texts, times and limits, and who posted it. */
    static final class GroupActivity {
        String id;
        long roomId;
        long type;
        long beginTime;
        long remindTime;
        long applyLimit;
        long extFlag;
        String topic;
        String introduce;
        String extContent;
        String creator;
        long postTime;
        /** 0 open, 5 cancelled by its poster. */
        long status;
    }

    final Map<String, GroupActivity> groupActivities = new java.util.LinkedHashMap<>();
    private long nextGroupActivityId = 1;

    /** Posts an activity in a room; the answer carries its new id. */
    private int postGroupActivity(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        GroupActivity a = new GroupActivity();
        a.id = String.valueOf(nextGroupActivityId++);
        a.roomId = StructCodec.num(req, "iChatRoomId");
        a.type = StructCodec.num(req, "iActivityType");
        a.beginTime = StructCodec.num(req, "iBeginTime");
        a.remindTime = StructCodec.num(req, "iRemindTime");
        a.applyLimit = StructCodec.num(req, "iApplyLimitCount");
        a.extFlag = StructCodec.num(req, "iExtFlag");
        a.topic = StructCodec.str(req, "tTopic.pcBuff");
        a.introduce = StructCodec.str(req, "tIntroduce.pcBuff");
        a.extContent = StructCodec.str(req, "tExtContent.pcBuff");
        a.creator = self;
        a.postTime = now();
        groupActivities.put(a.id, a);
        StructCodec.set(resp, "llActivityId", a.id);
        return OK;
    }

    /** An activity of the room as posted; no one has applied to it through the stand-in. */
    private int groupActivityInfo(Object req, Object resp, long uin) {
        if (userNameOf(uin) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        GroupActivity a = groupActivities.get(StructCodec.str(req, "llActivityId"));
        if (a == null || a.roomId != StructCodec.num(req, "iChatRoomId")) {
            return ERR_UNSUPPORTED;
        }
        StructCodec.set(resp, "llActivityId", a.id);
        StructCodec.set(resp, "iChatRoomId", a.roomId);
        StructCodec.set(resp, "iBeginTime", a.beginTime);
        StructCodec.set(resp, "iRemindTime", a.remindTime);
        StructCodec.set(resp, "iApplyLimitCount", a.applyLimit);
        StructCodec.set(resp, "iExtFlag", a.extFlag);
        StructCodec.set(resp, "tTopic.pcBuff", a.topic);
        StructCodec.set(resp, "tIntroduce.pcBuff", a.introduce);
        StructCodec.set(resp, "tExtContent.pcBuff", a.extContent);
        StructCodec.set(resp, "iActivityStatus", a.status);
        StructCodec.set(resp, "ptMemberList", newArray(resp, "ptMemberList", 0));
        StructCodec.set(resp, "iMemberCount", 0L);
        return OK;
    }

    // ---- job tests (groups): union creation ----

    /**
     * Creates a union room owned by the asker, with the listed members that are registered; the
     * answer carries the room as stored and those members (the creator is not listed).
     */
    private int createUnion(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        Room r = new Room();
        r.id = nextRoomId++;
        r.name = StructCodec.str(req, "tChatRoomName.pcBuff");
        String game = StructCodec.str(req, "tGameId.pcBuff");
        r.gameId = game != null && game.matches("\\d{1,9}") ? Long.parseLong(game) : 0;
        r.owner = self;
        r.members.add(self);
        List<String> added = new ArrayList<>();
        Object[] in = (Object[]) StructCodec.get(req, "ptMemberList");
        for (int i = 0; in != null && i < in.length; i++) {
            String name = StructCodec.str(in[i], "tMemberName.pcBuff");
            if (!r.members.contains(name) && accountNamed(name) != null) {
                r.members.add(name);
                added.add(name);
            }
        }
        rooms.put(r.id, r);
        unions.add(r.id);
        unionPages.unionCreated(r.id, req);
        StructCodec.set(resp, "iChatRoomId", r.id);
        StructCodec.set(resp, "tChatRoomName.pcBuff", r.name);
        for (String field : new String[]{"tIntroDuce", "tGameName", "tGameId", "tGameSmallHeadImgUrl", "tGameBigHeadImgUrl"}) {
            StructCodec.set(resp, field + ".pcBuff", StructCodec.str(req, field + ".pcBuff"));
        }
        Object[] out = newArray(resp, "ptMemberList", added.size());
        for (int i = 0; i < out.length; i++) {
            Object item = newElement(out);
            StructCodec.set(item, "tMemberName.pcBuff", added.get(i));
            StructCodec.set(item, "tNickName.pcBuff", nickOf(added.get(i)));
            StructCodec.set(item, "iJoinTime", now());
            out[i] = item;
        }
        StructCodec.set(resp, "ptMemberList", out);
        StructCodec.set(resp, "iMemberCount", (long) out.length);
        return OK;
    }

    /** The rooms created as unions (not big rooms). */
    final java.util.Set<Long> unions = new java.util.LinkedHashSet<>();

    /**
     * A game's unions, paged: none asks for verification here, so all are listed as joinable
     * without it, with the game's talk rooms (the catalogue's); no union is recommended.
     */
    private int unionsByGame(Object req, Object resp, long uin) {
        if (userNameOf(uin) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        long game = StructCodec.num(req, "iGameBelongId");
        List<Room> found = new ArrayList<>();
        for (long id : unions) {
            if (rooms.get(id).gameId == game) {
                found.add(rooms.get(id));
            }
        }
        long skip = StructCodec.num(req, "iChatRoomWithoutVerifySkip");
        long take = StructCodec.num(req, "iChatRoomWithoutVerifyTake");
        int from = (int) Math.min(Math.max(skip, 0), found.size());
        int to = (int) Math.min(found.size(), from + Math.max(take, 0));
        Object[] out = newArray(resp, "ptChatRoomWithoutVerifyList", to - from);
        for (int i = from; i < to; i++) {
            Room r = found.get(i);
            Object item = newElement(out);
            StructCodec.set(item, "iGroupId", r.id);
            StructCodec.set(item, "pcRoomName", r.name);
            StructCodec.set(item, "iMemberCount", (long) r.members.size());
            StructCodec.set(item, "iHaveJoin", r.members.contains(userNameOf(uin)) ? 1L : 0L);
            out[i - from] = item;
        }
        StructCodec.set(resp, "iGameBelongId", game);
        StructCodec.set(resp, "ptChatRoomWithoutVerifyList", out);
        StructCodec.set(resp, "iChatRoomWithoutVerifyCount", (long) found.size());
        StructCodec.set(resp, "iChatRoomWithoutVerifySkip", (long) to);
        StructCodec.set(resp, "iChatRoomWithoutVerifyTake", take);
        for (String list : new String[]{"ptChatRoomWithVerifyList", "ptRecommentChatRoomList"}) {
            StructCodec.set(resp, list, newArray(resp, list, 0));
        }
        List<Object> talkRooms = roomKinds.talkRoomsOf(game, userNameOf(uin));
        StructCodec.set(resp, "ptFenneVanList", talkRooms.toArray(newArray(resp, "ptFenneVanList", talkRooms.size())));
        return OK;
    }

    /**
     * Unions to join: no union is picked for the asker (no focus groups); the others are the
     * unions the asker is not in, newest first, paged.
     */
    private int recommendUnions(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        List<Room> found = new ArrayList<>();
        for (long id : unions) {
            if (!rooms.get(id).members.contains(self)) {
                found.add(0, rooms.get(id));
            }
        }
        long skip = StructCodec.num(req, "iOtherGroupSkip");
        int from = (int) Math.min(Math.max(skip, 0), found.size());
        int to = (int) Math.min(found.size(), from + Math.max(StructCodec.num(req, "iOtherGroupTake"), 0));
        Object[] out = newArray(resp, "ptOtherGroupList", to - from);
        for (int i = from; i < to; i++) {
            Room r = found.get(i);
            Object item = newElement(out);
            StructCodec.set(item, "iGroupId", r.id);
            StructCodec.set(item, "pcRoomName", r.name);
            StructCodec.set(item, "iMemberCount", r.members.size());
            StructCodec.set(item, "iGameId", r.gameId);
            out[i - from] = item;
        }
        StructCodec.set(resp, "ptOtherGroupList", out);
        StructCodec.set(resp, "iOtherGroupNextSkip", to);
        StructCodec.set(resp, "ptFocusGroupList", newArray(resp, "ptFocusGroupList", 0));
        return OK;
    }

    /** The unions whose name holds the key (any case), in the order they were created. */
    private int searchUnions(Object req, Object resp, long uin) {
        if (userNameOf(uin) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        String key = StructCodec.str(req, "pcKey");
        key = key == null ? "" : key.toLowerCase(java.util.Locale.ROOT);
        List<Room> found = new ArrayList<>();
        for (long id : unions) {
            Room r = rooms.get(id);
            if (r.name != null && r.name.toLowerCase(java.util.Locale.ROOT).contains(key)) {
                found.add(r);
            }
        }
        Object[] out = newArray(resp, "ptChatRooms", found.size());
        for (int i = 0; i < out.length; i++) {
            Room r = found.get(i);
            Object item = newElement(out);
            StructCodec.set(item, "iChatRoomId", r.id);
            StructCodec.set(item, "pcChatRoomName", r.name);
            StructCodec.set(item, "pcOwnerUserName", r.owner);
            StructCodec.set(item, "pcGameId", String.valueOf(r.gameId));
            out[i] = item;
        }
        StructCodec.set(resp, "ptChatRooms", out);
        StructCodec.set(resp, "iChatRoomCount", (long) out.length);
        return OK;
    }

    /** Opcode 1 for a union: the asker joins it (none asks for verification here). */
    private int joinUnion(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        long id = StructCodec.num(req, "iChatRoomId");
        if (!unions.contains(id)) {
            return ERR_NO_ROOM;
        }
        if (!rooms.get(id).members.contains(self)) {
            rooms.get(id).members.add(self);
        }
        StructCodec.set(resp, "iChatRoomId", id);
        StructCodec.set(resp, "pcUserName", self);
        return OK;
    }

    // ---- job tests (groups): wartime meeting speakers ----

    /** Each union room's members' wartime meeting status as last set: room to member to status. */
    private final Map<Long, Map<String, Long>> wartimeStatuses = new HashMap<>();

    /** Opt type 3: each listed member's status is stored as sent and answered back. */
    private int setWartimeStatuses(Object req, Object resp, long uin) {
        if (userNameOf(uin) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        long roomId = StructCodec.num(req, "iChatRoomId");
        Map<String, Long> statuses = wartimeStatuses.computeIfAbsent(roomId, k -> new HashMap<>());
        Object[] in = (Object[]) StructCodec.get(req, "ptMemberList");
        Object[] out = newArray(resp, "ptMemberList", in == null ? 0 : in.length);
        for (int i = 0; i < out.length; i++) {
            String member = StructCodec.str(in[i], "pcUserName");
            statuses.put(member, StructCodec.num(in[i], "iStatus"));
            Object item = newElement(out);
            StructCodec.set(item, "pcUserName", member);
            StructCodec.set(item, "iRet", OK);
            out[i] = item;
        }
        StructCodec.set(resp, "iChatRoomId", roomId);
        StructCodec.set(resp, "iOptType", 3L);
        StructCodec.set(resp, "ptMemberList", out);
        return OK;
    }

    // ---- job tests (groups): taking part in union activities ----

    /** Who applied to each activity (activity id to user names), in the order they applied. */
    final Map<String, java.util.Set<String>> activityApplicants = new HashMap<>();

    /** Op type 1 applies the asker to an activity of the room, 2 takes the application back. */
    private int applyGroupActivity(Object req, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        GroupActivity a = groupActivities.get(StructCodec.str(req, "llActivityId"));
        if (a == null || a.roomId != StructCodec.num(req, "iChatRoomId")) {
            return ERR_UNSUPPORTED;
        }
        java.util.Set<String> applicants = activityApplicants.computeIfAbsent(a.id, k -> new java.util.LinkedHashSet<>());
        long op = StructCodec.num(req, "iOpType");
        if (op == 1) {
            applicants.add(self);
        } else if (op == 2) {
            applicants.remove(self);
        } else {
            return ERR_UNSUPPORTED;
        }
        return OK;
    }

    /**
     * How often each member took part in the room's activities posted in the last iPostDays
     * seconds (creator flag 3: only those the asker posted): each applicant with the number of
     * those activities applied to.
     */
    private int groupActivityStat(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        long roomId = StructCodec.num(req, "iChatRoomId");
        long since = now() - StructCodec.num(req, "iPostDays");
        boolean onlyOwn = StructCodec.num(req, "iCreatorFlag") == 3;
        Map<String, Long> joins = new java.util.LinkedHashMap<>();
        for (GroupActivity a : groupActivities.values()) {
            if (a.roomId == roomId && a.postTime >= since && (!onlyOwn || a.creator.equals(self))) {
                for (String user : activityApplicants.getOrDefault(a.id, java.util.Collections.emptySet())) {
                    joins.merge(user, 1L, Long::sum);
                }
            }
        }
        Object stat = StructCodec.get(resp, "tStatInfo");
        Object[] out = newArray(stat, "ptMemberStatList", joins.size());
        int i = 0;
        for (Map.Entry<String, Long> e : joins.entrySet()) {
            Object item = newElement(out);
            StructCodec.set(item, "tUserName.pcBuff", e.getKey());
            StructCodec.set(item, "tNickName.pcBuff", nickOf(e.getKey()));
            StructCodec.set(item, "iJoinCount", e.getValue());
            out[i++] = item;
        }
        StructCodec.set(stat, "iChatRoomId", roomId);
        StructCodec.set(stat, "iPostDays", StructCodec.num(req, "iPostDays"));
        StructCodec.set(stat, "iCreatorFlag", StructCodec.num(req, "iCreatorFlag"));
        StructCodec.set(stat, "tCreatorName.pcBuff", self);
        StructCodec.set(stat, "ptMemberStatList", out);
        StructCodec.set(stat, "iMemberCount", (long) out.length);
        return OK;
    }

    // ---- job tests (groups): friends ----

    /** Sync command id under which a contact's new state is handed out (the app's contact update handler). */
    static final int CMD_MOD_CONTACT = 16;

    /** A friendship as its owner's sync hands it out. */
    static final class ContactUpdate {
        long seq;
        String owner;
        String contact;
        long addTime;
    }

    final List<ContactUpdate> contactUpdates = new ArrayList<>();

    /**
     * Opcode 3 accepts the friend request each listed user sent the asker: both become friends and
     * each one's next sync hands out the other as a contact; a user with no request pending gets
     * -4 (and so does the reply).
     */
    private int acceptFriends(Object req, Object resp, String self) {
        Object[] users = (Object[]) StructCodec.get(req, "ptVerifyUserList");
        Object[] out = newArray(resp, "ptVerifyUserResultList", users == null ? 0 : users.length);
        List<Message> pending = friendRequests.getOrDefault(self, new ArrayList<>());
        int ret = OK;
        for (int i = 0; i < out.length; i++) {
            String from = StructCodec.str(users[i], "pcValue");
            Message request = null;
            for (Message m : pending) {
                if (m.from.equals(from)) {
                    request = m;
                }
            }
            long r = request == null ? ERR_NO_ACCOUNT : OK;
            if (request != null) {
                pending.remove(request);
                addContactUpdate(self, from);
                addContactUpdate(from, self);
            } else {
                ret = ERR_NO_ACCOUNT;
            }
            Object item = newElement(out);
            StructCodec.set(item, "iRet", r);
            StructCodec.set(item, "pcUserName", from);
            out[i] = item;
        }
        StructCodec.set(resp, "iOpcode", 3L);
        StructCodec.set(resp, "ptVerifyUserResultList", out);
        return ret;
    }

    private void addContactUpdate(String owner, String contact) {
        ContactUpdate u = new ContactUpdate();
        u.seq = nextSeq++;
        u.owner = owner;
        u.contact = contact;
        u.addTime = now();
        contactUpdates.add(u);
    }

    private boolean hasContactFor(String self, long since) {
        for (ContactUpdate u : contactUpdates) {
            if (u.seq > since && u.owner.equals(self)) {
                return true;
            }
        }
        return false;
    }

    /** Adds the contact commands newer than since for the user; returns the newest sequence handed out. */
    private long addContactCmds(String self, long since, List<Object> items) {
        long newest = since;
        for (ContactUpdate u : contactUpdates) {
            if (u.seq <= since || !u.owner.equals(self)) {
                continue;
            }
            Account a = null;
            for (Account each : accountsByUin.values()) {
                if (each.userName.equals(u.contact)) {
                    a = each;
                }
            }
            Object contact = StructCodec.newStruct("NewModContact");
            StructCodec.set(contact, "tUserName.pcBuff", u.contact);
            StructCodec.set(contact, "tNickName.pcBuff", a == null ? u.contact : a.nickName);
            StructCodec.set(contact, "iAddTime", u.addTime);
            // bit 1: a friend
            StructCodec.set(contact, "iBitMask", 1L);
            StructCodec.set(contact, "iBitVal", 1L);
            byte[] buf = StructCodec.pack(contact);
            Object item = StructCodec.newStruct("CmdItem");
            StructCodec.set(item, "iCmdId", CMD_MOD_CONTACT);
            StructCodec.set(item, "tCmdBuf.pcBuff", buf);
            StructCodec.set(item, "tCmdBuf.iLen", buf.length);
            items.add(item);
            newest = Math.max(newest, u.seq);
        }
        return newest;
    }

    // ---- job tests (groups): gift bags ----

    /** A union's gift bag: the codes its sender handed in, with the name, notes and sign-in limit. */
    static final class GiftBag {
        String id;
        long roomId;
        String name;
        String introduce;
        long signInDaysLimit;
        String creator;
        long createTime;
        final List<String> codes = new ArrayList<>();
    }

    /** A gift bag id the room does not have. */
    static final int ERR_NO_GIFT_BAG = -2;

    private final List<GiftBag> giftBags = new ArrayList<>();
    private long nextGiftBagId = 1;

    /** Stores a bag of the asker's gift codes in the room. */
    private int sendGiftBag(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        GiftBag bag = new GiftBag();
        bag.id = String.valueOf(nextGiftBagId++);
        bag.roomId = StructCodec.num(req, "iChatRoomId");
        bag.name = StructCodec.str(req, "pcMeldeLorName");
        bag.introduce = StructCodec.str(req, "pcIntroduce");
        bag.signInDaysLimit = StructCodec.num(req, "tReceiveCondition.iSignInDaysLimit");
        bag.creator = self;
        bag.createTime = now();
        Object[] gifts = (Object[]) StructCodec.get(req, "ptGiftList");
        for (int i = 0; gifts != null && i < gifts.length; i++) {
            bag.codes.add(StructCodec.str(gifts[i], "pcRewordCode"));
        }
        giftBags.add(bag);
        StructCodec.set(resp, "iChatRoomId", bag.roomId);
        return OK;
    }

    /** The room's bags, newest first, after the given last id; page size 0 is all of them. */
    private int searchGiftBags(Object req, Object resp, long uin) {
        if (userNameOf(uin) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        long roomId = StructCodec.num(req, "iChatRoomId");
        String last = StructCodec.str(req, "llLastMeldeLorId");
        long pageSize = StructCodec.num(req, "iPageSize");
        List<GiftBag> page = new ArrayList<>();
        boolean after = last == null || last.isEmpty();
        for (int i = giftBags.size() - 1; i >= 0; i--) {
            GiftBag bag = giftBags.get(i);
            if (bag.roomId != roomId) {
                continue;
            }
            if (after && (pageSize <= 0 || page.size() < pageSize)) {
                page.add(bag);
            }
            after |= bag.id.equals(last);
        }
        Object[] out = newArray(resp, "ptList", page.size());
        for (int i = 0; i < out.length; i++) {
            GiftBag bag = page.get(i);
            Object item = newElement(out);
            StructCodec.set(item, "llMeldeLorId", bag.id);
            StructCodec.set(item, "iChatRoomId", bag.roomId);
            StructCodec.set(item, "iBagsCount", (long) bag.codes.size());
            StructCodec.set(item, "iCreateTime", bag.createTime);
            StructCodec.set(item, "pcCreatorUserName", bag.creator);
            StructCodec.set(item, "pcCreatorNickName", nickOf(bag.creator));
            StructCodec.set(item, "pcMeldeLorName", bag.name);
            StructCodec.set(item, "pcIntroduce", bag.introduce);
            StructCodec.set(item, "tReceiveCondition.iSignInDaysLimit", bag.signInDaysLimit);
            out[i] = item;
        }
        StructCodec.set(resp, "ptList", out);
        return OK;
    }

    /** New name, notes and sign-in limit for one of the room's bags (the app sends all three). */
    private int updateGiftBag(Object req, Object resp, long uin) {
        if (userNameOf(uin) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        long roomId = StructCodec.num(req, "iChatRoomId");
        String id = StructCodec.str(req, "llMeldeLorId");
        StructCodec.set(resp, "llMeldeLorId", id);
        for (GiftBag bag : giftBags) {
            if (bag.roomId == roomId && bag.id.equals(id)) {
                bag.name = StructCodec.str(req, "pcMeldeLorName");
                bag.introduce = StructCodec.str(req, "pcIntroduce");
                bag.signInDaysLimit = StructCodec.num(req, "tReceiveCondition.iSignInDaysLimit");
                return OK;
            }
        }
        return ERR_NO_GIFT_BAG;
    }

    // ---- job tests (groups): gift bag codes handed out ----

    /** Who took which code of each bag: bag id to (user name to code), in the order taken. */
    private final Map<String, Map<String, String>> takenCodes = new HashMap<>();
    private final Map<String, Map<String, Long>> takenTimes = new HashMap<>();

    /**
     * A bag's receive state; with receive flag 2 the asker takes its next code first, unless the
     * asker holds one already, none is left (status 3), or the asker signed in to the union on fewer
     * days than the bag wants (status 4). Each record names its taker;
     * a code goes only to its own taker.
     */
    private int receiveGiftBag(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        GiftBag bag = null;
        for (GiftBag each : giftBags) {
            if (each.roomId == StructCodec.num(req, "iChatRoomId") && each.id.equals(StructCodec.str(req, "llMeldeLorId"))) {
                bag = each;
            }
        }
        if (bag == null) {
            return ERR_NO_GIFT_BAG;
        }
        Map<String, String> taken = takenCodes.computeIfAbsent(bag.id, k -> new java.util.LinkedHashMap<>());
        Map<String, Long> times = takenTimes.computeIfAbsent(bag.id, k -> new HashMap<>());
        long status = 0;
        if (!taken.containsKey(self)) {
            if (taken.size() >= bag.codes.size()) {
                status = 3;
            } else if (StructCodec.num(req, "iReceiveFlag") == 2) {
                if (roomKinds.signInDays(bag.roomId, self) < bag.signInDaysLimit) {
                    status = 4;
                } else {
                    taken.put(self, bag.codes.get(taken.size()));
                    times.put(self, now());
                }
            }
        }
        Object[] out = newArray(resp, "ptReceiveRecordList", taken.size());
        int i = 0;
        for (Map.Entry<String, String> e : taken.entrySet()) {
            Object item = newElement(out);
            StructCodec.set(item, "pcUserName", e.getKey());
            StructCodec.set(item, "pcNickName", nickOf(e.getKey()));
            StructCodec.set(item, "iReceiveTime", times.get(e.getKey()));
            if (e.getKey().equals(self)) {
                StructCodec.set(item, "tGiftInfo.pcRewordCode", e.getValue());
            }
            out[i++] = item;
        }
        StructCodec.set(resp, "ptReceiveRecordList", out);
        StructCodec.set(resp, "pcCreatorUserName", bag.creator);
        StructCodec.set(resp, "pcCreatorNickName", nickOf(bag.creator));
        StructCodec.set(resp, "iBagsCount", (long) bag.codes.size());
        StructCodec.set(resp, "iCount", (long) taken.size());
        StructCodec.set(resp, "iReceiveStatus", status);
        // no luck is drawn here: the bag names no lucky taker
        StructCodec.set(resp, "pcLuckyUser", "");
        return OK;
    }

    // ---- collnews: the collection list ----

    /**
     * One page of the asker's collections, newest first: below iMinId when it is set, at most
     * iPageCount. Each is described as the single-collection answer describes it. iNeedReLoad is 1
     * unless a last update time is given and none of the asker's collections changed after it.
     */
    private int listCollections(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        long since = StructCodec.num(req, "iLastUpdateTime");
        long minId = StructCodec.num(req, "iMinId");
        long pageSize = StructCodec.num(req, "iPageCount");
        List<Collection> page = new ArrayList<>();
        long lastUpdate = 0;
        List<Collection> all = new ArrayList<>(collections.values());
        java.util.Collections.reverse(all);
        for (Collection c : all) {
            if (!c.owner.equals(self)) {
                continue;
            }
            lastUpdate = Math.max(lastUpdate, c.updateTime);
            if ((minId == 0 || c.id < minId) && page.size() < pageSize) {
                page.add(c);
            }
        }
        boolean changed = since == 0 || lastUpdate > since;
        Object[] infos = newArray(resp, "ptCollectionList", changed ? page.size() : 0);
        for (int i = 0; i < infos.length; i++) {
            Object one = StructCodec.newStruct("GetCollectionReq");
            Object answer = StructCodec.newStruct("GetCollectionResp");
            StructCodec.set(one, "iCollectionId", page.get(i).id);
            getCollection(one, answer, uin);
            infos[i] = StructCodec.get(answer, "tCollectionInfo");
        }
        StructCodec.set(resp, "ptCollectionList", infos);
        StructCodec.set(resp, "iCount", infos.length);
        StructCodec.set(resp, "iNeedReLoad", changed ? 1 : 0);
        StructCodec.set(resp, "iSvrLastUpdateTime", lastUpdate);
        StructCodec.set(resp, "iCostSpace", usedSpace(self));
        StructCodec.set(resp, "iTotalSpace", COLLECTION_SPACE);
        return OK;
    }
    /**
     * The users a collection names (its source and each item's sender) as the stored accounts know
     * them, and the collecting account's nickname; users with no account here are left out.
     */
    private void describeUsers(Object info, Collection c) {
        java.util.LinkedHashMap<String, Account> named = new java.util.LinkedHashMap<>();
        List<String> names = new ArrayList<>();
        names.add(c.sourceUser);
        for (Message m : c.items) {
            names.add(m.from);
        }
        for (Account a : accountsByUin.values()) {
            if (names.contains(a.userName)) {
                named.put(a.userName, a);
            }
            if (a.userName.equals(c.owner)) {
                StructCodec.set(info, "pcColUserNickName", a.nickName);
            }
        }
        Object[] users = newArray(info, "ptAboutUserList", named.size());
        int i = 0;
        for (Account a : named.values()) {
            users[i] = newElement(users);
            StructCodec.set(users[i], "pcFromUserName", a.userName);
            StructCodec.set(users[i], "pcFromNickName", a.nickName);
            i++;
        }
        StructCodec.set(info, "iAboutUserCount", users.length);
        StructCodec.set(info, "ptAboutUserList", users);
    }
    // ---- collnews: end ----

    // ---- ask and answer (games part): questions posted through AskPost, listed by AskLine ----

    /** A posted question: its content as sent, with the asker and the topic (game) ids. */
    static final class Ask {
        String id;
        String owner;
        long createTime;
        long privacy;
        long reward;
        String lang;
        long[] topics;
        Object content;
    }

    final List<Ask> asks = new ArrayList<>();
    private long nextAskId = 1;

    static Object copy(String struct, Object value) {
        return value == null ? null : StructCodec.unpack(struct, StructCodec.pack(value));
    }

    /** Stores the asker's question and answers it as stored. */
    private int postAsk(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        Ask q = new Ask();
        q.id = String.valueOf(nextAskId++);
        q.owner = self;
        q.createTime = now();
        q.privacy = StructCodec.num(req, "iPrivacyFlag");
        q.reward = StructCodec.num(req, "iRewardPoints");
        q.lang = StructCodec.str(req, "pcAskLang");
        long[] topics = (long[]) StructCodec.get(req, "piTopicList");
        q.topics = topics == null ? new long[0] : topics.clone();
        q.content = copy("AskContent", StructCodec.get(req, "tContent"));
        asks.add(q);
        StructCodec.set(resp, "llId", q.id);
        StructCodec.set(resp, "iCreateTime", q.createTime);
        StructCodec.set(resp, "iPrivacyFlag", q.privacy);
        StructCodec.set(resp, "iRewardPoints", q.reward);
        StructCodec.set(resp, "iTopicCount", q.topics.length);
        StructCodec.set(resp, "piTopicList", q.topics.clone());
        StructCodec.set(resp, "tContent", copy("AskContent", q.content));
        return OK;
    }

    /**
     * The questions, newest first, from the request's skip on; a game id other than 0 keeps those
     * of that topic, a language those asked in it. Sort types are not told apart.
     */
    private int askLine(Object req, Object resp, long uin) {
        if (userNameOf(uin) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        long gameId = StructCodec.num(req, "iGameId");
        String lang = StructCodec.str(req, "pcLang");
        List<Ask> found = new ArrayList<>();
        for (int i = asks.size() - 1; i >= 0; i--) {
            Ask q = asks.get(i);
            boolean inGame = gameId == 0;
            for (long t : q.topics) {
                inGame |= t == gameId;
            }
            if (inGame && (lang == null || lang.isEmpty() || lang.equals(q.lang))) {
                found.add(q);
            }
        }
        long skip = StructCodec.num(req, "iSkip");
        long take = StructCodec.num(req, "iTake");
        int from = (int) Math.min(Math.max(skip, 0), found.size());
        int to = take <= 0 ? found.size() : (int) Math.min(found.size(), from + take);
        Object[] out = newArray(resp, "ptList", to - from);
        for (int i = from; i < to; i++) {
            Ask q = found.get(i);
            Account owner = accountNamed(q.owner);
            Object info = StructCodec.newStruct("AskInfo");
            StructCodec.set(info, "llId", q.id);
            StructCodec.set(info, "pcUserName", q.owner);
            StructCodec.set(info, "pcNickName", owner == null ? q.owner : owner.nickName);
            StructCodec.set(info, "iCreateTime", q.createTime);
            StructCodec.set(info, "iPrivacyFlag", q.privacy);
            StructCodec.set(info, "iRewardPoints", q.reward);
            StructCodec.set(info, "tContent", copy("AskContent", q.content));
            Object[] topics = newArray(info, "ptTopicList", q.topics.length);
            for (int t = 0; t < q.topics.length; t++) {
                topics[t] = StructCodec.newStruct("AskTopicInfo");
                StructCodec.set(topics[t], "iTopicId", q.topics[t]);
                StructCodec.set(topics[t], "ptList", newArray(topics[t], "ptList", 0));
            }
            StructCodec.set(info, "iTopicCount", q.topics.length);
            StructCodec.set(info, "ptTopicList", topics);
            StructCodec.set(info, "ptCommentList", newArray(info, "ptCommentList", 0));
            StructCodec.set(info, "ptContentExList", newArray(info, "ptContentExList", 0));
            out[i - from] = info;
        }
        StructCodec.set(resp, "ptList", out);
        StructCodec.set(resp, "iCount", (long) out.length);
        StructCodec.set(resp, "iSkip", (long) to);
        return OK;
    }

    /** The questions whose title holds the keyword (any case), newest first, from the request's skip on. */
    private int searchAsks(Object req, Object resp, long uin) {
        if (userNameOf(uin) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        String key = StructCodec.str(req, "tKeyWord.pcBuff");
        key = key == null ? "" : key.toLowerCase(java.util.Locale.ROOT);
        List<Ask> found = new ArrayList<>();
        for (int i = asks.size() - 1; i >= 0; i--) {
            String title = StructCodec.str(asks.get(i).content, "pcTitle");
            if (title != null && title.toLowerCase(java.util.Locale.ROOT).contains(key)) {
                found.add(asks.get(i));
            }
        }
        long skip = StructCodec.num(req, "iSkip");
        long take = StructCodec.num(req, "iTake");
        int from = (int) Math.min(Math.max(skip, 0), found.size());
        int to = take <= 0 ? found.size() : (int) Math.min(found.size(), from + take);
        Object[] out = newArray(resp, "ptList", to - from);
        for (int i = from; i < to; i++) {
            Object item = StructCodec.newStruct("SearchAskItem");
            StructCodec.set(item, "llId", found.get(i).id);
            StructCodec.set(item, "tContent", copy("AskContent", found.get(i).content));
            out[i - from] = item;
        }
        StructCodec.set(resp, "ptList", out);
        StructCodec.set(resp, "iHitCount", (long) found.size());
        StructCodec.set(resp, "iSkip", (long) to);
        return OK;
    }

    /** A player's written evaluation of a game, with the players who liked it. */
    static final class Evaluation {
        String id;
        long gameId;
        String owner;
        String content;
        final java.util.Set<String> likers = new java.util.HashSet<>();
    }

    private final List<Evaluation> evaluations = new ArrayList<>();
    private long nextEvaluationId = 1;

    /** Op 0 writes the asker's evaluation of the game, 1 adds the asker's like to one, 2 takes it back. */
    private int opEvaluation(Object req, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        long op = StructCodec.num(req, "iOpType");
        if (op == 0) {
            Evaluation e = new Evaluation();
            e.id = String.valueOf(nextEvaluationId++);
            e.gameId = StructCodec.num(req, "iGameBeloneId");
            e.owner = self;
            e.content = StructCodec.str(req, "pcCommentContent");
            evaluations.add(e);
            return OK;
        }
        String id = StructCodec.str(req, "llEvaluationId");
        for (Evaluation e : evaluations) {
            if (e.id.equals(id) && (op == 1 || op == 2)) {
                if (op == 1) {
                    e.likers.add(self);
                } else {
                    e.likers.remove(self);
                }
                return OK;
            }
        }
        return ERR_UNSUPPORTED;
    }

    /** A game's evaluations, newest first, from the request's skip on (take 0: all). */
    private int listEvaluations(Object req, Object resp, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        long gameId = StructCodec.num(req, "iGameBeloneId");
        List<Evaluation> found = new ArrayList<>();
        for (int i = evaluations.size() - 1; i >= 0; i--) {
            if (evaluations.get(i).gameId == gameId) {
                found.add(evaluations.get(i));
            }
        }
        long skip = StructCodec.num(req, "iSkip");
        long take = StructCodec.num(req, "iTake");
        int from = (int) Math.min(Math.max(skip, 0), found.size());
        int to = take <= 0 ? found.size() : (int) Math.min(found.size(), from + take);
        Object[] out = newArray(resp, "ptList", to - from);
        for (int i = from; i < to; i++) {
            Evaluation e = found.get(i);
            String nick = nickOf(e.owner);
            Object item = StructCodec.newStruct("GameEvaluation");
            StructCodec.set(item, "llEvalutionId", e.id);
            StructCodec.set(item, "pcUserName", e.owner);
            StructCodec.set(item, "pcNickName", nick);
            StructCodec.set(item, "pcContent", e.content);
            StructCodec.set(item, "iLinkCount", (long) e.likers.size());
            StructCodec.set(item, "iLikeFlag", e.likers.contains(self) ? 1L : 0L);
            out[i - from] = item;
        }
        StructCodec.set(resp, "ptList", out);
        StructCodec.set(resp, "iNextSkip", to);
        return OK;
    }

    /** A game's topic, as a manager wrote it. */
    static final class Topic {
        String id;
        long gameId;
        String name;
        String introduce;
        String coverUrl;
    }

    /** A topic name that the game already has (the app's topic_err_repeti). */
    static final int ERR_TOPIC_EXISTS = -455;

    private final List<Topic> topics = new ArrayList<>();
    private long nextTopicId = 1;

    /** Topic id "0" adds a topic to the game, any other id rewrites that topic; names stay unique in a game. */
    private int setTopic(Object req, Object resp, long uin) {
        if (userNameOf(uin) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        long gameId = StructCodec.num(req, "iGameId");
        String id = StructCodec.str(req, "llTopicId");
        String name = StructCodec.str(req, "pcTopicName");
        Topic target = null;
        for (Topic t : topics) {
            if (t.gameId == gameId && t.name.equals(name) && !t.id.equals(id)) {
                return ERR_TOPIC_EXISTS;
            }
            target = t.id.equals(id) ? t : target;
        }
        if (target == null) {
            if (id != null && !id.isEmpty() && !"0".equals(id)) {
                return ERR_UNSUPPORTED;
            }
            target = new Topic();
            target.id = String.valueOf(nextTopicId++);
            target.gameId = gameId;
            topics.add(target);
        }
        target.name = name;
        target.introduce = StructCodec.str(req, "pcTopicIntroduce");
        target.coverUrl = StructCodec.str(req, "pcCoverImgUrl");
        StructCodec.set(resp, "llTopicId", target.id);
        return OK;
    }

    // ---- games part: followed games (SetUserGameRequest, GetUserGamesRequest) ----

    /** A game a user follows, as the follow request named it. */
    static final class FollowedGame {
        long gameId;
        String pkgId;
        long joinTime;
    }

    /** The games each user name follows, in the order they were followed. */
    private final Map<String, List<FollowedGame>> follows = new HashMap<>();

    /** The server's own catalogue of games, information, store items and the like (catalogue.json). */
    final StandInCatalogue catalogue = new StandInCatalogue();
    final StandInContent content = new StandInContent(this, catalogue);
    private final StandInSettings settings = new StandInSettings(this, follows, collections, playerCards);

    /**
     * Op 3 follows the game by its id, op 2 by its package id alone (the game id stays 0), op 1
     * unfollows the game of the package id (the app sends a game followed by id under its id in
     * words). A game followed again is not listed twice.
     */
    private int followGame(Object req, long uin) {
        String self = userNameOf(uin);
        if (self == null) {
            return ERR_NOT_LOGGED_IN;
        }
        long op = StructCodec.num(req, "iOpType");
        String pkgId = StructCodec.str(req, "pcGamePkgId");
        if (op < 1 || op > 3 || pkgId == null || pkgId.isEmpty()) {
            return ERR_UNSUPPORTED;
        }
        List<FollowedGame> games = follows.computeIfAbsent(self, k -> new ArrayList<>());
        games.removeIf(g -> g.pkgId.equals(pkgId));
        if (op != 1) {
            FollowedGame g = new FollowedGame();
            g.gameId = op == 3 ? StructCodec.num(req, "iId") : 0;
            g.pkgId = pkgId;
            g.joinTime = now();
            games.add(g);
        }
        return OK;
    }

    /** The games the named user follows, newest first: each one's id, package id and follow time. */
    private int followedGames(Object req, Object resp, long uin) {
        if (userNameOf(uin) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        String name = StructCodec.str(req, "tUserName.pcBuff");
        if (accountNamed(name) == null) {
            return ERR_NO_ACCOUNT;
        }
        List<FollowedGame> games = follows.getOrDefault(name, new ArrayList<>());
        Object[] out = newArray(resp, "ptGameList", games.size());
        for (int i = 0; i < out.length; i++) {
            FollowedGame g = games.get(games.size() - 1 - i);
            out[i] = StructCodec.newStruct("UserGameInfo");
            StructCodec.set(out[i], "iGameBeloneId", g.gameId);
            StructCodec.set(out[i], "pcGamePkgId", g.pkgId);
            StructCodec.set(out[i], "iJoinTime", g.joinTime);
        }
        StructCodec.set(resp, "ptGameList", out);
        StructCodec.set(resp, "iCount", (long) out.length);
        StructCodec.set(resp, "tUserName.pcBuff", name);
        return OK;
    }

    // ---- social: contact search ----

    /**
     * The search for users by name (SearchContactRequest): the accounts whose nick or user name
     * holds the word (any case), a page of them by skip and take. Only a search for users alone is
     * served; one that also takes unions, official accounts, game rooms, moments or news gets an error.
     */
    private int searchContacts(Object req, Object resp, long uin) {
        if (userNameOf(uin) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        for (String other : new String[]{"iRoomTake", "iPubUserTake", "iGameRoomTake", "iSnsTake", "iInfoTake"}) {
            if (StructCodec.num(req, other) > 0) {
                return ERR_UNSUPPORTED;
            }
        }
        List<Account> found = accountsNamedLike(StructCodec.str(req, "tUserName.pcBuff"));
        int from = (int) Math.min(Math.max(StructCodec.num(req, "iContactSkip"), 0), found.size());
        int to = (int) Math.min(found.size(), from + Math.max(StructCodec.num(req, "iContactTake"), 0));
        Object[] out = newArray(resp, "ptContactList", to - from);
        for (int i = from; i < to; i++) {
            Object item = newElement(out);
            StructCodec.set(item, "tUserName.pcBuff", found.get(i).userName);
            StructCodec.set(item, "tNickName.pcBuff", found.get(i).nickName);
            StructCodec.set(item, "tPYInitial.pcBuff", "");
            StructCodec.set(item, "tQuanPin.pcBuff", "");
            out[i - from] = item;
        }
        StructCodec.set(resp, "ptContactList", out);
        StructCodec.set(resp, "iContactHitCount", (long) found.size());
        StructCodec.set(resp, "iContactSkip", (long) to);
        return OK;
    }

    // ---- live: search ----

    /**
     * The live search (SearchLiveReq): its users are the accounts whose nick or user name holds
     * the word (any case), as plain users, a page of them by the user page index and size; no
     * recorded videos are kept, and StandInLive.search adds the live rooms.
     */
    int searchLive(Object req, Object resp, long uin) {
        if (userNameOf(uin) == null) {
            return ERR_NOT_LOGGED_IN;
        }
        List<Account> found = accountsNamedLike(StructCodec.str(req, "pcKeyWord"));
        long size = Math.max(StructCodec.num(req, "iUserPageSize"), 0);
        int from = (int) Math.min(Math.max(StructCodec.num(req, "iUserPageIndex"), 0) * size, found.size());
        int to = (int) Math.min(found.size(), from + size);
        Object users = StructCodec.get(resp, "tUserInfoList");
        Object[] out = newArray(users, "ptNormalList", to - from);
        for (int i = from; i < to; i++) {
            Object item = newElement(out);
            StructCodec.set(item, "pcUserName", found.get(i).userName);
            StructCodec.set(item, "pcUserNickName", found.get(i).nickName);
            out[i - from] = item;
        }
        StructCodec.set(users, "ptNormalList", out);
        StructCodec.set(resp, "iUserTotalCount", (long) found.size());
        StructCodec.set(resp, "iLiveTotalCount", 0L);
        return OK;
    }
}
