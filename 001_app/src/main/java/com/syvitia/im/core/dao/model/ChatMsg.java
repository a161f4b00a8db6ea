/*
 * Carries one chat message as a flat set of fields: server and client identifiers, sequence, type,
 * direction, content, media size and file data, delivery and display status, burn-after-reading
 * settings, quoted-reply source, group member details and spare reserve slots. It is filled either
 * by the full positional constructor or through setters. The getters substitute 0 for null numbers
 * and false for null flags, while strings and id come back as stored. Each instance also owns a
 * MessageBean, created at construction and held in a public field that no constructor argument,
 * getter or setter touches.
 */
package com.syvitia.im.core.dao.model;

import com.syvitia.im.core.module.chat.model.MessageBean;

public class ChatMsg {

    /**
     * Created for every ChatMsg, including ones built by the full constructor, so the field is
     * non-null unless a caller assigns null to it; being public, it is read and replaced directly
     * rather than through accessors.
     */
    public MessageBean mMessageBean = new MessageBean();

    /**
     * Unlike most numeric fields here, id is returned as stored by getId, so a null id stays
     * visible to callers.
     */
    private Long id;
    /** 后台消息编号 */
    private Integer serverMsgID;
    /** 客户端消息ID */
    private String clientMsgID;
    /** 后台消息顺序 */
    private Long seq;
    /** 消息类型 */
    private Integer msgType;
    /** 当前用户好友的用户名 */
    private String chatFriend;
    /** 消息方向 */
    private Integer chatDirection;
    /** 消息内容 */
    private String content;
    /** 文件路径 */
    private String filePath;
    /** 下载地址 */
    private String url;
    /** 时长 */
    private Integer length;
    /** 图片或视频的原始宽度 */
    private Integer width;
    /** 图片或视频的原始高度 */
    private Integer height;
    /** 消息时间 */
    private Long timeStamp;
    /** 图片或文件的MD5 Code */
    private String md5;
    /** 消息状态 */
    private Integer status;
    /** 显示状态 */
    private Integer showStatus;
    /** 是否为离线消息 */
    private Boolean offlineBefore;
    /** 是否开启阅后即焚 */
    private Boolean secret;
    /** 阅后即焚持续时间 */
    private Integer destroyDuration;
    /** 阅后即焚销毁时间点 */
    private Long destroyTime;
    /** 消息被对方是否已读 */
    private Boolean otherRead;
    /** 是否可拷贝 */
    private Boolean copyEnable;
    /** 临时字段，用于任何地方扩展使用 */
    private String resereStr1;
    /** 临时字段，用于任何地方扩展使用 */
    private String resereStr2;
    /** 临时字段，用于任何地方扩展使用 */
    private String resereStr3;
    /** 临时字段，用于任何地方扩展使用 */
    private String resereStr4;
    /** 临时字段，用于任何地方扩展使用 */
    private Integer resereInt1;
    /** 临时字段，用于任何地方扩展使用 */
    private Integer resereInt2;
    /** 临时字段，用于任何地方扩展使用 */
    private Integer resereInt3;
    /** 临时字段，用于任何地方扩展使用 */
    private Integer resereInt4;
    /** 自定义扩展字段 */
    private String ext;
    /** 翻译后的文本 */
    private String mTranslation;
    /** 群成员用户名 */
    private String groupMemberName;
    /** 群成员昵称 */
    private String groupMemberDisplayName;
    /** 引用回复消息的源消息Seq */
    private Long sourceSeq;
    /** 引用回复消息的源消息用户名 */
    private String sourceUserName;
    /** 引用回复消息的源消息服务器msgId */
    private Integer sourceServerMsgID;
    /** 是否是gif图 */
    private Integer isGif;
    /** 昵称 */
    private String nickName;
    /** 画质 */
    private Integer quality;
    /** 源图片文件 */
    private String orgImg;
    /** 成员称号 */
    private String memberTitle;
    /** 账号ID */
    private String accountId;

    /**
     * All fields start null apart from mMessageBean, so numeric getters report 0 and Boolean
     * getters report false.
     */
    public ChatMsg() {
    }

    /**
     * Sets only id; the rest stay null.
     */
    public ChatMsg(Long id) {
        this.id = id;
    }

    /**
     * Assigns all forty-four fields by position with no checks. Many neighbouring parameters share
     * a type, such as length, width and height, the four reserve strings, the four reserve ints,
     * and groupMemberName and groupMemberDisplayName. A misordered call therefore compiles and
     * quietly stores values in the wrong fields.
     */
    public ChatMsg(Long id, Integer serverMsgID, String clientMsgID, Long seq, Integer msgType, String chatFriend, Integer chatDirection, String content, String filePath, String url, Integer length, Integer width, Integer height, Long timeStamp, String md5, Integer status, Integer showStatus, Boolean offlineBefore, Boolean secret, Integer destroyDuration, Long destroyTime, Boolean otherRead, Boolean copyEnable, String resereStr1, String resereStr2, String resereStr3, String resereStr4, Integer resereInt1, Integer resereInt2, Integer resereInt3, Integer resereInt4, String ext, String mTranslation, String groupMemberName, String groupMemberDisplayName, Long sourceSeq, String sourceUserName, Integer sourceServerMsgID, Integer isGif, String nickName, Integer quality, String orgImg, String memberTitle, String accountId) {
        this.id = id;
        this.serverMsgID = serverMsgID;
        this.clientMsgID = clientMsgID;
        this.seq = seq;
        this.msgType = msgType;
        this.chatFriend = chatFriend;
        this.chatDirection = chatDirection;
        this.content = content;
        this.filePath = filePath;
        this.url = url;
        this.length = length;
        this.width = width;
        this.height = height;
        this.timeStamp = timeStamp;
        this.md5 = md5;
        this.status = status;
        this.showStatus = showStatus;
        this.offlineBefore = offlineBefore;
        this.secret = secret;
        this.destroyDuration = destroyDuration;
        this.destroyTime = destroyTime;
        this.otherRead = otherRead;
        this.copyEnable = copyEnable;
        this.resereStr1 = resereStr1;
        this.resereStr2 = resereStr2;
        this.resereStr3 = resereStr3;
        this.resereStr4 = resereStr4;
        this.resereInt1 = resereInt1;
        this.resereInt2 = resereInt2;
        this.resereInt3 = resereInt3;
        this.resereInt4 = resereInt4;
        this.ext = ext;
        this.mTranslation = mTranslation;
        this.groupMemberName = groupMemberName;
        this.groupMemberDisplayName = groupMemberDisplayName;
        this.sourceSeq = sourceSeq;
        this.sourceUserName = sourceUserName;
        this.sourceServerMsgID = sourceServerMsgID;
        this.isGif = isGif;
        this.nickName = nickName;
        this.quality = quality;
        this.orgImg = orgImg;
        this.memberTitle = memberTitle;
        this.accountId = accountId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Null becomes 0, so an unassigned server message ID cannot be told apart from one equal to 0.
     */
    public Integer getServerMsgID() {
        return serverMsgID == null ? 0 : serverMsgID;
    }

    public void setServerMsgID(Integer serverMsgID) {
        this.serverMsgID = serverMsgID;
    }

    public String getClientMsgID() {
        return clientMsgID;
    }

    public void setClientMsgID(String clientMsgID) {
        this.clientMsgID = clientMsgID;
    }

    /**
     * Null becomes 0L; for example, a message built with ChatMsg(5L) reports getSeq() == 0 while
     * getId() == 5.
     */
    public Long getSeq() {
        return seq == null ? 0L : seq;
    }

    public void setSeq(Long seq) {
        this.seq = seq;
    }

    public Integer getMsgType() {
        return msgType == null ? 0 : msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public String getChatFriend() {
        return chatFriend;
    }

    public void setChatFriend(String chatFriend) {
        this.chatFriend = chatFriend;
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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Length, width and height each report 0 for null, so a message with no media dimensions reads
     * as 0 by 0.
     */
    public Integer getLength() {
        return length == null ? 0 : length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public Integer getWidth() {
        return width == null ? 0 : width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height == null ? 0 : height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    /**
     * Null becomes 0L, so reading the value and writing it back through setTimeStamp replaces null
     * with 0.
     */
    public Long getTimeStamp() {
        return timeStamp == null ? 0L : timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public Integer getStatus() {
        return status == null ? 0 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getShowStatus() {
        return showStatus == null ? 0 : showStatus;
    }

    public void setShowStatus(Integer showStatus) {
        this.showStatus = showStatus;
    }

    /**
     * Each Boolean getter here returns false for null, so unset flags read as off;
     * setOfflineBefore(null) followed by getOfflineBefore() gives false.
     */
    public Boolean getOfflineBefore() {
        return offlineBefore == null ? false : offlineBefore;
    }

    public void setOfflineBefore(Boolean offlineBefore) {
        this.offlineBefore = offlineBefore;
    }

    /**
     * Null reads as false, the same as a message explicitly marked not secret.
     */
    public Boolean getSecret() {
        return secret == null ? false : secret;
    }

    public void setSecret(Boolean secret) {
        this.secret = secret;
    }

    /**
     * Duration and destroy time both read as 0 when unset; they are separate fields, and nothing
     * here derives one from the other.
     */
    public Integer getDestroyDuration() {
        return destroyDuration == null ? 0 : destroyDuration;
    }

    public void setDestroyDuration(Integer destroyDuration) {
        this.destroyDuration = destroyDuration;
    }

    public Long getDestroyTime() {
        return destroyTime == null ? 0L : destroyTime;
    }

    public void setDestroyTime(Long destroyTime) {
        this.destroyTime = destroyTime;
    }

    public Boolean getOtherRead() {
        return otherRead == null ? false : otherRead;
    }

    public void setOtherRead(Boolean otherRead) {
        this.otherRead = otherRead;
    }

    public Boolean getCopyEnable() {
        return copyEnable == null ? false : copyEnable;
    }

    public void setCopyEnable(Boolean copyEnable) {
        this.copyEnable = copyEnable;
    }

    public String getResereStr1() {
        return resereStr1;
    }

    public void setResereStr1(String resereStr1) {
        this.resereStr1 = resereStr1;
    }

    public String getResereStr2() {
        return resereStr2;
    }

    public void setResereStr2(String resereStr2) {
        this.resereStr2 = resereStr2;
    }

    public String getResereStr3() {
        return resereStr3;
    }

    public void setResereStr3(String resereStr3) {
        this.resereStr3 = resereStr3;
    }

    public String getResereStr4() {
        return resereStr4;
    }

    public void setResereStr4(String resereStr4) {
        this.resereStr4 = resereStr4;
    }

    /**
     * The four integer reserve slots map null to 0, whereas the four string reserve slots above
     * return null unchanged.
     */
    public Integer getResereInt1() {
        return resereInt1 == null ? 0 : resereInt1;
    }

    public void setResereInt1(Integer resereInt1) {
        this.resereInt1 = resereInt1;
    }

    public Integer getResereInt2() {
        return resereInt2 == null ? 0 : resereInt2;
    }

    public void setResereInt2(Integer resereInt2) {
        this.resereInt2 = resereInt2;
    }

    public Integer getResereInt3() {
        return resereInt3 == null ? 0 : resereInt3;
    }

    public void setResereInt3(Integer resereInt3) {
        this.resereInt3 = resereInt3;
    }

    public Integer getResereInt4() {
        return resereInt4 == null ? 0 : resereInt4;
    }

    public void setResereInt4(Integer resereInt4) {
        this.resereInt4 = resereInt4;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * The accessor pair uses a capital M to match the field mTranslation; under the JavaBeans
     * naming rule, tools that derive property names from getters see this property as
     * MTranslation.
     */
    public String getMTranslation() {
        return mTranslation;
    }

    public void setMTranslation(String mTranslation) {
        this.mTranslation = mTranslation;
    }

    public String getGroupMemberName() {
        return groupMemberName;
    }

    public void setGroupMemberName(String groupMemberName) {
        this.groupMemberName = groupMemberName;
    }

    public String getGroupMemberDisplayName() {
        return groupMemberDisplayName;
    }

    public void setGroupMemberDisplayName(String groupMemberDisplayName) {
        this.groupMemberDisplayName = groupMemberDisplayName;
    }

    /**
     * The quoted-reply source fields follow the general rule: sourceSeq and sourceServerMsgID read
     * 0 when null, while sourceUserName stays null.
     */
    public Long getSourceSeq() {
        return sourceSeq == null ? 0L : sourceSeq;
    }

    public void setSourceSeq(Long sourceSeq) {
        this.sourceSeq = sourceSeq;
    }

    public String getSourceUserName() {
        return sourceUserName;
    }

    public void setSourceUserName(String sourceUserName) {
        this.sourceUserName = sourceUserName;
    }

    public Integer getSourceServerMsgID() {
        return sourceServerMsgID == null ? 0 : sourceServerMsgID;
    }

    public void setSourceServerMsgID(Integer sourceServerMsgID) {
        this.sourceServerMsgID = sourceServerMsgID;
    }

    /**
     * isGif is an Integer rather than a Boolean, so it follows the numeric rule and reads 0 when
     * null.
     */
    public Integer getIsGif() {
        return isGif == null ? 0 : isGif;
    }

    public void setIsGif(Integer isGif) {
        this.isGif = isGif;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Null reads as 0, like the other numeric getters.
     */
    public Integer getQuality() {
        return quality == null ? 0 : quality;
    }

    public void setQuality(Integer quality) {
        this.quality = quality;
    }

    public String getOrgImg() {
        return orgImg;
    }

    public void setOrgImg(String orgImg) {
        this.orgImg = orgImg;
    }

    public String getMemberTitle() {
        return memberTitle;
    }

    public void setMemberTitle(String memberTitle) {
        this.memberTitle = memberTitle;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
