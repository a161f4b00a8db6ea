/*
 * Plain record of one member of a game group, tying a room id to the member's account, role, user
 * name, display data, join time, title and online state. It is filled through one of two
 * constructors or field by field; the twenty-one-argument form adds iIdentityFlag to the
 * twenty-argument one. Numeric getters, whether Long or Integer, map null to 0, while string
 * getters return the stored value unchanged.
 */
package com.syvitia.im.core.dao.model;

/**
 * 游戏群成员
 */
public class GameRoomMemberInfo{
	/**
	 * Boxed and nullable; get_id reports null as 0.
	 */
	private Long _id;
    /**
     * RoomId
     */
	private Long iRoomId;
    /**
     * AccountId
     */
	private String tAccountId;
    /**
     * RoleId
     */
	private String tRoleId;
    /**
     * UserName
     */
	private String userName;
    /**
     * 成员flag
     */
	private Long iFlag;
    /**
     * 成员uin–类型
     */
	private Integer iModType;
    /**
     * 昵称
     */
	private String tDisplayName;
    /**
     * 小头像
     */
	private String pcGroupSmallHeadImgUrl;
    /**
     * 大头像
     */
	private String pcGroupBigHeadImgUrl;
    /**
     * 账号昵称
     */
	private String tNickName;
    /**
     * 性别
     */
	private Integer iSex;
    /**
     * 加入时间
     */
	private Long iJoinTime;
    /**
     * Title类型 0-头衔；1-荣誉；
     */
	private Long iTitleType;
    /**
     * Title详情 0-头衔；1-荣誉；
     */
	private String pcTitleInfo;
    /**
     * 头像URL
     */
	private String pcSmallHeadImgUrl;
    /**
     * 群可用状态
     */
	private Long iStatus;

	/**
	 * 最后在线时间
	 */
	private Long onLineTime;

	/**
	 * 是否在线
	 */
	private Integer isOnline;

	/**
	 * 第三方平台头像
	 */
	private String pcBigHeadImgUrl;

	/**
	 * 第三方唯一标识符
	 */
	private Long iIdentityFlag;

	public GameRoomMemberInfo() {
	}

    /**
     * Leaves iIdentityFlag null, which getIIdentityFlag then reports as 0.
     */
    public GameRoomMemberInfo(Long _id, Long iRoomId, String tAccountId, String tRoleId, String userName, Long iFlag, Integer iModType, String tDisplayName, String pcGroupSmallHeadImgUrl, String pcGroupBigHeadImgUrl, String tNickName, Integer iSex, Long iJoinTime, Long iTitleType, String pcTitleInfo, String pcSmallHeadImgUrl, Long iStatus, Long onLineTime, Integer isOnline, String pcBigHeadImgUrl) {
        this._id = _id;
        this.iRoomId = iRoomId;
        this.tAccountId = tAccountId;
        this.tRoleId = tRoleId;
        this.userName = userName;
        this.iFlag = iFlag;
        this.iModType = iModType;
        this.tDisplayName = tDisplayName;
        this.pcGroupSmallHeadImgUrl = pcGroupSmallHeadImgUrl;
        this.pcGroupBigHeadImgUrl = pcGroupBigHeadImgUrl;
        this.tNickName = tNickName;
        this.iSex = iSex;
        this.iJoinTime = iJoinTime;
        this.iTitleType = iTitleType;
        this.pcTitleInfo = pcTitleInfo;
        this.pcSmallHeadImgUrl = pcSmallHeadImgUrl;
        this.iStatus = iStatus;
        this.onLineTime = onLineTime;
        this.isOnline = isOnline;
        this.pcBigHeadImgUrl = pcBigHeadImgUrl;
    }
	
	/**
	 * Arguments follow field declaration order, and many adjacent ones share a type (String or
	 * Long), so a swapped pair compiles without warning.
	 */
	public GameRoomMemberInfo(Long _id, Long iRoomId, String tAccountId, String tRoleId, String userName, 
			Long iFlag, Integer iModType, String tDisplayName, String pcGroupSmallHeadImgUrl, String pcGroupBigHeadImgUrl, 
			String tNickName, Integer iSex, Long iJoinTime, Long iTitleType, String pcTitleInfo, String pcSmallHeadImgUrl, 
			Long iStatus, Long onLineTime, Integer isOnline, String pcBigHeadImgUrl, Long iIdentityFlag) {
		this._id = _id;
		this.iRoomId = iRoomId;
		this.tAccountId = tAccountId;
		this.tRoleId = tRoleId;
		this.userName = userName;
		this.iFlag = iFlag;
		this.iModType = iModType;
		this.tDisplayName = tDisplayName;
		this.pcGroupSmallHeadImgUrl = pcGroupSmallHeadImgUrl;
		this.pcGroupBigHeadImgUrl = pcGroupBigHeadImgUrl;
		this.tNickName = tNickName;
		this.iSex = iSex;
		this.iJoinTime = iJoinTime;
		this.iTitleType = iTitleType;
		this.pcTitleInfo = pcTitleInfo;
		this.pcSmallHeadImgUrl = pcSmallHeadImgUrl;
		this.iStatus = iStatus;
		this.onLineTime = onLineTime;
		this.isOnline = isOnline;
		this.pcBigHeadImgUrl = pcBigHeadImgUrl;
		this.iIdentityFlag = iIdentityFlag;
	}

	public Long get_id() {
		return _id == null ? 0 : _id;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	public Long getIRoomId() {
		// The conditional widens 0 to long and reboxes it, so an unset room id reads as 0L and
		// callers can unbox without a NullPointerException.
		return iRoomId == null ? 0 : iRoomId;
	}

	public void setIRoomId(Long iRoomId) {
		this.iRoomId = iRoomId;
	}

	public String getTAccountId() {
		return tAccountId;
	}

	public void setTAccountId(String tAccountId) {
		this.tAccountId = tAccountId;
	}

	public String getTRoleId() {
		return tRoleId;
	}

	public void setTRoleId(String tRoleId) {
		this.tRoleId = tRoleId;
	}

	public String getUserName() {
		// Returns the stored name as-is, unlike GameRoomInfo, which derives its user name from the
		// room id.
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Long getIFlag() {
		return iFlag == null ? 0 : iFlag;
	}

	public void setIFlag(Long iFlag) {
		this.iFlag = iFlag;
	}

	public Integer getIModType() {
		// Integer getters follow the same rule: the 0 stays an int and is boxed back to Integer,
		// so an unset iModType reads as 0.
		return iModType == null ? 0 : iModType;
	}

	public void setIModType(Integer iModType) {
		this.iModType = iModType;
	}

	public String getTDisplayName() {
		return tDisplayName;
	}

	public void setTDisplayName(String tDisplayName) {
		this.tDisplayName = tDisplayName;
	}

	public String getPcGroupSmallHeadImgUrl() {
		return pcGroupSmallHeadImgUrl;
	}

	public void setPcGroupSmallHeadImgUrl(String pcGroupSmallHeadImgUrl) {
		this.pcGroupSmallHeadImgUrl = pcGroupSmallHeadImgUrl;
	}

	public String getPcGroupBigHeadImgUrl() {
		return pcGroupBigHeadImgUrl;
	}

	public void setPcGroupBigHeadImgUrl(String pcGroupBigHeadImgUrl) {
		this.pcGroupBigHeadImgUrl = pcGroupBigHeadImgUrl;
	}

	public String getTNickName() {
		return tNickName;
	}

	public void setTNickName(String tNickName) {
		this.tNickName = tNickName;
	}

	public Integer getISex() {
		// An unset sex reads as 0, which callers cannot tell apart from a stored 0.
		return iSex == null ? 0 : iSex;
	}

	public void setISex(Integer iSex) {
		this.iSex = iSex;
	}

	public Long getIJoinTime() {
		return iJoinTime == null ? 0 : iJoinTime;
	}

	public void setIJoinTime(Long iJoinTime) {
		this.iJoinTime = iJoinTime;
	}

	public Long getITitleType() {
		// Null reads as 0, so a member with no title type cannot be told apart from one stored as
		// type 0.
		return iTitleType == null ? 0 : iTitleType;
	}

	public void setITitleType(Long iTitleType) {
		this.iTitleType = iTitleType;
	}

	public String getPcTitleInfo() {
		return pcTitleInfo;
	}

	public void setPcTitleInfo(String pcTitleInfo) {
		this.pcTitleInfo = pcTitleInfo;
	}

	public String getPcSmallHeadImgUrl() {
		return pcSmallHeadImgUrl;
	}

	public void setPcSmallHeadImgUrl(String pcSmallHeadImgUrl) {
		this.pcSmallHeadImgUrl = pcSmallHeadImgUrl;
	}

	public Long getIStatus() {
		return iStatus == null ? 0 : iStatus;
	}

	public void setIStatus(Long iStatus) {
		this.iStatus = iStatus;
	}

	public Long getOnLineTime() {
		// Null reads as 0, so an unknown last-online time looks like a zero timestamp.
		return onLineTime == null ? 0 : onLineTime;
	}

	public void setOnLineTime(Long onLineTime) {
		this.onLineTime = onLineTime;
	}

	public Integer getIsOnline() {
		// Null reads as 0, the same value as a stored 0, so missing data and an explicit 0 look
		// alike to callers.
		return isOnline == null ? 0 : isOnline;
	}

	public void setIsOnline(Integer isOnline) {
		this.isOnline = isOnline;
	}

	public String getPcBigHeadImgUrl() {
		return pcBigHeadImgUrl;
	}

	public void setPcBigHeadImgUrl(String pcBigHeadImgUrl) {
		this.pcBigHeadImgUrl = pcBigHeadImgUrl;
	}

	public Long getIIdentityFlag() {
		// Reports 0 when neither the twenty-one-argument constructor nor the setter has filled the
		// field.
		return iIdentityFlag == null ? 0 : iIdentityFlag;
	}

	public void setIIdentityFlag(Long iIdentityFlag) {
		this.iIdentityFlag = iIdentityFlag;
	}
}
