/*
 * Holds one moment record as a mutable bean, filled field by field through setters, all at once
 * through the full constructor, or with only momentId through the one-argument constructor.
 * Getters for numeric fields return zero (0, 0L or 0.0) when the field is null, so callers never
 * unbox a null, while String getters pass null through unchanged. Because of that, a getter cannot
 * tell a field that was never set from one set to zero.
 */
package com.syvitia.im.core.dao.model;

/**
 * 置顶朋友圈
 *
 */
public class StickMoment {
	/* _id */
	private Long _id;
	/* 朋友圈ID */
	private String momentId;
	/* 客户端生成唯一ID */
	private String clientId;
	/* 发布用户名 */
	private String userName;
	/* 发布用户编号 */
	private String unionId;
	/* 用户昵称 */
	private String nickName;
	/* 朋友圈内容 */
	private String content;
	/* 媒体信息数量 */
	private Integer mediaCount;
	/* 评论信息数量 */
	private Integer commentCount;
	/* 赞信息数量 */
	private Integer likeCount;
	/* 用户赞标识 0-未赞；1-已赞 */
	private Integer likeFlag;
	/* 隐私权限 */
	private Integer privacy;
	/* 朋友圈状态 */
	private Integer status;
	/* 时间戳 */
	private Long timestamp;
	/* 经度 */
	private Double longitude;
	/* 纬度 */
	private Double latitude;
	/* 地址 */
	private String address;
	/* 艾特好友UserNames，以^G做分割符 */
	private String atUser;
	/* 同步类型：0-接收到推送；1-我的发布 */
	private Integer type;
	/* 读取数 */
	private Integer readCount;
	/* 设备型号 */
	private String mobileType;
	/* 网络类型：1-局域网，2-WiFi,3-无线网络 */
	private Integer network;
	/* 性别 1-男 2-女 */
	private Integer sex;
	/* 年龄 */
	private Integer age;
	/* iOS 链接类型 */
	private String htmlUrl;
	/* iOS 链接标题 */
	private String htmlTitle;
	/* iOS 图片URL */
	private String htmlImage;
	/* iOS partnerid 合作伙伴 */
	private String groupId;
	/* iOS 分享appid 和 logo URL ，格式：appid^GlogoURL */
	private String shareAppInfo;
	/* iOS html类型视频 */
	private String htmlHost;
	/* 用户头像 */
	private String headImgUrl;
	/* 活动ID活动信息 */
	private String activityId;
	/* 扩展字段 */
	private Long iExtFlag;

	/**
	 * Leaves every field null, so each numeric getter reports zero and each String getter reports
	 * null.
	 */
	public StickMoment() {
	}

	/**
	 * Sets only momentId, so getLikeCount() returns 0 and getContent() returns null until setters
	 * run.
	 */
	public StickMoment(final String momentId) {
		this.momentId = momentId;
	}

	/**
	 * Copies arguments by position in field declaration order. Many neighbouring arguments share a
	 * type, such as the Integer counts and the String texts, so swapping two of them still
	 * compiles and the call site must follow this exact order. Nulls are stored as given and only
	 * replaced at read time by the getters.
	 */
	public StickMoment(final Long _id, final String momentId, final String clientId, final String userName, final String unionId, final String nickName, final String content, final Integer mediaCount, final Integer commentCount, final Integer likeCount, final Integer likeFlag, final Integer privacy, final Integer status, final Long timestamp, final Double longitude, final Double latitude, final String address, final String atUser, final Integer type, final Integer readCount, final String mobileType, final Integer network, final Integer sex, final Integer age, final String htmlUrl, final String htmlTitle, final String htmlImage, final String groupId, final String shareAppInfo, final String htmlHost, final String headImgUrl, final String activityId, final Long iExtFlag) {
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
	}

	public Long get_id() {
		// A null id reads as 0L rather than null, so a record with no id and one with id 0 look
		// the same to callers.
		return _id == null ? 0l : _id;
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
		// Returns 0 for a null count without changing the field, so after setMediaCount(null) the
		// getter again yields 0.
		return mediaCount == null ? 0 : mediaCount;
	}

	public void setMediaCount(Integer mediaCount) {
		this.mediaCount = mediaCount;
	}

	public Integer getCommentCount() {
		return commentCount == null ? 0 : commentCount;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public Integer getLikeCount() {
		return likeCount == null ? 0 : likeCount;
	}

	public void setLikeCount(Integer likeCount) {
		this.likeCount = likeCount;
	}

	public Integer getLikeFlag() {
		// Null reads as 0, the not-liked value in the field's own comment, so an unknown flag is
		// treated as not liked.
		return likeFlag == null ? 0 : likeFlag;
	}

	public void setLikeFlag(Integer likeFlag) {
		this.likeFlag = likeFlag;
	}

	public Integer getPrivacy() {
		return privacy == null ? 0 : privacy;
	}

	public void setPrivacy(Integer privacy) {
		this.privacy = privacy;
	}

	public Integer getStatus() {
		return status == null ? 0 : status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getTimestamp() {
		// A missing timestamp reads as 0L, not null.
		return timestamp == null ? 0l : timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public Double getLongitude() {
		// Null coordinates read as 0.0, so a record with no location reports longitude and
		// latitude 0.0, and callers cannot test for a missing location with null.
		return longitude == null ? 0d : longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude == null ? 0d : latitude;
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
		// Returned as stored, separators included; the string is not split here, and null comes
		// back when unset.
		return atUser;
	}

	public void setAtUser(String atUser) {
		this.atUser = atUser;
	}

	public Integer getType() {
		// Null reads as 0, the value the field comment gives for a pushed record, so an untyped
		// record looks like a received one rather than one's own post.
		return type == null ? 0 : type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getReadCount() {
		return readCount == null ? 0 : readCount;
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
		// Null reads as 0, outside the 1 to 3 range listed in the field comment, so 0 marks an
		// unknown network.
		return network == null ? 0 : network;
	}

	public void setNetwork(Integer network) {
		this.network = network;
	}

	public Integer getSex() {
		// Null reads as 0, outside the 1 and 2 values the field comment defines.
		return sex == null ? 0 : sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public Integer getAge() {
		return age == null ? 0 : age;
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
		// Returned as stored; the field comment says it packs two values around a separator, and
		// the string is not split here.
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

	public Long getIExtFlag() {
		// Same null-to-0L rule as the other Long getters; the getter and setter use the IExtFlag
		// spelling for the iExtFlag field.
		return iExtFlag == null ? 0l : iExtFlag;
	}

	public void setIExtFlag(Long iExtFlag) {
		this.iExtFlag = iExtFlag;
	}

}
