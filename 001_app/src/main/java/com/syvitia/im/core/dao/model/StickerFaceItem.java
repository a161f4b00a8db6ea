/*
 * Holds one face item with an id, a faceId, an icon string, a config string and a lock value.
 * getFaceId and getIsLock replace null with 0, so an item whose lock value was never set reads as
 * 0; the other getters return fields as stored.
 */
package com.syvitia.im.core.dao.model;

public class StickerFaceItem {

	/**
	 * getId returns this as stored, so it stays null until a constructor or setId supplies it.
	 */
	private Long id;
	/* 表情ID */
	private Long faceId;
	/* 单项图标 */
	private String faceItem;
	/* 表情设置信息 */
	private String config;
	/* 是否锁定 */
	private Integer isLock;

	public StickerFaceItem() {
	}

	public StickerFaceItem(final Long id) {
		this.id = id;
	}

	public StickerFaceItem(final Long id, final Long faceId, final String faceItem,
	                       final String config, final Integer isLock) {
		this.id = id;
		this.faceId = faceId;
		this.faceItem = faceItem;
		this.config = config;
		this.isLock = isLock;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getFaceId() {
		return faceId == null ? 0l : faceId;
	}

	public void setFaceId(Long faceId) {
		this.faceId = faceId;
	}

	public String getFaceItem() {
		return faceItem;
	}

	public void setFaceItem(String faceItem) {
		this.faceItem = faceItem;
	}

	public String getConfig() {
		return config;
	}

	public void setConfig(String config) {
		this.config = config;
	}

	public Integer getIsLock() {
		return isLock == null ? 0 : isLock;
	}

	public void setIsLock(Integer isLock) {
		this.isLock = isLock;
	}

}
