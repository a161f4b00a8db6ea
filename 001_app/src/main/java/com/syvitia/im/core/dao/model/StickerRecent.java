/*
 * Holds one recently used sticker or emoji: a type code, name, resource id, local and thumbnail
 * paths, URL, MD5, a GIF flag and a sticker id. Integer and Long getters other than getId read
 * null as 0 or 0L, getIsGif reads null as false, and String getters return null unchanged.
 */
package com.syvitia.im.core.dao.model;

public class StickerRecent {
	/* id */
	private Long id;
	/* 类型 10-默认表情 20-emoji表情 30-动态表情 40-系统默认表情 */
	private Integer emojiType;
	/* 表情名字 */
	private String emojiName;
	/* 表情R的ID */
	private Integer emojiResId;
	/* 表情路径 */
	private String emojiPath;
	/* 缩略图路径 */
	private String emojiThumbPath;
	/* 表情url */
	private String emojiUrl;
	/* 表情MD5 */
	private String emojiMd5;
	/* 是否gif */
	private Boolean isGif;
	/* 最近使用stick ID */
	private Long stickerId;

	public StickerRecent() {
	}

	public StickerRecent(final Long id) {
		this.id = id;
	}

	/**
	 * Copies the ten arguments in field order. emojiPath, emojiThumbPath, emojiUrl and emojiMd5
	 * are consecutive Strings, so a swapped pair compiles and only shows up at run time.
	 */
	public StickerRecent(final Long id, final Integer emojiType, final String emojiName, final Integer emojiResId, final String emojiPath, final String emojiThumbPath, final String emojiUrl, final String emojiMd5, final Boolean isGif,
	                     final Long stickerId) {
		this.id = id;
		this.emojiType = emojiType;
		this.emojiName = emojiName;
		this.emojiResId = emojiResId;
		this.emojiPath = emojiPath;
		this.emojiThumbPath = emojiThumbPath;
		this.emojiUrl = emojiUrl;
		this.emojiMd5 = emojiMd5;
		this.isGif = isGif;
		this.stickerId = stickerId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getEmojiType() {
		// Null reads as 0, which is none of the codes listed in the field comment (10, 20, 30,
		// 40), so 0 marks an entry with no type.
		return emojiType == null ? 0 : emojiType;
	}

	public void setEmojiType(Integer emojiType) {
		this.emojiType = emojiType;
	}

	public String getEmojiName() {
		return emojiName;
	}

	public void setEmojiName(String emojiName) {
		this.emojiName = emojiName;
	}

	public Integer getEmojiResId() {
		// A null resource id reads as 0, so an entry without a resource id and one with id 0 look
		// the same here.
		return emojiResId == null ? 0 : emojiResId;
	}

	public void setEmojiResId(Integer emojiResId) {
		this.emojiResId = emojiResId;
	}

	public String getEmojiPath() {
		return emojiPath;
	}

	public void setEmojiPath(String emojiPath) {
		this.emojiPath = emojiPath;
	}

	public String getEmojiThumbPath() {
		return emojiThumbPath;
	}

	public void setEmojiThumbPath(String emojiThumbPath) {
		this.emojiThumbPath = emojiThumbPath;
	}

	public String getEmojiUrl() {
		return emojiUrl;
	}

	public void setEmojiUrl(String emojiUrl) {
		this.emojiUrl = emojiUrl;
	}

	public String getEmojiMd5() {
		return emojiMd5;
	}

	public void setEmojiMd5(String emojiMd5) {
		this.emojiMd5 = emojiMd5;
	}

	public Boolean getIsGif() {
		// False replaces null, so an entry whose GIF flag was never set is treated as not a GIF.
		return isGif == null ? false : isGif;
	}

	public void setIsGif(Boolean isGif) {
		this.isGif = isGif;
	}

	public Long getStickerId() {
		// Null reads as 0L, so a missing sticker link shows up as 0 rather than null.
		return stickerId == null ? 0l : stickerId;
	}

	public void setStickerId(Long stickerId) {
		this.stickerId = stickerId;
	}

}
