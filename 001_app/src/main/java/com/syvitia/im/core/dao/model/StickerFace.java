/*
 * Holds one face entry: a Long id, a faceId, two icon strings and a name, set through the
 * constructors or setters. getFaceId turns a null faceId into 0L, while getId and the String
 * getters return the stored value, null included.
 */
package com.syvitia.im.core.dao.model;

public class StickerFace {

	/**
	 * Unlike faceId, this id has no default in its getter, so getId() returns null until set.
	 */
	private Long id;
	/* 表情ID */
	private Long faceId;
	/* 选中的图标 */
	private String iconChosen;
	/* 未选中的图标 */
	private String iconUnChosen;
	/* 表情名字 */
	private String faceName;

	public StickerFace() {
	}

	public StickerFace(final Long id) {
		this.id = id;
	}

	public StickerFace(final Long id, final Long faceId, final String iconChosen, final String iconUnChosen, final String faceName) {
		this.id = id;
		this.faceId = faceId;
		this.iconChosen = iconChosen;
		this.iconUnChosen = iconUnChosen;
		this.faceName = faceName;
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

	public String getIconChosen() {
		return iconChosen;
	}

	public void setIconChosen(String iconChosen) {
		this.iconChosen = iconChosen;
	}

	public String getIconUnChosen() {
		return iconUnChosen;
	}

	public void setIconUnChosen(String iconUnChosen) {
		this.iconUnChosen = iconUnChosen;
	}

	public String getFaceName() {
		return faceName;
	}

	public void setFaceName(String faceName) {
		this.faceName = faceName;
	}

}
