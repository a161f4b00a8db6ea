/*
 * Carries one comment notice about a moment for the user's comment list: the comment itself, the
 * moment it sits on, a shared (refer) moment, tag and image JSON, and extra display state such as
 * translation, merge counts and parsed @ lists. Stored columns are private with getters, and every
 * boxed number except id reads as 0 when null; display state lives in public fields that the
 * constructors never touch. getMomentComment copies the comment's core fields into a
 * MomentComment, and getUserInfo lazily builds a UserInfo through MomentUtils, filling
 * showNickName and showHeadImgUrl as a side effect. The three translation values change together
 * through setTranslation.
 */
package com.syvitia.im.core.dao.model;

import android.text.TextUtils;

import com.syvitia.im.core.util.MomentUtils;

import java.util.List;

/**
 * 我的动态评论
 */

public class MomentCommentMine {

    /**
     * id is the only stored number whose getter hands back null rather than 0, so check it before
     * unboxing.
     */
    private Long id;    //主键
    private String momentId;    //动态id
    /**
     * getMomentComment carries clientId over but not pcClientId, so the two are not
     * interchangeable.
     */
    private String pcClientId;
    private String unionId;
    private Long commentId; //评论id
    private String userName;    //发表评论者Username
    private String nickName;    //发表评论者Nickname
    private String content; //评论内容
    private Integer type;   //评论类型
    private Long replyId;
    private String replyUserName;   //@的人UserName
    private String replyNickName;   //@的人NickName
    /**
     * getReplyType gives 0 for null, and this value is not passed on by getMomentComment.
     */
    private Integer replyType;  //@的人type
    /**
     * Raw @ string; the public atUsers array is a separate field and nothing in this class derives
     * it from this one.
     */
    private String atUser;  //@的人UserName拼接串
    private Integer status; //审核状态
    private String momentUrl;   //动态图片url
    private String momentContent;   //动态内容
    private String momentUsername;  //动态拥有者UserName
    private String replyContent;    //回复评论内容
    private Long timestamp; //提交时间
    private String clientId;    //提交请求标示
    private String momentAtUser;    //动态的@人UserName
    private String momentNickname;  //动态拥有者NickName
    /**
     * Like replyType, notifyType reads as 0 when null and is left out of getMomentComment.
     */
    private Integer notifyType; //提醒类型
    private Integer age;    //年龄
    private Integer sex;    //性别
    /**
     * Raw XML text; sourceMoment is a separate field and this class does no parsing of it.
     */
    private String momentXml;   //动态下载的xml
    private String unionName;

    private Integer iTagCount;    //评论标签数量
    private String pllTagId;    //评论标签id
    private String pcTagJson;    //评论标签内容
    private String pcImgHead;    //头像url

    private String referMomentID;    //被分享的动态id
    private String referMomentUrl;    //被分享的url
    private String referMomentContent;    //被分享的简介
    private String referUserName;    //被分享人UserName
    private String referNickName;    //被分享人NickName
    private String referMomentXML;    //被分享xml
    private Integer referTagCount;    //评论标签数量
    private String referTagId;    //评论标签id

    private String referTagJson;    //评论标签内容
    private String pcCommentImgJson;   //评论图片json内容
    /**
     * The translation fields are not constructor parameters; they start false, false and null and
     * change only through setTranslation.
     */
    private boolean isTranslationShow;   //是否显示翻译
    private boolean isTranslationIng = false;   //是否正在翻译
    private String translation; //翻译内容

    /**
     * Leaves every field null or default, so the numeric getters report 0 and getId returns null.
     */
    public MomentCommentMine() {
    }

    public MomentCommentMine(Long id) {
        this.id = id;
    }

    /**
     * Takes all 42 stored columns in a fixed order; many neighbouring parameters are Strings, so a
     * swapped argument compiles without error. Translation, userInfo, the show fields, the parsed
     * @ arrays and the merge state are left at their defaults and must be filled separately.
     */
    public MomentCommentMine(Long id, String momentId, String pcClientId, String unionId, Long commentId, String userName, String nickName, String content, Integer type, Long replyId, String replyUserName, String replyNickName, Integer replyType, String atUser, Integer status, String momentUrl, String momentContent, String momentUsername, String replyContent, Long timestamp, String clientId, String momentAtUser, String momentNickname, Integer notifyType, Integer age, Integer sex, String momentXml, String unionName, Integer iTagCount, String pllTagId, String pcTagJson, String pcImgHead, String referMomentID, String referMomentUrl, String referMomentContent, String referUserName, String referNickName, String referMomentXML, Integer referTagCount, String referTagId, String referTagJson, String pcCommentImgJson) {
        this.id =id;
        this.momentId = momentId;
        this.pcClientId = pcClientId;
        this.unionId = unionId;
        this.commentId = commentId;
        this.userName = userName;
        this.nickName = nickName;
        this.content = content;
        this.type = type;
        this.replyId = replyId;
        this.replyUserName = replyUserName;
        this.replyNickName = replyNickName;
        this.replyType = replyType;
        this.atUser = atUser;
        this.status = status;
        this.momentUrl = momentUrl;
        this.momentContent = momentContent;
        this.momentUsername = momentUsername;
        this.replyContent = replyContent;
        this.timestamp = timestamp;
        this.clientId = clientId;
        this.momentAtUser = momentAtUser;
        this.momentNickname = momentNickname;
        this.notifyType = notifyType;
        this.age = age;
        this.sex = sex;
        this.momentXml = momentXml;
        this.unionName = unionName;
        this.iTagCount = iTagCount;
        this.pllTagId = pllTagId;
        this.pcTagJson = pcTagJson;
        this.pcImgHead = pcImgHead;
        this.referMomentID = referMomentID;
        this.referMomentUrl = referMomentUrl;
        this.referMomentContent = referMomentContent;
        this.referUserName = referUserName;
        this.referNickName = referNickName;
        this.referMomentXML = referMomentXML;
        this.referTagCount = referTagCount;
        this.referTagId = referTagId;
        this.referTagJson = referTagJson;
        this.pcCommentImgJson = pcCommentImgJson;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMomentId() {
        return momentId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public String getPcClientId() {
        return pcClientId;
    }

    public void setPcClientId(String pcClientId) {
        this.pcClientId = pcClientId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public Long getCommentId() {
        // Null reads as 0L, so a comment with no id yet and a comment with id 0 look the same
        // through this getter.
        return commentId == null ? 0L : commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getType() {
        // The raw field stays null even though this reports 0, which matters because
        // getMomentComment passes raw fields rather than getter results.
        return type == null ? 0 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getReplyId() {
        return replyId == null ? 0L : replyId;
    }

    public void setReplyId(Long replyId) {
        this.replyId = replyId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public Integer getReplyType() {
        return replyType == null ? 0 : replyType;
    }

    public void setReplyType(Integer replyType) {
        this.replyType = replyType;
    }

    public String getAtUser() {
        return atUser;
    }

    public void setAtUser(String atUser) {
        this.atUser = atUser;
    }

    public Integer getStatus() {
        return status == null ? 0 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMomentUrl() {
        return momentUrl;
    }

    public void setMomentUrl(String momentUrl) {
        this.momentUrl = momentUrl;
    }

    public String getMomentContent() {
        return momentContent;
    }

    public void setMomentContent(String momentContent) {
        this.momentContent = momentContent;
    }

    public String getMomentUsername() {
        return momentUsername;
    }

    public void setMomentUsername(String momentUsername) {
        this.momentUsername = momentUsername;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public Long getTimestamp() {
        return timestamp == null ? 0L : timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getMomentAtUser() {
        return momentAtUser;
    }

    public void setMomentAtUser(String momentAtUser) {
        this.momentAtUser = momentAtUser;
    }

    public String getMomentNickname() {
        return momentNickname;
    }

    public void setMomentNickname(String momentNickname) {
        this.momentNickname = momentNickname;
    }

    public Integer getNotifyType() {
        return notifyType == null ? 0 : notifyType;
    }

    public void setNotifyType(Integer notifyType) {
        this.notifyType = notifyType;
    }

    public Integer getAge() {
        return age == null ? 0 : age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getSex() {
        return sex == null ? 0 : sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getMomentXml() {
        return momentXml;
    }

    public void setMomentXml(String momentXml) {
        this.momentXml = momentXml;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public Integer getITagCount() {
        return iTagCount == null ? 0 : iTagCount;
    }

    public void setITagCount(Integer iTagCount) {
        this.iTagCount = iTagCount;
    }

    public String getPllTagId() {
        return pllTagId;
    }

    public void setPllTagId(String pllTagId) {
        this.pllTagId = pllTagId;
    }

    public String getPcTagJson() {
        return pcTagJson;
    }

    public void setPcTagJson(String pcTagJson) {
        this.pcTagJson = pcTagJson;
    }

    public String getPcImgHead() {
        return pcImgHead;
    }

    public void setPcImgHead(String pcImgHead) {
        this.pcImgHead = pcImgHead;
    }

    public String getReferMomentID() {
        return referMomentID;
    }

    public void setReferMomentID(String referMomentID) {
        this.referMomentID = referMomentID;
    }

    public String getReferMomentUrl() {
        return referMomentUrl;
    }

    public void setReferMomentUrl(String referMomentUrl) {
        this.referMomentUrl = referMomentUrl;
    }

    public String getReferMomentContent() {
        return referMomentContent;
    }

    public void setReferMomentContent(String referMomentContent) {
        this.referMomentContent = referMomentContent;
    }

    public String getReferUserName() {
        return referUserName;
    }

    public void setReferUserName(String referUserName) {
        this.referUserName = referUserName;
    }

    public String getReferNickName() {
        return referNickName;
    }

    public void setReferNickName(String referNickName) {
        this.referNickName = referNickName;
    }

    public String getReferMomentXML() {
        return referMomentXML;
    }

    public void setReferMomentXML(String referMomentXML) {
        this.referMomentXML = referMomentXML;
    }

    public Integer getReferTagCount() {
        return referTagCount == null ? 0 : referTagCount;
    }

    public void setReferTagCount(Integer referTagCount) {
        this.referTagCount = referTagCount;
    }

    public String getReferTagId() {
        return referTagId;
    }

    public void setReferTagId(String referTagId) {
        this.referTagId = referTagId;
    }

    public String getReferTagJson() {
        return referTagJson;
    }

    public void setReferTagJson(String referTagJson) {
        this.referTagJson = referTagJson;
    }

    public String getPcCommentImgJson() {
        return pcCommentImgJson;
    }

    public void setPcCommentImgJson(String pcCommentImgJson) {
        this.pcCommentImgJson = pcCommentImgJson;
    }

    /**
     * Public and outside the constructors; it stays null when the notice has no shared moment, so
     * check before use.
     */
    public Moment referMoment;               //被分享的动态，没有为null

    /**
     * Builds a new MomentComment from 16 of this object's fields, passing the raw fields rather
     * than the getters, so a null status, type, replyId, commentId or timestamp reaches the setter
     * as null instead of 0. Fields such as id, unionId, replyType, notifyType, the moment's url
     * and content, the tags and the refer data are not carried over.
     */
    public MomentComment getMomentComment() {
        MomentComment momentComment = new MomentComment();
        momentComment.setAtUser(atUser);
        momentComment.setClientId(clientId);
        momentComment.setCommentId(commentId);
        momentComment.setContent(content);
        momentComment.setMomentAtUser(momentAtUser);
        momentComment.setMomentId(momentId);
        momentComment.setMomentUsername(momentUsername);
        momentComment.setNickName(nickName);
        momentComment.setReplyContent(replyContent);
        momentComment.setReplyId(replyId);
        momentComment.setReplyNickName(replyNickName);
        momentComment.setReplyUserName(replyUserName);
        momentComment.setStatus(status);
        momentComment.setTimestamp(timestamp);
        momentComment.setType(type);
        momentComment.setUserName(userName);
        return momentComment;
    }

    /**
     * Cache for getUserInfo; setUserInfo replaces it directly without refreshing showNickName or
     * showHeadImgUrl.
     */
    private UserInfo userInfo;
    /**
     * Returns the cached UserInfo and builds it only when none is cached. If
     * MomentUtils.createUserInfo yields null, the cache stays empty, so every later call tries to
     * build it again and resets showNickName each time.
     */
    public UserInfo getUserInfo(AccountInfo accountInfo) {
        if (userInfo == null) {
            reSetUserInfo(accountInfo);
        }
        return this.userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Always rebuilds from unionId, userName and nickName, so call it after those fields change.
     * On success both show fields come from the UserInfo; on null only showNickName falls back to
     * nickName, and showHeadImgUrl keeps whatever it held before.
     */
    public void reSetUserInfo(AccountInfo accountInfo) {
        userInfo = MomentUtils.createUserInfo(accountInfo, unionId, userName, nickName);
        if (userInfo != null) {
            showNickName = userInfo.getNickName();
            showHeadImgUrl = userInfo.getPcSmallHeadImgUrl();
        } else {
            showNickName = nickName;
        }
    }

    /**
     * A null or empty unionId gives 0; otherwise Long.parseLong is used, so "123" gives 123 and
     * any non-numeric text throws NumberFormatException.
     */
    public long getUnionIdByLong() {
        return TextUtils.isEmpty(unionId) ? 0 :Long.parseLong(unionId);
    }

    /**
     * Parsed @ data kept beside the raw strings; nothing in this class fills or reads these arrays
     * and lists, so they are null until callers set them.
     */
    public String[] atUsers;            //对应momentAtUser
    public String[] atNickNames;            //对应nickName
    public List<UnionMemberInfo> atMemberList;//正在@自己的人

    public String[] momentAtUsers;            //对应momentUsername
    public String[] momentAtNickNames;        //对应momentNickname
    public List<UnionMemberInfo> momentAtMemberList;//正在@别人的人

    /**
     * Public working state with no logic in this class; null until set.
     */
    public Moment operationMoment;           //正在操作的动态

    /**
     * Written only by reSetUserInfo in this class, so read them after getUserInfo or reSetUserInfo
     * has run, or they may still be null.
     */
    public String showHeadImgUrl;
    public String showNickName;

    /**
     * Sets text, visibility and in-progress state in one call so the three stay consistent; for
     * example setTranslation(null, false, true) marks a translation as started with nothing shown
     * yet.
     */
    public void setTranslation(String msg, boolean isShow, boolean isIng) {
        translation = msg;
        isTranslationShow = isShow;
        isTranslationIng = isIng;
    }

    public String getTranslation() {
        return translation;
    }

    public boolean isTranslationShow() {
        return isTranslationShow;
    }

    public boolean isTranslationIng() {
        return isTranslationIng;
    }


    // ---- moments part: merged notices and the forwarded moment ----
    /** The moment the comment belongs to, parsed from momentXml. */
    public Moment sourceMoment;
    /** Several notices of the same moment shown as one row. */
    public boolean isMerge;
    /**
     * Merged-row totals and avatar data start at 0 and null; nothing in this class sets or reads
     * them.
     */
    public int iMergeCount;
    public int iMergeUserCount;
    public List<String> mergeAvatarUrls;
    public String mergeAvatarKey;
    /** The notice's sequence number; the next page starts after the last one shown. */
    private long iCmdSeq;

    /**
     * iCmdSeq is a primitive long, so an unset sequence reads as 0 without any null check.
     */
    public long getICmdSeq() {
        return iCmdSeq;
    }

    public void setICmdSeq(long iCmdSeq) {
        this.iCmdSeq = iCmdSeq;
    }
}
