/*
 * Holds one feed post (a "moment") and everything the feed, detail and comment screens read from
 * it. The table-backed fields are filled in one pass by the long constructor or one at a time
 * through setters. The public fields and the private block near the end are never set by that
 * constructor; whoever parses or renders the moment fills them. Most numeric getters turn a null
 * into zero, so callers can unbox without a null check. A few derived methods pick a cover image,
 * build HtmlBean and ShareDataBean views, resolve the author's display name and avatar, and tell
 * whether the post forwards another one.
 */
package com.syvitia.im.core.dao.model;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.syvitia.android.im.core.model.FeedRecommendBlock;
import com.syvitia.android.im.core.model.TaskInfo;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;
import com.syvitia.im.core.module.sns.model.LiveHistoryShareBean;
import com.syvitia.im.core.module.sns.model.LiveShareBean;
import com.syvitia.im.core.module.sns.model.LongtextSimpleBean;
import com.syvitia.im.core.module.sns.model.NewsShareBean;
import com.syvitia.im.core.module.sns.model.ShareDataBean;
import com.syvitia.im.core.util.MomentUtils;

import java.util.List;

/**
 * 纯Moment对象
 *
 */
public class Moment {

    /**
     * Marker for "forwards nothing". isReferMoment treats an iReferId equal to this text as no
     * forward, so a post whose iReferId is "0" behaves the same as one with no iReferId.
     */
    public String REFERID_DEFAULT = "0";

    private Long _id;// AUTOINCREMENT
    private String momentId;// 动态id
    private String clientId;// 客户端id
    private String userName;// 发动态用户名
    /**
     * Kept as text. getUnionIdByLong parses it, and initUserInfo passes it to
     * MomentUtils.createUserInfo together with userName and nickName.
     */
    private String unionId;// 发动态用户名unionId
    /**
     * Fallback for showNickName when initUserInfo finds no local user.
     */
    private String nickName;// 发动态用户昵称
    private String content;// 内容
    private Integer mediaCount;// 媒体数量
    private Integer commentCount;// 评论数量
    private Integer likeCount;// 点赞数量
    private Integer likeFlag;// 当前用户是否已点赞
    private Integer privacy;// 权限(转发/评论)
    private Integer status;
    private Long timestamp;// 动态发送时间
    private Double longitude;// 经度
    private Double latitude;// 纬度
    private String address;// 位置描述
    private String atUser;// At用户
    private Integer type;// 类型
    private Integer readCount;// 阅读量
    private String mobileType;// 手机类型
    private Integer network;// 网络类型
    private Integer sex;// 性别
    private Integer age; // 年龄
    /**
     * Decides whether getHtmlBean builds anything. htmlTitle, htmlImage and htmlHost are copied
     * into the bean only when this is set.
     */
    private String htmlUrl;// 链接URL
    private String htmlTitle;// 链接标题
    /**
     * Second choice for getFirstImageSmallUrl, and only when no media exist. It is passed through
     * MomentUtils.getDecodedHtmlImage rather than used raw.
     */
    private String htmlImage;// 链接image
    private String groupId; // 群ID
    private String shareAppInfo; // 分享App信息
    private String htmlHost;// 链接来源
    /**
     * Fallback for showHeadImgUrl when initUserInfo finds no local user.
     */
    private String headImgUrl;// 用户头像
    private String activityId; // 活动ID
    private Long iExtFlag; // 扩展标志位
    private Long lastCommentTime; // 最后一条评论时间戳
    private String pllTagId;// 动态TAG的ID数组
    private String pcTagJson;// PC站动态TAG的Json数组
    private Integer iTagCount;// 动态的TAG的总数量
    private Integer iMomentType; // 动态类型
    /**
     * Added to likeCount by getTotalAwardLikeCount.
     */
    private Integer iAwardCount; // 打赏数
    private Integer iAwardFlag;	// 当前用户是否已打赏
    private String liveObj;// 直播相关信息
    private Long iIdentityFlag;// 用户信息相关
    private Integer iViewPrice;// 查看价格
    private Integer iCanViewFlag;	// 是否可看
    
    /**
     * Id of the moment this one forwards. Null, empty or equal to REFERID_DEFAULT means it
     * forwards nothing (see isReferMoment).
     */
    private String iReferId; //被转动态id 

    private String newsObj; // 附加链接信息
    
    private String reportid; //动态上报使用的id
    

    // 非表内字段
    public List<MomentComment> likers;// 点赞者列表
    public List<MomentComment> comments;// 评论列表
    /**
     * Translated text of content. It changes only together with isTranslationShow and
     * isTranslationIng, all three written at once by setTranslation.
     */
    private String translation;
    private boolean isTranslationShow = false;
    private boolean isTranslationIng = false;

    /**
     * Read by isExistMedias and getFirstImageSmallUrl. Only the first item's small URL is used for
     * the thumbnail.
     */
    public List<MomentMedia> medias;// 多媒体
    public Moment forwardMoment;// 转发的动态
    /**
     * A non-null value is all that isExistVideo tests. getFirstImageSmallUrl falls back to its
     * thumbnail when there are no medias and no link image.
     */
    public MomentVideo momentVideo;// 视频
    /**
     * Its type chooses between isNormalActivities (type 0) and isCreateActivities (type 1).
     */
    public MomentActivities momentActivities;// 活动
    public String[] gameTagId;// 标签
    public String[] gameTagTxt;// 标签

    public List<UnionMemberInfo> atMemberList;// 本地使用的字段
    public String[] atUserArr;
    public String[] atNickNameArr;
    public String[] tagIdArray;// 查询标签动态的tag数据
    public List<TopGamer> atTopGamerList;

    public int tempStatus;// 动态临时的显示状态
    public SpannableStringBuilder likesSpannable;// 用来存储点赞用户nick拼接的字符串及emoji表情
    public SpannableString likeMoreSpannable;// "更多"的Spannable
    /**
     * Filled by initUserInfo from the local user's small head image when one exists, otherwise
     * copied from headImgUrl.
     */
    public String showHeadImgUrl;// 用来显示动态人头像
    /**
     * Filled by initUserInfo from the local user's nick when one exists, otherwise copied from
     * nickName.
     */
    public String showNickName;// 用来显示动态人nick

    public boolean isJustRePost = false; // 临时标识，用来标识只是重新发动态
    public boolean isParseHtml = false;// 是否已解析HTML链接

    /**
     * Empty instance for parsers and setters. Most Integer and Long getters below still answer 0
     * until their field is set; String getters return null.
     */
    public Moment() {
        super();
    }

    /**
     * Sets only momentId. Every other field keeps its default.
     */
    public Moment(String momentId) {
        this.momentId = momentId;
    }

    /**
     * Fills every table-backed field in the order they are declared, with no checks or defaults. A
     * null argument stays null and is only turned into 0 by the matching getter. The view-only
     * public fields and the private fields declared after isReferMoment are left untouched.
     */
    public Moment(Long _id, String momentId, String clientId, String userName, String unionId, String nickName,
                  String content, Integer mediaCount, Integer commentCount, Integer likeCount, Integer likeFlag,
                  Integer privacy, Integer status, Long timestamp, Double longitude, Double latitude, String address,
                  String atUser, Integer type, Integer readCount, String mobileType, Integer network,
                  Integer sex, Integer age, String htmlUrl, String htmlTitle, String htmlImage, String groupId,
                  String shareAppInfo, String htmlHost, String headImgUrl, String activityId, Long iExtFlag,
                  Long lastCommentTime, String pllTagId, String pcTagJson, Integer iTagCount, Integer iMomentType,
                  Integer iAwardCount, Integer iAwardFlag, String liveObj, Long iIdentityFlag,
                  Integer iViewPrice, Integer iCanViewFlag, String iReferId, String newsObj, String reportid) {
        this._id = _id;
        this.momentId = momentId;
        this.clientId = clientId;
        this.userName = userName;
        this.unionId = unionId;
        this.nickName = nickName;
        this.content = content;
        this.mediaCount = mediaCount;
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.likeFlag = likeFlag;
        this.privacy = privacy;
        this.status = status;
        this.timestamp = timestamp;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
        this.atUser = atUser;
        this.type = type;
        this.readCount = readCount;
        this.mobileType = mobileType;
        this.network = network;
        this.sex = sex;
        this.age = age;
        this.htmlUrl = htmlUrl;
        this.htmlTitle = htmlTitle;
        this.htmlImage = htmlImage;
        this.groupId = groupId;
        this.shareAppInfo = shareAppInfo;
        this.htmlHost = htmlHost;
        this.headImgUrl = headImgUrl;
        this.activityId = activityId;
        this.iExtFlag = iExtFlag;
        this.lastCommentTime = lastCommentTime;
        this.pllTagId = pllTagId;
        this.pcTagJson = pcTagJson;
        this.iTagCount = iTagCount;
        this.iMomentType = iMomentType;
        this.iAwardCount = iAwardCount;
        this.iAwardFlag = iAwardFlag;
        this.liveObj = liveObj;
        this.iIdentityFlag = iIdentityFlag;
        this.iViewPrice = iViewPrice;
        this.iCanViewFlag = iCanViewFlag;
        this.iReferId = iReferId;
        this.newsObj = newsObj;
        this.reportid = reportid;
    }
    /**
     * Reports 0 for a key that was never set, so callers compare with 0 instead of checking null.
     * The numeric getters below follow the same null-to-zero pattern, so through them a real 0 and
     * an unset value look alike.
     */
    public Long get_id() {
        if(_id == null){
            return 0l;
        }
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getMomentId() {
        return momentId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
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

    public Integer getMediaCount() {
        if(mediaCount == null){
            return 0;
        }
        return mediaCount;
    }

    public void setMediaCount(Integer mediaCount) {
        this.mediaCount = mediaCount;
    }

    public Integer getCommentCount() {
        if(commentCount == null){
            return 0;
        }
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getLikeCount() {
        if(likeCount == null){
            return 0;
        }
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getLikeFlag() {
        if(likeFlag == null){
            return 0;
        }
        return likeFlag;
    }

    public void setLikeFlag(Integer likeFlag) {
        this.likeFlag = likeFlag;
    }

    public Integer getPrivacy() {
        if(privacy == null){
            return 0;
        }
        return privacy;
    }

    public void setPrivacy(Integer privacy) {
        this.privacy = privacy;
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

    public Long getTimestamp() {
        if(timestamp == null){
            return 0l;
        }
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * An unset coordinate reads as 0.0, which is the same value as a real position on the equator
     * or the prime meridian. The same holds for getLatitude.
     */
    public Double getLongitude() {
        if(longitude == null){
            return 0.0;
        }
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        if(latitude == null){
            return 0.0;
        }
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAtUser() {
        return atUser;
    }

    public void setAtUser(String atUser) {
        this.atUser = atUser;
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

    public Integer getReadCount() {
        if(readCount == null){
            return 0;
        }
        return readCount;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public String getMobileType() {
        return mobileType;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public Integer getNetwork() {
        if(network == null){
            return 0;
        }
        return network;
    }

    public void setNetwork(Integer network) {
        this.network = network;
    }

    public Integer getSex() {
        if(sex == null){
            return 0;
        }
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getAge() {
        if(age == null){
            return 0;
        }
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getHtmlTitle() {
        return htmlTitle;
    }

    public void setHtmlTitle(String htmlTitle) {
        this.htmlTitle = htmlTitle;
    }

    public String getHtmlImage() {
        return htmlImage;
    }

    public void setHtmlImage(String htmlImage) {
        this.htmlImage = htmlImage;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getShareAppInfo() {
        return shareAppInfo;
    }

    public void setShareAppInfo(String shareAppInfo) {
        this.shareAppInfo = shareAppInfo;
    }

    public String getHtmlHost() {
        return htmlHost;
    }

    public void setHtmlHost(String htmlHost) {
        this.htmlHost = htmlHost;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Reports 0 when unset, so every flag bit reads as clear until a value is stored.
     */
    public Long getIExtFlag() {
        if(iExtFlag == null){
            return 0l;
        }
        return iExtFlag;
    }

    public void setIExtFlag(Long iExtFlag) {
        this.iExtFlag = iExtFlag;
    }

    public Long getLastCommentTime() {
        if(lastCommentTime == null){
            return 0l;
        }
        return lastCommentTime;
    }

    public void setLastCommentTime(Long lastCommentTime) {
        this.lastCommentTime = lastCommentTime;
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

    public Integer getITagCount() {
        if(iTagCount == null){
            return 0;
        }
        return iTagCount;
    }

    public void setITagCount(Integer iTagCount) {
        this.iTagCount = iTagCount;
    }

    public Integer getIMomentType() {
        if(iMomentType == null){
            return 0;
        }
        return iMomentType;
    }

    public void setIMomentType(Integer iMomentType) {
        this.iMomentType = iMomentType;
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

    public Integer getIAwardFlag() {
        if(iAwardFlag == null){
            return 0;
        }
        return iAwardFlag;
    }

    public void setIAwardFlag(Integer iAwardFlag) {
        this.iAwardFlag = iAwardFlag;
    }

    public String getLiveObj() {
        return liveObj;
    }

    public void setLiveObj(String liveObj) {
        this.liveObj = liveObj;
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

    public Integer getIViewPrice() {
        if(iViewPrice == null){
            return 0;
        }
        return iViewPrice;
    }

    public void setIViewPrice(Integer iViewPrice) {
        this.iViewPrice = iViewPrice;
    }

    /**
     * Null reads as 0. isCanViewFlag answers true exactly when this getter returns 1.
     */
    public Integer getICanViewFlag() {
        if(iCanViewFlag == null){
            return 0;
        }
        return iCanViewFlag;
    }

    public void setICanViewFlag(Integer iCanViewFlag) {
        this.iCanViewFlag = iCanViewFlag;
    }

    /**
     * Returns the raw id, which may be null, empty or "0". Use isReferMoment to ask whether the
     * moment really forwards another one.
     */
    public String getIReferId() {
        return iReferId;
    }

    public void setIReferId(String iReferId) {
        this.iReferId = iReferId;
    }

    public String getNewsObj() {
        return newsObj;
    }

    public void setNewsObj(String newsObj) {
        this.newsObj = newsObj;
    }

    public String getReportid() {
        return reportid;
    }

    public void setReportid(String reportid) {
        this.reportid = reportid;
    }

    /**
     * True only for a non-null, non-empty medias list. mediaCount is not consulted, so a moment
     * whose count is set but whose list is not yet filled reports false.
     */
    public boolean isExistMedias() {
        return medias != null && medias.size() > 0;
    }

    /**
     * Picks one thumbnail in a fixed order. The first choice is the first media's small URL when
     * the medias list has items. Otherwise it is the decoded link image when htmlImage is
     * non-empty, then the video thumbnail, then null. Once media exist the later sources are not
     * tried, so a first media with no small URL yields null even if a link image exists. Example:
     * no medias, htmlImage set and a video attached gives the link image, not the video thumbnail.
     */
    public String getFirstImageSmallUrl() {
        String fisrtImageSmall = null;
        if (medias != null && medias.size() > 0) {
            fisrtImageSmall = medias.get(0).getUrlSmall();
        } else {
            if (!TextUtils.isEmpty(htmlImage)) {
                fisrtImageSmall = MomentUtils.getDecodedHtmlImage(this);
            } else if (isExistVideo()) {
                fisrtImageSmall = momentVideo.getThumburl();
            }
        }
        return fisrtImageSmall;
    }

    /**
     * Resolves the author for display and returns the local user built for them, or null. The user
     * is built once through MomentUtils.createUserInfo and cached in userInfo, so later calls
     * reuse it even with a different accountInfo. A null accountInfo returns null at once and
     * leaves both show fields as they were.
     */
    public UserInfo initUserInfo(AccountInfo accountInfo) {
        if (accountInfo == null) {
            return null;
        }
        // Builds only when nothing is cached. A null result leaves userInfo null, so the next call
        // tries again.
        if (userInfo == null) {
            userInfo = MomentUtils.createUserInfo(accountInfo, unionId, userName, nickName);
        }
        // A local user supplies the avatar and nick. Without one, the values that came with the
        // moment are copied instead, so showHeadImgUrl and showNickName are always set once
        // accountInfo is non-null.
        if (userInfo != null) {// 使用本地用户信息
            showHeadImgUrl = userInfo.getPcSmallHeadImgUrl();
            showNickName = userInfo.getNickName();
        } else {// 使用接口返回的用户信息
            showHeadImgUrl = headImgUrl;
            showNickName = nickName;
        }
        return userInfo;
    }

    /**
     * Parses unionId as a decimal long; null or empty gives 0. Any other text that is not a number
     * makes Long.parseLong throw NumberFormatException, so callers rely on unionId being numeric.
     * Example: "1024" gives 1024L.
     */
    public long getUnionIdByLong(){
        return !TextUtils.isEmpty(unionId) ? Long.parseLong(unionId) : 0;
    }

    /**
     * True whenever a MomentVideo is attached, whatever it holds. isExistVideoOrHistory also
     * counts a shared live history video.
     */
    public boolean isExistVideo() {
        return momentVideo != null;
    }
    public boolean isExistActivities(){
        return momentActivities != null;
    }

    /**
     * True only when an activity is attached and its type is 0. isCreateActivities is the same
     * test for type 1, so an activity of any other type satisfies neither.
     */
    public boolean isNormalActivities(){
        return momentActivities != null  &&  momentActivities.getType().intValue() == 0;
    }
    public  boolean isCreateActivities(){
        return momentActivities != null  &&  momentActivities.getType().intValue() == 1;
    }

    /**
     * Builds a fresh HtmlBean from the four link fields on each call, or returns null when htmlUrl
     * is null or empty. A title, image or host without a URL therefore yields no bean.
     */
    public HtmlBean getHtmlBean() {
        HtmlBean htmlBean = null;
        if (!TextUtils.isEmpty(getHtmlUrl())) {
            htmlBean = new HtmlBean();
            htmlBean.title = htmlTitle;
            htmlBean.firstImgURL = htmlImage;
            htmlBean.host = htmlHost;
            htmlBean.url = htmlUrl;
        }
        return htmlBean;
    }

    /**
     * Returns a new ShareDataBean only when appName is non-empty. appPackage and appDownUrl are
     * copied as they are, even when null. shareAppInfo is not read here.
     */
    public ShareDataBean getShareDataBean() {
        ShareDataBean shareDataBean = null;
        if (!TextUtils.isEmpty(appName)) {// 判断shareApp是否有效
            shareDataBean = new ShareDataBean();
            shareDataBean.appName = appName;
            shareDataBean.appPackage = appPackage;
            shareDataBean.appDownUrl = appDownUrl;
        }
        return shareDataBean;
    }

    /**
     * Shared-app fields that callers set directly and getShareDataBean reads. appName alone
     * decides whether a bean is built.
     */
    public String appName;
    public String appPackage;
    public String appDownUrl;

    /**
     * Overwrites the text, the shown flag and the in-progress flag in one call. There are no
     * separate setters, so every change must restate the text and both flags.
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

    /**
     * True only when iReferId has text and is not "0". Examples: null and "" give false, "0" gives
     * false, "8812" gives true.
     */
    public boolean isReferMoment(){
        return !TextUtils.isEmpty(iReferId) && !REFERID_DEFAULT.equals(iReferId);
    }

    // ---- moments part: members that the feed, detail and comment screens use ----
    /** The local user that initUserInfo built for this moment's author. */
    public UserInfo userInfo;

    /** The moment this one forwards, built from its refer object. */
    public Moment sourceMoment;
    public ChatRoomShareBean mChatRoomShareBean;// roomObj parsed
    public LiveShareBean mLiveShareBean;
    public LiveHistoryShareBean liveHistoryShareBean;
    public NewsShareBean newsShareBean;
    public LongtextSimpleBean longTextSimpleBean;
    public List<MomentPhoto> mPhotoItems;
    public FeedRecommendBlock atRecommendBlock;// recommendations shown at this feed position
    public List<TaskInfo> atTaskInfoList;
    public String unionName;
    /** Lines the content shows before it is cut; set by the list that shows it. */
    public int contentMaxLine;
    public String mReportNickName;
    public int mReportCount;
    public long mReportTime;
    /**
     * Set to true by setCollectMoment. Nothing in this class clears it.
     */
    public boolean mIsCollectMoment;
    public String mCollectTag;
    public boolean isPlayVideoError;
    /** Counts of tags and @ mentions in the text being edited. */
    public int tagN;
    public int atN;
    /**
     * Written by both setTranslationTitle overloads. Only the three-argument one also updates
     * isTranslationTitleShow and isTranslationTitleIng.
     */
    public String translationTitle;
    public String translationContent;

    /**
     * The private fields from here on are outside the long constructor and are filled only through
     * their setters. Several getters below default them to 0 when null.
     */
    private Integer iGameId;
    private String pcTitle;
    private String roomObj;
    private String xmlContent;
    private Long iAuthorFollowed;
    private String tagActivitIds;
    private String gameName;
    private String gameAvatar;
    /**
     * Stored as int even though setRecommendTop takes a long; the setter narrows the value.
     */
    private int recommendTop;
    private Integer iViewFlag;
    private Integer iDeleteFlag;
    private long addTime;
    private String pcHeadImgFrameImg;
    private String localshowType;
    private String localshowSecondType;
    private Integer iRewardCount;
    private Integer iGrade;
    private Integer enSnsObjectSource;
    private Integer iCommentFlag;
    private String sourceId;
    private boolean selected;
    private long iFansCount;
    private boolean isTranslationTitleShow;
    private boolean isTranslationTitleIng;
    private boolean detailTranslationShow;

    /** Whether the current user may see the whole moment (a paid moment is cut until bought). */
    public boolean isCanViewFlag() {
        // Compares only after the null check, so a null flag gives false. 1 is the only value that
        // grants full view; 0 or any other number does not.
        return iCanViewFlag != null && iCanViewFlag == 1;
    }

    public Integer getIGameId() {
        return iGameId == null ? 0 : iGameId;
    }

    public void setIGameId(Integer iGameId) {
        this.iGameId = iGameId;
    }

    public String getPcTitle() {
        return pcTitle;
    }

    public void setPcTitle(String pcTitle) {
        this.pcTitle = pcTitle;
    }

    public String getRoomObj() {
        return roomObj;
    }

    public void setRoomObj(String roomObj) {
        this.roomObj = roomObj;
    }

    public String getXmlContent() {
        return xmlContent;
    }

    public void setXmlContent(String xmlContent) {
        this.xmlContent = xmlContent;
    }

    public Long getIAuthorFollowed() {
        return iAuthorFollowed == null ? 0L : iAuthorFollowed;
    }

    public void setIAuthorFollowed(Long iAuthorFollowed) {
        this.iAuthorFollowed = iAuthorFollowed;
    }

    public String getTagActivitIds() {
        return tagActivitIds;
    }

    public void setTagActivitIds(String tagActivitIds) {
        this.tagActivitIds = tagActivitIds;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameAvatar() {
        return gameAvatar;
    }

    public int getRecommendTop() {
        return recommendTop;
    }

    /**
     * Returns the raw value, which may be null. getViewFlag is the null-to-0 form for callers that
     * unbox.
     */
    public Integer getIViewFlag() {
        return iViewFlag;
    }

    public void setIViewFlag(Integer iViewFlag) {
        this.iViewFlag = iViewFlag;
    }

    public int getViewFlag() {
        return iViewFlag == null ? 0 : iViewFlag;
    }

    public Integer getIDeleteFlag() {
        return iDeleteFlag == null ? 0 : iDeleteFlag;
    }

    public void setIDeleteFlag(Integer iDeleteFlag) {
        this.iDeleteFlag = iDeleteFlag;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getPcHeadImgFrameImg() {
        return pcHeadImgFrameImg;
    }

    public void setPcHeadImgFrameImg(String pcHeadImgFrameImg) {
        this.pcHeadImgFrameImg = pcHeadImgFrameImg;
    }

    public String getLocalshowType() {
        return localshowType;
    }

    public void setLocalshowType(String localshowType) {
        this.localshowType = localshowType;
    }

    public void setLocalshowSecondType(String localshowSecondType) {
        this.localshowSecondType = localshowSecondType;
    }

    public Integer getIRewardCount() {
        return iRewardCount == null ? 0 : iRewardCount;
    }

    public Integer getIGrade() {
        return iGrade == null ? 0 : iGrade;
    }

    public void setIGrade(Integer iGrade) {
        this.iGrade = iGrade;
    }

    public Integer getEnSnsObjectSource() {
        return enSnsObjectSource == null ? 0 : enSnsObjectSource;
    }

    public void setEnSnsObjectSource(Integer enSnsObjectSource) {
        this.enSnsObjectSource = enSnsObjectSource;
    }

    public Integer getICommentFlag() {
        return iCommentFlag == null ? 0 : iCommentFlag;
    }

    public void setICommentFlag(Integer iCommentFlag) {
        this.iCommentFlag = iCommentFlag;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getIFansCount() {
        return iFansCount;
    }

    /**
     * Adds the award and like counts in long arithmetic. The cast widens the first operand before
     * the addition, so two large int counts cannot overflow. Example: 2,000,000,000 awards plus
     * 500,000,000 likes gives 2,500,000,000 rather than a negative int. Unset counts contribute 0
     * through their getters.
     */
    public Long getTotalAwardLikeCount() {
        return (long) getIAwardCount() + getLikeCount();
    }

    /** The history video of a live room, shared as a moment. */
    public boolean isExistHistoryVideo() {
        return liveHistoryShareBean != null;
    }

    /**
     * True when either a MomentVideo or a live history share is attached; each part is a plain
     * null test of its field.
     */
    public boolean isExistVideoOrHistory() {
        return isExistVideo() || isExistHistoryVideo();
    }

    /**
     * Sets only the title text. The show and in-progress flags keep their values, unlike with the
     * three-argument overload.
     */
    public void setTranslationTitle(String translationTitle) {
        this.translationTitle = translationTitle;
    }

    public void setTranslationTitle(String translationTitle, boolean show, boolean ing) {
        this.translationTitle = translationTitle;
        this.isTranslationTitleShow = show;
        this.isTranslationTitleIng = ing;
    }

    public void setDetailTranslationShow(boolean detailTranslationShow) {
        this.detailTranslationShow = detailTranslationShow;
    }

    public void setGameAvatar(String gameAvatar) {
        this.gameAvatar = gameAvatar;
    }

    /**
     * Narrows the long to int with a plain cast, which keeps the low 32 bits. Values within int
     * range, such as 1, pass unchanged.
     */
    public void setRecommendTop(long recommendTop) {
        this.recommendTop = (int) recommendTop;
    }

    /** Marks the given moment (this one or the one replacing it in a list) as collected. */
    public void setCollectMoment(Moment moment) {
        if (moment != null) {
            moment.mIsCollectMoment = true;
        }
    }

    public String getLocalshowSecondType() {
        return localshowSecondType;
    }

    public void setIRewardCount(Integer iRewardCount) {
        this.iRewardCount = iRewardCount;
    }

    public void setIFansCount(long iFansCount) {
        this.iFansCount = iFansCount;
    }
}
