/*
 * Holds one saved face: a local file path, a single-frame path, an added-to-list flag and the time
 * it was added. getIsAddToSticker reads null as false, and get_id and getAddTime read null as 0L,
 * so a face built with only facePath reports not added, added at 0 and id 0.
 */
package com.syvitia.im.core.dao.model;

public class StickerFaceSaved {
	/* _id */
	private Long _id;
	/* 本地文件路径 */
	private String facePath;
	/* 是否添加到表情列表 */
	private Boolean isAddToSticker;
	/* 添加到表情列表时间 */
	private Long addTime;
	/* 单帧图路径 */
	private String singleFramePath;

	public StickerFaceSaved() {
	}

	/**
	 * Sets only facePath; the other fields stay null until setters or the full constructor fill
	 * them.
	 */
	public StickerFaceSaved(final String facePath) {
		this.facePath = facePath;
	}

	public StickerFaceSaved(final Long _id, final String facePath, final Boolean isAddToSticker, final Long addTime, final String singleFramePath) {
		this._id = _id;
		this.facePath = facePath;
		this.isAddToSticker = isAddToSticker;
		this.addTime = addTime;
		this.singleFramePath = singleFramePath;
	}

	public Long get_id() {
		return _id == null ? 0l : _id;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	public String getFacePath() {
		return facePath;
	}

	public void setFacePath(String facePath) {
		this.facePath = facePath;
	}

	/**
	 * False stands in for null, so callers can unbox the result without a null check.
	 */
	public Boolean getIsAddToSticker() {
		return isAddToSticker == null ? false : isAddToSticker;
	}

	public void setIsAddToSticker(Boolean isAddToSticker) {
		this.isAddToSticker = isAddToSticker;
	}

	public Long getAddTime() {
		return addTime == null ? 0l : addTime;
	}

	public void setAddTime(Long addTime) {
		this.addTime = addTime;
	}

	public String getSingleFramePath() {
		return singleFramePath;
	}

	public void setSingleFramePath(String singleFramePath) {
		this.singleFramePath = singleFramePath;
	}

}
