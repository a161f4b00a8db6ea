/*
 * Enumerates the live-studio network commands; each entry binds a function ID to a numeric request
 * command with its request struct name, and to a response command with its response struct name.
 * The response ID always equals the request ID plus 10,000,000, e.g. MM_GoRoom sends 600105 and
 * expects 10600105. The function IDs match MMFuncDefine constants, such as 530 for
 * MMFunc_EnterStudio.
 */
package com.syvitia.livecore.im;

public enum NetCmd{


    //LiveStudio
    //直播房间
    MM_GoRoom(530, 600105, "EnterStudioRequest", 10600105,
            "EnterStudioResponse"), // 进入直播间请求
    MM_GetRoomMember(533, 600109, "GetStudioMembersRequest",
            10600109, "GetStudioMembersResponse"),
    MM_GetRoomTop(532, 600108, "GetListRequest", 10600108,
            "GetListResponse"), // 请求直播间列表

    /**
     * MM_SendMsg's request ID 600012 falls outside the 6001xx range of the other entries, but its
     * response 10600012 still follows the plus 10,000,000 rule.
     */
    MM_SendMsg(104, 600012, "SendMsgRequest", 10600012,
            "SendMsgResponse"),
    MM_SendGift(531, 600107, "SendGiftRequest", 10600107,
            "SendGiftResponse"),
    MM_SendCharm(537, 600110, "SendCharmRequest", 10600110,
            "SendCharmResponse"),
    MM_GagUser(535, 600121, "GagUserRequest", 10600121,
            "GagUserResponse"), //禁言

    MM_KickOutUser(536, 600122, "KickOutUserRequest", 10600122,
            "KickOutUserResponse"), //踢人

    MMFunc_BatchSetting(543, 600127, "BatchSettingRequest", 10600127,
            "BatchSettingResponse"), //批量设置接口

    MMFunc_ChangeLiveStatus(544, 600128, "ChangeLiveStatusRequest", 10600128,
            "ChangeLiveStatusResponse"), //设置房间直播状态接口

    MM_GetRecentChatMsg(545, 600129, "GetRecentChatMsgReq", 10600129,
            "GetRecentChatMsgResp"); //拉取最近的聊天消息


    public int iMMFuncID;
    public int iRequestCmdID;
    public String strRequestStructName;

    public int iResponseCmdID;
    public String strResponseStructName;

    NetCmd(int iMMFuncID, int iRequestCmdID, String strRequestStructName,
           int iResponseCmdID, String strResponseStructName) {
        this.iMMFuncID = iMMFuncID;
        this.iRequestCmdID = iRequestCmdID;
        this.strRequestStructName = strRequestStructName;
        this.iResponseCmdID = iResponseCmdID;
        this.strResponseStructName = strResponseStructName;
    }
}
