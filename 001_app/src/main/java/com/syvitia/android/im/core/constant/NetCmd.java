/*
 * Holds a fixed table of network command descriptors: each public static constant pairs a function
 * id with the command id and struct name of a request and of its response. All constants are built
 * once, during class initialization, through a package-private constructor, so code outside this
 * package can read entries but cannot make new ones. In every entry the response id is the request
 * id plus 10000000, for example 600002 and 10600002. From function 1001 upward the request id is
 * also the function id plus 610000, while entries below 1001 follow no single formula. There are
 * no lookup methods, so users read a chosen constant's public fields directly.
 */
package com.syvitia.android.im.core.constant;

/**
 * Network command: function id plus the command ids and struct names of its request and response.
 */
public class NetCmd {
    /**
     * Function id of the command, stored exactly as passed. Outside the bands that start at 1001
     * it cannot be computed from the command ids: MM_Auth has function 101 with request 600002,
     * and MM_NewReauth has function 466 with request 600003. Some families keep a fixed offset for
     * a run of entries, noted at those entries, and each run ends where an entry breaks it. This
     * field and the other four are public and not final, and the constants are shared, so
     * assigning to a field changes it for every user of that constant.
     */
    public int iMMFuncID;

    /**
     * Command id of the outgoing request, a six-digit number. Entries fall into prefix groups
     * (600xxx, 606xxx, 610xxx, 611xxx, 800xxx, 801xxx and 900xxx), and each entry's group is
     * written into it; nothing here derives it. Within a group, request ids are not declared in id
     * order, so finding which ids are already taken means scanning the whole table, not only
     * nearby entries.
     */
    public int iRequestCmdID;
    /**
     * Request struct name, kept as a plain string rather than a type, so the compiler checks it
     * against no class and a misspelt name still compiles. The suffix is not uniform: MM_Auth uses
     * AuthRequest while MM_VoipInvite uses VoipInviteReq. The name also need not echo the
     * constant, as MM_LbsFind carries LbsRequest.
     */
    public String strRequestStructName;

    /**
     * Command id of the response. Each entry writes it out by hand rather than having the
     * constructor compute it, and in every entry it equals the request id plus 10000000: MM_Auth
     * gives 600002 + 10000000 = 10600002. The largest response id, 10900200, is far inside int's
     * limit of 2147483647, so the offset cannot overflow at these sizes. Because of the fixed
     * offset, a response id can be paired with its request by subtracting 10000000.
     */
    public int iResponseCmdID;
    /**
     * Response struct name. It usually mirrors the request name, with Request turned into Response
     * or Req into Resp, but not in every entry. MM_GetUserTagList pairs GetUserTagListReq with
     * GetUserTagListResponse, and MM_SetGroupPublic pairs SetGroupPublicRequest with
     * SetGroupPublicResp. The response name therefore has to be read from this field and cannot be
     * built from the request name.
     */
    public String strResponseStructName;

    /**
     * Package-private, so code in other packages can only use instances made inside this package,
     * such as the constants below. It stores its five arguments and validates nothing: a null
     * name, a repeated id or a response id off the usual offset is kept as given. NetCmd does not
     * override equals or hashCode, so two instances with equal fields still compare unequal, and
     * entries are told apart by identity.
     */
    NetCmd(int iMMFuncID, int iRequestCmdID, String strRequestStructName, int iResponseCmdID,
           String strResponseStructName) {
        // The parameter list interleaves each side's id and name: function, request id, request
        // name, response id, response name. A String sits between the two int command-id slots, so
        // swapping the request and response ids in a new entry still compiles, yet it would break
        // the plus-10000000 pattern that every entry keeps.
        this.iMMFuncID = iMMFuncID;
        this.iRequestCmdID = iRequestCmdID;
        this.strRequestStructName = strRequestStructName;
        this.iResponseCmdID = iResponseCmdID;
        this.strResponseStructName = strResponseStructName;
    }

    /**
     * Login command: function 101, request 600002, response 600002 + 10000000 = 10600002. Its
     * neighbour MM_NewReauth takes function 466 but the very next request id, 600003, which shows
     * that in this range function ids and request ids move independently.
     */
    public static final NetCmd MM_Auth =  new NetCmd( 101,  600002, "AuthRequest"                       , 10600002 , "AuthResponse"                                                                                                                    );
    public static final NetCmd MM_NewReauth =  new NetCmd( 466,  600003, "NewReauthRequest"                  , 10600003 , "NewReauthResponse"                                                                                                               );
    /**
     * Request 600001 is the lowest request id in the table, one below MM_Auth's 600002, while its
     * function id 102 is one above MM_Auth's 101. MM_NewReg on the next line is a separate command
     * with its own ids (126 and 600108), not a variant sharing these.
     */
    public static final NetCmd MM_Reg =  new NetCmd( 102,  600001, "RegRequest"                        , 10600001 , "RegResponse"                                                                                                                     );
    public static final NetCmd MM_NewReg =  new NetCmd( 126,  600108, "NewRegRequest"                     , 10600108 , "NewRegResponse"                                                                                                                  );
    /**
     * Function 302 with request 600015, response 10600015. The adjacent function 303 belongs to
     * MM_TokenReg with request 600160, so adjacent function ids do not imply adjacent request ids.
     */
    public static final NetCmd MM_GetProfile =  new NetCmd( 302,  600015, "GetProfileRequest"                 , 10600015 , "GetProfileResponse"                                                                                                              );
    /**
     * Function 263 with request 600099. The group commands around it use functions 262 to 266, but
     * their requests spread from 600095 to 600115, so no single offset links them.
     */
    public static final NetCmd MM_UpdateFriend =  new NetCmd( 263,  600099, "UpdateFriendRequest"               , 10600099 , "UpdateFriendResponse"                                                                                                            );
    public static final NetCmd MM_EnterGroupByQrcode =  new NetCmd( 262,  600095, "EnterGroupByQrcodeRequest"         , 10600095 , "EnterGroupByQrcodeResponse"                                                                                                      );
    /**
     * Function 264 pairs with request 600113, while MM_EnterGroupByNum, function 265, pairs with
     * the lower 600112. Sorting these entries by function id and sorting them by request id gives
     * different orders.
     */
    public static final NetCmd MM_SearchGroupByNum =  new NetCmd( 264,  600113, "SearchGroupByNumRequest"          , 10600113 , "SearchGroupByNumResponse"                                                                                                        );
    public static final NetCmd MM_EnterGroupByNum =  new NetCmd( 265,  600112, "EnterGroupByNumRequest"           , 10600112 , "EnterGroupByNumResponse"                                                                                                         );
    /**
     * Function 266 with request 600115. MM_UpdateMemberInfo through MM_GetGroupProfile, functions
     * 267 to 270, take requests 600117 to 600120, and 600116 between them belongs to
     * MM_InviteMobileContact, function 130.
     */
    public static final NetCmd MM_QuitTempGroup =  new NetCmd( 266,  600115, "QuitTempGroupRequest"             , 10600115 , "QuitTempGroupResponse"                                                                                                           );
    /**
     * The struct strings spell out FaceToFaceFriend while the constant says F2FFriend, so code
     * that resolves a struct by name must use the strings in this entry, not the constant's name.
     * Function 526, request 600600, response 10600600.
     */
    public static final NetCmd MM_F2FFriend =  new NetCmd( 526,  600600, "FaceToFaceFriendRequest"           , 10600600 , "FaceToFaceFriendResponse"                                                                                                        );
    /**
     * Function 515 with request 600221, response 10600221. No other entry uses a request from
     * 600215 to 600224, so this id stands apart from its numeric neighbours 600214
     * (MM_GetOnlineInfo) and 600225 (MM_QueryServiceCategory).
     */
    public static final NetCmd MM_RecallMsg =  new NetCmd( 515,  600221, "RecallMsgRequest"                  , 10600221 , "RecallMsgResponse"                                                                                                               );

    /**
     * First of the voice-call commands whose requests run from 600300 to 600307. Their function
     * ids are 181, 170, 171, 172, 173, 174, 180 and 193, so the request ids are consecutive and
     * the function ids are not. Declaration order follows the request ids, with MM_PlugBindOpt
     * placed inside the run.
     */
    public static final NetCmd MM_VoipNewChannel =  new NetCmd( 181,  600300, "VoipNewChannelReq"               , 10600300 , "VoipNewChannelResp"                                                                                                              );
    /**
     * Placed among the voice-call entries but numbered apart from them: function 525, request
     * 600005, response 10600005. Its request id opens the low run 600005 to 600012, which it
     * shares with the game, send-message, activity-center and user-card entries further down.
     */
    public static final NetCmd MM_PlugBindOpt =  new NetCmd( 525,  600005, "PlugBindOptRequest"              , 10600005 , "PlugBindOptResponse"                                                                                                             );
    /**
     * Invite, cancel invite, answer, shut down and sync use functions 170 to 174 for requests
     * 600301 to 600305. For these five the request id is the function id plus 600131, for example
     * 170 + 600131 = 600301.
     */
    public static final NetCmd MM_VoipInvite =  new NetCmd( 170,  600301, "VoipInviteReq"                   , 10600301 , "VoipInviteResp"                                                                                                                  );
    public static final NetCmd MM_VoipCancelInvite =  new NetCmd( 171,  600302, "VoipCancelInviteReq"            , 10600302 , "VoipCancelInviteResp"                                                                                                            );
    public static final NetCmd MM_VoipAnswer =  new NetCmd( 172,  600303, "VoipAnswerReq"                   , 10600303 , "VoipAnswerResp"                                                                                                                  );
    public static final NetCmd MM_VoipShutDown =  new NetCmd( 173,  600304, "VoipShutDownReq"                 , 10600304 , "VoipShutDownResp"                                                                                                                );
    /**
     * Function 174 with request 600305 is the last of the 170-to-174 run (174 + 600131 = 600305),
     * and its response is 600305 + 10000000 = 10600305.
     */
    public static final NetCmd MM_VoipSync =  new NetCmd( 174,  600305, "VoipSyncReq"                     , 10600305 , "VoipSyncResp"                                                                                                                    );
    /**
     * Function 180 with request 600306 breaks the offset of 600131 used just above, since 180 +
     * 600131 = 600311, which is MM_NewCreateWarVoipChannel's request. MM_VoipReport breaks it too,
     * with function 193 and request 600307.
     */
    public static final NetCmd MM_ModVoipRoom =  new NetCmd( 180,  600306, "ModVoipRoomReq"                  , 10600306 , "ModVoipRoomResp"                                                                                                                 );
    public static final NetCmd MM_VoipReport =  new NetCmd( 193,  600307, "VoipReportReq"                   , 10600307 , "VoipReportResp"                                                                                                                  );
    /**
     * Function 451 with request 600069. Requests 600065 to 600069 belong to MM_NewInitData (511),
     * MM_NewSyncData (510), MM_SyncGroupMember (512), MM_MsgReadReceipt (519) and this entry, so
     * the run is consecutive in requests but not in functions.
     */
    public static final NetCmd MM_SyncHistoryMsg =  new NetCmd( 451,  600069, "SyncHistoryMsgRequest"            , 10600069 , "SyncHistoryMsgResponse"                                                                                                          );
    /**
     * Create, add, delete and quit for groups use functions 257 to 260 with requests 600090 to
     * 600093, so for these four the request id is the function id plus 599833: 257 + 599833 =
     * 600090 and 260 + 599833 = 600093. The other three members of the run are declared much
     * further down.
     */
    public static final NetCmd MM_CreateGroup =  new NetCmd( 257,  600090, "CreateGroupRequest"              , 10600090 , "CreateGroupResponse"                                                                                                             );
    /**
     * Function 405 with request 600106, response 10600106. Request 600107 is used by no entry, and
     * 600108 belongs to MM_NewReg with function 126.
     */
    public static final NetCmd MM_AppNewUpdate =  new NetCmd( 405,  600106, "AppNewUpdateRequest"             , 10600106 , "AppNewUpdateResponse"                                                                                                            );
    /**
     * Function 130 with request 600116. This request id lies between the group requests 600115 and
     * 600117, even though its function id is far from theirs.
     */
    public static final NetCmd MM_InviteMobileContact =  new NetCmd( 130,  600116, "InviteMobileContactRequest"       , 10600116 , "InviteMobileContactResponse"                                                                                                     );
    /**
     * Function 294 with request 600617, one below MM_OpenLive's 600618, with no shared offset
     * between the two.
     */
    public static final NetCmd MM_Activity1SetInviter =  new NetCmd( 294,  600617, "Activity1SetInviterRequest"      , 10600617 , "Activity1SetInviterResponse"                                                                                                     );
    /**
     * The Sns commands from here to MM_MMSnsObjectOp use requests 600603 to 600611 with functions
     * 209 to 213, 218 and 410, plus MM_MMSnsSync (214, 600608), which is declared further down.
     * Their constant names carry MM_MMSns, but the struct strings this entry supplies start with
     * Sns.
     */
    public static final NetCmd MM_MMSnsTimeLine =  new NetCmd( 211,  600604, "SnsTimeLineRequest"               , 10600604 , "SnsTimeLineResponse"                                                                                                             );
    public static final NetCmd MM_MMSnsUserPage =  new NetCmd( 212,  600605, "SnsUserPageRequest"               , 10600605 , "SnsUserPageResponse"                                                                                                             );
    public static final NetCmd MM_MMSnsObjectDetail =  new NetCmd( 210,  600607, "SnsObjectDetailRequest"          , 10600607 , "SnsObjectDetailResponse"                                                                                                         );
    /**
     * Function 209 with request 600603 is the lowest of the Sns run. MM_MMSnsTimeLine (211) and
     * MM_MMSnsUserPage (212) take 600604 and 600605, so function 210, MM_MMSnsObjectDetail, lands
     * on 600607 rather than 600604.
     */
    public static final NetCmd MM_MMSnsPost =  new NetCmd( 209,  600603, "SnsPostRequest"                    , 10600603 , "SnsPostResponse"                                                                                                                 );
    public static final NetCmd MM_MMSnsComment =  new NetCmd( 213,  600606, "SnsCommentRequest"                 , 10600606 , "SnsCommentResponse"                                                                                                              );
    /**
     * Function 410 with request 600611 is the only Sns entry whose function id lies outside 209 to
     * 218. Its response is 600611 + 10000000 = 10600611.
     */
    public static final NetCmd MM_MMSnsGetComment =  new NetCmd( 410,  600611, "SnsGetCommentRequest"            , 10600611 , "SnsGetCommentResponse"                                                                                                           );
    public static final NetCmd MM_MMSnsObjectOp =  new NetCmd( 218,  600610, "SnsObjectOpRequest"              , 10600610 , "SnsObjectOpResponse"                                                                                                             );
    /**
     * Function 668 with request 600808 keeps the activity offset of MM_PostGroupActivity, 668 +
     * 600140 = 600808, though it is declared far from the rest of that run.
     */
    public static final NetCmd MM_SnsActivityPage =  new NetCmd( 668,  600808, "SnsActivityPageRequest"          , 10600808 , "SnsActivityPageResponse"                                                                                                         );

    /**
     * Functions 606 to 612 map to requests 801063 to 801069, with request = function + 800457;
     * here 607 + 800457 = 801064. The other members are MM_BatchGetOnlineInfo, the four point
     * queries and MM_ReportAddPoints, all declared further down.
     */
    public static final NetCmd MM_CreateTranscoderJob =  new NetCmd( 607,  801064, "CreateTranscoderJobRequest"         , 10801064 , "CreateTranscoderJobResponse"                                                                                                     );
    /**
     * Function 530 with request 801050, response 10801050. The next entry jumps to 801060, and
     * requests 801051 to 801059 are used by no entry in the table.
     */
    public static final NetCmd MM_CheckDecalsTaskProgress =  new NetCmd( 530,  801050, "CheckDecalsTaskProgressReq"        , 10801050 , "CheckDecalsTaskProgressResp"                                                                                                     );
    /**
     * Function 531 with request 801060. MM_SetEmail (532, 801061) continues one step on in both
     * ids, but MM_VerifyPwd takes 801062 with function 467, so the shared step holds only for this
     * pair.
     */
    public static final NetCmd MM_ReportDecalsTaskProgress =  new NetCmd( 531,  801060, "ReportDecalsTaskProgressReq"       , 10801060 , "ReportDecalsTaskProgressResp"                                                                                                    );
    /**
     * Function 512 with request 600067, between MM_NewSyncData's 600066 and MM_MsgReadReceipt's
     * 600068.
     */
    public static final NetCmd MM_SyncGroupMember =  new NetCmd( 512,  600067, "SyncGroupMemberRequest"           , 10600067 , "SyncGroupMemberResponse"                                                                                                         );
    public static final NetCmd MM_AddGroupMember =  new NetCmd( 258,  600091, "AddGroupMemberRequest"            , 10600091 , "AddGroupMemberResponse"                                                                                                          );
    /**
     * Server time, group profile, update member info and transfer group use functions 267 to 270
     * with requests 600117 to 600120, so request = function + 599850 for all four: 269 + 599850 =
     * 600119. They are declared out of id order, so the pattern shows only in the numbers.
     */
    public static final NetCmd MM_GetServerTime =  new NetCmd( 269,  600119, "GetServerTimeRequest"             , 10600119 , "GetServerTimeResponse"                                                                                                           );
    public static final NetCmd MM_GetGroupProfile =  new NetCmd( 270,  600120, "GetGroupProfileRequest"           , 10600120 , "GetGroupProfileResponse"                                                                                                         );
    public static final NetCmd MM_UpdateMemberInfo =  new NetCmd( 267,  600117, "UpdateMemberInfoRequest"          , 10600117 , "UpdateMemberInfoResponse"                                                                                                        );
    public static final NetCmd MM_TransferGroup =  new NetCmd( 268,  600118, "TransferGroupRequest"             , 10600118 , "TransferGroupResponse"                                                                                                           );
    /**
     * Function 519 with request 600068, response 10600068. It fills the gap between
     * MM_SyncGroupMember (600067) and MM_SyncHistoryMsg (600069).
     */
    public static final NetCmd MM_MsgReadReceipt =  new NetCmd( 519,  600068, "MsgReadReceiptRequest"            , 10600068 , "MsgReadReceiptResponse"                                                                                                          );
    /**
     * Share-file commands use functions 456 to 459 with requests 610314, 610315, 610316 and
     * 610318. Request = function + 609858 holds for the first three (457 + 609858 = 610315) but
     * not for MM_GetChatRoomShareFileSize, whose 610318 is one past MM_TransferChatRoom's 610317.
     */
    public static final NetCmd MM_GetChatRoomShareFileByPage =  new NetCmd( 457,  610315, "GetChatRoomShareFileByPageRequest", 10610315 , "GetChatRoomShareFileByPageResponse"                                                                                                 );
    public static final NetCmd MM_ChatRoomShareFilePost =  new NetCmd( 456,  610314, "ChatRoomShareFilePostRequest"      , 10610314 , "ChatRoomShareFilePostResponse"                                                                                                   );
    public static final NetCmd MM_DelChatRoomShareFile =  new NetCmd( 458,  610316, "DelChatRoomShareFileRequest"       , 10610316 , "DelChatRoomShareFileResponse"                                                                                                    );
    public static final NetCmd MM_GetChatRoomShareFileSize =  new NetCmd( 459,  610318, "GetChatRoomShareFileSizeRequest"   , 10610318 , "GetChatRoomShareFileSizeResponse"                                                                                                        );
    /**
     * Function 411 with request 610301, the lowest of the 6103xx chat-room requests. Others in
     * that range reach 610338 (MM_QueryRecommendGroup) with unrelated function ids.
     */
    public static final NetCmd MM_GetChatRoomProfile =  new NetCmd( 411,  610301, "GetChatRoomProfileRequest"         , 10610301 , "GetChatRoomProfileResponse"                                                                                                      );
    public static final NetCmd MM_GetChatRoomMember =  new NetCmd( 454,  610313, "GetChatRoomMemberRequest"          , 10610313 , "GetChatRoomMemberResponse"                                                                                                       );
    /**
     * Function 399 with request 610310. By request id it lies between MM_ChatRoomPhotoPost
     * (610309) and MM_SetMemberRoomFlag (610311), whose functions are 430 and 442.
     */
    public static final NetCmd MM_FuzzySearchChatRoom =  new NetCmd( 399,  610310, "FuzzySearchChatRoomRequest"        , 10610310 , "FuzzySearchChatRoomResponse"                                                                                                     );
    /**
     * Function 119 with request 610080, the lowest of the 6100xx chat-room requests. The others in
     * that group are 610082, 610083, 610086, 610087 and 610088.
     */
    public static final NetCmd MM_CreateChatRoom =  new NetCmd( 119,  610080, "CreateChatRoomRequest"            , 10610080 , "CreateChatRoomResponse"                                                                                                          );
    public static final NetCmd MM_DelChatRoomMember =  new NetCmd( 179,  610082, "DelChatRoomMemberRequest"         , 10610082 , "DelChatRoomMemberResponse"                                                                                                       );
    public static final NetCmd MM_QuitChatRoom =  new NetCmd( 248,  610083, "QuitChatRoomRequest"               , 10610083 , "QuitChatRoomResponse"                                                                                                            );
    /**
     * Function 392 with request 610086, while MM_InviteChatRoomMember takes function 391 with the
     * higher 610087, so function order and request order run opposite for these two.
     */
    public static final NetCmd MM_VerifyChatRoomMember =  new NetCmd( 392,  610086, "VerifyChatRoomMemberRequest"      , 10610086 , "VerifyChatRoomMemberResponse"                                                                                                    );
    /**
     * Function 396 with request 610088, response 10610088, the highest of the 6100xx chat-room
     * requests.
     */
    public static final NetCmd MM_CloseChatRoom =  new NetCmd( 396,  610088, "CloseChatRoomRequest"              , 10610088 , "CloseChatRoomResponse"                                                                                                           );
    public static final NetCmd MM_AddChatRoomNotice =  new NetCmd( 412,  610302, "AddChatRoomNoticeRequest"          , 10610302 , "AddChatRoomNoticeResponse"                                                                                                       );
    /**
     * Function 416 with request 610306, response 10610306. MM_GetUserChatRoom takes the next
     * request, 610307, with function 420.
     */
    public static final NetCmd MM_SyncChatRoomNoticeByPage =  new NetCmd( 416,  610306, "SyncChatRoomNoticeByPageRequest" , 10610306 , "SyncChatRoomNoticeByPageResponse"                                                                                                      );
    public static final NetCmd MM_SetMemberRoomFlag =  new NetCmd( 442,  610311, "SetMemberRoomFlagRequest"          , 10610311 , "SetMemberRoomFlagResponse"                                                                                                       );
    public static final NetCmd MM_ChatRoomPhotoPost =  new NetCmd( 430,  610309, "ChatRoomPhotoPostRequest"         , 10610309 , "ChatRoomPhotoPostResponse"                                                                                                       );
    public static final NetCmd MM_TransferChatRoom =  new NetCmd( 455,  610317, "TransferChatRoomRequest"          , 10610317 , "TransferChatRoomResponse"                                                                                                        );
    /**
     * Function 434 with request 610319. MM_SyncGroupSignInRecord (435) continues at 610320, so
     * request = function + 609885 holds for these two only, since MM_GetGroupNoticeReadFlag (436)
     * is at 610335.
     */
    public static final NetCmd MM_EditMemberTitleList =  new NetCmd( 434,  610319, "EditMemberTitleListRequest"       , 10610319 , "EditMemberTitleListResponse"                                                                                                     );
    public static final NetCmd MM_InviteChatRoomMember =  new NetCmd( 391,  610087, "InviteChatRoomMemberRequest"      , 10610087 , "InviteChatRoomMemberResponse"                                                                                                    );
    /**
     * Function 420 with request 610307. It follows 610306 of MM_SyncChatRoomNoticeByPage only in
     * the request id; their function ids are 420 and 416.
     */
    public static final NetCmd MM_GetUserChatRoom =  new NetCmd( 420,  610307, "GetUserChatRoomRequest"            , 10610307 , "GetUserChatRoomResponse"                                                                                                         );
    /**
     * Function 106 with request 600020, response 10600020. Functions 101 to 104, 106 and 107 at
     * the top of the table map to scattered requests: 600002, 600001, 600071, 600012, 600020 and
     * 600023.
     */
    public static final NetCmd MM_SearchContact =  new NetCmd( 106,  600020, "SearchContactRequest"            , 10600020 , "SearchContactResponse"                                                                                                           );
    public static final NetCmd MM_EmailOpt =  new NetCmd( 103,  600071, "EmailOptRequest"                  , 10600071 , "EmailOptResponse"                                                                                                                );
    /**
     * Function 532 with request 801061, one step on from MM_ReportDecalsTaskProgress in both ids;
     * MM_VerifyPwd at 801062 does not continue the step.
     */
    public static final NetCmd MM_SetEmail =  new NetCmd( 532,  801061, "SetEmailRequest"                  , 10801061 , "SetEmailResponse"                                                                                                                );
    public static final NetCmd MM_GetUserHeadImg =  new NetCmd( 107,  600023, "GetUserHeadImgRequest"            , 10600023 , "GetUserHeadImgResponse"                                                                                                          );
    public static final NetCmd MM_ReportGroup =  new NetCmd( 398,  600096, "ReportGroupRequest"              , 10600096 , "ReportGroupResponse"                                                                                                             );
    /**
     * Function 511 with request 600065, while MM_NewSyncData uses the lower function 510 with the
     * higher request 600066, so the two ids increase in opposite directions across this pair.
     */
    public static final NetCmd MM_NewInitData =  new NetCmd( 511,  600065, "NewInitDataRequest"              , 10600065 , "NewInitDataResponse"                                                                                                             );
    public static final NetCmd MM_NewSyncData =  new NetCmd( 510,  600066, "NewSyncDataRequest"              , 10600066 , "NewSyncDataResponse"                                                                                                             );
    /**
     * Function 214 with request 600608, after MM_MMSnsObjectDetail's 600607, though it is declared
     * far from the rest of the Sns run. Request 600609 is used by no entry.
     */
    public static final NetCmd MM_MMSnsSync =  new NetCmd( 214,  600608, "SnsSyncRequest"                   , 10600608 , "SnsSyncResponse"                                                                                                                 );
    /**
     * The MeldeLor commands use functions 443, 445, 446 and 447 with requests 610321, 610322,
     * 610323 and 610325. Function 444 and request 610324 are used by no entry, and the names are
     * kept as they stand in both the constants and the struct strings.
     */
    public static final NetCmd MM_SendMeldeLor =  new NetCmd( 443,  610321, "SendMeldeLorRequest"                , 10610321 , "SendMeldeLorResponse"                                                                                                             );
    public static final NetCmd MM_GetMeldeLorReceiveInfo =  new NetCmd( 445,  610322, "GetMeldeLorReceiveInfoRequest"     , 10610322 , "GetMeldeLorReceiveInfoResponse"                                                                                                   );
    /**
     * Function 447 with request 610325. Taken by function, the MeldeLor entries give 610321,
     * 610322, 610323 and 610325, so the two orders agree here, though neither steps evenly.
     */
    public static final NetCmd MM_SearchMeldeLorByPage =  new NetCmd( 447,  610325, "SearchMeldeLorByPageRequest"        , 10610325 , "SearchMeldeLorByPageResponse"                                                                                                     );
    public static final NetCmd MM_UpdateMeldeLor =  new NetCmd( 446,  610323, "UpdateMeldeLorRequest"               , 10610323 , "UpdateMeldeLorResponse"                                                                                                           );
    /**
     * The decals list, my-decals and update entries use requests 800201, 800301 and 800401, a step
     * of 100, with functions 423, 427 and 428. Apart from these three, only MM_batchSyncSetting
     * (800911) uses the 800xxx group.
     */
    public static final NetCmd MM_GetDecalsListInfo =  new NetCmd( 423,  800201, "GetDecalsListInfoRequest"          , 10800201 , "GetDecalsListInfoResponse"                                                                                                       );
    public static final NetCmd MM_GetMyDecalsList =  new NetCmd( 427,  800301, "GetMyDecalsListRequest"            , 10800301 , "GetMyDecalsListResponse"                                                                                                         );
    public static final NetCmd MM_UpdateDecalsInfo =  new NetCmd( 428,  800401, "UpdateDecalsInfoRequest"           , 10800401 , "UpdateDecalsInfoResponse"                                                                                                        );
    /**
     * Function 394 with request 600075, response 10600075.
     */
    public static final NetCmd MM_ModPwd =  new NetCmd( 394,  600075, "ModPwdRequest"                      , 10600075 , "ModPwdResponse"                                                                                                                  );
    /**
     * Function 464 with request 600214. MM_BatchGetOnlineInfo, function 606, is a separate entry
     * in the 801xxx group, not a neighbour of this id.
     */
    public static final NetCmd MM_GetOnlineInfo =  new NetCmd( 464,  600214, "GetOnlineInfoRequest"               , 10600214 , "GetOnlineInfoResponse"                                                                                                           );
    /**
     * Function 418 with request 600111, response 10600111. Requests 600109 and 600110 are used by
     * no entry.
     */
    public static final NetCmd MM_DelUser =  new NetCmd( 418,  600111, "DelUserRequest"                     , 10600111 , "DelUserResponse"                                                                                                                 );
    /**
     * The constant name starts with a lower-case b, unlike the struct strings
     * BatchSyncSettingRequest and BatchSyncSettingResponse. Function 480, request 800911, response
     * 10800911.
     */
    public static final NetCmd MM_batchSyncSetting =  new NetCmd( 480,  800911, "BatchSyncSettingRequest"           , 10800911 , "BatchSyncSettingResponse"                                                                                                        );
    /**
     * Function 260 with request 600093 is the last of the four group commands whose request is
     * function + 599833. MM_DelGroupMember below gives 259 + 599833 = 600092.
     */
    public static final NetCmd MM_QuitGroup =  new NetCmd( 260,  600093, "QuitGroupRequest"                   , 10600093 , "QuitGroupResponse"                                                                                                               );
    public static final NetCmd MM_DelGroupMember =  new NetCmd( 259,  600092, "DelGroupMemberRequest"             , 10600092 , "DelGroupMemberResponse"                                                                                                          );
    /**
     * Game list, bind game and the game room invite take functions 603 to 605 with requests 600006
     * to 600008, so request = function + 599403 (603 + 599403 = 600006). The invite entry's
     * constant says GameInvateMsg, while its struct strings say SendGameRoomInviteMsg.
     */
    public static final NetCmd MM_GetGameList =  new NetCmd( 603,  600006, "GetGameListRequest"                 , 10600006 , "GetGameListResponse"                                                                                                             );
    public static final NetCmd MM_BindGame =  new NetCmd( 604,  600007, "BindGameRequest"                   , 10600007 , "BindGameResponse"                                                                                                                );
    /**
     * Function 112 with request 600070. MM_GetUserGames (108, 600078) and MM_SetUserGame (556,
     * 600121) share no offset with it.
     */
    public static final NetCmd MM_GameAttrList =  new NetCmd( 112,  600070, "GameAttrListRequest"               , 10600070 , "GameAttrListResponse"                                                                                                            );
    public static final NetCmd MM_GetUserGames =  new NetCmd( 108,  600078, "GetUserGamesRequest"               , 10600078 , "GetUserGamesResponse"                                                                                                            );
    /**
     * Public-user commands use functions 700 to 703 with requests 900000 to 900003, so request =
     * function + 899300. MM_ReportPubUser breaks this with function 705 and request 900004, and
     * function 704 belongs to MM_NewSendMsg with request 600009.
     */
    public static final NetCmd MM_ReportPubUserMsg =  new NetCmd( 703,  900003, "ReportPubUserMsgRequest"          , 10900003 , "ReportPubUserMsgResponse"                                                                                                        );
    public static final NetCmd MM_GetPubUserMsgHistory =  new NetCmd( 702,  900002, "GetPubUserMsgHistoryRequest"       , 10900002 , "GetPubUserMsgHistoryResponse"                                                                                                    );
    /**
     * Function 113 with request 610326. The nearby chat-room requests 610327 and 610328 belong to
     * MM_WartimeMeeting (125) and MM_CreateChildChatRoom (272).
     */
    public static final NetCmd MM_UpdateGroupPermission =  new NetCmd( 113,  610326, "UpdateGroupPermissionRequest"     , 10610326 , "UpdateGroupPermissionResponse"                                                                                                   );
    public static final NetCmd MM_GameInvateMsg =  new NetCmd( 605,  600008, "SendGameRoomInviteMsgRequest"     , 10600008 , "SendGameRoomInviteMsgResponse"                                                                                                   );
    public static final NetCmd MM_AddPubUser =  new NetCmd( 700,  900000, "AddPubUserRequest"                , 10900000 , "AddPubUserResponse"                                                                                                               );
    public static final NetCmd MM_GetPubUserProfile =  new NetCmd( 701,  900001, "GetPubUserProfileRequest"          , 10900001 , "GetPubUserProfileResponse"                                                                                                       );
    /**
     * Set and query translate info use functions 121 and 122 with requests 600079 and 600080, so
     * request = function + 599958. MM_GetAwsTempCredentials (123, 600081) keeps the same offset,
     * but the run stops at 600082, which MM_GetUserMeltaVikRecord takes with function 472.
     */
    public static final NetCmd MM_SetTranslateInfo =  new NetCmd( 121,  600079, "SetTranslateInfoRequest"          , 10600079 , "SetTranslateInfoResponse"                                                                                                        );
    public static final NetCmd MM_QueryTranslateInfo =  new NetCmd( 122,  600080, "QueryTranslateInfoRequest"         , 10600080 , "QueryTranslateInfoResponse"                                                                                                      );
    /**
     * Function 467 with request 801062, response 10801062, the only 801xxx entry with a function
     * id in the 400s.
     */
    public static final NetCmd MM_VerifyPwd =  new NetCmd( 467,  801062, "VerifyPwdRequest"                  , 10801062 , "VerifyPwdResponse"                                                                                                               );
    /**
     * First declared of the activity run, where request = function + 600140: 660 + 600140 =
     * 600800. The run covers functions 660 to 669, and MM_DeleteActivity (830, 600810) takes the
     * next request without the offset.
     */
    public static final NetCmd MM_PostGroupActivity =  new NetCmd( 660,  600800, "PostGroupActivityRequest"          , 10600800 , "PostGroupActivityResponse"                                                                                                       );
    public static final NetCmd MM_UpdateGroupActivity =  new NetCmd( 661,  600801, "UpdateGroupActivityRequest"        , 10600801 , "UpdateGroupActivityResponse"                                                                                                     );
    public static final NetCmd MM_ApplyActivity =  new NetCmd( 662,  600802, "ApplyActivityRequest"              , 10600802 , "ApplyActivityResponse"                                                                                                           );
    public static final NetCmd MM_EnterActivityGroup =  new NetCmd( 663,  600803, "EnterActivityGroupRequest"        , 10600803 , "EnterActivityGroupResponse"                                                                                                      );
    public static final NetCmd MM_GetActivityInfo =  new NetCmd( 664,  600804, "GetActivityInfoRequest"            , 10600804 , "GetActivityInfoResponse"                                                                                                         );
    public static final NetCmd MM_GetUserActivityList =  new NetCmd( 666,  600806, "GetUserActivityListRequest"        , 10600806 , "GetUserActivityListResponse"                                                                                                     );
    public static final NetCmd MM_GetGroupActivityStat =  new NetCmd( 667,  600807, "GetGroupActivityStatRequest"       , 10600807 , "GetGroupActivityStatResponse"                                                                                                    );
    /**
     * Function 606 with request 801063, since 606 + 800457 = 801063, the same offset as
     * MM_CreateTranscoderJob and the point commands.
     */
    public static final NetCmd MM_BatchGetOnlineInfo =  new NetCmd( 606,  801063, "BatchGetOnlineInfoRequest"        , 10801063 , "BatchGetOnlineInfoResponse"                                                                                                      );
    /**
     * Function 665 with request 600805 keeps the activity offset (665 + 600140 = 600805), though
     * it is declared after MM_GetGroupActivityStat, function 667.
     */
    public static final NetCmd MM_GetGroupActivityList =  new NetCmd( 665,  600805, "GetGroupActivityListRequest"       , 10600805 , "GetGroupActivityListResponse"                                                                                                    );
    public static final NetCmd MM_GetAwsTempCredentials =  new NetCmd( 123,  600081, "GetAwsTempCredentialsRequest"      , 10600081 , "GetAwsTempCredentialsResponse"                                                                                                   );
    /**
     * Function 137 with request 600022, response 10600022. Request 600021 is used by no entry.
     */
    public static final NetCmd MM_VerifyUser =  new NetCmd( 137,  600022, "VerifyUserRequest"                 , 10600022 , "VerifyUserResponse"                                                                                                              );
    public static final NetCmd MM_WartimeMeeting =  new NetCmd( 125,  610327, "WartimeMeetingRequest"             , 10610327 , "WartimeMeetingResponse"                                                                                                          );
    /**
     * Function 704 with request 600009 lies in the low 6000xx run, though its function id sits
     * next to the public-user commands 700 to 705. MM_SendMsg (104, 600012) is a separate entry
     * with its own ids.
     */
    public static final NetCmd MM_NewSendMsg =  new NetCmd( 704,  600009, "NewSendMsgRequest"                , 10600009 , "NewSendMsgResponse"                                                                                                               );
    /**
     * Function 175 with request 600039, response 10600039, while MM_UploadVoice uses 127 and
     * 600035.
     */
    public static final NetCmd MM_UploadEmoji =  new NetCmd( 175,  600039, "UploadEmojiRequest"                , 10600039 , "UploadEmojiResponse"                                                                                                             );
    public static final NetCmd MM_ReportPubUser =  new NetCmd( 705,  900004, "ReportPubUserRequest"              , 10900004 , "ReportPubUserResponse"                                                                                                           );
    /**
     * Function 439 with request 600201, response 10600201.
     */
    public static final NetCmd MM_UserPhotoUpload =  new NetCmd( 439,  600201, "UserPhotoUploadRequest"            , 10600201 , "UserPhotoUploadResponse"                                                                                                         );
    /**
     * Function 271 with request 610333. The child chat-room entries next to it by function, 272
     * and 273, take the lower requests 610328 and 610329.
     */
    public static final NetCmd MM_CreateAdminChannel =  new NetCmd( 271,  610333, "CreateAdminChannelRequest"         , 10610333 , "CreateAdminChannelResponse"                                                                                                      );
    /**
     * The war voice channel commands use request = function + 600114: create 194 gives 600308,
     * close 195 gives 600309 and op 196 gives 600310. Further down, MM_NewCreateWarVoipChannel
     * (197, 600311) and MM_QueryUserGroupsVoip (198, 600312) keep it. These requests continue the
     * numbering of the voice-call run that ends at 600307.
     */
    public static final NetCmd MM_CreateWarVoipChannel =  new NetCmd( 194,  600308, "CreateWarVoipChannelReq"          , 10600308 , "CreateWarVoipChannelResp"                                                                                                        );
    public static final NetCmd MM_WarVoipChannelOp =  new NetCmd( 196,  600310, "WarVoipChannelOpReq"             , 10600310 , "WarVoipChannelOpResp"                                                                                                            );
    public static final NetCmd MM_CreateChildChatRoom =  new NetCmd( 272,  610328, "CreateChildChatRoomRequest"        , 10610328 , "CreateChildChatRoomResponse"                                                                                                     );
    public static final NetCmd MM_AddChildChatRoomMember =  new NetCmd( 273,  610329, "AddChildChatRoomMemberRequest"     , 10610329 , "AddChildChatRoomMemberResponse"                                                                                                  );
    public static final NetCmd MM_CloseWarVoipChannel =  new NetCmd( 195,  600309, "CloseWarVoipChannelReq"         , 10600309 , "CloseWarVoipChannelResp"                                                                                                          );
    /**
     * Point queries use functions 608 to 611 with requests 801065 to 801068 (608 + 800457 =
     * 801065), and MM_ReportAddPoints extends the run to 612 and 801069.
     */
    public static final NetCmd MM_GetUserPoints =  new NetCmd( 608,  801065, "GetUserPointsRequest"              , 10801065 , "GetUserPointsResponse"                                                                                                           );
    public static final NetCmd MM_GetUserPointsDetails =  new NetCmd( 609,  801066, "GetUserPointsDetailsRequest"       , 10801066 , "GetUserPointsDetailsResponse"                                                                                                    );
    public static final NetCmd MM_GetRoomPoints =  new NetCmd( 610,  801067, "GetRoomPointsRequest"              , 10801067 , "GetRoomPointsResponse"                                                                                                           );
    public static final NetCmd MM_GetRoomPointsRankings =  new NetCmd( 611,  801068, "GetRoomPointsRankingsRequest"      , 10801068 , "GetRoomPointsRankingsResponse"                                                                                                   );
    /**
     * The MeltaVik commands use functions 472 to 479 with requests 600082 to 600089, with request
     * = function + 599610 (472 + 599610 = 600082). The eighth, MM_CheckMeltaVikNewGiftBags, is
     * declared further down, after MM_CheckUserOperateTimes.
     */
    public static final NetCmd MM_GetUserMeltaVikRecord =  new NetCmd( 472,  600082, "GetUserMeltaVikRecordRequest"    , 10600082 , "GetUserMeltaVikRecordResponse"                                                                                                 );
    public static final NetCmd MM_GetMeltaVikByPage =  new NetCmd( 473,  600083, "GetMeltaVikByPageRequest"        , 10600083 , "GetMeltaVikByPageResponse"                                                                                                     );
    public static final NetCmd MM_GetMeltaVikMeldeLorProfile =  new NetCmd( 474,  600084, "GetMeltaVikMeldeLorProfileRequest", 10600084 , "GetMeltaVikMeldeLorProfileResponse"                                                                                          );
    public static final NetCmd MM_ReceiveMeltaVikGift =  new NetCmd( 475,  600085, "ReceiveMeltaVikGiftRequest"     , 10600085 , "ReceiveMeltaVikGiftResponse"                                                                                                   );
    public static final NetCmd MM_CheckMeltaVikGift =  new NetCmd( 476,  600086, "CheckMeltaVikGiftRequest"       , 10600086 , "CheckMeltaVikGiftResponse"                                                                                                     );
    public static final NetCmd MM_GetMeltaVikAllGame =  new NetCmd( 477,  600087, "GetMeltaVikAllGameRequest"       , 10600087 , "GetMeltaVikAllGameResponse"                                                                                                    );
    /**
     * Function 478 with request 600088, since 478 + 599610 = 600088.
     */
    public static final NetCmd MM_GetMeltaVikWithGameByPage =  new NetCmd( 478,  600088, "GetMeltaVikWithGameByPageRequest", 10600088 , "GetMeltaVikWithGameByPageResponse"                                                                                            );
    /**
     * Plugin and category commands use request = function + 899297: 708 gives 900005, 709 gives
     * 900006 and 710 gives 900007, and MM_ClickPubUserMenu continues with 711 and 900008. Request
     * 900009 is used by no entry, and the collection run starting at 712 and 900010 has another
     * offset.
     */
    public static final NetCmd MM_GetPluginList =  new NetCmd( 708,  900005, "GetPluginListReq"                , 10900005 , "GetPluginListResp"                                                                                                               );
    public static final NetCmd MM_GetGameCategoryList =  new NetCmd( 710,  900007, "GetGameCategoryListRequest"       , 10900007 , "GetGameCategoryListResponse"                                                                                                     );
    public static final NetCmd MM_AddPlugin =  new NetCmd( 709,  900006, "AddPluginReq"                     , 10900006 , "AddPluginResp"                                                                                                                   );
    /**
     * Function 612 with request 801069 (612 + 800457 = 801069) closes the 801063 to 801069 run.
     */
    public static final NetCmd MM_ReportAddPoints =  new NetCmd( 612,  801069, "ReportAddPointsRequest"           , 10801069 , "ReportAddPointsResponse"                                                                                                         );
    /**
     * Function 533 with request 600042, response 10600042. MM_GetActivityBoxContent (802) takes
     * the next request, 600043.
     */
    public static final NetCmd MM_CheckUserOperateTimes =  new NetCmd( 533,  600042, "CheckUserOperateTimesRequest"    , 10600042 , "CheckUserOperateTimesResponse"                                                                                                   );
    /**
     * Function 479 with request 600089, the last of the MeltaVik run (479 + 599610 = 600089).
     * Request 600090 continues with MM_CreateGroup under another offset.
     */
    public static final NetCmd MM_CheckMeltaVikNewGiftBags =  new NetCmd( 479,  600089, "CheckMeltaVikNewGiftBagsRequest", 10600089 , "CheckMeltaVikNewGiftBagsResponse"                                                                                            );
    /**
     * Function 127 with request 600035, response 10600035.
     */
    public static final NetCmd MM_UploadVoice =  new NetCmd( 127,  600035, "UploadVoiceRequest"                , 10600035 , "UploadVoiceResponse"                                                                                                             );

    /**
     * FenneVan and talk-room commands use functions 550 to 555 with requests 610500 to 610505,
     * with request = function + 609950 (554 + 609950 = 610504). MM_FenneVanReport, declared later,
     * does not follow it: 557 + 609950 = 610507, yet it uses 610506.
     */
    public static final NetCmd MM_SyncTalkRooms =  new NetCmd( 554,  610504, "SyncTalkRoomsRequest"              , 10610504 , "SyncTalkRoomsResponse"                                                                                                            );
    public static final NetCmd MM_EnterFenneVan =  new NetCmd( 550,  610500, "EnterFenneVanRequest"              , 10610500 , "EnterFenneVanResponse"                                                                                                           );
    public static final NetCmd MM_QuitFenneVan =  new NetCmd( 551,  610501, "QuitFenneVanRequest"               , 10610501 , "QuitFenneVanResponse"                                                                                                            );
    public static final NetCmd MM_GetFenneVanHistoryMsg =  new NetCmd( 552,  610502, "GetFenneVanHistoryMsgRequest"      , 10610502 , "GetFenneVanHistoryMsgResponse"                                                                                                   );
    public static final NetCmd MM_UpdateFenneVanMember =  new NetCmd( 553,  610503, "UpdateFenneVanMemberRequest"       , 10610503 , "UpdateFenneVanMemberResponse"                                                                                                    );
    /**
     * Function 555 with request 610505, the last entry that keeps the 609950 offset.
     */
    public static final NetCmd MM_FenneVanHeartbeat =  new NetCmd( 555,  610505, "FenneVanHeartbeatRequest"        , 10610505 , "FenneVanHeartbeatResponse"                                                                                                       );

    /**
     * Function 711 with request 900008, sharing the plugin entries' offset: 711 + 899297 = 900008.
     */
    public static final NetCmd MM_ClickPubUserMenu =  new NetCmd( 711,  900008, "ClickPubUserMenuRequest"        , 10900008 , "ClickPubUserMenuResponse"                                                                                                        );
    /**
     * Collection commands use request = function + 899298, from 712 and 900010 through 717 and
     * 900015. This entry's struct strings end in Req and Resp, and within the run only
     * MM_GetUserTagList ends its response name in Response.
     */
    public static final NetCmd MM_AddCollection =  new NetCmd( 712,  900010, "AddCollectionReq"               , 10900010 , "AddCollectionResp"                                                                                                               );
    /**
     * Function 715 with request 900013, since 715 + 899298 = 900013. Its request name ends in Req
     * but its response name ends in Response, so the two names are not a suffix swap of each
     * other.
     */
    public static final NetCmd MM_GetUserTagList =  new NetCmd( 715,  900013, "GetUserTagListReq"              , 10900013 , "GetUserTagListResponse"                                                                                                          );
    /**
     * Function 556 with request 600121. MM_SetUserGames (563, 600125) is a distinct command whose
     * name differs from this one only by a trailing s, so picking the constant needs care.
     */
    public static final NetCmd MM_SetUserGame =  new NetCmd( 556,  600121, "SetUserGameRequest"                 , 10600121 , "SetUserGameResponse"                                                                                                             );
    public static final NetCmd MM_GetCollectionList =  new NetCmd( 713,  900011, "GetCollectionListReq"            , 10900011 , "GetCollectionListResp"                                                                                                           );

    /**
     * Ask commands use request = function + 599980, from 620 and 600900 through 632 and 600912
     * (MM_AskEliteLine). Function 625 and request 600905 appear nowhere in the table, so the run
     * has one gap.
     */
    public static final NetCmd MM_AskSearch =  new NetCmd( 620,  600900, "AskSearchRequest"                 , 10600900 , "AskSearchResponse"                                                                                                               );
    public static final NetCmd MM_AskPost =  new NetCmd( 621,  600901, "AskPostRequest"                    , 10600901 , "AskPostResponse"                                                                                                                 );
    public static final NetCmd MM_GetAskProfile =  new NetCmd( 622,  600902, "GetAskProfileRequest"             , 10600902 , "GetAskProfileResponse"                                                                                                           );
    /**
     * Function 623 with request 600903 (623 + 599980). MM_ResetOnLineTimer, declared later, also
     * carries function 623, with request 801070, so between these two only the command ids differ.
     */
    public static final NetCmd MM_AskComment =  new NetCmd( 623,  600903, "AskCommentRequest"                , 10600903 , "AskCommentResponse"                                                                                                              );
    public static final NetCmd MM_AskExPost =  new NetCmd( 624,  600904, "AskExPostRequest"                 , 10600904 , "AskExPostResponse"                                                                                                               );
    public static final NetCmd MM_AskTopicInfo =  new NetCmd( 626,  600906, "AskTopicInfoRequest"             , 10600906 , "AskTopicInfoResponse"                                                                                                            );
    public static final NetCmd MM_AskLine =  new NetCmd( 627,  600907, "AskLineRequest"                  , 10600907 , "AskLineResponse"                                                                                                                 );
    public static final NetCmd MM_AskObjectOp =  new NetCmd( 628,  600908, "AskObjectOpRequest"              , 10600908 , "AskObjectOpResponse"                                                                                                             );
    public static final NetCmd MM_AskUserPage =  new NetCmd( 629,  600909, "AskUserPageRequest"              , 10600909 , "AskUserPageResponse"                                                                                                             );
    public static final NetCmd MM_GetAskCommentPage =  new NetCmd( 630,  600910, "GetAskCommentPageRequest"         , 10600910 , "GetAskCommentPageResponse"                                                                                                       );
    /**
     * Function 631 with request 600911. The Ask run resumes with MM_AskEliteLine (632, 600912)
     * further down.
     */
    public static final NetCmd MM_GetAskReplyCommentPage =  new NetCmd( 631,  600911, "GetAskReplyCommentPageRequest"    , 10600911 , "GetAskReplyCommentPageResponse"                                                                                                  );
    /**
     * Function 716 with request 900014 (716 + 899298). It is declared apart from MM_AddCollection
     * and MM_GetCollectionList but numbered in their run.
     */
    public static final NetCmd MM_GetCollection =  new NetCmd( 716,  900014, "GetCollectionReq"               , 10900014 , "GetCollectionResp"                                                                                                               );
    public static final NetCmd MM_ModCollection =  new NetCmd( 714,  900012, "ModCollectionReq"               , 10900012 , "ModCollectionResp"                                                                                                               );
    /**
     * Function 717 with request 900015, the last of the collection run.
     */
    public static final NetCmd MM_BatchModCollection =  new NetCmd( 717,  900015, "BatchModCollectionReq"          , 10900015 , "BatchModCollectionResp"                                                                                                          );
    /**
     * Function 435 with request 610320, one step on from MM_EditMemberTitleList (434, 610319) in
     * both ids.
     */
    public static final NetCmd MM_SyncGroupSignInRecord =  new NetCmd( 435,  610320, "SyncGroupSignInRecordRequest"    , 10610320 , "SyncGroupSignInRecordResponse"                                                                                                   );

    /**
     * Function 436 with request 610335 and, on the next line, function 437 with request 610336
     * form a pair with request = function + 609899. Request 610334 is used by no entry.
     */
    public static final NetCmd MM_GetGroupNoticeReadFlag =  new NetCmd( 436,  610335, "GetGroupNoticeReadFlagRequest"   , 10610335 , "GetGroupNoticeReadFlagResponse"                                                                                                  );
    public static final NetCmd MM_SendNoticeUnReadNotify =  new NetCmd( 437,  610336, "SendNoticeUnReadNotifyRequest"   , 10610336 , "SendNoticeUnReadNotifyResponse"                                                                                                  );
    /**
     * Function 669 with request 600809 closes the activity run: 669 + 600140 = 600809.
     */
    public static final NetCmd MM_UpdateUserActivityExtInfo =  new NetCmd( 669,  600809, "UpdateUserActivityExtInfoRequest", 10600809 , "UpdateUserActivityExtInfoResponse"                                                                                                );
    /**
     * Follow commands use request = function + 899290: 730 gives 900020, 731 gives 900021, 732
     * gives 900022, and MM_SnsSearchTag's 733 gives 900023. MM_SnsHotPage breaks the run with 736
     * and 900024.
     */
    public static final NetCmd MM_FollowUser =  new NetCmd( 730,  900020, "FollowUserRequest"               , 10900020 , "FollowUserResponse"                                                                                                              );
    public static final NetCmd MM_GetFollowingUser =  new NetCmd( 732,  900022, "GetFollowingUserRequest"         , 10900022 , "GetFollowingUserResponse"                                                                                                        );
    public static final NetCmd MM_GetFollowedUser =  new NetCmd( 731,  900021, "GetFollowedUserRequest"          , 10900021 , "GetFollowedUserResponse"                                                                                                         );
    public static final NetCmd MM_SnsSearchTag =  new NetCmd( 733,  900023, "SnsSearchTagRequest"             , 10900023 , "SnsSearchTagResponse"                                                                                                                 );
    /**
     * Function 736 with request 900024. MM_SnsTagPage (737, 900025) and MM_SnsTagPageByHotness
     * (738, 900026) follow one step at a time, with request = function + 899288.
     */
    public static final NetCmd MM_SnsHotPage =  new NetCmd( 736,  900024, "SnsHotPageRequest"                , 10900024 , "SnsHotPageResponse"                                                                                                               );

    /**
     * Function 623 is the same value that MM_AskComment uses. This entry differs from it in the
     * request id, 801070 against 600903, and so in the response id, 10801070 against 10600903. It
     * is also the only 801xxx entry whose function lies outside 530 to 532, 467 and 606 to 612.
     */
    public static final NetCmd MM_ResetOnLineTimer =  new NetCmd( 623,  801070, "ResetOnLineTimerRequest"          , 10801070 , "ResetOnLineTimerResponse"                                                                                                        );

    public static final NetCmd MM_SnsTagPage =  new NetCmd( 737,  900025, "SnsTagPageRequest"                , 10900025 , "SnsTagPageResponse"                                                                                                               );
    /**
     * Top-gamer commands use request = function + 899280: 750 gives 900030 and 751 gives 900031,
     * and further down 752 gives 900032 and 753 gives 900033.
     */
    public static final NetCmd MM_RecommendTopGamer =  new NetCmd( 751,  900031, "RecommendTopGamerReq"           , 10900031 , "RecommendTopGamerResp"                                                                                                           );
    public static final NetCmd MM_AskEliteLine =  new NetCmd( 632,  600912, "AskEliteLineRequest"             , 10600912 , "AskEliteLineResponse"                                                                                                            );
    public static final NetCmd MM_GetTopGamerList =  new NetCmd( 750,  900030, "GetTopGamerListReq"              , 10900030 , "GetTopGamerListResp"                                                                                                             );
    /**
     * Game statistics and groups-by-game take functions 558 and 559 with requests 600123 and
     * 600124, with request = function + 599565. MM_SetUserGame (556, 600121) has the same offset,
     * request 600122 is used by no entry, and MM_SetUserGames (563, 600125) has another offset.
     */
    public static final NetCmd MM_QueryGameStatis =  new NetCmd( 558,  600123, "QueryGameStatisRequest"          , 10600123 , "QueryGameStatisResponse"                                                                                                         );
    public static final NetCmd MM_QueryGroupsByGame =  new NetCmd( 559,  600124, "QueryGroupsByGameRequest"         , 10600124 , "QueryGroupsByGameResponse"                                                                                                       );

    /**
     * Live commands use request = function + 599858 from 760 (600618) through 767 (600625).
     * MM_LiveVideoView (768) leaves the run for 606009, MM_CheckLiveByMobile (769) uses 600626
     * instead of 600627, and MM_FansList (770) takes 600627.
     */
    public static final NetCmd MM_GetLiveList =  new NetCmd( 761,  600619, "GetLiveListRequest"               , 10600619 , "GetLiveListResponse"                                                                                                             );

    public static final NetCmd MM_GetLiveTagPage =  new NetCmd( 763,  600621, "GetLiveTagPageRequest"            , 10600621 , "GetLiveTagPageResponse"                                                                                                          );
    /**
     * Function 468 with request 600050 opens a request run, 600050 to 600059, that
     * MM_GetSysHeadImg, the dice entries, MM_GetMedalDetail and the VIP entries fill, with
     * function ids from several unrelated ranges.
     */
    public static final NetCmd MM_NewMeldeLorSubscribe =  new NetCmd( 468,  600050, "NewMeldeLorSubscribeRequest"       , 10600050 , "NewMeldeLorSubscribeResponse"                                                                                                     );
    public static final NetCmd MM_SendMsg =  new NetCmd( 104,  600012, "SendMsgRequest"                    , 10600012 , "SendMsgResponse"                                                                                                                 );
    public static final NetCmd MM_GetLiveProfile =  new NetCmd( 762,  600620, "GetLiveProfileRequest"            , 10600620 , "GetLiveProfileResponse"                                                                                                          );
    public static final NetCmd MM_OpenLive =  new NetCmd( 760,  600618, "OpenLiveRequest"                  , 10600618 , "OpenLiveResponse"                                                                                                                );
    /**
     * System head image and the four dice commands use functions 250 to 254 with requests 600051
     * to 600055, with request = function + 599801 (252 + 599801 = 600053).
     */
    public static final NetCmd MM_GetSysHeadImg =  new NetCmd( 250,  600051, "GetSysHeadImgRequest"             , 10600051 , "GetSysHeadImgResponse"                                                                                                           );
    public static final NetCmd MM_GetDiceGameProfile =  new NetCmd( 251,  600052, "GetDiceGameProfileRequest"        , 10600052 , "GetDiceGameProfileResponse"                                                                                                      );
    public static final NetCmd MM_BetDice =  new NetCmd( 252,  600053, "BetDiceRequest"                    , 10600053 , "BetDiceResponse"                                                                                                                 );
    public static final NetCmd MM_GetDiceGameBetInfo =  new NetCmd( 253,  600054, "GetDiceGameBetInfoRequest"        , 10600054 , "GetDiceGameBetInfoResponse"                                                                                                      );
    public static final NetCmd MM_GetDiceGameSimpleInfo =  new NetCmd( 254,  600055, "GetDiceGameSimpleInfoRequest"     , 10600055 , "GetDiceGameSimpleInfoResponse"                                                                                                   );
    public static final NetCmd MM_GetLiveHotSearch =  new NetCmd( 765,  600623, "GetLiveHotSearchReq"            , 10600623 , "GetLiveHotSearchResp"                                                                                                            );
    public static final NetCmd MM_SearchLive =  new NetCmd( 764,  600622, "SearchLiveReq"                  , 10600622 , "SearchLiveResp"                                                                                                                  );
    /**
     * The constant says GetHistoryVideo, while the struct strings read GetHistoryVideReq and
     * GetHistoryVideResp; the entry carries the strings as they stand. Function 767, request
     * 600625.
     */
    public static final NetCmd MM_GetHistoryVideo =  new NetCmd( 767,  600625, "GetHistoryVideReq"             , 10600625 , "GetHistoryVideResp"                                                                                                              );
    /**
     * Function 560 with request 600056. The struct strings add DetailInfo where the constant says
     * Detail.
     */
    public static final NetCmd MM_GetMedalDetail =  new NetCmd( 560,  600056, "GetMedalDetailInfoRequest"       , 10600056 , "GetMedalDetailInfoResponse"                                                                                                      );
    public static final NetCmd MM_RecommendLive =  new NetCmd( 766,  600624, "RecommendLiveReq"               , 10600624 , "RecommendLiveResp"                                                                                                               );
    /**
     * Function 768 with request 606009, one of only two entries in the 606xxx group; the other is
     * MM_CheckLiveVideo (771, 606010).
     */
    public static final NetCmd MM_LiveVideoView =  new NetCmd( 768,  606009, "LiveVideoViewRequest"            , 10606009 , "LiveVideoViewResponse"                                                                                                           );
    /**
     * Function 148 with request 600060, with struct names LbsRequest and LbsResponse.
     * MM_LbsLiveRoomFind (150, 600062) shares the offset request = function + 599912, and request
     * 600061 is used by no entry.
     */
    public static final NetCmd MM_LbsFind =  new NetCmd( 148,  600060, "LbsRequest"                       , 10600060 , "LbsResponse"                                                                                                                     );

    /**
     * Function 752 with request 900032 keeps the top-gamer offset: 752 + 899280 = 900032.
     */
    public static final NetCmd MM_TopGamerQualification =  new NetCmd( 752,  900032, "TopGamerQualificationReq"       , 10900032 , "TopGamerQualificationResp"                                                                                                       );
    public static final NetCmd MM_CheckLiveByMobile =  new NetCmd( 769,  600626, "CheckLiveByMobileRequest"        , 10600626 , "CheckLiveByMobileResponse"                                                                                                       );
    /**
     * Function 255 with request 600225 is outside the 250-to-254 offset, since 255 + 599801 =
     * 600056, which is MM_GetMedalDetail's request.
     */
    public static final NetCmd MM_QueryServiceCategory =  new NetCmd( 255,  600225, "QueryServiceCategoryRequest"      , 10600225 , "QueryServiceCategoryResponse"                                                                                                    );

    /**
     * Function 557 with request 610506 sits one below the talk-room offset: 557 + 609950 = 610507.
     */
    public static final NetCmd MM_FenneVanReport =  new NetCmd( 557,  610506, "FenneVanReportRequest"            , 10610506 , "FenneVanReportResponse"                                                                                                          );

    public static final NetCmd MM_LbsLiveRoomFind =  new NetCmd( 150,  600062, "LbsLiveRoomRequest"                , 10600062 , "LbsLiveRoomResponse"                                                                                                             );

    public static final NetCmd MM_SnsTagPageByHotness =  new NetCmd( 738,  900026, "SnsTagPageByHotnessRequest"       , 10900026 , "SnsTagPageByHotnessResponse"                                                                                                     );
    /**
     * VIP commands use request = function + 599237: edit 820 gives 600057, get 821 gives 600058,
     * and MM_QueryLastBirthVipUsers' 822 gives 600059.
     */
    public static final NetCmd MM_GetVipUserInfo =  new NetCmd( 821,  600058, "GetVipUserInfoRequest"            , 10600058 , "GetVipUserInfoResponse"                                                                                                          );
    public static final NetCmd MM_EditVipUserInfo =  new NetCmd( 820,  600057, "EditVipUserInfoRequest"           , 10600057 , "EditVipUserInfoResponse"                                                                                                         );
    /**
     * Function 850 with request 900050 fits request = function + 899200. That offset is shared by
     * MM_Skin (860, 900060), the invite entries (880, 881), the game-profile entries (890 to 892)
     * and the information entries 900 to 913.
     */
    public static final NetCmd MM_GongLve =  new NetCmd( 850,  900050, "GongLveRequest"                    , 10900050 , "GongLveResponse"                                                                                                                 );
    public static final NetCmd MM_QueryLastBirthVipUsers =  new NetCmd( 822,  600059, "QueryLastBirthVipUsersRequest"   , 10600059 , "QueryLastBirthVipUsersResponse"                                                                                                );

    /**
     * Function 831 with request 610337, while MM_DeleteActivity below uses 830 with 600810, so
     * these adjacent function ids land in different request groups.
     */
    public static final NetCmd MM_BatchVerifyChatRoom =  new NetCmd( 831,  610337, "BatchVerifyChatRoomRequest"      , 10610337 , "BatchVerifyChatRoomResponse"                                                                                                     );
    public static final NetCmd MM_DeleteActivity =  new NetCmd( 830,  600810, "DeleteActivityRequest"            , 10600810 , "DeleteActivityResponse"                                                                                                          );
    /**
     * Function 860 with request 900060, response 10900060. The struct strings SkinRequest and
     * SkinResponse are distinct from MM_NewSkin's NewSkinRequest in the 611xxx band.
     */
    public static final NetCmd MM_Skin =  new NetCmd( 860,  900060, "SkinRequest"                       , 10900060 , "SkinResponse"                                                                                                                    );
    /**
     * Function 770 with request 600627, the request that the live offset would have given
     * MM_CheckLiveByMobile.
     */
    public static final NetCmd MM_FansList =  new NetCmd( 770,  600627, "FansListRequest"                  , 10600627 , "FansListResponse"                                                                                                                );


    /**
     * Function 771 with request 606010, one after MM_LiveVideoView's 606009.
     */
    public static final NetCmd MM_CheckLiveVideo =  new NetCmd( 771,  606010, "CheckLiveVideoReq"               , 10606010 , "CheckLiveVideoResp"                                                                                                              );
    public static final NetCmd MM_GetLatestTopGamer =  new NetCmd( 753,  900033, "GetLatestTopGamerReq"           , 10900033 , "GetLatestTopGamerResp"                                                                                                           );

    /**
     * Invite stats and set invitor use 880 and 881 with 900080 and 900081, with request = function
     * + 899200.
     */
    public static final NetCmd MM_GetInviteStats =  new NetCmd( 880,  900080, "GetInviteStatsRequest"           , 10900080 , "GetInviteStatsResponse"                                                                                                          );
    public static final NetCmd MM_SetInvitor =  new NetCmd( 881,  900081, "SetInvitorRequest"               , 10900081 , "SetInvitorResponse"                                                                                                              );
    /**
     * Function 197 with request 600311 (197 + 600114) belongs to the war voice channel run, though
     * it is declared well after the rest of it.
     */
    public static final NetCmd MM_NewCreateWarVoipChannel =  new NetCmd( 197,  600311, "NewCreateWarVoipChannelReq"      , 10600311 , "NewCreateWarVoipChannelResp"                                                                                                     );

    /**
     * Activity center and user card take requests 600010 and 600011 with functions 801 and 800, so
     * function order is reversed against request order. MM_GetUserCard's struct strings are
     * GetMyGameCardReq and GetMyGameCardResp, unlike its constant name.
     */
    public static final NetCmd MM_GetActivityCenter =  new NetCmd( 801,  600010, "GetActivityCenterReq"            , 10600010 , "GetActivityCenterResp"                                                                                                           );
    public static final NetCmd MM_GetUserCard =  new NetCmd( 800,  600011, "GetMyGameCardReq"               , 10600011 , "GetMyGameCardResp"                                                                                                               );
    /**
     * Function 802 with request 600043. MM_GetActivityCenter (801) is at 600010, so functions 800
     * to 802 share no offset.
     */
    public static final NetCmd MM_GetActivityBoxContent =  new NetCmd( 802,  600043, "GetActivityBoxContentReq"       , 10600043 , "GetActivityBoxContentResp"                                                                                                       );
    /**
     * Function 198 with request 600312, the last of the war voice channel run (198 + 600114 =
     * 600312).
     */
    public static final NetCmd MM_QueryUserGroupsVoip =  new NetCmd( 198,  600312, "QueryUserGroupsVoipReq"         , 10600312 , "QueryUserGroupsVoipResp"                                                                                                         );

    /**
     * Game profile, evaluation and evaluation op use 890 to 892 with 900090 to 900092, with
     * request = function + 899200.
     */
    public static final NetCmd MM_GetGameProfile =  new NetCmd( 890,  900090, "GetGameProfileReq"               , 10900090 , "GetGameProfileResp"                                                                                                              );
    public static final NetCmd MM_GetGameEvaluation =  new NetCmd( 891,  900091, "GetGameEvaluationReq"            , 10900091 , "GetGameEvaluationResp"                                                                                                           );
    public static final NetCmd MM_OpGameEvaluation =  new NetCmd( 892,  900092, "OpGameEvaluationReq"             , 10900092 , "OpGameEvaluationResp"                                                                                                            );
    /**
     * Information commands 900 to 913 map to 900100 to 900113 under the same offset of 899200, but
     * they are declared out of order, with MM_InformationComment (904) after 911.
     * MM_GetCommentByCommentId (914) then leaves the 900xxx group for 600629.
     */
    public static final NetCmd MM_InformationTimeLine =  new NetCmd( 900,  900100, "InformationTimeLineReq"          , 10900100 , "InformationTimeLineResp"                                                                                                         );
    /**
     * The constant says InformationModules, while the struct strings add Get:
     * GetInformationModulesReq and GetInformationModulesResp.
     */
    public static final NetCmd MM_InformationModules =  new NetCmd( 901,  900101, "GetInformationModulesReq"        , 10900101 , "GetInformationModulesResp"                                                                                                       );
    public static final NetCmd MM_GetInformationComments =  new NetCmd( 902,  900102, "GetInformationCommentsReq"       , 10900102 , "GetInformationCommentsResp"                                                                                                      );
    public static final NetCmd MM_GetInformationReplyComments =  new NetCmd( 903,  900103, "GetInformationReplyCommentsReq", 10900103 , "GetInformationReplyCommentsResp"                                                                                                 );
    public static final NetCmd MM_InformationOp =  new NetCmd( 905,  900105, "InformationOpReq"                 , 10900105 , "InformationOpResp"                                                                                                               );
    public static final NetCmd MM_InformationDetail =  new NetCmd( 906,  900106, "InformationDetailReq"            , 10900106 , "InformationDetailResp"                                                                                                           );
    public static final NetCmd MM_GetUnReadInfoMentionCount =  new NetCmd( 907,  900107, "GetUnReadInfoMentionCountReq"   , 10900107 , "GetUnReadInfoMentionCountResp"                                                                                                  );
    public static final NetCmd MM_GetInfoMentionMsg =  new NetCmd( 908,  900108, "GetInfoMentionMsgReq"            , 10900108 , "GetInfoMentionMsgResp"                                                                                                           );
    public static final NetCmd MM_GetInfoSpecifyComment =  new NetCmd( 909,  900109, "GetInfoSpecifyCommentReq"       , 10900109 , "GetInfoSpecifyCommentResp"                                                                                                       );
    public static final NetCmd MM_AddInfoScanCount =  new NetCmd( 910,  900110, "AddInfoScanCountReq"            , 10900110 , "AddInfoScanCountResp"                                                                                                            );
    public static final NetCmd MM_GetInfoSpecifyReplyComment =  new NetCmd( 911,  900111, "GetInfoSpecifyReplyCommentReq" , 10900111 , "GetInfoSpecifyReplyCommentResp"                                                                                                  );
    /**
     * Function 904 with request 900104 fills the gap between MM_GetInformationReplyComments (903)
     * and MM_InformationOp (905), though it is declared after 911.
     */
    public static final NetCmd MM_InformationComment =  new NetCmd( 904,  900104, "InformationCommentReq"          , 10900104 , "InformationCommentResp"                                                                                                          );
    public static final NetCmd MM_GetInfoLangs =  new NetCmd( 912,  900112, "GetInfoLangsReq"                 , 10900112 , "GetInfoLangsResp"                                                                                                                );
    /**
     * Function 303 with request 600160, response 10600160.
     */
    public static final NetCmd MM_TokenReg =  new NetCmd( 303,  600160, "TokenRegReq"                    , 10600160 , "TokenRegResp"                                                                                                                    );
    /**
     * Function 913 with request 900113. The constant shortens the struct strings'
     * GameCategoryListForInfo to GCListForInfo.
     */
    public static final NetCmd MM_GetGCListForInfo =  new NetCmd( 913,  900113, "GetGameCategoryListForInfoRequest", 10900113 , "GetGameCategoryListForInfoResponse"                                                                                                 );
    /**
     * Function 914 with request 600629. By the offset of 899200, function 914 would give 900114,
     * which MM_GetSpecialInfoProfile takes instead with function 915.
     */
    public static final NetCmd MM_GetCommentByCommentId =  new NetCmd( 914,  600629, "GetCommentByCommentIdReq"        , 10600629 , "GetCommentByCommentIdResp"                                                                                                       );
    /**
     * Special info and video commands use request = function + 899199 from 915 (900114) through
     * 919 (900118). Functions 921 to 935 then map to 900120 to 900134 with the same offset.
     */
    public static final NetCmd MM_GetSpecialInfoProfile =  new NetCmd( 915,  900114, "GetSpecialInfoProfileReq"       , 10900114 , "GetSpecialInfoProfileResp"                                                                                                       );
    public static final NetCmd MM_SpecialInfoComment =  new NetCmd( 916,  900115, "SpecialInfoCommentReq"          , 10900115 , "SpecialInfoCommentResp"                                                                                                               );
    public static final NetCmd MM_GetSpecialInfoList =  new NetCmd( 917,  900116, "GetSpecialInfoListReq"          , 10900116 , "GetSpecialInfoListResp"                                                                                                          );
    public static final NetCmd MM_GetVideoComments =  new NetCmd( 918,  900117, "GetVideoCommentsReq"            , 10900117 , "GetVideoCommentsResp"                                                                                                            );
    public static final NetCmd MM_GetVideoReplyComments =  new NetCmd( 919,  900118, "GetVideoReplyCommentsReq"       , 10900118 , "GetVideoReplyCommentsResp"                                                                                                       );
    /**
     * Function 785 with request 900119 takes the slot the 899199 offset would give function 920,
     * which no entry uses, since 920 + 899199 = 900119.
     */
    public static final NetCmd MM_VideoComment =  new NetCmd( 785,  900119, "VideoCommentReq"                 , 10900119 , "VideoCommentResp"                                                                                                                );
    /**
     * Function 921 with request 900120 resumes the offset of 899199.
     */
    public static final NetCmd MM_VideoOp =  new NetCmd( 921,  900120, "VideoOpReq"                      , 10900120 , "VideoOpResp"                                                                                                                     );
    public static final NetCmd MM_GetVideoLikeList =  new NetCmd( 925,  900124, "GetVideoLikeListReq"             , 10900124 , "GetVideoLikeListResp"                                                                                                            );
    public static final NetCmd MM_GetVideoSpecifyComment =  new NetCmd( 924,  900123, "GetVideoSpecifyCommentReq"      , 10900123 , "GetVideoSpecifyCommentResp"                                                                                                      );
    public static final NetCmd MM_GetUnReadVideoMentionCount =  new NetCmd( 922,  900121, "GetUnReadVideoMentionCountReq"  , 10900121 , "GetUnReadVideoMentionCountResp"                                                                                                 );
    public static final NetCmd MM_GetVideoMentionMsg =  new NetCmd( 923,  900122, "GetVideoMentionMsgReq"           , 10900122 , "GetVideoMentionMsgResp"                                                                                                          );
    /**
     * Daily sign-in commands use 561 and 562 with requests 600170 and 600180, ten apart. Requests
     * 600171 to 600179 are used by no entry.
     */
    public static final NetCmd MM_GetDailySignIn =  new NetCmd( 561,  600170, "GetDailySignInRequest"           , 10600170 , "GetDailySignInResponse"                                                                                                          );
    public static final NetCmd MM_DailySignIn =  new NetCmd( 562,  600180, "DailySignInRequest"               , 10600180 , "DailySignInResponse"                                                                                                             );

    /**
     * Function 926 with request 900125, since 926 + 899199 = 900125.
     */
    public static final NetCmd MM_GetHistoryVideoItem =  new NetCmd( 926,  900125, "GetHistoryVideoItemReq"          , 10900125 , "GetHistoryVideoItemResp"                                                                                                         );

    /**
     * Function 563 with request 600125, a separate command from MM_SetUserGame (556, 600121),
     * whose name lacks the trailing s.
     */
    public static final NetCmd MM_SetUserGames =  new NetCmd( 563,  600125, "SetUserGamesRequest"               , 10600125 , "SetUserGamesResponse"                                                                                                            );

    /**
     * Card commands use 927 to 935 with 900126 to 900134 (927 + 899199 = 900126). They are
     * declared out of order, with MM_GetCardAlbumList (932) before MM_CollectAllCard (934) and
     * MM_GetCardRankList (933).
     */
    public static final NetCmd MM_FetchUserCardList =  new NetCmd( 927,  900126, "FetchUserCardListReq"             , 10900126 , "FetchUserCardListResp"                                                                                                           );
    public static final NetCmd MM_GetCardPoolList =  new NetCmd( 928,  900127, "GetCardPoolListReq"              , 10900127 , "GetCardPoolListResp"                                                                                                             );
    /**
     * The struct strings spell GetCardAlbumlistReq and GetCardAlbumlistResp with a lower-case l,
     * unlike the constant name.
     */
    public static final NetCmd MM_GetCardAlbumList =  new NetCmd( 932,  900131, "GetCardAlbumlistReq"             , 10900131 , "GetCardAlbumlistResp"                                                                                                            );
    public static final NetCmd MM_CollectAllCard =  new NetCmd( 934,  900133, "CollectAllCardReq"               , 10900133 , "CollectAllCardResp"                                                                                                              );
    public static final NetCmd MM_GetCardRankList =  new NetCmd( 933,  900132, "GetCardRankListReq"              , 10900132 , "GetCardRankListResp"                                                                                                             );
    public static final NetCmd MM_GetCurDrawCardRule =  new NetCmd( 929,  900128, "GetCurDrawCardRuleReq"           , 10900128 , "GetCurDrawCardRuleResp"                                                                                                          );
    public static final NetCmd MM_DrawCard =  new NetCmd( 930,  900129, "DrawCardReq"                    , 10900129 , "DrawCardResp"                                                                                                                    );
    public static final NetCmd MM_GetRecentDrawCardList =  new NetCmd( 931,  900130, "GetRecentDrawCardListReq"       , 10900130 , "GetRecentDrawCardListResp"                                                                                                       );
    public static final NetCmd MM_MergeChipCard =  new NetCmd( 935,  900134, "MergeChipCardReq"                , 10900134 , "MergeChipCardResp"                                                                                                               );

    /**
     * Function 564 with request 610338, the highest 6103xx request. The struct strings use
     * QueryRecommendGroups, plural, unlike the constant.
     */
    public static final NetCmd MM_QueryRecommendGroup =  new NetCmd( 564,  610338, "QueryRecommendGroupsRequest"       , 10610338 , "QueryRecommendGroupsResponse"                                                                                                    );
    /**
     * Function 950 with request 900200. With the offset of 899200, function 950 would give 900150,
     * so this entry lies outside the information run.
     */
    public static final NetCmd MM_CheckFunction =  new NetCmd( 950,  900200, "CheckFunctionReq"                , 10900200 , "CheckFunctionResp"                                                                                                               );
    /**
     * Function 899 with request 900135, one past the card run's 900134, though its function id is
     * below that run's.
     */
    public static final NetCmd MM_CheckNewInfos =  new NetCmd( 899,  900135, "CheckNewInfosRequest"             , 10900135 , "CheckNewInfosResponse"                                                                                                           );

    /**
     * The big-room (chat room) commands that ChatRoomModule and RoomMsgHandler send, and the
     * contact check of UnionModule. Their ids
     * take a band of their own (functions 1001 on, requests 611001 on) that no entry above uses.
     */
    public static final NetCmd MM_CreateBigRoom =  new NetCmd( 1001,  611001, "CreateBigRoomReq", 10611001, "CreateBigRoomResp");
    /**
     * Across this band, request = function + 610000: 1002 + 610000 = 611002, with response
     * 10611002. The ids climb by one per line from 1001 to 1022, so declaration order and id order
     * agree.
     */
    public static final NetCmd MM_GetBigRoom =  new NetCmd( 1002,  611002, "GetBigRoomReq", 10611002, "GetBigRoomResp");
    public static final NetCmd MM_BigRoomMemberOpt =  new NetCmd( 1003,  611003, "BigRoomMemberOptReq", 10611003, "BigRoomMemberOptResp");
    /**
     * The constant says GetBigRoomOpt, while the struct strings are BigRoomOptReq and
     * BigRoomOptResp.
     */
    public static final NetCmd MM_GetBigRoomOpt =  new NetCmd( 1004,  611004, "BigRoomOptReq", 10611004, "BigRoomOptResp");
    public static final NetCmd MM_GetBigRoomByRoomId =  new NetCmd( 1005,  611005, "GetBigRoomByRoomIdReq", 10611005, "GetBigRoomByRoomIdResp");
    public static final NetCmd MM_GetBigRoomMemberList =  new NetCmd( 1006,  611006, "GetBigRoomMemberListReq", 10611006, "GetBigRoomMemberListResp");
    public static final NetCmd MM_ModBigRoom =  new NetCmd( 1007,  611007, "ModBigRoomInfoReq", 10611007, "ModBigRoomInfoResp");
    /**
     * The constant name is spelt Stauts, as it stands, while the struct strings spell
     * ModBigRoomMemberStatusReq and ModBigRoomMemberStatusResp; the entry carries only these
     * strings.
     */
    public static final NetCmd MM_ModBigRoomMemberStauts =  new NetCmd( 1008,  611008, "ModBigRoomMemberStatusReq", 10611008, "ModBigRoomMemberStatusResp");
    public static final NetCmd MM_GetBigRoomUserCard =  new NetCmd( 1009,  611009, "GetBigRoomUserCardReq", 10611009, "GetBigRoomUserCardResp");
    public static final NetCmd MM_FuzzySearchBigRoomMember =  new NetCmd( 1010,  611010, "FuzzySearchBigRoomMemberReq", 10611010, "FuzzySearchBigRoomMemberResp");
    public static final NetCmd MM_FuzzySearchBigRoomBlack =  new NetCmd( 1011,  611011, "FuzzySearchBigRoomBlackReq", 10611011, "FuzzySearchBigRoomBlackResp");
    public static final NetCmd MM_GetBigRoomBlackList =  new NetCmd( 1012,  611012, "GetBigRoomBlackListReq", 10611012, "GetBigRoomBlackListResp");
    public static final NetCmd MM_BigRoomBanUser =  new NetCmd( 1013,  611013, "BigRoomBanUserReq", 10611013, "BigRoomBanUserResp");
    public static final NetCmd MM_GetBigRoomActiveMemberList =  new NetCmd( 1014,  611014, "GetBigRoomActiveMemberListReq", 10611014, "GetBigRoomActiveMemberListResp");
    /**
     * Unlike the Req and Resp names around it, this entry's struct strings end in Request and
     * Response.
     */
    public static final NetCmd MM_BigRoomMemberBannedBySpam =  new NetCmd( 1015,  611015, "BigRoomMemberBannedBySpamRequest", 10611015, "BigRoomMemberBannedBySpamResponse");
    public static final NetCmd MM_GetBigRoomShareShortUrl =  new NetCmd( 1016,  611016, "GetBigRoomShareShortUrlReq", 10611016, "GetBigRoomShareShortUrlResp");
    public static final NetCmd MM_DecodeBigRoomShareShortUrl =  new NetCmd( 1017,  611017, "DecodeBigRoomShareShortUrlReq", 10611017, "DecodeBigRoomShareShortUrlResp");
    public static final NetCmd MM_GetBigRoomHistoryMsg =  new NetCmd( 1018,  611018, "GetBigRoomHistoryMsgReq", 10611018, "GetBigRoomHistoryMsgResp");
    /**
     * Function 1019 with request 611019 and response 10611019 follows the band's offset.
     */
    public static final NetCmd MM_CheckUserContact =  new NetCmd( 1019,  611019, "CheckUserContactReq", 10611019, "CheckUserContactResp");
    /** The task and feed commands of PointsManager, in the same band. */
    public static final NetCmd MM_GetUserTaskInfo =  new NetCmd( 1020,  611020, "GetUserTaskInfoReq", 10611020, "GetUserTaskInfoResp");
    /**
     * Function 1021 with request 611021, since 1021 + 610000 = 611021.
     */
    public static final NetCmd MM_GetFeedRecommend =  new NetCmd( 1021,  611021, "GetFeedRecommendReq", 10611021, "GetFeedRecommendResp");
    /**
     * Function 1022 with request 611022, the last of the run from 1001. The band resumes at 1051
     * and 1101, and no entry uses 1023 to 1050.
     */
    public static final NetCmd MM_SetTaskNotice =  new NetCmd( 1022,  611022, "SetTaskNoticeReq", 10611022, "SetTaskNoticeResp");
    /** The content, sticker and skin commands of SnsManager, StickerManager and SkinRepository, in a band of their own (functions 1201 on, requests 611201 on). */
    public static final NetCmd MM_ContentSync =  new NetCmd( 1201,  611201, "ContentSyncRequest", 10611201, "ContentSyncResponse");
    /**
     * Function 1202 with request 611202 (1202 + 610000). The content band steps by one per line
     * through 1212.
     */
    public static final NetCmd MM_CustomImgGet =  new NetCmd( 1202,  611202, "CustomImgGetRequest", 10611202, "CustomImgGetResponse");
    public static final NetCmd MM_CustomImgOpt =  new NetCmd( 1203,  611203, "CustomImgOptRequest", 10611203, "CustomImgOptResponse");
    /**
     * The constant says GetListModTime, while the struct strings read GetSkinLastModTimeRequest
     * and GetSkinLastModTimeResponse.
     */
    public static final NetCmd MM_GetListModTime =  new NetCmd( 1204,  611204, "GetSkinLastModTimeRequest", 10611204, "GetSkinLastModTimeResponse");
    public static final NetCmd MM_GetNewContentCommentList =  new NetCmd( 1205,  611205, "GetNewContentCommentRequest", 10611205, "GetNewContentCommentResponse");
    /**
     * The constant adds Get to NewContentDetail, which the struct strings do not carry.
     */
    public static final NetCmd MM_GetNewContentDetail =  new NetCmd( 1206,  611206, "NewContentDetailRequest", 10611206, "NewContentDetailResponse");
    public static final NetCmd MM_GetNewContentNearByCommentList =  new NetCmd( 1207,  611207, "GetNewContentNearByCommentRequest", 10611207, "GetNewContentNearByCommentResponse");
    public static final NetCmd MM_GetRecommendSns =  new NetCmd( 1208,  611208, "GetRecommendSnsReq", 10611208, "GetRecommendSnsResp");
    public static final NetCmd MM_GetRecommendTopGamer =  new NetCmd( 1209,  611209, "GetRecommendTopGamerRequest", 10611209, "GetRecommendTopGamerResponse");
    public static final NetCmd MM_NewSkin =  new NetCmd( 1210,  611210, "NewSkinRequest", 10611210, "NewSkinResponse");
    /**
     * The constant says NewUseSkin, while the struct strings read NewIncSkinUseCountRequest and
     * NewIncSkinUseCountResponse.
     */
    public static final NetCmd MM_NewUseSkin =  new NetCmd( 1211,  611211, "NewIncSkinUseCountRequest", 10611211, "NewIncSkinUseCountResponse");
    /**
     * Function 1212 with request 611212, the highest request in the 611xxx band; its response
     * 10611212 is still below every 900xxx response.
     */
    public static final NetCmd MM_RecommendTopGamerByGameId =  new NetCmd( 1212,  611212, "RecommendTopGamerByGameIdRequest", 10611212, "RecommendTopGamerByGameIdResponse");
    /** The push-show and own-group commands of app.group.module.FriendModule, in the same band (from 1051 on). */
    public static final NetCmd MM_SnsPushShowSet =  new NetCmd( 1051,  611051, "SnsPushShowSetRequest", 10611051, "SnsPushShowSetResponse");
    /**
     * Function 1052 with request 611052 (1052 + 610000), between the push-show and group-public
     * entries.
     */
    public static final NetCmd MM_GetOwnGroup =  new NetCmd( 1052,  611052, "GetOwnGroupReq", 10611052, "GetOwnGroupResp");
    /**
     * Function 1053 with request 611053. Its request string ends in Request, but its response
     * string ends in Resp.
     */
    public static final NetCmd MM_SetGroupPublic =  new NetCmd( 1053,  611053, "SetGroupPublicRequest", 10611053, "SetGroupPublicResp");
    /**
     * The login, account, collection, game, community and new-content commands that the facade's
     * modules send, in the same band (functions 1101 on, requests 611101 on).
     */
    public static final NetCmd MM_AITagGet =  new NetCmd( 1101,  611101, "AITagGetRequest", 10611101, "AITagGetResponse");
    /**
     * Function 1102 with request 611102 (1102 + 610000). From here to 1136 the ids climb by one
     * per line while the constant names run in alphabetical order.
     */
    public static final NetCmd MM_BatchGetSimpleCollectionInfo =  new NetCmd( 1102,  611102, "BatchGetSimpleCollectionInfoRequest", 10611102, "BatchGetSimpleCollectionInfoResponse");
    /**
     * Because the ids follow the alphabetical order of the names, the community admin commands
     * (1103, 1104 and 1109 to 1111) are not contiguous: CommunityContentOpt, DelPlayerCard,
     * GetClientConfig and GetCommodityList sit between them.
     */
    public static final NetCmd MM_CommunityAdminOpt =  new NetCmd( 1103,  611103, "CommunityAdminOptRequest", 10611103, "CommunityAdminOptResponse");
    public static final NetCmd MM_CommunityAdminRecruit =  new NetCmd( 1104,  611104, "CommunityAdminRecruitRequest", 10611104, "CommunityAdminRecruitResponse");
    public static final NetCmd MM_CommunityContentOpt =  new NetCmd( 1105,  611105, "CommunityContentOptRequest", 10611105, "CommunityContentOptResponse");
    public static final NetCmd MM_DelPlayerCard =  new NetCmd( 1106,  611106, "DelPlayerCardReq", 10611106, "DelPlayerCardResp");
    public static final NetCmd MM_GetClientConfig =  new NetCmd( 1107,  611107, "GetClientConfigReq", 10611107, "GetClientConfigResp");
    public static final NetCmd MM_GetCommodityList =  new NetCmd( 1108,  611108, "GetCommodityListReq", 10611108, "GetCommodityListResp");
    /**
     * The constant says GetCommunityAdmin, while the struct strings read CommunityAdminGetRequest
     * and CommunityAdminGetResponse.
     */
    public static final NetCmd MM_GetCommunityAdmin =  new NetCmd( 1109,  611109, "CommunityAdminGetRequest", 10611109, "CommunityAdminGetResponse");
    public static final NetCmd MM_GetCommunityAdminApply =  new NetCmd( 1110,  611110, "GetCommunityAdminApplyRequest", 10611110, "GetCommunityAdminApplyResponse");
    public static final NetCmd MM_GetCommunityReportInfo =  new NetCmd( 1111,  611111, "GetCommunityReportInfoRequest", 10611111, "GetCommunityReportInfoResponse");
    public static final NetCmd MM_GetGameCommunityBlackList =  new NetCmd( 1112,  611112, "GetGameCommunityBlackListReq", 10611112, "GetGameCommunityBlackListResp");
    public static final NetCmd MM_GetGameHomePage =  new NetCmd( 1113,  611113, "GetGameHomePageReq", 10611113, "GetGameHomePageResp");
    public static final NetCmd MM_GetGameListByGameTag =  new NetCmd( 1114,  611114, "GetGameListByGameTagRequest", 10611114, "GetGameListByGameTagResponse");
    public static final NetCmd MM_GetGamePackList =  new NetCmd( 1115,  611115, "GetGamePackListReq", 10611115, "GetGamePackListResp");
    /**
     * Function 1116 with request 611116 and response 10611116.
     */
    public static final NetCmd MM_GetHistoryLogin =  new NetCmd( 1116,  611116, "GetHistoryLoginRequest", 10611116, "GetHistoryLoginResponse");
    public static final NetCmd MM_GetNewContentList =  new NetCmd( 1117,  611117, "GetNewContentListRequest", 10611117, "GetNewContentListResponse");
    /**
     * The constant ends in ReplyCommentList, while the struct strings read
     * GetNewContentReplyCommentsRequest and GetNewContentReplyCommentsResponse.
     */
    public static final NetCmd MM_GetNewContentReplyCommentList =  new NetCmd( 1118,  611118, "GetNewContentReplyCommentsRequest", 10611118, "GetNewContentReplyCommentsResponse");
    /**
     * The constant says Special where the struct strings say Specify, both here and in
     * MM_GetNewContentSpecialReplyComment below.
     */
    public static final NetCmd MM_GetNewContentSpecialComment =  new NetCmd( 1119,  611119, "GetNewContentSpecifyCommentRequest", 10611119, "GetNewContentSpecifyCommentResponse");
    public static final NetCmd MM_GetNewContentSpecialReplyComment =  new NetCmd( 1120,  611120, "GetNewContentSpecifyReplyCommentRequest", 10611120, "GetNewContentSpecifyReplyCommentResponse");
    public static final NetCmd MM_GetNewGameList =  new NetCmd( 1121,  611121, "GetNewGameListRequest", 10611121, "GetNewGameListResponse");
    public static final NetCmd MM_GetOrderDetail =  new NetCmd( 1122,  611122, "GetOrderDetailReq", 10611122, "GetOrderDetailResp");
    /**
     * The constant spells Atn where the struct strings use ATN.
     */
    public static final NetCmd MM_GetRecommendAtn =  new NetCmd( 1123,  611123, "GetRecommendATNRequest", 10611123, "GetRecommendATNResponse");
    /**
     * The struct strings, GameFriendRecommendRequest and GameFriendRecommendResponse, put the
     * words in a different order from the constant name.
     */
    public static final NetCmd MM_GetRecommendGameFriend =  new NetCmd( 1124,  611124, "GameFriendRecommendRequest", 10611124, "GameFriendRecommendResponse");
    public static final NetCmd MM_GetTopicList =  new NetCmd( 1125,  611125, "GetTopicListReq", 10611125, "GetTopicListResp");
    public static final NetCmd MM_GetUrlConfig =  new NetCmd( 1126,  611126, "GetUrlConfigReq", 10611126, "GetUrlConfigResp");
    /**
     * Function 1127 with request 611127, response 10611127.
     */
    public static final NetCmd MM_GuestLogin =  new NetCmd( 1127,  611127, "GuestLoginRequest", 10611127, "GuestLoginResponse");
    /**
     * The constant carries MM_MMSns, while the struct strings start with TagCollectionDescGet and
     * have no Sns.
     */
    public static final NetCmd MM_MMSnsTagCollectionDescGet =  new NetCmd( 1128,  611128, "TagCollectionDescGetRequest", 10611128, "TagCollectionDescGetResponse");
    public static final NetCmd MM_NewContentComment =  new NetCmd( 1129,  611129, "NewContentCommentRequest", 10611129, "NewContentCommentResponse");
    /**
     * Function 1130 with request 611130, since 1130 + 610000 = 611130.
     */
    public static final NetCmd MM_NewContentOp =  new NetCmd( 1130,  611130, "NewContentOpRequest", 10611130, "NewContentOpResponse");
    public static final NetCmd MM_PlayerCardLikeOpt =  new NetCmd( 1131,  611131, "PlayerCardLikeOptReq", 10611131, "PlayerCardLikeOptResp");
    public static final NetCmd MM_QueryCommunityUserLastLogin =  new NetCmd( 1132,  611132, "QueryCommunityUserLastLoginReq", 10611132, "QueryCommunityUserLastLoginResp");
    /**
     * The player-card commands in this band are 1106, 1131, 1133 and 1135, spread by the
     * alphabetical order of their names rather than grouped together.
     */
    public static final NetCmd MM_SetPlayerCard =  new NetCmd( 1133,  611133, "SetPlayerCardReq", 10611133, "SetPlayerCardResp");
    public static final NetCmd MM_SetTopic =  new NetCmd( 1134,  611134, "SetTopicReq", 10611134, "SetTopicResp");
    public static final NetCmd MM_SyncPlayerCard =  new NetCmd( 1135,  611135, "SyncPlayerCardReq", 10611135, "SyncPlayerCardResp");
    /**
     * Function 1136 with request 611136 and response 10611136, the last entry. No entry uses 1137
     * or 611137.
     */
    public static final NetCmd MM_UserAITagSet =  new NetCmd( 1136,  611136, "UserAITagSetRequest", 10611136, "UserAITagSetResponse");
}
