/*
 * Holds one entry of a recent-conversation list. Its stored fields cover the chat type, peer name,
 * last message id, type, direction, content, status, time, unread counts, display name and avatar.
 * Public fields hold linked group, room, account, user and other info objects and @-mention state.
 * No constructor fills those public fields and they have no accessors, so callers read and write
 * them directly. Getters for most stored numbers and flags turn null into 0 or false, while id,
 * groupType and the strings return null unchanged.
 */
package com.syvitia.im.core.dao.model;

public class RecentMsg {
    public GroupInfo groupInfo;
    public GameRoomInfo gameRoomInfo;
    public PubUserInfo pubUserInfo;
    public UserInfo userInfo;
    public FenneVanInfo fenneVanInfo;
    public UnionInfo unionInfo;
    public ChatRoomInfo chatRoomInfo;
    public ContactType contactType;
    /**
     * Nothing in this class ties the lengths or order of the two mention arrays together; keeping
     * their indexes aligned rests with whoever fills them.
     */
    public String[] atUserName;
    public String[] atNickName;
    public boolean isShowRed;
    public boolean isTagAll;// 是否@全体
    public boolean isTagAdminChannel;


    private Long id;
    private Integer chatType;
    private String  userName;
    private String  clientMsgId;
    private Integer msgType;
    private Integer chatDirection;
    private String  content;
    private Integer status;
    private Long timeStamp;
    private Integer newCount;
    private Boolean isSecret;
    private Boolean isNofity;
    private Integer newSecretCount;
    private String  nickName;
    private String  userHeadSmallImgUrl;
    private Integer groupType;

    public RecentMsg() {
    }

    public RecentMsg(Long id) {
        this.id = id;
    }

    /**
     * Stores each argument as given, nulls included. The public fields keep their defaults, which
     * are null references and false flags.
     */
    public RecentMsg(Long id,Integer chatType,String userName,String clientMsgId,Integer msgType,Integer chatDirection,String content,
    Integer status,Long timeStamp,Integer newCount,Boolean isSecret,Boolean isNofity,Integer newSecretCount,String nickName,
                     String userHeadSmallImgUrl, Integer groupType) {
    this.id=id;
    this.chatType=chatType;
    this.userName=userName;
    this.clientMsgId=clientMsgId;
    this.msgType=msgType;
    this.chatDirection=chatDirection;
    this.content=content;
    this.status=status;
    this.timeStamp=timeStamp;
    this.newCount=newCount;
    this.isSecret=isSecret;
    this.isNofity=isNofity;
    this.newSecretCount=newSecretCount;
    this.nickName=nickName;
    this.userHeadSmallImgUrl=userHeadSmallImgUrl;
    this.groupType=groupType;
}

// KEEP METHODS - put your custom methods here
    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    /**
     * Returns null for an entry made with the no-argument constructor, since this getter applies
     * no default.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getChatType() {
        return chatType == null ? 0 : chatType;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public Integer getMsgType() {
        return msgType == null ? 0 : msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public Integer getChatDirection() {
        return chatDirection == null ? 0 : chatDirection;
    }

    public void setChatDirection(Integer chatDirection) {
        this.chatDirection = chatDirection;
    }
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getStatus() {
        return status == null ? 0 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * A null timeStamp reads as 0, so an entry without a time compares as earlier than any
     * positive time.
     */
    public Long getTimeStamp() {
        return timeStamp == null ? 0 : timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * newCount and newSecretCount are separate counters. Each reads as 0 when null, so a fresh
     * entry reports no unread messages.
     */
    public Integer getNewCount() {
        return newCount == null ? 0 : newCount;
    }

    public void setNewCount(Integer newCount) {
        this.newCount = newCount;
    }

    public Boolean getIsSecret() {
        return isSecret == null ? false : isSecret;
    }

    public void setIsSecret(Boolean isSecret) {
        this.isSecret = isSecret;
    }

    /**
     * Null reads as false, so this getter cannot tell an unset value from an explicit false.
     */
    public Boolean getIsNofity() {
        return isNofity == null ? false : isNofity;
    }

    public void setIsNofity(Boolean isNofity) {
        this.isNofity = isNofity;
    }

    public Integer getNewSecretCount() {
        return newSecretCount == null ? 0 : newSecretCount;
    }

    public void setNewSecretCount(Integer newSecretCount) {
        this.newSecretCount = newSecretCount;
    }
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public String getUserHeadSmallImgUrl() {
        return userHeadSmallImgUrl;
    }

    public void setUserHeadSmallImgUrl(String userHeadSmallImgUrl) {
        this.userHeadSmallImgUrl = userHeadSmallImgUrl;
    }

// KEEP METHODS END
} // entity
