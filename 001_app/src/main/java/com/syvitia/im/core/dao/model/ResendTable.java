/*
 * Holds one message record as a flat set of boxed fields, filled either through the 44-argument
 * constructor or through setters, and read back through getters. Numeric and Boolean getters
 * replace a null field with 0, 0L or false, so callers can unbox those results without a null
 * check. The String getters and getId return whatever is stored, null included. No method here
 * validates fields or links them to each other; each getter and setter touches only its own field.
 */
package com.syvitia.im.core.dao.model;

public class ResendTable {

    /**
     * Every field is a wrapper type, so null stands for a value that was never set; the getter for
     * each field decides whether that null is passed through or turned into a default.
     */
    private Long id;
    private Integer serverMsgID;
    private String clientMsgID;
    private Long seq;
    private Integer msgType;
    private String chatFriend;
    private Integer chatDirection;
    private String content;
    private String filePath;
    private String url;
    private Integer length;
    private Integer width;
    private Integer height;
    private Long timeStamp;
    private String md5;
    private Integer status;
    private Integer showStatus;
    private Boolean offlineBefore;
    private Boolean secret;
    private Integer destroyDuration;
    private Long destroyTime;
    private Boolean otherRead;
    private Boolean copyEnable;
    private String resereStr1;
    private String resereStr2;
    private String resereStr3;
    private String resereStr4;
    private Integer resereInt1;
    private Integer resereInt2;
    private Integer resereInt3;
    private Integer resereInt4;
    private String ext;
    private String mTranslation;
    private String groupMemberName;
    private String groupMemberDisplayName;
    private Long sourceSeq;
    private String sourceUserName;
    private Integer sourceServerMsgID;
    private Integer isGif;
    private String  nickName;
    private Integer quality;
    private String orgImg;
    private String memberTitle;
    private String accountId;
    /**
     * Leaves every field null. After this, each numeric getter reads 0 or 0L and each Boolean
     * getter reads false, while getId and all String getters read null.
     */
    public ResendTable() {
    }

    /**
     * Sets only the id; all other fields stay null and read back through their getters' defaults.
     */
    public ResendTable(Long id) {
        this.id = id;
    }

    /**
     * Takes 44 positional arguments matching the 44 fields one to one and stores them unchanged,
     * with no defaults, so a null passed here stays null in the field until a getter maps it. Long
     * runs share a type, for example length, width and height, or resereInt1 through resereInt4.
     * Swapping two of them still compiles and silently stores values in the wrong fields, so calls
     * must keep this order.
     */
    public ResendTable(Long id, Integer serverMsgID, String clientMsgID, Long seq, Integer msgType, String chatFriend, Integer chatDirection, String content, String filePath, String url, Integer length, Integer width, Integer height, Long timeStamp, String md5, Integer status, Integer showStatus, Boolean offlineBefore, Boolean secret, Integer destroyDuration, Long destroyTime, Boolean otherRead, Boolean copyEnable, String resereStr1, String resereStr2, String resereStr3, String resereStr4, Integer resereInt1, Integer resereInt2, Integer resereInt3, Integer resereInt4, String ext, String mTranslation, String  groupMemberName ,String  groupMemberDisplayName,Long sourceSeq,String sourceUserName , Integer sourceServerMsgID,Integer isGif,String nickName,Integer quality,String orgImg,String memberTitle, String accountId) {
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
        this.sourceUserName =sourceUserName;
        this.sourceServerMsgID = sourceServerMsgID;
        this.isGif = isGif;
        this.nickName=nickName;
        this.quality = quality;
        this.orgImg = orgImg;
        this.memberTitle = memberTitle;
        this.accountId = accountId;
    }

    /**
     * Unlike the numeric getters below, returns the stored Long as is, so a record built with the
     * no-argument constructor yields null here, and unboxing that into a long throws
     * NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * A null serverMsgID comes back as 0, so callers cannot tell an unset value from an explicit
     * 0; the same holds for every other Integer and Long getter that checks for null.
     */
    public Integer getServerMsgID() {
        if (serverMsgID == null){
            return 0;
        }
        return serverMsgID;
    }

    public void setServerMsgID(Integer serverMsgID) {
        this.serverMsgID = serverMsgID;
    }

    /**
     * String getters in this class, this one included, apply no default and may return null.
     */
    public String getClientMsgID() {
        return clientMsgID;
    }

    public void setClientMsgID(String clientMsgID) {
        this.clientMsgID = clientMsgID;
    }

    /**
     * Returns 0L rather than 0 because the method's type is Long, and an int literal does not box
     * to Long.
     */
    public Long getSeq() {
        if (seq == null){
            return 0L;
        }
        return seq;
    }

    public void setSeq(Long seq) {
        this.seq = seq;
    }

    public Integer getMsgType() {
        if (msgType == null){
            return 0;
        }
        return msgType;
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
        if (chatDirection == null){
            return 0;
        }
        return chatDirection;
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

    public Integer getLength() {
        if (length == null){
            return 0;
        }
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public Integer getWidth() {
        if (width == null){
            return 0;
        }
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        if (height == null){
            return 0;
        }
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    /**
     * An unset timestamp reads as 0L, the same value a caller would get for a stored timestamp of
     * zero.
     */
    public Long getTimeStamp() {
        if (timeStamp == null){
            return 0L;
        }
        return timeStamp;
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
        if (status == null){
            return 0;
        }
        return status;
    }

    /**
     * Accepts null, which resets the field: for example, setStatus(null) followed by getStatus()
     * gives 0.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getShowStatus() {
        if (showStatus == null){
            return 0;
        }
        return showStatus;
    }

    public void setShowStatus(Integer showStatus) {
        this.showStatus = showStatus;
    }

    /**
     * Boolean getters default to false, so this returns true only after setOfflineBefore(true) or
     * a true constructor argument.
     */
    public Boolean getOfflineBefore() {
        if (offlineBefore== null){
            return false;
        }
        return offlineBefore;
    }

    public void setOfflineBefore(Boolean offlineBefore) {
        this.offlineBefore = offlineBefore;
    }

    public Boolean getSecret() {
        if (secret == null){
            return false;
        }
        return secret;
    }

    public void setSecret(Boolean secret) {
        this.secret = secret;
    }

    /**
     * destroyDuration is an Integer and destroyTime a Long; each getter returns a zero of its own
     * wrapper type when unset.
     */
    public Integer getDestroyDuration() {
        if (destroyDuration == null){
            return 0;
        }
        return destroyDuration;
    }

    public void setDestroyDuration(Integer destroyDuration) {
        this.destroyDuration = destroyDuration;
    }

    public Long getDestroyTime() {
        if (destroyTime == null){
            return 0L;
        }
        return destroyTime;
    }

    public void setDestroyTime(Long destroyTime) {
        this.destroyTime = destroyTime;
    }

    public Boolean getOtherRead() {
        if (otherRead==null){
            return false;
        }
        return otherRead;
    }

    public void setOtherRead(Boolean otherRead) {
        this.otherRead = otherRead;
    }

    public Boolean getCopyEnable() {
        if (copyEnable==null){
            return false;
        }
        return copyEnable;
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
     * The four resereInt getters share the null-to-0 rule, while the four resereStr getters above
     * return null when unset.
     */
    public Integer getResereInt1() {
        if (resereInt1 == null){
            return 0;
        }
        return resereInt1;
    }

    public void setResereInt1(Integer resereInt1) {
        this.resereInt1 = resereInt1;
    }

    public Integer getResereInt2() {
        if (resereInt2 == null){
            return 0;
        }
        return resereInt2;
    }

    public void setResereInt2(Integer resereInt2) {
        this.resereInt2 = resereInt2;
    }

    public Integer getResereInt3() {
        if (resereInt3 == null){
            return 0;
        }
        return resereInt3;
    }

    public void setResereInt3(Integer resereInt3) {
        this.resereInt3 = resereInt3;
    }

    public Integer getResereInt4() {
        if (resereInt4 == null){
            return 0;
        }
        return resereInt4;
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
     * The accessor pair for mTranslation uses MTranslation in its names, capitalizing the field's
     * leading m.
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
     * sourceSeq matches seq in type and default: a null field reads as 0L.
     */
    public Long getSourceSeq() {
        if (sourceSeq == null){
            return 0L;
        }
        return sourceSeq;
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

    /**
     * sourceServerMsgID, like serverMsgID, reads as 0 when unset.
     */
    public Integer getSourceServerMsgID() {
        if (sourceServerMsgID == null){
            return 0;
        }
        return sourceServerMsgID;
    }

    public void setSourceServerMsgID(Integer sourceServerMsgID) {
        this.sourceServerMsgID = sourceServerMsgID;
    }

    /**
     * isGif is stored as an Integer, not a Boolean, so it defaults to 0 rather than false.
     */
    public Integer getIsGif() {
        if (isGif==null){
            return 0;
        }
        return isGif;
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
     * quality defaults to 0 when null, like the other Integer fields.
     */
    public Integer getQuality() {
        if (quality == null){
            return 0;
        }
        return quality;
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

    /**
     * Returns null when no account id was set; no default is applied.
     */
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
