/*
 * Record for one group tag, holding its id, content, type, icon, time and usage flag. It also
 * carries a second type, a cached name, a JSON content string and a highlight bit mask, all of
 * which the seven-argument constructor leaves at their defaults.
 */
package com.syvitia.im.core.dao.model;

/**
 * 游戏群标签
 */
public class GameTags {
	/**
	 * Constants for the tagType values; getTagType reads a null tagType as 0, so an unset tag
	 * compares equal to TAG_CUSTOM.
	 */
	public static final int TAG_USER = -1;
	public static final int TAG_CUSTOM = 0;
	public static final int TAG_SYSTEM = 1;
	public static final int TAG_HOT = 2;
	
	
	private Long _id;
    /**
     * 标签Id
     */
	private String tagId;
    /**
     * 标签名称
     */
	private String tagContent;
    /**
     * 标签类型：-1.用户新增 0-自定义 1-系统预定义 2.热门
     */
	private Integer tagType;
    /**
     * 标签Icon
     */
	private String tagIcon;
    /**
     * 更新时间
     */
	private Long time;
    /**
     * 0-未使用 1-使用中
     */
	private Integer isuse;
	private Integer type;
	private String cacheTagName;

	public String pContentJson;
	/**
	 * Each bit is tested on its own: a value of 3 has both bit 0 and bit 1 set, while 1 has only
	 * bit 0.
	 */
	public long iHighLightFlag; // Bit0: tagContent   Bit1：pContentJson

	public GameTags() {
	}
	
	public GameTags(Long _id, String tagId, String tagContent, Integer tagType, 
			String tagIcon, Long time, Integer isuse) {
		this._id = _id;
		this.tagId = tagId;
		this.tagContent = tagContent;
		this.tagType = tagType;
		this.tagIcon = tagIcon;
		this.time = time;
		this.isuse = isuse;
	}

	public Long get_id() {
		return _id == null ? 0 : _id;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getTagContent() {
		return tagContent;
	}

	public void setTagContent(String tagContent) {
		this.tagContent = tagContent;
	}

	public Integer getTagType() {
		return tagType == null ? 0 : tagType;
	}

	public void setTagType(Integer tagType) {
		this.tagType = tagType;
	}

	public String getTagIcon() {
		return tagIcon;
	}

	public void setTagIcon(String tagIcon) {
		this.tagIcon = tagIcon;
	}

	public Long getTime() {
		return time == null ? 0 : time;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public Integer getIsuse() {
		// Null reads as 0.
		return isuse == null ? 0 : isuse;
	}

	public void setIsuse(Integer isuse) {
		this.isuse = isuse;
	}
	

	public Integer getType() {
		// Separate from tagType; null also reads as 0 here.
		return type == null ? 0 : type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getCacheTagName() {
		return cacheTagName;
	}

	public void setCacheTagName(String cacheTagName) {
		this.cacheTagName = cacheTagName;
	}
}
