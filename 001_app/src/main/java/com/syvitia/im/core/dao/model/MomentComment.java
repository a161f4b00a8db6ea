/*
 * Holds one comment on a moment, or a reply to another comment, for the feed and detail screens.
 * Table-backed fields come from either long constructor or the setters, and most numeric getters
 * turn null into 0. Per-view state sits beside them: display nicks and spannables, a lazily built
 * local user, and a rendered-text cache mirrored in SnsAttributeStore. The class also keeps
 * translation state and the counters, tags and reply JSON the feed shows. The user and the cached
 * text are built on first request and then reused until something replaces them.
 */
package com.syvitia.im.core.dao.model;

import android.text.SpannableStringBuilder;

import com.syvitia.im.core.module.sns.SnsAttributeStore;
import com.syvitia.im.core.util.MomentUtils;

import java.util.List;

/**
 * 纯Moment评论对象
 *
 */
public class MomentComment {

    /**
     * Local row key. Unlike commentId, its getter has no null default.
     */
    private Long id;
    /**
     * Together with commentId, forms the SnsAttributeStore key under which the rendered text is
     * cached.
     */
    private String momentId;// 属于动态id
    private Long commentId;// 评论id
    /**
     * Passed with nickName to MomentUtils.createUserInfo by reSetUserInfo.
     */
    private String userName;// 评论人用户名
    /**
     * Fallback for showNickName when reSetUserInfo builds no local user.
     */
    private String nickName;// 评论人用户昵称
    private String content;// 评论内容
    private Integer type;// 类型
    /**
     * Through getReplyId, an unset reply target reads as 0.
     */
    private Long replyId;// 回复的评论commentId
    private String replyUserName;// 回复人用户名
    private String replyNickName;// 回复人用户昵称
    private String atUser;// at用户
    private Integer status;
    private String momentUsername;// 动态用户名
    private String replyContent;// 回复内容
    private Long timestamp;// 评论时间戳
    private String clientId;// 客户端id

    // 非表内字段
    public List<UnionMemberInfo> atMemberList;
    public String[] atUsers;
    public String[] atNickNames;

    /**
     * 是否头楼
     */
    public boolean isHeadOfPage;

    public String showNickName;// 显示的人nick
    public String showReplyNickName;// 显示回复的人nick
    public String imgShowUrl;
    public int showUrlType;// 显示图片类型
    public int showUrlHeight;
    public int showUrlWidth;
    public int showUrlFileType;// 显示图片文件类型
    public SpannableStringBuilder postErrSpann;

    public SpannableStringBuilder displayNameSpann;

    public SpannableStringBuilder replyDispayNameSpann;

    public int requestSourceType;

    private String momentAtUser;// 动态@到的用户
    private Integer saveSource;// 保存来源
    private String pcHeadImg;// PC客户端显示的头像URL
    private Integer iAwardCount;// 打赏数
    private Integer iAwardLike;	// 当前用户是否已打赏点赞
    private String pcImg;// PC客户端显示的大图
    private Long iIdentityFlag;// 用户信息相关

    public MomentComment() {
        super();
    }

    /**
     * Fills eighteen table fields. pcHeadImg, iAwardCount, iAwardLike, pcImg and iIdentityFlag
     * stay null, so their getters report null or 0.
     */
    public MomentComment(Long id, String momentId, Long commentId, String userName, String nickName, String content, Integer type, Long replyId, String replyUserName, String replyNickName, String atUser, Integer status, String momentUsername, String replyContent, Long timestamp, String clientId, String momentAtUser, Integer saveSource) {
        this.id = id;
        this.momentId = momentId;
        this.commentId = commentId;
        this.userName = userName;
        this.nickName = nickName;
        this.content = content;
        this.type = type;
        this.replyId = replyId;
        this.replyUserName = replyUserName;
        this.replyNickName = replyNickName;
        this.atUser = atUser;
        this.status = status;
        this.momentUsername = momentUsername;
        this.replyContent = replyContent;
        this.timestamp = timestamp;
        this.clientId = clientId;
        this.momentAtUser = momentAtUser;
        this.saveSource = saveSource;
    }

    /**
     * Sets only the row key and leaves every other field unset.
     */
    public MomentComment(Long id) {
        super();
        this.id = id;
    }

    /**
     * Same as the eighteen-argument constructor, plus pcHeadImg, iAwardCount, iAwardLike, pcImg
     * and iIdentityFlag in declaration order. None of the counters, tags or reply list declared
     * further down are set here.
     */
    public MomentComment(Long id, String momentId, Long commentId, String userName, String nickName, String content,
                         Integer type, Long replyId, String replyUserName, String replyNickName, String atUser, Integer status,
                         String momentUsername, String replyContent, Long timestamp, String clientId, String momentAtUser, Integer saveSource,String pcHeadImg,
                         Integer iAwardCount, Integer iAwardLike,String pcImg,Long iIdentityFlag) {
        super();
        this.id = id;
        this.momentId = momentId;
        this.commentId = commentId;
        this.userName = userName;
        this.nickName = nickName;
        this.content = content;
        this.type = type;
        this.replyId = replyId;
        this.replyUserName = replyUserName;
        this.replyNickName = replyNickName;
        this.atUser = atUser;
        this.status = status;
        this.momentUsername = momentUsername;
        this.replyContent = replyContent;
        this.timestamp = timestamp;
        this.clientId = clientId;
        this.momentAtUser = momentAtUser;
        this.saveSource = saveSource;
        this.pcHeadImg = pcHeadImg;
        this.iAwardCount = iAwardCount;
        this.iAwardLike = iAwardLike;
        this.pcImg = pcImg;
        this.iIdentityFlag = iIdentityFlag;
    }

    /**
     * Returns the raw key, which may be null, unlike getCommentId.
     */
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

    /**
     * An unset comment id reads as 0 here. The cache key built in getCacheContent uses the field
     * itself, not this getter.
     */
    public Long getCommentId() {
        if(commentId == null){
            return 0l;
        }
        return commentId;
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
        if(type == null){
            return 0;
        }
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getReplyId() {
        if(replyId == null){
            return 0l;
        }
        return replyId;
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

    public String getAtUser() {
        return atUser;
    }

    public void setAtUser(String atUser) {
        this.atUser = atUser;
    }

    public Integer getStatus() {
        if(status == null){
            return 0;
        }
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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
        if(timestamp == null){
            return 0l;
        }
        return timestamp;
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

    public Integer getSaveSource() {
        if(saveSource == null){
            return 0;
        }
        return saveSource;
    }

    public void setSaveSource(Integer saveSource) {
        this.saveSource = saveSource;
    }

    public String getPcHeadImg() {
        return pcHeadImg;
    }
    public void setPcHeadImg(String pcHeadImg) {
        this.pcHeadImg = pcHeadImg;
    }
    public Integer getIAwardCount() {
        if(iAwardCount == null){
            return 0;
        }
        return iAwardCount;
    }

    public void setIAwardCount(Integer iAwardCount) {
        this.iAwardCount = iAwardCount;
    }
    public Integer getIAwardLike() {
        if(iAwardLike == null){
            return 0;
        }
        return iAwardLike;
    }
    public void setIAwardLike(Integer iAwardLike) {
        this.iAwardLike = iAwardLike;
    }
    public String getPcImg() {
        return pcImg;
    }
    public void setPcImg(String pcImg) {
        this.pcImg = pcImg;
    }
    public Long getIIdentityFlag() {
        if(iIdentityFlag == null){
            return 0l;
        }
        return iIdentityFlag;
    }
    public void setIIdentityFlag(Long iIdentityFlag) {
        this.iIdentityFlag = iIdentityFlag;
    }




    // 非表内字段
    private UserInfo userInfo;

    /**
     * On the first call, builds the local user through reSetUserInfo; after that it returns the
     * cached user and ignores later arguments. If the build yields null, each call tries again.
     */
    public UserInfo getUserInfo(AccountInfo accountInfo, String imgShowSize) {
        if (userInfo == null) {
            reSetUserInfo(accountInfo, imgShowSize);
        }
        return userInfo;
    }

    /**
     * Returns whatever is cached, possibly null, without building anything. It stays null until
     * getUserInfo, reSetUserInfo or setUserInfo has supplied a user.
     */
    public UserInfo getUserInfoFast() {
        return userInfo;
    }

    /**
     * Replaces the cached user directly. Unlike reSetUserInfo, it does not update showNickName.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Always rebuilds, replacing any cached user, and refreshes showNickName. It uses the local
     * user's nick when one is built, otherwise the nickName sent with the comment.
     * showReplyNickName is left as it is.
     */
    public void reSetUserInfo(AccountInfo accountInfo, String imgShowSize) {
        userInfo = MomentUtils.createUserInfo(accountInfo, imgShowSize, userName, nickName);
        if (userInfo != null) {// 使用本地用户信息
            showNickName = userInfo.getNickName();
        } else {// 使用接口返回的用户信息
            showNickName = nickName;
        }
    }

    /**
     * In-memory copy of the rendered text. It is null until getCacheContent finds it in the store
     * or saveCacheContent supplies it.
     */
    private CharSequence cacheContent;

    /**
     * Looks in memory first, then in SnsAttributeStore under momentId + commentId; a hit from the
     * store is kept in memory for later calls. The key is plain string concatenation of the two
     * fields. Example: momentId "m1" and commentId 42 give "m142", and a null field is written as
     * "null". Returns null when neither place holds text.
     */
    public CharSequence getCacheContent(SnsAttributeStore snsAttributeStore) {
        if (cacheContent != null) {
            return cacheContent;
        }
        cacheContent = snsAttributeStore.getText(momentId + commentId);
        if (cacheContent != null) {
            return cacheContent;
        }
        return null;
    }

    /**
     * Writes the text to memory and then to the store, under the same key getCacheContent reads,
     * so the two lookups agree.
     */
    public void saveCacheContent(SnsAttributeStore snsAttributeStore, CharSequence text) {
        this.cacheContent = text;
        snsAttributeStore.setText(text, momentId + commentId);
    }

    private String translation; // 翻译文本内容
    private boolean isTranslationShow = false; // 是否显示翻译
    private boolean isTranslationIng = false; // 是否正在翻译

    /**
     * Overwrites the text, the shown flag and the in-progress flag together. There is no setter
     * for any one of them alone.
     */
    public void setTranslation(String translation, boolean show, boolean ing) {
        this.translation = translation;
        this.isTranslationShow = show;
        this.isTranslationIng = ing;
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

    // ---- moments part: the comment's counters, tags and replies as the feed shows them ----
    private Long iReplyCount;
    private Long iTotalReplyCount;
    private Long iTotalLikeCount;
    private Long iLikeFlag;
    private Long iHotFlag;
    private Long iRewardCount;
    private Long iIllegal;
    private Integer iTagCount;
    private String pllTagId;
    private String pcTagJson;
    private String pcHeadImgFrameImg;
    /** The replies shown under the comment, as JSON of SnsReplyCommentInfo. */
    private String ptReplyList;

    /**
     * Each getter in this block turns null into 0L or 0, so counts can be unboxed without a null
     * check.
     */
    public Long getIReplyCount() {
        return iReplyCount == null ? 0L : iReplyCount;
    }

    public void setIReplyCount(Long iReplyCount) {
        this.iReplyCount = iReplyCount;
    }

    public Long getITotalReplyCount() {
        return iTotalReplyCount == null ? 0L : iTotalReplyCount;
    }

    public void setITotalReplyCount(Long iTotalReplyCount) {
        this.iTotalReplyCount = iTotalReplyCount;
    }

    public Long getITotalLikeCount() {
        return iTotalLikeCount == null ? 0L : iTotalLikeCount;
    }

    public void setITotalLikeCount(Long iTotalLikeCount) {
        this.iTotalLikeCount = iTotalLikeCount;
    }

    public Long getILikeFlag() {
        return iLikeFlag == null ? 0L : iLikeFlag;
    }

    public void setILikeFlag(Long iLikeFlag) {
        this.iLikeFlag = iLikeFlag;
    }

    public Long getIHotFlag() {
        return iHotFlag == null ? 0L : iHotFlag;
    }

    public void setIHotFlag(Long iHotFlag) {
        this.iHotFlag = iHotFlag;
    }

    public Long getIRewardCount() {
        return iRewardCount == null ? 0L : iRewardCount;
    }

    public void setIRewardCount(Long iRewardCount) {
        this.iRewardCount = iRewardCount;
    }

    public Long getIIllegal() {
        return iIllegal == null ? 0L : iIllegal;
    }

    public void setIIllegal(Long iIllegal) {
        this.iIllegal = iIllegal;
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

    public String getPcHeadImgFrameImg() {
        return pcHeadImgFrameImg;
    }

    public void setPcHeadImgFrameImg(String pcHeadImgFrameImg) {
        this.pcHeadImgFrameImg = pcHeadImgFrameImg;
    }

    /**
     * Returns the raw reply JSON, possibly null. Parsing it is left to the caller.
     */
    public String getPtReplyList() {
        return ptReplyList;
    }

    public void setPtReplyList(String ptReplyList) {
        this.ptReplyList = ptReplyList;
    }
}
